/*
 * Turns the layout_dictionary view tree into one object holding its close icon, dictionary,
 * Wikipedia and Google search controls, header, toolbar, progress bar, no-network text and results
 * RecyclerView as final fields. inflate creates the tree and delegates to bind. bind looks up ten
 * child ids in a fixed order and either builds the binding or throws an exception naming the first
 * missing id. After construction nothing changes, and the instance only caches the views found at
 * bind time.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class LayoutDictionaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnDictionary;

  @NonNull
  public final Button btnGoogleSearch;

  @NonNull
  public final TextView btnWikipedia;

  /**
   * Found by id beneath the root, and findChildViewById skips the root itself, so this is a
   * different RelativeLayout from rootView.
   */
  @NonNull
  public final RelativeLayout contentView;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final TextView noNetwork;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvDictResults;

  @NonNull
  public final Toolbar toolbar;

  private LayoutDictionaryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnDictionary, @NonNull Button btnGoogleSearch,
      @NonNull TextView btnWikipedia, @NonNull RelativeLayout contentView,
      @NonNull LinearLayout layoutHeader, @NonNull TextView noNetwork, @NonNull ProgressBar progress,
      @NonNull RecyclerView rvDictResults, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDictionary = btnDictionary;
    this.btnGoogleSearch = btnGoogleSearch;
    this.btnWikipedia = btnWikipedia;
    this.contentView = contentView;
    this.layoutHeader = layoutHeader;
    this.noNetwork = noNetwork;
    this.progress = progress;
    this.rvDictResults = rvDictResults;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to derive layout params from, so the root's
    // layout_ attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dictionary, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDictionaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in this order. With btn_close present and both btn_dictionary and toolbar
      // absent, id is left at R.id.btn_dictionary and the exception names that id.
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dictionary;
      TextView btnDictionary = ViewBindings.findChildViewById(rootView, id);
      if (btnDictionary == null) {
        break missingId;
      }

      id = R.id.btn_google_search;
      Button btnGoogleSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSearch == null) {
        break missingId;
      }

      id = R.id.btn_wikipedia;
      TextView btnWikipedia = ViewBindings.findChildViewById(rootView, id);
      if (btnWikipedia == null) {
        break missingId;
      }

      id = R.id.contentView;
      RelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.no_network;
      TextView noNetwork = ViewBindings.findChildViewById(rootView, id);
      if (noNetwork == null) {
        break missingId;
      }

      // list_header looks up the same progress id, but the search stays inside this rootView's
      // subtree, so the two layouts do not clash.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_dict_results;
      RecyclerView rvDictResults = ViewBindings.findChildViewById(rootView, id);
      if (rvDictResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. A root of another type that has all ten children
      // throws ClassCastException here rather than the missing-view error.
      return new LayoutDictionaryBinding((RelativeLayout) rootView, btnClose, btnDictionary,
          btnGoogleSearch, btnWikipedia, contentView, layoutHeader, noNetwork, progress,
          rvDictResults, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry name to make the message
    // readable, and it throws Resources.NotFoundException itself if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
