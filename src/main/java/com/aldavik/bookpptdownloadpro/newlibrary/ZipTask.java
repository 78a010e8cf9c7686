package com.aldavik.bookpptdownloadpro.newlibrary;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.aldavik.bookpptdownloadpro.models.DownloadModel;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a book from a downloaded zip into the target directory and renames it to the new name.
 */
public class ZipTask extends AsyncTask<String, String, String> {

    Context context;
    String newName;
    ZipListener zipListener;
    File target;
    File zip;
    DownloadModel downloadPending;
    boolean failed = false;
    InterstitialAd interstitialAd;
    boolean extracted = false;

    public ZipTask(File zip, File target, Context context, String newName, DownloadModel downloadPending, ZipListener zipListener) {
        this.context = context;
        this.newName = newName;
        this.zipListener = zipListener;
        this.target = target;
        this.zip = zip;
        this.downloadPending = downloadPending;

    }


    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // The success message is sent only when an entry was extracted and nothing failed. The
        // listener has no failure method, so a failure is sent through onComplete as well.
        zipListener.onComplete(extracted && !failed ? "File Processed Successfully!" : "File Processing Failed!", downloadPending);
    }

    @Override
    protected String doInBackground(String... strings) {


        // EPUB takes priority. The archive is scanned a second time for PDF only when no EPUB
        // entry was extracted.
        if (!extractFiles("epub")) {
            extractFiles("pdf");
        }


        return "";
    }

    private boolean extractFiles(String fileType) {
        int count = 0;
        // Reset on each call so the PDF pass does not inherit the EPUB result.
        extracted = false;


        final int BUFFER = 8192;


        ZipInputStream zis = null;
        try {
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        } catch (FileNotFoundException e) {
            failed = true;
            e.printStackTrace();
        }

        try {
            byte[] data = new byte[BUFFER];

            if (zis != null) {
                for (ZipEntry ze; (ze = zis.getNextEntry()) != null; ) {
                    count++;

                    String filename = ze.getName();
                    String extension = "";

                    int i = filename.lastIndexOf('.');
                    if (i > 0) {
                        extension = filename.substring(i + 1);
                    }

                    // Matching ignores case. A name with no dot, or one starting with a dot, has
                    // an empty extension and never matches.
                    if (fileType.equalsIgnoreCase(extension)) {

                    } else {
                        continue;
                    }

                    // If there is for sure no directory, use new File(target, filename) directly.
                    File file = new File(target, ze.getName());

                    // Skip entries whose path would leave the target directory
                    if (!file.getCanonicalPath().startsWith(target.getCanonicalPath() + File.separator)) {
                        continue;
                    }

                    File dir = ze.isDirectory() ? file : file.getParentFile();

                    // A parent directory that cannot be created is not skipped. The write below
                    // then throws, which ends the whole scan.
                    if (!dir.isDirectory() && !dir.mkdirs())
                        if (ze.isDirectory()) {
                            continue;
                        }

                    FileOutputStream fout = new FileOutputStream(file);
                    try {
                        while (true) {
                            int size = zis.read(data);
                            if (size == -1) break;
                            fout.write(data, 0, size);
                        }
                    } finally {
                        fout.close();
                    }
                    String storagePath = Environment.getExternalStorageDirectory().toString();
                    // The rename source is built from external storage plus "/allbooks/", not from
                    // target. It only finds the written file when target is that folder.
                    final File from = new File(storagePath + "/allbooks/" + ze.getName());


                    final File to = new File(storagePath + "/allbooks/" + newName + "." + fileType);

                    // Any other existing file with the new name is removed first so the rename can
                    // take its place. Paths are compared ignoring case, as external storage does.
                    if (to.exists() && !to.getPath().equalsIgnoreCase(from.getPath()))
                        to.delete();

                    if (from.renameTo(to))
                        System.out.println("File renamed");
                    else
                        System.out.println("Sorry! the file can't be renamed");


                    // The zip is deleted after the first matching entry. Later matches are still
                    // read from the stream that is already open.
                    if (zip.exists()) {
                        zip.delete();
                    }


                    extracted = true;

                }
                Log.d("Loop", count + "");
            }
            Log.d("Loop", count + "");
        } catch (FileNotFoundException e) {
            failed = true;
            e.printStackTrace();
        } catch (IOException e) {
            failed = true;
            e.printStackTrace();
        } finally {
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return extracted;
    }


}
