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

/**
 * Scans internal and external storage for epub, doc, pdf and ppt files and stores each one in the
 * local book table as it is found.
 */
public class FileManagerTask2 extends AsyncTask<String, String, String> {

    ProgressDialog progressDialog;
    Context context;
    Activity activity;
    int loop = 0;

    public FileManagerTask2(ProgressDialog progressDialog, Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
        this.progressDialog = progressDialog;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Clears the local book table before the scan so the stored list matches only this scan.
        RealmHelper.DeleteAllLocal();
    }

    @Override
    protected void onPostExecute(String result) {
        try {


            if (progressDialog != null) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            // Opens LocalBookActivity after the scan. An IllegalArgumentException from dismissing
            // the dialog after its window has gone is caught here.
            StaticUtils.ChangeActivity(activity, LocalBookActivity.class, null);
        } catch (IllegalArgumentException ill) {
            ill.printStackTrace();
        }
        super.onPostExecute(result);

    }

    @Override
    protected void onProgressUpdate(String... format) {
        super.onProgressUpdate(format);
        // format holds the name, type, date, path and size, in that order, as sent by
        // publishProgress.
        if (format != null) {


            FileItems fileItems = new FileItems();
            fileItems.setNames(format[0]);
            fileItems.setTypes(format[1]);
            fileItems.setDates(format[2]);
            fileItems.setPaths(format[3]);
            fileItems.setSizes(format[4]);


            RealmHelper.AddLocalBooks(fileItems);

        }

        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                // format[0] is read outside the null check above, so this line assumes format is
                // not null. loop is the number of files found so far.
                progressDialog.setMessage(activity.getString(R.string.scanneing) + format[0] + "\n " + activity.getString(R.string.loading_files) + " " + loop);
            }
        }

    }

    @Override
    protected String doInBackground(String... myUrls) {


        Map<String, File> externalLocations = ExternalStorage.getAllStorageLocations();
        File sdCard = externalLocations.get("sdCard");
        File externalSdCard = externalLocations.get("externalSdCard");


        if (sdCard != null) {
            ArrayList<HashMap<String, String>> songsListData = getPlayList(sdCard.getPath());
            if (songsListData != null) {

                Log.d("ok", songsListData.toString());
            }
        }
        if (externalSdCard != null) {
            ArrayList<HashMap<String, String>> songsListData = getPlayList(externalSdCard.getPath());
            if (songsListData != null) {
                Log.d("ok", songsListData.toString());

            }
        }


        return "ok";
    }

    private ArrayList<HashMap<String, String>> getPlayList(String rootPath) {
        ArrayList<HashMap<String, String>> fileList = new ArrayList<>();

        try {
            File rootFolder = new File(rootPath);
            File[] files = rootFolder.listFiles(); //here you will get NPE if directory doesn't contains  any file,handle it like this.
            for (File file : files) {
                // Android app-data folders under the legacy sdcard path are not scanned.
                if (file.getPath().contains("mnt/sdcard/Android/") || file.getPath().contains("mnt/sdcard/android/")) {

                } else {
                    if (file.isDirectory()) {
                        ArrayList<HashMap<String, String>> subList = getPlayList(file.getAbsolutePath());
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
                            HashMap<String, String> song = new HashMap<>();
                            song.put("file_path", file.getAbsolutePath());
                            song.put("file_name", file.getName());
                            song.put("file_type", "epub");
                            song.put("file_size", "" + file.length());
                            song.put("file_date", "" + file.lastModified());

                            fileList.add(song);
                            // Each match is published at once so it is saved and counted during
                            // the scan, not after it.
                            publishProgress(song.get("file_name"), song.get("file_type"), song.get("file_date"), song.get("file_path"), song.get("file_size"));
                            loop++;
                        } else if (file.getName().toLowerCase().endsWith(".doc")) {
                            HashMap<String, String> song = new HashMap<>();
                            song.put("file_path", file.getAbsolutePath());
                            song.put("file_name", file.getName());
                            song.put("file_type", "doc");
                            song.put("file_size", "" + file.length());
                            song.put("file_date", "" + file.lastModified());

                            fileList.add(song);
                            publishProgress(song.get("file_name"), song.get("file_type"), song.get("file_date"), song.get("file_path"), song.get("file_size"));
                            loop++;
                        } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                            HashMap<String, String> song = new HashMap<>();
                            song.put("file_path", file.getAbsolutePath());
                            song.put("file_name", file.getName());
                            song.put("file_type", "pdf");
                            song.put("file_size", "" + file.length());
                            song.put("file_date", "" + file.lastModified());

                            fileList.add(song);
                            publishProgress(song.get("file_name"), song.get("file_type"), song.get("file_date"), song.get("file_path"), song.get("file_size"));
                            loop++;
                        } else if (file.getName().toLowerCase().endsWith(".ppt")) {
                            HashMap<String, String> song = new HashMap<>();
                            song.put("file_path", file.getAbsolutePath());
                            song.put("file_name", file.getName());
                            song.put("file_type", "ppt");
                            song.put("file_size", "" + file.length());
                            song.put("file_date", "" + file.lastModified());

                            fileList.add(song);
                            publishProgress(song.get("file_name"), song.get("file_type"), song.get("file_date"), song.get("file_path"), song.get("file_size"));
                            loop++;
                        }
                    }
                }
            }
            return fileList;
        } catch (Exception e) {
            // Any exception, including a null array from an unreadable folder, turns this level's
            // result into null.
            return null;
        }
    }
}
