/*
 * Robolectric tests that drive the topic library and the book search screens against a SiteServer
 * started once for the class, and check what the user sees. Expected titles, sizes and file bytes
 * come from Catalogue and BookFiles rather than being written out, so the assertions follow those
 * helpers. The helpers open a search screen from an intent, read a row title once it has a view,
 * type into the search dialog, and open the details sheet of a single result.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.LibraryV3ActivityNew;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.activity.NewSearchActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Book search and the topic library: results table, next page on scroll, details with contents, Download, no match. */
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {
    @BeforeClass
    public static void server() {
        // Runs once before any test in this class, so every test shares the same running server.
        SiteServer.start();
    }

    static NewSearchActivity search(String search) {
        // setup() takes the activity through create, start and resume. The search text goes in the
        // "search" extra exactly as passed, for example "practical+python".
        return Robolectric.buildActivity(NewSearchActivity.class, new Intent().putExtra("search", search)).setup().get();
    }

    static String title(RecyclerView list, int position) {
        // A row has a view holder only while it is laid out on screen, so the list scrolls first
        // and then waits. Without the wait, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.titles)).getText().toString();
    }

    @Test
    public void aTopicListsItsBooks() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.library_latest).performClick();
        LibraryV3ActivityNew library = StartTest.next(main, LibraryV3ActivityNew.class);
        GridView grid = library.findViewById(R.id.latest_library);
        // Finds the Computers topic's position by building each grid item's view in turn and
        // reading its title.
        int computers = 0;
        while (!((TextView) grid.getAdapter().getView(computers, null, grid).findViewById(R.id.txt_title)).getText().toString().equals("Computers")) computers++;
        // performItemClick with a null view still calls the grid's item click listener for that
        // position, just as a tap would.
        grid.performItemClick(null, computers, computers);
        NewSearchActivity books = StartTest.next(library, NewSearchActivity.class);
        assertEquals("Computers", books.getTitle().toString());
        RecyclerView list = books.findViewById(R.id.new_search);
        // Waits for exactly three books. The titles below are checked in the order the screen
        // lists them.
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("Rust Systems Handbook", title(list, 0));
        assertEquals("Python for Data Analysis Basics", title(list, 1));
        assertEquals("Practical Python Programming", title(list, 2));
    }

    static NewSearchActivity searchBox(String words) {
        NewSearchActivity first = search("python");
        first.onOptionsItemSelected(new RoboMenuItem(R.id.searchs));
        // The dialog's root view is reached through its button, so the text field in the same
        // layout can be filled.
        View box = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_search).getRootView();
        ((TextView) box.findViewById(R.id.book_search)).setText(words);
        box.findViewById(R.id.dialog_search).performClick();
        return StartTest.next(first, NewSearchActivity.class);
    }

    @Test
    public void theSearchBoxSearchesAndScrollingLoadsTheNextPage() {
        NewSearchActivity a = searchBox("english");
        // Expected results are English books of type pdf or epub, latest year first. The screen
        // must list its rows in this same order.
        List<String> expected = Catalogue.all().stream().filter(b -> b.language().equals("English") && b.ftype().matches("pdf|epub"))
                .sorted(Comparator.comparingInt(Book::year).reversed()).map(Book::title).toList();
        RecyclerView list = a.findViewById(R.id.new_search);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        int firstPage = list.getAdapter().getItemCount();
        // The first page must hold fewer rows than the full result, so that a second load is
        // really needed.
        assertTrue(firstPage < expected.size());
        // Bringing the last row of the first page into view is what triggers loading the next
        // page.
        title(list, firstPage - 1);
        Wait.until(() -> list.getAdapter().getItemCount() == expected.size());
        // Only the rows currently attached as children are checked, each against the expected
        // title at its own adapter position. This checks the order without binding every row.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder row = list.getChildViewHolder(list.getChildAt(i));
            assertEquals(expected.get(row.getAdapterPosition()), ((TextView) row.itemView.findViewById(R.id.titles)).getText().toString());
        }
        // The last row must hold the last expected title, so pages were appended in order and
        // nothing is missing at the end.
        assertEquals(expected.get(expected.size() - 1), title(list, expected.size() - 1));
    }

    @Test
    public void theSearchBoxKeepsEveryWordAroundAnAmpersand() {
        RecyclerView list = searchBox("python & web").findViewById(R.id.new_search);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one match, Learning Python Web Servers, shows that the words on both sides of
        // the & reached the search.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Learning Python Web Servers", title(list, 0));
    }

    /** The details sheet of the only result of a search. */
    static View details(NewSearchActivity a) {
        RecyclerView list = a.findViewById(R.id.new_search);
        // Waits for the single result, binds its row and taps it. It then waits for a dialog that
        // holds toc_data and is showing, because another dialog may be the latest one first.
        Wait.until(() -> list.getAdapter().getItemCount() == 1);
        title(list, 0);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.toc_data) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.toc_data).getRootView();
    }

    @Test
    public void aTapShowsDetailsAndDownloadSavesTheFile() throws Exception {
        NewSearchActivity a = search("practical+python");
        View sheet = details(a);
        assertEquals("Practical Python Programming", ((TextView) sheet.findViewById(R.id.d_tt)).getText().toString());
        // The size text is the file's byte count divided by 1024 with integer division, plus "
        // Kb". For 52300 bytes that is 51 Kb.
        assertEquals(Catalogue.size(Catalogue.byId("10101")) / 1024 + " Kb", ((TextView) sheet.findViewById(R.id.dsize)).getText().toString());
        WebView contents = sheet.findViewById(R.id.toc_data);
        assertEquals(View.VISIBLE, contents.getVisibility());
        // The WebView data is loaded Base64-encoded, so it is decoded as UTF-8 before checking
        // that the chapter lines are joined by <hr>.
        assertTrue(new String(Base64.decode(shadowOf(contents).getLastLoadData().data, Base64.DEFAULT), StandardCharsets.UTF_8)
                .contains("Chapter 2 : 46<hr>Chapter 3 : 92"));

        sheet.findViewById(R.id.dload).performClick();
        byte[] file = BookFiles.bytes(Catalogue.byId("10101"));
        // The file is saved in the app's external files directory under the title with hyphens for
        // spaces and a .pdf ending. It must match the book's bytes exactly.
        File saved = new File(a.getExternalFilesDir(null), "Practical-Python-Programming.pdf");
        Wait.forFile(saved, file);
    }

    @Test
    public void noMatchGivesTheMessage() {
        NewSearchActivity a = search("zzqx");
        // The same message has to appear both as a toast and in a showing dialog, and the list
        // must stay empty.
        Wait.until(() -> ShadowToast.showedToast("No More Book!"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No More Book!", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.new_search)).getAdapter().getItemCount());
    }
}
