/*
 * Lists the device's epub, pdf, doc and ppt files and opens the one tapped. Epub files open in the
 * built-in FolioReader after the user picks a scroll direction; the others go to an external
 * viewer through ACTION_VIEW. onCreate checks storage permission, then fills fileItems from
 * readFileItems and binds it to a LocalBookAdapter. readFileItems merges a MediaStore query with
 * scans of the current and legacy app directories. fileItems, fileManagerAdapter and listView are
 * shared by the click handler, the refresh action and a broadcast receiver that scrolls the list.
 * Back and Up both lead to MainActivity.
 */
package com.aldavik.bookpptdownloadpro.activity;

import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.AppIntitalize;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.ChangeActivity;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.SendErrorEvent;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.SendLogResponse;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.ShowToast;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.getAppDirectoryPath;
import static com.aldavik.bookpptdownloadpro.utils.StaticUtils.getLegacyAppDirectoryPath;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldavik.bookpptdownloadpro.PermissionUtils;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.LocalBookAdapter;
import com.aldavik.bookpptdownloadpro.folioreader.Config;
import com.aldavik.bookpptdownloadpro.folioreader.FolioReader;
import com.aldavik.bookpptdownloadpro.listener.RecyclerTouchListener;
import com.aldavik.bookpptdownloadpro.models.FileItems;
import com.aldavik.bookpptdownloadpro.utils.FileManagerTask2;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalBookActivity extends AppBaseActitivty {
    private static final int PERMISSION_REQUEST_CODE = 1;
    private RecyclerView listView;
    private LocalBookAdapter fileManagerAdapter;
    /**
     * The adapter holds this same list object, so clearing it or removing from it and then calling
     * notifyDataSetChanged changes the rows shown. It stays null when onCreate returns early for
     * missing permission.
     */
    private List<FileItems> fileItems;
    /**
     * Built in onCreate as non-cancelable, then handed to FileManagerTask2 when a refresh runs on
     * Android 10 and above.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in onCreate before the permission early return, so every
        // completed onCreate leaves a registration for this call to remove.
        unregisterReceiver(broadCastNewMessage1);
    }

    /**
     * On a "bcNewMessage1" broadcast, scrolls the list to its last row, for example to position 4
     * when the adapter has 5 items.
     */
    BroadcastReceiver broadCastNewMessage1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // listView is still null when onCreate stopped at the permission check, so the
            // broadcast is ignored in that case.
            if (listView != null) {
                // Posting queues the scroll on the view's message queue, so it runs after work
                // already queued there, such as a pending layout pass.
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        listView.scrollToPosition(fileManagerAdapter.getItemCount() - 1);
                    }
                });
            }
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu3, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each item id is checked separately, and all of them fall through to super.
        if (R.id.refresh == item.getItemId()) {
            RefreshItems();
        }
        if (R.id.share == item.getItemId()) {
            SendLogResponse("LOG_SHARE_RESPONSE", "SHARE APP");
            StaticUtils.shareText(LocalBookActivity.this, getString(R.string.ebook_downloader), getString(R.string.try_the_latest_app));
        }
        if (R.id.rate == item.getItemId()) {
            SendLogResponse("LOG_EXCEPTION_RESPONSE", "RATE APP");
            StaticUtils.OpenRateApp(LocalBookActivity.this);
        }
        if (R.id.notification == item.getItemId()) {
            StaticUtils.ChangeActivity(LocalBookActivity.this, NotificationActivity.class, null);
        }
        // Unlike the notifications item, this one also finishes this screen, so going back from
        // DownloadActivity does not return here.
        if (R.id.dl == item.getItemId()) {
            StaticUtils.ChangeActivity(LocalBookActivity.this, DownloadActivity.class, null);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the file list from three sources in turn. A file the media store has already given is
     * not added again by a directory scan.
     */
    private List<FileItems> readFileItems() {
        List<FileItems> fileItemList = new ArrayList<>();
        ArrayList<Object> fileList = new ArrayList<Object>();
        Uri uri = MediaStore.Files.getContentUri("external");
        // media_type=0 limits the query to rows that MediaStore does not classify as image, audio,
        // video or playlist. The null projection returns every column.
        Cursor cursor = getContentResolver().query(uri, null, "media_type=0", null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop below
        // runs zero times.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        if (cursor != null) {
            while (!cursor.isAfterLast()) {
                Log.d("Cursor", "cc" + cursor.getString(0));
                Log.d("Cursor", "cc" + cursor.getString(1));
                Log.d("Cursor", "cc" + cursor.toString());
                // The file type is matched against column 1 of the row, while the path is read
                // from the DATA column.
                if (cursor.getString(1) != null) {
                    // The four checks are independent substring tests, not suffix tests.
                    // "notes.docx" is listed as doc and "deck.pptx" as ppt, and a name containing
                    // two markers, such as "a.pdf.epub", produces two entries.
                    if (cursor.getString(1).lastIndexOf(".epub") != -1) {
                        final File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("file_path", file.getAbsolutePath());
                        map.put("file_name", file.getName());
                        map.put("file_type", "epub");
                        map.put("file_size", "" + file.length());
                        map.put("file_date", "" + file.lastModified());
                        fileList.add(map);
                        FileItems fileItem = new FileItems();
                        fileItem.setNames(file.getName());
                        fileItem.setSizes("" + file.length());
                        fileItem.setPaths(file.getAbsolutePath());
                        fileItem.setDates("" + file.lastModified());
                        fileItem.setTypes("epub");
                        fileItemList.add(fileItem);
                    }
                    if (cursor.getString(1).lastIndexOf(".pdf") != -1) {
                        final File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("file_path", file.getAbsolutePath());
                        map.put("file_name", file.getName());
                        map.put("file_type", "pdf");
                        map.put("file_size", "" + file.length());
                        map.put("file_date", "" + file.lastModified());
                        fileList.add(map);
                        FileItems fileItem = new FileItems();
                        fileItem.setNames(file.getName());
                        fileItem.setSizes("" + file.length());
                        fileItem.setPaths(file.getAbsolutePath());
                        fileItem.setDates("" + file.lastModified());
                        fileItem.setTypes("pdf");
                        fileItemList.add(fileItem);
                    }
                    if (cursor.getString(1).lastIndexOf(".doc") != -1) {
                        final File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("file_path", file.getAbsolutePath());
                        map.put("file_name", file.getName());
                        map.put("file_type", "doc");
                        map.put("file_size", "" + file.length());
                        map.put("file_date", "" + file.lastModified());
                        fileList.add(map);
                        FileItems fileItem = new FileItems();
                        fileItem.setNames(file.getName());
                        fileItem.setSizes("" + file.length());
                        fileItem.setPaths(file.getAbsolutePath());
                        fileItem.setDates("" + file.lastModified());
                        fileItem.setTypes("doc");
                        fileItemList.add(fileItem);
                    }
                    if (cursor.getString(1).lastIndexOf(".ppt") != -1) {
                        final File file = new File(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA)));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("file_path", file.getAbsolutePath());
                        map.put("file_name", file.getName());
                        map.put("file_type", "ppt");
                        map.put("file_size", "" + file.length());
                        map.put("file_date", "" + file.lastModified());
                        fileList.add(map);
                        FileItems fileItem = new FileItems();
                        fileItem.setNames(file.getName());
                        fileItem.setSizes("" + file.length());
                        fileItem.setPaths(file.getAbsolutePath());
                        fileItem.setDates("" + file.lastModified());
                        fileItem.setTypes("ppt");
                        fileItemList.add(fileItem);
                    }
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Built once from the media-store results before either directory scan. It therefore holds
        // only media-store paths, and the scans do not add to it.
        List<String> paths = new ArrayList<>();
        for (FileItems item : fileItemList) {
            paths.add(item.getPaths());
        }
        // Only direct children of the directory are scanned. listFiles returns null when the path
        // is missing or not a directory, and that source is then skipped.
        File dir = new File(getAppDirectoryPath(LocalBookActivity.this));
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileItems fileItem = toFileItem(file);
                if (fileItem != null && !paths.contains(fileItem.getPaths())) {
                    fileItemList.add(fileItem);
                }
            }
        }
        // The legacy directory is scanned the same way, after the current one.
        dir = new File(getLegacyAppDirectoryPath(LocalBookActivity.this));
        files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                FileItems fileItem = toFileItem(file);
                if (fileItem != null && !paths.contains(fileItem.getPaths())) {
                    fileItemList.add(fileItem);
                }
            }
        }
        return fileItemList;
    }

    /**
     * Uses endsWith, so unlike the media-store pass, "a.docx" returns null and is skipped. Size is
     * File.length() in bytes as a decimal string, and the date is lastModified() in epoch
     * milliseconds. Both are 0 for a file that no longer exists.
     */
    private FileItems toFileItem(File file) {
        FileItems fileItem = null;
        if (file.getName().endsWith(".epub")) {
            fileItem = new FileItems();
            fileItem.setNames(file.getName());
            fileItem.setSizes("" + file.length());
            fileItem.setPaths(file.getAbsolutePath());
            fileItem.setDates("" + file.lastModified());
            fileItem.setTypes("epub");
            return fileItem;
        } else if (file.getName().endsWith(".doc")) {
            fileItem = new FileItems();
            fileItem.setNames(file.getName());
            fileItem.setSizes("" + file.length());
            fileItem.setPaths(file.getAbsolutePath());
            fileItem.setDates("" + file.lastModified());
            fileItem.setTypes("doc");
            return fileItem;
        } else if (file.getName().endsWith(".pdf")) {
            fileItem = new FileItems();
            fileItem.setNames(file.getName());
            fileItem.setSizes("" + file.length());
            fileItem.setPaths(file.getAbsolutePath());
            fileItem.setDates("" + file.lastModified());
            fileItem.setTypes("pdf");
            return fileItem;
        } else if (file.getName().endsWith(".ppt")) {
            fileItem = new FileItems();
            fileItem.setNames(file.getName());
            fileItem.setSizes("" + file.length());
            fileItem.setPaths(file.getAbsolutePath());
            fileItem.setDates("" + file.lastModified());
            fileItem.setTypes("ppt");
            return fileItem;
        }
        return null;
    }

    /**
     * Clears the list and notifies the adapter first, so the rows empty at once before the reload.
     */
    private void RefreshItems() {
        if (fileItems != null) {
            fileItems.clear();
        }
        if (fileManagerAdapter != null) {
            fileManagerAdapter.notifyDataSetChanged();
        }
        if (listView != null) {
            listView.invalidate();
        }
        refreshed = true;
        // fileItems is null only when onCreate returned before building the list. In that case
        // only the flag changes.
        if (fileItems != null) {
            // Below Android 10 the activity restarts itself, and the new instance rebuilds the
            // list in its onCreate. On Android 10 and above the reload goes to FileManagerTask2,
            // with this activity and the progress dialog.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                ChangeActivity(LocalBookActivity.this, LocalBookActivity.class, null);
                finish();
            } else {
                new FileManagerTask2(progressDialog, LocalBookActivity.this, LocalBookActivity.this).execute();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routing Up through onBackPressed makes it land on MainActivity as well.
        onBackPressed();  //Call onBackPressed() when Back button is clicked
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epub);
        AppCompatActivity activity = LocalBookActivity.this;
        setTitle(getString(R.string.documents));
        AppIntitalize(activity);
        SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.please_wait));
        progressDialog.setMessage(getString(R.string.loading_files));
        progressDialog.setCancelable(false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Registered before the permission check so that the unconditional unregister in onDestroy
        // always has a registration to remove.
        registerReceiver(broadCastNewMessage1, new IntentFilter("bcNewMessage1"));

        Intent intent = getIntent();
        Uri data = intent.getData();
        // Runtime storage permission applies from Android 6. If it is missing, the request is made
        // and onCreate returns, leaving listView, the adapter and fileItems unset. The user is
        // asked to reopen the screen.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
                ShowToast(LocalBookActivity.this, getString(R.string.please_reopen_file));
                return;
            }
        }
        listView = findViewById(R.id.list_book);
        listView.addOnItemTouchListener(new RecyclerTouchListener(activity, listView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                StaticUtils.showInterestialAdsDirectOld(LocalBookActivity.this);
                // Path and type are read from the tapped row's f_pth and f_type text views, not
                // looked up in fileItems by position.
                TextView path = view.findViewById(R.id.f_pth);
                TextView type = view.findViewById(R.id.f_type);
                File file = new File(path.getText().toString());
                // Catches files that were deleted after the list was built.
                if (file.exists()) {
                    ShowToast(LocalBookActivity.this, file.getPath());
                    // Both sides of this SDK check route the same way: type "epub", in any case,
                    // goes to OpenInReader, and any other type goes to OpenBooks.
                    if (Build.VERSION_CODES.N >= android.os.Build.VERSION.SDK_INT) {
                        if (type.getText().toString().equalsIgnoreCase("epub")) {
                            OpenInReader(path.getText().toString(), type.getText().toString());
                        } else
                            OpenBooks(path.getText().toString(), type.getText().toString());

                    } else {
                        if (type.getText().toString().equalsIgnoreCase("epub")) {
                            OpenInReader(path.getText().toString(), type.getText().toString());
                        }else
                            OpenBooks(path.getText().toString(), type.getText().toString());
                    }
                } else
                    ShowToast(LocalBookActivity.this, "File Not Found!");

            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
        final ProgressBar progress = findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        // The list is filled before the adapter is created, and the adapter keeps a reference to
        // this same list for later refreshes and removals.
        fileItems = new ArrayList<>();
        fileItems.addAll(readFileItems());
        fileManagerAdapter = new LocalBookAdapter(this, fileItems);
        fileManagerAdapter.notifyDataSetChanged();
        listView.setHasFixedSize(true);
        refreshed = false;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(linearLayoutManager);
        listView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        listView.setAdapter(fileManagerAdapter);
    }

    private void requestPermission() {
        PermissionUtils.requestStoragePermission(this);
    }

    private boolean checkPermission() {
        return PermissionUtils.checkStoragePermission(this);
    }

    private void OpenInReader(final String path, String type) {
        File file = new File(path);
        // Checks existence again because this method can be reached apart from the click handler's
        // own check.
        if (!file.exists()) {
            ShowToast(LocalBookActivity.this, getString(R.string.file_may_be_deleted_externally));
            return;
        }
        showHorizontalVeticalReading(file.getAbsolutePath());

    }

    public void showHorizontalVeticalReading(String filepath ) {

        // The dialog uses the platform Material no-action-bar dialog theme, not the app theme.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this,android.R.style.Theme_Material_Dialog_NoActionBar);

        dialogBuilder.setTitle("Reading Mode?");
        dialogBuilder.setMessage("Read Book in Horizontal Scroll or Vertical?");
        // The positive button opens the book in horizontal mode and the negative button in
        // vertical mode. Each dismisses the dialog before opening the reader.
        dialogBuilder.setPositiveButton("Horizontal", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                openEpubReader(filepath, Config.AllowedDirection.ONLY_HORIZONTAL);

            }
        });
        dialogBuilder.setNegativeButton("Vertical", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
                openEpubReader(filepath, Config.AllowedDirection.ONLY_VERTICAL);
            }
        });
        dialogBuilder.create().show();
    }


    /**
     * A new Config is built on each open, so only the chosen scroll direction is set on it before
     * it is passed to FolioReader.
     */
    private void openEpubReader(String path, Config.AllowedDirection allowedDirection) {
        Config config = new Config();
        config.setAllowedDirection(allowedDirection);
        FolioReader folioReader = FolioReader.get();
        folioReader.setConfig(config, true);
        folioReader.openBook(path);
    }

    /**
     * Only the entry at pos is removed from fileItems after confirmation, and the adapter is
     * refreshed. Nothing on disk is deleted in this method.
     */
    private void DeleteFile(int pos, String filePath) {
        AlertDialog.Builder alert = new AlertDialog.Builder(LocalBookActivity.this);
        alert.setTitle(getString(R.string.delete));
        alert.setMessage(getString(R.string.are_you_sure_want_to));
        alert.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                if (fileManagerAdapter != null) {
                    // The size guard skips the removal when pos is past the end, for example pos 3
                    // in a list of 3.
                    if (fileItems.size() > pos) {
                        try {
                            fileItems.remove(pos);
                        } catch (ArrayIndexOutOfBoundsException e) {
                            SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
                            e.printStackTrace();
                        }
                    }
                    fileManagerAdapter.notifyDataSetChanged();
                }
            }
        });
        alert.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.dismiss();
            }
        });
        alert.show();
    }

    public void OpenBooks(String path, String type) {
        // Repeats the permission check because this public method can be called without going
        // through onCreate.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
                ShowToast(LocalBookActivity.this, getString(R.string.please_open_again_after_permission_allowed));
                return;
            }
        }
        File file = new File(path);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String ext = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        String mimeType = mimeTypeMap.getMimeTypeFromExtension(ext);
        if (mimeType == null) {
            mimeType = mimeTypeMap.getMimeTypeFromExtension(type);
        }
        if (mimeType == null) {
            mimeType = "*/*";
        }
        try {
            Intent newIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION_CODES.N <= android.os.Build.VERSION.SDK_INT) {
                newIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(
                        LocalBookActivity.this,
                        getString(R.string.authority),
                        file);
                newIntent.setDataAndType(contentUri, mimeType);
            } else {
                newIntent.setDataAndType(Uri.fromFile(file), mimeType);
            }
            startActivity(newIntent);
        } catch (Exception e) {
            SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            ShowToast(LocalBookActivity.this, getString(R.string.no_activitiy_found));
            SendErrorEvent(LocalBookActivity.this, "catch_error", getClass().getSimpleName(), e.getLocalizedMessage(), "700");
        }
    }

    /**
     * Set to false once onCreate has built the list, and to true when RefreshItems runs.
     */
    private boolean refreshed;

    @Override
    public void onBackPressed() {
        // super finishes this activity. MainActivity is then started explicitly, so leaving this
        // screen always opens MainActivity.
        super.onBackPressed();
        startActivity(new Intent(LocalBookActivity.this, MainActivity.class));
        finish();
        return;
    }
}
