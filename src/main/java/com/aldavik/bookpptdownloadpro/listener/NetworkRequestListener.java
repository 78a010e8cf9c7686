package com.aldavik.bookpptdownloadpro.listener;

/**
 * Hears back from NetworkRequestLoader, on the main thread. The tag is the one the request was
 * made with.
 */
public interface NetworkRequestListener {
    /**
     * Called before the request is queued, so a screen can show its loading state first.
     */
    void onStartLoading();

    /**
     * tag is passed through unchanged, so one listener can tell apart several requests made with
     * different tags.
     */
    void onCompletedLoading(String response, String tag);

    /**
     * message is never null, but it can be the text "null" when the error had no message.
     */
    void onErrorLoading(String message);
}
