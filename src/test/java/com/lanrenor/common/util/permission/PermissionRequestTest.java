/*
 * Drives PermissionRequest's builder against the launcher activity for camera and microphone. The
 * shadow application grants or denies them up front. Every callback result goes into results, so
 * the tests can count answers and read each one's request code, outcome and denied permissions.
 */
package com.lanrenor.common.util.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.lanrenor.AppTestSupport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {

    /**
     * Order matters: the asked permissions are compared as an array, and the grant results below
     * line up with it by index.
     */
    private static final String[] CAMERA_AND_MIC = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
    private FragmentActivity activity;
    /**
     * JUnit makes a new instance per test, so each test starts with an empty list.
     */
    private final List<PermissionResult> results = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Before
    public void startApp() throws Exception {
        activity = AppTestSupport.startLauncher();
    }

    /**
     * The code passed here must come back on the result the callback receives.
     */
    private void request(int code) {
        new PermissionRequest().with(activity).requestCode(code).callback(results::add).request(CAMERA_AND_MIC);
    }

    @Test
    public void grantedPermissionsAreAnsweredWithoutAsking() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA_AND_MIC);
        request(7);
        assertEquals(1, results.size());
        assertTrue(results.get(0).isGranted());
        assertEquals(7, results.get(0).getRequestCode());
        // When everything is already granted the answer comes at once and no system request is
        // made.
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void askedPermissionsAreAnsweredWithTheUsersChoice() {
        shadowOf(activity.getApplication()).denyPermissions(CAMERA_AND_MIC);
        request(9);
        // Nothing is answered until the user's choice arrives.
        assertTrue(results.isEmpty());
        // The system-level request code is taken from what was actually asked, not assumed to be
        // 9, yet the callback must still report 9.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(CAMERA_AND_MIC, asked.requestedPermissions);

        // the system's answer reaches the activity, which hands it to the request
        activity.onRequestPermissionsResult(asked.requestCode, CAMERA_AND_MIC,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(1, results.size());
        assertFalse(results.get(0).isGranted());
        assertEquals(9, results.get(0).getRequestCode());
        // One grant and one denial make the whole request not granted, and only the denied
        // microphone permission is listed.
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), results.get(0).getDeniedPermissions());
    }
}
