/*
 * Turns a file into a URI that another app can write to or read: a FileProvider content URI on
 * Android 7 and later, and a plain file URI before that.
 */
package library.picture.util;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Content URIs for files the camera writes to. From Android 7 a file:// URI may not leave the
 * app, so the file is shared through the app's FileProvider ("<package>.fileprovider" unless an
 * authority is given).
 */
public class ImageUris {

    public static Uri getUri(Context context, File file) {
        return getUriForAuthority(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getUriForAuthority(Context context, String authority, File file) {
        // FileProvider needs a matching provider declared in the manifest; an authority or file
        // path it does not know makes getUriForFile fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }
}
