/*
 * Adds the loading layout's views directly into a caller-supplied parent and binds its one
 * ProgressBar. Because bind is given the parent, the binding's root is that parent and not a view
 * created by the layout.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ViewLoadingBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed in, with no cast applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  private ViewLoadingBinding(@NonNull View rootView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, since the layout's views are always attached to parent.
   */
  @NonNull
  public static ViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time. This check throws a NullPointerException whose message
    // is "parent" before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. bind is then handed parent
    // and searches beneath it for the progress bar.
    inflater.inflate(R.layout.view_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ViewLoadingBinding(rootView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
