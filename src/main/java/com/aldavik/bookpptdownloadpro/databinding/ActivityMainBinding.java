/*
 * Binds the activity_main layout to typed view fields so callers use them instead of repeated
 * findViewById calls. A caller either inflates the layout through one of the inflate overloads or
 * passes an already built root to bind. bind looks up 82 child views by id, in field order, and
 * builds an instance only when all are present. Otherwise it throws a NullPointerException that
 * names the first missing id. The instance then keeps these view references and the ScrollView
 * root, all final and fixed for its lifetime.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

/**
 * Each instance comes from bind, because the constructor is private, so a live binding always
 * holds a non-null reference for every field below.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is typed as ScrollView because bind casts the view it is
   * given, so a layout whose top element is another type fails in bind, not here.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the first view bind looks up, so a layout missing it fails before any other lookup
   * runs.
   */
  @NonNull
  public final TextView aaaaa;

  /**
   * A FrameLayout, as is smartBanner. The binding keeps only the container, so views added into it
   * later are not held here.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ImageView book2;

  @NonNull
  public final ImageView book2Latest;

  @NonNull
  public final ImageView books1;

  /**
   * Typed as CardView, not Button. Listeners and state calls go on the card itself, and only
   * CardView and View methods are available through this field.
   */
  @NonNull
  public final CardView btnUpdate;

  /**
   * A TextView, separate from the btnUpdate card. The binding keeps no parent or child link
   * between the two fields.
   */
  @NonNull
  public final TextView btnUpdate2;

  @NonNull
  public final TextView btnUpdate211;

  @NonNull
  public final CardView changeLang;

  @NonNull
  public final ImageView cross;

  @NonNull
  public final CardView dailyebooks;

  @NonNull
  public final CardView dailyebooks2;

  @NonNull
  public final ImageView datess;

  @NonNull
  public final ImageView datess1;

  @NonNull
  public final ImageView datess11;

  @NonNull
  public final ImageView datess1new;

  @NonNull
  public final CardView ddown;

  @NonNull
  public final ImageView ddown1;

  @NonNull
  public final TextView ddown12;

  @NonNull
  public final TextView dessss;

  /**
   * doc, fast, pdf, ppt and slow are the five RadioButton fields. They are bound one by one, so a
   * button's checked state can be read directly without going through a group.
   */
  @NonNull
  public final RadioButton doc;

  @NonNull
  public final CardView ebooks;

  @NonNull
  public final RadioButton fast;

  /**
   * One of two RadioGroup fields, with radio. The binding records nothing about which RadioButton
   * fields sit inside which group; that comes only from the layout.
   */
  @NonNull
  public final RadioGroup ftype;

  @NonNull
  public final ImageView help2;

  @NonNull
  public final ImageView help3;

  @NonNull
  public final ImageView help31;

  @NonNull
  public final CardView ins;

  /**
   * The only AutoCompleteTextView here. bind attaches no adapter or listener to it and only stores
   * the reference.
   */
  @NonNull
  public final AutoCompleteTextView keyword;

  @NonNull
  public final ImageView laaa;

  @NonNull
  public final CardView library2;

  @NonNull
  public final CardView libraryLatest;

  @NonNull
  public final CardView libs;

  @NonNull
  public final CardView moreapp;

  @NonNull
  public final ImageView newBlick;

  @NonNull
  public final CardView newebooklibrary;

  @NonNull
  public final CardView newlibrary;

  @NonNull
  public final CardView newlibrary2;

  /**
   * The field name matches the id R.id.not exactly. Renaming the id means changing this field, its
   * lookup and the constructor argument together.
   */
  @NonNull
  public final TextView not;

  @NonNull
  public final TextView oldLib;

  @NonNull
  public final CardView owns;

  @NonNull
  public final RadioButton pdf;

  @NonNull
  public final CardView pdfebooks;

  @NonNull
  public final CardView popular;

  @NonNull
  public final RadioButton ppt;

  @NonNull
  public final RadioGroup radio;

  @NonNull
  public final CardView report;

  @NonNull
  public final CardView report1;

  @NonNull
  public final CardView requestBook;

  /**
   * The only Button field. search is its Java name, while searchbox, searchNew, searchb and
   * searchb1 are separate views with their own ids.
   */
  @NonNull
  public final Button search;

  /**
   * The only LinearLayout field. Its id is R.id.search_line, and bind turns the snake-case id into
   * the camelCase field name.
   */
  @NonNull
  public final LinearLayout searchLine;

  @NonNull
  public final CardView searchNew;

  @NonNull
  public final ImageView searchb;

  @NonNull
  public final ImageView searchb1;

  @NonNull
  public final CardView searchbox;

  @NonNull
  public final TextView searchdb;

  @NonNull
  public final TextView searchdb1;

  @NonNull
  public final RadioButton slow;

  /**
   * Looked up with R.id.smart_banner. Like adView it is a FrameLayout container, and bind fails if
   * the layout lacks it.
   */
  @NonNull
  public final FrameLayout smartBanner;

  @NonNull
  public final ImageView star;

  @NonNull
  public final TextView titleD;

  @NonNull
  public final TextView titleD1;

  @NonNull
  public final TextView titleD11;

  @NonNull
  public final TextView titleD1new;

  @NonNull
  public final TextView titleNew;

  @NonNull
  public final TextView titleNewLatest;

  @NonNull
  public final TextView titleP;

  @NonNull
  public final ImageView trend11;

  @NonNull
  public final ImageView trend111;

  @NonNull
  public final ImageView trend1111;

  @NonNull
  public final ImageView trend11111;

  @NonNull
  public final ImageView trend111111;

  @NonNull
  public final TextView trend21;

  @NonNull
  public final TextView trend211;

  @NonNull
  public final TextView trend2111;

  @NonNull
  public final TextView trend21111;

  @NonNull
  public final TextView trend211111;

  @NonNull
  public final TextView trend2111111;

  /**
   * An ImageView among the trend2… fields, which are otherwise TextViews. Code that treats it as a
   * TextView fails to compile.
   */
  @NonNull
  public final ImageView trend21111111u;

  @NonNull
  public final TextView trend4;

  @NonNull
  public final TextView trend41;

  @NonNull
  public final TextView trend411;

  /**
   * Private, so bind is the only caller. Parameter order must match the argument list built in
   * bind. Many neighbouring parameters share a type, such as the runs of TextView and CardView, so
   * swapping two of them would still compile but point the fields at the wrong views.
   */
  private ActivityMainBinding(@NonNull ScrollView rootView, @NonNull TextView aaaaa,
      @NonNull FrameLayout adView, @NonNull ImageView book2, @NonNull ImageView book2Latest,
      @NonNull ImageView books1, @NonNull CardView btnUpdate, @NonNull TextView btnUpdate2,
      @NonNull TextView btnUpdate211, @NonNull CardView changeLang, @NonNull ImageView cross,
      @NonNull CardView dailyebooks, @NonNull CardView dailyebooks2, @NonNull ImageView datess,
      @NonNull ImageView datess1, @NonNull ImageView datess11, @NonNull ImageView datess1new,
      @NonNull CardView ddown, @NonNull ImageView ddown1, @NonNull TextView ddown12,
      @NonNull TextView dessss, @NonNull RadioButton doc, @NonNull CardView ebooks,
      @NonNull RadioButton fast, @NonNull RadioGroup ftype, @NonNull ImageView help2,
      @NonNull ImageView help3, @NonNull ImageView help31, @NonNull CardView ins,
      @NonNull AutoCompleteTextView keyword, @NonNull ImageView laaa, @NonNull CardView library2,
      @NonNull CardView libraryLatest, @NonNull CardView libs, @NonNull CardView moreapp,
      @NonNull ImageView newBlick, @NonNull CardView newebooklibrary, @NonNull CardView newlibrary,
      @NonNull CardView newlibrary2, @NonNull TextView not, @NonNull TextView oldLib,
      @NonNull CardView owns, @NonNull RadioButton pdf, @NonNull CardView pdfebooks,
      @NonNull CardView popular, @NonNull RadioButton ppt, @NonNull RadioGroup radio,
      @NonNull CardView report, @NonNull CardView report1, @NonNull CardView requestBook,
      @NonNull Button search, @NonNull LinearLayout searchLine, @NonNull CardView searchNew,
      @NonNull ImageView searchb, @NonNull ImageView searchb1, @NonNull CardView searchbox,
      @NonNull TextView searchdb, @NonNull TextView searchdb1, @NonNull RadioButton slow,
      @NonNull FrameLayout smartBanner, @NonNull ImageView star, @NonNull TextView titleD,
      @NonNull TextView titleD1, @NonNull TextView titleD11, @NonNull TextView titleD1new,
      @NonNull TextView titleNew, @NonNull TextView titleNewLatest, @NonNull TextView titleP,
      @NonNull ImageView trend11, @NonNull ImageView trend111, @NonNull ImageView trend1111,
      @NonNull ImageView trend11111, @NonNull ImageView trend111111, @NonNull TextView trend21,
      @NonNull TextView trend211, @NonNull TextView trend2111, @NonNull TextView trend21111,
      @NonNull TextView trend211111, @NonNull TextView trend2111111,
      @NonNull ImageView trend21111111u, @NonNull TextView trend4, @NonNull TextView trend41,
      @NonNull TextView trend411) {
    this.rootView = rootView;
    // Only plain assignments with no null checks. The @NonNull promise on each field rests on bind
    // having rejected every null lookup first.
    this.aaaaa = aaaaa;
    this.adView = adView;
    this.book2 = book2;
    this.book2Latest = book2Latest;
    this.books1 = books1;
    this.btnUpdate = btnUpdate;
    this.btnUpdate2 = btnUpdate2;
    this.btnUpdate211 = btnUpdate211;
    this.changeLang = changeLang;
    this.cross = cross;
    this.dailyebooks = dailyebooks;
    this.dailyebooks2 = dailyebooks2;
    this.datess = datess;
    this.datess1 = datess1;
    this.datess11 = datess11;
    this.datess1new = datess1new;
    this.ddown = ddown;
    this.ddown1 = ddown1;
    this.ddown12 = ddown12;
    this.dessss = dessss;
    this.doc = doc;
    this.ebooks = ebooks;
    this.fast = fast;
    this.ftype = ftype;
    this.help2 = help2;
    this.help3 = help3;
    this.help31 = help31;
    this.ins = ins;
    this.keyword = keyword;
    this.laaa = laaa;
    this.library2 = library2;
    this.libraryLatest = libraryLatest;
    this.libs = libs;
    this.moreapp = moreapp;
    this.newBlick = newBlick;
    this.newebooklibrary = newebooklibrary;
    this.newlibrary = newlibrary;
    this.newlibrary2 = newlibrary2;
    this.not = not;
    this.oldLib = oldLib;
    this.owns = owns;
    this.pdf = pdf;
    this.pdfebooks = pdfebooks;
    this.popular = popular;
    this.ppt = ppt;
    this.radio = radio;
    this.report = report;
    this.report1 = report1;
    this.requestBook = requestBook;
    this.search = search;
    this.searchLine = searchLine;
    this.searchNew = searchNew;
    this.searchb = searchb;
    this.searchb1 = searchb1;
    this.searchbox = searchbox;
    this.searchdb = searchdb;
    this.searchdb1 = searchdb1;
    this.slow = slow;
    this.smartBanner = smartBanner;
    this.star = star;
    this.titleD = titleD;
    this.titleD1 = titleD1;
    this.titleD11 = titleD11;
    this.titleD1new = titleD1new;
    this.titleNew = titleNew;
    this.titleNewLatest = titleNewLatest;
    this.titleP = titleP;
    this.trend11 = trend11;
    this.trend111 = trend111;
    this.trend1111 = trend1111;
    this.trend11111 = trend11111;
    this.trend111111 = trend111111;
    this.trend21 = trend21;
    this.trend211 = trend211;
    this.trend2111 = trend2111;
    this.trend21111 = trend21111;
    this.trend211111 = trend211111;
    this.trend2111111 = trend2111111;
    this.trend21111111u = trend21111111u;
    this.trend4 = trend4;
    this.trend41 = trend41;
    this.trend411 = trend411;
  }

  /**
   * Returns the exact view passed to bind, after the cast. When the binding came from inflate,
   * this is the freshly inflated root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so nothing is attached. Because there is no parent, layout
   * parameters on the layout's top element are not turned into LayoutParams by the inflater.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent's layout parameters but never lets the inflater attach. If the
   * inflater attached, it would return the parent instead of the new root, and bind would search
   * and cast the wrong view.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is added before bind runs, so if bind then throws, the
    // half-bound root stays inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does the id lookups and the ScrollView cast on the inflated root. Inflating and binding
    // therefore fail in the same ways as a direct bind call.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all required ids. The root itself must be a
   * ScrollView. The cast runs only after every lookup succeeds, so a missing id is reported before
   * a wrong root type.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends the lookup with an error.
    int id;
    // A break to this label jumps straight past the block to the error code below. The id variable
    // still holds the value set just before the failed lookup, which lets the error name the exact
    // view that is missing.
    missingId: {
      // id is reassigned before every lookup, and that is what keeps the error message correct.
      // Example: if R.id.cross were absent, the first nine lookups would succeed, id would be set
      // to R.id.cross, the lookup would return null, and the message would name cross.
      id = R.id.aaaaa;
      // findChildViewById searches the views below rootView. Its generic result is cast to the
      // local's type, so a view with this id but a different class throws ClassCastException here
      // instead of returning null.
      TextView aaaaa = ViewBindings.findChildViewById(rootView, id);
      if (aaaaa == null) {
        break missingId;
      }

      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.book2;
      ImageView book2 = ViewBindings.findChildViewById(rootView, id);
      if (book2 == null) {
        break missingId;
      }

      // Ids are written in snake case and fields in camelCase, so book2_latest becomes
      // book2Latest. A rename in the layout has to be mirrored in this lookup line and in the
      // field.
      id = R.id.book2_latest;
      ImageView book2Latest = ViewBindings.findChildViewById(rootView, id);
      if (book2Latest == null) {
        break missingId;
      }

      id = R.id.books1;
      ImageView books1 = ViewBindings.findChildViewById(rootView, id);
      if (books1 == null) {
        break missingId;
      }

      id = R.id.btn_update;
      CardView btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btn_update2;
      TextView btnUpdate2 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate2 == null) {
        break missingId;
      }

      id = R.id.btn_update211;
      TextView btnUpdate211 = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate211 == null) {
        break missingId;
      }

      id = R.id.change_lang;
      CardView changeLang = ViewBindings.findChildViewById(rootView, id);
      if (changeLang == null) {
        break missingId;
      }

      id = R.id.cross;
      ImageView cross = ViewBindings.findChildViewById(rootView, id);
      if (cross == null) {
        break missingId;
      }

      id = R.id.dailyebooks;
      CardView dailyebooks = ViewBindings.findChildViewById(rootView, id);
      if (dailyebooks == null) {
        break missingId;
      }

      id = R.id.dailyebooks2;
      CardView dailyebooks2 = ViewBindings.findChildViewById(rootView, id);
      if (dailyebooks2 == null) {
        break missingId;
      }

      id = R.id.datess;
      ImageView datess = ViewBindings.findChildViewById(rootView, id);
      if (datess == null) {
        break missingId;
      }

      id = R.id.datess1;
      ImageView datess1 = ViewBindings.findChildViewById(rootView, id);
      if (datess1 == null) {
        break missingId;
      }

      id = R.id.datess11;
      ImageView datess11 = ViewBindings.findChildViewById(rootView, id);
      if (datess11 == null) {
        break missingId;
      }

      id = R.id.datess1new;
      ImageView datess1new = ViewBindings.findChildViewById(rootView, id);
      if (datess1new == null) {
        break missingId;
      }

      id = R.id.ddown;
      CardView ddown = ViewBindings.findChildViewById(rootView, id);
      if (ddown == null) {
        break missingId;
      }

      id = R.id.ddown1;
      ImageView ddown1 = ViewBindings.findChildViewById(rootView, id);
      if (ddown1 == null) {
        break missingId;
      }

      id = R.id.ddown12;
      TextView ddown12 = ViewBindings.findChildViewById(rootView, id);
      if (ddown12 == null) {
        break missingId;
      }

      id = R.id.dessss;
      TextView dessss = ViewBindings.findChildViewById(rootView, id);
      if (dessss == null) {
        break missingId;
      }

      id = R.id.doc;
      RadioButton doc = ViewBindings.findChildViewById(rootView, id);
      if (doc == null) {
        break missingId;
      }

      id = R.id.ebooks;
      CardView ebooks = ViewBindings.findChildViewById(rootView, id);
      if (ebooks == null) {
        break missingId;
      }

      // The order of lookups follows field declaration order, not layout order. Only the first
      // missing id is reported, even if later ones are missing too.
      id = R.id.fast;
      RadioButton fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.ftype;
      RadioGroup ftype = ViewBindings.findChildViewById(rootView, id);
      if (ftype == null) {
        break missingId;
      }

      id = R.id.help2;
      ImageView help2 = ViewBindings.findChildViewById(rootView, id);
      if (help2 == null) {
        break missingId;
      }

      id = R.id.help3;
      ImageView help3 = ViewBindings.findChildViewById(rootView, id);
      if (help3 == null) {
        break missingId;
      }

      id = R.id.help31;
      ImageView help31 = ViewBindings.findChildViewById(rootView, id);
      if (help31 == null) {
        break missingId;
      }

      id = R.id.ins;
      CardView ins = ViewBindings.findChildViewById(rootView, id);
      if (ins == null) {
        break missingId;
      }

      // The local must be an AutoCompleteTextView. If the layout changed this view to a plain
      // EditText with the same id, bind would throw ClassCastException at this assignment.
      id = R.id.keyword;
      AutoCompleteTextView keyword = ViewBindings.findChildViewById(rootView, id);
      if (keyword == null) {
        break missingId;
      }

      id = R.id.laaa;
      ImageView laaa = ViewBindings.findChildViewById(rootView, id);
      if (laaa == null) {
        break missingId;
      }

      id = R.id.library2;
      CardView library2 = ViewBindings.findChildViewById(rootView, id);
      if (library2 == null) {
        break missingId;
      }

      id = R.id.library_latest;
      CardView libraryLatest = ViewBindings.findChildViewById(rootView, id);
      if (libraryLatest == null) {
        break missingId;
      }

      id = R.id.libs;
      CardView libs = ViewBindings.findChildViewById(rootView, id);
      if (libs == null) {
        break missingId;
      }

      id = R.id.moreapp;
      CardView moreapp = ViewBindings.findChildViewById(rootView, id);
      if (moreapp == null) {
        break missingId;
      }

      // The id new_blick maps to the field newBlick under the same snake-to-camel rule. The field
      // name stands as the id gives it.
      id = R.id.new_blick;
      ImageView newBlick = ViewBindings.findChildViewById(rootView, id);
      if (newBlick == null) {
        break missingId;
      }

      id = R.id.newebooklibrary;
      CardView newebooklibrary = ViewBindings.findChildViewById(rootView, id);
      if (newebooklibrary == null) {
        break missingId;
      }

      id = R.id.newlibrary;
      CardView newlibrary = ViewBindings.findChildViewById(rootView, id);
      if (newlibrary == null) {
        break missingId;
      }

      id = R.id.newlibrary2;
      CardView newlibrary2 = ViewBindings.findChildViewById(rootView, id);
      if (newlibrary2 == null) {
        break missingId;
      }

      id = R.id.not;
      TextView not = ViewBindings.findChildViewById(rootView, id);
      if (not == null) {
        break missingId;
      }

      id = R.id.old_lib;
      TextView oldLib = ViewBindings.findChildViewById(rootView, id);
      if (oldLib == null) {
        break missingId;
      }

      id = R.id.owns;
      CardView owns = ViewBindings.findChildViewById(rootView, id);
      if (owns == null) {
        break missingId;
      }

      id = R.id.pdf;
      RadioButton pdf = ViewBindings.findChildViewById(rootView, id);
      if (pdf == null) {
        break missingId;
      }

      id = R.id.pdfebooks;
      CardView pdfebooks = ViewBindings.findChildViewById(rootView, id);
      if (pdfebooks == null) {
        break missingId;
      }

      id = R.id.popular;
      CardView popular = ViewBindings.findChildViewById(rootView, id);
      if (popular == null) {
        break missingId;
      }

      id = R.id.ppt;
      RadioButton ppt = ViewBindings.findChildViewById(rootView, id);
      if (ppt == null) {
        break missingId;
      }

      id = R.id.radio;
      RadioGroup radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      id = R.id.report;
      CardView report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.report1;
      CardView report1 = ViewBindings.findChildViewById(rootView, id);
      if (report1 == null) {
        break missingId;
      }

      id = R.id.request_book;
      CardView requestBook = ViewBindings.findChildViewById(rootView, id);
      if (requestBook == null) {
        break missingId;
      }

      // The lookup is typed as Button. If the layout changed this view to another class with the
      // same id, this assignment would fail with ClassCastException before the null check runs.
      id = R.id.search;
      Button search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_line;
      LinearLayout searchLine = ViewBindings.findChildViewById(rootView, id);
      if (searchLine == null) {
        break missingId;
      }

      id = R.id.search_new;
      CardView searchNew = ViewBindings.findChildViewById(rootView, id);
      if (searchNew == null) {
        break missingId;
      }

      id = R.id.searchb;
      ImageView searchb = ViewBindings.findChildViewById(rootView, id);
      if (searchb == null) {
        break missingId;
      }

      id = R.id.searchb1;
      ImageView searchb1 = ViewBindings.findChildViewById(rootView, id);
      if (searchb1 == null) {
        break missingId;
      }

      id = R.id.searchbox;
      CardView searchbox = ViewBindings.findChildViewById(rootView, id);
      if (searchbox == null) {
        break missingId;
      }

      id = R.id.searchdb;
      TextView searchdb = ViewBindings.findChildViewById(rootView, id);
      if (searchdb == null) {
        break missingId;
      }

      id = R.id.searchdb1;
      TextView searchdb1 = ViewBindings.findChildViewById(rootView, id);
      if (searchdb1 == null) {
        break missingId;
      }

      id = R.id.slow;
      RadioButton slow = ViewBindings.findChildViewById(rootView, id);
      if (slow == null) {
        break missingId;
      }

      // Like adView, this lookup needs only a FrameLayout with this id. Any children are not
      // checked.
      id = R.id.smart_banner;
      FrameLayout smartBanner = ViewBindings.findChildViewById(rootView, id);
      if (smartBanner == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.title_d;
      TextView titleD = ViewBindings.findChildViewById(rootView, id);
      if (titleD == null) {
        break missingId;
      }

      id = R.id.title_d1;
      TextView titleD1 = ViewBindings.findChildViewById(rootView, id);
      if (titleD1 == null) {
        break missingId;
      }

      id = R.id.title_d11;
      TextView titleD11 = ViewBindings.findChildViewById(rootView, id);
      if (titleD11 == null) {
        break missingId;
      }

      id = R.id.title_d1new;
      TextView titleD1new = ViewBindings.findChildViewById(rootView, id);
      if (titleD1new == null) {
        break missingId;
      }

      id = R.id.title_new;
      TextView titleNew = ViewBindings.findChildViewById(rootView, id);
      if (titleNew == null) {
        break missingId;
      }

      id = R.id.title_new_latest;
      TextView titleNewLatest = ViewBindings.findChildViewById(rootView, id);
      if (titleNewLatest == null) {
        break missingId;
      }

      id = R.id.title_p;
      TextView titleP = ViewBindings.findChildViewById(rootView, id);
      if (titleP == null) {
        break missingId;
      }

      id = R.id.trend11;
      ImageView trend11 = ViewBindings.findChildViewById(rootView, id);
      if (trend11 == null) {
        break missingId;
      }

      id = R.id.trend111;
      ImageView trend111 = ViewBindings.findChildViewById(rootView, id);
      if (trend111 == null) {
        break missingId;
      }

      id = R.id.trend1111;
      ImageView trend1111 = ViewBindings.findChildViewById(rootView, id);
      if (trend1111 == null) {
        break missingId;
      }

      id = R.id.trend11111;
      ImageView trend11111 = ViewBindings.findChildViewById(rootView, id);
      if (trend11111 == null) {
        break missingId;
      }

      id = R.id.trend111111;
      ImageView trend111111 = ViewBindings.findChildViewById(rootView, id);
      if (trend111111 == null) {
        break missingId;
      }

      id = R.id.trend21;
      TextView trend21 = ViewBindings.findChildViewById(rootView, id);
      if (trend21 == null) {
        break missingId;
      }

      id = R.id.trend211;
      TextView trend211 = ViewBindings.findChildViewById(rootView, id);
      if (trend211 == null) {
        break missingId;
      }

      id = R.id.trend2111;
      TextView trend2111 = ViewBindings.findChildViewById(rootView, id);
      if (trend2111 == null) {
        break missingId;
      }

      id = R.id.trend21111;
      TextView trend21111 = ViewBindings.findChildViewById(rootView, id);
      if (trend21111 == null) {
        break missingId;
      }

      id = R.id.trend211111;
      TextView trend211111 = ViewBindings.findChildViewById(rootView, id);
      if (trend211111 == null) {
        break missingId;
      }

      id = R.id.trend2111111;
      TextView trend2111111 = ViewBindings.findChildViewById(rootView, id);
      if (trend2111111 == null) {
        break missingId;
      }

      // Its id ends in a letter, unlike the other trend ids. The lookup still follows the same
      // null-check-and-break pattern.
      id = R.id.trend21111111u;
      ImageView trend21111111u = ViewBindings.findChildViewById(rootView, id);
      if (trend21111111u == null) {
        break missingId;
      }

      id = R.id.trend4;
      TextView trend4 = ViewBindings.findChildViewById(rootView, id);
      if (trend4 == null) {
        break missingId;
      }

      id = R.id.trend41;
      TextView trend41 = ViewBindings.findChildViewById(rootView, id);
      if (trend41 == null) {
        break missingId;
      }

      // This is the last lookup. Passing its check means all 82 locals are non-null, which is the
      // only way control reaches the return below.
      id = R.id.trend411;
      TextView trend411 = ViewBindings.findChildViewById(rootView, id);
      if (trend411 == null) {
        break missingId;
      }

      // Reached only when no break happened. The ScrollView cast is the last thing that can fail,
      // and arguments are passed in the constructor's exact parameter order.
      return new ActivityMainBinding((ScrollView) rootView, aaaaa, adView, book2, book2Latest,
          books1, btnUpdate, btnUpdate2, btnUpdate211, changeLang, cross, dailyebooks, dailyebooks2,
          datess, datess1, datess11, datess1new, ddown, ddown1, ddown12, dessss, doc, ebooks, fast,
          ftype, help2, help3, help31, ins, keyword, laaa, library2, libraryLatest, libs, moreapp,
          newBlick, newebooklibrary, newlibrary, newlibrary2, not, oldLib, owns, pdf, pdfebooks,
          popular, ppt, radio, report, report1, requestBook, search, searchLine, searchNew, searchb,
          searchb1, searchbox, searchdb, searchdb1, slow, smartBanner, star, titleD, titleD1,
          titleD11, titleD1new, titleNew, titleNewLatest, titleP, trend11, trend111, trend1111,
          trend11111, trend111111, trend21, trend211, trend2111, trend21111, trend211111,
          trend2111111, trend21111111u, trend4, trend41, trend411);
    }
    // Reached only through a break, with id set to the view that was missing. getResourceName
    // gives a name in the form package:type/entry, and it throws Resources.NotFoundException if
    // the id itself cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a custom exception type. Catching it is the only way
    // to handle a layout that lacks a required view without crashing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
