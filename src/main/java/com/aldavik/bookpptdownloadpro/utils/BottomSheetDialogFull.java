/*
 * A BottomSheetDialog subclass whose three constructors and two overrides only forward to the
 * superclass, so it behaves exactly like BottomSheetDialog.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class BottomSheetDialogFull extends BottomSheetDialog {
    public BottomSheetDialogFull(Context context) {
        super(context);
    }

    public BottomSheetDialogFull(Context context, int theme) {
        super(context, theme);
    }

    protected BottomSheetDialogFull(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
    }
}
