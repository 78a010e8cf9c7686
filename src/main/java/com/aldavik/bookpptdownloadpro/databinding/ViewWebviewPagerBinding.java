/*
 * Wraps a layout rooted at a ConstraintLayout that holds a single TextView. Both inflate methods
 * build the layout's root without attaching it, optionally add it to a parent, and pass it to
 * bind. bind finds the text view by id and throws a NullPointerException naming the id if it is
 * absent.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ViewWebviewPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  private ViewWebviewPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebviewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebviewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the return value as the new root. Passing true would return
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_webview_pager, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebviewPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup. If R.id.textView is absent beneath the root, control breaks to the
      // error path with id still set to it.
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast only after the text view is found, so a root of the wrong type with a
      // missing child reports the missing view rather than a ClassCastException.
      return new ViewWebviewPagerBinding((ConstraintLayout) rootView, textView);
    }
    // The numeric id is resolved through rootView's resources to its full name, so the message
    // identifies the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
