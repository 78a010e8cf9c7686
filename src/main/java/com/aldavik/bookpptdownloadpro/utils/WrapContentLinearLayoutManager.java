package com.aldavik.bookpptdownloadpro.utils;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Lays the book cards out in columns whose rows take the height of their content.
 */
public class WrapContentLinearLayoutManager extends StaggeredGridLayoutManager {
    public WrapContentLinearLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
