/*
 * Binds the activity_popular layout, a FrameLayout root with a LinearLayout, a RecyclerView, two
 * Buttons and a ProgressBar, to typed fields. Either inflate overload inflates the layout without
 * attaching it, then adds it to the parent only on request, and passes it to bind. bind checks the
 * five IDs in order and throws on the first one missing.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

/**
 * Each field is final and non-null once constructed, because bind never calls the constructor with
 * a null view.
 */
public final class ActivityPopularBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final RecyclerView newbooks;

  /**
   * next and prev are both Buttons, so swapping them in the constructor call would compile
   * silently and wire each field to the other view.
   */
  @NonNull
  public final Button next;

  @NonNull
  public final Button prev;

  @NonNull
  public final ProgressBar progresss;

  private ActivityPopularBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout li,
      @NonNull RecyclerView newbooks, @NonNull Button next, @NonNull Button prev,
      @NonNull ProgressBar progresss) {
    this.rootView = rootView;
    this.li = li;
    this.newbooks = newbooks;
    this.next = next;
    this.prev = prev;
    this.progresss = progresss;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the returned view is the layout
    // root that bind needs. A true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.activity_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopularBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so when a null triggers the break, the code after the
    // block reports exactly that ID. If only R.id.prev were missing, li, newbooks and next would
    // bind and prev would be named in the message.
    missingId: {
      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.newbooks;
      RecyclerView newbooks = ViewBindings.findChildViewById(rootView, id);
      if (newbooks == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      Button prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.progresss;
      ProgressBar progresss = ViewBindings.findChildViewById(rootView, id);
      if (progresss == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The FrameLayout cast requires that bind be
      // given the layout's root rather than one of its children.
      return new ActivityPopularBinding((FrameLayout) rootView, li, newbooks, next, prev,
          progresss);
    }
    // The thrown message comes from the resource name of the failing ID, which makes a layout and
    // binding mismatch easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
