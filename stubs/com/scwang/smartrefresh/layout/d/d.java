/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * d = OnRefreshLoadmoreListener, the refresh listener (b = onRefresh) plus load-more.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

public interface d extends c {
    /** onLoadmore: the user pulled up at the end of the content. */
    void a(j refreshLayout);
}
