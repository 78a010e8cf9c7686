/*
 * Binds the dialog_edit_notes layout, a RelativeLayout root holding a button, an editable text
 * field and a text label. Callers inflate it through either inflate overload or bind an existing
 * view, and bind fails on the first required child it cannot find.
 */
package com.aldavik.bookpptdownloadpro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavik.bookpptdownloadpro.R;

public final class DialogEditNotesBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveNote;

  @NonNull
  public final EditText editNote;

  @NonNull
  public final TextView lblHeading;

  /**
   * Reached only from bind once all three children are found, so no field is null.
   */
  private DialogEditNotesBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSaveNote,
      @NonNull EditText editNote, @NonNull TextView lblHeading) {
    this.rootView = rootView;
    this.btnSaveNote = btnSaveNote;
    this.editNote = editNote;
    this.lblHeading = lblHeading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching happens only below, where a null parent
    // makes addView throw.
    View root = inflater.inflate(R.layout.dialog_edit_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNotesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save_note;
      Button btnSaveNote = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveNote == null) {
        break missingId;
      }

      id = R.id.edit_note;
      EditText editNote = ViewBindings.findChildViewById(rootView, id);
      if (editNote == null) {
        break missingId;
      }

      id = R.id.lbl_heading;
      TextView lblHeading = ViewBindings.findChildViewById(rootView, id);
      if (lblHeading == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      return new DialogEditNotesBinding((RelativeLayout) rootView, btnSaveNote, editNote,
          lblHeading);
    }
    // If btn_save_note is found but edit_note is absent, id still holds edit_note, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
