/*
 * Gives typed, non-null handles to the row_download layout: a CardView root and thirteen
 * descendants, namely five buttons, four text views, a progress bar, an image view, a linear
 * layout and one plain view. Both inflate overloads build the view tree and pass it to bind, which
 * looks up every descendant by id and is the only caller of the private constructor. An instance
 * therefore exists only with all fields set; a layout lacking any id makes bind throw instead.
 * getRoot returns the same CardView that bind received.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class RowDownloadBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnOpen;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView dat;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final Button pauseResumeBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sizes;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtStatus;

  private RowDownloadBinding(@NonNull CardView rootView, @NonNull View bottomLine,
      @NonNull Button btnDelete, @NonNull Button btnOpen, @NonNull Button btnShare,
      @NonNull Button cancelBtn, @NonNull ImageView coverImage, @NonNull TextView dat,
      @NonNull LinearLayout line2, @NonNull Button pauseResumeBtn, @NonNull ProgressBar progress,
      @NonNull TextView sizes, @NonNull TextView title, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.btnDelete = btnDelete;
    this.btnOpen = btnOpen;
    this.btnShare = btnShare;
    this.cancelBtn = cancelBtn;
    this.coverImage = coverImage;
    this.dat = dat;
    this.line2 = line2;
    this.pauseResumeBtn = pauseResumeBtn;
    this.progress = progress;
    this.sizes = sizes;
    this.title = title;
    this.txtStatus = txtStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML are ignored and the row
   * comes back detached for the caller to add.
   */
  @NonNull
  public static RowDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by the next step, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.row_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // addView has already run, so if bind throws for a missing id the inflated view stays in
    // parent.
    return bind(root);
  }

  @NonNull
  public static RowDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each id is stored before its lookup and lookups stop at the first null, so with both
    // btn_open and sizes absent only btn_open is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      // The assignment casts the found view to Button, so a view with this id but another class
      // throws ClassCastException here, not the missing-view exception.
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_open;
      Button btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.dat;
      TextView dat = ViewBindings.findChildViewById(rootView, id);
      if (dat == null) {
        break missingId;
      }

      id = R.id.line_2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.pause_resume_btn;
      Button pauseResumeBtn = ViewBindings.findChildViewById(rootView, id);
      if (pauseResumeBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sizes;
      TextView sizes = ViewBindings.findChildViewById(rootView, id);
      if (sizes == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      // The root is cast to CardView only after all thirteen lookups succeed, so a root of another
      // class fails at this point.
      return new RowDownloadBinding((CardView) rootView, bottomLine, btnDelete, btnOpen, btnShare,
          cancelBtn, coverImage, dat, line2, pauseResumeBtn, progress, sizes, title, txtStatus);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // a view such as id/btn_delete rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
