/*
 * Checks runtime permissions and reports the answer to one callback. A builder collects the
 * activity, request code and callback. request then either answers at once from the current grant
 * state or adds a headless RequestFragment that asks the system and relays its answer. with and
 * callback must be set before request; a missing callback only means the answer is dropped.
 */
package com.lanrenor.common.util.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

/**
 * Asks for runtime permissions and hands the answer to the callback, once:
 * <pre>
 * new PermissionRequest().with(activity).requestCode(1).callback(cb).request(new String[]{...});
 * </pre>
 * When every permission is already granted the callback runs at once. Otherwise the system is
 * asked through a small fragment without a view added to the activity, which receives
 * onRequestPermissionsResult itself, so the activity does not have to forward it.
 */
public class PermissionRequest {

    /**
     * All requests use the same tag for their helper fragment.
     */
    private static final String FRAGMENT_TAG = "permission_request";

    private FragmentActivity activity;
    private int requestCode;
    private PermissionCallback callback;

    public PermissionRequest with(FragmentActivity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Must fit in 16 bits, as with any support-library permission request.
     */
    public PermissionRequest requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public PermissionRequest callback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void request(String[] permissions) {
        // Fills a result in the same shape the system would return, so callers handle both paths
        // alike.
        int[] grantResults = new int[permissions.length];
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            // Keeps checking after the first denial so every entry of grantResults is filled. An
            // empty array leaves allGranted true and answers at once, but
            // PermissionResult.isGranted then reports false because nothing was asked.
            allGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (allGranted) {
            deliver(callback, new PermissionResult(requestCode, permissions, grantResults));
            return;
        }
        // The callback is handed to the fragment through its field, not through arguments.
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        FragmentManager manager = activity.getSupportFragmentManager();
        // commitNow attaches the fragment synchronously. Fragment.requestPermissions throws when
        // the fragment is not yet attached to its activity, so a plain commit here would fail.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * A null callback is allowed and simply receives nothing.
     */
    private static void deliver(PermissionCallback callback, PermissionResult result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public interface PermissionCallback {
        /**
         * Called once per request, granted or not; see PermissionResult.isGranted().
         */
        void onResult(PermissionResult result);
    }

    /**
     * Receives the system's answer for one request, passes it on and removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set once by request before the fragment is added.
         */
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            // The fragment removes itself before delivering, so the callback may start another
            // request without meeting this one. When it is already detached, it only delivers.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            deliver(callback, new PermissionResult(requestCode, permissions, grantResults));
        }
    }
}
