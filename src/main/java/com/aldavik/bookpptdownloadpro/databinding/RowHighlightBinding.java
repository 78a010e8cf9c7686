/*
 * Exposes the row_highlight layout as typed fields: a SwipeLayout root and seven required
 * descendants, namely a RelativeLayout, a LinearLayout, two image views, two text views and an
 * UnderlinedTextView. Both inflate overloads create the tree and pass it to bind, the sole caller
 * of the private constructor, so every field is non-null once an instance exists. A layout missing
 * any id makes bind throw NullPointerException naming the first absent view, and getRoot hands
 * back the same SwipeLayout that bind received.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.UnderlinedTextView;

public final class RowHighlightBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEditNote;

  @NonNull
  public final LinearLayout swipeLinearLayout;

  @NonNull
  public final TextView tvHighlightDate;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final UnderlinedTextView utvHighlightContent;

  private RowHighlightBinding(@NonNull SwipeLayout rootView, @NonNull RelativeLayout container,
      @NonNull ImageView ivDelete, @NonNull ImageView ivEditNote,
      @NonNull LinearLayout swipeLinearLayout, @NonNull TextView tvHighlightDate,
      @NonNull TextView tvNote, @NonNull UnderlinedTextView utvHighlightContent) {
    this.rootView = rootView;
    this.container = container;
    this.ivDelete = ivDelete;
    this.ivEditNote = ivEditNote;
    this.swipeLinearLayout = swipeLinearLayout;
    this.tvHighlightDate = tvHighlightDate;
    this.tvNote = tvNote;
    this.utvHighlightContent = utvHighlightContent;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the row detached, with no parent to resolve the root's layout attributes; the caller
   * must add it.
   */
  @NonNull
  public static RowHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; with attachToParent true, a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.row_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowHighlightBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order with id set first, so the thrown message names the earliest
    // absent id even when several are missing.
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit_note;
      ImageView ivEditNote = ViewBindings.findChildViewById(rootView, id);
      if (ivEditNote == null) {
        break missingId;
      }

      id = R.id.swipe_linear_layout;
      LinearLayout swipeLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLinearLayout == null) {
        break missingId;
      }

      id = R.id.tv_highlight_date;
      TextView tvHighlightDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlightDate == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = ViewBindings.findChildViewById(rootView, id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.utv_highlight_content;
      // The implicit cast to UnderlinedTextView means a view with this id of another class throws
      // ClassCastException here, not the missing-view exception.
      UnderlinedTextView utvHighlightContent = ViewBindings.findChildViewById(rootView, id);
      if (utvHighlightContent == null) {
        break missingId;
      }

      // The root cast to SwipeLayout happens only after all seven lookups pass.
      return new RowHighlightBinding((SwipeLayout) rootView, container, ivDelete, ivEditNote,
          swipeLinearLayout, tvHighlightDate, tvNote, utvHighlightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
