/*
 * Snapshot of an image view's geometry: base, display, view and image rectangles, a pivot point,
 * zoom, rotation and scale type. The constructor copies each rectangle and the pivot into its own
 * objects through set, so later changes to the caller's instances do not alter the snapshot.
 */
package com.lanrenor.common.widget.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Contains different image states.
 */
public class ImageState {

    RectF baseRect = new RectF();
    RectF displayRect = new RectF();
    RectF viewRect = new RectF();
    RectF imageRect = new RectF();
    PointF pivot = new PointF();
    float zoom;
    float rotation;
    ImageView.ScaleType scaleType;

    public ImageState(RectF baseRect, RectF displayRect, RectF viewRect, RectF imageRect,
                      PointF pivot, float zoom, float rotation, ImageView.ScaleType scaleType) {
        this.baseRect.set(baseRect);
        this.displayRect.set(displayRect);
        this.viewRect.set(viewRect);
        this.zoom = zoom;
        this.scaleType = scaleType;
        this.rotation = rotation;
        this.imageRect.set(imageRect);
        this.pivot.set(pivot);
    }
}
