/*
 * Base for popup windows whose subclasses supply view setup and listener wiring. setSizeAndContent
 * stores the size and content view, then runs applyConfig. applyConfig applies them to the popup
 * and calls initViews, initListeners and bindContent in that order, so subclass hooks can rely on
 * contentView already being set. showAtOffset drops the popup below an anchor view.
 */
package com.lanrenor.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    protected Context context;
    protected int width;
    protected int height;
    protected View contentView;

    public BasePopupWindow(Context ctx) {
        context = ctx;
    }

    public void setSizeAndContent(int width, int height, View view) {
        this.width = width;
        this.height = height;
        this.contentView = view;
        applyConfig();
    }

    protected void applyConfig() {
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        initListeners();
        bindContent(contentView);
    }

    public void showAtOffset(View parent, float offsetY) {
        showAsDropDown(parent, 0, dpToPx(offsetY));
        update();
    }

    /**
     * Converts dp to pixels with the display density and truncates toward zero; at density 2.0, an
     * offset of 10.5 dp gives 21 px.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    protected abstract void initViews();

    protected abstract void initListeners();

    /**
     * Optional hook that runs last in applyConfig and receives the same view that was set as
     * content.
     */
    protected void bindContent(View contentView) {
    }

}
