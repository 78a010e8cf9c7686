/*
 * Binds the row_latest_category layout: a CardView root that also fills the cards field, plus the
 * required imgi image view and txtTitle text view. inflate creates the tree and bind checks it,
 * and bind is the only route to the private constructor.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class RowLatestCategoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final CardView cards;

  @NonNull
  public final ImageView imgi;

  @NonNull
  public final TextView txtTitle;

  private RowLatestCategoryBinding(@NonNull CardView rootView, @NonNull CardView cards,
      @NonNull ImageView imgi, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.cards = cards;
    this.imgi = imgi;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowLatestCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLatestCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_latest_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLatestCategoryBinding bind(@NonNull View rootView) {
    // Casting before the lookups means a root of another class fails with ClassCastException
    // before any id is checked.
    CardView cards = (CardView) rootView;

    // Leaves the block with the id of the first view that is not found.
    int id;
    // id holds the lookup in progress, so a break reports imgi if it is absent, otherwise
    // txtTitle.
    missingId: {
      id = R.id.imgi;
      ImageView imgi = ViewBindings.findChildViewById(rootView, id);
      if (imgi == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new RowLatestCategoryBinding((CardView) rootView, cards, imgi, txtTitle);
    }
    // The numeric id becomes its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
