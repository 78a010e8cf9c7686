/*
 * Binds the card_daily_saerch layout, giving typed access to its description, ftypes, links, title
 * and updates text views, the progress bar, the thumbnail image and the line_main container. Here
 * cardMain is the CardView root itself, not a looked-up child. inflate builds the tree and passes
 * its root to bind. bind casts the root first, then checks each child in order, and returns a full
 * binding or throws for the first one absent.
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

public final class CardDailySaerchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardMain is the same object that getRoot() returns, since bind takes it from rootView.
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

  @NonNull
  public final ProgressBar progressImg;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView updates;

  private CardDailySaerchBinding(@NonNull CardView rootView, @NonNull CardView cardMain,
      @NonNull TextView description, @NonNull TextView ftypes, @NonNull LinearLayout lineMain,
      @NonNull TextView links, @NonNull ProgressBar progressImg, @NonNull ImageView thumb,
      @NonNull TextView title, @NonNull TextView updates) {
    this.rootView = rootView;
    this.cardMain = cardMain;
    this.description = description;
    this.ftypes = ftypes;
    this.lineMain = lineMain;
    this.links = links;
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
  public static CardDailySaerchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailySaerchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the CardView root reaches bind; addView runs only for attachToParent
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.card_daily_saerch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailySaerchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a layout whose root is not a CardView throws
      // ClassCastException before any missing child would be reported. No lookup is done because
      // findChildViewById never matches the root itself.
      CardView cardMain = (CardView) rootView;

      // From here on id is set before each lookup, so a break leaves it at the first view not
      // found; when thumb and title are both absent, thumb is reported.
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

      // The second cast of rootView yields the same object as cardMain, so the rootView field and
      // cardMain refer to one view.
      return new CardDailySaerchBinding((CardView) rootView, cardMain, description, ftypes, lineMain,
          links, progressImg, thumb, title, updates);
    }
    // Reached only after a break. At that point id holds a child's id, because the root cast sets
    // no id and throws rather than breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
