/*
 * Scans external storage for PDF and EPUB files, stores each through RealmHelper.AddLocalBooks and
 * then opens LocalBookActivity. execute shows the progress dialog and calls
 * RealmHelper.DeleteAllLocal, then one background thread runs two recursive walks from the storage
 * root, getFilesNew and getFilesBg, followed by onPostExecute. Every matched file goes through
 * publishProgress, which posts to the UI thread where the item is stored and the dialog message
 * updated. getFilesBg adds one more hop by posting a runnable that then calls publishProgress.
 */
package com.aldavik.bookpptdownloadpro.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aldavik.bookpptdownloadpro.FileUtilsKt;
import com.aldavik.bookpptdownloadpro.R;
import com.aldavik.bookpptdownloadpro.activity.LocalBookActivity;
import com.aldavik.bookpptdownloadpro.models.FileItems;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileManagerTask2 {


    int filesFound = 0;
    /**
     * Every matched File from both walks, appended on the executor thread.
     */
    List<File> newFileList = new ArrayList<>();
Context context;
Activity activity;
    ProgressDialog progressDialog;
    public FileManagerTask2(ProgressDialog progressDialog, Context context, Activity activity) {
        this.activity = activity;
        this.context = context;
       this.progressDialog = progressDialog;

    }

    public void execute() {
        // Must be called on the UI thread, which shows the dialog here and later runs every posted
        // store and the final navigation.
        progressDialog.show();
        // Runs before the scan starts; on the UI thread the stores posted by publishProgress
        // cannot run until execute returns, so old entries are cleared first.
        RealmHelper.DeleteAllLocal();

        ExecutorService executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        try {

            // The two walks and the final post run in sequence on one thread, so onPostExecute is
            // posted only after both walks finish.
            executor.execute(() -> {

                getFilesNew(Environment.getExternalStorageDirectory(), handler);
                loadBgData(handler);
                onPostExecute(handler);

            });
            executor.shutdown();

        }catch (Exception e){
            e.printStackTrace();
        }



    }

    private void loadBgData(Handler handler) {
        getFilesBg(Environment.getExternalStorageDirectory(), handler);
    }
    /**
     * Lets the root listing keep its first entry; it turns false at the first entry handled and is
     * never set back, so from then on entry 0 of each deeper listing is skipped.
     */
    boolean isStartLoop1 = true;
    private void getFilesBg(File dir, Handler handler) {
        try {

            List<File> fileList = FileUtilsKt.getFilesList(dir);// Return list of file
            int i = 0;
            for (File file : fileList) {

                // Example: in a subdirectory listed as [x, a.pdf, b.epub], x is skipped and the
                // two files are published.
                if (i == 0 && !isStartLoop1) {
                    i++;
                    continue;
                }
                isStartLoop1 = false;
                i++;
                if (file.isDirectory()) {
                    getFilesBg(file, handler);
                } else {

                    if (file.getAbsolutePath().endsWith(".pdf")) {
                        newFileList.add(file);
                            // Unlike getFilesNew, the size and date are read on the UI thread
                            // inside this post, and publishProgress then posts again, so each item
                            // takes two UI-thread hops.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HashMap<String, String> item = new HashMap<String, String>();
                                        item.put("file_path", file.getAbsolutePath());
                                        item.put("file_name", file.getName());
                                        item.put("file_type", "pdf");
                                        // Size is the byte count and date the modification time in
                                        // milliseconds, both as decimal strings.
                                        item.put("file_size", file.length() + "");
                                        item.put("file_date", file.lastModified() + "");
                                        publishProgress(new String[]{item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size")}, handler);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                    }
                    if (file.getAbsolutePath().endsWith(".epub")) {
                        newFileList.add(file);
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        HashMap<String, String> item = new HashMap<String, String>();
                                        item.put("file_path", file.getAbsolutePath());
                                        item.put("file_name", file.getName());
                                        item.put("file_type", "epub");
                                        item.put("file_size", file.length() + "");
                                        item.put("file_date", file.lastModified() + "");
                                        publishProgress(new String[]{item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size")}, handler);
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            });

                    }

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As in getFilesBg, the first entry of every directory below the root (its parent) is skipped
     * in this pass.
     */
    boolean isStartLoop = true;
    /**
     * Runs on the executor thread and reads each file's size and date there before a single post
     * through publishProgress.
     */
    private void getFilesNew(File dir, Handler handler) {
        try {
            List<File> fileList = FileUtilsKt.getFilesList(dir);// Return list of file
            int i = 0;
            for (File file : fileList) {

                if (i == 0 && !isStartLoop) {
                    i++;
                    continue;
                }
                isStartLoop = false;
                i++;
                if (file.isDirectory()) {
                    getFilesNew(file, handler);
                } else {

                    // Matches names ending in pdf with no dot, so a file called notes_pdf matches
                    // here but not in getFilesBg; the same holds for epub below.
                    if (file.getAbsolutePath().endsWith("pdf")) {
                        newFileList.add(file);
                                HashMap<String, String> item = new HashMap<String, String>();
                                item.put("file_path", file.getAbsolutePath());
                                item.put("file_name", file.getName());
                                item.put("file_type", "pdf");
                                item.put("file_size", file.length() + "");
                                item.put("file_date", file.lastModified() + "");
                            publishProgress(new String[]{item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size")}, handler);


                    }
                    if (file.getAbsolutePath().endsWith("epub")) {
                        newFileList.add(file);
                                HashMap<String, String> item = new HashMap<String, String>();
                                item.put("file_path", file.getAbsolutePath());
                                item.put("file_name", file.getName());
                                item.put("file_type", "epub");
                                item.put("file_size", file.length() + "");
                                item.put("file_date", file.lastModified() + "");
                            publishProgress(new String[]{item.get("file_name"), item.get("file_type"), item.get("file_date"), item.get("file_path"), item.get("file_size")}, handler);

                    }

                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the UI thread after both walks; the dialog is dismissed only if still showing,
     * then LocalBookActivity is opened, and an IllegalArgumentException from either call is caught
     * so it does not crash the UI thread.
     */
    private void onPostExecute(Handler handler) {
        handler.post(() -> {
            try {
                if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
                StaticUtils.ChangeActivity(activity, LocalBookActivity.class,null);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        });


    }


    /**
     * Walks rootPath recursively, collecting epub, doc, pdf and ppt files as maps with the same
     * keys as the scans, publishing each and adding one to filesFound per file; any exception in
     * this call makes it return null.
     */
    private ArrayList<HashMap<String, String>> getDocumentList(String rootPath, Handler handler) {
        ArrayList<HashMap<String, String>> fileList = new ArrayList<HashMap<String, String>>();

        try {
            File rootFolder = new File(rootPath);
            File[] files = rootFolder.listFiles(); // may be null; the catch below then returns null
            for (File file : files) {
                Log.d("FILE",""+file.getAbsolutePath());
                if (file.isDirectory()) {
                    if (getDocumentList(file.getAbsolutePath(), handler) != null) {
                        fileList.addAll(getDocumentList(file.getAbsolutePath(), handler));
                    } else {
                        // A null result from a subdirectory stops this level's loop; the items
                        // gathered before it are still returned.
                        break;
                    }
                } else if (file.getName().endsWith(".epub")) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("file_path", file.getAbsolutePath());
                    item.put("file_name", file.getName());
                    item.put("file_type", "epub");
                    item.put("file_size", file.length() + "");
                    item.put("file_date", file.lastModified() + "");
                    fileList.add(item);
                    publishProgress(new String[]{item.get("file_name"),item.get("file_type"),item.get("file_date"),item.get("file_path"),item.get("file_size")},handler);
                    filesFound++;
                }else if (file.getName().endsWith(".doc")) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("file_path", file.getAbsolutePath());
                    item.put("file_name", file.getName());
                    item.put("file_type", "doc");
                    item.put("file_size", file.length() + "");
                    item.put("file_date", file.lastModified() + "");
                    fileList.add(item);
                    publishProgress(new String[]{item.get("file_name"),item.get("file_type"),item.get("file_date"),item.get("file_path"),item.get("file_size")},handler);
                    filesFound++;
                }else if (file.getName().endsWith(".pdf")) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("file_path", file.getAbsolutePath());
                    item.put("file_name", file.getName());
                    item.put("file_type", "pdf");
                    item.put("file_size", file.length() + "");
                    item.put("file_date", file.lastModified() + "");
                    fileList.add(item);
                    publishProgress(new String[]{item.get("file_name"),item.get("file_type"),item.get("file_date"),item.get("file_path"),item.get("file_size")},handler);
                    filesFound++;
                }else if (file.getName().endsWith(".ppt")) {
                    HashMap<String, String> item = new HashMap<String, String>();
                    item.put("file_path", file.getAbsolutePath());
                    item.put("file_name", file.getName());
                    item.put("file_type", "ppt");
                    item.put("file_size", file.length() + "");
                    item.put("file_date", file.lastModified() + "");
                    fileList.add(item);
                    publishProgress(new String[]{item.get("file_name"),item.get("file_type"),item.get("file_date"),item.get("file_path"),item.get("file_size")},handler);
                    filesFound++;
                }

            }
            return fileList;
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * fileDetails is expected to hold name, type, date, path and size in that order, at indexes 0 to 4.
     */
    private void publishProgress(String[] fileDetails, Handler handler) {

        // Runs on the UI thread, where FileItems is filled from indexes 0 to 4 and stored through
        // RealmHelper.AddLocalBooks.
        handler.post(() -> {
           if(fileDetails!=null){
               FileItems fileSearchedItems = new FileItems();
               fileSearchedItems.setNames(fileDetails[0]);
               fileSearchedItems.setTypes(fileDetails[1]);
               fileSearchedItems.setDates(fileDetails[2]);
               fileSearchedItems.setPaths(fileDetails[3]);
               fileSearchedItems.setSizes(fileDetails[4]);
               RealmHelper.AddLocalBooks(fileSearchedItems);
           }
            // This runs even when fileDetails is null and would then throw on fileDetails[0];
            // filesFound only changes inside getDocumentList, so the count shown stays 0 for these
            // scans.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.setMessage(activity.getString(R.string.scanneing) + fileDetails[0] + "\n " + activity.getString(R.string.loading_files) + " " + filesFound);
        });

    }
}
