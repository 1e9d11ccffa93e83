/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * c = OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.d;

import com.scwang.smartrefresh.layout.a.j;

public interface c {
    /** onRefresh: the user pulled down far enough, or the app started a refresh. */
    void b(j refreshLayout);
}
