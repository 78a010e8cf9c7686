/*
 * Shows the downloads loaded through RealmHelper and handles the row actions that DownloadAdapter
 * reports through DownloadInterface: open, share, delete, pause, resume, cancel and retry. Each
 * file is found by joining the app directory, the model's title, a dot and its type. If that path
 * does not exist, the same name is tried under the legacy directory. Size progress arrives as a
 * broadcast whose "id" extra picks the model. The new size is written inside a Realm transaction
 * and the adapter is refreshed. Delete, restart, silent re-download and retry each start a fresh
 * DownloadActivity and finish this one, so the list is reloaded from Realm instead of being edited
 * in place.
 */
package com.aldavik.bookpptdownloadpro.activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.downloader.PRDownloader;
import com.downloader.Status;
import com.aldavik.bookpptdownloadpro.FileUtilsKt;
import com.aldavik.bookpptdownloadpro.PermissionUtils;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.adapter.DownloadAdapter;
import com.aldavik.bookpptdownloadpro.folioreader.Config;
import com.aldavik.bookpptdownloadpro.folioreader.FolioReader;
import com.aldavik.bookpptdownloadpro.listener.DownloadInterface;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;
import com.aldavik.bookpptdownloadpro.tasks.DownloadServiceTask;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import io.realm.Realm;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/**
 * DownloadActivity handles all the things that happen
 * under the download page of the app.
 */
public class DownloadActivity extends AppBaseActitivty implements DownloadInterface
{
    private static final int PERMISSION_REQUEST_CODE = 1;
    private List<DownloadModel> downloadPendingList;
    private DownloadAdapter downloadAdapter;
    /**
     * Counts calls to openFile. When it reaches 3, an interstitial ad is shown and the count is
     * reset to 1. Opens 1, 2 and 3 show the first ad at the third open; after that the count runs
     * 2, 3, so an ad follows every second open.
     */
    int openCount=0;
    ListView pending;
    ProgressDialog progressDialog;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and rate are an if/else pair, while notification and dl are separate checks. The
        // ids differ, so at most one branch runs, and every path still falls through to super.
        if(item.getItemId()==R.id.share)
        {
            StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", "APP SHARE");
            StaticUtils.shareText(this,getString(R.string.ebook_downloader),getString(R.string.try_the_latest_app));
        }else if(item.getItemId()==R.id.rate)
        {
            StaticUtils.SendLogResponse("LOG_RATE_CLICK", "RATE APP");

            StaticUtils.OpenRateApp(DownloadActivity.this);
        }

        if(item.getItemId()==R.id.notification)
        {
            StaticUtils.ChangeActivity(this,NotificationActivity.class,null);
        }
        if(item.getItemId()==R.id.dl)
        {
            // Reloads the download page by starting a new instance and finishing the current one,
            // which reads the list from Realm again.
            StaticUtils.ChangeActivity(this,DownloadActivity.class,null);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Broadcast to get notify dataSet change.
     */
    BroadcastReceiver bcNewMessageUpdate = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, final Intent intent)
        {
            if (intent == null)
                return;
            // Broadcasts without an "id" extra are ignored. The id is parsed with Integer.parseInt
            // on each loop pass, so a non-numeric id makes parseInt throw a NumberFormatException.
            if (intent.getStringExtra("id") == null)
                return;
            int i = 0;
            // The counter i follows the position of model, so the transaction can address the same
            // element through get(finalI). Every model whose id matches is updated, including
            // duplicates.
            for (final DownloadModel model : downloadPendingList) {
                if (model.getId() == Integer.parseInt(intent.getStringExtra("id"))) {
                    final int finalI = i;
                    Realm instance = Realm.getDefaultInstance();
                    // The size write runs in a transaction on the default Realm instance. Because
                    // the adapter shows this same list object, notifyDataSetChanged makes the new
                    // size visible right away.
                    instance.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            downloadPendingList.get(finalI).setSizes(intent.getStringExtra("size"));
                            downloadAdapter.notifyDataSetChanged();
                        }
                    });
                    // Closes the instance opened just above with getDefaultInstance, once per
                    // matching model.
                    instance.close();
                }
                i++;
            }
        }
    };

    private boolean checkPermission()
    {
        return PermissionUtils.checkStoragePermission(this);
    }

    private void requestPermission()
    {
        PermissionUtils.requestStoragePermission(this);
    }

    public void OpenBooks(String displayName,String types)
    {
        String appDirectoryPath =StaticUtils.getAppDirectoryPath(DownloadActivity.this);
        // No separator is added, so the directory string must end with one. For example, name
        // "Algebra" and type "pdf" give appDir + "Algebra.pdf". If neither this path nor the
        // legacy path exists, the legacy File is still passed to openFile.
        File pdfFile =new File(appDirectoryPath+displayName+"."+types);
        if (!pdfFile.exists()) {
            pdfFile = new File(StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this) + displayName + "." + types);
        }
        FileUtilsKt.openFile(this,pdfFile);
    }
    @Override
    public boolean onSupportNavigateUp()
    {
        // The Up arrow behaves like the back button.
        onBackPressed();
        return  super.onSupportNavigateUp();
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        // Registered here and unregistered in onDestroy, so size updates only reach the list while
        // this activity exists. Only senders holding the app's own permission (its download task)
        // reach it.
        registerReceiver(bcNewMessageUpdate, new IntentFilter("bcNewMessageUpdate"), StaticUtils.BROADCAST_PERMISSION, null);
        setTitle(R.string.dloads);

        // getSupportActionBar returns null when the theme has no action bar, so the Up arrow is
        // enabled only when a bar exists.
        if(getSupportActionBar()!=null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        StaticUtils.AppIntitalize(this);
        StaticUtils.SendLogResponse("LOG_ACTIVITY_START", getClass().getSimpleName());
        pending=findViewById(R.id.pending);
        FrameLayout smartBanner = findViewById(R.id.smart_banner);

        StaticUtils.showBannerAds(this, smartBanner, this);

        // The same list object is shared by the adapter and bcNewMessageUpdate. Changes the
        // receiver makes to its elements therefore show up in the adapter's rows.
        downloadPendingList = RealmHelper.getAllDownloads();
        downloadAdapter = new DownloadAdapter(DownloadActivity.this, downloadPendingList, this);
        pending.setAdapter(downloadAdapter);

        progressDialog=new ProgressDialog(this);
        // Not cancelable, so back or a tap outside cannot dismiss the dialog while it is shown.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Please Wait");

    }
    private void ShareFile(DownloadModel downloadPending)
    {
        StaticUtils.SendLogResponse("LOG_SHARE_RESPONSE", downloadPending.toString());

        // On API 23 and up, storage permission is checked first. If it is missing, the permission
        // is requested, the user is asked to try again, and nothing is shared on this call.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
            if (!checkPermission()) {
                requestPermission();
                StaticUtils.ShowToast(DownloadActivity.this, getString(R.string.please_open_again_after_permission_allowed));
            } else {
                String appDirectoryPath = StaticUtils.getAppDirectoryPath(DownloadActivity.this);

                File pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());
                if (!pdfFile.exists()) {
                    appDirectoryPath = StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this);
                    pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());
                }
                String type = null;
                if (downloadPending.getTypes() != null)
                    type = downloadPending.getTypes();
                MimeTypeMap myMime = MimeTypeMap.getSingleton();
                // The MIME type comes from the file name's extension; for example, "Book.pdf"
                // gives "application/pdf". If the name yields no known type, the stored type
                // string is looked up as an extension instead. The value read from getTypes just
                // above is replaced either way.
                type = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfFile.getName()));
                if (type == null)
                    type = myMime.getMimeTypeFromExtension(downloadPending.getTypes());
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_file_from_ebook_downloader));
                    // On API 24 and up, a content URI from FileProvider is sent, and the read
                    // grant at the addFlags call lets the receiving app open it. Older versions
                    // send a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(DownloadActivity.this, getString(R.string.authority), pdfFile));
                    } else
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));


                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_ebook_file));
                    // putExtra replaces the earlier EXTRA_TEXT under the same key, so only this
                    // message, ending in the package name, is sent.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_text) + "com.aldavik.bookpptdownloadpro");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setType(type);

                    startActivity(shareIntent);

                } catch (ActivityNotFoundException anfe) {
                    StaticUtils.ShowToast(DownloadActivity.this, getString(R.string.no_activitiy_found));
                    StaticUtils.SendErrorEvent(this, "catch_error", getClass().getSimpleName(), anfe.getLocalizedMessage(), "226");

                }
                // The ad is shown after each share attempt, including when no app could handle the
                // intent.
                StaticUtils.showInterestialAdsDirectOld(this);

            }
        }else
        {
            // Below API 23 no runtime permission is needed, so these same steps run directly.
            String appDirectoryPath = StaticUtils.getAppDirectoryPath(DownloadActivity.this);

            File pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());
            if (!pdfFile.exists()) {
                appDirectoryPath = StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this);
                pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());
            }
            String type = null;
            if (downloadPending.getTypes() != null)
                type = downloadPending.getTypes();
            MimeTypeMap myMime = MimeTypeMap.getSingleton();
            type = myMime.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(pdfFile.getName()));
            if (type == null)
                type = myMime.getMimeTypeFromExtension(downloadPending.getTypes());
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_file_from_ebook_downloader));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // This authority must match a FileProvider declared for the app; otherwise
                    // getUriForFile throws an IllegalArgumentException, which the catch below does
                    // not handle.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "bookppt.sanjeev.com.bookpptdownload", pdfFile));
                } else
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(pdfFile));



                shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_ebook_file));
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message_text) + "com.aldavik.bookpptdownloadpro");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setType(type);

                startActivity(shareIntent);

            } catch (ActivityNotFoundException anfe) {
                StaticUtils.ShowToast(DownloadActivity.this, getString(R.string.no_activitiy_found));
                StaticUtils.SendErrorEvent(this, "catch_error", getClass().getSimpleName(), anfe.getLocalizedMessage(), "226");

            }
            StaticUtils.showInterestialAdsDirectOld(this);

        }

    }

    /**
     * Reached from openFile when neither path holds the file. A toast first says the file is
     * missing, then a dialog offers to download it again.
     */
    private void ShowDownloadRestart(final DownloadModel downloadPending) {
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        StaticUtils.ShowToast(this,getString(R.string.file_does_not_found));
        View dialogView = getLayoutInflater().inflate(R.layout.downloadfailed_layout,null);
        builder.setView(dialogView);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                StaticUtils.showInterestialAdsDirectOld(DownloadActivity.this);

                StaticUtils.SendFirebaseEventEvent(DownloadActivity.this,"ButtonClick","restart_click_downloadactivity",""+downloadPending.getTitle());

                // The record is marked pending before the download task starts. The activity is
                // then restarted so the list shows the reset entry.
                RealmHelper.updateDownloadPending(downloadPending);
                new DownloadServiceTask(DownloadActivity.this, downloadPending).execute();
                startActivity(new Intent(DownloadActivity.this,DownloadActivity.class));
                finish();

            }
        });

        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();


    }

    /**
     * Unlike OpenBooks, the file's existence is checked again, and a missing file only shows a
     * toast. An existing file's absolute path goes to the reading-mode dialog.
     */
    private void OpenInReader(String displayName,String types)
    {
        String appDirectoryPath = StaticUtils.getAppDirectoryPath(DownloadActivity.this);

        File pdfFile = new File(appDirectoryPath + displayName + "." + types);
        if (!pdfFile.exists()) {
            appDirectoryPath = StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this);
            pdfFile = new File(appDirectoryPath + displayName + "." + types);
        }
        if (!pdfFile.exists()) {
            StaticUtils.ShowToast(DownloadActivity.this, getString(R.string.file_may_be_deleted_externally));
        }else {
            showHorizontalVeticalReading(pdfFile.getAbsolutePath());
        }
    }


    public void showHorizontalVeticalReading(final String filepath)
    {
        // The positive button picks horizontal and the negative button picks vertical. Each logs
        // an event, dismisses the dialog and opens the reader. Cancelling the dialog opens
        // nothing.
        AlertDialog.Builder builder = new AlertDialog.Builder(DownloadActivity.this ,android.R.style.Theme_Material_Dialog_NoActionBar);
        builder.setTitle("Reading Mode?");
        builder.setMessage("Read Book in Horizontal Scroll or Vertical?");
        builder.setPositiveButton("Horizontal", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int which) {
                StaticUtils.SendFirebaseEventEvent(DownloadActivity.this,"ButtonClick","horizonatal_downloadactivtiy","");
                dialog.dismiss();
                 openEpubReader(filepath, Config.AllowedDirection.ONLY_HORIZONTAL);

            }
        });

        builder.setNegativeButton("Vertical", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                StaticUtils.SendFirebaseEventEvent(DownloadActivity.this,"ButtonClick","vertical_downloadactivtiy","");
                dialog.dismiss();
                openEpubReader(filepath, Config.AllowedDirection.ONLY_VERTICAL);
            }
        });


        builder.show();
    }

    /**
     * Opens an epub file in the given scroll direction.
     */
    private void openEpubReader(String filepath, Config.AllowedDirection allowedDirection) {
        // A fresh Config carrying only the chosen direction is set on the shared FolioReader
        // before openBook, so each open uses the direction picked in the dialog.
        Config config = new Config();
        config.setAllowedDirection(allowedDirection);
        FolioReader folioReader = FolioReader.get();
        folioReader.setConfig(config, true);
        folioReader.openBook(filepath);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in onCreate. Once this runs, size broadcasts no
        // longer touch the list or the adapter.
        unregisterReceiver(bcNewMessageUpdate);
    }



    @Override
    public void onShare(DownloadModel downloadPending) {
        ShareFile(downloadPending);
    }

    @Override
    public void onDelete(final DownloadModel downloadPending) {
        // Nothing is removed until the user confirms with Yes.
        AlertDialog.Builder builder =new AlertDialog.Builder(this);
        builder.setMessage("Are you Sure Want to Delete?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    dialogInterface.dismiss();
                    // Any running transfer for this token is cancelled before its record is
                    // deleted. The activity is then restarted so the list no longer shows the
                    // entry.
                    PRDownloader.cancel(downloadPending.getDownloadToken());
                    RealmHelper.DeleteDownlload(downloadPending);
                    StaticUtils.SendFirebaseEventEvent(DownloadActivity.this,"ButtonClick","delete_file_downloadctivity",""+downloadPending.getTitle());

                    startActivity(new Intent(DownloadActivity.this, DownloadActivity.class));
                    finish();

                }catch (Exception e)
                {
                    // If any step throws, the stack trace is printed and the current screen stays
                    // as it is.
                    e.printStackTrace();
                }
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onOpen(DownloadModel downloadPending) {
        openFile(downloadPending);
    }

    private void openFile(DownloadModel downloadPending) {
        String appDirectoryPath = StaticUtils.getAppDirectoryPath(DownloadActivity.this);
        File pdfFile = new File(appDirectoryPath+downloadPending.getTitle()+"."+downloadPending.getTypes());
        if (!pdfFile.exists()) {
            appDirectoryPath = StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this);
            pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());

        }
        String filename=downloadPending.getTitle();
        String types=downloadPending.getTypes();
        // An existing file shows its path in a toast, then goes to the in-app reader for epub or
        // to OpenBooks for any other type. Both SDK branches dispatch the same way. A missing file
        // leads to the restart dialog.
        if (pdfFile.exists()) {
            StaticUtils.ShowToast(DownloadActivity.this,pdfFile.getPath());

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N)
            {
                if (types.equalsIgnoreCase("epub")) {
                    OpenInReader(filename, types);
                } else {
                    OpenBooks(filename, types);
                }
            } else if (types.equalsIgnoreCase("epub")) {

                OpenInReader(filename,types);
            } else {
                OpenBooks(filename,types);
            }
        }else {
            ShowDownloadRestart(downloadPending);
        }
        // The counter advances on every call, whether or not the file was found.
        openCount++;
        if (openCount>=3){
            openCount=1;
            StaticUtils.showInterestialAdsDirectOld(DownloadActivity.this );
        }
    }

    @Override
    public void onPause(DownloadModel downloadPending) {
        PRDownloader.pause(downloadPending.getDownloadToken());
    }

    @Override
    public void onResume(DownloadModel downloadPending) {
        // An UNKNOWN status for the token sends the entry to onDeleteSilent, which starts the
        // download over. Any other status, including a null one, is resumed by token.
        Status status = PRDownloader.getStatus(downloadPending.getDownloadToken());
        if (status != null && status.name().equalsIgnoreCase("UNKNOWN")) {
            onDeleteSilent(downloadPending);
        } else
            PRDownloader.resume(downloadPending.getDownloadToken());
    }

    /**
     * Deletes the local file and the download entry, then starts the download again.
     * @param downloadPending Object of DownloadPending.
     */
    private void onDeleteSilent(DownloadModel downloadPending) {
        // Runs in this order: delete any partial file, cancel the token, add a new record, delete
        // the old record, start the task on the new record, restart the page. Every field of
        // downloadPending is read as an argument to createDownload before DeleteDownlload removes
        // the old record.
        try {
            String appDirectoryPath = StaticUtils.getAppDirectoryPath(DownloadActivity.this);
            File pdfFile = new File(appDirectoryPath+downloadPending.getTitle()+"."+downloadPending.getTypes());
            if (!pdfFile.exists()) {
                appDirectoryPath = StaticUtils.getLegacyAppDirectoryPath(DownloadActivity.this);
                pdfFile = new File(appDirectoryPath + downloadPending.getTitle() + "." + downloadPending.getTypes());
            }
            if (pdfFile.exists()) {
                pdfFile.delete();
            }

            PRDownloader.cancel(downloadPending.getDownloadToken());
            // The new entry copies the old entry's title, url, type and image, with status "0".
            DownloadModel newDownload = createDownload(downloadPending.getTitle(),
                    downloadPending.getUrl(), "0", downloadPending.getTypes(),
                    downloadPending.getImage_url());
            RealmHelper.DeleteDownlload(downloadPending);

            new DownloadServiceTask(DownloadActivity.this, newDownload).execute();
            startActivity(new Intent(DownloadActivity.this, DownloadActivity.class));
            finish();


        } catch (Exception e) {
            // On any failure the error is logged and the page is still restarted, so the list
            // reflects whatever changes were made before the throw.
            e.printStackTrace();
            StaticUtils.SendLogResponse("LOG_EXCEPTION_RESPONSE", "" + e.getLocalizedMessage());
            startActivity(new Intent(DownloadActivity.this, DownloadActivity.class));
            finish();

        }

    }


    /**
     * Builds a blank entry with size "0", not opened, an empty file path and the current time. It
     * returns whatever AddItemInDownloadList returns, and that object is the one handed to
     * DownloadServiceTask.
     */
    private DownloadModel createDownload(String title, String url, String status,String types,String image) {

        DownloadModel downloadPending=new DownloadModel();
        downloadPending.setSizes("0");
        downloadPending.setOpen(false);
        downloadPending.setTitle(title);
        downloadPending.setUrl(url);
        downloadPending.setFile_path("");
        downloadPending.setStatus(status);
        downloadPending.setTimestamp(StaticUtils.getCurrentTime());
        downloadPending.setImage_url(image);
        downloadPending.setTypes(types);
        return RealmHelper.AddItemInDownloadList(downloadPending);
    }

    @Override
    public void onCancel(DownloadModel downloadPending) {
        // Cancels the transfer by token, then removes the record through RealmHelper.
        PRDownloader.cancel(downloadPending.getDownloadToken());
        RealmHelper.DeleteDownlload(downloadPending);
    }

    @Override
    public void onFailRetry(DownloadModel downloadPending) {
        // Reruns the task on the same model without resetting its record, then reloads the page
        // through ChangeActivity.
        new DownloadServiceTask(DownloadActivity.this, downloadPending).execute();
        StaticUtils.ChangeActivity(DownloadActivity.this,DownloadActivity.class,null);
        finish();

    }

}
