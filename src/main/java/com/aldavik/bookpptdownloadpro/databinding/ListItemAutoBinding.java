/*
 * The list_item_auto layout's root is itself a TextView, so binding needs no child lookups and the
 * one exposed view is the root.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.bookpptdownloadpro.R;

public final class ListItemAutoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView autocompleteText;

  private ListItemAutoBinding(@NonNull TextView rootView, @NonNull TextView autocompleteText) {
    this.rootView = rootView;
    this.autocompleteText = autocompleteText;
  }

  /**
   * Returns a TextView type, so callers can set text on the root without casting.
   */
  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly afterward.
    View root = inflater.inflate(R.layout.list_item_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAutoBinding bind(@NonNull View rootView) {
    // Bindings without child lookups check for a null root explicitly. The others fail later, when
    // they search it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // autocompleteText and rootView end up as the same object. This cast throws ClassCastException
    // if the root is not a TextView.
    TextView autocompleteText = (TextView) rootView;

    return new ListItemAutoBinding((TextView) rootView, autocompleteText);
  }
}
