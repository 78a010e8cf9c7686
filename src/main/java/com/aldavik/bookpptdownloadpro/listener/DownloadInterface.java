package com.aldavik.bookpptdownloadpro.listener;

import com.aldavik.bookpptdownloadpro.models.DownloadModel;

/**
 * The actions of a row of the download list, called by DownloadAdapter and carried out by DownloadActivity.
 */
public interface DownloadInterface {
    /**
     * Every action receives the model of the row whose control was tapped.
     */
    void onOpen(DownloadModel model);

    void onShare(DownloadModel model);

    void onDelete(DownloadModel model);

    void onPause(DownloadModel model);

    void onResume(DownloadModel model);

    void onCancel(DownloadModel model);

    void onFailRetry(DownloadModel model);
}
