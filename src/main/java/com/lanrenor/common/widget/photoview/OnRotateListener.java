/*
 * Receives one rotation step, given as an angle in degrees and the midpoint between the two
 * fingers, as RotateGestureDetector reports it.
 */
package com.lanrenor.common.widget.photoview;

interface OnRotateListener {
    void onRotate(float rotation, float focusX, float focusY);
}
