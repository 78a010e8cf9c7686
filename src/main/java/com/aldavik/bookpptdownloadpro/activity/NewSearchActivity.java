/*
 * Searches a remote book listing one page at a time, scrapes its HTML table rows into
 * NewSearchModel items for an endless-scrolling list, and on a tap fetches that book's detail page
 * to fill a bottom sheet before queueing a download. onCreate requests page 1 through showData,
 * and the adapter's load-more callback requests each later page. NetworkRequestLoader answers
 * through onCompletedLoading, which parses the rows and appends them via onCompleted, retries, or
 * falls through to onFailed. A tap goes through getTableofContent and GetTocDataNew to
 * ShowSizeDialog, whose download button stores a DownloadModel and starts DownloadServiceTask.
 * Shared state is the searchModels list held by the adapter, the last request URL in globalUrl,
 * and the tryFetch and loadtime counters.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.NewSearchAdapter;
import com.aldavik.bookpptdownloadpro.listener.DialogListener;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.listener.NewSearchAdapterClickListener;
import com.aldavik.bookpptdownloadpro.listener.OnLoadMoreListener;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.NewLinearLayoutManager;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewSearchActivity extends AppBaseActitivty implements NewSearchAdapterClickListener, NetworkRequestListener {
    /**
     * Backing list handed to NewSearchAdapter; it is only ever appended to in onCompleted, so the
     * range passed to notifyItemRangeInserted lines up with adapter positions.
     */
    private final List<Object> searchModels = new ArrayList<>();
    ProgressBar progresss;
    /**
     * Search text from the "search" intent extra, concatenated into the request URL as is, so
     * callers pass it already encoded, as SearchBox does.
     */
    String searh_text;
    private NewSearchAdapter newSearchAdapter;
    /**
     * Page number, starting at 1; it is incremented before each load-more request and never
     * decremented.
     */
    private int pags = 1;
    /**
     * Inflated once in onCreate and reused for every bottom sheet, so ShowSizeDialog must detach
     * it from its previous parent before attaching it again.
     */
    private View sheetView;
    ProgressDialog progressDialog;
    private BottomSheetDialog bottomSheet;
    /**
     * globalUrl holds the URL of the latest showData request so onCompletedLoading can resend it;
     * dataTitle keeps the "title" extra so a retry can relaunch with the same title.
     */
    String globalUrl = "", dataTitle;
    /**
     * tryFetch counts null-result retries for the whole activity and is never reset; loadtime
     * cycles 0, 1, 2 so that every third showData call triggers showInterestialAds.
     */
    int tryFetch = 0,loadtime=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.new_search));
        StaticUtils.AppIntitalize(this);
        StaticUtils.showInterestialAdsDirectOld(this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait");
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading...");
        // The title extra both replaces the default title and is stored in dataTitle for the retry
        // relaunch in onFailed.
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
            dataTitle = getIntent().getStringExtra("title");
        }

        // Inflated with no parent because BottomSheetDialog attaches it later in ShowSizeDialog.
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog_new_search, null);
        bottomSheet = new BottomSheetDialog(this);
        RecyclerView resultRecycler = findViewById(R.id.new_search);
        searh_text = getIntent().getStringExtra("search");
        progresss = findViewById(R.id.progresss);
        NewLinearLayoutManager linearLayoutManager = new NewLinearLayoutManager(this, LinearLayoutManager.VERTICAL);
        resultRecycler.setLayoutManager(linearLayoutManager);
        newSearchAdapter = new NewSearchAdapter(resultRecycler, NewSearchActivity.this, searchModels, this);
        resultRecycler.setAdapter(newSearchAdapter);
        // Each load-more event advances pags before requesting; onCompleted calls setLoaded to let
        // the adapter fire this callback again.
        newSearchAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pags++;
                showData(pags);
            }
        });
        showData(pags);
    }

    /**
     * Shows the blocking progress dialog, then fetches the detail page keyed by md5; the other
     * arguments pass through unchanged to ShowSizeDialog. A failure to show the dialog is only
     * logged, and the fetch still starts.
     */
    private void getTableofContent(String md5, String size, String link, String filename, String types, String image_url) {
        try {
            progressDialog.show();
        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            StaticUtils.SendErrorEvent(this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "127");
            e.printStackTrace();
        }
        new GetTocDataNew(size, link, filename, types, image_url).execute(StaticUtils.getsimple_url(this) + "book/index.php?md5=" + md5);
    }

    /**
     * Keeps the tapped item's size, link, name, type and cover URL so the asynchronous answer can
     * build the sheet for the same item.
     */
    class GetTocDataNew {
        String size, urld, filename, type, image;

        public GetTocDataNew(String size, String urld, String filename, String type, String image_url) {
            this.size = size;
            this.urld = urld;
            this.filename = filename;
            this.type = type;
            this.image = image_url;
        }

        public void execute(String url) {
            // Each call creates a new single-thread executor and a new Volley queue. This thread
            // only builds and queues the request; Volley itself performs the network I/O. The
            // executor is shut down once its task is queued, the queue once the answer is in.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // Handler on the main looper so the success path runs onPostExecute on the UI thread;
            // the error path calls it directly, relying on Volley delivering its callbacks on the
            // main thread by default.
            Handler handler = new Handler(Looper.getMainLooper());

            executor.execute(() -> {
                RequestQueue requestQueue = Volley.newRequestQueue(NewSearchActivity.this);
                StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                        response -> {
                            // Stopping the per-call queue once the answer arrives lets its
                            // dispatcher threads end instead of staying idle.
                            requestQueue.stop();
                            handler.post(() -> onPostExecute(response));
                        },
                        error -> {
                            requestQueue.stop();
                            // An error becomes an empty string, so no pattern matches and the
                            // sheet opens with the WebView hidden.
                            onPostExecute("");
                        }) {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // The header map sent is only a desktop browser User-Agent.
                        Map<String, String> params = new HashMap<>();
                        String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/89.0.4389.114 Safari/537.36";
                        params.put("User-Agent", USER_AGENT);
                        return params;
                    }

                };
                requestQueue.add(stringRequest);
                // Gives each attempt a 20-second timeout, with Volley's default retry count and
                // backoff multiplier.
                stringRequest.setRetryPolicy(
                        new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            });
            executor.shutdown();
        }

        public void onPostExecute(String result) {
            String returnString = "";
            if (result != null) {
                // MULTILINE only changes ^ and $, so "." still stops at line ends: each match runs
                // greedily from "<HR />" to the last "</tr>" on that line. The loop keeps the last
                // match's group 1, and because there is a single group the inner loop runs once
                // per match.
                Matcher m = Pattern.compile("<HR \\/>(.*)<\\/tr>", Pattern.MULTILINE).matcher(result);
                while (m.find()) {
                    try {
                        for (int i = 1; i <= m.groupCount(); i++) {
                            returnString = m.group(i);
                        }
                    } catch (Exception e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(NewSearchActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "375");
                        e.printStackTrace(); // Print exception stack trace
                    }
                }
                // Fall back to the book description when no table of contents is present
                if (returnString.isEmpty()) {
                    // The lazy pattern captures only up to the first "</tr>" after the padded cell
                    // on that line, and the text is wrapped in a paragraph labelled Description.
                    m = Pattern.compile("<td colspan=4 style='padding: 25px'>(.*?)<\\/tr>", Pattern.MULTILINE).matcher(result);
                    if (m.find()) {
                        try {
                            for (int i = 1; i <= m.groupCount(); i++) {
                                returnString = "<p style='line-height:1.5em;'><b>Description : </b> " + m.group(i) + "</p>";
                            }
                        } catch (Exception e) {
                            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                            StaticUtils.SendErrorEvent(NewSearchActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "391");
                            e.printStackTrace(); // Print exception stack trace
                        }
                    }
                }
                // returnString may still be empty here, which makes ShowSizeDialog hide the
                // WebView.
                ShowSizeDialog(returnString, size, urld, filename, type, image);
            } else {
                ShowSizeDialog("", size, urld, filename, type, image);

            }

        }

    }

    /**
     * Dismisses the progress dialog, reattaches the shared sheetView, fills the title, size, cover
     * and contents, and reassigns both button listeners on every call, so they capture this item's
     * values rather than an earlier one's.
     */
    private void ShowSizeDialog(String html, String size, String urld, String filename, String type, String image_url) {
        try {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            StaticUtils.SendErrorEvent(NewSearchActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "143");
            e.printStackTrace();
        }
        // A View can have only one parent; without this, setContentView would throw
        // IllegalStateException when a second item is opened.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        try {
            bottomSheet.setContentView(sheetView);
            Button cancel = sheetView.findViewById(R.id.cnl);
            Button dload = sheetView.findViewById(R.id.dload);
            WebView webView = sheetView.findViewById(R.id.toc_data);
            TextView title = sheetView.findViewById(R.id.d_tt);
            TextView ds_status = sheetView.findViewById(R.id.dss);
            TextView dsize = sheetView.findViewById(R.id.dsize);
            ImageView imageView = sheetView.findViewById(R.id.img);
            ImageView imageView2 = sheetView.findViewById(R.id.img2);
            String[] filenames = filename.split(" ");
            dsize.setText(size);

            bottomSheet.show();
            // Non-word characters shown as spaces, e.g. "C++ Guide" is displayed as "C   Guide".
            title.setText(filename.replaceAll("\\W", " "));
            if (image_url != null) {
                // The first attempt loads the "-d" cover URL. onLoadFailed returns true, so Glide
                // treats the failure as handled and loadAgainImage takes over; onResourceReady
                // returns false, so Glide still sets the image into imageView.
                Glide.with(this)
                        .load(image_url)
                        .placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                loadAgainImage(image_url, imageView, imageView2);
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imageView2.setVisibility(View.GONE);
                                imageView.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).fitCenter().into(imageView);
            }

            if (html.isEmpty()) {
                webView.setVisibility(View.GONE);
            } else {
                // Wraps the fragment in a page with viewport and styles. "<br/>" becomes "<hr>",
                // then "...." becomes " : ", then remaining ".." pairs become two non-breaking
                // spaces. Replacing four dots first matters: "Chapter 1....12" turns into "Chapter
                // 1 : 12", whereas doing ".." first would leave four &nbsp; instead.
                String finalHtml = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1, shrink-to-fit=no'>" +
                        "<style> body { text-transform: capitalize;font-size:15px;color:color: rgb(0,0,0);;line-height:1em; } " +
                        "font {margin-left:auto;margin-right:auto;text-align:center;display:block;color: rgb(0,0,0);;padding:5px;background:dodgerblue;color:rgb(255,255,255);;font-weight:bold;font-family:sans-serif;margin-bottom:10px; }" +
                        "</style></head><body>" + html.replaceAll("<br\\/>", "<hr>").replaceAll("\\.\\.\\.\\.", " : ").replaceAll("\\.\\.", "&nbsp;&nbsp;") + "</body>";


                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
                webView.setInitialScale(getScale());
                // Base64 encoding keeps characters such as '#' and '%' in the HTML from being read
                // as URL syntax by loadData.
                webView.loadData(Base64.encodeToString(finalHtml.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=utf-8", "base64");

            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
            });

            dload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StaticUtils.showInterestialAdsDirectOld(NewSearchActivity.this);
                    // The stored title uses hyphens for non-word characters, e.g. "C++ Guide"
                    // becomes "C---Guide"; status "0" is passed as the initial status.
                    DownloadModel download = createDownload(filename.replaceAll("\\W", "-"), urld, "0", type, image_url);
                    StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", download.toString());
                    StaticUtils.ShowToast(NewSearchActivity.this, getString(R.string.added_in_download_list));
                    if (bottomSheet != null && bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                    // The task gets the model returned by createDownload, so the entry is already
                    // stored before the download starts.
                    DownloadServiceTask downloadServiceTask = new DownloadServiceTask(NewSearchActivity.this, download);
                    downloadServiceTask.execute();

                }
            });

        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * After 2000 ms, retries the cover with every "-d" removed from the URL. If that also fails,
     * imageView is hidden and imageView2 is shown instead; on success the reverse.
     */
    private void loadAgainImage(String image_url, ImageView imageView, ImageView imageView2) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    Glide.with(NewSearchActivity.this)
                            .load(image_url.replace("-d", ""))
                            .placeholder(R.drawable.no_book_cover).listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    imageView.setVisibility(View.GONE);
                                    imageView2.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    imageView2.setVisibility(View.GONE);
                                    imageView.setVisibility(View.VISIBLE);
                                    return false;
                                }
                            }).fitCenter().into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

    /**
     * Returns the screen width in pixels divided by 10, used as a WebView percentage scale, e.g.
     * 1080 px gives 1080 / 1000 * 100 = 108.
     */
    private int getScale() {

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        int width = display.getWidth();

        Double val = new Double(width) / new Double(1000);

        val = val * 100d;

        return val.intValue();

    }

    /**
     * Builds a download entry with size "0", not opened, and an empty file path, then stores it
     * through RealmHelper. The type argument is stored as the types.
     */
    private DownloadModel createDownload(String filename, String link, String status, String type, String image_url) {

        DownloadModel downloadModel = new DownloadModel();
        downloadModel.setSizes("0");
        downloadModel.setOpen(false);
        downloadModel.setTitle(filename);
        downloadModel.setUrl(link);
        downloadModel.setFile_path("");
        downloadModel.setStatus(status);
        downloadModel.setTimestamp(StaticUtils.getCurrentTime());
        downloadModel.setImage_url(image_url);
        downloadModel.setTypes(type);
        // Callers use this returned model, not the local one, for logging and for
        // DownloadServiceTask.
        return RealmHelper.AddItemInDownloadList(downloadModel);
    }

    /**
     * Every third call triggers showInterestialAds. The URL is built as search base + searh_text +
     * "&page=N&sort=year&sortmode=DESC", e.g. "&page=2&..." for the first load-more, sorted by
     * year descending. The answer arrives in onCompletedLoading because this activity is passed as
     * the listener.
     */
    private void showData(int page) {
        if (loadtime==2){
            loadtime=0;
            StaticUtils.showInterestialAds(this);
        }
        else {
            loadtime++;
        }
        progresss.setVisibility(View.VISIBLE);
        String url = StaticUtils.getSearchUrl(this) + searh_text +
                "&page=" + page +
                "&sort=year&sortmode=DESC";
        globalUrl = url;
        NetworkRequestLoader.LoadData(this, url, null, this, Request.Method.GET, null, null);
    }

    /**
     * Empty input sets an error on the field and keeps the dialog open. Otherwise a new
     * NewSearchActivity is opened on top, and this one stays in the back stack.
     */
    public void SearchBox() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.search_box, null);
        builder.setView(dialogLayout);
        AutoCompleteTextView editText = dialogLayout.findViewById(R.id.book_search);
        Button btn = dialogLayout.findViewById(R.id.dialog_search);
        final AlertDialog alertDialog = builder.show();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().isEmpty()) {
                    editText.setError(getString(R.string.please_enter_book));
                } else {
                    alertDialog.dismiss();
                    Map<String, String> maps = new HashMap<>();
                    // The search is passed URL-encoded, as the other callers pass it.
                    try {
                        maps.put("search", URLEncoder.encode(editText.getText().toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    StaticUtils.ChangeActivity(NewSearchActivity.this, NewSearchActivity.class, maps);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu2, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Separate ifs, one per menu id; every branch still falls through to the superclass call.
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "SHARE APP");
            StaticUtils.shareText(this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(this);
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

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Notifies the range starting at the old size, e.g. 25 existing and 25 new items notify
     * positions 25 to 49. setLoaded re-arms the adapter for the next load-more.
     */
    public void onCompleted(List<NewSearchModel> listdata) {
        progresss.setVisibility(View.GONE);
        searchModels.addAll(listdata);
        newSearchAdapter.notifyItemRangeInserted(searchModels.size() - listdata.size(), listdata.size());
        newSearchAdapter.setLoaded();
    }

    /**
     * RETRY relaunches this activity with the same search and title and finishes this one, so the
     * new instance starts again at page 1 with fresh counters. The message is also shown as a
     * toast.
     */
    public void onFailed(String message) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", getClass().getSimpleName());
        progresss.setVisibility(View.GONE);
        StaticUtils.showDialog(this, "Error", message, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                Map<String, String> maps = new HashMap<>();
                maps.put("search", searh_text);
                if (dataTitle != null) {
                    maps.put("title", dataTitle);
                }
                StaticUtils.ChangeActivity(NewSearchActivity.this, NewSearchActivity.class, maps);
                finish();
            }
        });
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown once the "search_new" no-result count reaches 3. It is a suggestion dialog whose only
     * button opens a store page in the browser.
     */
    public void onContinueFailed() {
        try {
            StaticUtils.SendLogResponse("LOG_CONTINUE_FAILED_RESPONSE", getClass().getSimpleName());
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("As Per All Your Results You are Continue Getting Failed Results! So Try Some VPN App then Search Books!");
            builder.setTitle("Smart Suggestions");

            builder.setPositiveButton("Download Now",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            StaticUtils.openWeb(NewSearchActivity.this, "https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.turbovpn");

                        }
                    });

            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The model's file type is passed on as the type argument, and it ends up in
     * DownloadModel.setTypes.
     */
    @Override
    public void onClick(NewSearchModel model) {
        String link = model.getLink();
        String types = model.getFtype();
        String filename = model.getName();
        String size = model.getSize();
        getTableofContent(model.getMdf5(), size, link, filename, types, model.getImage());

    }

    @Override
    public void onStartLoading() {
        progresss.setVisibility(View.VISIBLE);
    }

    /**
     * Handles three cases. A null result with tryFetch at most 3 resends globalUrl, giving up to
     * four extra attempts over the activity's life, and returns early, which skips the no-result
     * check at the end. A non-null result is parsed into models. A null result after the retries
     * are used up counts as a no-result and reports a server error.
     */
    @Override
    public void onCompletedLoading(String result, String tag) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + result);
        if (result == null && tryFetch <= 3) {
            tryFetch++;
            if (globalUrl != null && !globalUrl.isEmpty()) {
                progresss.setVisibility(View.VISIBLE);
                NetworkRequestLoader.LoadData(this, globalUrl, null, this, Request.Method.GET, null, null);
            }
            return;
        } else if (result != null) {
            progresss.setVisibility(View.GONE);
            Document doc = Jsoup.parse(result);
            List<NewSearchModel> models = new ArrayList<>();
            if (doc == null) {
                StaticUtils.setNoResult("search_new");
                onFailed("No More Books Found in New Search! if Not Able to Find Anybook Try Using Third Party VPN App Like Turbo VPN!");
            } else {
                Elements rows = doc.getElementsByTag("tr");
                for (Element row : rows) {
                    NewSearchModel model;
                    // Keeps only rows with valign "top" and a bgcolor of "#C6DEFF" or none, since
                    // Jsoup's attr returns "" for a missing attribute. Cells are read by index: 0
                    // id, 2 title, 5 pages, 6 language, 7 size, 8 extension, so a matching row
                    // must have at least nine cells.
                    if ("top".equals(row.attr("valign")) && ("#C6DEFF".equals(row.attr("bgcolor")) || "".equals(row.attr("bgcolor")))) {
                        Elements children = row.children();
                        // Only PDF and EPUB results are listed
                        if ((children.get(8).text().equalsIgnoreCase("pdf") || children.get(8).text().contains("pdf")) || (children.get(8).text().equalsIgnoreCase("epub") || children.get(8).text().contains("epub"))) {
                            model = new NewSearchModel();
                            String textid = children.get(0).text();
                            model.setId(textid);
                            // With exactly three child elements in the title cell, the title is
                            // the third one; otherwise it is the first.
                            if (children.get(2).children().size() == 3) {
                                model.setName(children.get(2).children().get(2).text());
                                String mainname = children.get(2).children().get(2).text();
                                try {
                                    // Removes the <i> elements from the parsed document itself, so
                                    // "Title <i>extra</i>" reads as "Title". If nothing is left
                                    // after the removal, the full text captured earlier is kept.
                                    children.get(2).children().get(2).select("i").remove().text();
                                } catch (Exception e) {
                                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                }
                                if (children.get(2).children().get(2).text().isEmpty()) {
                                    model.setName(mainname);
                                } else {
                                    model.setName(children.get(2).children().get(2).text());
                                }
                            } else {
                                model.setName(children.get(2).children().get(0).text());
                                String mainname = children.get(2).children().get(0).text();
                                try {
                                    children.get(2).children().get(0).select("i").remove().text();
                                } catch (Exception e) {
                                    StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                    e.printStackTrace();
                                }
                                if (children.get(2).children().get(0).text().isEmpty()) {
                                    model.setName(mainname);
                                } else {
                                    model.setName(children.get(2).children().get(0).text());
                                }
                            }
                            model.setPages(children.get(5).text());
                            model.setLanguage(children.get(6).text());
                            model.setSize(children.get(7).text());
                            model.setFtype(children.get(8).text());
                            String linkText = children.get(2).children().get(0).attr("href");
                            String rowHtml = row.toString();

                            String md5 = "";
                            // The md5 is the text between the first "md5=" in the row HTML and the
                            // next double quote, or empty if there is none; it keys both the
                            // download link and the cover URL.
                            Matcher matcher = Pattern.compile("md5=(.*?)\"", Pattern.MULTILINE).matcher(rowHtml);
                            if (matcher.find() && 1 <= matcher.groupCount()) {
                                md5 = matcher.group(1);
                            }
                            model.setMdf5(md5);
                            model.setLink(StaticUtils.getDownloadUrl(this) + md5);
                            try {
                                // The cover folder is the id rounded down to a thousand, e.g. id
                                // 123456 gives folder 123000 and ".../covers/123000/<md5>-d.jpg".
                                // A non-numeric id throws here and is caught, so no image is set
                                // for that row.
                                Long coverFolder = Long.parseLong(textid) / 1000 * 1000;
                                if (md5 != null) {
                                    model.setImage(StaticUtils.getsimple_url(this) + "covers/" + coverFolder + "/" + md5.toLowerCase() + "-d.jpg");
                                }
                            } catch (Exception e) {
                                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }
                            model.setLink(StaticUtils.getDownloadUrl(this) + md5);

                            models.add(model);
                        }


                    }

                }
                // A page with results resets the no-result counter. An empty page records a
                // no-result and goes to onFailed, which offers RETRY.
                if (models.size() > 0) {
                    StaticUtils.resetNoResult();
                    onCompleted(models);
                } else {
                    StaticUtils.setNoResult("search_new");
                    onFailed("No More Book!");
                }

            }
            progresss.setVisibility(View.GONE);
        } else {
            StaticUtils.setNoResult("search_new");
            progresss.setVisibility(View.GONE);
            onFailed(getString(R.string.servrer_error_please));
        }
        // Runs after both the parse path and the error path, but not after the early retry return.
        if (StaticUtils.getNoResult("search_new") >= 3) {
            onContinueFailed();
        }

    }

    @Override
    public void onErrorLoading(String error) {
        // Only hides the spinner; this path neither retries nor shows a message.
        progresss.setVisibility(View.GONE);
    }

    @Override
    public AssetManager getAssets() {
        return getResources().getAssets();
    }
}
