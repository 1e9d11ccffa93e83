/*
 * An EditText that shows a tinted clear icon in its right-hand drawable slot while it holds text,
 * and empties the field when that icon is tapped. The constructors all lead into initAttributes,
 * which captures the icon, tints it and attaches the focus and text listeners.
 * setClearDrawableVisible puts the icon in or takes it out and records the state in
 * clearDrawableShown, which onTouchEvent reads. While an error is set, focus changes and taps
 * leave the icon slot alone, because the error indicator sits there.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanrenor.common.ResourceIds;

@SuppressLint("AppCompatCustomView")
public class ClearEditText extends EditText implements View.OnFocusChangeListener {

    /**
     * The icon taken from the layout's right-hand compound drawable; it is kept here because
     * hiding it removes it from the view.
     */
    private Drawable clearDrawable;
    /**
     * Tracks whether clearDrawable is currently in the right slot; a tap clears text only while
     * this is true.
     */
    private boolean   clearDrawableShown;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        // Passes the platform edit-text style attribute, so the default look matches a plain
        // EditText.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Index 2 of the left, top, right, bottom array. This must run before
        // setClearDrawableVisible(false) below, which would otherwise leave nothing to capture.
        clearDrawable = getCompoundDrawables()[2];

        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.Styleable.ClearableEditText,
                defStyleAttr, defStyleRes);

        // Falls back to black when the attribute is absent; the array is recycled right after this
        // single read.
        int color = styledAttributes.getColor(ResourceIds.Styleable.ClearableEditText_right_drawable_color,
                Color.BLACK);

        styledAttributes.recycle();

        DrawableCompat.setTint(clearDrawable, color);

        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //noinspection ConstantConditions
                setClearDrawableVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        // Starts hidden even if the layout preset some text, until the text changes or the field
        // gains focus.
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getError() == null && clearDrawableShown && event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();

            // The hit zone is the strip holding the drawable and its padding. With a width of 400,
            // right padding of 16 and total right padding of 72, x runs from 328 to 384. The event
            // still goes to super afterwards.
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
                clearText();
            }
        }

        return super.onTouchEvent(event);
    }

    private void clearText() {
        // Skips setText on a field that is already empty, so no needless text-change callbacks
        // fire.
        if (getText().length() > 0) {
            setText("");
        }
    }

    public void setClearDrawableVisible(boolean visible) {
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? clearDrawable : null,
                getCompoundDrawables()[3]);
        clearDrawableShown = visible;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Does nothing while an error is shown; gaining focus with empty text keeps the icon
        // hidden.
        if (getError() == null) {
            if (hasFocus) {
                if (getText().length() > 0) {
                    setClearDrawableVisible(true);
                }
            } else {
                setClearDrawableVisible(false);
            }
        }
    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // Puts the clear icon in place and sets the flag before the platform applies its error
        // indicator; a null error leaves the slot as it is.
        if (error != null) {
            setClearDrawableVisible(true);
        }

        super.setError(error, icon);
    }
}
