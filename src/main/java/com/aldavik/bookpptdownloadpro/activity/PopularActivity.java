/*
 * Shows a list of books fetched page by page, either from the popular listing or from a search,
 * and lets the user check a book's file size and queue its download. onCreate loads page 1. The
 * prev and next buttons and the search dialog change page, is_search, search_text and url, then
 * hand each request to NetworkRequestLoader. Its callbacks parse the JSON array and replace the
 * adapter's contents in place. Tapping a book shows the progress dialog and calls ShowSizeDialog,
 * which runs FileSize on a background thread. The size result fills the bottom sheet, whose
 * download button stores a DownloadModel through RealmHelper and starts DownloadServiceTask.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.adapter.PopularAdapter;
import com.aldavik.bookpptdownloadpro.autocomplete.LocationAdapter;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.listener.PopularAdapterClickListener;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.models.PopularModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.aldavik.bookpptdownloadpro.utils.WrapContentLinearLayoutManager;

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

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;

/**
 * Serves as its own adapter click listener and network listener, so list taps arrive in onClick
 * and request results arrive in onCompletedLoading or onErrorLoading.
 */
public class PopularActivity extends AppBaseActitivty implements PopularAdapterClickListener, NetworkRequestListener {

    /**
     * Backing list shared with popularAdapter; each successful load clears and refills it in
     * place, so the adapter keeps the same reference.
     */
    private final List<Object> popularModels = new ArrayList<>();
    private PopularAdapter popularAdapter;
    private Button prev;
    private BottomSheetDialog bottomSheet;
    private View sheetView;
    private ProgressBar progress;
    /**
     * Current 1-based page number; prev keeps it at 1 or above, and a new search resets it to 1.
     */
    private int page = 1;
    /**
     * Once true, showData builds search URLs from search_text instead of using the popular
     * listing; nothing in this class sets it back to false.
     */
    private boolean is_search = false;
    /**
     * Holds the query already URI-encoded, so showData can append it to the path without encoding
     * it again.
     */
    private String search_text = "";
    private TextView d_size;
    private ProgressDialog progressDialog;
    /**
     * Counts page changes since the last interstitial ad; showData cycles it through 0, 1 and 2.
     */
    int loadtime=0;
    /**
     * Last requested URL; onCreate and SearchBox use it for their first request, and showData
     * overwrites it only for search pages.
     */
    private String url;
    /**
     * Static, so all instances of this activity share it; ShowSizeDialog sets it to true when a
     * size check starts.
     */
    static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popular);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        setTitle(getString(R.string.popular_ebook));
        StaticUtils.AppIntitalize(PopularActivity.this);

        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", PopularActivity.this.getClass().getSimpleName());

        prev = findViewById(R.id.prev);
        Button next = findViewById(R.id.next);
        progress = findViewById(R.id.progresss);
        RecyclerView ebooks = findViewById(R.id.newbooks);
        // Page 1 of the popular listing, formed by appending the page number to
        // StaticUtils.popular_url.
        url = StaticUtils.popular_url+"1";

        bottomSheet = new BottomSheetDialog(PopularActivity.this);
        // The sheet view is inflated once and reused for every book; ShowSizeDialog detaches it
        // from any old parent before setting it again.
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog, null);

        progressDialog = new ProgressDialog(PopularActivity.this);
        progressDialog.setMessage(getString(R.string.please_wait));
        // Not cancelable, so the user waits until FileSize.onPostExecute dismisses it.
        progressDialog.setCancelable(false);

        popularAdapter = new PopularAdapter(PopularActivity.this, popularModels, PopularActivity.this);
        ebooks.setLayoutManager(new WrapContentLinearLayoutManager(2,RecyclerView.VERTICAL));
        ebooks.setAdapter(popularAdapter);
        popularAdapter.notifyDataSetChanged();
        // First load; the result arrives in onCompletedLoading, which fills popularModels.
        NetworkRequestLoader.LoadData(PopularActivity.this,url,null,this,Request.Method.GET,null,null);


        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page is held at 1 or above before it is loaded.
                page--;
                // Example: on page 2 a press gives page 1 and disables prev; on page 1 the clamp
                // keeps page at 1, so the same page is reloaded.
                if (page <= 1) {
                    prev.setEnabled(false);
                    prev.setBackgroundColor(Color.parseColor("#cfcece"));
                    page = 1;
                } else {
                    prev.setEnabled(true);
                    prev.setBackgroundColor(Color.parseColor("#009688"));
                }
                showData(page);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any increment leaves page at 2 or more, so this branch always enables prev.
                page++;
                // Example: a press while on page 2 requests page 3, after which prev is switched
                // to its enabled look.
                showData(page);
                if (page <= 1) {
                    prev.setEnabled(false);
                    prev.setBackgroundColor(Color.parseColor("#cfcece"));
                    page = 1;
                } else {
                    prev.setEnabled(true);
                    prev.setBackgroundColor(Color.parseColor("#009688"));
                }
            }
        });
    }

    /**
     * Opens a dialog with an autocomplete field; a non-empty query starts a search from page 1 and
     * switches later page changes to search mode.
     */
    public void SearchBox(){
        AlertDialog.Builder builder=new AlertDialog.Builder(PopularActivity.this);
        View v=getLayoutInflater().inflate(R.layout.search_box, null);
        builder.setView(v);
        final AutoCompleteTextView auto=v.findViewById(R.id.book_search);
        auto.setAdapter(new LocationAdapter(PopularActivity.this,R.layout.list_item_auto));
        Button searchButton=v.findViewById(R.id.dialog_search);
        final AlertDialog dialog=builder.show();

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty query only sets an error on the field and leaves the dialog open.
                if(auto.getText().toString().isEmpty()){
                    auto.setError(getString(R.string.please_enter_book));
                }
                else {
                    // The search text is encoded as a path segment (spaces become %20).
                    url = "https://ebooklibrary.example/searchp/pg/1/"+Uri.encode(auto.getText().toString());
                    dialog.dismiss();
                    // The title is the search prefix string, followed by the raw query and a
                    // closing quote.
                    setTitle(PopularActivity.this.getString(R.string.search)+auto.getText().toString()+"'");
                    search_text=Uri.encode(auto.getText().toString());
                    // Page numbering restarts at 1 for a new search.
                    page=1;
                    progress.setVisibility(View.VISIBLE);
                    NetworkRequestLoader.LoadData(PopularActivity.this, url,null, PopularActivity.this, Request.Method.GET, null, null);
                    // This flag is set after the request starts; the request does not read it, so
                    // only later prev and next presses use search URLs.
                    is_search=true;
                }
            }
        });
    }

    /**
     * Loads the given page of either the popular list or the current search. On every third call
     * the counter is reset to 0 and an interstitial ad is shown instead of incrementing. The page
     * load happens in every case.
     */
    private void showData(int page) {
        // Example: calls made with loadtime 0 and 1 just increment it, and the call with loadtime
        // 2 resets it and shows the ad.
        if(loadtime==2){
            loadtime=0;
            StaticUtils.showInterestialAds(PopularActivity.this);

        }
        else{
            loadtime++;
        }
        progress.setVisibility(View.VISIBLE);
        if(!is_search) {
            NetworkRequestLoader.LoadData(this,StaticUtils.popular_url+page,null,this,Request.Method.GET,null,null);
        }
        else{
            // The URL is the search base, the page number, a slash, then the encoded query; for
            // example, page 2 of "a b" ends in 2/a%20b.
            url = StaticUtils.popular_search_url_withoutno+page+"/"+search_text;
            NetworkRequestLoader.LoadData(this,url,null,this,Request.Method.GET,null,null);
        }
    }

    /**
     * Prepares the reused bottom sheet for one book, starts FileSize for urld, and wires the
     * cancel and download buttons; FileSize.onPostExecute shows the sheet later, once the size
     * text is ready.
     */
    public void ShowSizeDialog(final String urld,final String filename,final String type) {

        // A view can have only one parent, and adding one that already has a parent throws, so the
        // sheet view is detached before setContentView attaches it again.
        if (PopularActivity.this.sheetView.getParent() != null) {
            ((ViewGroup) PopularActivity.this.sheetView.getParent()).removeView(PopularActivity.this.sheetView);
        }
        PopularActivity.this.bottomSheet.setContentView(PopularActivity.this.sheetView);
        Button cnl = PopularActivity.this.sheetView.findViewById(R.id.cnl);
        Button dload = PopularActivity.this.sheetView.findViewById(R.id.dload);
        TextView title = PopularActivity.this.sheetView.findViewById(R.id.d_tt);
        TextView textView = PopularActivity.this.sheetView.findViewById(R.id.dss);
        // Kept in a field because FileSize.onPostExecute writes the size text into it.
        d_size = PopularActivity.this.sheetView.findViewById(R.id.dsize);
        String[] plots = filename.split(" ");
        // Every non-word character becomes a hyphen; for example, "My Book: 2" is shown as
        // "My-Book--2".
        title.setText(filename.replaceAll("\\W", "-"));
        FileSize fileSize = new FileSize();
        active = true;

        fileSize.execute(urld);
        cnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PopularActivity.this.bottomSheet != null && PopularActivity.this.bottomSheet.isShowing()) {
                    PopularActivity.this.bottomSheet.dismiss();
                }
            }
        });

        dload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.showInterestialAdsDirectOld(PopularActivity.this);
                // Stores the same hyphenated title with status "0"; createDownload saves the
                // record before the task receives it.
                DownloadModel download = createDownload(filename.replaceAll("\\W", "-") , urld , "0" , type );
                StaticUtils.ShowToast(PopularActivity.this,PopularActivity.this.getString(R.string.added_in_download_list));

                if (PopularActivity.this.bottomSheet != null && PopularActivity.this.bottomSheet.isShowing()) {
                    PopularActivity.this.bottomSheet.dismiss();
                }

                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", download.toString());
                new DownloadServiceTask(PopularActivity.this,download).execute();
            }
        });
    }

    /**
     * Builds a download record with size "0", not opened and no file path, stamped with the
     * current time, and returns whatever RealmHelper.AddItemInDownloadList returns for it.
     */
    private DownloadModel createDownload(String title,String url,String status ,String types) {
        DownloadModel download = new DownloadModel();
        download.setSizes("0");
        download.setOpen(false);
        download.setTitle(title);
        download.setUrl(url);
        download.setFile_path("");
        download.setStatus(status);
        download.setTimestamp(StaticUtils.getCurrentTime());
        download.setTypes(types);
        download = RealmHelper.AddItemInDownloadList(download);

        return download;
    }

    public void onStarted() {
        progress.setVisibility(View.VISIBLE);
    }

    public void onCompleted(List<PopularModel> models) {
        // The old size is read before clear, because notifyItemRangeRemoved needs the old count;
        // for example, 20 old and 15 new items give remove(0, 20) then insert(0, 15).
        int size = this.popularModels.size();
        this.popularModels.clear();
        this.popularModels.addAll(models);
        popularAdapter.notifyItemRangeRemoved(0, size);
        popularAdapter.notifyItemRangeInserted(0,models.size());
        progress.setVisibility(View.GONE);
    }

    public void onFailed(String reason) {
        StaticUtils.ShowToast(PopularActivity.this, reason);
        progress.setVisibility(View.GONE);
    }

    /**
     * A dialog still showing from an earlier tap is dismissed and shown again, then the size check
     * starts; onCreate creates progressDialog, so the null check passes.
     */
    @Override
    public void onClick(PopularModel model) {
        String url = model.getUrl();
        String type = model.getFtype();
        String title = model.getTitle();

        if (PopularActivity.this.progressDialog != null) {
            if (PopularActivity.this.progressDialog.isShowing()) {
                PopularActivity.this.progressDialog.dismiss();
            }
            PopularActivity.this.progressDialog.show();
            ShowSizeDialog(url, title, type);
        }
    }

    @Override
    public void onStartLoading() {
        this.onStarted();
    }

    /**
     * Expects a JSON array of objects with string fields id, title, url, ftype, hit and
     * created_at. An empty array or any parse error, including a missing key or a non-array body,
     * is reported as "No More Book" and leaves the current list unchanged.
     */
    @Override
    public void onCompletedLoading(String response, String tag) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + response);
        List<PopularModel> items = new ArrayList<>();

        try {
            JSONArray books = new JSONArray(response);
            if(books.length()==0){
                this.onFailed("No More Book");
            }
            else {
                for (int k = 0; k < books.length(); k++) {
                    items.add(new PopularModel(books.getJSONObject(k).getString("id"), books.getJSONObject(k).getString("title"),books.getJSONObject(k).getString("url"), books.getJSONObject(k).getString("ftype"), books.getJSONObject(k).getString("hit"), books.getJSONObject(k).getString("created_at")));
                }

                this.onCompleted(items);

            }
        } catch (JSONException e) {
            this.onFailed("No More Book");
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());

            e.printStackTrace();
        }
    }

    @Override
    public void onErrorLoading(String errMsg) {
        // Logs only the activity name; the message itself goes to onFailed, which shows a toast
        // and hides the progress bar.
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", PopularActivity.this.getClass().getSimpleName());

        this.onFailed(errMsg);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each check is a separate if, an item id matches at most one of them, and every selection
        // still reaches the superclass.
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            StaticUtils.shareText(PopularActivity.this,getString(R.string.ebook_downloader),getString(R.string.try_the_latest_app));

        }

        if (R.id.rate == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(this);
        }

        if (R.id.dl == item.getItemId()) {

            StaticUtils.ChangeActivity(PopularActivity.this, DownloadActivity.class, null);
        }

        if (R.id.notification == item.getItemId()) {
            StaticUtils.ChangeActivity(PopularActivity.this, NotificationActivity.class, null);
        }

        if(R.id.searchs == item.getItemId()) {
            SearchBox();
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up behaves like the Back button.
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    /**
     * Runs doInBackground on a fresh single-thread executor and then posts onPostExecute to the
     * main thread after a one-second delay. The executor is created for each call and is shut
     * down once its task is queued.
     */
    class FileSize {
        public FileSize() {
        }

        /**
         * Called from a click handler on the main thread, so onPreExecute shows the dialog
         * directly on that thread.
         */
        public void execute(String link) {
            this.onPreExecute();
            Handler mainHandler = new Handler(Looper.getMainLooper());
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                String result = doInBackground(link);
                mainHandler.postDelayed(() -> {
                    onPostExecute(result);
                }, 1000);
            });
            executor.shutdown();

        }

        /**
         * Returns a readable size string for the link, or the file_corrupted string when the URL
         * is malformed or no usable length is found; links containing "ebook-dl" skip the check
         * and return an empty string.
         */
        public String doInBackground(String link) {

            URL url = null;
            URLConnection con = null;
            String size = "";

            if (!link.contains("ebook-dl")) {

                try {
                    // Only spaces are escaped; for example, "a b.pdf" becomes "a%20b.pdf", and
                    // other characters pass through unchanged.
                    url = new URL(link.replaceAll(" " , "%20"));
                } catch (MalformedURLException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                    StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "325");

                    e.printStackTrace();
                    return PopularActivity.this.getString(R.string.file_corrupted);
                }
                try {
                    // Failures to open or connect are only logged here; execution continues to the
                    // length checks.
                    con = url.openConnection();
                    con.getURL();
                } catch (IOException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                    StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "335");

                    e.printStackTrace();
                }
                try {
                    con.connect();
                } catch (IOException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                    StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "342");

                    e.printStackTrace();
                }
                // An unknown or implausibly small length falls back to a HEAD request
                if (con.getContentLength() == 0) {
                    String p = PopularActivity.this.getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(link.replaceAll(" " , "%20"));
                    // Example: a header length of 0 with a HEAD length of 2048 yields the
                    // formatted 2048, while a HEAD result of 0 or -1 yields file_corrupted.
                    if (headSize != 0 && headSize != -1) {
                        // This issues a second HEAD request instead of reusing headSize.
                        size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" " , "%20")));

                    } else {
                        size = PopularActivity.this.getString(R.string.file_corrupted);

                    }
                } else if (con.getContentLength() == -1) {

                    String p = PopularActivity.this.getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(link.replaceAll(" " , "%20"));
                    if (headSize != 0 && headSize != -1) {
                        size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" " , "%20")));

                    } else {
                        size = PopularActivity.this.getString(R.string.file_corrupted);

                    }
                } else if (con.getContentLength() > 0 && con.getContentLength() < 10) {

                    String p = PopularActivity.this.getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(link.replaceAll(" " , "%20"));
                    if (headSize != 0 && headSize != -1) {
                        size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(link.replaceAll(" " , "%20")));

                    } else {
                        size = PopularActivity.this.getString(R.string.file_corrupted);

                    }

                } else {

                    // Lengths of 10 bytes or more are formatted directly, without a HEAD request.
                    size = DownloadAdapter.getStringSizeLengthFile(con.getContentLength());


                }
                // Only HTTP and HTTPS connections have disconnect; other URLConnection types are
                // left open.
                if (con instanceof HttpURLConnection) {
                    ((HttpURLConnection) con).disconnect();
                }

                return size;

            } else
                return "";
        }

        protected void onPreExecute() {
            progressDialog.show();
        }

        public String html2text(String html) {
            return Jsoup.parse(html).text();
        }

        /**
         * Sends a HEAD request and returns its Content-Length; returns -1 when the URL is
         * malformed, the request fails or the cast fails, and also when the server sends no
         * length.
         */
        private int tryGetFileSize(String link) {

            HttpURLConnection conn = null;
            try {
                URL url = new URL(link);
                // A URL whose scheme is https is cast to HttpsURLConnection. A failed cast is
                // caught below.
                conn = link.startsWith("https") ? (HttpsURLConnection) url.openConnection() : (HttpURLConnection) url.openConnection();
                // Requesting identity encoding stops HttpURLConnection from asking for gzip, which
                // can make it report -1 for a compressed body.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setRequestMethod("HEAD");
                // For HttpURLConnection, this sends the request and throws IOException on an error
                // status such as 404, which ends in the IOException branch.
                conn.getInputStream();
                return conn.getContentLength();
            } catch (MalformedURLException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                System.out.print("ok invalid");
                StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "479");

                e.printStackTrace();
                return -1;
            } catch (IOException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "496");

                return -1;
            } catch (ClassCastException e) {
                e.printStackTrace();
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "500");

                return -1;
            } finally {
                // Runs on every path, including the early returns from the catch blocks.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }

        /**
         * Runs on the main thread one second after the background work; it writes the size,
         * dismisses the progress dialog, and shows the bottom sheet only while the activity is not
         * finishing.
         */
        protected void onPostExecute(String s) {

            d_size.setText(s);

            if (PopularActivity.this.progressDialog != null) {

                if (PopularActivity.this.progressDialog.isShowing()) {
                    try {
                        // Dismiss can throw IllegalArgumentException if the dialog's window is no
                        // longer attached, for example after the activity was destroyed.
                        PopularActivity.this.progressDialog.dismiss();
                    } catch (IllegalArgumentException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "521");

                        e.printStackTrace();
                    }
                }

                // Dismissing first means each result opens the sheet afresh, even if it was left
                // open from an earlier tap.
                if (bottomSheet != null && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
                try {
                    // BadTokenException covers the case where the activity's window is gone by the
                    // time the delayed post runs.
                    if (!PopularActivity.this.isFinishing())
                        bottomSheet.show();
                } catch (WindowManager.BadTokenException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                    StaticUtils.SendErrorEvent(PopularActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "531");

                    e.printStackTrace();
                }
            }
        }
    }


}
