/*
 * Binds the card_daily layout, whose root is a CardView exposed both by getRoot and by the
 * mainCard field, while cardMain is a separate CardView found among its children. inflate builds
 * the tree and passes its root to bind. bind looks up the required children in order, takes
 * mainCard from the root part way through, and returns a full binding or throws for the first view
 * not found.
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

public final class CardDailyBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardMain is a child of the root found by id, so it is not the same object as mainCard or
   * getRoot().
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
   * mainCard is the root itself, never a looked-up child.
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

  private CardDailyBinding(@NonNull CardView rootView, @NonNull CardView cardMain,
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
  public static CardDailyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the CardView root, not the parent, is returned and bound; attachToParent
    // true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.card_daily, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves the first missing id there; the cast for
    // mainCard does not change id.
    missingId: {
      // card_main is searched among the root's children, so a layout where only the root has that
      // id would fail here.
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

      // findChildViewById searches only below the root, so the root's own view is taken by
      // casting. If the root is not a CardView, this throws ClassCastException before progress_img
      // and the later views are checked.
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

      // The root of card_daily must be a CardView. It is cast here and once for mainCard, and
      // both refer to the same object.
      return new CardDailyBinding((CardView) rootView, cardMain, description, ftypes, lineMain, links,
          mainCard, progressImg, thumb, title, updates);
    }
    // On a break, id still names the view that was not found, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
