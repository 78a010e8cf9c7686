/*
 * Binds the book_dialog layout and exposes its two buttons, five text views and two image views as
 * final fields. inflate creates the tree and passes the root to bind. bind checks the nine
 * children in order, from cnl to img2, and either builds a complete binding or throws for the
 * first missing one. getRoot returns the LinearLayout that holds them all.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class BookDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every view field is final and set once from bind, so a binding stays tied to the views of the
   * single tree it was built from.
   */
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

  private BookDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cnl,
      @NonNull TextView dText, @NonNull TextView dTt, @NonNull TextView dUrl,
      @NonNull Button dload, @NonNull TextView dsize, @NonNull TextView dss,
      @NonNull ImageView img, @NonNull ImageView img2) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root, not the parent, reaches bind; addView is used only for
    // attachToParent true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.book_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the nine lookups sets id first, so a break leaves id at the view that failed; when
    // img and img2 are both missing, img is reported.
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

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown even
      // though every child was found.
      return new BookDialogBinding((LinearLayout) rootView, cnl, dText, dTt, dUrl, dload, dsize,
          dss, img, img2);
    }
    // The resource name is derived from the id that caused the break, so the exception names
    // exactly one absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
