/*
 * Uses Glide to decode each picture as a bitmap, scaled and centre-cropped to a square of the
 * requested side.
 */
package library.picture.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import library.picture.engine.ImageEngine;

/**
 * Loads the pictures with Glide.
 */
public class DefaultImageEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // With resize 360 the view gets a 360 x 360 bitmap, and the longer side is cropped.
        Glide.with(context).load(uri).asBitmap().override(resize, resize).centerCrop().into(imageView);
    }
}
