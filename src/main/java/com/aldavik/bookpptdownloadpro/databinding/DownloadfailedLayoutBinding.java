/*
 * Binds the downloadfailed_layout layout, a RelativeLayout root with one TextView and one
 * ImageView child. The inflate overloads inflate the layout and hand it to bind, which requires
 * both children and throws naming the first one it cannot find.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class DownloadfailedLayoutBinding implements ViewBinding {
  /**
   * The RelativeLayout returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView line1;

  private DownloadfailedLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView line,
      @NonNull ImageView line1) {
    this.rootView = rootView;
    this.line = line;
    this.line1 = line1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadfailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadfailedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.downloadfailed_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadfailedLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      ImageView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // Built only once both lookups have succeeded; a root of another type throws
      // ClassCastException here.
      return new DownloadfailedLayoutBinding((RelativeLayout) rootView, line, line1);
    }
    // When the id line is absent, the id line1 is never checked, so only the id line is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
