package com.aldavik.bookpptdownloadpro.listener;

/**
 * Called when a language row is tapped, with its position and language code.
 */
public interface LanguageClickListener {
    /**
     * position is the tapped row's index in the list shown.
     */
    void onLanguageClick(int position, String lang_code);
}
