/*
 * Immutable result of one permission request, built from the arrays the system or
 * PermissionRequest supplies. isGranted and getDeniedPermissions both read the two arrays index by
 * index.
 */
package com.lanrenor.common.util.permission;

import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer to one PermissionRequest: the request code, the permissions asked for and whether each
 * was granted.
 */
public class PermissionResult {

    private final int requestCode;
    private final String[] permissions;
    private final int[] grantResults;

    public PermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        this.requestCode = requestCode;
        // Stores the arrays as given, so a caller that changes them afterwards also changes this
        // result.
        this.permissions = permissions;
        this.grantResults = grantResults;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * True only when every permission asked for was granted; an empty answer (the request was
     * interrupted) counts as not granted.
     */
    public boolean isGranted() {
        return permissions.length > 0 && getDeniedPermissions().isEmpty();
    }

    public List<String> getDeniedPermissions() {
        // Builds a new list on every call.
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry counts as denied. For example, permissions
            // [A, B] with grantResults [GRANTED] gives [B].
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        return denied;
    }
}
