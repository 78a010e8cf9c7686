package com.aldavik.bookpptdownloadpro.listener;

/**
 * Called by a list adapter when the list is scrolled near its end and the next page should load.
 */
public interface OnLoadMoreListener {
    /**
     * May be called again while a page is still loading, depending on the adapter.
     */
    void onLoadMore();
}
