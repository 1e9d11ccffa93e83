/*
 * Rejects an image that is narrower, shorter or heavier than the limits given at construction, and
 * returns the message to show; it returns null to accept the image.
 */
package library.picture.filter;

import android.content.Context;

import library.picture.R;
import library.picture.internal.entity.Item;

/**
 * Size filter: an image must be at least minWidth x minHeight pixels and at most maxSize bytes.
 * A side the media store does not know (0) is not held against the image.
 */
public class PermissionHelper extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public PermissionHelper(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    public String filter(Context context, Item item) {
        // Example with a 300 x 300 limit: a 200 x 400 image fails on width, while a 0 x 0 one
        // passes this check.
        if ((item.width > 0 && item.width < minWidth) || (item.height > 0 && item.height < minHeight)) {
            return context.getString(R.string.picture_too_small, minWidth, minHeight);
        }
        if (item.size > maxSize) {
            // The limit is shown in whole megabytes: 5242880 bytes shows as 5.
            return context.getString(R.string.picture_too_large, maxSize / (1024 * 1024));
        }
        return null;
    }
}
