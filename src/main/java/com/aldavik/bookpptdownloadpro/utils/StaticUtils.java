/*
 * Holds the app's shared static helpers: reading and writing settings in the "MyPref" preferences
 * file, turning catalogue responses into book lists, and showing banner, interstitial and rewarded
 * ads. Endpoint settings come in through updateLink and updateUrlData and go back out through
 * getSearchUrl, getDownloadUrl, getMatchUrl and getsimple_url, and the parsers use these getters
 * to build image and download links. Book pages arrive as HTML feed items, HTML listing pages or a
 * JSON array, and each becomes a NewSearchModel or DailyModel list. Ad display relies on static
 * state that every screen shares: a click counter, cached interstitial and rewarded ads, and
 * failure counters that limit reload retries. An instance wraps the same preferences file for
 * plain key/value access, so its keys and the static readers' keys live in one store.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.listener.DialogListener;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.models.LibraryV2CategoryModel;
import com.aldavik.bookpptdownloadpro.models.NewSearchModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.drakeet.support.toast.ToastCompat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class StaticUtils {

    public static final String EBOOK_APP_CHANNEL = "EBOOK_APP_CHANNEL";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";
    // Held by the app alone (signature level): its screens take their broadcasts only from senders with it.
    public static final String BROADCAST_PERMISSION = "com.aldavik.bookpptdownloadpro.permission.BROADCAST";

    public static final String SEARCH_NEW = "search_new";

    public static  final String NOTIFICATION_REPLY = "NOTIFICATION_REPLY";
    public static  final String RETRY = "RETRY";
    /**
     * One editor is created in the constructor and reused by every instance setter. Each setter
     * calls apply right after its change, so nothing waits on a later call before it is written.
     */
    SharedPreferences.Editor editor;
    private final SharedPreferences sharedPreferences;
    /**
     * Counts calls to showInterestialAds, and getClickAds reads it and resets it. Being static,
     * the count is shared by every screen. It starts again at 0 whenever the process restarts,
     * because nothing here persists it.
     */
    public static int clicks = 0;
    /**
     * getLibrary1Url appends an id and "&pg=1" to one of these two prefixes, choosing between them
     * by the id's numeric value.
     */
    public static final String library2_url = "https://catalog-b.example/newlibrary.php?id=";
    public static final String library1_url = "https://catalog-a.example/newlibrary.php?id=";
    public static final String library1_home_url1 = "https://catalog-a.example/newlibrary_category.php";
    public static final String library1_home_url2 = "https://catalog-a.example/newlibrary_category.php";
    public static final String library1_search_url_first = "https://catalog-a.example/search/pg/1/";
    public static final String library1_search_url_search = "https://catalog-a.example/search/pg/1/";
   public static final String library1_search_url = "https://catalog-b.example/search/pg/";

    public static final String daily_book_url = "https://catalog-b.example/daily.php";
    public static final String daily_book_url_date = "https://catalog-b.example/daily.php?date=";
    public static final String link_update_url = "https://catalog-a.example/new_link_update.php";
    public static final String link_update_url2 = "https://catalog-b.example/new_link_update.php";
    public static final String message_url = "https://catalog-a.example/msg.php";

    /**
     * Set by AppIntitalize and AppIntitalize2 from the context they are given. Each call replaces
     * the previous manager.
     */
    private static ReviewManager manager;
    /**
     * Two separate interstitial slots. The first is loaded with getInterstitialId(0) and shown
     * through the click gate in showInterestialAds. The second is loaded with getInterstitialId(1)
     * and shown by showInterestialAdsDirectOld with no gate. Each slot is null until its load
     * callback succeeds.
     */
    private static InterstitialAd mInterstitialAd;
    private static InterstitialAd mInterstitialAd2;
    public static String int_id1 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    public static String int_id2 = "YOUR_INTERSTITIAL_AD_UNIT_ID_2";
    public static String int_id3 = "YOUR_INTERSTITIAL_AD_UNIT_ID_1";
    public static String banner1 = "YOUR_BANNER_AD_UNIT_ID_1";
    public static String banner2 = "YOUR_BANNER_AD_UNIT_ID_2";
    public static String native_ads = "YOUR_NATIVE_AD_UNIT_ID";
    public static String native_ads_popular = "YOUR_NATIVE_POPULAR_AD_UNIT_ID";
    public static String app_id = "YOUR_ADMOB_APP_ID";
    public static  String SearchPlaceholder = "search";

    public static final String notification_url = "https://vendor-site.example/app/notification.php";

    public static String popular_url = "https://catalog-a.example/populars.php?&pg=";
    public static String popular_search_url_withoutno = "https://catalog-a.example/searchp/pg/";
    public static String popular_search_url = "https://catalog-a.example/searchp/pg/1/";

    public static final String LOG_API_RESPONSE = "LOG_API_RESPONSE";

    public static final String LOG_FAILED_API_RESPONSE = "LOG_FAILED_API_RESPONSE";
    public static final String LOG_BUTTON_RESPONSE = "LOG_BUTTON_RESPONSE";
    public static final String LOG_CONTINUE_FAILED_RESPONSE = "LOG_CONTINUE_FAILED_RESPONSE";

    public static final String LOG_EXCEPTION_RESPONSE = "LOG_EXCEPTION_RESPONSE";
    public static final String LOG_URL_RESPONSE = "LOG_URL_RESPONSE";
    public static final String LOG_ACTIVITY_START = "LOG_ACTIVITY_START";
    public static final String LOG_RATE_CLICK = "LOG_RATE_CLICK";
    public static final String LOG_SHARE_RESPONSE = "LOG_SHARE_RESPONSE";
    public static final String LOG_MORE_APP = "LOG_MORE_APP";
    public static final String LOG_DOWNLOAD_CLICK_RESPONSE = "LOG_DOWNLOAD_CLICK_RESPONSE";
    public static final String LOG_DOWNLOAD_FAILED_RESPONSE = "LOG_DOWNLOAD_FAILED_RESPONSE";
    /**
     * Filled by LoadReward's success callback and read by showInterestialReward. The failure
     * callback leaves it as it was, so a previously loaded ad stays in place after a failed
     * reload.
     */
    public static RewardedInterstitialAd rewardedInterstitialAd;
    public static final String LIBRARY = "library";
    /**
     * Maps a title to how many times setNoResult was called for it. Because it is static, the
     * counts last across screens until resetNoResult, and appInit calls resetNoResult.
     */
    public static HashMap<String, Integer> noResult = new HashMap<String, Integer>();

    // For Languages
    public static final String lang = "lang";
    public static final String en = "en";
    public static final String id = "id";

    /**
     * Consecutive load failures for the first and second interstitial slots. A successful load
     * resets the matching counter to 0, and the failure callbacks stop retrying once it passes 10.
     */
    public static int failedInt = 0;
    public static int failedInt1 = 0;

    /**
     * Returns the stored "search_url_new" text. Both branches give the same built-in default when
     * the key is absent, so a caller on a fresh install gets that default and not null.
     */
    public static String getSearchText(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("search_url_new")) {
            return sharedPreferences.getString("search_url_new", "libgen");
        } else {
            return "libgen";
        }
    }

    /**
     * Binds the instance to the same "MyPref" file the static helpers use. A value written with
     * SetValue under "url" or "update" is therefore what getSearchUrl or getVersion later read.
     */
    public StaticUtils(Context context) {
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Stores text under "search_text_data". A null context makes this a no-op. A null data value
     * still calls apply, but with no change, so the previous value stays.
     */
    public static void setSearchtext(Context context, String data) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE); // 0 - for private mode
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (data != null) editor.putString("search_text_data", data);
            editor.apply();
        }
    }

    /**
     * Clears the per-title no-result counts so a fresh start begins with every title at 0.
     */
    public static void appInit() {
        resetNoResult();
    }

    // Search Ebook Format New 2
    public static List<NewSearchModel> getDailyEbook2Model(Context context, String response) {
        // Walks each <item> of an HTML/RSS-style feed and builds one NewSearchModel per item that
        // passes a title filter and is a PDF or EPUB. A null response returns null. Any other
        // response returns a list, which is empty when no item qualifies. Image and download links
        // are built from the stored simple URL and download prefix, so updateLink should have run
        // for non-default hosts.
        if (response != null) {
            final Document document = Jsoup.parse(response);
            List<NewSearchModel> list = new ArrayList<>();
            if (document == null) {
                return null;
            }
            final Elements items = document.getElementsByTag("item");
            for (Element item : items) {
                try {
                    String title = item.getElementsByTag("title").text();
                    String md5 = item.getElementsByTag("guid").text();
                    // The description's text holds escaped table markup. text() unescapes it into
                    // plain markup, and parsing that a second time gives a document whose table
                    // cells can be walked.
                    final Document doc = Jsoup.parse(item.getElementsByTag("description").text());
                    final Elements tbody = doc.getElementsByTag("tbody");
                    // The fields come from fixed row and column positions in the first tbody. An
                    // item whose table is shorter throws IndexOutOfBoundsException, the catch
                    // below logs it, and that item alone is dropped.
                    String size = tbody.get(0).children().get(3).children().get(1).text();
                    String image = tbody.get(0).getElementsByTag("img").get(0).attr("src");
                    String ftype = tbody.get(0).children().get(3).children().get(1).text();
                    String language = tbody.get(0).children().get(6).children().get(1).text();
                    String id = tbody.get(0).children().get(7).children().get(1).text();
                    Log.d("OK", "OK");
                    // The title is lower-cased first, so each blocked word is checked once
                    // whatever its casing.
                    if (!title.toLowerCase().contains("sex") && !title.toLowerCase().contains("fuck") && !title.toLowerCase().contains("seductive") && !title.toLowerCase().contains("kamsutra")) {
                        // Only PDF or EPUB items get through. When the text names both, the EPUB
                        // check that follows wins. For example, a cell of "12 MB [EPUB]" gives the
                        // type "epub".
                        if (ftype.contains("PDF") || ftype.contains("pdf") || ftype.contains("EPUB") || ftype.contains("epub")) {
                            String constructed_ftype = "pdf";
                            if (ftype.contains("EPUB") || ftype.contains("epub")) {
                                constructed_ftype = "epub";
                            }

                            NewSearchModel book = new NewSearchModel();
                            book.setName(title);
                            book.setFtype(constructed_ftype);
                            book.setId(id);
                            book.setLanguage(language);
                            // The size cell also carries the format tag, so it is stripped here:
                            // "12 MB [EPUB]" becomes "12 MB".
                            book.setSize(size.replace(" [PDF]", "").replace(" [EPUB]", "").replace(" [pdf]", "").replace(" [epub]", ""));
                            book.setMdf5(md5);
                            book.setPages("");
                            // The cover src is taken as relative to the stored simple URL. The
                            // download link is the stored download prefix followed by the item's
                            // guid text.
                            book.setImage(getsimple_url(context) + image);
                            book.setLink(getDownloadUrl(context) + md5);
                            list.add(book);
                        }
                    }
                } catch (Exception e) {
                    // A failure here affects only this item. The loop goes on with the next one.
                    SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
            // Returns the list even when it is empty. Null comes back only when the response
            // itself was null.
            return list;
        }
        return null;
    }


    /**
     * Returns the stored "simple_url", or the built-in default host when it is absent.
     * getDailyEbook2Model prefixes relative cover paths with this value.
     */
    public static String getsimple_url(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("simple_url")) {
            return sharedPreferences.getString("simple_url", "http://libgen.is/");
        } else {
            return "http://libgen.is/";
        }
    }

    /**
     * Reads a JSON object with the keys "url", "download", "match_url" and "simple_url", and
     * stores all four through updateUrlData. A null or empty argument, or JSON that lacks any of
     * the four keys or fails to parse, stores the built-in defaults for all four instead. A
     * partial object therefore never leaves a mix of new and old values.
     */
    public static void updateLink(Context context, String url_data) {
        if (url_data != null) {
            if (!url_data.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(url_data);
                    // getString throws JSONException for a missing key, so one absent key sends
                    // control to the catch and its defaults.
                    updateUrlData(context, jsonObject.getString("url"), jsonObject.getString("download"),
                            jsonObject.getString("match_url"), jsonObject.getString("simple_url"));
                } catch (JSONException e) {
                    SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                    e.printStackTrace();
                    updateUrlData(context, "http://libgen.is/search.php?req=", "http://libgen.lc/ads.php?md5=", "libgen.lc"
                            , "http://libgen.is/");
                }
            } else {
                updateUrlData(context, "http://libgen.is/search.php?req=", "http://libgen.lc/ads.php?md5=", "libgen.lc"
                        , "http://libgen.is/");
            }
        } else {
            updateUrlData(context, "http://libgen.is/search.php?req=", "http://libgen.lc/ads.php?md5=", "libgen.lc"
                    , "http://libgen.is/");
        }
    }

    public static String getLibrary1Url(String id) {
        // Picks the prefix by the id's numeric value and appends "&pg=1". For example, "20" gives
        // library2_url + "20&pg=1" and "7" gives library1_url + "7&pg=1".
        try {
            // Ids above 14 are served by the second library
            if (Integer.parseInt(id) > 14) {
                return StaticUtils.library2_url + id + "&pg=1";
            } else {
                return StaticUtils.library1_url + id + "&pg=1";
            }
        } catch (NumberFormatException e) {
            // A non-numeric id, null included, lands here and always gets the first library's
            // prefix.
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
            return StaticUtils.library1_url + id + "&pg=1";
        }
    }

    /**
     * Parses a listing page and turns each "resItemBox" element into a DailyModel, keeping only
     * PDF and EPUB entries that pass the text filter. The fields are reached by fixed child
     * positions, so any entry whose markup differs throws and is skipped. The id passed to
     * DailyModel is always empty, and the link is a fixed host plus the entry's relative href.
     */
    public static List<DailyModel> getLibraryV2Books(String response) {
        List<DailyModel> list = new ArrayList<>();
        for (Element item : Jsoup.parse(response).getElementsByClass("resItemBox")) {
            try {
                // Each .get(n) assumes the markup nests exactly this deep. A missing level throws
                // IndexOutOfBoundsException, which the outer catch turns into skipping the entry.
                Element itemBody = item.children().get(0).children().get(1).children().get(0).children().get(0);
                String image = itemBody.children().get(0).children().get(0).children().get(0).children().get(0)
                        .children().get(0).attr("data-src");
                Element titleLink = itemBody.children().get(1).children().get(0).children().get(0).children().get(0)
                        .children().get(0).children().get(0).children().get(0);
                String link = titleLink.attr("href");
                String title = titleLink.text();
                Element info = itemBody.children().get(1).children().get(0).children().get(0).children().get(1)
                        .children().get(0).children().get(1);
                String details = info.children().get(1).text();
                String uploaded = info.children().get(0).text();
                String fileInfo;
                // The third info child holds the file details when present. If it is missing, the
                // value is looked up by its "property__file" and "property_value" classes instead.
                // If that lookup also fails, the error reaches the outer catch and the entry is
                // skipped.
                try {
                    fileInfo = info.children().get(2).text();
                } catch (Exception e) {
                    SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                    fileInfo = item.getElementsByClass("property__file").get(0).getElementsByClass("property_value").get(0).text();
                }
                // Entries without this cover element throw here and are skipped
                itemBody.children().get(0).children().get(0).children().get(0).attr("src");
                // "TOR" and "removed" are checked against the whole entry's text, while the other
                // words are checked only in the title. contains is case-sensitive, so each casing
                // has to be listed on its own.
                if (!item.text().contains("TOR") && !item.text().contains("removed") && !title.contains("sex")
                        && !title.contains("nude") && !title.contains("naked") && !title.contains("fuck")
                        && !title.contains("The Model") && !title.contains("NUDE") && !title.contains("NAKED")
                        && !title.contains("FUCK") && !title.contains("Nude") && !title.contains("Naked") && !title.contains("Fuck")
                        && !title.contains("kamsutra") && !title.contains("Kamsutra") && !title.contains("KAMSUTRA")
                        && !title.contains("KAMA SUTRA") && !title.contains("Kama Sutra") && !title.contains("kama sutra")
                        && !title.contains("KAMASUTRA") && !title.contains("Kamasutra") && !title.contains("kamasutra")) {
                    // PDF is checked before EPUB, so text that mentions both becomes "pdf".
                    // Entries in any other format are dropped without a log.
                    if (fileInfo.contains("pdf") || fileInfo.contains("PDF")) {
                        // The description joins the details line and the file info with a newline.
                        list.add(new DailyModel("", title, "https://b-ok.global" + link, image, uploaded, "pdf", details + "\n" + fileInfo));
                    } else if (fileInfo.contains("EPUB") || fileInfo.contains("epub")) {
                        list.add(new DailyModel("", title, "https://b-ok.global" + link, image, uploaded, "epub", details + "\n" + fileInfo));
                    }
                }
            } catch (Exception e) {
                // One malformed entry is logged and skipped, and the remaining entries are still
                // returned.
                SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Reports true when "privacy_data1" is absent or holds "true" in any letter case. It turns
     * false once setFirstRun has stored "false". A null context returns false, so that case counts
     * as not being a first run.
     */
    public static boolean isFirstRun(Context context) {
        if (context != null) {
            SharedPreferences sharedPreferences;
            sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
            if (sharedPreferences.contains("privacy_data1")) {
                if (sharedPreferences.getString("privacy_data1", "true").equalsIgnoreCase("true")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores "false" under "privacy_data1", after which isFirstRun returns false. A null context
     * makes this a no-op.
     */
    public static void setFirstRun(Context context) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE); // 0 - for private mode
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("privacy_data1", "false");
            editor.apply();
        }
    }

    /**
     * Writes one string and applies it at once. apply writes to disk in the background, but reads
     * in this process see the value straight away.
     */
    public void SetValue(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    public Boolean Contains(String key) {
        return sharedPreferences.contains(key);
    }

    /**
     * Returns null both for a missing key and for a key removed with RemoveValue.
     */
    public String GetValue(String key) {
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getString(key, null);
        } else {
            return null;
        }
    }

    /**
     * Removes the key and applies the removal. Contains then reports false for it.
     */
    public void RemoveValue(String key) {
        editor.remove(key);
        editor.apply();
    }

    /**
     * Marks "hints" as present. getHints checks presence only, so the stored text does not matter.
     */
    public void SetHints(String key) {
        editor.putString("hints", "yes");
        editor.apply();
    }

    public boolean getHints() {
        return sharedPreferences.contains("hints");
    }

    /**
     * Returns the stored search prefix under "url", or the built-in default when it is absent.
     */
    public static String getSearchUrl(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("url")) {
            return sharedPreferences.getString("url", "http://libgen.is/search.php?req=");
        } else {
            return "http://libgen.is/search.php?req=";
        }
    }

    /**
     * Whether "url" is present decides which branch runs. Because getString falls back to the same
     * default, a stored "url" without a stored "download" still returns the default prefix.
     */
    public static String getDownloadUrl(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("url")) {
            return sharedPreferences.getString("download", "http://library.lol/main/");
        } else {
            return "http://library.lol/main/";
        }
    }

    /**
     * Like getDownloadUrl, whether "url" is present picks the branch, and a missing "match_url"
     * falls back to the same default.
     */
    public static String getMatchUrl(Context context) {
        SharedPreferences sharedPreferences;
        sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        if (sharedPreferences.contains("url")) {
            return sharedPreferences.getString("match_url", "library.lol");
        } else {
            return "library.lol";
        }
    }

    /**
     * Each null argument is skipped, so that key keeps its previous value. All writes go into one
     * apply, so the changed keys are committed together.
     */
    public static void updateUrlData(Context context, String url, String download, String matchUrl, String
            simpleUrl) {
        if (context != null) {
            final SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE); // 0 - for private mode
            final SharedPreferences.Editor editor = sharedPreferences.edit();
            if (url != null) editor.putString("url", url);
            if (download != null) editor.putString("download", download);
            if (matchUrl != null) editor.putString("match_url", matchUrl);
            if (simpleUrl != null) editor.putString("simple_url", simpleUrl);
            editor.apply();
        }
    }

    /**
     * Logs a "share_app" analytics event, then opens the system chooser for a plain-text send with
     * the given subject and body.
     */
    public static void shareText(Activity activity, String subject, String message) {
        StaticUtils.SendFirebaseEventEvent(activity, "share_app", "share_app", "App Share by User");
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivity(Intent.createChooser(sharingIntent, activity.getString(R.string.share)));
    }

    /**
     * Nothing here catches errors, so a link that no installed app can open makes startActivity
     * throw ActivityNotFoundException to the caller.
     */
    public static void openWeb(Activity activity, String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        activity.startActivity(browserIntent);
    }

    /**
     * Shows a short toast only while the activity is not finishing, and logs an analytics event
     * before showing it. A context that is not an Activity fails the cast, is caught, and shows
     * nothing.
     */
    public static void ShowToast(Context context, String text) {
        try {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {

                StaticUtils.SendFirebaseEventEvent(context, "show_toast", "page_name", context.getClass().getSimpleName() + " : " + text);
                // On API level 25 (N_MR1) only, ToastCompat is used, and its bad-token listener
                // logs the text instead of letting the window error escape.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    ToastCompat toast = ToastCompat.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.setBadTokenListener(toast1 ->
                            Log.e("failed toast", text));
                    toast.show();
                } else {
                    Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored "update" value, or "" when the key is absent or holds empty text.
     */
    public static String getVersion(Context context) {
        StaticUtils staticUtils = new StaticUtils(context);
        if (staticUtils.Contains("update")) {
            if (staticUtils.GetValue("update").isEmpty()) {
                return "";
            } else {
                return staticUtils.GetValue("update");
            }
        } else {
            return "";
        }
    }

    /**
     * Logs one analytics event carrying a single string parameter, and writes the same event name,
     * key and value to the crash-report log. Any failure is caught, so callers never see an error
     * from here.
     */
    public static void SendFirebaseEventEvent(Context context, String page_name, String param, String description) {
        try {
            Bundle params = new Bundle();
            params.putString(param, description);
            FirebaseAnalytics firebaseAnalytics;
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            firebaseAnalytics.logEvent(page_name, params);
            FirebaseCrashlytics.getInstance().log("Event : " + page_name + " Key : " + param + " Value : " + description);
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Starts the target activity after logging a "page_change" event. Each map entry becomes a
     * string extra. A null map starts the activity with no extras.
     */
    public static void ChangeActivity(Activity activity, Class<?> cls, Map<String, String> message) {
        SendFirebaseEventEvent(activity, "page_change", "page_name", cls.getSimpleName());
        Intent intent = new Intent(activity, cls);
        if (message != null) {
            for (Map.Entry<String, String> entry : message.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Passes straight to RateApp. The in-app review manager set in AppIntitalize is not used here.
     */
    public static void OpenRateApp(Activity activity) {
        RateApp(activity);
    }

    /**
     * Sends an "app_errors_events" event keyed by the title. For example, action "load", error
     * "timeout" and label "A" give the value "load : timeout at Line : A".
     */
    public static void SendErrorEvent(Activity activity, String title, String action, String error, String lineNo) {
        try {
            StaticUtils.SendFirebaseEventEvent(activity, "app_errors_events", title, action + " : " + error + " at Line : " + lineNo);
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Formats the current time in the device's default locale with a 12-hour clock and an AM/PM
     * marker.
     */
    public static String getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sd = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        return sd.format(calendar.getTime());
    }

    /**
     * Builds a new list of topic ids with their display names on each call, always in this order,
     * so callers can change it without affecting later calls.
     */
    public static List<LibraryV2CategoryModel> getNewLibraryV3() {
        List<LibraryV2CategoryModel> list = new ArrayList<>();

        list.add(new LibraryV2CategoryModel("topicid210", "Technology"));
        list.add(new LibraryV2CategoryModel("topicid57", "Art"));
        list.add(new LibraryV2CategoryModel("topicid12", "Biology"));
        list.add(new LibraryV2CategoryModel("topicid1", "Business"));
        list.add(new LibraryV2CategoryModel("topicid296", "Chemistry"));
        list.add(new LibraryV2CategoryModel("topicid69", "Computers"));
        list.add(new LibraryV2CategoryModel("topicid32", "Geography"));
        list.add(new LibraryV2CategoryModel("topicid38", "Geology"));
        list.add(new LibraryV2CategoryModel("topicid305", "Economy"));
        list.add(new LibraryV2CategoryModel("topicid183", "Education"));
        list.add(new LibraryV2CategoryModel("topicid324", "Jurisprudence"));
        list.add(new LibraryV2CategoryModel("topicid41", "Housekeeping, leisure"));
        list.add(new LibraryV2CategoryModel("topicid64", "History"));
        list.add(new LibraryV2CategoryModel("topicid314", "Linguistics"));
        list.add(new LibraryV2CategoryModel("topicid102", "Literature"));
        list.add(new LibraryV2CategoryModel("topicid113", "Mathematics"));
        list.add(new LibraryV2CategoryModel("topicid147", "Medicine"));
        list.add(new LibraryV2CategoryModel("topicid189", "Other Social Sciences"));
        list.add(new LibraryV2CategoryModel("topicid264", "Physics"));
        list.add(new LibraryV2CategoryModel("topicid289", "Physical Educ. and Sport"));
        list.add(new LibraryV2CategoryModel("topicid198", "Psychology"));
        list.add(new LibraryV2CategoryModel("topicid205", "Religion"));
        list.add(new LibraryV2CategoryModel("topicid178", "Science"));

        return list;
    }

    /**
     * Builds a new list of category slugs with their display names on each call. The order is then
     * shuffled, so it differs from call to call.
     */
    public static List<LibraryV2CategoryModel> getNewLibrary() {
        List<LibraryV2CategoryModel> list = new ArrayList<>();
        list.add(new LibraryV2CategoryModel("Cinema-cat60", "Cinema"));
        list.add(new LibraryV2CategoryModel("Design-Architecture-cat58", "Design: Architecture"));
        list.add(new LibraryV2CategoryModel("Graphic-Arts-cat59", "Graphic Arts"));
        list.add(new LibraryV2CategoryModel("Music-cat61", "Music"));
        list.add(new LibraryV2CategoryModel("Music-Guitar-cat62", "Music: Guitar"));
        list.add(new LibraryV2CategoryModel("Photo-cat63", "Photo"));
        list.add(new LibraryV2CategoryModel("-cat12", "Uncategorized V1"));
        list.add(new LibraryV2CategoryModel("Anthropology-cat14", "Anthropology"));
        list.add(new LibraryV2CategoryModel("Anthropology-Evolution-cat15", "Anthropology: Evolution"));
        list.add(new LibraryV2CategoryModel("Biochemistry-cat19", "Biochemistry"));
        list.add(new LibraryV2CategoryModel("Biochemistry-enologist-cat20", "Biochemistry: enologist"));
        list.add(new LibraryV2CategoryModel("Biophysics-cat18", "Biophysics"));
        list.add(new LibraryV2CategoryModel("Biostatistics-cat16", "Biostatistics"));
        list.add(new LibraryV2CategoryModel("Biotechnology-cat17", "Biotechnology"));
        list.add(new LibraryV2CategoryModel("Ecology-cat31", "Ecology"));
        list.add(new LibraryV2CategoryModel("Estestvoznananie-cat13", "Estestvoznananie"));
        list.add(new LibraryV2CategoryModel("Genetics-cat22", "Genetics"));
        list.add(new LibraryV2CategoryModel("Microbiology-cat26", "Microbiology"));
        list.add(new LibraryV2CategoryModel("Molecular-cat27", "Molecular"));
        list.add(new LibraryV2CategoryModel("Molecular-Bioinformatics-cat28", "Molecular: Bioinformatics"));
        list.add(new LibraryV2CategoryModel("Plants-Agriculture-and-Forestry-cat30", "Plants: Agriculture and Forestry"));
        list.add(new LibraryV2CategoryModel("Plants-Botany-cat29", "Plants: Botany"));
        list.add(new LibraryV2CategoryModel("Virology-cat21", "Virology"));
        list.add(new LibraryV2CategoryModel("Zoology-cat23", "Zoology"));
        list.add(new LibraryV2CategoryModel("Zoology-Fish-cat25", "Zoology: Fish"));
        list.add(new LibraryV2CategoryModel("Zoology-Paleontology-cat24", "Zoology: Paleontology"));
        list.add(new LibraryV2CategoryModel("-cat1", "Uncategorized V2"));
        list.add(new LibraryV2CategoryModel("Accounting-cat2", "Accounting"));
        list.add(new LibraryV2CategoryModel("E-Commerce-cat11", "E-Commerce"));
        list.add(new LibraryV2CategoryModel("Logistics-cat3", "Logistics"));
        list.add(new LibraryV2CategoryModel("Management-cat6", "Management"));
        list.add(new LibraryV2CategoryModel("Management-Project-Management-cat7", "Management: Project Management"));
        list.add(new LibraryV2CategoryModel("Marketing-cat4", "Marketing"));
        list.add(new LibraryV2CategoryModel("Marketing-Advertising-cat5", "Marketing: Advertising"));
        list.add(new LibraryV2CategoryModel("MLM-cat8", "MLM"));
        list.add(new LibraryV2CategoryModel("Responsibility-and-Business-Ethics-cat9", "Responsibility and Business Ethics"));
        list.add(new LibraryV2CategoryModel("Trading-cat10", "Trading"));
        list.add(new LibraryV2CategoryModel("-cat296", "Uncategorized V3"));
        list.add(new LibraryV2CategoryModel("Analytical-Chemistry-cat297", "Analytical Chemistry"));
        list.add(new LibraryV2CategoryModel("Chemical-cat304", "Chemical"));
        list.add(new LibraryV2CategoryModel("Inorganic-Chemistry-cat299", "Inorganic Chemistry"));
        list.add(new LibraryV2CategoryModel("Materials-cat298", "Materials"));
        list.add(new LibraryV2CategoryModel("Organic-Chemistry-cat300", "Organic Chemistry"));
        list.add(new LibraryV2CategoryModel("Pharmacology-cat302", "Pharmacology"));
        list.add(new LibraryV2CategoryModel("Physical-Chemistry-cat303", "Physical Chemistry"));
        list.add(new LibraryV2CategoryModel("Pyrotechnics-and-explosives-cat301", "Pyrotechnics and explosives"));
        list.add(new LibraryV2CategoryModel("-cat69", "Uncategorized V3"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-cat71", "Algorithms and Data Structures"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-Cryptography-cat72", "Algorithms and Data Structures: Cryptography"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-Digital-watermarks-cat75", "Algorithms and Data Structures: Digital watermarks"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-Image-Processing-cat73", "Algorithms and Data Structures: Image Processing"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-Pattern-Recognition-cat74", "Algorithms and Data Structures: Pattern Recognition"));
        list.add(new LibraryV2CategoryModel("Cryptography-cat82", "Cryptography"));
        list.add(new LibraryV2CategoryModel("Cybernetics-cat80", "Cybernetics"));
        list.add(new LibraryV2CategoryModel("Cybernetics-Artificial-Intelligence-cat81", "Cybernetics: Artificial Intelligence"));
        list.add(new LibraryV2CategoryModel("Databases-cat76", "Databases"));
        list.add(new LibraryV2CategoryModel("Information-Systems-cat78", "Information Systems"));
        list.add(new LibraryV2CategoryModel("Information-Systems-EC-businesses-cat79", "Information Systems: EC businesses"));
        list.add(new LibraryV2CategoryModel("Lectures-monographs-cat83", "Lectures"));
        list.add(new LibraryV2CategoryModel("Media-cat84", "Media"));
        list.add(new LibraryV2CategoryModel("Networking-cat99", "Networking"));
        list.add(new LibraryV2CategoryModel("Networking-Internet-cat100", "Networking: Internet"));
        list.add(new LibraryV2CategoryModel("Operating-Systems-cat85", "Operating Systems"));
        list.add(new LibraryV2CategoryModel("Organization-and-Data-Processing-cat86", "Organization and Data Processing"));
        list.add(new LibraryV2CategoryModel("Programming-cat87", "Programming"));
        list.add(new LibraryV2CategoryModel("Programming-Compilers-cat90", "Programming: Compilers"));
        list.add(new LibraryV2CategoryModel("Programming-Games-cat89", "Programming: Games"));
        list.add(new LibraryV2CategoryModel("Programming-Libraries-API-cat88", "Programming: Libraries API"));
        list.add(new LibraryV2CategoryModel("Programming-Modeling-languages-cat91", "Programming: Modeling languages"));
        list.add(new LibraryV2CategoryModel("Programming-Programming-Languages-cat92", "Programming: Programming Languages"));
        list.add(new LibraryV2CategoryModel("Programs-TeX-LaTeX-cat93", "Programs: TeX"));
        list.add(new LibraryV2CategoryModel("Security-cat77", "Security"));
        list.add(new LibraryV2CategoryModel("Software-Adobe-Products-cat95", "Software: Adobe Products"));
        list.add(new LibraryV2CategoryModel("Software-CAD-cat97", "Software: CAD"));
        list.add(new LibraryV2CategoryModel("Software-Macromedia-Products-cat96", "Software: Macromedia Products"));
        list.add(new LibraryV2CategoryModel("Software-Office-software-cat94", "Software: Office software"));
        list.add(new LibraryV2CategoryModel("Software-Systems-scientific-computing-cat98", "Software: Systems: scientific computing"));
        list.add(new LibraryV2CategoryModel("System-Administration-cat101", "System Administration"));
        list.add(new LibraryV2CategoryModel("Web-design-cat70", "Web-design"));
        list.add(new LibraryV2CategoryModel("-cat305", "Uncategorized V4"));
        list.add(new LibraryV2CategoryModel("Econometrics-cat310", "Econometrics"));
        list.add(new LibraryV2CategoryModel("Investing-cat306", "Investing"));
        list.add(new LibraryV2CategoryModel("Markets-cat309", "Markets"));
        list.add(new LibraryV2CategoryModel("Mathematical-Economics-cat307", "Mathematical Economics"));
        list.add(new LibraryV2CategoryModel("Popular-cat308", "Popular"));
        list.add(new LibraryV2CategoryModel("-cat183", "Uncategorized V5"));
        list.add(new LibraryV2CategoryModel("Elementary-cat187", "Elementary"));
        list.add(new LibraryV2CategoryModel("Encyclopedia-cat188", "Encyclopedia"));
        list.add(new LibraryV2CategoryModel("International-Conferences-and-Symposiums-cat185", "International Conferences and Symposiums"));
        list.add(new LibraryV2CategoryModel("self-help-books-cat186", "self-help books"));
        list.add(new LibraryV2CategoryModel("Theses-abstracts-cat184", "Theses abstracts"));
        list.add(new LibraryV2CategoryModel("-cat32", "Uncategorized V6"));
        list.add(new LibraryV2CategoryModel("Geodesy-Cartography-cat33", "Geodesy. Cartography"));
        list.add(new LibraryV2CategoryModel("Local-History-cat34", "Local History"));
        list.add(new LibraryV2CategoryModel("Local-history-Tourism-cat35", "Local history: Tourism"));
        list.add(new LibraryV2CategoryModel("Meteorology-Climatology-cat36", "Meteorology"));
        list.add(new LibraryV2CategoryModel("Russia-cat37", "Russia"));
        list.add(new LibraryV2CategoryModel("-cat38", "Uncategorized V7"));
        list.add(new LibraryV2CategoryModel("Hydrogeology-cat39", "Hydrogeology"));
        list.add(new LibraryV2CategoryModel("Mining-cat40", "Mining"));
        list.add(new LibraryV2CategoryModel("-cat64", "Uncategorized V8"));
        list.add(new LibraryV2CategoryModel("American-Studies-cat65", "American Studies"));
        list.add(new LibraryV2CategoryModel("Archaeology-cat66", "Archaeology"));
        list.add(new LibraryV2CategoryModel("Memoirs-Biographies-cat68", "Memoirs"));
        list.add(new LibraryV2CategoryModel("-cat41", "Uncategorized V9"));
        list.add(new LibraryV2CategoryModel("Aquaria-cat42", "Aquaria"));
        list.add(new LibraryV2CategoryModel("Astrology-cat43", "Astrology"));
        list.add(new LibraryV2CategoryModel("Beauty-image-cat48", "Beauty"));
        list.add(new LibraryV2CategoryModel("Benefits-Homebrew-cat52", "Benefits Homebrew"));
        list.add(new LibraryV2CategoryModel("Collecting-cat47", "Collecting"));
        list.add(new LibraryV2CategoryModel("Cooking-cat49", "Cooking"));
        list.add(new LibraryV2CategoryModel("Fashion-Jewelry-cat50", "Fashion"));
        list.add(new LibraryV2CategoryModel("Games-Board-Games-cat45", "Games: Board Games"));
        list.add(new LibraryV2CategoryModel("Games-Chess-cat46", "Games: Chess"));
        list.add(new LibraryV2CategoryModel("Garden-garden-cat56", "Garden"));
        list.add(new LibraryV2CategoryModel("Handicraft-cat54", "Handicraft"));
        list.add(new LibraryV2CategoryModel("Handicraft-Cutting-and-Sewing-cat55", "Handicraft: Cutting and Sewing"));
        list.add(new LibraryV2CategoryModel("Hunting-and-Game-Management-cat51", "Hunting and Game Management"));
        list.add(new LibraryV2CategoryModel("Pet-cat44", "Pet"));
        list.add(new LibraryV2CategoryModel("Professions-and-Trades-cat53", "Professions and Trades"));
        list.add(new LibraryV2CategoryModel("Criminology-Forensic-Science-cat311", "Criminology"));
        list.add(new LibraryV2CategoryModel("Criminology-Court-examination-cat312", "Criminology: Court. examination"));
        list.add(new LibraryV2CategoryModel("Law-cat313", "Law"));
        list.add(new LibraryV2CategoryModel("-cat314", "Uncategorized V10"));
        list.add(new LibraryV2CategoryModel("Comparative-Studies-cat318", "Comparative Studies"));
        list.add(new LibraryV2CategoryModel("Dictionaries-cat322", "Dictionaries"));
        list.add(new LibraryV2CategoryModel("Foreign-cat315", "Foreign"));
        list.add(new LibraryV2CategoryModel("Foreign-English-cat316", "Foreign: English"));
        list.add(new LibraryV2CategoryModel("Foreign-French-cat317", "Foreign: French"));
        list.add(new LibraryV2CategoryModel("Linguistics-cat319", "Linguistics"));
        list.add(new LibraryV2CategoryModel("Rhetoric-cat320", "Rhetoric"));
        list.add(new LibraryV2CategoryModel("Russian-Language-cat321", "Russian Language"));
        list.add(new LibraryV2CategoryModel("Stylistics-cat323", "Stylistics"));
        list.add(new LibraryV2CategoryModel("-cat102", "Uncategorized V11"));
        list.add(new LibraryV2CategoryModel("Children-cat106", "Children"));
        list.add(new LibraryV2CategoryModel("Detective-cat105", "Detective"));
        list.add(new LibraryV2CategoryModel("Fantasy-cat112", "Fantasy"));
        list.add(new LibraryV2CategoryModel("Fiction-cat103", "Fiction"));
        list.add(new LibraryV2CategoryModel("Folklore-cat111", "Folklore"));
        list.add(new LibraryV2CategoryModel("Library-cat104", "Library"));
        list.add(new LibraryV2CategoryModel("Literary-cat108", "Literary"));
        list.add(new LibraryV2CategoryModel("Poetry-cat109", "Poetry"));
        list.add(new LibraryV2CategoryModel("Prose-cat110", "Prose"));
        list.add(new LibraryV2CategoryModel("-cat113", "Uncategorized V12"));
        list.add(new LibraryV2CategoryModel("Algebra-cat114", "Algebra"));
        list.add(new LibraryV2CategoryModel("Algebra-Linear-Algebra-cat115", "Algebra: Linear Algebra"));
        list.add(new LibraryV2CategoryModel("Algorithms-and-Data-Structures-cat116", "Algorithms and Data Structures"));
        list.add(new LibraryV2CategoryModel("Analysis-cat117", "Analysis"));
        list.add(new LibraryV2CategoryModel("Applied-Mathematicsematics-cat137", "Applied Mathematicsematics"));
        list.add(new LibraryV2CategoryModel("Automatic-Control-Theory-cat139", "Automatic Control Theory"));
        list.add(new LibraryV2CategoryModel("Combinatorics-cat126", "Combinatorics"));
        list.add(new LibraryV2CategoryModel("Computational-Mathematics-cat120", "Computational Mathematics"));
        list.add(new LibraryV2CategoryModel("Computer-Algebra-cat128", "Computer Algebra"));
        list.add(new LibraryV2CategoryModel("Continued-fractions-cat133", "Continued fractions"));
        list.add(new LibraryV2CategoryModel("Differential-Equations-cat125", "Differential Equations"));
        list.add(new LibraryV2CategoryModel("Discrete-Mathematics-cat124", "Discrete Mathematics"));
        list.add(new LibraryV2CategoryModel("Dynamical-Systems-cat123", "Dynamical Systems"));
        list.add(new LibraryV2CategoryModel("Elementary-cat146", "Elementary"));
        list.add(new LibraryV2CategoryModel("Functional-Analysis-cat144", "Functional Analysis"));
        list.add(new LibraryV2CategoryModel("Fuzzy-Logic-and-Applications-cat134", "Fuzzy Logic and Applications"));
        list.add(new LibraryV2CategoryModel("Game-Theory-cat141", "Game Theory"));
        list.add(new LibraryV2CategoryModel("Geometry-and-Topology-cat121", "Geometry and Topology"));
        list.add(new LibraryV2CategoryModel("Graph-Theory-cat140", "Graph Theory"));
        list.add(new LibraryV2CategoryModel("Lectures-cat129", "Lectures"));
        list.add(new LibraryV2CategoryModel("Logic-cat130", "Logic"));
        list.add(new LibraryV2CategoryModel("Mathematicsematical-Physics-cat132", "Mathematicsematical Physics"));
        list.add(new LibraryV2CategoryModel("Mathematicsematical-Statistics-cat131", "Mathematicsematical Statistics"));
        list.add(new LibraryV2CategoryModel("Number-Theory-cat143", "Number Theory"));
        list.add(new LibraryV2CategoryModel("Numerical-Analysis-cat145", "Numerical Analysis"));
        list.add(new LibraryV2CategoryModel("Operator-Theory-cat142", "Operator Theory"));
        list.add(new LibraryV2CategoryModel("Optimal-control-cat135", "Optimal control"));
        list.add(new LibraryV2CategoryModel("Optimization-Operations-Research-cat136", "Optimization. Operations Research"));
        list.add(new LibraryV2CategoryModel("Probability-cat119", "Probability"));
        list.add(new LibraryV2CategoryModel("Puzzle-cat122", "Puzzle"));
        list.add(new LibraryV2CategoryModel("Symmetry-and-group-cat138", "Symmetry and group"));
        list.add(new LibraryV2CategoryModel("The-complex-variable-cat127", "The complex variable"));
        list.add(new LibraryV2CategoryModel("Wavelets-and-signal-processing-cat118", "Wavelets and signal processing"));
        list.add(new LibraryV2CategoryModel("-cat147", "Uncategorized V13"));
        list.add(new LibraryV2CategoryModel("Anatomy-and-physiology-cat148", "Anatomy and physiology"));
        list.add(new LibraryV2CategoryModel("Anesthesiology-and-Intensive-Care-cat149", "Anesthesiology and Intensive Care"));
        list.add(new LibraryV2CategoryModel("Cardiology-cat159", "Cardiology"));
        list.add(new LibraryV2CategoryModel("Chinese-Medicine-cat160", "Chinese Medicine"));
        list.add(new LibraryV2CategoryModel("Clinical-Medicine-cat161", "Clinical Medicine"));
        list.add(new LibraryV2CategoryModel("Dentistry-Orthodontics-cat170", "Dentistry"));
        list.add(new LibraryV2CategoryModel("Dermatology-cat154", "Dermatology"));
        list.add(new LibraryV2CategoryModel("Diabetes-cat155", "Diabetes"));
        list.add(new LibraryV2CategoryModel("Diseases-cat150", "Diseases"));
        list.add(new LibraryV2CategoryModel("Diseases-Internal-Medicine-cat151", "Diseases: Internal Medicine"));
        list.add(new LibraryV2CategoryModel("Endocrinology-cat176", "Endocrinology"));
        list.add(new LibraryV2CategoryModel("ENT-cat167", "ENT"));
        list.add(new LibraryV2CategoryModel("Epidemiology-cat177", "Epidemiology"));
        list.add(new LibraryV2CategoryModel("Feng-Shui-cat174", "Feng Shui"));
        list.add(new LibraryV2CategoryModel("Histology-cat152", "Histology"));
        list.add(new LibraryV2CategoryModel("Homeopathy-cat153", "Homeopathy"));
        list.add(new LibraryV2CategoryModel("immunology-cat156", "immunology"));
        list.add(new LibraryV2CategoryModel("Infectious-diseases-cat157", "Infectious diseases"));
        list.add(new LibraryV2CategoryModel("Molecular-Medicine-cat162", "Molecular Medicine"));
        list.add(new LibraryV2CategoryModel("Natural-Medicine-cat163", "Natural Medicine"));
        list.add(new LibraryV2CategoryModel("Neurology-cat165", "Neurology"));
        list.add(new LibraryV2CategoryModel("Oncology-cat166", "Oncology"));
        list.add(new LibraryV2CategoryModel("Ophthalmology-cat168", "Ophthalmology"));
        list.add(new LibraryV2CategoryModel("Pediatrics-cat169", "Pediatrics"));
        list.add(new LibraryV2CategoryModel("Pharmacology-cat173", "Pharmacology"));
        list.add(new LibraryV2CategoryModel("Popular-scientific-literature-cat164", "Popular scientific literature"));
        list.add(new LibraryV2CategoryModel("Surgery-Orthopedics-cat175", "Surgery"));
        list.add(new LibraryV2CategoryModel("Therapy-cat172", "Therapy"));
        list.add(new LibraryV2CategoryModel("Trial-cat171", "Trial"));
        list.add(new LibraryV2CategoryModel("Yoga-cat158", "Yoga"));
        list.add(new LibraryV2CategoryModel("-cat189", "Uncategorized V14"));
        list.add(new LibraryV2CategoryModel("Cultural-cat191", "Cultural"));
        list.add(new LibraryV2CategoryModel("Ethnography-cat197", "Ethnography"));
        list.add(new LibraryV2CategoryModel("Journalism-Media-cat190", "Journalism"));
        list.add(new LibraryV2CategoryModel("Philosophy-cat195", "Philosophy"));
        list.add(new LibraryV2CategoryModel("Philosophy-Critical-Thinking-cat196", "Philosophy: Critical Thinking"));
        list.add(new LibraryV2CategoryModel("Politics-cat192", "Politics"));
        list.add(new LibraryV2CategoryModel("Politics-International-Relations-cat193", "Politics: International Relations"));
        list.add(new LibraryV2CategoryModel("Sociology-cat194", "Sociology"));
        list.add(new LibraryV2CategoryModel("-cat289", "Uncategorized V15"));
        list.add(new LibraryV2CategoryModel("Bike-cat292", "Bike"));
        list.add(new LibraryV2CategoryModel("Bodybuilding-cat290", "Bodybuilding"));
        list.add(new LibraryV2CategoryModel("Fencing-cat295", "Fencing"));
        list.add(new LibraryV2CategoryModel("Martial-Arts-cat291", "Martial Arts"));
        list.add(new LibraryV2CategoryModel("Sport-fishing-cat294", "Sport fishing"));
        list.add(new LibraryV2CategoryModel("Survival-cat293", "Survival"));
        list.add(new LibraryV2CategoryModel("-cat264", "Uncategorized V16"));
        list.add(new LibraryV2CategoryModel("Astronomy-cat265", "Astronomy"));
        list.add(new LibraryV2CategoryModel("Astronomy-Astrophysics-cat266", "Astronomy: Astrophysics"));
        list.add(new LibraryV2CategoryModel("Crystal-Physics-cat270", "Crystal Physics"));
        list.add(new LibraryV2CategoryModel("Electricity-and-Magnetism-cat287", "Electricity and Magnetism"));
        list.add(new LibraryV2CategoryModel("Electrodynamics-cat288", "Electrodynamics"));
        list.add(new LibraryV2CategoryModel("General-courses-cat278", "General courses"));
        list.add(new LibraryV2CategoryModel("Geophysics-cat267", "Geophysics"));
        list.add(new LibraryV2CategoryModel("Mechanics-cat271", "Mechanics"));
        list.add(new LibraryV2CategoryModel("Mechanics-Fluid-Mechanics-cat274", "Mechanics: Fluid Mechanics"));
        list.add(new LibraryV2CategoryModel("Mechanics-Mechanics-of-deformable-bodies-cat273", "Mechanics: Mechanics of deformable bodies"));
        list.add(new LibraryV2CategoryModel("Mechanics-Nonlinear-dynamics-and-chaos-cat275", "Mechanics: Nonlinear dynamics and chaos"));
        list.add(new LibraryV2CategoryModel("Mechanics-Oscillations-and-Waves-cat272", "Mechanics: Oscillations and Waves"));
        list.add(new LibraryV2CategoryModel("Mechanics-Strength-of-Materials-cat276", "Mechanics: Strength of Materials"));
        list.add(new LibraryV2CategoryModel("Mechanics-Theory-of-Elasticity-cat277", "Mechanics: Theory of Elasticity"));
        list.add(new LibraryV2CategoryModel("Optics-cat279", "Optics"));
        list.add(new LibraryV2CategoryModel("Physics-of-lasers-cat284", "Physics of lasers"));
        list.add(new LibraryV2CategoryModel("Physics-of-the-Atmosphere-cat283", "Physics of the Atmosphere"));
        list.add(new LibraryV2CategoryModel("Plasma-Physics-cat285", "Plasma Physics"));
        list.add(new LibraryV2CategoryModel("Quantum-Mechanics-cat268", "Quantum Mechanics"));
        list.add(new LibraryV2CategoryModel("Quantum-Physics-cat269", "Quantum Physics"));
        list.add(new LibraryV2CategoryModel("Solid-State-Physics-cat286", "Solid State Physics"));
        list.add(new LibraryV2CategoryModel("Spectroscopy-cat280", "Spectroscopy"));
        list.add(new LibraryV2CategoryModel("Theory-of-Relativity-and-Gravitation-cat281", "Theory of Relativity and Gravitation"));
        list.add(new LibraryV2CategoryModel("Thermodynamics-and-Statistical-Mechanics-cat282", "Thermodynamics and Statistical Mechanics"));
        list.add(new LibraryV2CategoryModel("-cat198", "Uncategorized V17"));
        list.add(new LibraryV2CategoryModel("Creative-Thinking-cat204", "Creative Thinking"));
        list.add(new LibraryV2CategoryModel("Hypnosis-cat199", "Hypnosis"));
        list.add(new LibraryV2CategoryModel("Neuro-Linguistic-Programming-cat202", "Neuro-Linguistic Programming"));
        list.add(new LibraryV2CategoryModel("Pedagogy-cat203", "Pedagogy"));
        list.add(new LibraryV2CategoryModel("The-art-of-communication-cat200", "The art of communication"));
        list.add(new LibraryV2CategoryModel("-cat205", "Uncategorized V18"));
        list.add(new LibraryV2CategoryModel("Buddhism-cat206", "Buddhism"));
        list.add(new LibraryV2CategoryModel("Esoteric-Mystery-cat209", "Esoteric"));
        list.add(new LibraryV2CategoryModel("kabbalah-cat207", "kabbalah"));
        list.add(new LibraryV2CategoryModel("Orthodoxy-cat208", "Orthodoxy"));
        list.add(new LibraryV2CategoryModel("-cat178", "Uncategorized V19"));
        list.add(new LibraryV2CategoryModel("International-Conferences-and-Symposiums-cat179", "International Conferences and Symposiums"));
        list.add(new LibraryV2CategoryModel("Science-of-Science-cat180", "Science of Science"));
        list.add(new LibraryV2CategoryModel("Scientific-and-popular-Journalism-cat182", "Scientific and popular: Journalism"));
        list.add(new LibraryV2CategoryModel("Scientific-popular-cat181", "Scientific-popular"));
        list.add(new LibraryV2CategoryModel("-cat210", "Uncategorized V20"));
        list.add(new LibraryV2CategoryModel("Aerospace-Equipment-cat212", "Aerospace Equipment"));
        list.add(new LibraryV2CategoryModel("Automation-cat211", "Automation"));
        list.add(new LibraryV2CategoryModel("Communication-cat234", "Communication"));
        list.add(new LibraryV2CategoryModel("Communication-Telecommunications-cat235", "Communication: Telecommunications"));
        list.add(new LibraryV2CategoryModel("Construction-cat236", "Construction"));
        list.add(new LibraryV2CategoryModel("Construction-Cement-Industry-cat241", "Construction: Cement Industry"));
        list.add(new LibraryV2CategoryModel("Construction-Renovation-and-interior-design-cat239", "Construction: Renovation and interior design"));
        list.add(new LibraryV2CategoryModel("Construction-Renovation-and-interior-design-Saunas-cat240", "Construction: Renovation and interior design: Saunas"));
        list.add(new LibraryV2CategoryModel("Construction-Ventilation-and-Air-Conditioning-cat238", "Construction: Ventilation and Air Conditioning"));
        list.add(new LibraryV2CategoryModel("Electronics-cat250", "Electronics"));
        list.add(new LibraryV2CategoryModel("Electronics-Electronics-cat261", "Electronics: Electronics"));
        list.add(new LibraryV2CategoryModel("Electronics-Fiber-Optics-cat252", "Electronics: Fiber Optics"));
        list.add(new LibraryV2CategoryModel("Electronics-Hardware-cat251", "Electronics: Hardware"));
        list.add(new LibraryV2CategoryModel("Electronics-Home-Electronics-cat253", "Electronics: Home Electronics"));
        list.add(new LibraryV2CategoryModel("Electronics-Microprocessor-Technology-cat254", "Electronics: Microprocessor Technology"));
        list.add(new LibraryV2CategoryModel("Electronics-Radio-cat256", "Electronics: Radio"));
        list.add(new LibraryV2CategoryModel("Electronics-Robotics-cat257", "Electronics: Robotics"));
        list.add(new LibraryV2CategoryModel("Electronics-Signal-Processing-cat255", "Electronics: Signal Processing"));
        list.add(new LibraryV2CategoryModel("Electronics-Telecommunications-cat260", "Electronics: Telecommunications"));
        list.add(new LibraryV2CategoryModel("Electronics-TV-Video-cat259", "Electronics: TV. Video"));
        list.add(new LibraryV2CategoryModel("Electronics-VLSI-cat258", "Electronics: VLSI"));
        list.add(new LibraryV2CategoryModel("Energy-cat262", "Energy"));
        list.add(new LibraryV2CategoryModel("Energy-Renewable-Energy-cat263", "Energy: Renewable Energy"));
        list.add(new LibraryV2CategoryModel("Food-Manufacturing-cat229", "Food Manufacturing"));
        list.add(new LibraryV2CategoryModel("Fuel-Technology-cat243", "Fuel Technology"));
        list.add(new LibraryV2CategoryModel("Heat-cat242", "Heat"));
        list.add(new LibraryV2CategoryModel("industrial-equipment-and-technology-cat232", "industrial equipment and technology"));
        list.add(new LibraryV2CategoryModel("Industry-Metallurgy-cat231", "Industry: Metallurgy"));
        list.add(new LibraryV2CategoryModel("Instrument-cat230", "Instrument"));
        list.add(new LibraryV2CategoryModel("Light-Industry-cat218", "Light Industry"));
        list.add(new LibraryV2CategoryModel("Materials-cat219", "Materials"));
        list.add(new LibraryV2CategoryModel("Metallurgy-cat221", "Metallurgy"));
        list.add(new LibraryV2CategoryModel("Metrology-cat222", "Metrology"));
        list.add(new LibraryV2CategoryModel("Military-equipment-cat214", "Military equipment"));
        list.add(new LibraryV2CategoryModel("Military-equipment-Weapon-cat215", "Military equipment: Weapon"));
        list.add(new LibraryV2CategoryModel("Missiles-cat233", "Missiles"));
        list.add(new LibraryV2CategoryModel("Nanotechnology-cat224", "Nanotechnology"));
        list.add(new LibraryV2CategoryModel("Oil-and-Gas-Technologies-cat225", "Oil and Gas Technologies"));
        list.add(new LibraryV2CategoryModel("Oil-and-Gas-Technologies-Pipelines-cat226", "Oil and Gas Technologies: Pipelines"));
        list.add(new LibraryV2CategoryModel("Patent-Business-Ingenuity-Innovation-cat228", "Patent Business. Ingenuity. Innovation"));
        list.add(new LibraryV2CategoryModel("Publishing-cat216", "Publishing"));
        list.add(new LibraryV2CategoryModel("Refrigeration-cat249", "Refrigeration"));
        list.add(new LibraryV2CategoryModel("Regulatory-Literature-cat227", "Regulatory Literature"));
        list.add(new LibraryV2CategoryModel("Safety-and-Security-cat223", "Safety and Security"));
        list.add(new LibraryV2CategoryModel("Transport-cat244", "Transport"));
        list.add(new LibraryV2CategoryModel("Transportation-Aviation-cat245", "Transportation: Aviation"));
        list.add(new LibraryV2CategoryModel("Transportation-Cars-motorcycles-cat246", "Transportation: Cars"));
        list.add(new LibraryV2CategoryModel("Transportation-Rail-cat247", "Transportation: Rail"));
        list.add(new LibraryV2CategoryModel("Transportation-Ships-cat248", "Transportation: Ships"));
        list.add(new LibraryV2CategoryModel("Water-Treatment-cat213", "Water Treatment"));
        list.add(new LibraryV2CategoryModel("Mechanical-Engineering-cat220", "Mechanical Engineering"));
        // The shuffle works on this call's own list, so earlier returned lists keep the order they
        // had.
        Collections.shuffle(list);
        return list;
    }

    /**
     * Creates the review manager and starts Mobile Ads initialization. The completion callback is
     * empty, so this call does not wait for the SDK to be ready.
     */
    public static void AppIntitalize(Context context) {
        manager = ReviewManagerFactory.create(context);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    /**
     * Creates only the review manager and does not initialize the ads SDK.
     */
    public static void AppIntitalize2(Context context) {
        manager = ReviewManagerFactory.create(context);
    }

    /**
     * Replaces whatever the frame held with a new banner of the banner2 unit. The width-adaptive
     * size is set before loadAd, as the SDK requires. Nothing here catches errors, unlike
     * showBannerAdsSmart.
     */
    public static void showBannerAds(Activity activity, FrameLayout frameLayout, Context context) {
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(StaticUtils.banner2);
        // Clearing the frame first means repeated calls leave one banner in it instead of stacking
        // them.
        frameLayout.removeAllViews();
        frameLayout.addView(mAdView);
        mAdView.setAdSize(getAdSize(activity));
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The same steps as showBannerAds, with any failure caught and printed, so the caller's screen
     * keeps working without a banner.
     */
    public static void showBannerAdsSmart(Activity activity, FrameLayout frameLayout, Context context) {
        try {
            AdView mAdView = new AdView(context);
            mAdView.setAdUnitId(StaticUtils.banner2);
            frameLayout.removeAllViews();
            frameLayout.addView(mAdView);
            mAdView.setAdSize(getAdSize(activity));
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both branches consult the click gate. The gate resets the counter when it opens, so each
     * call can change later results.
     */
    public static boolean showAds(Context context) {
        if (context != null) {
            return getClickAds();
        } else {
            return getClickAds();
        }
    }

    /**
     * Gate for interstitials. Once clicks reaches 2 it resets to 0, and the caller then adds 1.
     * Starting from 0, calls one and two return false, call three returns true, and from then on
     * every second call does.
     */
    private static boolean getClickAds() {
        if (clicks >= 2) {
            clicks = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps 0 to int_id1 and 1 to int_id2. Any other position, negative ones included, gets
     * int_id3.
     */
    public static String getInterstitialId(int pos) {
        if (pos == 0) {
            return int_id1;
        } else if (pos == 1) {
            return int_id2;
        }
        return int_id3;
    }

    /**
     * Shows the first-slot interstitial only when the click gate opens. Starting from 0 clicks,
     * the first two calls show nothing and the third may show an ad.
     */
    public static void showInterestialAds(Activity activity) {
        if (showAds(activity)) {
            try {
                // With no cached ad, this call starts a load and shows nothing, so the ad can
                // appear no earlier than the next time the gate opens.
                if (mInterstitialAd == null) {
                    LoadAds(activity);
                } else {
                    mInterstitialAd.show(activity);
                    // About 5 seconds after showing, a fresh load starts on the main thread. The
                    // ad that was just shown stays cached until that load succeeds or fails.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        LoadAds(activity);
                    }, 5000);
                }
            } catch (Exception e) {
                SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                e.printStackTrace();
            }
        }
        // The count rises on every call, shown or not, so the gate in getClickAds opens on the
        // third call and on every second call after it.
        clicks = clicks + 1;
    }

    /**
     * Loads the first-slot interstitial. A success caches it and clears the failure count. A
     * failure clears the cache and retries at once while failedInt is 10 or less. From 0, that
     * allows 11 retries, 12 attempts in all, before loading stops until the next call.
     */
    private static void LoadAds(Activity context) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, getInterstitialId(0), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    failedInt = 0;
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mInterstitialAd = null;
                    if (failedInt <= 10) {
                        failedInt++;
                        LoadAds(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same retry scheme as LoadAds, for the second slot, using getInterstitialId(1) and
     * failedInt1.
     */
    private static void LoadAds2(Activity context) {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(context, getInterstitialId(1), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    super.onAdLoaded(interstitialAd);
                    mInterstitialAd2 = interstitialAd;
                    failedInt1 = 0;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    mInterstitialAd2 = null;
                    if (failedInt1 <= 10) {
                        failedInt1++;
                        LoadAds2(context);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the second-slot interstitial without the click gate or the counter. With nothing
     * cached, it only starts a load. After a show, it reloads about 5 seconds later.
     */
    public static void showInterestialAdsDirectOld(Activity activity) {
        try {
            if (mInterstitialAd2 == null) {
                LoadAds2(activity);
            } else {
                mInterstitialAd2.show(activity);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LoadAds2(activity);
                }, 5000);
            }
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Converts the display width from pixels to dp and asks for an anchored adaptive banner of
     * that width. For example, 1080 px at density 2.75 gives 392.7, which the int cast truncates
     * to 392 dp.
     */
    public static AdSize getAdSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }

    /**
     * Increments the count for the title, starting at 1. Calling it twice with the same title
     * leaves 2. A null title is a valid HashMap key, so it counts like any other title.
     */
    public static void setNoResult(String title) {
        try {
            if (noResult.containsKey(title)) {
                int count = noResult.get(title);
                noResult.put(title, count + 1);
            } else {
                noResult.put(title, 1);
            }
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    /**
     * Shows the cached rewarded interstitial with the given listener, then reloads about 5 seconds
     * later. With none cached, it starts a rewarded load and falls back to the second-slot
     * interstitial. The listener is not called on that path.
     */
    public static void showInterestialReward(Activity activity, OnUserEarnedRewardListener listener) {
        try {
            if (rewardedInterstitialAd == null) {
                LoadReward(activity);
                // The fallback may itself only start a load, so this call can end with no ad shown
                // at all.
                showInterestialAdsDirectOld(activity);
            } else {
                rewardedInterstitialAd.show(activity, listener);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    LoadReward(activity);
                }, 5000);
            }
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

    private static void LoadReward(Activity activity) {
        // Loads a rewarded interstitial with a fixed unit id. Unlike the interstitial loaders, a
        // failure is only logged and not retried.
        RewardedInterstitialAd.load(activity, "YOUR_REWARDED_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedInterstitialAd ad) {
                        rewardedInterstitialAd = ad;
                        Log.e("TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("TAG", "onAdFailedToLoad");
                    }
                });
    }

    /**
     * Builds and shows an alert with a title and message. A positive button is added only when
     * both okTitle and the listener are non-null. A "CLOSE" button is always present. Any error
     * raised while building or showing the dialog is caught and printed.
     */
    public static void showDialog(Context context, String title, String message, String okTitle, DialogListener dialogListener) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            if (okTitle != null && dialogListener != null) {
                alertDialog.setPositiveButton(okTitle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the listener runs, so the listener can
                        // open another screen or dialog without this one staying on top.
                        dialog.dismiss();
                        dialogListener.onClick();
                    }
                });
            }
            alertDialog.setNegativeButton("CLOSE", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
        }
    }

    /**
     * Returns how many times setNoResult was called for the title since the last reset, or 0 for a
     * title it has not seen.
     */
    public static int getNoResult(String title) {
        try {
            if (noResult.containsKey(title)) {
                return noResult.get(title);
            } else {
                return 0;
            }
        } catch (Exception e) {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Empties the counts and installs a new map. Code holding the old map reference still sees it,
     * but empty.
     */
    public static void resetNoResult() {
        noResult.clear();
        noResult = new HashMap<String, Integer>();
    }

    /**
     * Parses a JSON array in which every object needs the string keys id, name, link, thumb,
     * uploaded, ftype and description. One missing key or a parse error makes the whole result
     * null, not a partial list. A null response also returns null, while "[]" returns an empty
     * list.
     */
    public static List<DailyModel> getDailyEbook(String response) {
        if (response != null) {
            List<DailyModel> list = new ArrayList<>();
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    DailyModel dailyModel = new DailyModel(
                            array.getJSONObject(i).getString("id"),
                            array.getJSONObject(i).getString("name"),
                            array.getJSONObject(i).getString("link"),
                            array.getJSONObject(i).getString("thumb"),
                            array.getJSONObject(i).getString("uploaded"),
                            array.getJSONObject(i).getString("ftype"),
                            array.getJSONObject(i).getString("description")
                    );
                    list.add(dailyModel);
                }
                return list;
            } catch (JSONException e) {
                SendLogResponse(LOG_EXCEPTION_RESPONSE, "" + e.getLocalizedMessage());
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the app-specific external files directory with a trailing slash, so callers can
     * append a file name directly.
     */
    public static String getAppDirectoryPath(Context context) {
        String basePath = context.getExternalFilesDir(null).getAbsolutePath();
        return basePath + "/";
    }

    /**
     * Returns a fixed folder under the shared external storage root, again with a trailing slash.
     */
    public static String getLegacyAppDirectoryPath(Context context) {
        return Environment.getExternalStorageDirectory().toString() + "/allbooks/";
    }

    /**
     * Extracts a contents or description block from a raw HTML page using regular expressions. The
     * result is "" when the response is null or neither pattern matches.
     */
    public static String getTocDailyEbook2(String title, Activity activity, String response) {
        String toc = "";
        if (response != null) {
            // MULTILINE only changes ^ and $, so "." still stops at line breaks and each match
            // must sit on one line. The greedy (.*) takes text up to the last "</tr>" on that
            // line.
            Pattern pattern_ok = Pattern.compile("<HR \\/>(.*)<\\/tr>", Pattern.MULTILINE);
            Matcher matcher_ok = pattern_ok.matcher(response);
            // Every match overwrites toc, so the text from the last matching line is the one
            // returned. For example, a line "<HR />Chapter list</tr>" gives "Chapter list".
            while (matcher_ok.find()) {
                try {
                    for (int i = 1; i <= matcher_ok.groupCount(); i++) {
                        toc = matcher_ok.group(i);
                    }
                } catch (Exception e) {
                    SendErrorEvent(activity, "catch_error", title, e.getLocalizedMessage(), "1340");
                    e.printStackTrace();
                }
            }
            // The second pattern runs only when the first found nothing. Its lazy group stops at
            // the first "</tr>", and only the first match is used, wrapped in a "Description"
            // paragraph.
            if (toc.isEmpty()) {
                Pattern pattern = Pattern.compile("<td colspan=4 style='padding: 25px'>(.*?)<\\/tr>", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(response);
                if (matcher.find()) {
                    try {
                        for (int i = 1; i <= matcher.groupCount(); i++) {
                            toc = "<p style='line-height:1.5em;'><b>Description : </b> " + matcher.group(i) + "</p>";
                        }
                    } catch (Exception e) {
                        SendErrorEvent(activity, "catch_error", title, e.getLocalizedMessage(), "1356");
                        e.printStackTrace();
                    }
                }
            }
        }
        return toc;
    }

    /**
     * Opens the app's store listing through a market: URI after logging a "rate_app" event. When
     * no app can open that URI, the exception is caught and nothing happens on screen.
     */
    public static void RateApp(Activity context) {
        try {
            SendLogResponse(LOG_EXCEPTION_RESPONSE, "RATE APP");
            StaticUtils.SendFirebaseEventEvent(context, "rate_app", "rating", "Open Rate App");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.aldavik.bookpptdownloadpro"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void SendLogResponse(String sendEvent, String message) {
    }
}
