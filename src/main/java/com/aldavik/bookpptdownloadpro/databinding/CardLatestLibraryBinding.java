/*
 * Binds the card_latest_library layout, a CardView root holding nine required child views, and
 * keeps each one in a final field for the caller to fill in. The inflate overloads inflate the
 * layout and delegate to bind, which resolves the children one by one in a fixed order. The first
 * id that cannot be found ends binding with a NullPointerException naming that id. An instance is
 * only built once all nine children have been found.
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

public final class CardLatestLibraryBinding implements ViewBinding {
  /**
   * Returned by getRoot; mainCard refers to the same CardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A child found by the id card_main, not the root.
   */
  @NonNull
  public final CardView cardMain;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView ftypes;

  @NonNull
  public final LinearLayout lineMain;

  @NonNull
  public final TextView links;

  /**
   * Set from the root cast to CardView, never from a lookup, so it duplicates rootView.
   */
  @NonNull
  public final CardView mainCard;

  @NonNull
  public final ProgressBar progressImg;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updates;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found.
   */
  private CardLatestLibraryBinding(@NonNull CardView rootView, @NonNull CardView cardMain,
      @NonNull TextView description, @NonNull TextView ftypes, @NonNull LinearLayout lineMain,
      @NonNull TextView links, @NonNull CardView mainCard, @NonNull ProgressBar progressImg,
      @NonNull ImageView thumb, @NonNull TextView title, @NonNull TextView updates) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.description = description;
    this.ftypes = ftypes;
    this.lineMain = lineMain;
    this.links = links;
    this.mainCard = mainCard;
    this.progressImg = progressImg;
    this.thumb = thumb;
    this.title = title;
    this.updates = updates;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLatestLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLatestLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params here; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_latest_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLatestLibraryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_main;
      CardView cardMain = ViewBindings.findChildViewById(rootView, id);
      if (cardMain == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.ftypes;
      TextView ftypes = ViewBindings.findChildViewById(rootView, id);
      if (ftypes == null) {
        break missingId;
      }

      id = R.id.line_main;
      LinearLayout lineMain = ViewBindings.findChildViewById(rootView, id);
      if (lineMain == null) {
        break missingId;
      }

      id = R.id.links;
      TextView links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException rather than the
      // missing-view exception.
      CardView mainCard = (CardView) rootView;

      id = R.id.progress_img;
      ProgressBar progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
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

      // The cast gives the private root field the same object already held in mainCard.
      return new CardLatestLibraryBinding((CardView) rootView, cardMain, description, ftypes,
          lineMain, links, mainCard, progressImg, thumb, title, updates);
    }
    // id was left at the failed lookup, so if thumb is the first absent view, the message ends in
    // id/thumb even when title and updates would also be absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
