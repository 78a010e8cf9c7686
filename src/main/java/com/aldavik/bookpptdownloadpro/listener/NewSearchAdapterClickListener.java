package com.aldavik.bookpptdownloadpro.listener;

import com.aldavik.bookpptdownloadpro.models.NewSearchModel;

/**
 * Called when a book row of a search results or feed list is tapped.
 */
public interface NewSearchAdapterClickListener {
    /**
     * Gets the tapped row's model as the adapter holds it.
     */
    void onClick(NewSearchModel model);
}
