package com.aldavik.bookpptdownloadpro;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.aldavik.bookpptdownloadpro.utils.StaticUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File helpers: opening a file in another app, and listing a folder for the storage scan.
 */
public class FileUtilsKt {

    /**
     * Opens the file in an app that views its type, through the app's FileProvider.
     */
    public static void openFile(Context context, File file) {
        String name = file.getName();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        // The authority must match the FileProvider declared for the app, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.authority), file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType != null ? mimeType : "*/*");
        // Without this flag the receiving app cannot read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // No app for the type is reported with a toast instead of crashing.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            StaticUtils.ShowToast(context, context.getString(R.string.no_activitiy_found));
        }
    }

    /**
     * The folder's entries that are not hidden. Below the storage root the parent folder comes first, as the way
     * back up, so the scan skips the first entry of every subfolder.
     */
    public static List<File> getFilesList(File dir) {
        List<File> files = new ArrayList<>();
        // The parent entry is left out at the storage root and for a folder with no parent.
        if (!dir.equals(Environment.getExternalStorageDirectory()) && dir.getParentFile() != null) {
            files.add(dir.getParentFile());
        }
        // listFiles returns null for a path that is not a readable folder, leaving at most the
        // parent entry.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (!child.isHidden()) files.add(child);
            }
        }
        return files;
    }
}
