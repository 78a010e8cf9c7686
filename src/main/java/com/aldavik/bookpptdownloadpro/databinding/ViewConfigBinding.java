/*
 * Wraps a layout rooted at a ConstraintLayout that holds font choice buttons, a font-size SeekBar,
 * day and night mode buttons, label images and separator views. Each child is exposed as a final
 * field. As with the other bindings, both inflate paths hand the detached root to bind. bind
 * resolves every child by id and throws a NullPointerException naming the first missing one. The
 * root is cast once for container and once for rootView, so both fields hold the same object.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.StyleableTextView;

public final class ViewConfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StyleableTextView buttonHorizontal;

  @NonNull
  public final StyleableTextView buttonVertical;

  /**
   * Filled by casting the root in bind, not by looking up an id, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * view3, view4 and view5 are typed as plain View, so bind accepts any widget at those ids and
   * callers get only View methods.
   */
  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final StyleableTextView viewConfigFontAndada;

  @NonNull
  public final StyleableTextView viewConfigFontLato;

  @NonNull
  public final StyleableTextView viewConfigFontLora;

  @NonNull
  public final StyleableTextView viewConfigFontRaleway;

  @NonNull
  public final SeekBar viewConfigFontSizeSeekBar;

  @NonNull
  public final ImageButton viewConfigIbDayMode;

  @NonNull
  public final ImageButton viewConfigIbNightMode;

  @NonNull
  public final ImageView viewConfigIvLabelFontBig;

  @NonNull
  public final ImageView viewConfigIvLabelFontSmall;

  /**
   * Private, so a binding exists only after bind has confirmed that every argument was found.
   */
  private ViewConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull StyleableTextView buttonHorizontal, @NonNull StyleableTextView buttonVertical,
      @NonNull ConstraintLayout container, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull StyleableTextView viewConfigFontAndada,
      @NonNull StyleableTextView viewConfigFontLato, @NonNull StyleableTextView viewConfigFontLora,
      @NonNull StyleableTextView viewConfigFontRaleway, @NonNull SeekBar viewConfigFontSizeSeekBar,
      @NonNull ImageButton viewConfigIbDayMode, @NonNull ImageButton viewConfigIbNightMode,
      @NonNull ImageView viewConfigIvLabelFontBig,
      @NonNull ImageView viewConfigIvLabelFontSmall) {
    this.rootView = rootView;
    this.buttonHorizontal = buttonHorizontal;
    this.buttonVertical = buttonVertical;
    this.container = container;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.viewConfigFontAndada = viewConfigFontAndada;
    this.viewConfigFontLato = viewConfigFontLato;
    this.viewConfigFontLora = viewConfigFontLora;
    this.viewConfigFontRaleway = viewConfigFontRaleway;
    this.viewConfigFontSizeSeekBar = viewConfigFontSizeSeekBar;
    this.viewConfigIbDayMode = viewConfigIbDayMode;
    this.viewConfigIbNightMode = viewConfigIbNightMode;
    this.viewConfigIvLabelFontBig = viewConfigIvLabelFontBig;
    this.viewConfigIvLabelFontSmall = viewConfigIvLabelFontSmall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without parent layout params and is not attached. The caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build matching layout params. Attaching is
    // done separately, so that bind receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.view_config, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Children are checked in declaration order, so a layout missing both view4 and
    // view_config_font_lato reports view4 only.
    missingId: {
      id = R.id.buttonHorizontal;
      StyleableTextView buttonHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (buttonHorizontal == null) {
        break missingId;
      }

      id = R.id.buttonVertical;
      StyleableTextView buttonVertical = ViewBindings.findChildViewById(rootView, id);
      if (buttonVertical == null) {
        break missingId;
      }

      // No lookup is needed, since the container is the root. This step is the first point where a
      // root of the wrong type fails.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view_config_font_andada;
      StyleableTextView viewConfigFontAndada = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigFontAndada == null) {
        break missingId;
      }

      id = R.id.view_config_font_lato;
      StyleableTextView viewConfigFontLato = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigFontLato == null) {
        break missingId;
      }

      id = R.id.view_config_font_lora;
      StyleableTextView viewConfigFontLora = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigFontLora == null) {
        break missingId;
      }

      id = R.id.view_config_font_raleway;
      StyleableTextView viewConfigFontRaleway = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigFontRaleway == null) {
        break missingId;
      }

      id = R.id.view_config_font_size_seek_bar;
      SeekBar viewConfigFontSizeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigFontSizeSeekBar == null) {
        break missingId;
      }

      id = R.id.view_config_ib_day_mode;
      ImageButton viewConfigIbDayMode = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigIbDayMode == null) {
        break missingId;
      }

      id = R.id.view_config_ib_night_mode;
      ImageButton viewConfigIbNightMode = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigIbNightMode == null) {
        break missingId;
      }

      id = R.id.view_config_iv_label_font_big;
      ImageView viewConfigIvLabelFontBig = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigIvLabelFontBig == null) {
        break missingId;
      }

      id = R.id.view_config_iv_label_font_small;
      ImageView viewConfigIvLabelFontSmall = ViewBindings.findChildViewById(rootView, id);
      if (viewConfigIvLabelFontSmall == null) {
        break missingId;
      }

      // All fifteen lookups succeeded to reach this line, so none of the constructor arguments can
      // be null.
      return new ViewConfigBinding((ConstraintLayout) rootView, buttonHorizontal, buttonVertical,
          container, view3, view4, view5, viewConfigFontAndada, viewConfigFontLato, viewConfigFontLora,
          viewConfigFontRaleway, viewConfigFontSizeSeekBar, viewConfigIbDayMode, viewConfigIbNightMode,
          viewConfigIvLabelFontBig, viewConfigIvLabelFontSmall);
    }
    // After a break, id holds the last id tried. It is turned into its full resource name, which
    // the error message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
