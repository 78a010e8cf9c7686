package com.aldavik.bookpptdownloadpro.listener;

/**
 * Called when the positive button of a StaticUtils.showDialog dialog is pressed.
 */
public interface DialogListener {
    /**
     * Takes no arguments, so any data the action needs lives in the implementer.
     */
    void onClick();
}
