/*
 * Wraps the row_font layout, whose root is a single TextView that serves as both the root and the
 * name field, so bind needs no child lookups.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldavik.bookpptdownloadpro.R;

public final class RowFontBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView name;

  private RowFontBinding(@NonNull TextView rootView, @NonNull TextView name) {
    this.rootView = rootView;
    this.name = name;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFontBinding bind(@NonNull View rootView) {
    // Checked by hand because there is no id lookup that would otherwise fail with a named
    // message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // name and rootView are the same object; a root of any other class throws ClassCastException
    // here.
    TextView name = (TextView) rootView;

    return new RowFontBinding((TextView) rootView, name);
  }
}
