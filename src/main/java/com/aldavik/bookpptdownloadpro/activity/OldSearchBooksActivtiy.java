/*
 * An Android screen that takes a search term from its launching intent and sends three requests
 * through NetworkRequestLoader: an HTML web search limited to one file type, an HTML catalogue
 * table and a JSON list. onCompletedLoading tells the responses apart by tag. The web results fill
 * the ListView, and the other two fill horizontal strips inside the list header. Tapping an entry
 * fills a reused bottom sheet; when no size text is already at hand, FileSize first looks up the
 * remote file's size on a background thread and shows the sheet once the size is known. The
 * sheet's download button stores a DownloadModel through RealmHelper and starts a
 * DownloadServiceTask. Prev and next move the search offset by 20, renew pageToken and cancel any
 * SizeTask, so broadcasts from an earlier page no longer apply.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.DailyNewAdapterRSearch;
import com.aldavik.bookpptdownloadpro.adapter.NewSearchAdapterInternal;
import com.aldavik.bookpptdownloadpro.adapter.SlowAdapters;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.listener.RecyclerTouchListener;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.models.DataModel;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.tasks.SizeTask;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The activity registers itself as the NetworkRequestListener for all three of its requests, so
 * every response and error from them arrives at this one instance.
 */
public class OldSearchBooksActivtiy extends AppBaseActitivty implements NetworkRequestListener {


    /**
     * Receives "bcNewMessage" broadcasts that carry a string "pos" and a string "hit". When both
     * match the current page, it drops one entry from shownRows.
     */
    BroadcastReceiver broadCastNewMessage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both extras must be present. A broadcast missing either one is ignored.
            if (intent != null && intent.getStringExtra("pos") != null && intent.getStringExtra("hit") != null) {
                // A broadcast only applies if its "hit" value equals pageToken, the token of the
                // page now shown. Broadcasts left over from an earlier page carry an older token
                // and are ignored.
                if (Long.parseLong(intent.getStringExtra("hit")) == pageToken) {
                    try {
                        // "pos" is an index into shownRows. Removal happens only when that index
                        // is inside the list, so an index beyond the end changes nothing.
                        if (shownRows.size() > Integer.parseInt(intent.getStringExtra("pos"))) {
                            // Integer.parseInt yields an int, so List.remove(int) is chosen and
                            // the entry at that index is removed, not an equal object. Each
                            // removal shifts later entries down by one, so an index refers to the
                            // list as it stands when that broadcast arrives.
                            shownRows.remove(Integer.parseInt(intent.getStringExtra("pos")));
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        // The failure is sent to the log endpoint and reported as an error event,
                        // and the receiver then returns without touching shownRows.
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "931");
                    }

                }
            }


        }
    };


    /**
     * Returning true makes the inflated menu visible in the app bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Each known id is checked on its own, and every selection still goes on to the superclass
     * handler at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (R.id.share == id) {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            StaticUtils.shareText(this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == id) {

            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");
            StaticUtils.OpenRateApp(this);
        }
        if (R.id.dl == id) {
            StaticUtils.ChangeActivity(this, DownloadActivity.class, null);
        }
        if (R.id.notification == id) {
            StaticUtils.ChangeActivity(this, NotificationActivity.class, null);
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * Up navigation goes through onBackPressed, so it also cancels any running SizeTask.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Shows the web search results, with headerView as row 0 above them.
     */
    ListView listView;

    Button prev, next;

    public ProgressBar progressBar;
    private View sheetView;
    /**
     * Set to the row tapped in the ListView before its size lookup starts.
     */
    DataModel selectedRow;
    /**
     * The size TextView inside sheetView. Each dialog path assigns it again, and
     * FileSize.onPostExecute writes the looked-up size into it.
     */
    private TextView d_size;
    /**
     * A spinner that cannot be cancelled. It is shown while FileSize looks up a file size and
     * dismissed in onPostExecute.
     */
    ProgressDialog sizeDialog;
    /**
     * Dismissed in onPause, onDestroy and FileSize.onPostExecute whenever it is showing.
     */
    ProgressDialog progressDialog;
    String regex;
    /**
     * Holds the raw "file" extra at first. After onCreate's encoding step it holds the URL-encoded
     * form that every URL and the "more" buttons use.
     */
    String searchText;
    /**
     * The file type from the "type" extra. It is added to the search query as a filetype filter
     * and stored with downloads made from the ListView.
     */
    private String types;
    /**
     * Starts as a copy of list for each page. In searchtype mode, ListView clicks read from it and
     * the broadcast receiver trims it.
     */
    private final List<DataModel> shownRows = new ArrayList<>();
    /**
     * The rows parsed from the current results page. It is cleared and refilled on each response.
     */
    List<DataModel> list = new ArrayList<>();
    /**
     * Zero until the first page change. After that it holds the time in milliseconds of the latest
     * prev or next click.
     */
    long pageToken = 0;
    /**
     * running counts how many pages the user is past the first one, and starts is the result
     * offset sent with the search, in steps of 20.
     */
    int running = 0, starts = 0;
    SizeTask sizeTask;
    /**
     * When true, results go through SizeTask and clicks read shownRows. When false, SlowAdapters
     * shows list directly.
     */
    public Boolean searchtype = false;
    private BottomSheetDialog bottomSheet;

    /**
     * Sets up the dialogs and adapters, sends the three requests and wires all click handlers. The
     * order matters: searchText must be encoded before any URL is built from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_find_books);

        // Inflated once with no parent and shared by every bottom sheet this screen shows.
        sheetView = getLayoutInflater().inflate(R.layout.book_dialog, null);
        // Registered here and unregistered in onDestroy. The early return above happens after
        // registration, so onDestroy still has a receiver to unregister. Only senders holding the
        // app's own permission (its SizeTask) reach it.
        registerReceiver(broadCastNewMessage, new IntentFilter("bcNewMessage"), StaticUtils.BROADCAST_PERMISSION, null);
        bottomSheet = new BottomSheetDialog(this);
        setTitle(getString(R.string.ebook_downloader));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Without a "file" extra there is nothing to search, so the user is sent to MainActivity
        // and this screen closes.
        if (getIntent().getStringExtra("file") == null) {
            startActivity(new Intent(OldSearchBooksActivtiy.this, MainActivity.class));
            finish();
            return;
        }
        searchText = getIntent().getStringExtra("file");
        // searchtype is true unless "stype" equals "f" in any case. For example, "F" gives false,
        // "x" gives true, and a missing extra gives false.
        if (getIntent().getStringExtra("stype") == null) {
            searchtype = false;
        } else {
            searchtype = !getIntent().getStringExtra("stype").equalsIgnoreCase("f");
        }

        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        StaticUtils.AppIntitalize(OldSearchBooksActivtiy.this);

        // Built once here and only shown and dismissed afterwards, so the title and message stay
        // fixed.
        sizeDialog = new ProgressDialog(this);
        sizeDialog.setCancelable(false);
        sizeDialog.setTitle(getString(R.string.please_wait));
        sizeDialog.setMessage(getString(R.string.fetching_book_details));

        progressBar = findViewById(R.id.progress);
        prev = findViewById(R.id.prev);

        next = findViewById(R.id.next);
        progressDialog = new ProgressDialog(OldSearchBooksActivtiy.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getString(R.string.searching));
        progressDialog.setMessage(getString(R.string.hold_on_searching));
        progressDialog.setCancelable(false);

        // The term is URL-encoded (spaces become '+') so it can be placed straight into query
        // strings.
        try {
            // After encoding, a term such as "data science" becomes "data+science".
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        types = getIntent().getStringExtra("type");

        regex = "<h3 class=\"r\"><a href=\"\\/url\\?q=(.*?)\\." + types + "(.*?)>(.*?)<\\/a><\\/h3>";
        // The results list. Its adapter is set only when the first results page arrives.
        listView = findViewById(R.id.web);

        // Inflated apart from the ListView and attached at the end of onCreate. It holds both
        // horizontal strips, their spinners and the two "more" buttons.
        View headerView = getLayoutInflater().inflate(R.layout.list_header, null);
        newSearchProgress = headerView.findViewById(R.id.progress);
        libraryProgress = headerView.findViewById(R.id.progress222);
        // Only this strip's spinner is made visible here. Each spinner is hidden by its own branch
        // in onCompletedLoading.
        newSearchProgress.setVisibility(View.VISIBLE);

        String searchUrl;
        // Requests page 1 of the catalogue, newest year first. The base address comes from
        // StaticUtils and the encoded term is appended to it.
        searchUrl = StaticUtils.getSearchUrl(OldSearchBooksActivtiy.this) + searchText + "&page=1&sort=year&sortmode=DESC";

        // Created before the adapter, because the adapter is built with this list. Later results
        // are appended to it and reported through notifyItemRangeInserted.
        bookLibraryList = new ArrayList<>();

        newSearchStrip = headerView.findViewById(R.id.list2);
        libraryStrip = headerView.findViewById(R.id.list3);
        singleBookAdapter = new NewSearchAdapterInternal(newSearchStrip, OldSearchBooksActivtiy.this, bookLibraryList);
        newSearchStrip.setLayoutManager(new LinearLayoutManager(OldSearchBooksActivtiy.this, RecyclerView.HORIZONTAL, false));
        newSearchStrip.setAdapter(singleBookAdapter);
        //loading data
        NetworkRequestLoader.LoadData(OldSearchBooksActivtiy.this, searchUrl, null, OldSearchBooksActivtiy.this, Request.Method.GET, null, new_search_internal);


        dailyModels = new ArrayList<>();

        // Page 1 of the JSON search, addressed by the encoded term in the path.
        String libraryUrl = "https://library.example/search/pg/1/" + searchText;
        dailyNewAdapter = new DailyNewAdapterRSearch(OldSearchBooksActivtiy.this, dailyModels);
        libraryStrip.setLayoutManager(new LinearLayoutManager(OldSearchBooksActivtiy.this, RecyclerView.HORIZONTAL, false));
        libraryStrip.setAdapter(dailyNewAdapter);
        // The list is still empty at this point. Items arrive with the
        // librarysearch_search_internal response.
        dailyNewAdapter.notifyDataSetChanged();
        //loading data
        NetworkRequestLoader.LoadData(OldSearchBooksActivtiy.this, libraryUrl, null, OldSearchBooksActivtiy.this, Request.Method.GET, null, librarysearch_search_internal);

        // Both buttons pass the already encoded searchText on to the next screen.
        Button more_in_new = headerView.findViewById(R.id.more_in_new);
        Button more_in_old = headerView.findViewById(R.id.more_in_old);

        more_in_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OldSearchBooksActivtiy.this, Library1ViewActivity.class).putExtra("search_url", searchText).putExtra("id", ""));
            }
        });

        more_in_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OldSearchBooksActivtiy.this, NewSearchActivity.class).putExtra("search", searchText).putExtra("url", ""));

            }
        });


        // The link, title and type are read from the tapped row's TextViews, not from dailyModels.
        // The size is not known yet, so ShowSizeDialogNew looks it up.
        libraryStrip.addOnItemTouchListener(new RecyclerTouchListener(OldSearchBooksActivtiy.this, libraryStrip, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                TextView links = view.findViewById(R.id.links);
                TextView ftypes = view.findViewById(R.id.ftypes);
                TextView titles = view.findViewById(R.id.title);

                ShowSizeDialogNew(links.getText().toString(), titles.getText().toString(), ftypes.getText().toString());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // This row already shows its size text, so ShowSizeDialog1 can open the sheet without a
        // network lookup.
        newSearchStrip.addOnItemTouchListener(new RecyclerTouchListener(OldSearchBooksActivtiy.this, newSearchStrip, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                TextView urls = view.findViewById(R.id.urls);
                TextView ftypes = view.findViewById(R.id.ftypes);
                TextView titles = view.findViewById(R.id.titles);
                TextView f_size = view.findViewById(R.id.f_size);
                ShowSizeDialog1(f_size.getText().toString(), urls.getText().toString(), titles.getText().toString(), ftypes.getText().toString());
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Added before any adapter is set on the ListView, which older Android versions require
        // for header views.
        listView.addHeaderView(headerView);


        // ListView positions count the header as 0, so the first result is at position 1.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    if (list != null) {

                        DataModel row;
                        if (searchtype) {
                            // position is shifted by 1 because the list header (headerView) takes
                            // row 0 of the ListView.
                            row = shownRows.get(position - 1);
                        } else {
                            try {
                                // The same one-row shift applies here as in the searchtype branch.
                                row = list.get(position - 1);
                            } catch (IndexOutOfBoundsException e) {
                                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "287");
                                e.printStackTrace();
                                // Falls back to the first result. If list is empty this call
                                // throws as well, and the outer catch ends the click without any
                                // feedback.
                                row = list.get(0);
                            }

                        }


                        // The chosen row is kept in selectedRow. The size lookup then fills d_size,
                        // and its onPostExecute shows the sheet.
                        selectedRow = row;
                        // The lookup's onPostExecute is posted to the main looper. It therefore
                        // runs only after this click handler returns, by which time d_size and the
                        // sheet content below have been set.
                        FileSize fileSize = new FileSize();
                        fileSize.execute(row.url);

                        Button cnl = sheetView.findViewById(R.id.cnl);
                        Button dload = sheetView.findViewById(R.id.dload);

                        final TextView d_tt = sheetView.findViewById(R.id.d_tt);
                        TextView dss = sheetView.findViewById(R.id.dss);
                        d_size = sheetView.findViewById(R.id.dsize);


                        d_tt.setText(row.title);


                        // sheetView is reused for every dialog. It must be detached from its
                        // previous parent, or setContentView throws because a view can have only
                        // one parent.
                        if (sheetView.getParent() != null) {
                            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
                        }


                        // The sheet is only prepared here. It is shown by FileSize.onPostExecute
                        // once the size is known.
                        bottomSheet.setContentView(sheetView);


                        // setOnClickListener replaces any earlier listener, so reusing sheetView
                        // never stacks handlers from earlier taps.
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


                        // The anonymous listener below needs a final reference to the chosen row.
                        final DataModel finalRow = row;
                        dload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                StaticUtils.showInterestialAdsDirectOld(OldSearchBooksActivtiy.this);
                                // Status "0" and no image. The title and url come from the tapped
                                // row, and types is this screen's file type.
                                DownloadModel downloadModel = createDownload(finalRow.title, finalRow.url, "0", types, null);

                                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", downloadModel.toString());

                                if (bottomSheet != null) {
                                    if (bottomSheet.isShowing()) {
                                        bottomSheet.dismiss();
                                    }
                                }
                                // The record stored by createDownload is handed to the service
                                // task, which starts the actual download.
                                DownloadServiceTask serviceTask = new DownloadServiceTask(OldSearchBooksActivtiy.this, downloadModel);
                                serviceTask.execute();

                            }
                        });


                    } else {
                        // Sends the user back to MainActivity, but this screen is not finished.
                        StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.please_search_again));
                        startActivity(new Intent(OldSearchBooksActivtiy.this, MainActivity.class));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // The first results request, with 20 results per page and start 0. Only this request sends
        // a User-Agent header; the paging requests pass null headers.
        String url = "https://www.google.co.in/search?num=20&client=ubuntu&hs=z93&channel=fs&q=" + searchText + "+filetype%3A" + types + "&start=" + starts;
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (X11; Ubuntu; Linux x86_64; rv:67.0) Gecko/20100101 Firefox/67.0");
        NetworkRequestLoader.LoadData(OldSearchBooksActivtiy.this, url, headers, OldSearchBooksActivtiy.this, Request.Method.GET, null, old_search_task);

        // Goes back one page only when running is above zero. For example, after two next clicks
        // (running 2, starts 40), prev gives starts 20 and running 1.
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StaticUtils.showInterestialAds(OldSearchBooksActivtiy.this);


                // While running is above zero, the starts offset cannot drop below zero.
                if (running != 0) {
                    if (sizeTask != null) {
                        sizeTask.cancel();
                    }
                    // The offset is lowered before the URL is built, so the request asks for the
                    // previous page.
                    starts -= 20;

                    Date date = new Date();
                    // The current time in milliseconds becomes the token for the new page. A
                    // SizeTask or broadcast tied to the page being left then no longer matches
                    // pageToken.
                    pageToken = date.getTime();

                    String url = "https://www.google.co.in/search?num=20&client=ubuntu&hs=z93&channel=fs&q=" + searchText + "+filetype%3A" + types + "&start=" + starts;
                    NetworkRequestLoader.LoadData(OldSearchBooksActivtiy.this, url, null, OldSearchBooksActivtiy.this, Request.Method.GET, null, old_search_task);

                    running--;

                    // prev stays enabled while pages remain behind the current one.
                    prev.setEnabled(true);
                    prev.setBackgroundResource(R.color.colorAccent);

                }
                // Once back on the first page, prev is disabled and next is enabled again, since a
                // previous empty page may have disabled next.
                if (running == 0) {
                    prev.setEnabled(false);
                    prev.setBackgroundResource(R.color.grey);

                    next.setEnabled(true);
                    next.setBackgroundResource(R.color.colorAccent);

                    running = 0;
                }


            }
        });
        // Moves forward one page with no upper limit. next is disabled only when a page comes back
        // empty.
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StaticUtils.showInterestialAds(OldSearchBooksActivtiy.this);


                Date date = new Date();
                // The new token is set before the request, so the response for this page builds
                // its SizeTask with the matching token.
                pageToken = date.getTime();


                // Any size task for the page being left is stopped before the next page is
                // requested.
                if (sizeTask != null) {
                    sizeTask.cancel();
                }
                // For example, starts goes from 0 to 20, and the request asks for results 21 to
                // 40.
                starts += 20;
                String url = "https://www.google.co.in/search?num=20&client=ubuntu&hs=z93&channel=fs&q=" + searchText + "+filetype%3A" + types + "&start=" + starts;
                NetworkRequestLoader.LoadData(OldSearchBooksActivtiy.this, url, null, OldSearchBooksActivtiy.this, Request.Method.GET, null, old_search_task);
                running++;

                // After any forward move there is a page to go back to.
                prev.setEnabled(true);
                prev.setBackgroundResource(R.color.colorAccent);

            }
        });

    }

    /**
     * Opens the sheet straight away with a size text the caller already has, so no size lookup
     * runs. The title has every non-word character replaced by '-', so "My Book.pdf" becomes
     * "My-Book-pdf".
     */
    private void ShowSizeDialog1(String size, final String urld, final String filename, final String type) {

        // sheetView may still be attached from an earlier dialog, and a view can have only one
        // parent.
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }

        bottomSheet.setContentView(sheetView);
        Button cnl = sheetView.findViewById(R.id.cnl);
        Button dload = sheetView.findViewById(R.id.dload);
        final TextView d_tt = sheetView.findViewById(R.id.d_tt);
        TextView dss = sheetView.findViewById(R.id.dss);
        d_size = sheetView.findViewById(R.id.dsize);
        String[] separated = filename.split(" ");

        d_size.setText(size);
        d_tt.setText(filename.replaceAll("\\W", "-"));


        // Shown right away here, unlike the FileSize paths, which show the sheet in onPostExecute.
        bottomSheet.show();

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

                StaticUtils.showInterestialAdsDirectOld(OldSearchBooksActivtiy.this);
                // The saved download uses the same sanitized title shown in the sheet, along with
                // the strip item's own url and type.
                DownloadModel dm = createDownload(filename.replaceAll("\\W", "-"), urld, "0", type, null);

                StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.task_has_been_added));

                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", dm.toString());

                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
                DownloadServiceTask serviceTask = new DownloadServiceTask(OldSearchBooksActivtiy.this, dm);
                serviceTask.execute();
            }
        });
    }


    /**
     * Runs for each of the three requests. Only the main list's bar is shown.
     */
    @Override
    public void onStartLoading() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Dispatches on the request tag, compared without case, to one of three parsers. A tag that
     * matches none of them is only logged.
     */
    @Override
    public void onCompletedLoading(String response, String tag) {
        StaticUtils.SendLogResponse("LOG_API_RESPONSE", "" + response);
        // All three requests report here, and tag tells them apart. Only the old_search_task
        // branch hides the main progressBar.
        if (tag.equalsIgnoreCase(old_search_task)) {

            progressBar.setVisibility(View.GONE);
            // list and shownRows are rebuilt for each page. In searchtype mode shownRows then
            // follows the rows SizeTask shows, as broadcasts remove the rows that get no size.
            list.clear();
            shownRows.clear();
            Document doc = null;
            Elements elements;
            // Each page is parsed from scratch. Nothing from an earlier page survives, because
            // list and shownRows were cleared above.
            doc = Jsoup.parse(response);

            // Result blocks are found by a fixed class name, so a change in the results markup
            // leaves list empty.
            elements = doc.getElementsByClass("MjjYud");


            // Blocks with no child elements are skipped. Each other block tries two ways of
            // finding its link and title.
            for (Element li : elements) {
                if (li.children().size() > 0) {
                    try {
                        Elements links = li.getElementsByTag("a");


                        // Elements.first() returns null when nothing matches. A block without an
                        // anchor or a title element then throws, and the catch below tries a fixed
                        // path instead.
                        String link = links.first().attr("href");
                        String title = li.getElementsByClass("LC20lb").first().text();
                        // Rows with an empty href are dropped. Each kept row goes into both list
                        // and shownRows, so the two start identical.
                        if (link != null && !link.isEmpty()) {
                            DataModel dataModel = new DataModel(title, link, "hello");
                            list.add(dataModel);
                            shownRows.add(dataModel);
                        }


                    } catch (Exception e) {
                        StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                        StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "680");
                        e.printStackTrace();
                        try {

                            // The fallback path is the first child four levels down. The title is
                            // that anchor's second child. If any level is missing, the block is
                            // skipped.
                            String link = li.children().get(0).children().get(0).children().get(0).children().get(0).attr("href");
                            String title = li.children().get(0).children().get(0).children().get(0).children().get(0).children().get(1).text();


                            if (link != null && !link.isEmpty()) {

                                DataModel dataModel = new DataModel(title, link, "hello");
                                list.add(dataModel);
                                shownRows.add(dataModel);
                            }
                        } catch (Exception ex) {
                            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                            ex.printStackTrace();

                        }


                    }


                }
            }

            // An empty page disables next and shows a toast. prev keeps its state, so the user can
            // still go back.
            if (list.size() == 0) {
                next.setEnabled(false);
                next.setBackgroundResource(R.color.grey);
                StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.no_more_books));
            }


            if (searchtype) {
                // SizeTask gets a snapshot of this page, so clearing list on the next page does not
                // change what the task is iterating.
                final List<DataModel> pageRows = new ArrayList<>(list);

                // The running task is kept in sizeTask so that paging and the back button can
                // cancel it. pageToken ties its results to this page.
                sizeTask = new SizeTask(pageRows, listView, OldSearchBooksActivtiy.this, pageToken, progressBar);
                // SizeTask is given the ListView and progressBar, so in this mode it decides what
                // the list shows.
                sizeTask.execute();

            } else {
                // A new adapter is built for every page over the same list object.
                SlowAdapters adapter = new SlowAdapters(OldSearchBooksActivtiy.this, list);
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }


        } else if (tag.equalsIgnoreCase(new_search_internal)) {
            if (newSearchProgress != null) {
                newSearchProgress.setVisibility(View.GONE);
            }

            Document doc = null;
            Elements elements;

            // A null response shows an error dialog, and the strip's spinner stays hidden.
            if (response != null) {
                doc = Jsoup.parse(response);
                List<NewSearchModel> books = new ArrayList<>();

                if (doc == null) {
                    StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.no_more_books));
                    return;
                }


                // Only rows whose valign is "top" and whose bgcolor is "#C6DEFF" or empty are
                // used. Jsoup's attr returns "" for an absent attribute, so rows with no bgcolor
                // also pass.
                elements = doc.getElementsByTag("tr");
                for (Element li : elements) {

                    if ("top".equals(li.attr("valign"))) {

                        if ("#C6DEFF".equals(li.attr("bgcolor")) || "".equals(li.attr("bgcolor"))) {


                            // Cell order is 0 id, 2 title link, 5 pages, 6 language, 7 size and 8
                            // extension, so a row needs at least nine cells.
                            Elements cells = li.children();


                            // Keeps a row only when cell 8 equals "pdf" or "epub" in any case, or
                            // contains either word in lower case. "PDF" and "pdf, epub" are kept,
                            // and "djvu" is skipped.
                            if (!cells.get(8).text().equalsIgnoreCase("pdf") && !cells.get(8).text().contains("pdf") && !cells.get(8).text().equalsIgnoreCase("epub") && !cells.get(8).text().contains("epub")) {

                                continue;
                            }


                            NewSearchModel bookModel = new NewSearchModel();
                            bookModel.setId(cells.get(0).text());
                            bookModel.setName(cells.get(2).children().get(0).text());
                            bookModel.setPages(cells.get(5).text());
                            bookModel.setLanguage(cells.get(6).text());
                            bookModel.setSize(cells.get(7).text());
                            bookModel.setFtype(cells.get(8).text());


                            String blink = cells.get(2).children().get(0).attr("href");

                            // Takes the text between "md5=" and the next double quote in the row's
                            // HTML. Only the first match is used. With one group, the loop assigns
                            // group 1, and md5 stays "" when nothing matches.
                            String rowHtml = li.toString();
                            Pattern pattern = Pattern.compile("md5=(.*?)\"", Pattern.MULTILINE);
                            Matcher matcher = pattern.matcher(rowHtml);
                            String md5 = "";
                            if (matcher.find()) {
                                System.out.println("Full match: " + matcher.group(0));
                                for (int i = 1; i <= matcher.groupCount(); i++) {
                                    System.out.println("Group " + i + ": " + matcher.group(i));
                                    md5 = matcher.group(i);
                                }
                            }


                            String id = cells.get(0).text();
                            bookModel.setId(id);
                            // The download link is the base download URL from StaticUtils followed
                            // by the md5 value.
                            String newDownLink = StaticUtils.getDownloadUrl(OldSearchBooksActivtiy.this) + md5;
                            bookModel.setLink(newDownLink);

                            try {

                                // covers are grouped in folders of 1000 ids
                                long coverFolder = Long.parseLong(id);
                                // Integer division rounds the id down to a multiple of 1000, so id
                                // 123456 gives folder 123000. A non-numeric id throws
                                // NumberFormatException, and the catch leaves the book without an
                                // image.
                                coverFolder = coverFolder / 1000;
                                coverFolder = coverFolder * 1000;
                                if (md5 != null) {
                                    // The cover URL is the base address, then "covers/", the
                                    // folder, and the lowercase md5 followed by "-d.jpg".
                                    bookModel.setImage(StaticUtils.getsimple_url(OldSearchBooksActivtiy.this) + "covers/" + coverFolder + "/" + md5.toLowerCase() + "-d.jpg");

                                }
                            } catch (Exception e) {
                                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                                e.printStackTrace();
                            }


                            books.add(bookModel);
                        }


                    }

                }


                // The inserted range starts at the old size. With 0 items before and 12 parsed,
                // the call reports 12 items inserted at 0.
                bookLibraryList.addAll(books);
                singleBookAdapter.notifyItemRangeInserted(bookLibraryList.size() - books.size(), books.size());


                // The strip is hidden only when nothing at all has been collected.
                if (bookLibraryList.size() == 0) {
                    newSearchStrip.setVisibility(View.GONE);

                }
            } else {
                StaticUtils.showDialog(OldSearchBooksActivtiy.this, "Error!", "Server Error! Please Try Again!", null, null);

            }

        } else if (tag.equalsIgnoreCase(librarysearch_search_internal)) {
            // Replaces the whole second strip with the parsed JSON items.
            if (libraryProgress != null) {
                libraryProgress.setVisibility(View.GONE);
            }

            // The old count is taken before clearing, so the removal notice below covers every
            // item that was shown.
            int oldSize = dailyModels.size();
            List<DailyModel> toadd = new ArrayList<>();
            dailyModels.clear();
            try {
                // Expects an array of objects, each with id, title, link, image, created_at, ftype
                // and description as strings. If one entry lacks a key, getString throws, and the
                // entries parsed before it are still added below.
                JSONArray jsonArray = new JSONArray(response);


                for (int i = 0; i < jsonArray.length(); i++) {
                    // Newlines in the description become ", " so it fits on one line, and outer
                    // spaces are trimmed.
                    toadd.add(new DailyModel(jsonArray.getJSONObject(i).getString("id"), jsonArray.getJSONObject(i).getString("title"), jsonArray.getJSONObject(i).getString("link"), jsonArray.getJSONObject(i).getString("image"), jsonArray.getJSONObject(i).getString("created_at"), jsonArray.getJSONObject(i).getString("ftype"), jsonArray.getJSONObject(i).getString("description").replaceAll("\\n", ", ").trim()));
                }

                // An empty array hides the strip. The toast is skipped while the screen is
                // closing.
                if (jsonArray.length() == 0) {

                    libraryStrip.setVisibility(View.GONE);
                    if (!isFinishing()) {
                        StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.no_result_in_new_library));

                    }

                }

            } catch (JSONException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                e.printStackTrace();
            }
            // Adding after the catch means a partial parse still shows the entries read before the
            // failure.
            dailyModels.addAll(toadd);
            // The removal of the old range is reported first, then the insertion of the new one,
            // both from position 0.
            dailyNewAdapter.notifyItemRangeRemoved(0, oldSize);
            dailyNewAdapter.notifyItemRangeInserted(0, toadd.size());

        }
    }

    /**
     * Only the main list's bar is hidden here. The two header spinners keep their state.
     */
    @Override
    public void onErrorLoading(String errorResponse) {
        StaticUtils.SendLogResponse("LOG_FAILED_API_RESPONSE", getClass().getSimpleName());
        progressBar.setVisibility(View.GONE);
    }


    /**
     * Runs a size lookup on a single background thread and delivers the result on the main looper,
     * in the shape of an AsyncTask. Each execute creates a new executor, shut down once its task is
     * queued.
     */
    class FileSize {

        /**
         * Runs on the calling thread before the background work starts, so execute must be called
         * from the main thread.
         */
        protected void onPreExecute() {

            sizeDialog.show();
        }

        /**
         * Runs doInBackground on a new single-thread executor and posts its result to
         * onPostExecute on the main thread.
         */
        public void execute(String link) {

            onPreExecute();
            // Bound to the main looper, so onPostExecute can update views whatever thread posts to
            // it.
            Handler handler = new Handler(getMainLooper());
            ExecutorService executor = Executors.newSingleThreadExecutor();

            executor.execute(() -> {
                String result = doInBackground(link);
                handler.post(() -> onPostExecute(result));
            });
            // shutdown lets the queued lookup finish and then ends the executor's thread.
            executor.shutdown();
        }

        /**
         * Returns a readable size such as "2.00 KB", or the file_corrupted string when no usable
         * size can be found. Spaces in the URL are sent as %20.
         */
        protected String doInBackground(String fileUrl) {

            String lengths;
            URLConnection urlConnection = null;
            try {
                URL url = new URL(fileUrl.replaceAll(" ", "%20"));

                // For http and https addresses this is an HttpURLConnection. connect sends the
                // request, and getContentLength below reads the length from the response headers.
                urlConnection = url.openConnection();
                Log.d("UY", urlConnection.getURL().toString());
                Log.d("UY1", fileUrl);

                urlConnection.connect();


                // A length of 0 or -1 (unknown), or one from 1 to 9 bytes, is not trusted. In each
                // of these cases a HEAD request is tried, and a result of 0 or -1 from it gives
                // the file_corrupted text.
                if (urlConnection.getContentLength() == 0) {
                    int leng = tryGetFileSize(fileUrl.replaceAll(" ", "%20"));
                    if (leng == 0 || leng == -1) {
                        lengths = getString(R.string.file_corrupted);
                    } else {
                        // A second HEAD request supplies the number that is formatted. leng only
                        // decides between the two outcomes.
                        lengths = getStringSizeLengthFile(tryGetFileSize(fileUrl.replaceAll(" ", "%20")));
                    }


                } else if (urlConnection.getContentLength() == -1) {
                    int leng = tryGetFileSize(fileUrl.replaceAll(" ", "%20"));
                    if (leng == 0 || leng == -1) {
                        lengths = getString(R.string.file_corrupted);
                    } else {
                        lengths = getStringSizeLengthFile(tryGetFileSize(fileUrl.replaceAll(" ", "%20")));
                    }


                } else if (urlConnection.getContentLength() > 0 && urlConnection.getContentLength() < 10) {
                    int leng = tryGetFileSize(fileUrl.replaceAll(" ", "%20"));
                    if (leng == 0 || leng == -1) {
                        lengths = getString(R.string.file_corrupted);
                    } else {
                        lengths = getStringSizeLengthFile(tryGetFileSize(fileUrl.replaceAll(" ", "%20")));
                    }


                } else {
                    // A reported length of 10 bytes or more is formatted directly. For example,
                    // 2048 becomes "2.00 KB".
                    lengths = getStringSizeLengthFile(urlConnection.getContentLength());
                }


            } catch (MalformedURLException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "802");
                e.printStackTrace();
                lengths = getString(R.string.file_corrupted);
            } catch (IOException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "807");

                lengths = getString(R.string.file_corrupted);

                e.printStackTrace();
            } finally {
                // Only HTTP connections are disconnected. Other connection types are left as they
                // are.
                if (urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection) urlConnection).disconnect();
                }
            }

            return lengths;

        }

        /**
         * Returns the Content-Length from a HEAD request. Any failure returns -1.
         */
        private int tryGetFileSize(String url) {
            URL fileUrl;
            try {
                fileUrl = new URL(url);
            } catch (MalformedURLException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "827");
                System.out.print("ok invalid");
                e.printStackTrace();
                return -1;
            }
            HttpURLConnection connection = null;
            try {
                // The cast depends on the URL text starting with "https". A scheme that does not
                // give an HTTP connection fails the cast, which the ClassCastException handler
                // turns into -1.
                connection = url.startsWith("https") ? (HttpsURLConnection) fileUrl.openConnection() : (HttpURLConnection) fileUrl.openConnection();
                // Asks for an unencoded body, so the reported length is the file's own byte count
                // and not a compressed transfer size.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.setRequestMethod("HEAD");

                // Opening the input stream sends the request. An error status such as 404 makes
                // HttpURLConnection throw IOException, which returns -1.
                connection.getInputStream();
                // This is -1 when the response has no Content-Length header.
                return connection.getContentLength();
            } catch (IOException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "845");
                return -1;
            } catch (ClassCastException e) {
                StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "848");
                e.printStackTrace();
                return -1;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        /**
         * Runs on the main thread. It writes the size into whichever d_size was bound last, then
         * closes the wait dialogs and shows the bottom sheet.
         */
        protected void onPostExecute(String fileSize) {
            try {


                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                d_size.setText(fileSize);
                if (sizeDialog != null) {

                    if (sizeDialog.isShowing()) {
                        sizeDialog.dismiss();
                    }


                    // If the sheet is already showing, it is dismissed and shown again, so it
                    // reappears with the new size.
                    if (bottomSheet != null) {
                        if (bottomSheet.isShowing()) {
                            bottomSheet.dismiss();
                        }
                        bottomSheet.show();

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * These tags label the three requests and are compared without case in onCompletedLoading, so
     * they must stay distinct.
     */
    private final String new_search_internal = "new_search_internal";
    private final String librarysearch_search_internal = "librarysearch_search_internal";
    private final String old_search_task = "old_search_task";
    /**
     * Only ever appended to, one response at a time. The first strip shows its contents.
     */
    private List<NewSearchModel> bookLibraryList;
    NewSearchAdapterInternal singleBookAdapter;
    RecyclerView newSearchStrip;
    ProgressBar newSearchProgress;
    ProgressBar libraryProgress;


    /**
     * Only progressDialog is closed on pause. sizeDialog and the bottom sheet stay as they are.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }


    /**
     * Unregisters the receiver registered in onCreate and dismisses any dialog still showing,
     * which would otherwise leak its window when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(broadCastNewMessage);
        try {

            if (sizeDialog != null) {
                if (sizeDialog.isShowing()) {
                    sizeDialog.dismiss();
                }

            }

            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            if (bottomSheet != null) {
                if (bottomSheet.isShowing()) {
                    bottomSheet.dismiss();
                }
            }


        } catch (Exception e) {
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            StaticUtils.SendErrorEvent(OldSearchBooksActivtiy.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "909");
            e.printStackTrace();
        }

    }

    /**
     * The second horizontal strip in the list header, filled from the JSON response.
     */
    RecyclerView libraryStrip;
    DailyNewAdapterRSearch dailyNewAdapter;
    /**
     * The list behind dailyNewAdapter. Each librarysearch response clears it and refills it.
     */
    private List<DailyModel> dailyModels;


    /**
     * Like ShowSizeDialog1, but the size is unknown, so it starts FileSize. The sheet appears only
     * when the lookup's onPostExecute runs.
     */
    public void ShowSizeDialogNew(final String urld, final String filename, final String type) {
        if (sheetView.getParent() != null) {
            ((ViewGroup) sheetView.getParent()).removeView(sheetView);
        }


        bottomSheet.setContentView(sheetView);
        Button cnl = sheetView.findViewById(R.id.cnl);
        Button dload = sheetView.findViewById(R.id.dload);
        final TextView d_tt = sheetView.findViewById(R.id.d_tt);
        TextView dss = sheetView.findViewById(R.id.dss);
        d_size = sheetView.findViewById(R.id.dsize);
        String[] separated = filename.split(" ");

        d_tt.setText(filename.replaceAll("\\W", "-"));


        // The listeners below are set before onPostExecute can run, because that call is posted to
        // the main looper this method is running on.
        FileSize fileSize = new FileSize();
        fileSize.execute(urld);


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

                StaticUtils.showInterestialAdsDirectOld(OldSearchBooksActivtiy.this);
                // The stored title is the sanitized one shown in the sheet, with the strip item's
                // own url and type.
                DownloadModel dm = createDownload(filename.replaceAll("\\W", "-"), urld, "0", type, null);

                StaticUtils.ShowToast(OldSearchBooksActivtiy.this, getString(R.string.task_has_been_added));

                StaticUtils.SendLogResponse("LOG_DOWNLOAD_CLICK_RESPONSE", dm.toString());

                if (bottomSheet != null) {
                    if (bottomSheet.isShowing()) {
                        bottomSheet.dismiss();
                    }
                }
                DownloadServiceTask serviceTask = new DownloadServiceTask(OldSearchBooksActivtiy.this, dm);
                serviceTask.execute();
            }
        });
    }

    /**
     * Stores a new download row through RealmHelper and returns the object RealmHelper gives back,
     * not the one built here.
     */
    private DownloadModel createDownload(String title, String link, String status, String type, String image) {


        DownloadModel downloadModel = new DownloadModel();
        // The size always starts as "0".
        downloadModel.setSizes("0");
        // Each new record starts with open false, an empty file path and the current time from
        // StaticUtils.
        downloadModel.setOpen(false);
        downloadModel.setTitle(title);
        downloadModel.setImage_url(image);
        downloadModel.setUrl(link);
        downloadModel.setFile_path("");
        downloadModel.setStatus(status);
        downloadModel.setTimestamp(StaticUtils.getCurrentTime());
        // The type is stored as given, for example this screen's types value or a strip item's
        // ftype.
        downloadModel.setTypes(type);

        return RealmHelper.AddItemInDownloadList(downloadModel);
    }


    /**
     * Converts a byte count into a string with two decimals, using 1024-based units. 1536 gives
     * "1.50 KB" and 5242880 gives "5.00 MB". Anything below 1 MB, including 0, is shown in KB.
     */
    public static String getStringSizeLengthFile(int size) {

        DecimalFormat df = new DecimalFormat("0.00");

        // Floats are used so that the divisions keep fractions. An int size is at most about 2
        // GiB, so results never go past the GB unit.
        float sizeKb = 1024.0f;
        float sizeMb = sizeKb * sizeKb;
        float sizeGb = sizeMb * sizeKb;
        float sizeTerra = sizeGb * sizeKb;

        if (size < sizeMb)
            return df.format(size / sizeKb) + " KB";
        else if (size < sizeGb)
            return df.format(size / sizeMb) + " MB";
        else if (size < sizeTerra)
            return df.format(size / sizeGb) + " GB";

        return "";
    }

    /**
     * The superclass call runs first, then any running SizeTask is cancelled, so no size results
     * keep arriving for a screen that is closing.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (sizeTask != null) {
            sizeTask.cancel();
        }
    }
}
