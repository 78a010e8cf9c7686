/*
 * Wraps the audio player layout, whose root is a RelativeLayout, and exposes each required child
 * view as a final field. Both inflate methods end in bind. bind looks the children up by id in a
 * fixed order and throws on the first one that is absent, so a binding it returns never holds a
 * null view. The root is kept twice: privately as rootView behind getRoot, and publicly as
 * container. Both are the same cast object.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.StyleableTextView;

public final class ViewAudioPlayerBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, whose override returns the RelativeLayout type so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StyleableTextView btnBackcolorStyle;

  @NonNull
  public final StyleableTextView btnHalfSpeed;

  @NonNull
  public final StyleableTextView btnOneAndHalfSpeed;

  @NonNull
  public final StyleableTextView btnOneXSpeed;

  @NonNull
  public final StyleableTextView btnTextColorStyle;

  @NonNull
  public final StyleableTextView btnTextUndelineStyle;

  @NonNull
  public final StyleableTextView btnTwoxSpeed;

  /**
   * The same object as rootView. bind fills it by casting the root, not by an id lookup, so it
   * gets no missing-view check of its own.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * The four separators are typed as plain View, so bind accepts any widget found at those ids.
   */
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final View fourthSeparator;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final LinearLayout playbackSpeedLayout;

  @NonNull
  public final ImageButton prevButton;

  @NonNull
  public final View secondSeparator;

  @NonNull
  public final View thirdSeparator;

  @NonNull
  public final LinearLayout topButtons;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ViewAudioPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull StyleableTextView btnBackcolorStyle, @NonNull StyleableTextView btnHalfSpeed,
      @NonNull StyleableTextView btnOneAndHalfSpeed, @NonNull StyleableTextView btnOneXSpeed,
      @NonNull StyleableTextView btnTextColorStyle, @NonNull StyleableTextView btnTextUndelineStyle,
      @NonNull StyleableTextView btnTwoxSpeed, @NonNull RelativeLayout container,
      @NonNull View firstSeparator, @NonNull View fourthSeparator, @NonNull ImageButton nextButton,
      @NonNull ImageButton playPauseButton, @NonNull LinearLayout playbackSpeedLayout,
      @NonNull ImageButton prevButton, @NonNull View secondSeparator,
      @NonNull View thirdSeparator, @NonNull LinearLayout topButtons) {
    this.rootView = rootView;
    this.btnBackcolorStyle = btnBackcolorStyle;
    this.btnHalfSpeed = btnHalfSpeed;
    this.btnOneAndHalfSpeed = btnOneAndHalfSpeed;
    this.btnOneXSpeed = btnOneXSpeed;
    this.btnTextColorStyle = btnTextColorStyle;
    this.btnTextUndelineStyle = btnTextUndelineStyle;
    this.btnTwoxSpeed = btnTwoxSpeed;
    this.container = container;
    this.firstSeparator = firstSeparator;
    this.fourthSeparator = fourthSeparator;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.playbackSpeedLayout = playbackSpeedLayout;
    this.prevButton = prevButton;
    this.secondSeparator = secondSeparator;
    this.thirdSeparator = thirdSeparator;
    this.topButtons = topButtons;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from the parent's
    // type without attaching it. If attach were true here, inflate would return parent instead of
    // the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.view_audio_player, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast once for container and again for the
   * constructor. Each child is found with ViewBindings.findChildViewById, which searches beneath
   * the root.
   */
  @NonNull
  public static ViewAudioPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order. If both btn_half_speed and top_buttons are absent, only
    // btn_half_speed is reported, because the first break ends the search.
    missingId: {
      id = R.id.btn_backcolor_style;
      StyleableTextView btnBackcolorStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnBackcolorStyle == null) {
        break missingId;
      }

      id = R.id.btn_half_speed;
      StyleableTextView btnHalfSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnHalfSpeed == null) {
        break missingId;
      }

      id = R.id.btn_one_and_half_speed;
      StyleableTextView btnOneAndHalfSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnOneAndHalfSpeed == null) {
        break missingId;
      }

      id = R.id.btn_one_x_speed;
      StyleableTextView btnOneXSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnOneXSpeed == null) {
        break missingId;
      }

      id = R.id.btn_text_color_style;
      StyleableTextView btnTextColorStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColorStyle == null) {
        break missingId;
      }

      id = R.id.btn_text_undeline_style;
      StyleableTextView btnTextUndelineStyle = ViewBindings.findChildViewById(rootView, id);
      if (btnTextUndelineStyle == null) {
        break missingId;
      }

      id = R.id.btn_twox_speed;
      StyleableTextView btnTwoxSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnTwoxSpeed == null) {
        break missingId;
      }

      // No null check is needed here because the container is the root itself. A root that is not
      // a RelativeLayout fails here with a ClassCastException, but only once the seven preceding
      // lookups have passed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.fourth_separator;
      View fourthSeparator = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeparator == null) {
        break missingId;
      }

      id = R.id.next_button;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playback_speed_Layout;
      LinearLayout playbackSpeedLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeedLayout == null) {
        break missingId;
      }

      id = R.id.prev_button;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      id = R.id.third_separator;
      View thirdSeparator = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeparator == null) {
        break missingId;
      }

      id = R.id.top_buttons;
      LinearLayout topButtons = ViewBindings.findChildViewById(rootView, id);
      if (topButtons == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have found a view, so every field of the new binding
      // is non-null.
      return new ViewAudioPlayerBinding((RelativeLayout) rootView, btnBackcolorStyle, btnHalfSpeed,
          btnOneAndHalfSpeed, btnOneXSpeed, btnTextColorStyle, btnTextUndelineStyle, btnTwoxSpeed,
          container, firstSeparator, fourthSeparator, nextButton, playPauseButton,
          playbackSpeedLayout, prevButton, secondSeparator, thirdSeparator, topButtons);
    }
    // id still holds the value tried by the failed lookup. getResourceName turns that number into
    // its full package:type/entry name, taken from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resolved name, for example one ending in btn_half_speed when that
    // child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
