/*
 * Tests Library 1 under Robolectric against the local site server: the category grid reached from
 * the home screen, one category's books loaded page by page, search through the options menu, and
 * download from a card's sheet. loadAll() keeps scrolling to the last card until the latest dialog
 * shows the end message. shown() then binds and reads every card in order, so each list is
 * compared whole with the matching Catalogue titles. search() resets the dialog record before
 * opening the search box, so the next loadAll() waits for a fresh end message.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.Library1HomeActivity;
import com.aldavik.bookpptdownloadpro.activity.Library1ViewActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Library 1: categories, a category's books page by page, search, download from the sheet, empty answers. */
@RunWith(RobolectricTestRunner.class)
public class Library1Test {

    @BeforeClass
    public static void startServer() {
        SiteServer.start();
    }

    static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        for (Book b : books) titles.add(b.title());
        return titles;
    }

    /** Scrolls to the end until the screen says there is nothing more; returns the titles the cards show. */
    static List<String> loadAll(RecyclerView list, String endMessage) {
        Wait.until(() -> {
            // Each check scrolls to the last card to ask the screen for the next page. Math.max
            // keeps the position at 0 while the list is empty rather than -1.
            list.scrollToPosition(Math.max(0, list.getAdapter().getItemCount() - 1));
            return endMessage.equals(message());
        });
        return shown(list);
    }

    /** The message of the dialog on top, or null. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when there is no dialog, when the latest one is hidden, or when it has no
        // android.R.id.message view.
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The titles of all cards, each bound at its adapter position. */
    static List<String> shown(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView binds only rows near the visible area, so each position is scrolled to
            // and its holder awaited before its title is read.
            list.scrollToPosition(i);
            // A copy is needed because the lambda can only capture an effectively final variable,
            // and i changes on each turn.
            int position = i;
            Wait.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static Library1ViewActivity category(String id) {
        // The category is passed as a string extra named "id".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Library1ViewActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(Library1ViewActivity.class, intent).setup().get();
    }

    static void search(Activity screen, String words) {
        // Resetting forgets earlier dialogs, so the latest dialog becomes the search box. An end
        // message left from an earlier load then no longer counts in message().
        ShadowDialog.reset();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.searchs));
        AlertDialog box = (AlertDialog) ShadowDialog.getLatestDialog();
        ((AutoCompleteTextView) box.findViewById(R.id.book_search)).setText(words);
        box.findViewById(R.id.dialog_search).performClick();
    }

    @Test
    public void homeCardListsTheCategoriesAndOpensOne() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.newlibrary).performClick();
        Library1HomeActivity home = StartTest.next(main, Library1HomeActivity.class);
        GridView grid = home.findViewById(R.id.grid);
        Wait.until(() -> grid.getAdapter().getCount() > 0);
        List<String> categories = Catalogue.categories();
        assertEquals(categories.size(), grid.getAdapter().getCount());
        // A cell reads as the category name followed by its book count in brackets, so a category
        // with 4 books reads "Name (4)".
        TextView cell = grid.getAdapter().getView(1, null, grid).findViewById(R.id.txt_title);
        assertEquals(categories.get(1) + " (" + Catalogue.byCategory(categories.get(1)).size() + ")", cell.getText().toString());

        // Tapping grid position 1 must open category "2", one more than the position.
        grid.performItemClick(cell, 1, 1);
        Library1ViewActivity books = StartTest.next(home, Library1ViewActivity.class);
        assertEquals("2", books.getIntent().getStringExtra("id"));
    }

    @Test
    public void categoryShowsItsBooksPageAfterPage() {
        // Category "1" is expected to be the first name in Catalogue.categories(), so its full
        // paged list must equal that category's books.
        Library1ViewActivity screen = category("1");
        RecyclerView list = screen.findViewById(R.id.newbooks);
        assertEquals(titles(Catalogue.byCategory(Catalogue.categories().get(0))), loadAll(list, "No More Book!"));
    }

    @Test
    public void searchListsTheMatchingBooksOnEveryPage() {
        Library1ViewActivity screen = category("5");
        RecyclerView list = screen.findViewById(R.id.newbooks);
        // The category is loaded to its end first, so search() starts from a finished list.
        loadAll(list, "No More Book!");
        search(screen, "python");
        // The screen title must name the search words.
        assertEquals("Search 'python'", screen.getTitle().toString());
        assertEquals(titles(Catalogue.search("python")), loadAll(list, "No More Book!"));
        // A '#' before a word is expected to search the same as the bare word, so "python #data"
        // must match Catalogue.search("python data").
        search(screen, "python #data");
        assertEquals(titles(Catalogue.search("python data")), loadAll(list, "No More Book!"));
    }

    @Test
    public void sheetShowsTheSizeAndDownloadSavesTheFile() throws Exception {
        Book book = Catalogue.byCategory(Catalogue.categories().get(0)).get(0);
        Library1ViewActivity screen = category("1");
        RecyclerView list = screen.findViewById(R.id.newbooks);
        loadAll(list, "No More Book!");
        list.scrollToPosition(0);
        Wait.until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof com.google.android.material.bottomsheet.BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(DownloadAdapter.getStringSizeLengthFile(Catalogue.size(book)), ((TextView) sheet.findViewById(R.id.dsize)).getText().toString());

        sheet.findViewById(R.id.dload).performClick();
        // The Download tap must confirm with this toast, checked before waiting for the file to
        // arrive.
        assertEquals("Added in Download List! Check Notification for Progress", ShadowToast.getTextOfLatestToast());
        File file = new File(StaticUtils.getAppDirectoryPath(screen) + book.title().replaceAll("\\W", "-") + "." + book.ftype());
        Wait.forFile(file, BookFiles.bytes(book));
    }

    @Test
    public void searchWithNothingSaysNoMoreBooks() {
        Library1ViewActivity screen = category("5");
        RecyclerView list = screen.findViewById(R.id.newbooks);
        loadAll(list, "No More Book!");
        search(screen, "zzqx");
        assertTrue(loadAll(list, "No More Book!").isEmpty());
    }

    @Test
    public void withoutACategoryItOpensTheHomeAndRequestsNothing() {
        // The screen is built without the "id" extra.
        Library1ViewActivity screen = Robolectric.buildActivity(Library1ViewActivity.class).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals(Library1HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // About 1.5 s of wall time passes, and after it no dialog message may show, so no list
        // load has ended with a message.
        long end = System.currentTimeMillis() + 1500;
        Wait.until(() -> System.currentTimeMillis() > end);
        assertEquals(null, message());
    }
}
