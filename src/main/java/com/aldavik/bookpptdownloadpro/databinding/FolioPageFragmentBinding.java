/*
 * Binds the folio_page_fragment layout, a RelativeLayout root whose eight required children
 * include view types from the app's folioreader packages. Both inflate overloads inflate the
 * layout and call bind, and callers holding an inflated view can call bind directly. bind first
 * takes the root itself as folioPageFragment and then looks up the children in a fixed order. The
 * first absent child ends binding with a NullPointerException naming its id, so an instance holds
 * only non-null views.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.folioreader.folioreader.ui.view.WebViewPager;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.FolioWebView;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.LoadingView;
import com.aldavik.bookpptdownloadpro.folioreader.ui.view.VerticalSeekbar;

public final class FolioPageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same object in folioPageFragment.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not found by id: it is the root cast to RelativeLayout, so it always equals rootView.
   */
  @NonNull
  public final RelativeLayout folioPageFragment;

  /**
   * Found by id like the other children; a view under the id folioWebView of another class makes
   * the assignment in bind throw ClassCastException rather than report a missing view.
   */
  @NonNull
  public final FolioWebView folioWebView;

  @NonNull
  public final LinearLayout indicatorLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView minutesLeft;

  @NonNull
  public final TextView pagesLeft;

  @NonNull
  public final VerticalSeekbar scrollSeekbar;

  @NonNull
  public final FrameLayout webViewLayout;

  @NonNull
  public final WebViewPager webViewPager;

  /**
   * Private and called only from bind, after every lookup has succeeded, so all ten arguments are
   * non-null.
   */
  private FolioPageFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout folioPageFragment, @NonNull FolioWebView folioWebView,
      @NonNull LinearLayout indicatorLayout, @NonNull LoadingView loadingView,
      @NonNull TextView minutesLeft, @NonNull TextView pagesLeft,
      @NonNull VerticalSeekbar scrollSeekbar, @NonNull FrameLayout webViewLayout,
      @NonNull WebViewPager webViewPager) {
    this.rootView = rootView;
    this.folioPageFragment = folioPageFragment;
    this.folioWebView = folioWebView;
    this.indicatorLayout = indicatorLayout;
    this.loadingView = loadingView;
    this.minutesLeft = minutesLeft;
    this.pagesLeft = pagesLeft;
    this.scrollSeekbar = scrollSeekbar;
    this.webViewLayout = webViewLayout;
    this.webViewPager = webViewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolioPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a container, so it gets no layout params from one and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolioPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to the explicit addView below, so the parent, if given, only supplies
    // layout params; attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.folio_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolioPageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any child is checked, and the missing-view message cannot
      // appear.
      RelativeLayout folioPageFragment = (RelativeLayout) rootView;

      id = R.id.folioWebView;
      FolioWebView folioWebView = ViewBindings.findChildViewById(rootView, id);
      if (folioWebView == null) {
        break missingId;
      }

      id = R.id.indicatorLayout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.minutesLeft;
      TextView minutesLeft = ViewBindings.findChildViewById(rootView, id);
      if (minutesLeft == null) {
        break missingId;
      }

      id = R.id.pagesLeft;
      TextView pagesLeft = ViewBindings.findChildViewById(rootView, id);
      if (pagesLeft == null) {
        break missingId;
      }

      id = R.id.scrollSeekbar;
      VerticalSeekbar scrollSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (scrollSeekbar == null) {
        break missingId;
      }

      id = R.id.webViewLayout;
      FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (webViewLayout == null) {
        break missingId;
      }

      id = R.id.webViewPager;
      WebViewPager webViewPager = ViewBindings.findChildViewById(rootView, id);
      if (webViewPager == null) {
        break missingId;
      }

      // The root is cast again for the private field, so rootView and folioPageFragment hold the
      // same reference.
      return new FolioPageFragmentBinding((RelativeLayout) rootView, folioPageFragment, folioWebView,
          indicatorLayout, loadingView, minutesLeft, pagesLeft, scrollSeekbar, webViewLayout,
          webViewPager);
    }
    // Reached only by a break: id keeps the first failed lookup, so if folioWebView and
    // indicatorLayout are found but loadingView is absent, the message names loadingView and the
    // remaining five ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
