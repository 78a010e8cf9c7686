// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not served): downloads over HTTP(S) on a background
// thread; every listener is called on the main thread. Ids are kept while a download runs or is paused; a finished,
// cancelled or failed id is forgotten and then reads as UNKNOWN.
package com.downloader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class PRDownloader {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    static final Map<Integer, DownloadRequest> REQUESTS = new ConcurrentHashMap<>();

    private PRDownloader() {
    }

    public static DownloadRequest download(String url, String dirPath, String fileName) {
        // Ids count up here; PRDownloader derives them from url, dirPath and fileName.
        return new DownloadRequest(NEXT_ID.getAndIncrement(), url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status();
    }

    public static void pause(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.resume();
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = REQUESTS.get(downloadId);
        if (request != null) request.cancel();
    }
}
