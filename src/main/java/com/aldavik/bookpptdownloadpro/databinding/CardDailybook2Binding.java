/*
 * Wraps the card_dailybook2 layout, whose root is a CardView, and exposes the root and eleven
 * child views as final fields. Both inflate overloads end in bind, and a caller can also pass an
 * already inflated view straight to bind. bind looks up each child by id in a fixed order and
 * stops at the first one that is absent, throwing with that view's resource name. Otherwise it
 * passes every view to the private constructor, so a built instance holds no null field.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class CardDailybook2Binding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind stores the same reference in mainCard.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Child card found under the root by the id card_main, a different view from mainCard.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView fSize;

  @NonNull
  public final TextView ftypes;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout lineMain;

  /**
   * Not looked up by id: bind assigns the root itself, cast to CardView, so this always equals
   * rootView.
   */
  @NonNull
  public final CardView mainCard;

  @NonNull
  public final TextView md55;

  @NonNull
  public final ProgressBar progressImg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updates;

  @NonNull
  public final TextView urls;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null.
   */
  private CardDailybook2Binding(@NonNull CardView rootView, @NonNull CardView cardMain,
      @NonNull ImageView coverImage, @NonNull TextView fSize, @NonNull TextView ftypes,
      @NonNull TextView language, @NonNull LinearLayout lineMain, @NonNull CardView mainCard,
      @NonNull TextView md55, @NonNull ProgressBar progressImg, @NonNull TextView title,
      @NonNull TextView updates, @NonNull TextView urls) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.coverImage = coverImage;
    this.fSize = fSize;
    this.ftypes = ftypes;
    this.language = language;
    this.lineMain = lineMain;
    this.mainCard = mainCard;
    this.md55 = md55;
    this.progressImg = progressImg;
    this.title = title;
    this.updates = updates;
    this.urls = urls;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailybook2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailybook2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, so the parent only supplies layout params
    // while inflating; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_dailybook2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailybook2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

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

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.line_main;
      LinearLayout lineMain = ViewBindings.findChildViewById(rootView, id);
      if (lineMain == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a CardView throws
      // ClassCastException here, before the later lookups run.
      CardView mainCard = (CardView) rootView;

      id = R.id.md55;
      TextView md55 = ViewBindings.findChildViewById(rootView, id);
      if (md55 == null) {
        break missingId;
      }

      id = R.id.progress_img;
      ProgressBar progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updates;
      TextView updates = ViewBindings.findChildViewById(rootView, id);
      if (updates == null) {
        break missingId;
      }

      id = R.id.urls;
      TextView urls = ViewBindings.findChildViewById(rootView, id);
      if (urls == null) {
        break missingId;
      }

      return new CardDailybook2Binding((CardView) rootView, cardMain, coverImage, fSize, ftypes,
          language, lineMain, mainCard, md55, progressImg, title, updates, urls);
    }
    // Reached only through a break, so id still holds the first lookup that returned null; if
    // card_main and cover_image are found but f_size is absent, the message names the f_size id as
    // package:id/f_size.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
