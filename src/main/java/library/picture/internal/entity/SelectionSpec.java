/*
 * Holds one process-wide set of picker settings in a static instance. getCleanInstance replaces it
 * with defaults for a new selection, and getInstance returns whichever instance was created last.
 */
package library.picture.internal.entity;

import android.content.pm.ActivityInfo;

import java.util.List;
import java.util.Set;

import library.picture.MimeType;
import library.picture.engine.ImageEngine;
import library.picture.engine.impl.DefaultImageEngine;
import library.picture.filter.Filter;

/**
 * The settings of the current selection, written by SelectionBuilder and read by MatisseActivity.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypes;
    public boolean mediaTypeExclusive;
    /**
     * Below 0 lists the newest images first, otherwise the oldest first.
     */
    public int sortOrder;
    public int theme;
    /**
     * Marks each chosen image with its number in the selection instead of a tick.
     */
    public boolean countable;
    public int maxSelectable;
    public int maxImageSelectable;
    public int maxVideoSelectable;
    public List<Filter> filters;
    public boolean showOriginal;
    public int requestedOrientation;
    public ImageEngine imageEngine;

    /**
     * Created with defaults when the class loads, so getInstance never returns null even if no
     * selection was configured.
     */
    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
        reset();
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    /**
     * Holders of the previous instance keep reading the old settings; only later getInstance calls
     * see the new one.
     */
    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }

    private void reset() {
        mimeTypes = MimeType.ofImage();
        mediaTypeExclusive = true;
        sortOrder = -1;
        theme = 0;
        countable = false;
        // Defaults: one image, newest first, images of all five types, no filters, and Glide
        // thumbnails.
        maxSelectable = 1;
        maxImageSelectable = 0;
        maxVideoSelectable = 0;
        filters = null;
        showOriginal = false;
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        imageEngine = new DefaultImageEngine();
    }
}
