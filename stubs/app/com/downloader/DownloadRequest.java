// Stand-in for PRDownloader's request and its builder (com.downloader, not served): one download of url into
// dirPath/fileName with the given headers. A resume continues from the bytes on disk with a Range header.
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DownloadRequest {
    private final int id;
    private final String url;
    private final File file;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;
    private OnDownloadListener onDownloadListener;
    private Status status = Status.RUNNING;
    private boolean cancelled;
    /** Counts the starts and resumes; a transfer thread from an earlier one stops writing. */
    private int run;

    DownloadRequest(int id, String url, String dirPath, String fileName) {
        this.id = id;
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public DownloadRequest setHeader(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public DownloadRequest build() {
        return this;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    /** Starts the download and returns its id. */
    public int start(OnDownloadListener listener) {
        onDownloadListener = listener;
        PRDownloader.REQUESTS.put(id, this);
        begin(false);
        return id;
    }

    synchronized Status status() {
        return status;
    }

    synchronized void pause() {
        if (status != Status.RUNNING) return;
        status = Status.PAUSED;
        post(onPauseListener::onPause);
    }

    synchronized void resume() {
        if (status == Status.PAUSED) begin(true);
    }

    synchronized void cancel() {
        cancelled = true;
        PRDownloader.REQUESTS.remove(id);
        file.delete();
        post(onCancelListener::onCancel);
    }

    private synchronized void begin(boolean resuming) {
        status = Status.RUNNING;
        int thisRun = ++run;
        post(onStartOrResumeListener::onStartOrResume);
        new Thread(() -> transfer(thisRun, resuming), "PRDownloader-" + id).start();
    }

    private synchronized boolean current(int thisRun) {
        return run == thisRun && status == Status.RUNNING && !cancelled;
    }

    /** Forgets the id if this run may still end the download. */
    private synchronized boolean end(int thisRun, boolean evenIfPaused) {
        if (cancelled || run != thisRun || (status != Status.RUNNING && !evenIfPaused)) return false;
        PRDownloader.REQUESTS.remove(id);
        return true;
    }

    /** Opens the file for this run only, so a superseded run cannot truncate it. */
    private synchronized OutputStream open(int thisRun, boolean append) throws IOException {
        return current(thisRun) ? new FileOutputStream(file, append) : null;
    }

    private void transfer(int thisRun, boolean resuming) {
        HttpURLConnection connection = null;
        try {
            long done = resuming && file.exists() ? file.length() : 0;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            if (code != HttpURLConnection.HTTP_PARTIAL) done = 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            file.getParentFile().mkdirs();
            // This stub writes straight into the target file, unlike PRDownloader, which writes to
            // a ".temp" file and renames it only when the download completes.
            try (InputStream in = connection.getInputStream(); OutputStream out = open(thisRun, done > 0)) {
                if (out == null) return;
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    synchronized (this) {
                        if (!current(thisRun)) return;
                        out.write(buffer, 0, n);
                    }
                    done += n;
                    Progress progress = new Progress(done, total);
                    post(() -> onProgressListener.onProgress(progress));
                }
            }
            // Every byte is on disk: the download is complete even if a pause came in meanwhile.
            if (end(thisRun, true)) post(onDownloadListener::onDownloadComplete);
        } catch (IOException e) {
            // The error carries no details in this stub, unlike PRDownloader's Error, which tells
            // whether it was a server error or a connection error.
            if (end(thisRun, false)) post(() -> onDownloadListener.onError(new Error()));
        } finally {
            if (connection != null) connection.disconnect();
            synchronized (this) {
                if (cancelled) file.delete();
            }
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
