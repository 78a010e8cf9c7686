/*
 * Gathers the views of list_header: two RecyclerViews, two buttons, two progress bars and two text
 * views under a RelativeLayout root. inflate builds the tree and passes the root to bind. bind
 * finds eight children in the order list2, list3, more_in_new, more_in_old, progress, progress222,
 * top, top2, and throws for the first one absent. The resulting object holds only the views found
 * at that moment and never looks them up again.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * list2 and list3 are separate RecyclerViews, and this binding sets no adapter or layout manager
   * on either, so the caller must configure both.
   */
  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final RecyclerView list3;

  @NonNull
  public final Button moreInNew;

  @NonNull
  public final Button moreInOld;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progress222;

  @NonNull
  public final TextView top;

  @NonNull
  public final TextView top2;

  private ListHeaderBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView list2,
      @NonNull RecyclerView list3, @NonNull Button moreInNew, @NonNull Button moreInOld,
      @NonNull ProgressBar progress, @NonNull ProgressBar progress222, @NonNull TextView top,
      @NonNull TextView top2) {
    this.rootView = rootView;
    this.list2 = list2;
    this.list3 = list3;
    this.moreInNew = moreInNew;
    this.moreInOld = moreInOld;
    this.progress = progress;
    this.progress222 = progress222;
    this.top = top;
    this.top2 = top2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent with attach false lets the inflater create layout params for the root from
    // the parent's type without attaching it. A later addView keeps those params.
    View root = inflater.inflate(R.layout.list_header, parent, false);
    if (attachToParent) {
      // parent is used without a null check, so a true attachToParent requires a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.list2;
      RecyclerView list2 = ViewBindings.findChildViewById(rootView, id);
      if (list2 == null) {
        break missingId;
      }

      id = R.id.list3;
      RecyclerView list3 = ViewBindings.findChildViewById(rootView, id);
      if (list3 == null) {
        break missingId;
      }

      id = R.id.more_in_new;
      Button moreInNew = ViewBindings.findChildViewById(rootView, id);
      if (moreInNew == null) {
        break missingId;
      }

      id = R.id.more_in_old;
      Button moreInOld = ViewBindings.findChildViewById(rootView, id);
      if (moreInOld == null) {
        break missingId;
      }

      // progress is checked before progress222, so if both are missing the message names progress.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress222;
      ProgressBar progress222 = ViewBindings.findChildViewById(rootView, id);
      if (progress222 == null) {
        break missingId;
      }

      id = R.id.top;
      TextView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.top2;
      TextView top2 = ViewBindings.findChildViewById(rootView, id);
      if (top2 == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all eight lookups succeed, so a root of the
      // wrong type surfaces as ClassCastException, not as a missing-view error.
      return new ListHeaderBinding((RelativeLayout) rootView, list2, list3, moreInNew, moreInOld,
          progress, progress222, top, top2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
