/*
 * Binds the row_table_of_contents layout: a LinearLayout root that doubles as the container field,
 * an ImageView named children and a StyleableTextView named sectionTitle. Instances come only from
 * bind, reached directly or through either inflate overload, and exist only when both child ids
 * are found.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.StyleableTextView;

public final class RowTableOfContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView children;

  /**
   * Same object as rootView; bind takes it from the root instead of a lookup.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final StyleableTextView sectionTitle;

  private RowTableOfContentsBinding(@NonNull LinearLayout rootView, @NonNull ImageView children,
      @NonNull LinearLayout container, @NonNull StyleableTextView sectionTitle) {
    this.rootView = rootView;
    this.children = children;
    this.container = container;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTableOfContentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTableOfContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_table_of_contents, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTableOfContentsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.children;
      ImageView children = ViewBindings.findChildViewById(rootView, id);
      if (children == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a missing children id is reported before a root
      // of the wrong class triggers ClassCastException, while a missing section_title is reported
      // only after the cast succeeds.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.section_title;
      StyleableTextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new RowTableOfContentsBinding((LinearLayout) rootView, children, container,
          sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
