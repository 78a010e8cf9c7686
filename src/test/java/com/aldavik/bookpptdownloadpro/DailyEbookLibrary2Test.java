/*
 * Robolectric tests for the daily e-book v2 feed, opened from the home screen's dailyebooks2
 * button against a SiteServer started once for the class. They check that scrolling appends the
 * second page and that a tap shows a sheet with the book's size and contents. They also check that
 * Download saves the book's exact bytes and that a failed contents request does not leave the
 * please-wait dialog showing. Expected pages, sizes and bytes are computed from Catalogue and
 * BookFiles.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.DailyEbookLibrary2Activity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Daily e-books v2: the feed page by page, a book's contents and size, download through the mirror. */
@RunWith(RobolectricTestRunner.class)
public class DailyEbookLibrary2Test {
    @BeforeClass
    public static void server() {
        SiteServer.start();
    }

    static RecyclerView feed() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.dailyebooks2).performClick();
        RecyclerView list = StartTest.next(main, DailyEbookLibrary2Activity.class).findViewById(R.id.newbooks);
        // Returns only after the first page has arrived, so callers can read row 0 at once.
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The feed's pdf and epub books on page n (10 a page, newest first). */
    static Set<String> page(int n) {
        Set<String> titles = new HashSet<>();
        // Sorts the whole catalogue newest date first, takes page n at 10 books a page, then keeps
        // only the pdf and epub books. A page can therefore give fewer than 10 titles.
        List<Book> newest = Catalogue.all().stream().sorted(Comparator.comparing(Book::date).reversed()).toList();
        for (Book b : Catalogue.page(newest, n, 10)) if (b.ftype().matches("pdf|epub")) titles.add(b.title());
        return titles;
    }

    static Book book(String title) {
        for (Book b : Catalogue.all()) if (b.title().equals(title)) return b;
        // A title that is not in the catalogue fails the test at once, with that title as the
        // message.
        throw new AssertionError(title);
    }

    static Dialog tapFirst(RecyclerView list) {
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Waits for a showing BottomSheetDialog in particular, because the tap first shows a
        // ProgressDialog.
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.title)).getText().toString();
    }

    /** The titles rows from..to-1 show, laying the list out tall enough to hold every row. */
    static Set<String> shown(RecyclerView list, int from, int to) {
        // Lays the list out 100000 pixels tall so that every loaded row gets a view holder. Rows
        // outside the laid-out area would give null from findViewHolderForAdapterPosition.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        Set<String> titles = new HashSet<>();
        for (int i = from; i < to; i++) titles.add(title(list, i));
        return titles;
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPage() {
        RecyclerView list = feed();
        int first = list.getAdapter().getItemCount();
        // Scrolling to the last loaded row is what asks for the next page.
        list.scrollToPosition(first - 1);
        Wait.until(() -> list.getAdapter().getItemCount() > first);
        int both = list.getAdapter().getItemCount();
        // Sets are compared, so this checks which books each page holds but not their order within
        // the page.
        assertEquals(page(1), shown(list, 0, first));
        assertEquals(page(2), shown(list, first, both));
    }

    @Test
    public void aTapShowsTheContentsAndSize() {
        RecyclerView list = feed();
        Dialog sheet = tapFirst(list);
        Book book = book(title(list, 0));
        // The size text is bytes / 1024 with one decimal in US format. For 52300 bytes that gives
        // "51.1 KB".
        assertEquals(String.format(Locale.US, "%.1f KB", Catalogue.size(book) / 1024.0),
                ((TextView) sheet.findViewById(R.id.dsize)).getText().toString());
        WebView contents = sheet.findViewById(R.id.toc_data);
        assertEquals(View.VISIBLE, contents.getVisibility());
        assertTrue(shadowOf(contents).getLastLoadData().data.contains("Chapter 1"));
    }

    @Test
    public void downloadSavesTheFileThroughTheMirror() throws Exception {
        RecyclerView list = feed();
        Dialog sheet = tapFirst(list);
        Book book = book(title(list, 0));
        sheet.findViewById(R.id.dload).performClick();
        // The saved name replaces every non-word character of the title with a hyphen and adds the
        // file type as the extension. For example, "C++ Guide" of type pdf becomes
        // "C---Guide.pdf".
        File file = new File(StaticUtils.getAppDirectoryPath(list.getContext()), book.title().replaceAll("\\W", "-") + "." + book.ftype());
        Wait.forFile(file, BookFiles.bytes(book));
    }

    @Test
    public void aFailedContentsRequestClosesThePleaseWait() {
        RecyclerView list = feed();
        // Waits until the url preference is stored, then points simple_url at an address that
        // cannot be reached, so the contents request for the tapped book fails.
        Wait.until(() -> StartTest.pref("url") != null);
        // commit() writes the value before returning, so the tap below already reads the changed
        // simple_url.
        list.getContext().getSharedPreferences("MyPref", 0).edit().putString("simple_url", "http://offline.example/").commit();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Right after the tap, the latest dialog is the please-wait ProgressDialog. The test waits
        // for any later dialog and then checks that this one has been closed.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        Wait.until(() -> ShadowDialog.getLatestDialog() != wait);
        assertFalse(wait.isShowing());
    }
}
