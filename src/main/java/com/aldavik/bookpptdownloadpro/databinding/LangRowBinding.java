/*
 * Holds typed references to the views of the lang_row layout, so callers avoid repeated id
 * lookups. Either inflate builds the layout and passes its root to bind, or a caller hands an
 * already inflated root straight to bind. bind resolves the card and both text views beneath that
 * root and builds the instance only when every one of them is found.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class LangRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardLang;

  @NonNull
  public final TextView langId;

  @NonNull
  public final TextView langName;

  private LangRowBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardLang,
      @NonNull TextView langId, @NonNull TextView langName) {
    this.rootView = rootView;
    this.cardLang = cardLang;
    this.langId = langId;
    this.langName = langName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LangRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LangRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching even when the caller asked for it, so the
    // parent only supplies layout params. The view is added by hand on the next line, which means
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lang_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LangRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_lang;
      // With card_lang present and lang_id absent, id still holds R.id.lang_id at the break, so
      // the error names lang_id even if lang_name is also absent.
      CardView cardLang = ViewBindings.findChildViewById(rootView, id);
      if (cardLang == null) {
        break missingId;
      }

      id = R.id.lang_id;
      TextView langId = ViewBindings.findChildViewById(rootView, id);
      if (langId == null) {
        break missingId;
      }

      id = R.id.lang_name;
      TextView langName = ViewBindings.findChildViewById(rootView, id);
      if (langName == null) {
        break missingId;
      }

      return new LangRowBinding((RelativeLayout) rootView, cardLang, langId, langName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
