package com.aldavik.bookpptdownloadpro.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Lays the book cards out in the given number of columns.
 */
public class NewLinearLayoutManager extends GridLayoutManager {
    public NewLinearLayoutManager(Context context, int spanCount) {
        // spanCount is the number of columns and must be at least 1.
        super(context, spanCount);
    }
}
