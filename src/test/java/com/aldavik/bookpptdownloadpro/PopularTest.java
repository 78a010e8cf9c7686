/*
 * Tests the popular-books screen against the site server. open() goes from the home card to
 * PopularActivity and waits for a first page of rows, and the helpers read titles from the bound
 * view holders of the newbooks list. The tests page with next and prev, search through the menu's
 * dialog and its title suggestions, and check the bottom sheet's size and download, each against
 * what Catalogue expects. Pages load asynchronously and can have the same row count, so each check
 * waits until row 0 shows the expected first title rather than waiting on the count alone.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.activity.PopularActivity;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Popular books: the list by page, the search with its suggestions, and a download from the sheet. */
@RunWith(RobolectricTestRunner.class)
public class PopularTest {

    @BeforeClass
    public static void server() {
        SiteServer.start();
    }

    private static PopularActivity open() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.popular).performClick();
        PopularActivity popular = StartTest.next(main, PopularActivity.class);
        // Waits for at least one row, so every test starts with the first page loaded.
        Wait.until(() -> rows(popular) > 0);
        return popular;
    }

    private static RecyclerView list(PopularActivity activity) {
        return activity.findViewById(R.id.newbooks);
    }

    private static int rows(PopularActivity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    private static String title(PopularActivity activity, int row) {
        // Needs the row's view holder, which exists only for a laid-out position; callers wait for
        // it first.
        return ((TextView) list(activity).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.title)).getText().toString();
    }

    private static void waitForPage(PopularActivity activity, Book first) {
        // A holder alone is not enough, because the old page's row 0 stays bound until the new
        // page arrives.
        Wait.until(() -> list(activity).findViewHolderForAdapterPosition(0) != null && title(activity, 0).equals(first.title()));
    }

    private static Dialog search(PopularActivity activity, String words) {
        // Opens the search dialog from the menu, types the words and presses its search button;
        // the dialog is returned so callers can check its state.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.searchs));
        Dialog box = ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) box.findViewById(R.id.book_search)).setText(words);
        box.findViewById(R.id.dialog_search).performClick();
        return box;
    }

    @Test
    public void listsPopularBooksByHitsPageByPage() {
        List<Book> byHits = Catalogue.popular();
        PopularActivity popular = open();
        assertEquals(popular.getString(R.string.popular_ebook), popular.getTitle().toString());
        waitForPage(popular, byHits.get(0));
        // A page holds 10 books, so the next page starts at the catalogue's popular book at index
        // 10.
        assertEquals(10, rows(popular));
        assertEquals(byHits.get(1).title(), title(popular, 1));
        // prev is disabled on the first page and enabled only after next.
        assertFalse(popular.findViewById(R.id.prev).isEnabled());

        popular.findViewById(R.id.next).performClick();
        waitForPage(popular, byHits.get(10));
        assertTrue(popular.findViewById(R.id.prev).isEnabled());
        popular.findViewById(R.id.prev).performClick();
        waitForPage(popular, byHits.get(0));
        assertFalse(popular.findViewById(R.id.prev).isEnabled());
    }

    @Test
    public void searchShowsTheBooksHoldingTheWords() {
        PopularActivity popular = open();
        search(popular, "python");
        // Exactly three books hold "python": the one with id 10101 comes first and "Python for
        // Data Analysis Basics" second.
        Wait.until(() -> rows(popular) == 3);
        assertEquals("Search results for 'python'", popular.getTitle().toString());
        waitForPage(popular, Catalogue.byId("10101"));
        assertEquals("Python for Data Analysis Basics", title(popular, 1));
    }

    @Test
    public void searchKeepsTheWordsAfterAHash() {
        PopularActivity popular = open();
        // The words after the hash are kept: "python #web" narrows the results to the single book
        // with id 10103, so the text is not cut at "#".
        search(popular, "python #web");
        Wait.until(() -> rows(popular) == 1);
        waitForPage(popular, Catalogue.byId("10103"));
    }

    @Test
    public void searchWithNoBookSaysSoAndKeepsTheList() {
        PopularActivity popular = open();
        // Toasts are cleared first so an earlier toast cannot end the wait.
        ShadowToast.reset();
        search(popular, "zzyzx");
        Wait.until(() -> "No More Book".equals(ShadowToast.getTextOfLatestToast()));
        // A search that finds nothing leaves the 10 popular rows in place.
        assertEquals(10, rows(popular));
    }

    @Test
    public void emptySearchWordsAskForABookName() {
        PopularActivity popular = open();
        Dialog box = search(popular, "");
        // Empty words keep the dialog open and set an error on the field instead of searching.
        assertTrue(box.isShowing());
        assertEquals(popular.getString(R.string.please_enter_book),
                ((AutoCompleteTextView) box.findViewById(R.id.book_search)).getError().toString());
    }

    /** After paging on, a new search starts at its page 1: prev there must not ask for a page 0. */
    @Test
    public void prevOnTheFirstPageOfANewSearchStaysThere() {
        PopularActivity popular = open();
        popular.findViewById(R.id.next).performClick();
        waitForPage(popular, Catalogue.popular().get(10));
        search(popular, "python");
        waitForPage(popular, Catalogue.byId("10101"));
        ShadowToast.reset();
        popular.findViewById(R.id.prev).performClick();
        // The progress bar going hidden marks the end of any load the prev click started; no toast
        // and the same 3 rows show nothing new was loaded.
        Wait.until(() -> popular.findViewById(R.id.progresss).getVisibility() != View.VISIBLE);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(3, rows(popular));
        // prev stays disabled on the search's first page.
        assertFalse(popular.findViewById(R.id.prev).isEnabled());
    }

    @Test
    public void suggestsTitlesForTheTypedWords() {
        PopularActivity popular = open();
        popular.onOptionsItemSelected(new RoboMenuItem(R.id.searchs));
        AutoCompleteTextView words = ShadowDialog.getLatestDialog().findViewById(R.id.book_search);
        words.setText("python web");
        ListAdapter suggestions = words.getAdapter();
        // Suggestions fill in asynchronously after the text changes; "python web" must give
        // exactly one title.
        Wait.until(() -> suggestions.getCount() == 1);
        assertEquals("Learning Python Web Servers", suggestions.getItem(0));
    }

    /** Taps the first row and returns the sheet, shown a second after the size lookup ends. */
    private static Dialog tapFirst(PopularActivity popular) {
        list(popular).findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> {
            // Each poll moves the main looper 100 ms ahead, so the sheet's delayed showing comes
            // due under Robolectric's paused clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Dialog latest = ShadowDialog.getLatestDialog();
            // The latest dialog may still be one without the sheet's layout, so the wait also
            // needs the size field.
            return latest.isShowing() && latest.findViewById(R.id.dsize) != null;
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tapShowsTheSizeAndDownloadSavesTheFile() throws Exception {
        PopularActivity popular = open();
        Book book = Catalogue.popular().get(0);
        waitForPage(popular, book);
        Dialog sheet = tapFirst(popular);
        // The sheet's title field shows the book title with hyphens in place of spaces.
        assertEquals("Practical-Python-Programming", ((TextView) sheet.findViewById(R.id.d_tt)).getText().toString());
        // The size text must equal what DownloadAdapter's formatter gives for the served file's
        // byte count.
        assertEquals(DownloadAdapter.getStringSizeLengthFile(Catalogue.size(book)), ((TextView) sheet.findViewById(R.id.dsize)).getText().toString());

        sheet.findViewById(R.id.dload).performClick();
        File file = new File(StaticUtils.getAppDirectoryPath(popular), "Practical-Python-Programming.pdf");
        // A downloads record with the file's url, type "pdf" and status "1" is awaited before the
        // file is read, and the saved file must hold exactly the served bytes.
        Wait.until(() -> RealmHelper.getAllDownloads().stream().anyMatch(d -> d.getUrl().equals(Catalogue.fileUrl(book))
                && d.getTypes().equals("pdf") && d.getStatus().equals("1")));
        assertArrayEquals(BookFiles.bytes(book), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aLinkThatIsNoAbsoluteUrlShowsTheFileAsCorrupted() {
        PopularActivity popular = open();
        // Calling onCompletedLoading directly with a JSON answer replaces the list with one book
        // whose url is a relative path.
        popular.onCompletedLoading("[{\"id\":\"1\",\"title\":\"Notes\",\"url\":\"files/10101.pdf\",\"ftype\":\"pdf\",\"hit\":\"1\","
                + "\"created_at\":\"2024-05-20\"}]", null);
        Wait.until(() -> list(popular).findViewHolderForAdapterPosition(0) != null && title(popular, 0).equals("Notes"));
        // The size lookup cannot use a relative link, so the sheet shows the file-corrupted text
        // where the size would be.
        assertEquals(popular.getString(R.string.file_corrupted), ((TextView) tapFirst(popular).findViewById(R.id.dsize)).getText().toString());
    }
}
