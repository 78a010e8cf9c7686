/*
 * Tests the link update and the notifications against the site server. The home screen's request
 * stores the served links in the "MyPref" shared preferences, StaticUtils.updateLink fills in
 * fallbacks when an answer holds only some of them, and NotificationActivity lists the served
 * messages or reports that there are none. NotificationRoutes.set chooses what the server's
 * notification route answers, and the @After hook sets it back to null so one test's messages do
 * not carry into the next. The last test calls NetworkRequestLoader directly with its own listener
 * to watch the start and error callbacks.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.activity.NewSearchActivity;
import com.aldavik.bookpptdownloadpro.activity.NotificationActivity;
import com.aldavik.bookpptdownloadpro.listener.NetworkRequestListener;
import com.aldavik.bookpptdownloadpro.utils.NetworkRequestLoader;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.List;

import site.BookFiles;
import site.Catalogue;
import site.NotificationRoutes;
import site.SiteServer;

/** Link update and notifications, through the request loader and the site server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @BeforeClass
    public static void server() {
        SiteServer.start();
    }

    @After
    public void messagesFromFile() {
        // Runs after each test, whatever it set, so the next test starts from the server's default
        // notification answer.
        NotificationRoutes.set(null);
    }

    static String pref(String key) {
        // Reads the same preferences file the app writes; the null default lets a test wait until
        // a key has been stored.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getString(key, null);
    }

    @Test
    public void homeStoresTheLinksTheServerGives() {
        MainActivity main = StartTest.home();
        // The link request ends asynchronously, so the test waits for "url" before checking all
        // four keys.
        Wait.until(() -> pref("url") != null);
        assertEquals("http://libgen.is/search.php?req=", pref("url"));
        assertEquals("http://library.lol/main/", pref("download"));
        assertEquals("library.lol", pref("match_url"));
        assertEquals("http://libgen.is/", pref("simple_url"));
    }

    @Test
    public void aMalformedLinkAnswerStoresFallbacksThatStillDownload() throws Exception {
        // The answer holds only "url"; "download", "match_url" and "simple_url" must then get
        // fallback values.
        StaticUtils.updateLink(RuntimeEnvironment.getApplication(), "{\"url\": \"http://libgen.is/search.php?req=\"}");
        assertEquals("http://libgen.is/search.php?req=", pref("url"));
        assertEquals("http://libgen.lc/ads.php?md5=", pref("download"));
        assertEquals("libgen.lc", pref("match_url"));
        assertEquals("http://libgen.is/", pref("simple_url"));

        // A search and a download with the fallback links show they still lead to the file.
        NewSearchActivity a = BookSearchTest.search("practical+python");
        BookSearchTest.details(a).findViewById(R.id.dload).performClick();
        byte[] file = BookFiles.bytes(Catalogue.byId("10101"));
        // The file goes into the app's external files folder under the title with hyphens for
        // spaces.
        File saved = new File(a.getExternalFilesDir(null), "Practical-Python-Programming.pdf");
        Wait.forFile(saved, file);
    }

    @Test
    public void notificationsListTheServersMessages() {
        // Three messages are served; the list must keep their order.
        NotificationRoutes.set(List.of("New books every day", "Library V2 is back", "Downloads resume now"));
        MainActivity main = StartTest.home();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.notification));
        NotificationActivity screen = StartTest.next(main, NotificationActivity.class);
        ListView list = screen.findViewById(R.id.web);
        Wait.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Library V2 is back", list.getAdapter().getItem(1));
        // Child views exist only after a layout pass, so the list is laid out by hand at 480 × 800
        // before row 0's title is read.
        list.layout(0, 0, 480, 800);
        assertEquals("New books every day", ((TextView) list.getChildAt(0).findViewById(R.id.titles)).getText().toString());
        // The progress bar is hidden once the list is filled.
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void noMessagesGiveTheNoNotificationsDialog() {
        NotificationRoutes.set(List.of());
        // Built directly rather than from the home screen, since only the dialog matters here.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No New Notifications!", shadowOf(dialog).getMessage().toString());
        // With no messages no adapter is set, but the progress bar is still hidden.
        assertEquals(null, ((ListView) screen.findViewById(R.id.web)).getAdapter());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void aFailedRequestReachesOnErrorLoading() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The callbacks may come from another thread; index 0 records the start and index 1 the
        // outcome, so waiting on index 1 covers both success and error.
        String[] heard = new String[2];
        // The request to this path is expected to fail, so it must reach onErrorLoading after
        // onStartLoading and never onCompletedLoading.
        NetworkRequestLoader.LoadData(screen, "https://api.example/ebooklibrary/missing.php", null, new NetworkRequestListener() {
            public void onStartLoading() {
                heard[0] = "started";
            }

            public void onCompletedLoading(String response, String tag) {
                heard[1] = "completed " + tag;
            }

            public void onErrorLoading(String message) {
                heard[1] = "error";
            }
        }, 0, null, "tag");
        Wait.until(() -> heard[1] != null);
        assertEquals("started", heard[0]);
        assertEquals("error", heard[1]);
    }
}
