/*
 * Holds the views of list_search_row2, a search result card with a cover image and six text views
 * under a CardView root. bind resolves the seven children in a fixed order and stops at the first
 * missing one, so the thrown message names exactly one id. Unlike list_search_row, the card here
 * is the root, so there is no separate card field.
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

public final class ListSearchRow2Binding implements ViewBinding {
  /**
   * getRoot returns this typed as CardView, so card properties can be set on the root without a
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView fSize;

  @NonNull
  public final TextView ftypes;

  @NonNull
  public final TextView languages;

  @NonNull
  public final TextView pages;

  @NonNull
  public final TextView titles;

  @NonNull
  public final TextView urls;

  private ListSearchRow2Binding(@NonNull CardView rootView, @NonNull ImageView coverImage,
      @NonNull TextView fSize, @NonNull TextView ftypes, @NonNull TextView languages,
      @NonNull TextView pages, @NonNull TextView titles, @NonNull TextView urls) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.fSize = fSize;
    this.ftypes = ftypes;
    this.languages = languages;
    this.pages = pages;
    this.titles = titles;
    this.urls = urls;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchRow2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_search_row2, parent, false);
    // attachToParent true with a null parent fails here, because addView is invoked without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchRow2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order is cover_image, f_size, ftypes, languages, pages, titles, urls. A layout lacking
      // only pages and urls reports pages, because the block breaks before urls is looked up.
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

      // All seven lookups must succeed before this cast, so a root other than a CardView gives
      // ClassCastException instead of the missing-view error.
      return new ListSearchRow2Binding((CardView) rootView, coverImage, fSize, ftypes, languages,
          pages, titles, urls);
    }
    // id still holds the last value assigned before the break, which is the missing view's id. The
    // name lookup and the throw happen only on that path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
