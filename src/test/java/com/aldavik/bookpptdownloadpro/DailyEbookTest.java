/*
 * Drives the daily e-book screen under Robolectric against a local site server started once per
 * class, and compares what the screen lists and shows with the server's Catalogue. Each test
 * reaches the screen from the home screen through open() and waits for the list to fill. It then
 * picks a date, taps a row to raise the bottom sheet, or calls onClick directly with a hand-built
 * model. shown() and titles() turn the list and the catalogue into title lists so the two can be
 * compared in order, and a download is checked byte for byte once its file lands.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.DailyEbookActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.models.DailyModel;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Daily e-books: today's list, a picked date's list, a date with none, size and download. */
@RunWith(RobolectricTestRunner.class)
public class DailyEbookTest {
    @BeforeClass
    public static void server() {
        // The server must be up before any test opens the screen, because every test waits for the
        // list to fill right after opening it.
        SiteServer.start();
    }

    static DailyEbookActivity open() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.dailyebooks).performClick();
        return StartTest.next(main, DailyEbookActivity.class);
    }

    /** The titles the list shows, laying it out tall enough to hold every row. */
    static List<String> shown(RecyclerView list) {
        // A height of 100000 pixels lets the RecyclerView bind every row at once.
        // findViewHolderForAdapterPosition gives null for a row it has not bound, so a short
        // layout would make the loop below throw on the first row off screen.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 100000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    static List<String> titles(List<Book> books) {
        List<String> titles = new ArrayList<>();
        for (Book b : books) titles.add(b.title());
        return titles;
    }

    /**
     * The picker is returned so a caller can tell it apart from a dialog the screen opens
     * afterwards. DatePickerDialog counts months from zero, so a month argument of 4 stands for
     * the fifth month, matching the 05 in the catalogue key the caller compares against.
     */
    static DatePickerDialog pick(DailyEbookActivity daily, int year, int month, int day) {
        daily.findViewById(R.id.dates).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        return picker;
    }

    @Test
    public void todayListsTheNewestDaysBooks() {
        DailyEbookActivity daily = open();
        RecyclerView list = daily.findViewById(R.id.newbooks);
        // Today's list is expected to equal the books of the first entry that Catalogue.dates()
        // returns.
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(titles(Catalogue.byDate(Catalogue.dates().get(0))), shown(list));
    }

    @Test
    public void aPickedDateListsThatDaysBooks() {
        DailyEbookActivity daily = open();
        RecyclerView list = daily.findViewById(R.id.newbooks);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        pick(daily, 2024, 4, 19);
        List<String> expected = titles(Catalogue.byDate("2024-05-19"));
        // Waiting for the exact count of the picked day's books, not just a non-empty list, keeps
        // the comparison from running against the first list still on screen.
        Wait.until(() -> list.getAdapter().getItemCount() == expected.size());
        assertEquals(expected, shown(list));
        // The date field shows the picked day with its weekday, day, month name and year.
        assertEquals("Sun, 19 May 2024", ((EditText) daily.findViewById(R.id.dates)).getText().toString());
    }

    @Test
    public void aDateWithNoBooksSaysSo() {
        DailyEbookActivity daily = open();
        RecyclerView list = daily.findViewById(R.id.newbooks);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        // DatePickerDialog is itself an AlertDialog, so the wait has to look for a latest alert
        // dialog other than the picker before the message is read.
        DatePickerDialog picker = pick(daily, 2024, 4, 21);
        Wait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        assertEquals(daily.getString(R.string.no_more_book), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aTapShowsTheSizeAndDownloadSavesTheFile() throws Exception {
        DailyEbookActivity daily = open();
        RecyclerView list = daily.findViewById(R.id.newbooks);
        Wait.until(() -> list.getAdapter().getItemCount() > 0);
        // Called only for its layout, so that a holder exists at position 0 for the click.
        shown(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Book book = Catalogue.byDate(Catalogue.dates().get(0)).get(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(DownloadAdapter.getStringSizeLengthFile(Catalogue.size(book)),
                ((TextView) sheet.findViewById(R.id.dsize)).getText().toString());
        sheet.findViewById(R.id.dload).performClick();
        // The expected name turns every non-word character of the title into '-'. For example,
        // "Rust Systems Handbook" becomes "Rust-Systems-Handbook", and the book's file type is
        // added as the extension.
        File file = new File(StaticUtils.getAppDirectoryPath(daily), book.title().replaceAll("\\W", "-") + "." + book.ftype());
        Wait.forFile(file, BookFiles.bytes(book));
    }

    @Test
    public void aLinkThatIsNoUrlShowsTheSheetAsCorrupted() {
        DailyEbookActivity daily = open();
        // The link has no scheme or host, and the sheet is expected to show the corrupted-file
        // text where the size would go.
        daily.onClick(new DailyModel("1", "Relative Link", "/files/1.pdf", "", "2024-05-19", "pdf", ""));
        Wait.until(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(daily.getString(R.string.file_corrupted),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dsize)).getText().toString());
    }
}
