/*
 * Subclasses provide the rows; this base hooks one scroll listener on the given RecyclerView in
 * its constructor. A loading flag lets each approach to the end call onLoadMore once. The caller
 * re-arms the trigger with setLoaded after adding the page.
 */
package com.aldavik.bookpptdownloadpro.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.listener.OnLoadMoreListener;

/**
 * A paged list: scrolling a filled list near its end asks the load-more listener for the next
 * page, once, until setLoaded is called.
 */
public abstract class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set just before onLoadMore runs and cleared only by setLoaded.
     */
    private boolean loading;

    protected LoadMoreAdapter(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Expects a LinearLayoutManager (GridLayoutManager is one); a different manager
                // type throws ClassCastException here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Fires when the last visible position is within two of the end: with 20 items,
                // position 18 passes (18 + 2 >= 20) but 17 does not. An empty list or a missing
                // listener never fires.
                if (!loading && onLoadMoreListener != null && layoutManager != null && getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() + 2 >= getItemCount()) {
                    // Raised before the callback so more scroll events during the load cannot
                    // request the same page again.
                    loading = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * If this is never called, for instance after a failed load, no further page is requested.
     */
    public void setLoaded() {
        loading = false;
    }
}
