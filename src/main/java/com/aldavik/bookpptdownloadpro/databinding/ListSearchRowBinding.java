/*
 * Collects the views of list_search_row: a LinearLayout root with a CardView, a cover image and
 * seven text views, including md55, found beneath it. inflate creates the tree first. bind finds
 * nine children by id in a fixed order and builds the binding only when all of them exist. Seven
 * of these ids also appear in list_search_row2, so both row types expose those fields under the
 * same names.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class ListSearchRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView fSize;

  @NonNull
  public final TextView ftypes;

  @NonNull
  public final TextView languages;

  /**
   * A child card under the LinearLayout root. list_search_row2 has no such field because its card
   * is the root.
   */
  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView md55;

  @NonNull
  public final TextView pages;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView urls;

  private ListSearchRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull TextView fSize, @NonNull TextView ftypes, @NonNull TextView languages,
      @NonNull CardView mainCard, @NonNull TextView md55, @NonNull TextView pages,
      @NonNull TextView titles, @NonNull TextView urls) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.fSize = fSize;
    this.ftypes = ftypes;
    this.languages = languages;
    this.mainCard = mainCard;
    this.md55 = md55;
    this.pages = pages;
    this.titles = titles;
    this.urls = urls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is invoked on it without a
   * check.
   */
  @NonNull
  public static ListSearchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_search_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.f_size;
      TextView fSize = ViewBindings.findChildViewById(rootView, id);
      if (fSize == null) {
        break missingId;
      }

      id = R.id.ftypes;
      TextView ftypes = ViewBindings.findChildViewById(rootView, id);
      if (ftypes == null) {
        break missingId;
      }

      id = R.id.languages;
      TextView languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      // main_card is checked after languages and before md55. With languages present and both
      // main_card and titles missing, the error names main_card.
      id = R.id.main_card;
      CardView mainCard = ViewBindings.findChildViewById(rootView, id);
      if (mainCard == null) {
        break missingId;
      }

      id = R.id.md55;
      TextView md55 = ViewBindings.findChildViewById(rootView, id);
      if (md55 == null) {
        break missingId;
      }

      id = R.id.pages;
      TextView pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.titles;
      TextView titles = ViewBindings.findChildViewById(rootView, id);
      if (titles == null) {
        break missingId;
      }

      id = R.id.urls;
      TextView urls = ViewBindings.findChildViewById(rootView, id);
      if (urls == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, after nine successful lookups, so a root of the wrong
      // type is reported as ClassCastException.
      return new ListSearchRowBinding((LinearLayout) rootView, coverImage, fSize, ftypes, languages,
          mainCard, md55, pages, titles, urls);
    }
    // Resources.getResourceName renders the id in package:type/entry form for the message, and
    // this path is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
