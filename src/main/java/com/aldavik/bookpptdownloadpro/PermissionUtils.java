/*
 * Checks and requests READ_EXTERNAL_STORAGE for a given activity; the user's answer comes back to
 * that activity's own onRequestPermissionsResult under request code 1.
 */
package com.aldavik.bookpptdownloadpro;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission the screens ask for before they read or hand on a file.
 */
public class PermissionUtils {
    /**
     * Request code that lets the activity's result callback tell this request from any other it
     * makes.
     */
    private static final int STORAGE_PERMISSION_REQUEST = 1;

    /**
     * Only reports the current grant state; it never shows a prompt.
     */
    public static boolean checkStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_REQUEST);
    }
}
