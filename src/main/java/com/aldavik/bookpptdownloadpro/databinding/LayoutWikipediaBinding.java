/*
 * Gives typed access to the layout_wikipedia view: a word text, a definition text and a WebView
 * under a LinearLayout root. bind receives the root from inflate or from a caller. It reuses that
 * root as llWiki instead of looking the view up, then resolves the three children by id.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class LayoutWikipediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to it, so any change
   * made through llWiki is a change to the root.
   */
  @NonNull
  public final LinearLayout llWiki;

  @NonNull
  public final TextView tvDef;

  @NonNull
  public final TextView tvWord;

  @NonNull
  public final WebView wvWiki;

  private LayoutWikipediaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWiki,
      @NonNull TextView tvDef, @NonNull TextView tvWord, @NonNull WebView wvWiki) {
    this.rootView = rootView;
    this.llWiki = llWiki;
    this.tvDef = tvDef;
    this.tvWord = tvWord;
    this.wvWiki = wvWiki;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWikipediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWikipediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater build layout params from the parent's
    // type. Attachment, if requested, happens on the next line.
    View root = inflater.inflate(R.layout.layout_wikipedia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWikipediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is llWiki itself, so it needs no lookup or null check. This cast runs before any
      // child lookup, so a root of another type fails with ClassCastException before a missing
      // child could be reported.
      LinearLayout llWiki = (LinearLayout) rootView;

      id = R.id.tv_def;
      TextView tvDef = ViewBindings.findChildViewById(rootView, id);
      if (tvDef == null) {
        break missingId;
      }

      id = R.id.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      id = R.id.wv_wiki;
      WebView wvWiki = ViewBindings.findChildViewById(rootView, id);
      if (wvWiki == null) {
        break missingId;
      }

      return new LayoutWikipediaBinding((LinearLayout) rootView, llWiki, tvDef, tvWord, wvWiki);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
