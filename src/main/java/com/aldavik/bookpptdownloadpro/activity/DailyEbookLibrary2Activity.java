/*
 * Shows a paged list of books loaded from a remote index and lets the user queue one for download.
 * onCreate builds the list and asks for page 1, and each load-more callback from the adapter asks
 * for the next page. Responses come back through onCompletedLoading, which uses the tag passed
 * with each request to tell a page of books from a table-of-contents reply. A tapped book's
 * details are stored in the toc fields while its contents are fetched, then ShowSizeDialog reads
 * them back to fill a reusable bottom sheet. The sheet's download button records a DownloadModel
 * and starts a DownloadServiceTask.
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
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.aldavik.bookpptdownloadpro.adapter.DailyVersion2Adapter;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DailyEbookLibrary2Activity extends AppBaseActitivty implements NetworkRequestListener, NewSearchAdapterClickListener {
    /**
     * Tag sent with book-page requests; onCompletedLoading compares the returned tag against it,
     * ignoring case, to choose the list branch.
     */
    public static final String pageFrom = "dailyebook2";
    private View sheetView;
    /**
     * Backing list shared with the adapter; pages are only appended to it, so adapter positions
     * stay valid across loads.
     */
    List<Object> dailyModels = new ArrayList<>();
    RecyclerView listView;
    private BottomSheetDialog bottomSheet;
    private ProgressBar progress;
    DailyVersion2Adapter dailyNewAdapter;
    private ProgressDialog progressDialog;
    /**
     * Details of the last tapped book, kept here between the contents request and its response. A
     * second tap before the reply arrives overwrites them, so only the latest selection is shown.
     */
    private String tocSize, tocFilename, tocImage, tocFileType, tocUrld;
    /**
     * Last requested page, starting at 1 and raised by one on each load-more callback. It is never
     * lowered; a retry starts a new activity instead.
     */
    private int page = 1;
    /**
     * Tag sent with table-of-contents requests, routed to ShowSizeDialog by onCompletedLoading.
     */
    public static final String pageFromToc = "dailyebookpageFromToc";
    /**
     * Counts page loads to pace interstitial ads in ShowData; it cycles through 0, 1 and 2.
     */
    int loadtime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_ebook_2);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(getString(R.string.daily_new_ebook));
        StaticUtils.AppIntitalize(this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", this.getClass().getSimpleName());
        bottomSheet = new BottomSheetDialog(this);
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog_new_search, null);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.setCancelable(false);

        listView = findViewById(R.id.newbooks);
        // The adapter gets the RecyclerView itself as well as the list, so it can watch scrolling
        // and fire the load-more listener set below.
        NewLinearLayoutManager mLayoutManager = new NewLinearLayoutManager(this, 2);
        listView.setLayoutManager(mLayoutManager);
        dailyNewAdapter = new DailyVersion2Adapter(listView, DailyEbookLibrary2Activity.this, dailyModels, this);
        listView.setAdapter(dailyNewAdapter);
        dailyNewAdapter.notifyDataSetChanged();
        dailyNewAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field is raised before the request, so a failed page is not asked for again
                // by this path; the retry dialog restarts the whole activity instead.
                page = page + 1;
                ShowData(page);
            }
        });
        progress = findViewById(R.id.progresss);
        // First request for page 1; the progress bar must be looked up before this, because
        // onStartLoading shows it.
        ShowData(page);
        StaticUtils.AppIntitalize(this);

    }

    private void ShowData(int page) {
        // An ad is shown on every third call: calls one and two raise loadtime to 1 and then 2,
        // and call three finds 2, resets it to 0 and shows the ad.
        if (loadtime == 2) {
            loadtime = 0;
            StaticUtils.showInterestialAdsDirectOld(this);
        } else
            loadtime++;
        // The activity is passed as listener and pageFrom as tag, so the reply lands in the list
        // branch of onCompletedLoading.
        NetworkRequestLoader.LoadData(this, StaticUtils.getsimple_url(this) + "rss/index.php?&page=" + page, null, this, Request.Method.GET, null, pageFrom);
    }

    /**
     * Shows a suggestion dialog once the failure count kept by StaticUtils under "search_new"
     * reaches 3 or more. Every failure path in this activity calls setNoResult on that key first,
     * so repeated failures bring the dialog back each time.
     */
    public void onContinueFailed() {
        try {
            // Any exception while building or showing the dialog is caught and printed, so this
            // extra hint can't break the failure handling that called it.
            if (StaticUtils.getNoResult("search_new") >= 3) {
                StaticUtils.SendLogResponse("LOG_CONTINUE_FAILED_RESPONSE", this.getClass().getSimpleName());
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setMessage("As Per All Your Results You are Continue Getting Failed Results! So Try Some VPN App then Search Books!");
                alertDialogBuilder.setTitle("Smart Suggestions");
                alertDialogBuilder.setPositiveButton("Download Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        StaticUtils.openWeb(DailyEbookLibrary2Activity.this, "https://play.google.com/store/apps/details?id=free.vpn.unblock.proxy.turbovpn");
                    }
                });
                alertDialogBuilder.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(final NewSearchModel model) {
        // The book name is prefixed with an empty string so a null name is logged as "null" rather
        // than throwing.
        StaticUtils.SendFirebaseEventEvent(this, "ButtonClick", "ListItemClick_DailyEbook2", "" + model.getName());
        String link = model.getLink();
        String fileType = model.getFtype();
        String filename = model.getName();
        String size = model.getSize();
        // The md5 value is used as the key for the contents request; the other fields are only
        // kept for the sheet.
        getTableofContent(model.getMdf5(), size, link, filename, fileType, model.getImage());

    }

    private void getTableofContent(String md5, String size, String link, String filename, String fileType, String image) {
        try {
            // The non-cancelable wait dialog blocks the screen until ShowSizeDialog or
            // onErrorLoading dismisses it. A failure to show it is reported and then ignored, so
            // the request still goes out.
            progressDialog.show();
        } catch (Exception e) {
            StaticUtils.SendErrorEvent(this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "127");
            e.printStackTrace();
        }
        tocSize = size;
        tocUrld = link;
        tocFilename = filename;
        tocFileType = fileType;
        tocImage = image;
        // The md5 goes into the URL exactly as given, with no encoding.
        NetworkRequestLoader.LoadData(this, StaticUtils.getsimple_url(this) + "book/index.php?md5=" + md5, null, this, Request.Method.GET, null, pageFromToc);
    }

    /**
     * Builds a new download record with size "0", no file path, open set to false and the current
     * time as timestamp, then returns whatever RealmHelper gives back after adding it. The caller
     * passes that returned model on to the download task.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each menu id is checked on its own and none returns early, so every selection also
        // reaches the superclass handler.
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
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
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation behaves exactly like the back button, then lets the superclass finish its
        // own handling.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onStartLoading() {
        // Called by the loader when a request starts; every completion and error path hides the
        // bar again.
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCompletedLoading(String response, String from) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + response);
        progress.setVisibility(View.GONE);
        // Branches on the tag echoed by the loader; a tag matching neither constant is logged and
        // ignored.
        if (from.equalsIgnoreCase(pageFrom)) {
            List<NewSearchModel> pageBooks = StaticUtils.getDailyEbook2Model(this, response);
            // A null page and an empty page take the same path: record a failure, show a retry
            // dialog, then maybe the suggestion dialog.
            if (pageBooks != null) {
                if (pageBooks.size() == 0) {
                    StaticUtils.setNoResult("search_new");
                    progress.setVisibility(View.GONE);
                    StaticUtils.showDialog(this, "Error", getString(R.string.no_more_book), "RETRY", new DialogListener() {
                        @Override
                        public void onClick() {
                            // Retrying starts a fresh copy of this activity and finishes this one,
                            // so the list and page counter start over from page 1.
                            StaticUtils.ChangeActivity(DailyEbookLibrary2Activity.this, DailyEbookLibrary2Activity.class, null);
                            finish();
                        }
                    });
                    onContinueFailed();
                } else {
                    // Only the new page is shuffled before it is appended; books already on screen
                    // keep their places.
                    Collections.shuffle(pageBooks);
                    dailyModels.addAll(pageBooks);
                    // The inserted range starts after the old items. For example, with 20 books
                    // shown and 10 new ones, the size becomes 30 and the range is positions 20 to
                    // 29.
                    dailyNewAdapter.notifyItemRangeInserted(dailyModels.size() - pageBooks.size(), pageBooks.size());
                    // Called only after a successful append; the empty and null paths leave it
                    // unset.
                    dailyNewAdapter.setLoaded();
                    progress.setVisibility(View.GONE);
                }

            } else {
                StaticUtils.setNoResult("search_new");
                progress.setVisibility(View.GONE);
                StaticUtils.showDialog(this, "Error", getString(R.string.no_more_book), "RETRY", new DialogListener() {
                    @Override
                    public void onClick() {
                        StaticUtils.ChangeActivity(DailyEbookLibrary2Activity.this, DailyEbookLibrary2Activity.class, null);
                        finish();
                    }
                });
                onContinueFailed();
            }

        } else if (from.equalsIgnoreCase(pageFromToc)) {
            // Any string returned here is shown in the sheet; an empty one hides the contents
            // view.
            String description = StaticUtils.getTocDailyEbook2(this.getClass().getSimpleName(), this, response);
            ShowSizeDialog(description, tocSize, tocUrld, tocFilename, tocFileType, tocImage);
        }

    }

    @Override
    public void onErrorLoading(String message) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", this.getClass().getSimpleName());
        // Network errors add to the same failure count as empty pages, so both kinds lead to the
        // suggestion dialog.
        StaticUtils.setNoResult("search_new");
        progress.setVisibility(View.GONE);
        // Also dismisses the wait dialog from getTableofContent, since a failed contents request
        // never reaches ShowSizeDialog.
        progressDialog.dismiss();
        // The message is prefixed with an empty string so a null message prints as text instead of
        // throwing.
        StaticUtils.showDialog(this, "Error", "" + message, "RETRY", new DialogListener() {
            @Override
            public void onClick() {
                StaticUtils.ChangeActivity(DailyEbookLibrary2Activity.this, DailyEbookLibrary2Activity.class, null);
                finish();
            }
        });
        onContinueFailed();


    }

    /**
     * Fills the shared bottom sheet for one book and wires its two buttons. It runs only after a
     * contents reply, and first dismisses the wait dialog that getTableofContent opened.
     */
    private void ShowSizeDialog(String description, String size, String url, final String filename, final String type, final String image_url) {
        try {
            // Closing the wait dialog can fail while the activity is going away; that error is
            // reported and ignored so the sheet is still built.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            StaticUtils.SendErrorEvent(this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "143");
            e.printStackTrace();
        }
        // sheetView is inflated once and reused for every dialog. It has to be detached from its
        // previous parent first, because Android throws IllegalStateException when a view that
        // already has a parent is added again.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }
        // The dialog and its child views are reused, so every setting below is applied again on
        // each call.
        bottomSheet.setContentView(sheetView);
        Button cnl = sheetView.findViewById(R.id.cnl);
        Button dload = sheetView.findViewById(R.id.dload);
        WebView desc = sheetView.findViewById(R.id.toc_data);
        TextView d_tt = sheetView.findViewById(R.id.d_tt);
        TextView dss = sheetView.findViewById(R.id.dss);
        TextView dsize = sheetView.findViewById(R.id.dsize);
        ImageView img = sheetView.findViewById(R.id.img);
        ImageView img2 = sheetView.findViewById(R.id.img2);
        String[] imagesfile = filename.split(" ");
        dsize.setText(size);
        bottomSheet.show();
        // Each non-word character becomes a space for display; for example "Java: Basics.pdf"
        // shows as "Java  Basics pdf".
        d_tt.setText(filename.replaceAll("\\W", " "));
        // With a null cover URL, no image is requested and the image views keep whatever the
        // previous book left there.
        if (image_url != null) {
            Glide.with(this).load(image_url).placeholder(R.drawable.no_book_cover)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning true marks the failure as handled, so Glide applies no
                            // error image while loadAgainImage retries.
                            loadAgainImage(image_url, img, img2);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            img2.setVisibility(View.GONE);
                            img.setVisibility(View.VISIBLE);
                            // Returning false lets Glide put the loaded image into img itself.
                            return false;
                        }
                    }).fitCenter()
                    .into(img);
        }
        String mimeType = "text/html";
        String encoding = "utf-8";
        // The WebView is hidden when there are no contents; this branch never makes it visible
        // again.
        if (description.isEmpty()) {
            desc.setVisibility(View.GONE);
        } else {
            String head = "<html><head><meta name='viewport' content='width=device-width, initial-scale=1, shrink-to-fit=no'>" +
                    "<style> body { text-transform: capitalize;font-size:15px;color:color: rgb(0,0,0);;line-height:1em; }" +
                    " font {margin-left:auto;margin-right:auto;text-align:center;display:block;color: rgb(0,0,0);;padding:5px;background:dodgerblue;color:rgb(255,255,255);;font-weight:bold;font-family:sans-serif;margin-bottom:10px; }</style></head><body>";
            // The order of the replacements matters. "...." must become " : " before ".." is
            // turned into two non-breaking spaces; otherwise four dots would become two pairs of
            // spaces. For example, "Intro....5" becomes "Intro : 5", and "a..b" becomes
            // "a&nbsp;&nbsp;b". Each "<br/>" is turned into a horizontal rule.
            String pagecontent = description.replaceAll("<br\\/>", "<hr>").replaceAll("\\.\\.\\.\\.", " : ").replaceAll("\\.\\.", "&nbsp;&nbsp;");
            String html = head + pagecontent + "</body>";
            desc.getSettings().setLoadWithOverviewMode(true);
            desc.getSettings().setUseWideViewPort(true);
            desc.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            desc.setInitialScale(getScale());
            // loadData gets the page with the MIME type and encoding set above, and the scale
            // comes from the screen width.
            desc.loadData(html, mimeType, encoding);
        }
        cnl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.SendFirebaseEventEvent(DailyEbookLibrary2Activity.this, "ButtonClick", "cancel_click_dailyebook2", "" + filename);
                // The null check is followed by a showing check, so dismiss is called only on a
                // sheet that is showing.
                if (bottomSheet != null)
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
            }
        });


        dload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.showInterestialAdsDirectOld(DailyEbookLibrary2Activity.this);
                StaticUtils.SendFirebaseEventEvent(DailyEbookLibrary2Activity.this, "ButtonClick", "dload_click_dailyebook2", "" + filename);
                // The stored title turns each non-word character into a hyphen; for example "Java:
                // Basics.pdf" is saved as "Java--Basics-pdf". The status passed is "0".
                DownloadModel downloadModel = createDownload(filename.replaceAll("\\W", "-"), url, "0", type, image_url);
                StaticUtils.ShowToast(DailyEbookLibrary2Activity.this, getString(R.string.added_in_download_list));
                if (bottomSheet != null)
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                // The task gets the model that createDownload returned, and the daily mode is set
                // before execute.
                DownloadServiceTask task = new DownloadServiceTask(DailyEbookLibrary2Activity.this, downloadModel);
                task.setMethodDaily();
                task.execute();

            }
        });
    }

    /**
     * Second and last try at the cover, two seconds later on the main thread. The URL has every
     * "-d" removed; for example ".../cover-d.jpg" becomes ".../cover.jpg".
     */
    private void loadAgainImage(String image_url, ImageView img, ImageView img2) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                Glide.with(DailyEbookLibrary2Activity.this).load(image_url.replace("-d", "")).placeholder(R.drawable.no_book_cover)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // If the retry fails as well, img is hidden and img2 is shown as
                                // the fallback; there is no third attempt.
                                img.setVisibility(View.GONE);
                                img2.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                img2.setVisibility(View.GONE);
                                img.setVisibility(View.VISIBLE);
                                return false;
                            }
                        }).fitCenter()
                        .into(img);
            }
        }, 2000);
    }

    // Initial WebView scale in percent, relative to a 1000px-wide page
    private int getScale() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // Divides the screen width in pixels by 1000 and multiplies by 100. For example, a width
        // of 1080 gives 1.08, then 108.0, and returns 108, which is truncated, not rounded.
        Double val = new Double(width) / new Double(1000);
        val = val * 100d;
        return val.intValue();
    }

    @Override
    public AssetManager getAssets() {
        // Returns the AssetManager taken from this activity's current Resources object.
        return getResources().getAssets();
    }

}
