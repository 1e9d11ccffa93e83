/*
 * Drawable that paints twelve rounded bars in a ring and turns them in 30-degree steps driven by a
 * ValueAnimator. The animator's update listener snaps its value to a multiple of 30, stores it in
 * angle and calls invalidateSelf. draw then rotates the whole ring by that angle. start and stop
 * only toggle the animator, so a stopped spinner keeps drawing at the last angle set.
 */
package library.base.utils;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends Drawable implements Animatable {
    private Paint paint;
    private Path path;

    private ValueAnimator animator;
    private int angle = 0;

    public SpinnerDrawable() {
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFFFFFFF);

        setupAnimator();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int viewWidth = bounds.width();
        int viewHeight = bounds.height();
        int offsetX = viewWidth / 2;
        int offsetY = viewHeight / 2;

        canvas.save();
        canvas.rotate(angle, offsetX, offsetY);

        // With bounds 100 wide the radius is 5, so each bar spans x 70 to 100 at mid-height: a
        // rectangle from 75 to 95 capped by circles at both ends. max keeps the radius at least 1
        // for widths under 20.
        int circleRadius = Math.max(1, viewWidth / 20);
        for (int i = 0; i < 12; i++) {
            path.reset();
            path.addCircle(viewWidth - circleRadius, offsetY, circleRadius, Path.Direction.CW);
            path.addRect(viewWidth - circleRadius * 5, offsetY - circleRadius, viewWidth - circleRadius,
                    offsetY + circleRadius, Path.Direction.CW);
            path.addCircle(viewWidth - circleRadius * 5, offsetY, circleRadius, Path.Direction.CW);

            // Alpha grows with i, from 85 at i=0 to 255 at i=10, so bars brighten around the ring.
            // This overrides any value given through setAlpha.
            paint.setAlpha((i + 5) * 17);
            // Rotations accumulate inside the save/restore pair, so bar i is drawn (i+1)*30
            // degrees past angle.
            canvas.rotate(30F, offsetX, offsetY);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private void setupAnimator() {
        animator = ValueAnimator.ofInt(0 + 30, 360 * 10);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Integer division snaps the value to steps: 59 becomes 30 and 60 stays 60.
                // Running from 30 to 3600 linearly over 10 s gives about one turn per second in 12
                // jumps.
                angle = (value / 30) * 30;
                invalidateSelf();
            }
        });
        animator.setDuration(1000 * 10);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
