/*
 * Holds one media store row as the picker reads it: where to load the image from, the path
 * returned to the caller, and the values that filters check.
 */
package library.picture.internal.entity;

import android.net.Uri;

/**
 * One image of the device's media store.
 */
public class Item {
    /**
     * The content URI the thumbnail is loaded from.
     */
    public final Uri uri;
    public final String path;
    public final String mimeType;
    /** bytes */
    public final long size;
    /** pixels; 0 when the media store does not know them */
    public final int width;
    public final int height;

    public Item(Uri uri, String path, String mimeType, long size, int width, int height) {
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.width = width;
        this.height = height;
    }
}
