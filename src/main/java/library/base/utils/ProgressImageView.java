/*
 * Image view whose drawable is a SpinnerDrawable, started and stopped from view callbacks.
 * Attaching to a window, becoming visible or gaining focus starts the spinner. Detaching, any
 * non-VISIBLE state or losing focus stops it. SpinnerDrawable checks isRunning before acting, so
 * repeated calls do not restart or re-cancel the animation.
 */
package library.base.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class ProgressImageView extends android.support.v7.widget.AppCompatImageView {
    private SpinnerDrawable spinner;

    public ProgressImageView(Context context) {
        super(context);
        initSpinner();
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSpinner();
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSpinner();
    }

    /**
     * Each constructor calls this right after super. The start and stop helpers dereference
     * spinner without a null check.
     */
    private void initSpinner() {
        spinner = new SpinnerDrawable();
        setImageDrawable(spinner);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSpinner();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSpinner();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // INVISIBLE and GONE both count as not visible and stop the animation.
        if (visibility == View.VISIBLE) {
            startSpinner();
        } else {
            stopSpinner();
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Losing focus stops the spinner even while the view stays visible, until a later callback
        // starts it again.
        if (gainFocus) {
            startSpinner();
        } else {
            stopSpinner();
        }
    }

    private void startSpinner() {
        spinner.start();
    }

    private void stopSpinner() {
        spinner.stop();
    }
}
