/*
 * Binds the activity_more_app layout to typed Java fields, so callers reach its views without
 * looking them up one by one. A caller gets an instance from either inflate overload or from bind
 * on a view it already inflated. Both inflate paths end in bind, which is the only code that calls
 * the private constructor. bind resolves every required child ID beneath the root, and it builds
 * the object only when all of them are found. When a lookup fails, it throws an exception that
 * names the missing ID, so a caller never receives a partly filled binding.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

/**
 * Holds a fixed set of views from one inflated layout, and every reference is final. After
 * construction nothing reassigns or re-looks-up a view, so the references stay tied to the
 * hierarchy that was passed to bind.
 */
public final class ActivityMoreAppBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, typed as ScrollView because bind casts the view it receives to
   * that class. getRoot hands it out.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field is non-null by construction, because bind throws before calling the
   * constructor if any lookup returned null. Each field's declared type must match the view class
   * in the layout. The lookup result is cast to that type on assignment in bind, so a mismatch
   * fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout book2;

  @NonNull
  public final LinearLayout book3;

  @NonNull
  public final LinearLayout books1;

  /**
   * CardView and LinearLayout fields sit side by side here, so each field's type comes from the
   * matching element in the layout and not from any naming pattern.
   */
  @NonNull
  public final CardView chatone;

  @NonNull
  public final LinearLayout datess;

  @NonNull
  public final CardView englishstatements;

  @NonNull
  public final CardView epubs;

  @NonNull
  public final LinearLayout help2;

  @NonNull
  public final LinearLayout img1;

  @NonNull
  public final CardView inifityBattle;

  @NonNull
  public final LinearLayout inifityBattleCard;

  @NonNull
  public final CardView intra;

  @NonNull
  public final CardView ironCard;

  @NonNull
  public final LinearLayout ironCard1;

  @NonNull
  public final CardView kids;

  @NonNull
  public final LinearLayout kidss;

  @NonNull
  public final TextView oldLib;

  @NonNull
  public final CardView pdfTool;

  @NonNull
  public final LinearLayout pdfToolCard;

  @NonNull
  public final CardView pdfreader;

  /**
   * The only FrameLayout in the binding. Like the others, it is a required view, and bind throws
   * if it is absent.
   */
  @NonNull
  public final FrameLayout smartBanner;

  @NonNull
  public final LinearLayout star;

  @NonNull
  public final LinearLayout thor;

  @NonNull
  public final CardView thorCard;

  @NonNull
  public final TextView titleD;

  @NonNull
  public final TextView titleNew;

  @NonNull
  public final TextView titleP;

  @NonNull
  public final TextView titleP1;

  @NonNull
  public final TextView titleP101;

  @NonNull
  public final TextView titleP1011;

  @NonNull
  public final TextView titleP10111;

  @NonNull
  public final TextView titleP101111;

  @NonNull
  public final TextView titleP11;

  @NonNull
  public final TextView titleP12;

  @NonNull
  public final TextView titleP121;

  @NonNull
  public final CardView tradings;

  @NonNull
  public final LinearLayout trend11;

  @NonNull
  public final TextView trend2;

  @NonNull
  public final TextView trend21;

  @NonNull
  public final TextView trend3;

  @NonNull
  public final TextView trend4;

  @NonNull
  public final CardView txttovcf;

  @NonNull
  public final LinearLayout virtrualCard;

  @NonNull
  public final CardView virtualtradex;

  @NonNull
  public final CardView wallCard;

  @NonNull
  public final LinearLayout wallCard1;

  @NonNull
  public final LinearLayout warofcards;

  @NonNull
  public final CardView warofcards1;

  @NonNull
  public final CardView webdevmob;

  /**
   * Private, so bind is the only way to create an instance. Arguments are matched by position, and
   * many of them share a type, such as 15 LinearLayouts and 16 TextViews. Swapping two arguments
   * of the same type in the call from bind would still compile but would wire the wrong view to a
   * field.
   */
  private ActivityMoreAppBinding(@NonNull ScrollView rootView, @NonNull LinearLayout book2,
      @NonNull LinearLayout book3, @NonNull LinearLayout books1, @NonNull CardView chatone,
      @NonNull LinearLayout datess, @NonNull CardView englishstatements, @NonNull CardView epubs,
      @NonNull LinearLayout help2, @NonNull LinearLayout img1, @NonNull CardView inifityBattle,
      @NonNull LinearLayout inifityBattleCard, @NonNull CardView intra, @NonNull CardView ironCard,
      @NonNull LinearLayout ironCard1, @NonNull CardView kids, @NonNull LinearLayout kidss,
      @NonNull TextView oldLib, @NonNull CardView pdfTool, @NonNull LinearLayout pdfToolCard,
      @NonNull CardView pdfreader, @NonNull FrameLayout smartBanner, @NonNull LinearLayout star,
      @NonNull LinearLayout thor, @NonNull CardView thorCard, @NonNull TextView titleD,
      @NonNull TextView titleNew, @NonNull TextView titleP, @NonNull TextView titleP1,
      @NonNull TextView titleP101, @NonNull TextView titleP1011, @NonNull TextView titleP10111,
      @NonNull TextView titleP101111, @NonNull TextView titleP11, @NonNull TextView titleP12,
      @NonNull TextView titleP121, @NonNull CardView tradings, @NonNull LinearLayout trend11,
      @NonNull TextView trend2, @NonNull TextView trend21, @NonNull TextView trend3,
      @NonNull TextView trend4, @NonNull CardView txttovcf, @NonNull LinearLayout virtrualCard,
      @NonNull CardView virtualtradex, @NonNull CardView wallCard, @NonNull LinearLayout wallCard1,
      @NonNull LinearLayout warofcards, @NonNull CardView warofcards1, @NonNull CardView webdevmob) {
    // Stores the already-cast root, and no further check is made here. All validation has already
    // happened in bind.
    this.rootView = rootView;
    this.book2 = book2;
    this.book3 = book3;
    this.books1 = books1;
    this.chatone = chatone;
    this.datess = datess;
    this.englishstatements = englishstatements;
    this.epubs = epubs;
    this.help2 = help2;
    this.img1 = img1;
    this.inifityBattle = inifityBattle;
    this.inifityBattleCard = inifityBattleCard;
    this.intra = intra;
    this.ironCard = ironCard;
    this.ironCard1 = ironCard1;
    this.kids = kids;
    this.kidss = kidss;
    this.oldLib = oldLib;
    this.pdfTool = pdfTool;
    this.pdfToolCard = pdfToolCard;
    this.pdfreader = pdfreader;
    this.smartBanner = smartBanner;
    this.star = star;
    this.thor = thor;
    this.thorCard = thorCard;
    this.titleD = titleD;
    this.titleNew = titleNew;
    this.titleP = titleP;
    this.titleP1 = titleP1;
    this.titleP101 = titleP101;
    this.titleP1011 = titleP1011;
    this.titleP10111 = titleP10111;
    this.titleP101111 = titleP101111;
    this.titleP11 = titleP11;
    this.titleP12 = titleP12;
    this.titleP121 = titleP121;
    this.tradings = tradings;
    this.trend11 = trend11;
    this.trend2 = trend2;
    this.trend21 = trend21;
    this.trend3 = trend3;
    this.trend4 = trend4;
    this.txttovcf = txttovcf;
    this.virtrualCard = virtrualCard;
    this.virtualtradex = virtualtradex;
    this.wallCard = wallCard;
    this.wallCard1 = wallCard1;
    this.warofcards = warofcards;
    this.warofcards1 = warofcards1;
    this.webdevmob = webdevmob;
  }

  /**
   * Satisfies ViewBinding, narrowing the return type from View to ScrollView so callers can use
   * scroll-specific methods without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for a detached inflate. With no parent, the root's layout_ attributes have no parent
   * to build LayoutParams from, and the returned view is attached to nothing.
   */
  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates and binds in one step. Both the inflate and the bind steps can throw, and when they
   * do no binding is returned.
   */
  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build LayoutParams for the root from its layout_
    // attributes, but always passes false for attaching. The inflater then returns the layout's
    // own root, which bind expects, and attaching is done just below.
    View root = inflater.inflate(R.layout.activity_more_app, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every lookup below starts from root, not from parent, so views elsewhere in parent are never
    // matched.
    return bind(root);
  }

  /**
   * Accepts a root that was inflated elsewhere. The root must be a ScrollView, and all 49 IDs must
   * resolve beneath it.
   */
  @NonNull
  public static ActivityMoreAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error code
    // after the block. id is written before each lookup, so after a break it still holds the ID
    // that failed. For example, if R.id.datess were absent, the first four lookups would succeed,
    // id would be R.id.datess at the break, and the thrown message would name datess.
    missingId: {
      // Lookups run in field order. Only the first missing ID is reported, so a layout missing
      // several views shows one error at a time.
      id = R.id.book2;
      LinearLayout book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      id = R.id.book3;
      LinearLayout book3 = ViewBindings.findChildViewById(rootView, id);
      if (book3 == null) {
        break missingId;
      }

      id = R.id.books1;
      LinearLayout books1 = ViewBindings.findChildViewById(rootView, id);
      if (books1 == null) {
        break missingId;
      }

      id = R.id.chatone;
      CardView chatone = ViewBindings.findChildViewById(rootView, id);
      if (chatone == null) {
        break missingId;
      }

      id = R.id.datess;
      LinearLayout datess = ViewBindings.findChildViewById(rootView, id);
      if (datess == null) {
        break missingId;
      }

      id = R.id.englishstatements;
      CardView englishstatements = ViewBindings.findChildViewById(rootView, id);
      if (englishstatements == null) {
        break missingId;
      }

      id = R.id.epubs;
      CardView epubs = ViewBindings.findChildViewById(rootView, id);
      if (epubs == null) {
        break missingId;
      }

      id = R.id.help2;
      LinearLayout help2 = ViewBindings.findChildViewById(rootView, id);
      if (help2 == null) {
        break missingId;
      }

      id = R.id.img1;
      LinearLayout img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      // Resource IDs use underscores while fields use camel case, for example inifity_battle
      // becomes inifityBattle. Renaming an ID in the layout therefore changes the field name that
      // callers see.
      id = R.id.inifity_battle;
      CardView inifityBattle = ViewBindings.findChildViewById(rootView, id);
      if (inifityBattle == null) {
        break missingId;
      }

      id = R.id.inifity_battle_card;
      LinearLayout inifityBattleCard = ViewBindings.findChildViewById(rootView, id);
      if (inifityBattleCard == null) {
        break missingId;
      }

      id = R.id.intra;
      CardView intra = ViewBindings.findChildViewById(rootView, id);
      if (intra == null) {
        break missingId;
      }

      id = R.id.iron_card;
      CardView ironCard = ViewBindings.findChildViewById(rootView, id);
      if (ironCard == null) {
        break missingId;
      }

      id = R.id.iron_card_1;
      LinearLayout ironCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ironCard1 == null) {
        break missingId;
      }

      id = R.id.kids;
      CardView kids = ViewBindings.findChildViewById(rootView, id);
      if (kids == null) {
        break missingId;
      }

      id = R.id.kidss;
      LinearLayout kidss = ViewBindings.findChildViewById(rootView, id);
      if (kidss == null) {
        break missingId;
      }

      id = R.id.old_lib;
      TextView oldLib = ViewBindings.findChildViewById(rootView, id);
      if (oldLib == null) {
        break missingId;
      }

      id = R.id.pdf_tool;
      CardView pdfTool = ViewBindings.findChildViewById(rootView, id);
      if (pdfTool == null) {
        break missingId;
      }

      id = R.id.pdf_tool_card;
      LinearLayout pdfToolCard = ViewBindings.findChildViewById(rootView, id);
      if (pdfToolCard == null) {
        break missingId;
      }

      id = R.id.pdfreader;
      CardView pdfreader = ViewBindings.findChildViewById(rootView, id);
      if (pdfreader == null) {
        break missingId;
      }

      // A missing smart_banner aborts the whole bind just like any other view. There is no
      // optional handling here.
      id = R.id.smart_banner;
      FrameLayout smartBanner = ViewBindings.findChildViewById(rootView, id);
      if (smartBanner == null) {
        break missingId;
      }

      id = R.id.star;
      LinearLayout star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.thor;
      LinearLayout thor = ViewBindings.findChildViewById(rootView, id);
      if (thor == null) {
        break missingId;
      }

      id = R.id.thor_card;
      CardView thorCard = ViewBindings.findChildViewById(rootView, id);
      if (thorCard == null) {
        break missingId;
      }

      id = R.id.title_d;
      TextView titleD = ViewBindings.findChildViewById(rootView, id);
      if (titleD == null) {
        break missingId;
      }

      id = R.id.title_new;
      TextView titleNew = ViewBindings.findChildViewById(rootView, id);
      if (titleNew == null) {
        break missingId;
      }

      id = R.id.title_p;
      TextView titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      id = R.id.title_p1;
      TextView titleP1 = ViewBindings.findChildViewById(rootView, id);
      if (titleP1 == null) {
        break missingId;
      }

      id = R.id.title_p101;
      TextView titleP101 = ViewBindings.findChildViewById(rootView, id);
      if (titleP101 == null) {
        break missingId;
      }

      id = R.id.title_p1011;
      TextView titleP1011 = ViewBindings.findChildViewById(rootView, id);
      if (titleP1011 == null) {
        break missingId;
      }

      id = R.id.title_p10111;
      TextView titleP10111 = ViewBindings.findChildViewById(rootView, id);
      if (titleP10111 == null) {
        break missingId;
      }

      id = R.id.title_p101111;
      TextView titleP101111 = ViewBindings.findChildViewById(rootView, id);
      if (titleP101111 == null) {
        break missingId;
      }

      id = R.id.title_p11;
      TextView titleP11 = ViewBindings.findChildViewById(rootView, id);
      if (titleP11 == null) {
        break missingId;
      }

      id = R.id.title_p12;
      TextView titleP12 = ViewBindings.findChildViewById(rootView, id);
      if (titleP12 == null) {
        break missingId;
      }

      id = R.id.title_p121;
      TextView titleP121 = ViewBindings.findChildViewById(rootView, id);
      if (titleP121 == null) {
        break missingId;
      }

      // Lookups continue in the same pattern through the rest of the fields. Adding a view means
      // adding a field, a constructor parameter, an assignment and a step here, all kept in
      // matching order.
      id = R.id.tradings;
      CardView tradings = ViewBindings.findChildViewById(rootView, id);
      if (tradings == null) {
        break missingId;
      }

      id = R.id.trend11;
      LinearLayout trend11 = ViewBindings.findChildViewById(rootView, id);
      if (trend11 == null) {
        break missingId;
      }

      id = R.id.trend2;
      TextView trend2 = ViewBindings.findChildViewById(rootView, id);
      if (trend2 == null) {
        break missingId;
      }

      id = R.id.trend21;
      TextView trend21 = ViewBindings.findChildViewById(rootView, id);
      if (trend21 == null) {
        break missingId;
      }

      id = R.id.trend3;
      TextView trend3 = ViewBindings.findChildViewById(rootView, id);
      if (trend3 == null) {
        break missingId;
      }

      id = R.id.trend4;
      TextView trend4 = ViewBindings.findChildViewById(rootView, id);
      if (trend4 == null) {
        break missingId;
      }

      id = R.id.txttovcf;
      CardView txttovcf = ViewBindings.findChildViewById(rootView, id);
      if (txttovcf == null) {
        break missingId;
      }

      id = R.id.virtrual_card;
      LinearLayout virtrualCard = ViewBindings.findChildViewById(rootView, id);
      if (virtrualCard == null) {
        break missingId;
      }

      id = R.id.virtualtradex;
      CardView virtualtradex = ViewBindings.findChildViewById(rootView, id);
      if (virtualtradex == null) {
        break missingId;
      }

      id = R.id.wall_card;
      CardView wallCard = ViewBindings.findChildViewById(rootView, id);
      if (wallCard == null) {
        break missingId;
      }

      id = R.id.wall_card_1;
      LinearLayout wallCard1 = ViewBindings.findChildViewById(rootView, id);
      if (wallCard1 == null) {
        break missingId;
      }

      id = R.id.warofcards;
      LinearLayout warofcards = ViewBindings.findChildViewById(rootView, id);
      if (warofcards == null) {
        break missingId;
      }

      id = R.id.warofcards1;
      CardView warofcards1 = ViewBindings.findChildViewById(rootView, id);
      if (warofcards1 == null) {
        break missingId;
      }

      id = R.id.webdevmob;
      CardView webdevmob = ViewBindings.findChildViewById(rootView, id);
      if (webdevmob == null) {
        break missingId;
      }

      // Reached only when all 49 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a ScrollView, for example when bind is given a child of the layout instead
      // of its root.
      return new ActivityMoreAppBinding((ScrollView) rootView, book2, book3, books1, chatone,
          datess, englishstatements, epubs, help2, img1, inifityBattle, inifityBattleCard, intra,
          ironCard, ironCard1, kids, kidss, oldLib, pdfTool, pdfToolCard, pdfreader, smartBanner,
          star, thor, thorCard, titleD, titleNew, titleP, titleP1, titleP101, titleP1011,
          titleP10111, titleP101111, titleP11, titleP12, titleP121, tradings, trend11, trend2,
          trend21, trend3, trend4, txttovcf, virtrualCard, virtualtradex, wallCard, wallCard1,
          warofcards, warofcards1, webdevmob);
    }
    // Reached only through a break, so id is always the ID that failed. getResourceName turns that
    // int into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException that carries the resource name, rather
    // than handing back a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
