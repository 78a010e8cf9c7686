/*
 * Binds the activity_notification layout, a RelativeLayout root holding a ProgressBar and a
 * ListView named web, to typed fields. Inflating goes through bind, which looks up progress and
 * then web, and builds the binding only if both exist.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ListView web;

  /**
   * Private, so only bind builds instances. Its arguments have distinct types, so a swapped order
   * would not compile.
   */
  private ActivityNotificationBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progress,
      @NonNull ListView web) {
    this.rootView = rootView;
    this.progress = progress;
    this.web = web;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, progress first. If both views were missing, only
    // R.id.progress would appear in the error, because the break happens at the first null.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.web;
      ListView web = ViewBindings.findChildViewById(rootView, id);
      if (web == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if bind is handed a view
      // of another class.
      return new ActivityNotificationBinding((RelativeLayout) rootView, progress, web);
    }
    // Runs only after a break from the block above, so id always refers to a lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
