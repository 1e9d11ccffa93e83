/*
 * A ViewPager whose finger paging can be switched off through setScanScroll. While it is off, the
 * pager neither intercepts nor consumes touches, so they reach the page content, and
 * setCurrentItem still changes pages from code. Both constructors turn paging on by default.
 */
package com.lanrenor.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {

    private boolean scrollEnabled;

    public CustomViewPager(Context context) {
        super(context);
        scrollEnabled = true;
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollEnabled = true;
    }

    public void setScanScroll(boolean value) {
        scrollEnabled = value;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollEnabled && super.onTouchEvent(event);
    }

    @Override
    public void setCurrentItem(int item, boolean isSmoothScroll) {
        super.setCurrentItem(item, isSmoothScroll);
    }


}
