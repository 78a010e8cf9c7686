/*
 * Rescans device storage for document files and rebuilds the local book records while a dialog
 * shows progress, then opens LocalBookActivity. onPreExecute clears the stored local books, and
 * doInBackground walks the sdCard and externalSdCard roots recursively. Each matching file goes
 * through publishProgress, so that onProgressUpdate, on the main thread, saves it with RealmHelper
 * and updates the dialog. The lists the scan returns are only logged, so stored records come
 * solely from progress updates. filesFound is incremented by the background scan and read by the
 * progress handler.
 */
package com.aldavik.bookpptdownloadpro.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.activity.LocalBookActivity;
import com.aldavik.bookpptdownloadpro.models.FileItems;
import com.aldavik.bookpptdownloadpro.utils.ExternalStorage;
import com.aldavik.bookpptdownloadpro.utils.RealmHelper;
import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileManagerTask2 extends AsyncTask<String, String, String> {

    ProgressDialog progressDialog;
    Context context;
    Activity activity;
    int filesFound = 0;

    public FileManagerTask2(ProgressDialog progressDialog, Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.progressDialog = progressDialog;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // This runs on the main thread before doInBackground, so the stored local books are
        // cleared before any progress update adds new ones.
        RealmHelper.DeleteAllLocal();
    }

    @Override
    protected void onPostExecute(String result) {
        // An IllegalArgumentException from dismissing the dialog or switching activity is caught
        // and logged, so super.onPostExecute still runs.
        try {


            // The dialog is optional: a null or already hidden dialog is skipped.
            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            StaticUtils.ChangeActivity(activity, LocalBookActivity.class, null);
        } catch (IllegalArgumentException ill) {
            ill.printStackTrace();
        }
        super.onPostExecute(result);

    }

    @Override
    protected void onProgressUpdate(String... fileDetails) {
        super.onProgressUpdate(fileDetails);
        // fileDetails holds the name, type, date, path and size, in that order, as sent by
        // publishProgress.
        if (fileDetails != null) {


            // One FileItems record is built and stored per publishProgress call, that is, one per
            // matched file.
            FileItems fileItems = new FileItems();
            fileItems.setNames(fileDetails[0]);
            fileItems.setTypes(fileDetails[1]);
            fileItems.setDates(fileDetails[2]);
            fileItems.setPaths(fileDetails[3]);
            fileItems.setSizes(fileDetails[4]);


            RealmHelper.AddLocalBooks(fileItems);

        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // fileDetails[0] is read outside the null check above, so this line assumes
                // fileDetails is not null. filesFound is the number of files found so far.
                progressDialog.setMessage(activity.getString(R.string.scanneing) + fileDetails[0] + "\n " + activity.getString(R.string.loading_files) + " " + filesFound);
            }
        }

    }

    @Override
    protected String doInBackground(String... params) {


        // Only the sdCard and externalSdCard entries of the storage map are scanned; either may be
        // absent and is then skipped, and their results are used only for logging.
        Map<String, File> externalLocations = ExternalStorage.getAllStorageLocations();
        File sdCard = externalLocations.get("sdCard");
        File externalSdCard = externalLocations.get("externalSdCard");


        if (sdCard != null) {
            ArrayList<HashMap<String, String>> fileListData = getDocumentList(sdCard.getPath());
            if (fileListData != null) {

                Log.d("ok", fileListData.toString());
            }
        }
        if (externalSdCard != null) {
            ArrayList<HashMap<String, String>> fileListData = getDocumentList(externalSdCard.getPath());
            if (fileListData != null) {
                Log.d("ok", fileListData.toString());

            }
        }


        return "ok";
    }

    /**
     * Recursively collects files below rootPath as maps with file_path, file_name, file_type,
     * file_size in bytes and file_date in last-modified milliseconds, publishing each match as it
     * is found. Any exception at this level returns null and discards this level's collected list,
     * yet matches already published stay stored.
     */
    private ArrayList<HashMap<String, String>> getDocumentList(String rootPath) {
        ArrayList<HashMap<String, String>> fileList = new ArrayList<>();

        try {
            File rootFolder = new File(rootPath);
            File[] files = rootFolder.listFiles(); //here you will get NPE if directory doesn't contains  any file,handle it like this.
            for (File file : files) {
                // Paths containing mnt/sdcard/Android/ in either capitalisation are skipped whole,
                // with no descent into them.
                if (file.getPath().contains("mnt/sdcard/Android/") || file.getPath().contains("mnt/sdcard/android/")) {

                } else {
                    if (file.isDirectory()) {
                        ArrayList<HashMap<String, String>> subList = getDocumentList(file.getAbsolutePath());
                        if (subList != null) {
                            fileList.addAll(subList);
                        } else {
                            // A null sublist means that subtree failed, for example because
                            // listFiles returned null. Only that folder is skipped; the remaining
                            // siblings in this folder are still scanned.
                            continue;
                        }
                    } else {
                        // Matching on the extension ignores case, so ".PDF" is found too.
                        if (file.getName().toLowerCase().endsWith(".epub")) {
                            // Only .epub, .doc, .pdf and .ppt names match; report.docx or
                            // slides.pptx end differently and are left out.
                            HashMap<String, String> item = new HashMap<>();
                            item.put("file_path", file.getAbsolutePath());
                            item.put("file_name", file.getName());
                            item.put("file_type", "epub");
                            item.put("file_size", "" + file.length());
                            item.put("file_date", "" + file.lastModified());

                            fileList.add(item);
                            // The values are passed in the order onProgressUpdate reads them, so
                            // changing one order without the other would store fields through the
                            // wrong setters.
                            publishProgress(item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size"));
                            // filesFound rises after the update is queued, so the count shown for
                            // a file may already include it or later files, depending on when the
                            // update runs.
                            filesFound++;
                        } else if (file.getName().toLowerCase().endsWith(".doc")) {
                            HashMap<String, String> item = new HashMap<>();
                            item.put("file_path", file.getAbsolutePath());
                            item.put("file_name", file.getName());
                            item.put("file_type", "doc");
                            item.put("file_size", "" + file.length());
                            item.put("file_date", "" + file.lastModified());

                            fileList.add(item);
                            publishProgress(item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size"));
                            filesFound++;
                        } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                            HashMap<String, String> item = new HashMap<>();
                            item.put("file_path", file.getAbsolutePath());
                            item.put("file_name", file.getName());
                            item.put("file_type", "pdf");
                            item.put("file_size", "" + file.length());
                            item.put("file_date", "" + file.lastModified());

                            fileList.add(item);
                            publishProgress(item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size"));
                            filesFound++;
                        } else if (file.getName().toLowerCase().endsWith(".ppt")) {
                            HashMap<String, String> item = new HashMap<>();
                            item.put("file_path", file.getAbsolutePath());
                            item.put("file_name", file.getName());
                            item.put("file_type", "ppt");
                            item.put("file_size", "" + file.length());
                            item.put("file_date", "" + file.lastModified());

                            fileList.add(item);
                            publishProgress(item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size"));
                            filesFound++;
                        }
                    }
                }
            }
            // Directories add their sublists at the point they are reached, so the returned list
            // is in depth-first order.
            return fileList;
        } catch (Exception e) {
            return null;
        }
    }
}
