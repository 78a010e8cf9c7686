/*
 * Shows a paged, two-column list of books for one category, whose id arrives as the "url" intent
 * extra, and can switch to a search by title. Both modes request HTML pages and add the parsed
 * rows to bookLibraryList. NetworkRequestLoader reports back through onStartLoading,
 * onCompletedLoading and onErrorLoading, and the adapter's load-more callback raises page and
 * calls ShowData for the next page. Tapping a book runs ShowSizeDialog, which fills a reused
 * bottom sheet and lets FileSizeNew fetch the book's link off the main thread before it shows the
 * sheet. The sheet's download button saves a DownloadModel through RealmHelper and starts
 * DownloadServiceTask.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.LibraryV2BookAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LibraryV2BookActivity extends AppBaseActitivty implements NetworkRequestListener, DailyAdapterClickListener {
    /**
     * Static, so every instance shares it. onStart and ShowSizeDialog set it true, onStop and
     * onDestroy set it false, and FileSizeNew shows the sheet only while it is true.
     */
    static boolean active = false;
    /**
     * Backing list handed to the adapter; each change to it here is followed by the matching
     * notifyItemRange call so the adapter's positions stay in step with the list.
     */
    private final List<Object> bookLibraryList = new ArrayList<>();
    /**
     * Chooses the URL form in ShowData: false builds category pages from url, true builds search
     * pages from search_text. It becomes true after a search and nothing here sets it back to
     * false.
     */
    private boolean is_search = false;
    /**
     * Number of the last requested page; it starts at 1, the load-more callback raises it and a
     * new search resets it to 1.
     */
    int page = 1;
    ProgressBar progressBar;
    /**
     * Category id from the intent extra; it is appended to the category path without encoding and
     * is passed on again when the error dialog restarts the screen.
     */
    String url = null;
    /**
     * Counts ShowData calls so that an interstitial ad is shown on every third one.
     */
    int loadtime = 0;
    RecyclerView gridView;
    private String search_text;
    private LibraryV2BookAdapter singleBookAdapter;
    ProgressDialog progressDialog;
    private View sheetView;
    private TextView d_url;
    TextView d_size;
    private BottomSheetDialog bottomSheet;

    @Override
    protected void onStart() {
        active = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        active = false;
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Each menu id is tested in its own if, and the item is always passed on to super
        // afterwards.
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "SHARE APP");
            StaticUtils.shareText(LibraryV2BookActivity.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(LibraryV2BookActivity.this);
        }
        if (R.id.dl == item.getItemId()) {
            StaticUtils.ChangeActivity(this, DownloadActivity.class, null);
        }
        if (R.id.notification == item.getItemId()) {
            StaticUtils.ChangeActivity(this, NotificationActivity.class, null);
        }
        if (R.id.searchs == item.getItemId()) {
            SearchBox();
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Opens a dialog whose field suggests titles through LocationAdapter; a non-empty query clears
     * the list, switches to search mode and loads page 1 of the results.
     */
    public void SearchBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(LibraryV2BookActivity.this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.search_box, null);
        builder.setView(view);
        final AutoCompleteTextView editText = view.findViewById(R.id.book_search);
        editText.setAdapter(new LocationAdapter(LibraryV2BookActivity.this, R.layout.list_item_auto));

        final Button btn = view.findViewById(R.id.dialog_search);
        // The dialog returned by show() is captured so that the search button can dismiss it.
        AlertDialog dialog = builder.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty query only sets an error on the field, so the dialog stays open.
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.please_enter_book));
                    return;
                }
                // The search request asks for page 1, and paging restarts there so that load-more
                // continues from page 2 of the search.
                String searchUrl = "https://b-ok.global/s/" + Uri.encode(editText.getText().toString()) + "?page=1";
                page = 1;
                dialog.dismiss();
                LibraryV2BookActivity.this.setTitle("Search '" + editText.getText().toString() + "'");
                search_text = editText.getText().toString();
                progressBar.setVisibility(View.VISIBLE);
                // The size is read before clear so that the removal notice covers the rows that
                // were there; after clear it would be 0.
                int oldSize = bookLibraryList.size();

                bookLibraryList.clear();
                singleBookAdapter.notifyItemRangeRemoved(0, oldSize);
                NetworkRequestLoader.LoadData(LibraryV2BookActivity.this, searchUrl, null, LibraryV2BookActivity.this, 0, null, null);
                is_search = true;

            }
        });


    }

    @Override
    protected void onDestroy() {
        active = false;
        super.onDestroy();
    }

    public void onContinueFailed() {
        // StaticUtils keeps the failure count under "library". Each failed or empty result records
        // a failure with setNoResult, and a result with rows resets it. This dialog appears once
        // the count is 3 or more, so it comes back on every further failure until a load succeeds.
        if (StaticUtils.getNoResult("library") >= 3) {
            StaticUtils.SendLogResponse("LOG_CONTINUE_FAILED_RESPONSE", getClass().getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("As Per All Your Results You are Continue Getting Failed Results! So Try Some VPN App then Search Books!");
            builder.setTitle("Smart Suggestions");

            builder.setPositiveButton("Download Now", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    StaticUtils.openWeb(LibraryV2BookActivity.this, "https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.turbovpn");

                }
            });

            builder.show();
        }

    }

    @Override
    public void onClick(final DailyModel data) {
        // A progress dialog that is already showing is dismissed and shown again.
        // FileSizeNew.LoadData also calls show, and the dialog stays up until the background check
        // finishes.
        if (null != progressDialog) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog.show();
        }
        // Arguments are passed in this order to ShowSizeDialog's parameters description, link,
        // bookName, fileType and image_url.
        ShowSizeDialog(data.getDescription(), data.getLink(), data.getName(), data.getFtype(), data.getThumb());

    }


    @Override
    public void onStartLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String results, String tag) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + results);

        progressBar.setVisibility(View.GONE);

        // A null, empty or "failed" result and a page that parses to no rows are all handled
        // alike: a failure is recorded, the suggestion dialog may appear and the list is left
        // unchanged.
        if (results == null) {
            StaticUtils.setNoResult("library");
            onContinueFailed();
        } else if (results.isEmpty()) {
            StaticUtils.setNoResult("library");
            onContinueFailed();
        } else if (results.equalsIgnoreCase("failed")) {
            StaticUtils.setNoResult("library");
            onContinueFailed();

        } else {

            List<DailyModel> dailyModels = StaticUtils.getLibraryV2Books(results);


            if (dailyModels.size() > 0) {
                StaticUtils.resetNoResult();
                bookLibraryList.addAll(dailyModels);
                // Rows are appended rather than replaced, so the insert starts at the old size.
                // For example, with 20 rows and 10 new ones the size becomes 30, and the range
                // starts at 20 with a count of 10.
                singleBookAdapter.notifyItemRangeInserted(bookLibraryList.size() - dailyModels.size(), dailyModels.size());
                // setLoaded is called only on this branch, after rows were added.
                singleBookAdapter.setLoaded();
                progressBar.setVisibility(View.GONE);
            } else {
                StaticUtils.setNoResult("library");
                onContinueFailed();

            }

        }


    }

    @Override
    public void onErrorLoading(String error) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", getClass().getSimpleName());
        progressBar.setVisibility(View.GONE);
        // RETRY restarts this activity with the same category url and finishes the current one.
        // That drops the loaded list, the page counter and any search in progress.
        StaticUtils.showDialog(LibraryV2BookActivity.this, "Error", "" + error, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                Map<String, String> map = new HashMap<>();
                map.put("url", url);
                StaticUtils.ChangeActivity(LibraryV2BookActivity.this, LibraryV2BookActivity.class, map);
                finish();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The progress dialog cannot be cancelled by the user, so it is dismissed here to keep it
        // from staying on screen while the activity is paused.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_libraryv2_book);
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(LibraryV2BookActivity.this.getString(R.string.available_books));
        // Inflated once with no parent and reused by every ShowSizeDialog call.
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog, null);
        progressDialog = new ProgressDialog(LibraryV2BookActivity.this);
        bottomSheet = new BottomSheetDialog(LibraryV2BookActivity.this);
        // Not cancelable, so back does not close it. It closes in FileSizeNew, in onClick or in
        // onPause.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(LibraryV2BookActivity.this.getString(R.string.please_wait));
        // A missing "url" extra shows a toast, opens LibraryV2Activity and finishes this screen.
        if (null == getIntent().getStringExtra("url")) {
            StaticUtils.ShowToast(LibraryV2BookActivity.this, getString(R.string.something_went_wrong));
            StaticUtils.ChangeActivity(this, LibraryV2Activity.class, null);
            finish();
            return;
        }
        url = getIntent().getStringExtra("url");

        StaticUtils.AppIntitalize(LibraryV2BookActivity.this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        progressBar = findViewById(R.id.progress);
        gridView = findViewById(R.id.list2);
        NewLinearLayoutManager layoutManager = new NewLinearLayoutManager(LibraryV2BookActivity.this, 2);
        gridView.setLayoutManager(layoutManager);
        gridView.setLayoutManager(layoutManager);
        // The adapter gets this same list instance and this activity as its click listener, so
        // rows added here appear after the notify calls and book taps reach onClick.
        singleBookAdapter = new LibraryV2BookAdapter(gridView, LibraryV2BookActivity.this, bookLibraryList, LibraryV2BookActivity.this);
        gridView.setAdapter(singleBookAdapter);
        singleBookAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so the first load-more asks for page 2.
                page += 1;
                ShowData(page);
            }
        });
        // The first page is requested with page still at 1.
        String categoryUrl = "https://b-ok.global/categories/" + url + "?page=" + page;
        NetworkRequestLoader.LoadData(LibraryV2BookActivity.this, categoryUrl, null, LibraryV2BookActivity.this, 0, null, null);
    }

    private DownloadModel createDownload(String title, String downloadUrl, String status, String types, String image_url) {
        DownloadModel downloadModel = new DownloadModel();
        // New entries start with size "0", not open, an empty file path and the current time from
        // StaticUtils.
        downloadModel.setSizes("0");
        downloadModel.setOpen(false);
        downloadModel.setTitle(title);
        downloadModel.setUrl(downloadUrl);
        downloadModel.setFile_path("");
        downloadModel.setImage_url(image_url);
        downloadModel.setStatus(status);
        downloadModel.setTimestamp(StaticUtils.getCurrentTime());
        downloadModel.setTypes(types);
        // The object returned by RealmHelper replaces the local one. That returned object is what
        // the button handler logs and passes to DownloadServiceTask.
        downloadModel = RealmHelper.AddItemInDownloadList(downloadModel);
        return downloadModel;
    }

    /**
     * One bottom sheet and one inflated sheetView are reused on every call. Each call rebinds the
     * texts, the cover and the button handlers, then starts the size check that decides whether
     * the sheet is shown.
     */
    public void ShowSizeDialog(final String description, final String link, final String bookName, final String fileType, final String image_url) {

        // sheetView stays attached to the sheet from the previous call. Android refuses to add a view
        // that already has a parent, so it is detached before setContentView.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        bottomSheet.setContentView(sheetView);
        // Views are looked up again on each call. d_url and d_size are kept in fields because the
        // download handler and FileSizeNew read them later.
        Button cnl = sheetView.findViewById(R.id.cnl);
        d_url = sheetView.findViewById(R.id.d_url);
        Button dload = sheetView.findViewById(R.id.dload);
        TextView d_tt = sheetView.findViewById(R.id.d_tt);
        TextView mainText = sheetView.findViewById(R.id.dss);
        TextView d_text = sheetView.findViewById(R.id.d_text);
        ImageView cover = sheetView.findViewById(R.id.img);
        ImageView noCover = sheetView.findViewById(R.id.img2);


        d_size = sheetView.findViewById(R.id.dsize);

        String[] strings = bookName.split(" ");
        // The description goes into d_size, where FileSizeNew may later replace it with the
        // corrupted-file text.
        d_size.setText(description);
        d_text.setVisibility(View.GONE);
        d_size.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        d_size.setPadding(25, 25, 25, 25);


        d_url.setText(link);

        // The cover loads with the no-cover drawable as its placeholder, and the listener switches
        // between the cover and noCover views depending on the outcome.
        Glide.with(LibraryV2BookActivity.this)
                .load(image_url)
                .fitCenter()
                .placeholder(R.drawable.no_book_cover)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        noCover.setVisibility(View.VISIBLE);
                        cover.setVisibility(View.GONE);
                        // Returning true tells Glide the failure is handled, so Glide sets nothing
                        // further on cover; the separate noCover view is shown instead.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        noCover.setVisibility(View.GONE);
                        cover.setVisibility(View.VISIBLE);
                        // Returning false lets Glide put the loaded drawable into cover as usual.
                        return false;
                    }
                })
                .into(cover);


        // The shown title turns each non-word character into a space, so "C++ Guide" is shown as
        // "C   Guide" with three spaces.
        d_tt.setText(bookName.replaceAll("\\W", " "));

        // Set here as well as in onStart, because the check in FileSizeNew shows the sheet only
        // while active is true.
        active = true;
        // The sheet is not shown here. FileSizeNew fetches link in the background and then
        // shows the sheet on the main thread.
        new FileSizeNew().LoadData(link);

        // Handlers are bound again on every call, so each one captures this call's bookName,
        // fileType and image_url.
        cnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (null != bottomSheet && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            }
        });
        dload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.showInterestialAdsDirectOld(LibraryV2BookActivity.this);
                // The link is read back from d_url, which was set to the link above.
                String downloadUrl = d_url.getText().toString();
                // The stored title swaps non-word characters for hyphens; for example "C++ Guide"
                // becomes "C---Guide". The fileType parameter is stored as the type, and the status
                // starts at "0".
                DownloadModel downloadModel = createDownload(bookName.replaceAll("\\W", "-"), downloadUrl, "0", fileType, image_url);
                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", downloadModel.toString());
                StaticUtils.ShowToast(LibraryV2BookActivity.this, LibraryV2BookActivity.this.getString(R.string.added_in_download_list));
                // The sheet is closed before the download task starts; the entry is already saved
                // by createDownload.
                if (null != bottomSheet && bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
                // The task receives the model that RealmHelper returned, so the download works on
                // the stored entry.
                new DownloadServiceTask(LibraryV2BookActivity.this, downloadModel).execute();
            }
        });
    }

    public void ShowData(int page) {

        // Trace: the first call moves loadtime from 0 to 1 and the second from 1 to 2. The third
        // call sees 2, resets it to 0 and shows an ad. The page request goes ahead on every call.
        if (loadtime == 2) {
            loadtime = 0;
            StaticUtils.showInterestialAds(LibraryV2BookActivity.this);
        } else {
            loadtime += 1;
        }

        // Both branches ask for the given page. Search text goes through Uri.encode, so "java
        // book" is sent as "java%20book", while the category url is added as it is.
        if (!is_search) {
            progressBar.setVisibility(View.VISIBLE);
            String categoryUrl = "https://b-ok.global/categories/" + url + "?page=" + page;
            NetworkRequestLoader.LoadData(LibraryV2BookActivity.this, categoryUrl, null, LibraryV2BookActivity.this, 0, null, null);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            String searchUrl = "https://b-ok.global/s/" + Uri.encode(search_text) + "?page=" + page;
            NetworkRequestLoader.LoadData(LibraryV2BookActivity.this, searchUrl, null, LibraryV2BookActivity.this, 0, null, null);
        }
    }

    /**
     * Inner class so it can reach the activity's dialogs, bottom sheet and d_size; ShowSizeDialog
     * creates a new instance on each call.
     */
    class FileSizeNew {


        public void LoadData(final String url) {
            // The progress dialog is shown on the calling main thread before the background fetch
            // starts, and the posted result closes it.
            progressDialog.show();
            // Each call gets a new single-thread executor. shutdown right after execute still lets
            // the queued task run to the end, after which the thread stops.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The handler posts to the main looper because the result changes views and dialogs,
            // which must be updated on the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            try {
                executor.execute(() -> {
                    //Background work here
                    final String response = HandleBackground(url);
                    handler.post(() -> {


                        // Only failure results overwrite the description in d_size. A null, empty or
                        // "failed" result marks the file as corrupted, and so does a page
                        // containing "Downloads unavailable". A usable response leaves the text as
                        // it is.
                        if (null == response) {
                            d_size.setText(LibraryV2BookActivity.this.getString(R.string.file_corrupted));
                        } else if (response.isEmpty() || response.equals("failed")) {
                            d_size.setText(LibraryV2BookActivity.this.getString(R.string.file_corrupted));
                        } else if (response.contains("Downloads unavailable")) {
                            d_size.setText(LibraryV2BookActivity.this.getString(R.string.file_corrupted));
                        }


                        if (null != progressDialog) {
                            if (progressDialog.isShowing()) {
                                try {
                                    progressDialog.dismiss();
                                } catch (IllegalArgumentException e) {
                                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                    StaticUtils.SendErrorEvent(LibraryV2BookActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "247");
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A sheet that is already showing is closed before it is shown again for
                        // this book.
                        if (null != bottomSheet) {
                            if (bottomSheet.isShowing()) {
                                bottomSheet.dismiss();
                            }
                        }
                        // The sheet is shown only while the activity is marked active and is not
                        // finishing. If the window is gone, show throws BadTokenException, which
                        // is logged and answered with a toast asking the user to try again.
                        if (active == true && !isFinishing()) {
                            try {

                                bottomSheet.show();

                            } catch (WindowManager.BadTokenException e) {

                                e.printStackTrace();
                                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                StaticUtils.SendErrorEvent(LibraryV2BookActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "265");
                                StaticUtils.ShowToast(LibraryV2BookActivity.this, LibraryV2BookActivity.this.getString(R.string.please_try_again_after_refresh));

                            }

                        }
                    });
                });
                executor.shutdown();
            } catch (Exception e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }


        /**
         * Runs on the executor thread, and OkHttp's execute blocks until the reply arrives. It
         * returns the body text for a successful reply with a readable body. A successful reply
         * whose body is null or can't be read gives "failed", a non-success status gives an empty
         * string, and an IOException from the call gives "failed".
         */
        private String HandleBackground(String url) {
            // This default stays in place when a successful reply has a null body.
            String answer = "failed";
            OkHttpClient client = new OkHttpClient();
            client.retryOnConnectionFailure();
            Request request = new Request.Builder()
                    .url(url)
                    .build();

            Response response = null;
            // Result when no usable body: empty for an unsuccessful response, "failed" when the call itself failed
            String fallback;
            try {
                response = client.newCall(request).execute();
                fallback = "";

            } catch (IOException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                e.printStackTrace();
                StaticUtils.SendErrorEvent(LibraryV2BookActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "190");
                fallback = "failed";
            }

            if (response != null && response.isSuccessful()) {

                try {
                    if (response.body() != null) {
                        // string() reads the whole body into memory and closes it.
                        answer = response.body().string();
                    }
                } catch (IOException e) {
                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                    e.printStackTrace();
                    StaticUtils.SendErrorEvent(LibraryV2BookActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "203");
                    answer = "failed";
                }
            } else {
                // A non-success reply is closed here because its body is never read.
                if (response != null) response.close();
                answer = fallback;
            }

            return answer;
        }


    }
}
