/*
 * Runs one download job for a stored DownloadModel: it copies the model's title, type and URL,
 * posts a low-priority progress notification, then resolves the real file URL on a background
 * thread and hands it to PRDownloader. Resolution takes one of three paths: scraping a download
 * button from a special-cased host family and reading its redirect, sending the fetched page to a
 * remote parser that returns the direct link, or using the URL as it is. Every download event goes
 * through publishProgress onto the UI thread, where RealmHelper updates the stored record,
 * progress is broadcast and failed transfers are retried. Failures while resolving the link start
 * a fresh task that carries a raised counter, while failed file transfers are retried according to
 * the model's fail count.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.activity.DownloadActivity;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownloadServiceTask {

    /**
     * Set by ShowNotification and read by onPostMethod to replace the progress notification once
     * the file reaches 100 percent.
     */
    NotificationManager notificationManager;
    /**
     * Counts progress messages since the last broadcast; publishProgress resets it to 0 each time
     * it reaches 50.
     */
    int progressEvents = 0;
    private String c_filename;
    private String c_filetype;
    private String c_url;
    /**
     * Filled from the scrape response's headers, plus a "url" entry holding the page URL, so
     * processGetBOkURL can tell which domain served the page.
     */
    Map<String, String> bok_headers = Collections.emptyMap();
    /**
     * Shared by ShowNotification and onPostMethod, so the completed state reuses the same title,
     * icon and content intent.
     */
    private NotificationCompat.Builder mBuilder;
    /**
     * Link-resolution failure count carried from task to task through setFailedDownload; it starts
     * at 0 in a fresh task.
     */
    int failed_download = 0;
    /**
     * Last percentage parsed from a progress message; reaching 100 or more triggers completion
     * handling.
     */
    int currentProgress = 0;
    Context context;
    /**
     * When non-null, parseUrl adds an extra "methoddaily" form field to its request.
     */
    String methoddaily = null;
    DownloadModel downloadModel;

    /**
     * Stores only the context and model; nothing is read from the model until execute calls
     * preExecute.
     */
    public DownloadServiceTask(Context context, DownloadModel downloadModel) {
        this.downloadModel = downloadModel;
        this.context = context;
    }

    /**
     * Lets a retry task continue the resolution-failure count of the task that created it, so the
     * limit of 4 in processFailedDownload applies across the whole retry chain.
     */
    public void setFailedDownload(int failedDownload) {
        this.failed_download = failedDownload;
    }

    /**
     * Must be called before execute for the flag to reach the parse request built in parseUrl.
     */
    public void setMethodDaily() {
        this.methoddaily = "methoddaily";
    }

    /**
     * Cancels the notification posted under the model id cast to int, the same id ShowNotification
     * and onPostMethod use.
     */
    private void removeNotification() {
        NotificationManager notificationMng = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationMng) {
            notificationMng.cancel((int) downloadModel.getId());
        }
    }

    /**
     * Entry point: preExecute runs on the caller's thread, so the notification appears at once,
     * then link resolution runs on a separate worker thread.
     */
    public void execute() {
        preExecute(downloadModel);

        // A new single-thread executor is made per call; shutdown right after submitting lets the
        // one queued task finish and then ends the thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        try {
            // Work must leave the calling thread because fetchActualLink may make blocking
            // file-system calls and starts network work.
            executor.execute(() -> {
                runOnBackGround();
            });
            executor.shutdown();

        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_DOWNLOAD_FAILED_RESPONSE",downloadModel.toString());
            e.printStackTrace();
        }
    }

    /**
     * Uses c_url, which is only set by preExecute, so this must run after execute's first step.
     */
    private void runOnBackGround() {
        fetchActualLink(this.c_url);
    }



    /**
     * Picks a resolution route by looking for fixed substrings in the URL; any exception thrown
     * here, such as a null title, counts as a resolution failure.
     */
    public void fetchActualLink(final String path_url) {

        // A partial wake lock keeps the CPU running while the screen is off so resolution and the
        // download can proceed.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = null;
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    getClass().getName());
        }
        if (wakeLock != null) {
            // The timed acquire releases the lock by itself after 10 minutes (600000 ms).
            wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
        }

        try {
            String appDir = StaticUtils.getAppDirectoryPath(context);
            // The target name is the trimmed title plus the type as extension, for example title "
            // Notes " and type "pdf" give "Notes.pdf".
            String fileName = c_filename.trim() + "." + c_filetype;
            // Built by plain concatenation, so it only matches the real target when the app
            // directory path ends with a separator.
            File old_file = new File(appDir + fileName);
            // Both forms of the path are checked so a title holding ".." or separators cannot
            // place or delete a file outside the app directory; such a name is treated as a
            // failure.
            if (!isInsideDirectory(appDir, old_file) || !isInsideDirectory(appDir, new File(appDir, fileName))) {
                throw new IllegalArgumentException("Invalid file name");
            }
            // Removes a leftover file of the same name so the new download starts from an empty
            // file.
            if (old_file.exists()) {
                old_file.delete();
            }

            // First route: the special-cased host family, whose page must be scraped for a
            // download button.
            if (path_url.contains("b-ok")) {
                getb_okUrl(path_url);
            } else if (path_url.contains(StaticUtils.getMatchUrl(context))) {
                getActualUrl(path_url, StaticUtils.getMatchUrl(context));
            } else {
                // Third route: the URL is downloaded directly and also used as its own Referer.
                processDownloadFile(path_url, path_url);
            }
        } catch (Exception ex) {
            // Any failure here goes to processFailedDownload, which may start a new task for the
            // same model.
            ex.printStackTrace();
            processFailedDownload();
        }
    }

    /**
     * Fetches the page with a desktop browser User-Agent, then passes its HTML to parseUrl; a
     * network error counts as a resolution failure.
     */
    private void getActualUrl(final String url, final String method) {
        // Instantiate the RequestQueue.
        RequestQueue queue = Volley.newRequestQueue(context);
        // Volley delivers the listener callbacks on the main thread, so parseUrl and later steps
        // start from there.
        StringRequest sr = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Each request gets its own queue, stopped in both callbacks so its worker
                        // threads do not outlive the single request.
                        queue.stop();
                        parseUrl(url, response, method);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                processFailedDownload();
            }
        }) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.108 Safari/537.36");
                return headers;
            }
        };
        // Add the request to the RequestQueue.
        queue.add(sr);
        // Sets a 20 second timeout per attempt, keeping Volley's default retry count and backoff
        // multiplier.
        sr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Sends the fetched page, the match string and the original URL as form fields to the parse
     * endpoint, whose response body is taken as the direct file URL.
     */
    private void parseUrl(final String url, final String response, final String method) {
        try {
            // Instantiate the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(context);
            // The endpoint's reply body is used as the download URL as is; a null body starts no
            // download.
            StringRequest sr = new StringRequest(Request.Method.POST, "https://library.example/parseUrlDataNew.php",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response1) {
                            queue.stop();
                            if (response1 != null) {
                                // The original page URL becomes the Referer for the file request.
                                processDownloadFile(response1, url);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                    // Only this error path reports to the logging helper before counting the
                    // failure.
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+error.getLocalizedMessage());
                    processFailedDownload();
                }
            }) {
                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.108 Safari/537.36");
                    return headers;
                }

                // Volley form-encodes this map into the POST body.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    HashMap<String, String> data = new HashMap<>();
                    // The whole HTML of the first request is sent under "data", so the request
                    // size grows with the page.
                    data.put("data", response);
                    data.put("method", method);
                    if (methoddaily != null)
                        data.put("methoddaily", method);
                    data.put("url", url);
                    return data;
                }
            };
            // Add the request to the RequestQueue.
            queue.add(sr);
            sr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Fetches a page from the special-cased host family with browser-like headers and captures the
     * response headers before handing the HTML to processGetBOkURL.
     */
    private void getb_okUrl(final String url) {
        try {

            // Instantiate the RequestQueue.
            RequestQueue queue = Volley.newRequestQueue(context);
            // Response and error callbacks both stop the per-request queue; only the error
            // callback counts a failure directly.
            StringRequest sr = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            queue.stop();
                            processGetBOkURL(url, response);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    queue.stop();
                    processFailedDownload();
                }
            }) {

                /**
                 * Passing some request headers
                 */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("authority", "b-ok.global");
                    headers.put("Upgrade-Insecure-Requests", "1");
                    headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.108 Safari/537.36");
                    headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
                    headers.put("Referer", url);
                    headers.put("Origin", "https://b-ok.global");
                    return headers;
                }

                // Runs on Volley's network thread before onResponse is delivered, so bok_headers
                // is filled by the time processGetBOkURL reads it.
                @Override
                protected Response<String> parseNetworkResponse(NetworkResponse response) {
                    // The response's own header map is reused and gets an extra "url" entry
                    // holding the requested page URL.
                    bok_headers = response.headers;
                    if (bok_headers == null) {
                        bok_headers = new HashMap<>();
                    }
                    bok_headers.put("url", url);
                    return super.parseNetworkResponse(response);
                }
            };
            // Add the request to the RequestQueue.
            queue.add(sr);
            sr.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(20), DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the first element with class "dlButton", builds an absolute link on the domain that
     * served the page and probes it for a redirect target, which becomes the file URL.
     */
    private void processGetBOkURL(String url, String response) {
        try {
            String domain = "b-ok.global";
            // A null body or the literal text "failed" counts as a resolution failure.
            if (response == null) {
                processFailedDownload();
            } else {
                if (response.equalsIgnoreCase("failed")) {
                    processFailedDownload();
                } else {
                    // Jsoup parses the HTML so the download button can be found by its CSS class.
                    Document doc = Jsoup.parse(response);
                    // With no match, buttons.get(0) below throws, and the outer catch counts that
                    // as a failure.
                    Elements buttons = doc.getElementsByClass("dlButton");
                    if (buttons == null) {
                        processFailedDownload();
                    } else {
                        String downloadUrl;
                        if (bok_headers != null) {
                            if (bok_headers.get("url") != null) {
                                // Checks run in a fixed order and the first substring found wins;
                                // an unmatched page URL falls back to the ".cc" domain.
                                if (Objects.requireNonNull(bok_headers.get("url")).contains("b-ok.asia")) {
                                    domain = "b-ok.asia";
                                    downloadUrl = "https://b-ok.asia" + buttons.get(0).attr("href");
                                } else if (Objects.requireNonNull(bok_headers.get("url")).contains("b-ok.africa")) {
                                    domain = "b-ok.africa";
                                    downloadUrl = "https://b-ok.africa" + buttons.get(0).attr("href");
                                } else if (Objects.requireNonNull(bok_headers.get("url")).contains("b-ok.lat")) {
                                    domain = "b-ok.lat";
                                    downloadUrl = "https://b-ok.lat" + buttons.get(0).attr("href");
                                } else if (Objects.requireNonNull(bok_headers.get("url")).contains("b-ok.global")) {
                                    domain = "b-ok.global";
                                    downloadUrl = "https://b-ok.global" + buttons.get(0).attr("href");
                                } else if (Objects.requireNonNull(bok_headers.get("url")).contains("b-ok.cc")) {
                                    domain = "b-ok.cc";
                                    downloadUrl = "https://b-ok.cc" + buttons.get(0).attr("href");
                                } else {
                                    domain = "b-ok.cc";
                                    downloadUrl = "https://b-ok.cc" + buttons.get(0).attr("href");
                                }
                            } else {
                                // Without a stored URL the link is built on the ".global" domain
                                // while the Authority header uses ".cc".
                                domain = "b-ok.cc";
                                downloadUrl = "https://b-ok.global" + buttons.get(0).attr("href");
                            }
                        } else {
                            domain = "b-ok.cc";
                            downloadUrl = "https://b-ok.cc" + buttons.get(0).attr("href");
                        }
                        String finalUrl = downloadUrl;
                        String finalDomain = domain;
                        try {
                            // HttpURLConnection blocks, and Android rejects network calls on the
                            // main thread where this callback runs, so the probe gets its own
                            // thread.
                            new Thread(() -> {
                                try {
                                    URL buttonUrl = new URL(finalUrl);
                                    HttpURLConnection conn = (HttpURLConnection) buttonUrl.openConnection();
                                    // Redirects must not be followed so the Location header of the
                                    // first response stays readable.
                                    conn.setInstanceFollowRedirects(false);
                                    conn.addRequestProperty("Authority", finalDomain);
                                    conn.addRequestProperty("Upgrade-Insecure-Requests", "1");
                                    conn.addRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.108 Safari/537.36");
                                    conn.addRequestProperty("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
                                    conn.addRequestProperty("Referer", url);
                                    conn.addRequestProperty("Accept-Encoding", "gzip, deflate");
                                    conn.addRequestProperty("Accept-Language", "en-US,en;q=0.9,mt;q=0.8,hi;q=0.7");
                                    // Reading a header field opens the connection and sends the
                                    // request; only the headers are used before disconnecting.
                                    String location = conn.getHeaderField("Location");
                                    conn.disconnect();
                                    // A missing Location counts as a failure; the call after it
                                    // then passes null, which processDownloadFile ignores.
                                    if (location == null) {
                                        processFailedDownload();
                                    }
                                    // The redirect target is the actual file URL.
                                    processBOKDownload(location);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    processFailedDownload();
                                }
                            }).start();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                            processFailedDownload();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            processFailedDownload();
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+ex.getLocalizedMessage());
        }
    }

    /**
     * Downloads the redirect target with the original page URL from c_url as Referer.
     */
    private void processBOKDownload(String url) {

        processDownloadFile(url, c_url);

    }

    /**
     * Starts the PRDownloader transfer into the app directory under the title-based name; a null
     * url does nothing, and a name that resolves outside the directory stops here without any
     * message.
     */
    private void processDownloadFile(String url, String refer) {
        if (url != null) {

            String dirPath = StaticUtils.getAppDirectoryPath(context);
            // Same containment check as fetchActualLink, repeated because retries from
            // publishProgress call this method directly.
            if (!isInsideDirectory(dirPath, new File(dirPath, c_filename.trim() + "." + c_filetype))) {
                return;
            }
            // Holds the latest byte count so the completion message can report the final size,
            // since onDownloadComplete itself gets no progress data.
            AtomicLong lastBytes = new AtomicLong();
            // The returned id is later stored on the model through the "file_download_id" message.
            int downloadId = PRDownloader.download(url, dirPath, c_filename.trim() + "." + c_filetype)
                    .setHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.97 Safari/537.36")
                    .setHeader("Referer", refer)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            Log.d("Download", "Started");
                            publishProgress(0, new String[]{"start_download"});
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            Log.d("Download", "Pause");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            Log.d("Download", "Cancel");
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            lastBytes.set(progress.currentBytes);
                            // Percentage is bytes done times 100 over total bytes, for example
                            // 512000 of 1024000 gives 50.
                            int progressPercent = (int) (progress.currentBytes * 100 / progress.totalBytes);

                            // A total of -1 means the size is unknown, so 0 percent is sent with
                            // the raw byte count.
                            if (progress.totalBytes == -1) {
                                sendDataToActivtiy(new String[]{"progress", "0", String.valueOf(progress.currentBytes)});
                            } else {
                                sendDataToActivtiy(new String[]{"progress", String.valueOf(progressPercent), String.valueOf(progress.currentBytes)});
                            }
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completion is reported as a 100 percent progress message, which
                            // drives onPostMethod in publishProgress.
                            sendDataToActivtiy(new String[]{"progress", "100", String.valueOf(lastBytes.get())});
                            Log.d("Download", "Completed");
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            Log.d("Download", "Error");
                            // Sends the URL and Referer along so publishProgress can retry the
                            // same transfer.
                            publishProgress(0, new String[]{"failed_download", url, refer});
                        }
                    });

            // Sent right after start so the stored record is linked to this PRDownloader id.
            publishProgress(0, new String[]{"file_download_id", String.valueOf(downloadId)});

        }
    }

    /**
     * Routes a progress message through publishProgress; every message has the form {kind,
     * percent, bytes}.
     */
    private void sendDataToActivtiy(String[] values) {
        publishProgress(0, values);
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, for example
     * "/files/../x.pdf" under "/files" resolves to "/x.pdf" and is rejected.
     */
    private boolean isInsideDirectory(String dirPath, File target) {
        try {
            String basePath = new File(dirPath).getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // The trailing separator keeps a sibling such as "/files2/x.pdf" from matching base
            // "/files"; an I/O error is treated as outside.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return targetPath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Handles every task message on the UI thread, dispatching on values[0]; the context must be
     * an Activity, or the cast fails, the exception is caught and that message is dropped.
     */
    private void publishProgress(int progress, String[] values) {
        try {

            ((Activity) context).runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // The second element holds the PRDownloader id as text.
                            if (values[0].equalsIgnoreCase("file_download_id")) {
                                RealmHelper.setToken(downloadModel, Integer.parseInt(values[1]));

                            } else if (values[0].equalsIgnoreCase("start_download")) {
                                RealmHelper.startedDownload(downloadModel);

                            } else if (values[0].equalsIgnoreCase("failed_download")) {
                                // Fail count 0 or 1 retries the same URL in this task, 2 or 3
                                // rebuilds the whole task from the model, and 4 or more marks the
                                // download failed; each retry raises the count first.
                                int failedTimes = downloadModel.getFailTimes();
                                String url = values[1];
                                if (failedTimes == 0) {
                                    downloadModel.setFailTimes(failedTimes + 1);
                                    processDownloadFile(url, values[2]);
                                } else if (failedTimes == 1) {
                                    downloadModel.setFailTimes(failedTimes + 1);
                                    processDownloadFile(url, values[2]);
                                } else if (failedTimes > 1 && failedTimes < 4) {
                                    downloadModel.setFailTimes(failedTimes + 1);
                                    removeNotification();
                                    new DownloadServiceTask(context, downloadModel).execute();
                                } else {
                                    // Reached once four retries have failed, the fifth failure
                                    // overall.
                                    RealmHelper.updateDownloadingFailed(downloadModel);
                                }
                            } else {
                                // Any other kind is a progress message whose values[1] is the
                                // percent and values[2] the byte count as text.
                                if (mBuilder != null)
                                    mBuilder.setOngoing(true);
                                Log.d("progress", values[1]);
                                currentProgress = Integer.parseInt(values[1]);

                                //updating the realm
                                RealmHelper.updateFileSize(downloadModel, values[2], Integer.parseInt(values[1]));

                                // Broadcast an update every 50 progress events
                                progressEvents++;
                                // Broadcasts only every 50th event to keep the number of
                                // broadcasts down; receivers need the permission held in
                                // StaticUtils.BROADCAST_PERMISSION.
                                if (progressEvents == 50) {
                                    progressEvents = 0;
                                    if (values[2] != null) {
                                        Intent intent = new Intent().setAction("bcNewMessageUpdate");
                                        intent.putExtra("id", String.valueOf(downloadModel.getId()));
                                        intent.putExtra("size", values[2]);
                                        intent.putExtra("progress", values[1]);
                                        context.sendBroadcast(intent, StaticUtils.BROADCAST_PERMISSION);
                                    }
                                }

                                // Completion always broadcasts as well, so receivers get the final
                                // state even between 50-event marks.
                                if (currentProgress >= 100) {
                                    onPostMethod();

                                    Intent intent = new Intent().setAction("bcNewMessageUpdate");
                                    intent.putExtra("id", String.valueOf(downloadModel.getId()));
                                    intent.putExtra("size", values[2]);
                                    intent.putExtra("progress", values[1]);
                                    context.sendBroadcast(intent, StaticUtils.BROADCAST_PERMISSION);
                                }
                            }
                        }
                    });

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Turns the ongoing notification into a finished one, except for "zip" downloads, then marks
     * the record complete.
     */
    private void onPostMethod() {
        // For "zip" the notification is left unchanged here.
        if (mBuilder != null && !downloadModel.getTypes().equalsIgnoreCase("zip")) {
            mBuilder.setOngoing(false);
            mBuilder.setContentText("Download completed")
                    .setProgress(100, 100, false);
        }

        if (notificationManager != null && !downloadModel.getTypes().equalsIgnoreCase("zip")) {
            notificationManager.notify((int) downloadModel.getId(), mBuilder.build());
        }
        // The record is marked complete whatever the file type.
        UpdateDownload();

    }

    private void UpdateDownload() {
        RealmHelper.updateDownloadComplete(downloadModel);
    }

    /**
     * This counter is separate from the model's fail times. It covers failures while resolving the
     * link: each failure starts a new task that carries the incremented count, and once 4 is
     * reached the download is marked as failed.
     */
    private void processFailedDownload() {
        try {
            // For example, a task created with count 3 raises it to 4 and marks the download
            // failed instead of starting another task.
            failed_download++;
            if (failed_download < 4) {
                DownloadServiceTask downloadServiceTask = new DownloadServiceTask(context, downloadModel);
                downloadServiceTask.setFailedDownload(failed_download);
                downloadServiceTask.execute();
            } else {
                RealmHelper.updateDownloadingFailed(downloadModel);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies title, type and URL into fields before any worker runs, so later steps read the
     * values from this point; exceptions are only logged.
     */
    private void preExecute(DownloadModel model) {
        try {
            this.c_filename = model.getTitle();
            this.c_filetype = model.getTypes();
            this.c_url = model.getUrl();

            ShowNotification();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates the low-importance silent channel where supported and posts an indeterminate ongoing
     * notification keyed by the model id that opens DownloadActivity.
     */
    public void ShowNotification() {
        try {
            String channel_name = "ebook_channel_name";
            String channel_id = "ebook_channel_id";
            Intent intent = new Intent(context, DownloadActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent pendingIntent = null;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_MUTABLE is
            // added there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The IMPORTANCE constants only apply from API 24; channels, where importance is
            // actually used, exist from API 26.
            int importance = NotificationManager.IMPORTANCE_NONE;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                importance = NotificationManager.IMPORTANCE_LOW;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(channel_id, channel_name, importance);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The channel id is passed on every version; older versions ignore it.
            mBuilder = new NotificationCompat.Builder(context, channel_id);
            // The shown title removes hyphens, with a double hyphen becoming a space, for example
            // "My--Book-1" shows as "My Book1".
            mBuilder.setContentTitle(downloadModel.getTitle().replaceAll("--", " ").replaceAll("-", ""))
                    .setContentText("Download in progress")
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.ic_stat_ebook)
                    .setPriority(NotificationCompat.PRIORITY_LOW);
            mBuilder.setOngoing(true);
            mBuilder.setAutoCancel(true);
            // Zero max with the indeterminate flag shows a moving bar until completion sets it to
            // 100 of 100.
            mBuilder.setProgress(0, 0, true);
            // Posting again under the same id later replaces this notification rather than adding
            // another.
            notificationManager.notify((int) downloadModel.getId(), mBuilder.build());
        } catch (Exception ex) {
            ex.printStackTrace();
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+ex.getLocalizedMessage());

        }

    }


}
