/*
 * Checks a list of runtime permissions and returns the ones the app does not yet hold, so only
 * those need to be requested.
 */
package com.zensato.app.core.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    @SuppressLint("InlinedApi")
    public static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA};

    public static List<String> hasPermissions(Context context, String[] permissions) {
        List<String> permissionsToRequest = new ArrayList<>();
        // Before Android M, permissions are granted at install time. In that case, and also when
        // context or permissions is null, the returned list is empty, meaning nothing to request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsToRequest.add(permission);
                }
            }
        }
        return permissionsToRequest;
    }
}
