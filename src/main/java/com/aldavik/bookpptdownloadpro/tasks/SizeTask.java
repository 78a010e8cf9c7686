/*
 * Looks up the download size of each entry in a result list on a background thread and shows only
 * the entries that get one. execute shows the progress bar, runs doInBackground on a single-thread
 * executor and then posts onPostExecute to the main looper one second later. Each entry is
 * requested and its Content-Length read; values under 1000 are re-checked with a HEAD request.
 * Entries left without a size, or whose request throws, are reported by a "bcNewMessage" broadcast
 * with their index and the page token. Sized entries reach the adapter only through
 * publishProgress.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.activity.OldSearchBooksActivtiy;
import com.aldavik.bookpptdownloadpro.adapter.SlowAdapters;
import com.aldavik.bookpptdownloadpro.models.DataModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

public class SizeTask {

    List<DataModel> dataModelList;
    Context context;
    ListView listView;
    SlowAdapters arrayAdapter;
    /**
     * Sent unchanged, as a decimal string under the "hit" extra, with every failure broadcast.
     */
    long pageToken;
    String failedPosition = null;
    /**
     * Changed only inside main-looper posts, so the adapter and onPostExecute see it on the UI
     * thread.
     */
    List<DataModel> sizedData = new ArrayList<>();
    ProgressBar progressBar;

    /**
     * Entries sized and published so far in this run, reset at its start; it is also the pos sent
     * for a failure. Failed entries never raise it, so pos equals the entry's index once earlier
     * reported entries are removed: with A sized and B and C failing, B and C are both sent with
     * pos 1.
     */
    private int count;

    public SizeTask(List<DataModel> dataModels,
                    ListView listView, Context context, long pageToken,
                    ProgressBar loadingProgress) {
        // Copies the list so later changes to the caller's list don't alter the loop, but the
        // DataModel objects are shared, so setFileSizes writes into the caller's objects too.
        this.dataModelList = new ArrayList<>(dataModels);
        this.listView = listView;
        this.context = context;
        // The adapter is bound to sizedData, which starts empty and fills only as sizes are
        // published.
        arrayAdapter = new SlowAdapters(context, sizedData);
        this.listView.setAdapter(arrayAdapter);
        this.pageToken = pageToken;
        this.progressBar = loadingProgress;
    }


    /**
     * Called from the executor thread, so the Handler is bound to the main Looper to touch the
     * adapter there. Only progress[0] is used, and each row waits 1000 ms from its own call, so
     * rows keep publish order.
     */
    protected void publishProgress(DataModel... progress) {

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (null != progressBar) {
                progressBar.setVisibility(View.VISIBLE);
            }
            sizedData.add(progress[0]);
            arrayAdapter.notifyDataSetChanged();
        }, 1000);
    }


    /**
     * Runs once the background work is done and the rows it published have been added.
     */
    protected void onPostExecute() {
        if (null != progressBar) {
            progressBar.setVisibility(View.GONE);
        }
        if (sizedData == null) {
            // Requires context to be an Activity, or this cast throws; isFinishing keeps toasts
            // off a screen that is closing.
            if (!((Activity) context).isFinishing()) {
                StaticUtils.ShowToast(context, context.getString(R.string.no_book_found_or_try_reconnect_interner));
            }
        } else if (sizedData.size() == 0) {
            if (!((Activity) context).isFinishing()) {
                StaticUtils.ShowToast(context, context.getString(R.string.no_book_found_or_try_reconnect_interner));
            }
        }
        // count stays 0 when no entry got a size, so an empty run shows both the no-book and the
        // try-next-page toasts.
        if (count == 0) {
            if (!((Activity) context).isFinishing()) {
                StaticUtils.ShowToast(context, context.getString(R.string.try_next_page));
            }
        }
    }

    /**
     * Must be called on the UI thread, since onPreExecute changes the progress bar directly.
     */
    public void execute() {
        onPreExecute();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            doInBackground();
            // Posted after doInBackground with the rows' delay, so it runs after the last row is added.
            mainHandler.postDelayed(() -> {
                onPostExecute();
            }, 1000);
        });
        // shutdown does not stop the submitted task; it lets the single thread end once the task
        // finishes.
        executor.shutdown();


    }

    protected void onPreExecute() {
        if (null != progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * volatile so the executor thread sees cancel's write. It is read only after an entry is
     * counted, so failing entries keep going until the next success, and rows already posted and
     * onPostExecute still run.
     */
    private volatile boolean isCancelled = false;

    public void cancel() {
        isCancelled = true;
    }

    /**
     * Returns the HEAD response's Content-Length, -1 for a bad URL or an I/O failure, or 0 on a
     * ClassCastException; doInBackground treats 0 and -1 as no size.
     */
    private int tryGetFileSize(String stringUrl){
        URL url;
        try {
            url = new URL(stringUrl);
        }  catch (MalformedURLException e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
            System.out.print("ok invalid");
            e.printStackTrace();
            return -1;
        }

        HttpURLConnection conn = null;
        try {
            try {
                // The scheme is picked by the URL's start, so only https URLs take this branch.
                if (stringUrl.startsWith("https")) {
                    conn = (HttpsURLConnection) url.openConnection();
                    // Asks for an uncompressed response so Content-Length is the raw byte count,
                    // not an encoded one.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setRequestMethod("HEAD");
                    // Opening the stream sends the request and reads the headers; the empty HEAD
                    // body is closed at once.
                    conn.getInputStream().close();
                    // getContentLength itself gives -1 when the header is missing or too large for
                    // an int.
                    int size = conn.getContentLength();
                    conn.disconnect();
                    return size;
                }
                else {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    conn.setRequestMethod("HEAD");
                    conn.getInputStream().close();
                    int size = conn.getContentLength();
                    conn.disconnect();
                    return size;
                }
            } catch (ClassCastException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                return 0;
            }
        } catch (IOException e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
            return -1;
        } finally {
            // Runs on every return, including after an IOException, so the connection is released
            // when the request fails partway.
            if (conn != null) conn.disconnect();
        }
    }


    private void doInBackground() {
        if(dataModelList != null) {
            Boolean isPublish = false;
            count = 0;
            for (DataModel dataModel : dataModelList) {
                URL url = null;
                try {
                    url = new URL(dataModel.url.replaceAll(" ", "%20"));
                } catch (MalformedURLException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                    e.printStackTrace();
                    continue;
                }
                URLConnection conn = null;

                try {
                    conn = url.openConnection();
                    conn.getURL();
                } catch (IOException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                    e.printStackTrace();
                }
                if (conn != null) {
                    try {
                        conn.connect();
                        conn.getHeaderFields();
                        int contentLength = conn.getContentLength();
                        // Small or missing lengths are re-checked with a HEAD request
                        if (contentLength<1000){

                            // A header of 512, or -1 when it is missing, lands here; a HEAD answer
                            // of 512 is then kept as the size, while 0 or -1 sends the failure
                            // broadcast.
                            int headSize=tryGetFileSize(dataModel.url.replaceAll(" ", "%20"));
                            // Entries with no usable size are not shown; their index and the page
                            // token are broadcast instead.
                            if (headSize == 0 || headSize == -1) {
                                failedPosition = String.valueOf(count);
                                Intent intent = new Intent().setAction("bcNewMessage");
                                intent.putExtra("pos", failedPosition);
                                intent.putExtra("hit", String.valueOf(pageToken));
                                context.sendBroadcast(intent, StaticUtils.BROADCAST_PERMISSION);
                                continue;
                            } else {
                                dataModel.setFileSizes(OldSearchBooksActivtiy.getStringSizeLengthFile(headSize));
                                isPublish = true;
                            }
                        }else {

                            isPublish = true;
                            failedPosition = null;

                            String sizeInMB = OldSearchBooksActivtiy.getStringSizeLengthFile(conn.getContentLength());
                            dataModel.setFileSizes(sizeInMB);
                        }
                        if (isPublish) {
                            publishProgress(dataModel);
                        }
                        count++;
                        if (isCancelled) break;

                    } catch (IOException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE",""+e.getLocalizedMessage());
                        e.printStackTrace();
                        // An entry whose site cannot be reached is dropped from the caller's list
                        // like one with no size.
                        context.sendBroadcast(new Intent().setAction("bcNewMessage").putExtra("pos", String.valueOf(count)).putExtra("hit", String.valueOf(pageToken)), StaticUtils.BROADCAST_PERMISSION);
                    } finally {
                        // The finally also runs on the continue after a failure broadcast, so
                        // every HTTP(S) connection opened here is disconnected.
                        if (conn instanceof HttpURLConnection) ((HttpURLConnection) conn).disconnect();
                    }
                }

            }
        }
    }
}
