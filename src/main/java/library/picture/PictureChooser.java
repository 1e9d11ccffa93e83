/*
 * Offers a two-item dialog to take a photo with the camera or to pick images from the gallery,
 * checking runtime permissions before launching either. A missing permission is reported through
 * ChooserCallback.onPermissionDenied, and nothing is launched. Dismissing the dialog reports
 * onCancel. Camera results come back to the activity under request code 8886, and gallery results
 * under 8887.
 */
package library.picture;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.io.File;

import library.picture.engine.impl.DefaultImageEngine;
import library.picture.filter.PermissionHelper;
import library.picture.util.ImageUris;

public class PictureChooser {

    private static boolean hasNoPermission(@NonNull Activity activity, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Passes a null authority, so captureImage builds the output URI with ImageUris.getUri.
     */
    public static void show(final Activity activity, final int maxSelectable, final ChooserCallback callback) {
        show(activity, null, maxSelectable, callback);
    }

    public static void show(final Activity activity, final String authority, final int maxSelectable,
                            final ChooserCallback callback) {
        new AlertDialog.Builder(activity)
                .setItems(R.array.choose_img_array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Storage read access is checked for both items on API levels above
                        // JELLY_BEAN. Only the camera item also needs write and camera permission,
                        // checked in that order, so the first missing one is the one reported.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && hasNoPermission(activity,
                                Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            callback.onPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE);
                            return;
                        }
                        if (which == 0) {
                            if (hasNoPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                callback.onPermissionDenied(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                return;
                            }
                            if (hasNoPermission(activity, Manifest.permission.CAMERA)) {
                                callback.onPermissionDenied(Manifest.permission.CAMERA);
                                return;
                            }
                            // The callback gets the target path right after the camera is
                            // launched, before any result for 8886 arrives. It gets null when no
                            // external files directory exists, and then no camera is started.
                            callback.onImageCaptured(captureImage(activity, authority));
                        } else if (which == 1) {
                            // A maxSelectable below one makes setMaxSelectable throw
                            // IllegalArgumentException inside this click handler.
                            pickImages(activity, maxSelectable);
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    private static String captureImage(Activity activity, String authority) {
        File tmpFile = null;
        File dir = activity.getExternalFilesDir("image");
        String path = null;
        if (dir != null) {
            // The file is named after the current time in milliseconds and placed in the app's
            // external image subfolder.
            String name = String.valueOf(System.currentTimeMillis()).replaceAll("/", "") + ".jpg";
            path = dir.getPath() + File.separator + name;
        }
        if (path != null) {
            tmpFile = new File(path);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // These grant flags let the camera app read and write the content URI handed over in
            // EXTRA_OUTPUT.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    authority == null || authority.equals("") ? ImageUris.getUri(activity, tmpFile)
                            : ImageUris.getUriForAuthority(activity, authority, tmpFile));
            activity.startActivityForResult(intent, 8886);
        }
        return path;
    }

    private static void pickImages(Activity activity, int maxSelectable) {
        PictureSelector.from(activity).
                choose(MimeType.ofImage()).
                setTheme(R.style.Matisse).
                setCountable(false).
                addFilter(new PermissionHelper(320, 320, 5 * 1024 * 1024)).   // 配置PermissionHelper，最小尺寸320 最大5M
                setMaxSelectable(maxSelectable).
                setShowOriginal(true).
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).
                setImageEngine(new DefaultImageEngine()).
                start(8887);
    }

    /**
     * Receives the outcome of show: cancellation, the name of the first missing permission, or the
     * path prepared for a camera capture.
     */
    public interface ChooserCallback {
        public void onCancel();

        public void onPermissionDenied(@NonNull String permission);

        public void onImageCaptured(String path);

    }
}
