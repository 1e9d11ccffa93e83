package library.picture.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads the pictures the picker shows.
 */
public interface ImageEngine {

    /**
     * Loads a square thumbnail of resize x resize pixels into the view.
     */
    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
