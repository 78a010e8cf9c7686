/*
 * Binds the book_dialog_new_search layout, which has the same buttons, text views and image views
 * as book_dialog plus a WebView in tocData. inflate builds the tree and passes its root to bind.
 * bind checks the ten children in a fixed order and returns a binding with every field set, or
 * throws for the first view not found. getRoot returns the top LinearLayout.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class BookDialogNewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cnl;

  @NonNull
  public final TextView dText;

  @NonNull
  public final TextView dTt;

  @NonNull
  public final TextView dUrl;

  @NonNull
  public final Button dload;

  @NonNull
  public final TextView dsize;

  @NonNull
  public final TextView dss;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView img2;

  /**
   * tocData holds a WebView, unlike the other view fields, and is required just like them: a
   * layout without it makes bind throw.
   */
  @NonNull
  public final WebView tocData;

  private BookDialogNewSearchBinding(@NonNull LinearLayout rootView, @NonNull Button cnl,
      @NonNull TextView dText, @NonNull TextView dTt, @NonNull TextView dUrl,
      @NonNull Button dload, @NonNull TextView dsize, @NonNull TextView dss,
      @NonNull ImageView img, @NonNull ImageView img2, @NonNull WebView tocData) {
    this.rootView = rootView;
    this.cnl = cnl;
    this.dText = dText;
    this.dTt = dTt;
    this.dUrl = dUrl;
    this.dload = dload;
    this.dsize = dsize;
    this.dss = dss;
    this.img = img;
    this.img2 = img2;
    this.tocData = tocData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogNewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogNewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the layout root for bind; when attachToParent is true the
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.book_dialog_new_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogNewSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from cnl to toc_data and the block stops at the first null, leaving its id in id
    // for the error message.
    missingId: {
      id = R.id.cnl;
      Button cnl = ViewBindings.findChildViewById(rootView, id);
      if (cnl == null) {
        break missingId;
      }

      id = R.id.d_text;
      TextView dText = ViewBindings.findChildViewById(rootView, id);
      if (dText == null) {
        break missingId;
      }

      id = R.id.d_tt;
      TextView dTt = ViewBindings.findChildViewById(rootView, id);
      if (dTt == null) {
        break missingId;
      }

      id = R.id.d_url;
      TextView dUrl = ViewBindings.findChildViewById(rootView, id);
      if (dUrl == null) {
        break missingId;
      }

      id = R.id.dload;
      Button dload = ViewBindings.findChildViewById(rootView, id);
      if (dload == null) {
        break missingId;
      }

      id = R.id.dsize;
      TextView dsize = ViewBindings.findChildViewById(rootView, id);
      if (dsize == null) {
        break missingId;
      }

      id = R.id.dss;
      TextView dss = ViewBindings.findChildViewById(rootView, id);
      if (dss == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // toc_data is checked last, so a layout that lacks both it and an earlier view reports the
      // earlier one.
      id = R.id.toc_data;
      WebView tocData = ViewBindings.findChildViewById(rootView, id);
      if (tocData == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, or ClassCastException is thrown after all
      // ten views have been found.
      return new BookDialogNewSearchBinding((LinearLayout) rootView, cnl, dText, dTt, dUrl, dload,
          dsize, dss, img, img2, tocData);
    }
    // Only a break reaches here, and id then holds the view that was absent; its full resource
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
