/*
 * Binds the activity_new_search layout, a RelativeLayout root holding a RecyclerView and a
 * ProgressBar, to typed fields. Both inflate overloads end in bind. bind either returns a binding
 * with both views or throws a NullPointerException naming the first missing ID.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ActivityNewSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView newSearch;

  @NonNull
  public final ProgressBar progresss;

  private ActivityNewSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView newSearch, @NonNull ProgressBar progresss) {
    this.rootView = rootView;
    this.newSearch = newSearch;
    this.progresss = progresss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here, and attaching is left to the check below. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves the failing ID in it. With new_search
    // missing, the search for progresss never runs and new_search is reported.
    missingId: {
      id = R.id.new_search;
      RecyclerView newSearch = ViewBindings.findChildViewById(rootView, id);
      if (newSearch == null) {
        break missingId;
      }

      id = R.id.progresss;
      ProgressBar progresss = ViewBindings.findChildViewById(rootView, id);
      if (progresss == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast throws ClassCastException even
      // though both children were found.
      return new ActivityNewSearchBinding((RelativeLayout) rootView, newSearch, progresss);
    }
    // Resolves the failing int ID to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
