/*
 * Exercises the download task and the Downloads screen under Robolectric against the local site
 * server, checking saved files against BookFiles byte for byte. Each test starts with an empty
 * Realm download list and an emptied FileProvider cache. It queues books through download() and
 * follows the stored copy's status through stored() and waitComplete(). Row helpers rebuild a row
 * from the list adapter and click its buttons, then tests read row text, started intents,
 * broadcasts, notifications or files on disk. Here status "1" pairs with the row text Completed
 * and "3" with Failed.
 */
package com.aldavik.bookpptdownloadpro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.aldavik.bookpptdownloadpro.activity.DownloadActivity;
import com.aldavik.bookpptdownloadpro.activity.MainActivity;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.folioreader.FolioActivity;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import io.realm.Realm;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.TimeZone;

import site.Book;
import site.BookFiles;
import site.Catalogue;
import site.SiteServer;

/** Downloads: the three routes of the download task, and the Downloads screen's list and row actions. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        SiteServer.start();
    }

    @Before
    public void emptyList() throws Exception {
        // Deleting every DownloadModel gives each test an empty list, so row 0 is the test's own
        // download and counts start from zero.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(DownloadModel.class));
        // FileProvider keeps the folders it resolved in a static cache; each test has new folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Queues a book the way the search screens do (createDownload, then the task) from the Downloads screen. */
    private static DownloadModel download(DownloadActivity screen, Book book, String url) {
        DownloadModel model = new DownloadModel();
        model.setSizes("0");
        model.setOpen(false);
        // The title's non-word characters become '-', and file() later builds the expected file
        // name from this title and the type.
        model.setTitle(book.title().replaceAll("\\W", "-"));
        model.setUrl(url);
        model.setFile_path("");
        model.setStatus("0");
        model.setTimestamp(StaticUtils.getCurrentTime());
        model.setTypes(book.ftype());
        // The model that AddItemInDownloadList returns is the one kept, because stored() matches
        // rows by its id and file() reads its title and type.
        model = RealmHelper.AddItemInDownloadList(model);
        new DownloadServiceTask(screen, model).execute();
        return model;
    }

    private static DownloadModel stored(DownloadModel model) {
        // A fresh copy is read from Realm on every call, so status and token reflect the task's
        // latest writes. If the download is no longer listed, the result is null.
        for (DownloadModel m : RealmHelper.getAllDownloads()) if (m.getId() == model.getId()) return m;
        return null;
    }

    private static void waitComplete(DownloadModel model) {
        // Status "1" is the completed state, which the row shows as Completed.
        Wait.until(() -> "1".equals(stored(model).getStatus()));
    }

    private File file(DownloadModel model) {
        return new File(StaticUtils.getAppDirectoryPath(app) + model.getTitle() + "." + model.getTypes());
    }

    /** A download of the book that has completed. */
    private static DownloadModel completed(Book book) {
        DownloadModel model = download(screen(), book, Catalogue.fileUrl(book));
        waitComplete(model);
        return model;
    }

    private static DownloadActivity screen() {
        return Robolectric.buildActivity(DownloadActivity.class).setup().get();
    }

    private static View row(DownloadActivity screen, int position) {
        ListView list = screen.findViewById(R.id.pending);
        // Passing null as the recycled view makes the adapter build a new row from current data,
        // so each call sees the latest status and button text.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void click(DownloadActivity screen, int position, int button) {
        row(screen, position).findViewById(button).performClick();
        // The condition is already true, so this call is here only for what Wait.until does before
        // it returns, after the click and before the screen is read again.
        Wait.until(() -> true);
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
    }

    /**
     * Checks one route from start to end. The file must land at the expected path with the book's
     * exact bytes, and the first row must read Completed with those bytes' size formatted by
     * DownloadAdapter.
     */
    private void assertRoute(Book book, String url) throws Exception {
        DownloadActivity screen = screen();
        DownloadModel model = download(screen, book, url);
        waitComplete(model);
        byte[] bytes = BookFiles.bytes(book);
        assertArrayEquals(bytes, Files.readAllBytes(file(model).toPath()));
        View row = row(screen, 0);
        assertEquals("Completed", text(row, R.id.txt_status));
        assertEquals("Size: " + DownloadAdapter.getStringSizeLengthFile(bytes.length), text(row, R.id.sizes));
    }

    @Test
    public void directLinkSavesTheFileWithProgressBroadcastAndNotification() throws Exception {
        Book book = Catalogue.byId("10101");
        assertRoute(book, Catalogue.fileUrl(book));
        // reduce((a, b) -> b) keeps the last broadcast with this action, so the check reads the
        // final progress value, which must be "100".
        Intent update = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "bcNewMessageUpdate".equals(i.getAction())).reduce((a, b) -> b).get();
        assertEquals("100", update.getStringExtra("progress"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download completed", shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText());
    }

    @Test
    public void mirrorPageSavesTheFile() throws Exception {
        Book book = Catalogue.byId("10103");
        assertRoute(book, Catalogue.mirrorUrl(book));
    }

    @Test
    public void bookPageSavesTheFile() throws Exception {
        Book book = Catalogue.byId("10104");
        assertRoute(book, Catalogue.bookPageUrl(book));
    }

    @Test
    public void listShowsEveryDownload() {
        // Both downloads finish before the screen is built, so the new screen must list the two of
        // them from storage.
        completed(Catalogue.byId("10107"));
        completed(Catalogue.byId("10102"));
        DownloadActivity screen = screen();
        assertEquals(2, ((ListView) screen.findViewById(R.id.pending)).getAdapter().getCount());
        assertEquals("Linear Algebra Done Gently", text(row(screen, 0), R.id.title));
        assertEquals("Python for Data Analysis Basics", text(row(screen, 1), R.id.title));
    }

    @Test
    public void aRecycledRowShowsNoCoverForADownloadWithoutOne() {
        // This makes two completed records, the first with a cover address and the second with
        // none. Position 0 loads an image, and position 1 must fall back to the placeholder.
        for (String image : new String[]{Catalogue.coverUrl(Catalogue.byId("10101")), null}) {
            DownloadModel model = new DownloadModel();
            model.setTitle("Book");
            model.setStatus("1");
            model.setImage_url(image);
            RealmHelper.AddItemInDownloadList(model);
        }
        DownloadActivity screen = screen();
        ListView list = screen.findViewById(R.id.pending);
        View row = row(screen, 0);
        ImageView cover = row.findViewById(R.id.cover_image);
        // A drawable other than the no-cover placeholder means the first row's cover has loaded.
        Wait.until(() -> shadowOf(cover.getDrawable()).getCreatedFromResId() != R.drawable.no_book_cover);
        // Binding the same view again for position 1 mimics ListView recycling. The cover must go
        // back to the placeholder rather than keep the first book's image.
        list.getAdapter().getView(1, row, list);
        Wait.until(() -> true);
        assertEquals(R.drawable.no_book_cover, shadowOf(cover.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowTimeInTheAfternoonReadsWithPm() {
        TimeZone zone = TimeZone.getDefault();
        // Shifts the default zone so the local hour is 15. currentTimeMillis / 3600000 % 24 is the
        // UTC hour. With a UTC hour of 9 the offset is 15 - 9 = +6, giving "GMT+6", and with 20 it
        // is -5, giving "GMT-5". Either way the local time is 3 PM.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - (int) (System.currentTimeMillis() / 3600000 % 24))));
        try {
            assertTrue(StaticUtils.getCurrentTime(), StaticUtils.getCurrentTime().matches(".* 03:\\d\\d PM"));
        } finally {
            // Restoring the zone in finally keeps the shift from leaking into later tests in the
            // same JVM.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pauseThenResumeFinishesTheFile() throws Exception {
        Book book = Catalogue.byId("10108");
        DownloadActivity screen = screen();
        DownloadModel model = download(screen, book, "https://books-main.example/slow/1500/files/10108.pdf");
        // A non-zero download token is taken as the task having started, so the pause click acts
        // on a running download.
        Wait.until(() -> stored(model).getDownloadToken() != 0);
        assertEquals("PAUSE", text(row(screen, 0), R.id.pause_resume_btn));
        click(screen, 0, R.id.pause_resume_btn);
        // Real time passes before the checks, so a download that had kept running would have had
        // time to finish. The checks then require that it did not finish and that no file exists.
        Thread.sleep(2500);
        Wait.until(() -> true);
        assertNotEquals("1", stored(model).getStatus());
        assertFalse(file(model).exists());
        assertEquals("RESUME", text(row(screen, 0), R.id.pause_resume_btn));
        // A second click on the same button, which now reads RESUME, must carry the download
        // through to the book's complete bytes.
        click(screen, 0, R.id.pause_resume_btn);
        waitComplete(model);
        assertArrayEquals(BookFiles.bytes(book), Files.readAllBytes(file(model).toPath()));
    }

    @Test
    public void cancelStopsAndRemovesTheDownload() throws Exception {
        DownloadActivity screen = screen();
        DownloadModel model = download(screen, Catalogue.byId("10110"), "https://books-main.example/slow/1000/files/10110.pdf");
        Wait.until(() -> stored(model).getDownloadToken() != 0);
        click(screen, 0, R.id.cancel_btn);
        // The row must be gone as soon as the click is handled, before any wait for the task.
        assertEquals(0, ((ListView) screen.findViewById(R.id.pending)).getAdapter().getCount());
        // The wait afterwards gives a task that kept writing time to leave a file behind; none may
        // exist.
        Thread.sleep(1500);
        Wait.until(() -> true);
        assertFalse(file(model).exists());
    }

    @Test
    public void deleteAsksFirst() {
        completed(Catalogue.byId("10112"));
        DownloadActivity screen = screen();
        click(screen, 0, R.id.btn_delete);
        // The first click only asks; the record stays until the dialog's positive button is
        // pressed.
        assertEquals(1, RealmHelper.getAllDownloads().size());
        confirm();
        assertTrue(RealmHelper.getAllDownloads().isEmpty());
        // After the delete, the screen starts DownloadActivity again.
        assertEquals(DownloadActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverErrorMarksFailedAndRetrySucceeds() throws Exception {
        Book book = Catalogue.byId("10113");
        DownloadActivity screen = screen();
        DownloadModel model = download(screen, book, "https://books-main.example/busy/5/files/10113.pdf");
        // Status "3" is the failed state, shown as Failed on the row.
        Wait.until(() -> "3".equals(stored(model).getStatus()));
        assertEquals("Failed", text(row(screen, 0), R.id.txt_status));
        // On a failed row the pause/resume button retries, and the retry must finish with the
        // book's bytes.
        click(screen, 0, R.id.pause_resume_btn);
        waitComplete(model);
        assertArrayEquals(BookFiles.bytes(book), Files.readAllBytes(file(model).toPath()));
    }

    @Test
    public void aMirrorPageThatIsGoneMarksFailed() {
        DownloadActivity screen = screen();
        DownloadModel model = download(screen, Catalogue.byId("10113"), "http://library.lol/main/00000000000000000000000000000000");
        // This mirror address must end in the failed state rather than complete.
        Wait.until(() -> "3".equals(stored(model).getStatus()));
        assertEquals("Failed", text(row(screen, 0), R.id.txt_status));
    }

    @Test
    public void openHandsThePdfToAViewerThroughTheProvider() {
        DownloadModel model = completed(Catalogue.byId("10115"));
        DownloadActivity screen = screen();
        click(screen, 0, R.id.btn_open);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // The data URI must carry the app's FileProvider authority and end in the saved file's
        // name, so the viewer reaches the file through the provider.
        assertEquals(app.getString(R.string.authority), view.getData().getAuthority());
        assertEquals(file(model).getName(), view.getData().getLastPathSegment());
    }

    @Test
    public void openFindsAFileLeftInTheLegacyFolder() throws Exception {
        DownloadModel model = completed(Catalogue.byId("10120"));
        File legacy = new File(StaticUtils.getLegacyAppDirectoryPath(app) + file(model).getName());
        // mkdirs returning true shows the legacy folder was not there before. Moving the file into
        // it leaves the current folder without the file.
        assertTrue(legacy.getParentFile().mkdirs());
        Files.move(file(model).toPath(), legacy.toPath());
        DownloadActivity screen = screen();
        click(screen, 0, R.id.btn_open);
        // The open intent must point at the moved file under the allbooks folder.
        assertTrue(shadowOf(screen).getNextStartedActivity().getData().getPath().endsWith("/allbooks/" + legacy.getName()));
    }

    @Test
    public void shareSendsTheFileThroughTheProvider() {
        // Storage read permission is granted before the download, so the share runs with it held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        completed(Catalogue.byId("10116"));
        DownloadActivity screen = screen();
        click(screen, 0, R.id.btn_share);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getString(R.string.authority), stream.getAuthority());
    }

    @Test
    public void missingFileOffersTheDownloadAgain() throws Exception {
        Book book = Catalogue.byId("10118");
        DownloadModel model = completed(book);
        DownloadActivity screen = screen();
        // Deleting the file after the screen is built leaves a completed record with no file
        // behind it.
        assertTrue(file(model).delete());
        click(screen, 0, R.id.btn_open);
        // The dialog that opens carries the R.id.line view, and confirming it queues the same
        // download again.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.line));
        confirm();
        // Both the file and status "1" are awaited, because the record already held "1" before the
        // download ran again.
        Wait.until(() -> file(model).exists() && "1".equals(stored(model).getStatus()));
        assertArrayEquals(BookFiles.bytes(book), Files.readAllBytes(file(model).toPath()));
    }

    @Test
    public void epubOpensInTheReaderWithItsChapters() {
        completed(Catalogue.byId("10114"));
        DownloadActivity screen = screen();
        click(screen, 0, R.id.btn_open);
        // Opening an EPUB first shows a dialog, and confirming it starts the reader.
        confirm();
        // The reader intent is taken from the application's started activities, not from the
        // screen's.
        Intent reader = shadowOf(app).getNextStartedActivity();
        FolioActivity book = Robolectric.buildActivity(FolioActivity.class, reader).setup().get();
        // The reader's page is the first child of the content view. The HTML last loaded into it
        // must hold a chapter heading and a paragraph of the book.
        WebView page = (WebView) ((ViewGroup) book.findViewById(android.R.id.content)).getChildAt(0);
        String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h1>Chapter 2</h1>"));
        assertTrue(html, html.contains("Paragraph 12 of Cell Biology Essentials"));
    }

    @Test
    public void homeCardOpensDownloads() {
        MainActivity home = StartTest.home();
        home.findViewById(R.id.ddown).performClick();
        StartTest.next(home, DownloadActivity.class);
    }
}
