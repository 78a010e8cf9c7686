/*
 * Runs the file-type search screen under Robolectric against the local site server. search() types
 * words on the home screen, picks fast or slow mode and opens the results screen. Web results come
 * back as DataModel rows read through rows(), which skips list position 0, while the two
 * RecyclerView strips are checked through their bound cards. Slow mode adds sizes row by row,
 * which sized() drives by moving the main looper clock on. Taps open a bottom sheet found by
 * sheet(), whose title, size and Download button are checked against Catalogue and BookFiles.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.Library1ViewActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.activity.NewSearchActivity;
import com.aldavik.bookpptdownloadpro.activity.OldSearchBooksActivtiy;
import com.aldavik.bookpptdownloadpro.models.DataModel;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Search by file type: web results fast and with sizes, paging, the two catalogue strips, the sheet and Download. */
@RunWith(RobolectricTestRunner.class)
public class FileTypeSearchTest {
    @BeforeClass
    public static void server() {
        SiteServer.start();
    }

    static OldSearchBooksActivtiy search(String words, boolean fast) {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.search).performClick();
        // The first tap, made while the keyword box is empty, must set the please-enter error on
        // the box. The second tap, after the words and mode are set, opens the results screen.
        assertEquals(main.getString(R.string.please_enter_book), ((AutoCompleteTextView) main.findViewById(R.id.keyword)).getError());
        ((AutoCompleteTextView) main.findViewById(R.id.keyword)).setText(words);
        main.findViewById(fast ? R.id.fast : R.id.slow).performClick();
        main.findViewById(R.id.search).performClick();
        return StartTest.next(main, OldSearchBooksActivtiy.class);
    }

    static List<DataModel> rows(OldSearchBooksActivtiy a) {
        ListView web = a.findViewById(R.id.web);
        List<DataModel> rows = new ArrayList<>();
        // Counting starts at position 1, so list position n is rows index n - 1. Without an
        // adapter the result is an empty list.
        for (int i = 1; web.getAdapter() != null && i < web.getAdapter().getCount(); i++) rows.add((DataModel) web.getItemAtPosition(i));
        return rows;
    }

    /** SizeTask adds each sized row a second after its lookup: lets the main looper's clock run on. */
    static boolean sized(OldSearchBooksActivtiy a, int rows) {
        // Each check moves the looper clock on by 500 ms, so repeated checks carry it past the
        // one-second gaps between sized rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The progress bar must also be gone, so a check fails while the bar is still visible even
        // if the count already matches.
        return rows(a).size() == rows && a.progressBar.getVisibility() == View.GONE;
    }

    /** The bottom sheet once it shows, after a tap. */
    static View sheet() {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dload) != null);
        // The sheet's root view is returned so every field in it can be looked up from one view.
        return ShadowDialog.getLatestDialog().findViewById(R.id.dload).getRootView();
    }

    static void tapRow(RecyclerView list, int position) {
        View child = list.findViewHolderForAdapterPosition(position).itemView;
        // The tap lands at the row's centre, worked out in the list's coordinates from the child's
        // position and size.
        float x = child.getX() + child.getWidth() / 2f, y = child.getY() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart are dispatched through the list itself, so the tap goes
        // through the list's touch handling instead of a performClick on the row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void fastModeListsResultsAndPagesOn() {
        OldSearchBooksActivtiy a = search("python handbook engineering guide", true);
        // The first page holds 20 results and the next holds 4. prev is enabled on the second page
        // and disabled again once back on the first.
        Wait.until(() -> rows(a).size() == 20);
        assertEquals("Practical Python Programming", rows(a).get(0).title);
        assertEquals("https://library.example/files/10101.pdf", rows(a).get(0).url);
        a.findViewById(R.id.next).performClick();
        Wait.until(() -> rows(a).size() == 4);
        assertArrayEquals(new String[]{"Rust Systems Handbook", "Marine Ecology Field Guide", "Startup Finance Handbook",
                "Renewable Energy Engineering"}, rows(a).stream().map(d -> d.title).toArray());
        assertTrue(a.findViewById(R.id.prev).isEnabled());
        a.findViewById(R.id.prev).performClick();
        Wait.until(() -> rows(a).size() == 20);
        assertFalse(a.findViewById(R.id.prev).isEnabled());
    }

    @Test
    public void wordsAroundAnAmpersandAreAllSearched() {
        OldSearchBooksActivtiy a = search("python & web", true);
        Wait.until(() -> rows(a).size() > 0);
        // The words on both sides of the ampersand must give 8 results, led by the Python web
        // book.
        assertEquals(8, rows(a).size());
        assertEquals("Learning Python Web Servers", rows(a).get(0).title);
    }

    @Test
    public void slowModeSizesEachRowAndATapOpensTheRowShown() {
        OldSearchBooksActivtiy a = search("python handbook engineering guide", false);
        Wait.until(() -> sized(a, 20));
        for (DataModel d : rows(a)) {
            // The catalogue id is pulled out of each file URL, so ".../files/10101.pdf" gives
            // "10101". Each row's size can then be compared with the catalogue size of that book.
            String id = d.url.replaceAll(".*/files/(\\d+)\\..*", "$1");
            assertEquals(OldSearchBooksActivtiy.getStringSizeLengthFile(Catalogue.size(Catalogue.byId(id))), d.getFileSizes());
        }
        // The no-book toast must not appear during a slow search that succeeds.
        assertFalse(ShadowToast.showedToast(a.getString(R.string.no_book_found_or_try_reconnect_interner)));
        a.findViewById(R.id.next).performClick();
        Wait.until(() -> sized(a, 4));
        ListView web = a.findViewById(R.id.web);
        // List position 1 is the first result on this page, rows(a) index 0. That is why the sheet
        // must show that row's title and size.
        web.performItemClick(web.getAdapter().getView(1, null, web), 1, 1);
        View sheet = sheet();
        assertEquals("Rust Systems Handbook", text(sheet, R.id.d_tt));
        assertEquals(rows(a).get(0).getFileSizes(), text(sheet, R.id.dsize));
    }

    @Test
    public void aTapAndDownloadSavesTheServersFile() throws Exception {
        OldSearchBooksActivtiy a = search("rust", true);
        Wait.until(() -> rows(a).size() == 4);
        ListView web = a.findViewById(R.id.web);
        // Position 2 is rows index 1, the row whose file belongs to book 10104, and the sheet's
        // size must match that file's length.
        web.performItemClick(web.getAdapter().getView(2, null, web), 2, 2);
        View sheet = sheet();
        byte[] file = BookFiles.bytes(Catalogue.byId("10104"));
        assertEquals(OldSearchBooksActivtiy.getStringSizeLengthFile(file.length), text(sheet, R.id.dsize));
        sheet.findViewById(R.id.dload).performClick();
        // This screen saves under the external files folder with the title as listed, spaces kept,
        // plus the extension.
        File saved = new File(a.getExternalFilesDir(null), "Rust Systems Handbook.pdf");
        Wait.forFile(saved, file);
    }

    @Test
    public void bothStripsFillAndOpenTheSheet() {
        OldSearchBooksActivtiy a = search("python", true);
        RecyclerView table = a.findViewById(R.id.list2), library = a.findViewById(R.id.list3);
        // The wait covers both the 3 items in each strip and the first bound holders, since
        // findViewHolderForAdapterPosition gives null for rows not yet bound.
        Wait.until(() -> table.getAdapter().getItemCount() == 3 && library.getAdapter().getItemCount() == 3
                && table.findViewHolderForAdapterPosition(0) != null && library.findViewHolderForAdapterPosition(0) != null);
        View first = table.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Learning Python Web Servers", text(first, R.id.titles));
        // The table card's URL field must be the mirror address built from the book's md5() value.
        assertEquals("http://library.lol/main/" + Catalogue.byId("10103").md5(), text(first, R.id.urls));
        tapRow(table, 0);
        // The sheet shows the title with spaces turned into dashes, and the same size text the
        // card shows.
        assertEquals("Learning-Python-Web-Servers", text(sheet(), R.id.d_tt));
        assertEquals(text(first, R.id.f_size), text(sheet(), R.id.dsize));
        // Once this sheet is dismissed it no longer shows, so the next sheet() call waits for the
        // dialog opened by the library tap.
        ShadowDialog.getLatestDialog().dismiss();

        View card = library.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Python for Data Analysis Basics", text(card, R.id.title));
        assertEquals("Uploaded on: Mon, 20 May 2024", text(card, R.id.updates));
        tapRow(library, 1);
        assertEquals(OldSearchBooksActivtiy.getStringSizeLengthFile(Catalogue.size(Catalogue.byId("10102"))), text(sheet(), R.id.dsize));

        // Each "more" button passes the search words on. more_in_old opens NewSearchActivity with
        // a "search" extra, and more_in_new opens Library1ViewActivity with a "search_url" extra.
        a.findViewById(R.id.more_in_old).performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(NewSearchActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("python", more.getStringExtra("search"));
        a.findViewById(R.id.more_in_new).performClick();
        more = shadowOf(a).getNextStartedActivity();
        assertEquals(Library1ViewActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("python", more.getStringExtra("search_url"));
    }

    @Test
    public void wordsWithNoMatchGiveTheMessages() {
        OldSearchBooksActivtiy a = search("zzqx", true);
        // With no match, the wait requires both strips to be hidden and next to be disabled before
        // the toasts and rows are checked.
        Wait.until(() -> a.findViewById(R.id.list3).getVisibility() == View.GONE && a.findViewById(R.id.list2).getVisibility() == View.GONE
                && !a.findViewById(R.id.next).isEnabled());
        // Both the no-more-books toast and the empty new-library toast must have shown, and the
        // web list must hold no rows.
        assertTrue(ShadowToast.showedToast(a.getString(R.string.no_more_books)));
        assertTrue(ShadowToast.showedToast(a.getString(R.string.no_result_in_new_library)));
        assertEquals(0, rows(a).size());
    }
}
