/*
 * Drives the second library's screens under Robolectric against a local site server started once
 * per class. Each test builds an activity, waits on its asynchronous loading with Wait.until, and
 * compares what the views show with the books the Catalogue expects. StaticUtils' count of empty
 * answers for "library" is the shared point of synchronisation: category() resets it before the
 * screen starts loading, loadAll scrolls until it rises, and a search resets it again so the next
 * wait counts only that query's answers. The count is static, so a reset that came after the
 * activity started could lose an answer or let a stale count end a wait early.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.LibraryV2Activity;
import com.aldavik.bookpptdownloadpro.activity.LibraryV2BookActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.models.LibraryV2CategoryModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Locale;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Library v2: the category grid, a category's b-ok pages, search, download through the book page, empty answers. */
@RunWith(RobolectricTestRunner.class)
public class LibraryV2Test {

    /**
     * Runs once before any test; every activity here loads its pages from this server.
     */
    @BeforeClass
    public static void startServer() {
        SiteServer.start();
    }

    static LibraryV2BookActivity category(String url) {
        // The reset must come before the activity is built, because setup already starts the first
        // page request and its empty answer would otherwise be counted against an old value.
        StaticUtils.resetNoResult();
        // The category is passed as the "url" extra, the same key the grid click is checked to
        // fill in homeCardListsTheCategoriesAndOpensOne.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LibraryV2BookActivity.class).putExtra("url", url);
        return Robolectric.buildActivity(LibraryV2BookActivity.class, intent).setup().get();
    }

    /** Scrolls to the end until an empty page comes back (count reset before); returns the titles the cards show. */
    static List<String> loadAll(RecyclerView list) {
        // Each poll scrolls to the last item, which makes the list ask for its next page, until a
        // page comes back empty and the count rises above zero.
        Wait.until(() -> {
            // Math.max keeps the target at 0 while the adapter is still empty, since an item count
            // of 0 would otherwise give position -1.
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return StaticUtils.getNoResult("library") > 0;
        });
        return Library1Test.shown(list);
    }

    @Test
    public void homeCardListsTheCategoriesAndOpensOne() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.library2).performClick();
        LibraryV2Activity home = StartTest.next(main, LibraryV2Activity.class);
        GridView grid = home.findViewById(R.id.grid);
        // The grid has exactly one cell per entry of StaticUtils.getNewLibrary().
        assertEquals(StaticUtils.getNewLibrary().size(), grid.getAdapter().getCount());
        // Position 3 is simply a cell that exists: its title view must show the model's name, and
        // clicking it must carry that model's url to the books screen.
        LibraryV2CategoryModel model = (LibraryV2CategoryModel) grid.getAdapter().getItem(3);
        TextView cell = grid.getAdapter().getView(3, null, grid).findViewById(R.id.txt_title);
        assertEquals(model.getName(), cell.getText().toString());

        grid.performItemClick(cell, 3, 3);
        LibraryV2BookActivity books = StartTest.next(home, LibraryV2BookActivity.class);
        assertEquals(model.getUrl(), books.getIntent().getStringExtra("url"));
    }

    @Test
    public void categoryShowsItsBooksPageAfterPage() {
        RecyclerView list = category("Algebra-cat114").findViewById(R.id.list2);
        // The "Algebra-cat114" category must serve every Mathematics book of the catalogue, in
        // catalogue order, across all its pages.
        assertEquals(Library1Test.titles(Catalogue.byCategory("Mathematics")), loadAll(list));
    }

    @Test
    public void searchListsThePdfAndEpubBooksOnEveryPage() {
        LibraryV2BookActivity screen = category("Cinema-cat60");
        RecyclerView list = screen.findViewById(R.id.list2);
        // The category is paged to its end first, so its own empty answer is spent before the
        // reset and cannot end the search's wait.
        loadAll(list);
        StaticUtils.resetNoResult();
        Library1Test.search(screen, "python");
        // The screen title switches to the search words in quotes.
        assertEquals("Search 'python'", screen.getTitle().toString());
        assertEquals(Library1Test.titles(Catalogue.search("python")), loadAll(list));
    }

    @Test
    public void searchTextWithAQuestionMarkReachesTheSiteWhole() {
        LibraryV2BookActivity screen = category("Elementary-cat187");
        RecyclerView list = screen.findViewById(R.id.list2);
        // This category's first answer is empty, so a count of 1 marks the category load as
        // finished before the search starts.
        Wait.until(() -> StaticUtils.getNoResult("library") == 1);
        StaticUtils.resetNoResult();
        // The test name holds that "python?" reaches the site unsplit; the expected books are the
        // ones the catalogue finds for "python".
        Library1Test.search(screen, "python?");
        assertEquals(Library1Test.titles(Catalogue.search("python")), loadAll(list));
    }

    @Test
    public void sheetShowsTheSizeAndDownloadSavesTheFileBehindTheBookPage() throws Exception {
        Book book = Catalogue.byCategory("Mathematics").get(0);
        LibraryV2BookActivity screen = category("Algebra-cat114");
        RecyclerView list = screen.findViewById(R.id.list2);
        loadAll(list);
        // loadAll left the list scrolled to its end, where row 0 has no bound view, so the test
        // scrolls back and waits for that holder before clicking it.
        list.scrollToPosition(0);
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet's url field must show the book page, not the file link.
        assertEquals(Catalogue.bookPageUrl(book), ((TextView) sheet.findViewById(R.id.d_url)).getText().toString());
        // The size line ends with "PDF, " and the size in KB to two decimals; Locale.ROOT keeps a
        // dot as the decimal mark. A file of 2048 bytes, for example, must end with "PDF, 2.00
        // KB".
        assertTrue(((TextView) sheet.findViewById(R.id.dsize)).getText().toString().endsWith(
                String.format(Locale.ROOT, "PDF, %.2f KB", Catalogue.size(book) / 1024.0)));

        sheet.findViewById(R.id.dload).performClick();
        assertEquals(screen.getString(R.string.added_in_download_list), ShadowToast.getTextOfLatestToast());
        // The expected file name replaces each non-word character of the title with a hyphen and
        // adds the book's type, so a title "Practical Python: Programming" would become
        // "Practical-Python--Programming.pdf".
        File file = new File(StaticUtils.getAppDirectoryPath(screen) + book.title().replaceAll("\\W", "-") + "." + book.ftype());
        // The test passes only once the file holds the book's bytes as BookFiles gives them.
        Wait.forFile(file, BookFiles.bytes(book));
    }

    @Test
    public void sheetMarksTheFileCorruptedWhenTheBookPageCannotBeReached() {
        LibraryV2BookActivity screen = category("Elementary-cat187");
        // The book url's host is a reserved example name that cannot be reached, so the size
        // lookup through the book page fails and the sheet shows the file-corrupted text where the
        // size would be.
        screen.onClick(new DailyModel("", "Offline Atlas", "https://offline.example/book/1", "", "2024", "pdf", "PDF, 1 KB"));
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing());
        TextView size = ShadowDialog.getLatestDialog().findViewById(R.id.dsize);
        assertEquals(screen.getString(R.string.file_corrupted), size.getText().toString());
    }

    @Test
    public void emptyAnswersListNothingAndTheThirdSuggestsAVpn() {
        LibraryV2BookActivity screen = category("Elementary-cat187");
        RecyclerView list = screen.findViewById(R.id.list2);
        // The category's empty answer is count 1; at that point the list has no items and no
        // dialog has opened yet.
        Wait.until(() -> StaticUtils.getNoResult("library") == 1);
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(ShadowDialog.getLatestDialog());
        // Both search words match no book, so they bring the count to 2 and then to 3, and only
        // the third empty answer opens the "Smart Suggestions" alert.
        Library1Test.search(screen, "zzqx");
        Wait.until(() -> StaticUtils.getNoResult("library") == 2);
        Library1Test.search(screen, "qqzx");
        Wait.until(() -> StaticUtils.getNoResult("library") == 3);
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Smart Suggestions", title.getText().toString());
    }

    @Test
    public void withoutACategoryItGoesBackToTheCategories() {
        // Built without the "url" extra, the screen finishes during setup and starts the category
        // grid in its place.
        LibraryV2BookActivity screen = Robolectric.buildActivity(LibraryV2BookActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(LibraryV2Activity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
