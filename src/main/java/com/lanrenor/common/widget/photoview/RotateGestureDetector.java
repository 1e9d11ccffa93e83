/*
 * Turns multi-touch events into rotation steps. When a pointer goes down or up and exactly two
 * pointers are present, it records the slope of the line through pointers 0 and 1. On each move
 * with more than one pointer, it reports the change in that line's angle, together with the
 * pointers' midpoint, to the listener.
 */
package com.lanrenor.common.widget.photoview;

import android.view.MotionEvent;

public class RotateGestureDetector {

    private float lastSlope;
    private float slope;
    private float x0;
    private float y0;
    private float x1;
    private float y1;

    private OnRotateListener listener;

    public RotateGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action){
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    lastSlope = calculateSlope(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    slope = calculateSlope(event);
                    // atan maps slopes to angles between -90 and 90 degrees. For example, a last
                    // slope of 1 (45°) followed by a slope of -1 (-45°) gives -90, and a line
                    // turning past vertical jumps by about 180.
                    double angle = Math.toDegrees(Math.atan(slope))
                            - Math.toDegrees(Math.atan(lastSlope));
                    // Steps larger than 120 degrees are not reported, but lastSlope still updates,
                    // so the next step is measured from the new line.
                    if (Math.abs(angle) <= 120) {
                        listener.onRotate((float) angle, (x1 + x0) / 2, (y1 + y0) / 2);
                    }
                    lastSlope = slope;
                }
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
            default:
                break;

        }
    }

    private float calculateSlope(MotionEvent event) {
        x0 = event.getX(0);
        y0 = event.getY(0);
        x1 = event.getX(1);
        y1 = event.getY(1);
        // Equal x coordinates make this a division by zero, which gives an infinite slope (NaN if
        // both points coincide); atan of an infinite slope is ±90 degrees.
        return (y1 - y0) / (x1 - x0);
    }
}
