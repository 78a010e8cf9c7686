/*
 * On launch, a first run hands off to PrivacyPolicyActivity and finishes at once. Any later run
 * lays out the screen, starts the banner ad and sends the link-update request. The activity is
 * passed as its own NetworkRequestListener, so the reply and any failure come back to the
 * callbacks below. Each card is bound by open to start its screen. The search button packs
 * keyword, file type and speed into extras for OldSearchBooksActivtiy.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import com.android.volley.Request;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The home screen: the file-type search form and one card for each part of the app. The first run
 * goes through the privacy policy, the language choice and the walkthrough before it.
 */
public class MainActivity extends AppBaseActitivty implements NetworkRequestListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The return after finish stops the rest of onCreate; without it the code would look up
        // cards in a layout that was never set.
        if (StaticUtils.isFirstRun(this)) {
            StaticUtils.ChangeActivity(this, PrivacyPolicyActivity.class, null);
            finish();
            return;
        }
        setContentView(R.layout.activity_main);
        StaticUtils.AppIntitalize(this);
        StaticUtils.appInit();
        StaticUtils.SendLogResponse(StaticUtils.LOG_ACTIVITY_START, getClass().getSimpleName());
        StaticUtils.showBannerAds(this, findViewById(R.id.smart_banner), this);
        // Passing this activity as listener routes the reply to onCompletedLoading and a failure
        // to onErrorLoading.
        NetworkRequestLoader.LoadData(this, StaticUtils.link_update_url, null, this, Request.Method.GET, null, null);

        open(R.id.moreapp, MoreApp.class);
        open(R.id.popular, PopularActivity.class);
        open(R.id.dailyebooks, DailyEbookActivity.class);
        open(R.id.dailyebooks2, DailyEbookLibrary2Activity.class);
        open(R.id.ddown, DownloadActivity.class);
        open(R.id.owns, LocalBookActivity.class);
        open(R.id.newlibrary, Library1HomeActivity.class);
        open(R.id.library2, LibraryV2Activity.class);
        open(R.id.library_latest, LibraryV3ActivityNew.class);
        AutoCompleteTextView keyword = findViewById(R.id.keyword);
        RadioGroup ftype = findViewById(R.id.ftype);
        RadioGroup speed = findViewById(R.id.radio);
        findViewById(R.id.search).setOnClickListener(view -> {
            // Blank or whitespace-only input ("   " trims to "") puts an error on the field and
            // opens nothing.
            if (keyword.getText().toString().trim().isEmpty()) {
                keyword.setError(getString(R.string.please_enter_book));
                return;
            }
            Map<String, String> search = new HashMap<>();
            search.put("file", keyword.getText().toString().trim());
            // Any checked id other than ppt or doc, including -1 when none is checked, falls back
            // to "pdf".
            search.put("type", ftype.getCheckedRadioButtonId() == R.id.ppt ? "ppt" : ftype.getCheckedRadioButtonId() == R.id.doc ? "doc" : "pdf");
            // Only the fast button gives "f"; any other button, or none checked, gives "s".
            search.put("stype", speed.getCheckedRadioButtonId() == R.id.fast ? "f" : "s");
            StaticUtils.ChangeActivity(this, OldSearchBooksActivtiy.class, search);
        });
        findViewById(R.id.change_lang).setOnClickListener(view -> {
            new StaticUtils(this).RemoveValue("lang");
            StaticUtils.ChangeActivity(this, LanguageActivity.class, null);
        });
    }

    /**
     * Gives the card view a click listener that starts the given screen with no extras; one call
     * per card keeps onCreate to a line each.
     */
    private void open(int card, Class<?> screen) {
        findViewById(card).setOnClickListener(view -> StaticUtils.ChangeActivity(this, screen, null));
    }

    /**
     * Nothing is shown while the link update loads.
     */
    @Override
    public void onStartLoading() {
    }

    /** The link update: the search, download, mirror and site addresses the server gives out. */
    @Override
    public void onCompletedLoading(String response, String tag) {
        // The link update is the only request this screen sends, so the tag is not checked.
        StaticUtils.updateLink(this, response);
    }

    @Override
    public void onErrorLoading(String message) {
        // A failed update is only logged; nothing on screen changes.
        StaticUtils.SendLogResponse(StaticUtils.LOG_FAILED_API_RESPONSE, message);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Same menu handling as the other screens that inflate R.menu.menu: share, rate, downloads
        // and notifications.
        if (R.id.share == item.getItemId()) {
            StaticUtils.SendLogResponse(StaticUtils.LOG_SHARE_RESPONSE, "APP SHARE");
            StaticUtils.shareText(this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            StaticUtils.SendLogResponse(StaticUtils.LOG_RATE_CLICK, "RATE APP");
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
}
