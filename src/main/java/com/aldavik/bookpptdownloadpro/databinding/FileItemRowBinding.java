/*
 * Binds the file_item_row layout, a LinearLayout root with one ImageView and four TextView
 * children, into final fields. Inflating goes through the inflate overloads into bind, which looks
 * up the five children in a fixed order. The first one that is absent stops binding with a
 * NullPointerException naming its id, so any instance that is returned has all five views.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class FileItemRowBinding implements ViewBinding {
  /**
   * The LinearLayout root returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fImg;

  @NonNull
  public final TextView fName;

  @NonNull
  public final TextView fPth;

  @NonNull
  public final TextView fSize;

  @NonNull
  public final TextView fType;

  /**
   * Only bind calls this, passing views it has already checked for null.
   */
  private FileItemRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView fImg,
      @NonNull TextView fName, @NonNull TextView fPth, @NonNull TextView fSize,
      @NonNull TextView fType) {
    this.rootView = rootView;
    this.fImg = fImg;
    this.fName = fName;
    this.fPth = fPth;
    this.fSize = fSize;
    this.fType = fType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching below lets the parent supply layout params while inflating;
    // attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.file_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileItemRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.f_img;
      // If a view with this id exists but is not an ImageView, the assignment throws
      // ClassCastException instead of taking the break.
      ImageView fImg = ViewBindings.findChildViewById(rootView, id);
      if (fImg == null) {
        break missingId;
      }

      id = R.id.f_name;
      TextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.f_pth;
      TextView fPth = ViewBindings.findChildViewById(rootView, id);
      if (fPth == null) {
        break missingId;
      }

      id = R.id.f_size;
      TextView fSize = ViewBindings.findChildViewById(rootView, id);
      if (fSize == null) {
        break missingId;
      }

      id = R.id.f_type;
      TextView fType = ViewBindings.findChildViewById(rootView, id);
      if (fType == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed to bind is not a
      // LinearLayout.
      return new FileItemRowBinding((LinearLayout) rootView, fImg, fName, fPth, fSize, fType);
    }
    // id holds the last id tried: if f_name and f_pth are found but f_size is absent, the message
    // names f_size, and f_type is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
