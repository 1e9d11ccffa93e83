/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here: a
 * plain FrameLayout around its content (the first child). A pull down at the top of the content,
 * or autoRefresh(...), starts a refresh: the refresh listener's onRefresh runs, posted on the main
 * thread, and the layout stays refreshing until finishRefresh(). A pull up at the end of the
 * content starts a load-more the same way (the listener's onLoadmore, finishLoadmore()), unless
 * there is no load-more listener, load-more is off (setEnableLoadmore(false)) or there is no more
 * data (setLoadmoreFinished(true) / setNoMoreData(true)).
 * Nothing is animated; a pull counts once it passes PULL_DP.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int PULL_DP = 60;
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadmoreListener loadmoreListener;
    private boolean loadmoreEnabled = true;
    private boolean noMoreData;
    private int state = IDLE;
    private float downY;
    private int pull;    // 1 down (refresh), -1 up (load more), 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** The listener receives both the refresh and the load-more. */
    public SmartRefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        loadmoreEnabled = enabled;
        return this;
    }

    /** true means there is no more data to load. */
    public SmartRefreshLayout setLoadmoreFinished(boolean finished) {
        noMoreData = finished;
        return this;
    }

    /** The same flag as setLoadmoreFinished(boolean). */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        return setLoadmoreFinished(noMoreData);
    }

    public SmartRefreshLayout finishRefresh() {
        if (state == REFRESHING) {
            // Goes idle at once, while the library first keeps the header shown for up to about a
            // second from when the refresh opened.
            state = IDLE;
        }
        return this;
    }

    public SmartRefreshLayout finishLoadmore() {
        if (state == LOADING) {
            state = IDLE;
        }
        return this;
    }

    /** Refreshes as if pulled, unless a refresh or load-more is running. */
    public boolean autoRefresh() {
        return autoRefresh(0, 0, 1f);
    }

    /** delayed and duration are in ms; the refresh starts after the delay. */
    public boolean autoRefresh(int delayed, int duration, float dragRate) {
        // duration and dragRate are ignored here, while the library uses them to animate the
        // header's pull.
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        }, delayed);
        return true;
    }

    private void startLoadmore() {
        // Starts only after a pull up, while the library by default also loads more on its own
        // once the content is scrolled to its end.
        state = LOADING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == LOADING && loadmoreListener != null) {
                    loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0 && state == IDLE) {
                    View content = getChildCount() > 0 ? getChildAt(0) : null;
                    boolean atTop = content == null || !content.canScrollVertically(-1);
                    boolean atEnd = content == null || !content.canScrollVertically(1);
                    if (dy > touchSlop && atTop) {
                        pull = 1;
                    } else if (dy < -touchSlop && atEnd && loadmoreListener != null
                            && loadmoreEnabled && !noMoreData) {
                        pull = -1;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                float needed = PULL_DP * getResources().getDisplayMetrics().density;
                if (pull == 1 && dy >= needed) {
                    autoRefresh(0, 0, 1f);
                } else if (pull == -1 && -dy >= needed) {
                    startLoadmore();
                }
                pull = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                break;
            default:
                break;
        }
    }
}
