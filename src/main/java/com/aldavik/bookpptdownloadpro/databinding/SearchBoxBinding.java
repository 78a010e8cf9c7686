/*
 * Binds the search_box layout: a LinearLayout root holding a required AutoCompleteTextView,
 * bookSearch, and a Button, dialogSearch. Either inflate overload builds the tree and passes it to
 * bind, which is the only caller of the private constructor, so both fields are set whenever an
 * instance exists.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class SearchBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView bookSearch;

  @NonNull
  public final Button dialogSearch;

  private SearchBoxBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView bookSearch, @NonNull Button dialogSearch) {
    this.rootView = rootView;
    this.bookSearch = bookSearch;
    this.dialogSearch = dialogSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the box detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides LayoutParams only; attaching happens next, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.search_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id tracks the current lookup, so the exception names book_search when it is absent and
    // dialog_search otherwise.
    missingId: {
      id = R.id.book_search;
      AutoCompleteTextView bookSearch = ViewBindings.findChildViewById(rootView, id);
      if (bookSearch == null) {
        break missingId;
      }

      id = R.id.dialog_search;
      Button dialogSearch = ViewBindings.findChildViewById(rootView, id);
      if (dialogSearch == null) {
        break missingId;
      }

      // The root is cast only after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new SearchBoxBinding((LinearLayout) rootView, bookSearch, dialogSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
