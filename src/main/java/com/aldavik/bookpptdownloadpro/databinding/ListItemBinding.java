/*
 * Exposes the three text views of a list_item row under its LinearLayout root. inflate builds the
 * row and hands its root to bind. bind resolves f_size, titles and urls in that order and
 * constructs the binding only when all three exist, otherwise it throws with the missing id's
 * resource name.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fSize;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView urls;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * view for null.
   */
  private ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView fSize,
      @NonNull TextView titles, @NonNull TextView urls) {
    this.rootView = rootView;
    this.fSize = fSize;
    this.titles = titles;
    this.urls = urls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. A given parent still supplies layout
    // params, and attachment happens on the next line, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Stops at the first missing id. If both titles and urls are absent, titles is named, as it
    // comes earlier in the sequence.
    missingId: {
      id = R.id.f_size;
      TextView fSize = ViewBindings.findChildViewById(rootView, id);
      if (fSize == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.urls;
      TextView urls = ViewBindings.findChildViewById(rootView, id);
      if (urls == null) {
        break missingId;
      }

      // The root's type is first checked here: a root that is not a LinearLayout throws
      // ClassCastException only after all three children were found.
      return new ListItemBinding((LinearLayout) rootView, fSize, titles, urls);
    }
    // This line is reached only through a break, so id holds the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
