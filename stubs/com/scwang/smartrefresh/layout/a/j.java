/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * j = RefreshLayout, the layout as its listeners receive it. Only the member the app calls on
 * it is here.
 */
package com.scwang.smartrefresh.layout.a;

public interface j {
    /** setNoMoreData: true stops load-more until it is set false again. */
    j f(boolean noMoreData);
}
