package com.aldavik.bookpptdownloadpro.listener;

import com.aldavik.bookpptdownloadpro.models.DailyModel;

/**
 * Called when a book card of a catalogue list is tapped.
 */
public interface DailyAdapterClickListener {
    /**
     * Receives the DailyModel of the tapped card.
     */
    void onClick(DailyModel model);
}
