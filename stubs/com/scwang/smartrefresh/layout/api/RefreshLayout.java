/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * RefreshLayout, the layout as its listeners receive it. Only the member the app calls on
 * it is here.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** true stops load-more until it is set false again. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
