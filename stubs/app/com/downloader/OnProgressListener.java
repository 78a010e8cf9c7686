// Stand-in for PRDownloader (com.downloader, not served): listener called on the main thread.
package com.downloader;

public interface OnProgressListener {
    void onProgress(Progress progress);
}
