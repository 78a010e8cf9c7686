/*
 * Callback receiving an extraction's status message with its download record.
 */
package com.aldavik.bookpptdownloadpro.newlibrary;

import com.aldavik.bookpptdownloadpro.models.DownloadModel;

public interface ZipListener {
    void onComplete(String message, DownloadModel downloadModel);
}
