package com.aldavik.bookpptdownloadpro.listener;

import com.aldavik.bookpptdownloadpro.models.PopularModel;

/**
 * Called when a book card of the popular list is tapped.
 */
public interface PopularAdapterClickListener {
    /**
     * Gets the tapped card's model as the adapter holds it.
     */
    void onClick(PopularModel model);
}
