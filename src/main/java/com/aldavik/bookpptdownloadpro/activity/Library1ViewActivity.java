/*
 * Shows the books of one library page, or search results, in a RecyclerView that loads more pages
 * as the user scrolls, and lets the user check a file's size and queue it for download. onCreate
 * reads the "id" extra and starts the first library or search request. Later pages come from
 * showData. NetworkRequestLoader reports back through onStartLoading, onCompletedLoading and
 * onErrorLoading, which parse a JSON array into DailyModel items appended to dailyModels. Tapping
 * an item leads through onClick and ShowSizeDialog to FileSizeNew, which measures the file size
 * off the main thread and then shows a bottom sheet whose download button stores a DownloadModel
 * and starts DownloadServiceTask.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.DailyNewAdapterR;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.autocomplete.LocationAdapter;
import com.aldavik.bookpptdownloadpro.listener.DailyAdapterClickListener;
import com.aldavik.bookpptdownloadpro.listener.DialogListener;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.listener.OnLoadMoreListener;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.NewLinearLayoutManager;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts as both the adapter's click listener and the network loader's callback, so item taps and
 * request results come back to this activity's own methods.
 */
public class Library1ViewActivity extends AppBaseActitivty implements DailyAdapterClickListener, NetworkRequestListener {
    RecyclerView listView;

    /**
     * Defaults to "1" and is replaced by the intent's id. The retry dialogs pass it back when they
     * restart the activity.
     */
    private String pageId = "1";
    /**
     * Holds the most recent request URL. It is written by onCreate, by SearchBox and by the search
     * branch of showData.
     */
    private String url = "";
    /**
     * Inflated once and reused for every bottom sheet, which is why ShowSizeDialog detaches it
     * from any previous parent first.
     */
    private View sheetView;

    DailyNewAdapterR dailyNewAdapter;
    /**
     * Shared with the adapter, which is given this same list, so every change here must be
     * followed by a matching notify call.
     */
    List<Object> dailyModels = new ArrayList<>();

    private ProgressDialog progressDialog;
    static boolean active = false;
    private ProgressBar progress;
    private TextView d_size;
    private BottomSheetDialog bottomSheet;
    /**
     * Switches showData between library-page URLs and search URLs, and stays true once a search
     * has started.
     */
    private boolean is_search = false;
    private String search_text = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_1_library_view);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.browse_library));

        // Without an id the activity opens the library home and returns early, so nothing below is
        // set up.
        if (getIntent().getStringExtra("id") != null) {
            pageId = getIntent().getStringExtra("id");
            url = StaticUtils.getLibrary1Url(pageId);
        } else {
            StaticUtils.ChangeActivity(Library1ViewActivity.this, Library1HomeActivity.class, null);
            finish();
            return;
        }

        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());

        bottomSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog, null);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);

        listView = findViewById(R.id.newbooks);
        NewLinearLayoutManager newGridLayoutManager = new NewLinearLayoutManager(this, 2);
        listView.setLayoutManager(newGridLayoutManager);

        dailyNewAdapter = new DailyNewAdapterR(listView, this, dailyModels, this);
        listView.setAdapter(dailyNewAdapter);
        dailyNewAdapter.notifyDataSetChanged();

        // Increments the shared page counter before loading, so each trigger asks for the next
        // page. onCompletedLoading calls setLoaded to re-arm the trigger.
        dailyNewAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                showData(page);
            }
        });

        progress = findViewById(R.id.progresss);

        // A library view fetches the URL from StaticUtils.getLibrary1Url directly. A search passed
        // in by the caller goes through showData(1), which builds the page-1 search URL and also
        // counts toward the ad cadence.
        if (getIntent().getStringExtra("search_url") == null) {
            NetworkRequestLoader.LoadData(this, url, null, this, Request.Method.GET, null, null);
        } else {
            is_search = true;
            search_text = getIntent().getStringExtra("search_url");
            setTitle("Search '" + search_text + "'");
            showData(1);
        }

        StaticUtils.AppIntitalize(this);
    }

    /**
     * Shows a search dialog with autocomplete. Empty input only sets an error on the field.
     * Otherwise the dialog resets paging, clears the current list and requests the first results
     * page.
     */
    public void SearchBox() {
        AlertDialog.Builder searchDialogBuilder = new AlertDialog.Builder(this);
        View searchBoxView = getLayoutInflater().inflate(R.layout.search_box, null);
        searchDialogBuilder.setView(searchBoxView);
        AutoCompleteTextView editText = searchBoxView.findViewById(R.id.book_search);

        LocationAdapter adapter = new LocationAdapter(this, R.layout.list_item_auto);
        editText.setAdapter(adapter);

        Button button = searchBoxView.findViewById(R.id.dialog_search);
        final AlertDialog alertDialog = searchDialogBuilder.show();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.please_enter_book));
                } else {
                    url = "https://books-main.example/search/pg/1/" + Uri.encode(editText.getText().toString());
                    alertDialog.dismiss();
                    setTitle("Search '" + editText.getText().toString() +"'");
                    // Stores the encoded text so showData can reuse it for later pages. For
                    // example, "java book" is stored as "java%20book".
                    search_text = Uri.encode(editText.getText().toString());
                    page = 1;
                    progress.setVisibility(View.VISIBLE);
                    // The count is captured before clear, because the removal notice needs the old
                    // number of rows and the list is empty afterwards.
                    int oldSize = dailyModels.size();
                    dailyModels.clear();
                    dailyNewAdapter.notifyItemRangeRemoved(0, oldSize);

                    NetworkRequestLoader.LoadData(Library1ViewActivity.this, url, null, Library1ViewActivity.this, Request.Method.GET, null, null);
                    // From here on, load-more pages go through the search branch of showData.
                    is_search = true;
                }
            }
        });
    }

    /**
     * The last page requested. The load-more listener increments it and a new search resets it to
     * 1.
     */
    int page = 1;
    /**
     * Counts showData calls between interstitial ads.
     */
    int loadtime = 0;

    private void showData(int page) {
        // The counter steps 0 to 1 to 2, and the next call resets it to 0 and shows an ad, so an
        // ad appears on every third call.
        if (loadtime == 2) {
            loadtime = 0;
            StaticUtils.showInterestialAds(this);
        } else {
            loadtime = loadtime + 1;
        }

        progress.setVisibility(View.VISIBLE);

        // For library pages, an id that parses above 14 is sent to the alternate host, and every
        // other case goes to the main host. For example, pageId "20" and page 3 request the
        // alternate host's newlibrary.php?id=20&pg=3.
        if (!is_search) {
            if (pageId != null) {
                if (!pageId.isEmpty()) {
                    try {
                        if (Integer.parseInt(pageId) > 14) {
                            NetworkRequestLoader.LoadData(this, "https://books-alt.example/newlibrary.php?id=" + pageId + "&pg=" + page, null, this, Request.Method.GET, null, null);
                        } else {
                            NetworkRequestLoader.LoadData(this, "https://books-main.example/newlibrary.php?id=" + pageId + "&pg=" + page, null, this, Request.Method.GET, null, null);
                        }
                    } catch (NumberFormatException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        e.printStackTrace();
                        NetworkRequestLoader.LoadData(this, "https://books-main.example/newlibrary.php?id=" + pageId + "&pg=" + page, null, this, Request.Method.GET, null, null);
                    }
                } else {
                    NetworkRequestLoader.LoadData(this, "https://books-main.example/newlibrary.php?id=" + pageId + "&pg=" + page, null, this, Request.Method.GET, null, null);
                }
            } else {
                NetworkRequestLoader.LoadData(this, "https://books-main.example/newlibrary.php?id=" + pageId + "&pg=" + page, null, this, Request.Method.GET, null, null);
            }
        } else {

            // Every branch here builds the same alternate-host search URL. The search text is
            // appended as stored: encoded by the search box, or as the caller passed it.
            if (pageId != null) {
                if (!pageId.isEmpty()) {
                    try {
                        if (Integer.parseInt(pageId) > 14) {
                            url = "https://books-alt.example/search/pg/"+page+"/" + search_text;
                        } else {
                            url = "https://books-alt.example/search/pg/"+page+"/" + search_text;
                        }
                    } catch (NumberFormatException e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        e.printStackTrace();
                        url = "https://books-alt.example/search/pg/"+page+"/" + search_text;
                    }
                } else {
                    url = "https://books-alt.example/search/pg/"+page+"/" + search_text;
                }
            } else {
                url = "https://books-alt.example/search/pg/"+page+"/" + search_text;
            }


            // The search request uses the freshly built url, so the field always reflects the last
            // search page requested.
            NetworkRequestLoader.LoadData(this, url, null, this, Request.Method.GET, null, null);

        }
    }

    /**
     * Fills the reusable sheet with the cleaned title and the cover image, then starts the size
     * lookup. The sheet itself is shown only when FileSizeNew finishes.
     */
    public void ShowSizeDialog(String urld, final String filename,  String fileType, String img_url) {

        // An Android view can belong to only one parent. Setting the reused sheetView as content
        // again while it is still attached would throw IllegalStateException.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }

        bottomSheet.setContentView(sheetView);
        Button cnl, dload;
        TextView d_tt, dss;

        cnl = sheetView.findViewById(R.id.cnl);
        dload = sheetView.findViewById(R.id.dload);
        d_tt = sheetView.findViewById(R.id.d_tt);
        dss = sheetView.findViewById(R.id.dss);
        d_size = sheetView.findViewById(R.id.dsize);
        final ImageView img = sheetView.findViewById(R.id.img);
        final ImageView img2 = sheetView.findViewById(R.id.img2);

        filename.split(" ");
        // Every non-word character becomes a space for display, so "My Book.pdf" shows as "My Book
        // pdf".
        d_tt.setText(filename.replaceAll("\\W", " "));

        // On failure the listener returns true, so Glide sets nothing and the fallback image img2
        // is shown instead. On success it returns false, so Glide puts the drawable into img.
        Glide.with(this).load(img_url).fitCenter()
                .placeholder(R.drawable.no_book_cover)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        img2.setVisibility(View.VISIBLE);
                        img.setVisibility(View.GONE);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        img2.setVisibility(View.GONE);
                        img.setVisibility(View.VISIBLE);
                        return false;
                    }
                }).into(img);


        active = true;
        // The lookup runs in the background and posts its result to the main thread, so the button
        // listeners set below are in place before the sheet appears.
        new FileSizeNew().LoadData(urld);

        cnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
            }
        });


        dload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.showInterestialAdsDirectOld(Library1ViewActivity.this);
                // The stored title uses hyphens instead, so "My Book.pdf" becomes "My-Book-pdf".
                // The record is created with status "0" before the download task starts.
                DownloadModel downloadModel = createDownload(filename.replaceAll("\\W", "-"), urld, "0", fileType, img_url);
                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", downloadModel.toString());
                StaticUtils.ShowToast(Library1ViewActivity.this, "Added in Download List! Check Notification for Progress");

                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }

                new DownloadServiceTask(Library1ViewActivity.this, downloadModel).execute();
            }
        });

    }

    /**
     * Builds a download record with size "0", an empty file path, open set to false and the
     * current time. It returns whatever RealmHelper hands back, and that model is passed on to
     * DownloadServiceTask.
     */
    private DownloadModel createDownload(String title, String link, String status, String type, String imageUrl) {
        DownloadModel downloadModel = new DownloadModel();
        downloadModel.setSizes("0");
        downloadModel.setOpen(false);
        downloadModel.setTitle(title);
        downloadModel.setUrl(link);
        downloadModel.setFile_path("");
        downloadModel.setStatus(status);
        downloadModel.setTimestamp(StaticUtils.getCurrentTime());
        downloadModel.setImage_url(imageUrl);
        downloadModel.setTypes(type);

        return RealmHelper.AddItemInDownloadList(downloadModel);
    }

    @Override
    public void onClick(DailyModel dailyModel) {
        String link = dailyModel.getLink();
        String fileType = dailyModel.getFtype();
        String name = dailyModel.getName();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
            ShowSizeDialog(link, name, fileType, dailyModel.getThumb());
        }
    }

    /**
     * An inner class, so it works directly on the activity's progressDialog, bottomSheet and
     * d_size fields.
     */
    class FileSizeNew {
        public void LoadData(final String url) {
            progressDialog.show();
            // A new single-thread executor is made on each call. shutdown still lets the submitted
            // task run to completion before the thread ends.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                executor.execute(() -> {
                    String size = HandleBackground(url);
                    // The result is posted to the main looper because views may only be touched on
                    // the main thread.
                    handler.post(() -> {
                        d_size.setText(size);

                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                try {
                                    // Dismissing can throw IllegalArgumentException if the
                                    // dialog's window is no longer attached, so it is caught and
                                    // logged.
                                    progressDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                }
                            }

                            // Any sheet already showing is dismissed before show, so a repeated
                            // lookup does not stack a second sheet.
                            if (bottomSheet != null) {
                                if (bottomSheet.isShowing()) {
                                    bottomSheet.dismiss();
                                }
                            }

                            try {
                                // Skipping a finishing activity and catching BadTokenException
                                // keeps the sheet from being shown on a window that is going away.
                                if (!isFinishing()) {
                                    bottomSheet.show();
                                }
                            } catch (WindowManager.BadTokenException e) {
                                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                });
                executor.shutdown();
            } catch (Exception exception) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void onStartLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String response, String type) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + response);
        progress.setVisibility(View.GONE);
        if (response != null) {
            List<DailyModel> results = new ArrayList<>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    results.add(new DailyModel(jsonArray.getJSONObject(i).getString("id"),
                            jsonArray.getJSONObject(i).getString("title"),
                            jsonArray.getJSONObject(i).getString("link"),
                            jsonArray.getJSONObject(i).getString("image"),
                            jsonArray.getJSONObject(i).getString("created_at"),
                            jsonArray.getJSONObject(i).getString("ftype"),
                            jsonArray.getJSONObject(i).getString("description").replaceAll("\\n", ", ").trim()));
                }

                if (jsonArray.length() == 0) {
                    StaticUtils.showDialog(Library1ViewActivity.this, "Error", "No More Book!", null, null);
                }

            } catch (JSONException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                e.printStackTrace();

                StaticUtils.showDialog(Library1ViewActivity.this, "Error", "Something Went Wrong!", "RETRY", new DialogListener() {
                    @Override
                    public void onClick() {
                        Map<String,String> map = new HashMap<>();
                        map.put("id", pageId);
                        StaticUtils.ChangeActivity(Library1ViewActivity.this, Library1ViewActivity.class, map);
                        finish();
                    }
                });
            }

            dailyModels.addAll(results);
            // The insert position is the new size minus the added count. For example, 10 existing
            // rows plus 5 new ones notify the range starting at 10 with count 5.
            dailyNewAdapter.notifyItemRangeInserted(dailyModels.size() - results.size(), results.size());
            // Runs after empty and failed parses too, so scrolling can trigger another load.
            dailyNewAdapter.setLoaded();
            progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorLoading(String message) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", getClass().getSimpleName());
        progress.setVisibility(View.GONE);
        StaticUtils.showDialog(Library1ViewActivity.this, "Error", "" + message, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                Map<String,String> map = new HashMap<>();
                map.put("id", pageId);
                StaticUtils.ChangeActivity(Library1ViewActivity.this, Library1ViewActivity.class, map);
                finish();
            }
        });
    }


    // Falls back to a HEAD request when the reported content length looks invalid
    private String HandleBackground(String url) {
        // Stays "0" when the URL is malformed or the connection throws before a length is read.
        // Spaces are replaced with %20 before the URL is built.
        String file_size = "0";
        String corrupted;
        try {
            URL fileUrl = new URL(url.replaceAll(" ", "%20"));
            try {
                URLConnection connection = fileUrl.openConnection();
                connection.getURL();
                try {
                    connection.connect();
                } catch (IOException exception) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
                    exception.printStackTrace();
                }
                // A length of 0, -1 (unknown), or 1 to 9 bytes is treated as unreliable and
                // rechecked with a HEAD request. If that also gives 0 or -1, the file-corrupted
                // text is shown. For example, a reported length of 5 with a HEAD result of 2048
                // shows the formatted 2048 bytes.
                if (connection.getContentLength() == 0) {
                    corrupted = getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(url.replaceAll(" ", "%20"));
                    if (headSize == 0 || headSize == -1) {
                        file_size = corrupted;
                    } else {
                        file_size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(url.replaceAll(" ", "%20")));
                    }
                } else if (connection.getContentLength() == -1) {
                    corrupted = getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(url.replaceAll(" ", "%20"));
                    if (headSize == 0 || headSize == -1) {
                        file_size = corrupted;
                    } else {
                        file_size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(url.replaceAll(" ", "%20")));
                    }
                } else if (connection.getContentLength() > 0 && connection.getContentLength() < 10) {
                    corrupted = getString(R.string.file_corrupted);
                    int headSize = tryGetFileSize(url.replaceAll(" ", "%20"));
                    if (headSize == 0 || headSize == -1) {
                        file_size = corrupted;
                    } else {
                        file_size = DownloadAdapter.getStringSizeLengthFile(tryGetFileSize(url.replaceAll(" ", "%20")));
                    }
                } else {
                    // Lengths of 10 bytes or more are formatted directly by
                    // DownloadAdapter.getStringSizeLengthFile.
                    file_size = DownloadAdapter.getStringSizeLengthFile(connection.getContentLength());
                }
                // Only HTTP connections offer disconnect, so other URL schemes are left as they
                // are.
                if (connection instanceof HttpURLConnection) ((HttpURLConnection) connection).disconnect();
            } catch (IOException exception) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
                exception.printStackTrace();
            }
        } catch (MalformedURLException exception) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
            exception.printStackTrace();
        }

        return file_size;
    }

    /**
     * Returns the Content-Length from a HEAD request. A malformed URL, an I/O error or a failed
     * cast all give -1. The finally block disconnects whenever a connection was opened.
     */
    private int tryGetFileSize(String url) {
        HttpURLConnection conn = null;
        URL fileUrl = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException exception) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
            System.out.print("ok invalid");
            exception.printStackTrace();
            return -1;
        }
        try {
            // The scheme is chosen by the start of the URL, so only https links are cast to
            // HttpsURLConnection. A failed cast is caught below and returns -1.
            if (url.startsWith("https")) {
                conn = (HttpsURLConnection) fileUrl.openConnection();
            } else {
                conn = (HttpURLConnection) fileUrl.openConnection();
            }
            // Asking for identity encoding avoids a compressed response, whose reported length
            // would not match the file's byte count.
            conn.setRequestProperty("Accept-Encoding", "identity");
            conn.setRequestMethod("HEAD");
            // Reading the input stream is what sends the request, and the content length is only
            // available once the response has arrived.
            conn.getInputStream();
            return conn.getContentLength();
        } catch (IOException exception) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
            return -1;
        } catch (ClassCastException exception) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + exception.getLocalizedMessage());
            exception.printStackTrace();
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.share) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            StaticUtils.shareText(this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        } else if (item.getItemId() == R.id.rate) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(this);
        }

        if (item.getItemId() == R.id.dl) {
            StaticUtils.ChangeActivity(this, DownloadActivity.class, null);
        }

        if (item.getItemId() == R.id.notification) {
            StaticUtils.ChangeActivity(this, NotificationActivity.class, null);
        }

        if (item.getItemId() == R.id.searchs) {
            SearchBox();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
