/*
 * EditText whose right-hand compound drawable toggles password visibility when tapped. The text
 * watcher shows the icon whenever text is present, and focus changes show or hide it, all through
 * setDrawableVisible. A tap inside the icon's area flips passwordVisible and rebuilds the input
 * type from the saved original. While an error is set, taps and focus changes leave the icon
 * alone.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lanrenor.common.ResourceIds;

/**
 * 可点击切换显示密码的EditText
 */
@SuppressLint("AppCompatCustomView")
public class PasswordEditText extends EditText implements View.OnFocusChangeListener {

    private Drawable defaultDrawable;
    private Drawable visibilityDrawable;
    private boolean drawableVisible;
    private boolean hasError;
    /**
     * Captured once at init; each toggle rebuilds from it, so hiding the password restores the
     * original type exactly.
     */
    private int originalInputType;
    private boolean passwordVisible = false;


    public PasswordEditText(Context context) {
        super(context);
        initView(context, null, 0, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Expects a right drawable set in the layout XML, since it is tinted here and its bounds
        // are reused.
        defaultDrawable = getCompoundDrawables()[2];

        Resources.Theme theme = context.getTheme();
        TypedArray array = theme.obtainStyledAttributes(attrs, ResourceIds.Styleable.ClearableEditText, defStyleAttr, defStyleRes);
        int defaultDrawableColor = array.getColor(ResourceIds.Styleable.ClearableEditText_right_drawable_color, Color.BLACK);
        array.recycle();

        DrawableCompat.setTint(defaultDrawable, defaultDrawableColor);

        visibilityDrawable = ResourcesCompat.getDrawable(context.getResources(), ResourceIds.Drawable.ic_visibility_on, theme);
        // setCompoundDrawables draws with a drawable's existing bounds, so the visibility icon
        // copies the default icon's bounds to match its size.
        visibilityDrawable.setBounds(defaultDrawable.getBounds());

        setOnFocusChangeListener(this);

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDrawableVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        originalInputType = getInputType();

        // The icon stays hidden until text is typed.
        setDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasError && drawableVisible && (event.getAction() == MotionEvent.ACTION_UP)) {
            float touchX = event.getX();
            // The hit area spans the right drawable and its padding up to the inner padding edge;
            // e.g. width 500, paddingRight 20 and totalPaddingRight 76 accept x from 424 to 480.
            if (touchX >= (getWidth() - getTotalPaddingRight()) && (touchX <= (getWidth() - getPaddingRight()))) {
                setPasswordVisible(!passwordVisible);
            }
        }
        return super.onTouchEvent(event);
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        // OR-ing VISIBLE_PASSWORD (0x90) onto a text password type (0x81) gives 0x91, a visible
        // password, because the password variation bits are a subset.
        int type = originalInputType;
        if (visible)
            type |= InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;

        setInputType(type);
    }

    public void setDrawableVisible(boolean visible) {
        // Only the right slot changes; the left, top and bottom drawables are re-read and kept.
        Drawable right = passwordVisible ? visibilityDrawable : defaultDrawable;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1],
                visible ? right : null,
                getCompoundDrawables()[3]);
        drawableVisible = visible;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasError) {
            if (hasFocus) {
                if (getText().length() > 0) {
                    setDrawableVisible(true);
                }
            } else {
                setDrawableVisible(false);
            }
        }

    }

    @Override
    public void setError(CharSequence error, Drawable icon) {
        // The toggle icon is removed before the error is shown, and passing a null error clears
        // hasError again.
        setDrawableVisible(false);
        super.setError(error, icon);
        hasError = error != null;
    }

}
