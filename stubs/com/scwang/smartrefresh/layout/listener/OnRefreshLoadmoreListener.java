/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * OnRefreshLoadmoreListener, the refresh listener (b = onRefresh) plus load-more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    /** onLoadmore: the user pulled up at the end of the content. */
    void a(RefreshLayout refreshLayout);
}
