package com.aldavik.bookpptdownloadpro.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.listener.DailyAdapterClickListener;

import java.util.List;

/**
 * Book cards of a library v2 page: the same cards and load-more as the other catalogue lists.
 */
public class LibraryV2BookAdapter extends DailyNewAdapterR {
    /**
     * Items must be DailyModel. Cards, clicks and load-more all come from DailyNewAdapterR.
     */
    public LibraryV2BookAdapter(RecyclerView recyclerView, Context mContext, List<Object> itemList, DailyAdapterClickListener clickListener) {
        super(recyclerView, mContext, itemList, clickListener);
    }
}
