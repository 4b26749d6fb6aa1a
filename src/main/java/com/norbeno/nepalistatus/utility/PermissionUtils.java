package com.norbeno.nepalistatus.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Arrays;

/**
 * Runtime permission helpers; requestCode is passed back to the activity's
 * onRequestPermissionsResult.
 */
public class PermissionUtils {
    public static String[] WRITE_STORAGE_PERMISSION = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Checks if the given permissions are required to be asked from the user.
     * If not, this method will return true.
     * If so, the method will invoke ActivityCompat.requestPermissions(permissions)
     * and defer it to Activity.onRequestPermissionsResult
     */
    public static boolean checkOrRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        boolean ask = false;
        // A null or empty permission array never triggers a request and counts as granted.
        if (permissions != null && permissions.length > 0) {
            ask = Arrays.stream(permissions).anyMatch(p -> ContextCompat.checkSelfPermission(activity, p) !=
                    PackageManager.PERMISSION_GRANTED);
        }
        if (ask) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
            return false;
        }
        return true;
    }

    /**
     * A null or empty result array, as after a cancelled request, is treated as not granted.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults != null && grantResults.length > 0) {
            for (int result : grantResults)
                if (result != PackageManager.PERMISSION_GRANTED) return false;
            return true;
        } else {
            return false;
        }
    }
}
