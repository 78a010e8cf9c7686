/*
 * Checks the documents screen under Robolectric using real files on the emulated storage. Helpers
 * create files of a chosen size and age in the app folder, the legacy app folder, or shared
 * storage through the media store, then open the screen from the home card. rows() reads every row
 * back through the adapter as "name | type | size, age | path", and tap() finds a laid-out row by
 * its path and sends it touch events. setUp sets the shadow clock to the wall time and grants
 * storage read permission before each test, so ages such as "2 days ago" come from the same now as
 * the files' modification times.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.activity.LocalBookActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.folioreader.FolioActivity;
import com.aldavik.bookpptdownloadpro.models.FileItems;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import io.realm.Realm;

import org.junit.Before;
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
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import site.SiteServer;

/** Documents on the device: the list from the media store and both app folders, refresh, opening pdf and epub. */
@RunWith(RobolectricTestRunner.class)
public class LocalBooksTest {
    /**
     * One day in milliseconds; the long factor keeps sums like 3 * DAY, and the times they are
     * subtracted from, in long arithmetic.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private Application app;

    @BeforeClass
    public static void server() {
        SiteServer.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The screen turns modification times into ages against this clock, and file() sets them
        // from System.currentTimeMillis(), so both must start from the same instant.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        // Permission is granted by default; withoutStoragePermissionTheScreenAsksForIt takes it
        // away again for its own case.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Creates a file of exactly size bytes by setting its length without writing any content, then
     * dates it age milliseconds in the past, which the list shows as "n days ago". Parent folders
     * are created first, since the app folders need not exist yet.
     */
    private static File file(String dir, String name, long size, long age) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    /** A document saved to shared storage through the media store (Robolectric's own), as a media scanner files it. */
    private File shared(String name, long size) throws Exception {
        // The row gets a display name and the Documents relative path; after insert, the media
        // type is set to none in a second update so the row counts as a plain file rather than
        // image, audio or video.
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS);
        Uri uri = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        row.clear();
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        app.getContentResolver().update(uri, row, null, null);
        // The DATA column read back is the path the media store assigned to the row; the file is
        // then really created at that path, two days old.
        try (Cursor stored = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            stored.moveToFirst();
            File file = new File(stored.getString(0));
            return file(file.getParent(), file.getName(), size, 2 * DAY);
        }
    }

    /** The home screen's card opens the documents screen. */
    private static LocalBookActivity open() {
        MainActivity main = StartTest.home();
        main.findViewById(R.id.owns).performClick();
        return StartTest.next(main, LocalBookActivity.class);
    }

    private String appFolder() {
        // The current app folder, as opposed to the legacy one read through
        // StaticUtils.getLegacyAppDirectoryPath.
        return StaticUtils.getAppDirectoryPath(app);
    }

    /**
     * Writes a minimal EPUB zip: container.xml points at the OPF package, whose spine lists one
     * chapter holding the text in a single paragraph. Title and text go into the XML unescaped, so
     * they must not contain markup characters.
     */
    private static File epub(File file, String title, String text) throws Exception {
        String[][] parts = {
                {"META-INF/container.xml", "<container><rootfiles><rootfile full-path=\"OEBPS/book.opf\"/></rootfiles></container>"},
                {"OEBPS/book.opf", "<package><metadata><dc:title>" + title + "</dc:title></metadata>"
                        + "<manifest><item id=\"c1\" href=\"c1.xhtml\"/></manifest><spine><itemref idref=\"c1\"/></spine></package>"},
                {"OEBPS/c1.xhtml", "<html><body><p>" + text + "</p></body></html>"}};
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            for (String[] part : parts) {
                // Entries are written in array order, so container.xml is always the first entry
                // of the archive.
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write(part[1].getBytes("UTF-8"));
            }
        }
        return file;
    }

    @Test
    public void listShowsDocumentsFromTheMediaStoreAndBothAppFolders() throws Exception {
        // "Good--Book-One.pdf" is expected to show as "Good Book One.pdf", with the hyphens turned
        // into spaces in the shown name.
        File mine = file(appFolder(), "Good--Book-One.pdf", 2048, 3 * DAY);
        // cover.jpg is not a document, so the expected count of 4 shows it is left out.
        file(appFolder(), "cover.jpg", 10, DAY);
        // 3L << 30 is 3 × 2^30 bytes, which must show as "3.00 GB"; the long shift is needed
        // because 3 << 30 overflows an int.
        File big = file(StaticUtils.getLegacyAppDirectoryPath(app), "Atlas.epub", 3L << 30, 2 * DAY);
        File notes = shared("notes.doc", 1536);
        File talk = shared("talk.ppt", 512);
        LocalBookActivity list = open();
        String rows = rows(list);
        // The rows string is the assertion message, so a failure prints what the list showed.
        assertEquals(rows, 4, ((RecyclerView) list.findViewById(R.id.list_book)).getAdapter().getItemCount());
        assertTrue(rows, rows.contains("Good Book One.pdf | pdf | 2.00 KB,    3 days ago | " + mine.getAbsolutePath()));
        assertTrue(rows, rows.contains("Atlas.epub | epub | 3.00 GB,    2 days ago | " + big.getAbsolutePath()));
        // The shared documents' shown names are left unchecked; 1536 bytes must read "1.50 KB" and
        // 512 bytes "0.50 KB".
        assertTrue(rows, rows.contains(" | doc | 1.50 KB,    2 days ago | " + notes.getAbsolutePath()));
        assertTrue(rows, rows.contains(" | ppt | 0.50 KB,    2 days ago | " + talk.getAbsolutePath()));
    }

    @Test
    public void aDownloadTheMediaStoreHasAlsoIndexedIsListedOnce() throws Exception {
        File mine = file(appFolder(), "Indexed.pdf", 100, 2 * DAY);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, mine.getName());
        Uri uri = app.getContentResolver().insert(MediaStore.Files.getContentUri("external"), row);
        row.clear();
        // DATA is pointed at the app folder's own file, so the same path reaches the screen from
        // the media store and from the folder scan; the count of 1 shows it is listed once.
        row.put(MediaStore.MediaColumns.DATA, mine.getAbsolutePath());
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_NONE);
        app.getContentResolver().update(uri, row, null, null);
        LocalBookActivity list = open();
        String rows = rows(list);
        assertEquals(rows, 1, ((RecyclerView) list.findViewById(R.id.list_book)).getAdapter().getItemCount());
        assertTrue(rows, rows.contains("Indexed.pdf | pdf | 0.10 KB,    2 days ago | " + mine.getAbsolutePath()));
    }

    @Test
    public void refreshScansAgainAndShowsAFileAddedSince() throws Exception {
        file(appFolder(), "First.pdf", 100, DAY);
        LocalBookActivity list = open();
        // Added after the screen is built, so only a new scan can list it.
        File added = file(appFolder(), "Added.epub", 100, DAY);
        list.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        // Refresh empties the list at once, before any scan result comes in.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.list_book)).getAdapter().getItemCount());
        Intent[] again = new Intent[1];
        // The one-element array lets the lambda hand out the started intent. Robolectric records
        // the new LocalBookActivity but does not launch it, so the test builds it from that
        // intent.
        Wait.until(() -> (again[0] = shadowOf(list).getNextStartedActivity()) != null);
        LocalBookActivity refreshed = Robolectric.buildActivity(LocalBookActivity.class, again[0]).setup().get();
        String rows = rows(refreshed);
        assertTrue(rows, rows.contains("First.pdf | pdf"));
        assertTrue(rows, rows.contains("Added.epub | epub | 0.10 KB,    ") && rows.contains(added.getAbsolutePath()));
    }

    @Test
    public void refreshScanStoresEveryEntryOfTheStorageRootFromBothPasses() throws Exception {
        // One file in the storage root and one in the legacy app folder, both places the refresh
        // scan reaches.
        File top = file(Environment.getExternalStorageDirectory().getPath(), "Top.pdf", 100, DAY);
        File mine = file(StaticUtils.getLegacyAppDirectoryPath(app), "Mine.epub", 100, DAY);
        LocalBookActivity list = open();
        list.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        Wait.until(() -> shadowOf(list).getNextStartedActivity() != null);
        for (File f : new File[]{top, mine}) {
            // A count of 2 per path expects each file to be stored once by each of the refresh
            // scan's two passes.
            assertEquals(f.getName(), 2, Realm.getDefaultInstance().where(FileItems.class).findAll().stream()
                    .filter(stored -> stored.getPaths().equals(f.getAbsolutePath())).count());
        }
    }

    @Test
    public void tapOnPdfStartsAViewerThroughTheFileProvider() throws Exception {
        File pdf = file(appFolder(), "Manual.pdf", 500, DAY);
        LocalBookActivity list = open();
        tap(list, pdf);
        // The tap's toast shows the tapped file's path.
        assertEquals(pdf.getPath(), ShadowToast.getTextOfLatestToast());
        Intent view = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The viewer gets read permission on the content uri, whose authority is the app's own
        // provider from R.string.authority.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(list.getString(R.string.authority), view.getData().getAuthority());
        // Querying the shared uri checks that the provider reports the file's real name and its
        // 500-byte size.
        try (Cursor shared = app.getContentResolver().query(view.getData(), null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("Manual.pdf", shared.getString(shared.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(500, shared.getLong(shared.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void tapOnEpubOpensItInTheReader() throws Exception {
        File book = epub(new File(appFolder(), "Tale.epub"), "A Short Tale", "It was a bright cold day.");
        LocalBookActivity list = open();
        tap(list, book);
        // Tapping an epub first shows a mode dialog; its positive button leads on to the reader.
        AlertDialog mode = (AlertDialog) ShadowDialog.getLatestDialog();
        mode.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs work posted by the button before the started intent is read
        // from the application.
        shadowOf(Looper.getMainLooper()).idle();
        Intent reader = shadowOf(app).getNextStartedActivity();
        FolioActivity screen = Robolectric.buildActivity(FolioActivity.class, reader).setup().get();
        // The reader's first content child is a WebView; the data it loaded must contain the
        // paragraph epub() wrote.
        WebView page = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("<p>It was a bright cold day.</p>"));
    }

    @Test
    public void fileDeletedSinceTheScanGivesTheMessage() throws Exception {
        File gone = file(appFolder(), "Gone.pdf", 10, DAY);
        LocalBookActivity list = open();
        // Deleted after the list is built, so its row still shows with the old path.
        assertTrue(gone.delete());
        tap(list, gone);
        assertEquals("File Not Found!", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a missing file, only the toast.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void withoutStoragePermissionTheScreenAsksForIt() throws Exception {
        file(appFolder(), "Hidden.pdf", 10, DAY);
        // Denied before open(), so the screen sees no permission when it starts.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LocalBookActivity list = open();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(list).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(list.getString(R.string.please_reopen_file), ShadowToast.getTextOfLatestToast());
        // No adapter is ever set, so Hidden.pdf is not listed and the list stays empty.
        assertNull(((RecyclerView) list.findViewById(R.id.list_book)).getAdapter());
    }

    /** Every row of the list as the adapter shows it: name | type | size, date | path. */
    private static String rows(LocalBookActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list_book);
        RecyclerView.Adapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each row is bound into a fresh view holder rather than read from laid-out children,
            // so rows off the screen are included too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            for (int id : new int[]{R.id.f_name, R.id.f_type, R.id.f_size, R.id.f_pth}) {
                // Every field, the path included, is followed by " | ", which is why the row
                // assertions end on the path.
                rows.append(((TextView) holder.itemView.findViewById(id)).getText()).append(" | ");
            }
            rows.append("\n");
        }
        return rows.toString();
    }

    /** Taps the list row whose path is the file's, as a finger would. */
    private static void tap(LocalBookActivity activity, File file) {
        RecyclerView list = activity.findViewById(R.id.list_book);
        // Only laid-out children are searched, so the wanted row must be on the screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.f_pth)).getText().toString().equals(file.getAbsolutePath())) {
                // The touch goes to the centre of the row, in the list's coordinates.
                float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                // Down and up are 50 ms apart, well short of a long press, so the list sees a
                // plain tap.
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        // The failure message lists every row so the test output shows what was there.
        throw new AssertionError("no row for " + file + " in\n" + rows(activity));
    }
}
