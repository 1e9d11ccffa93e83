/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * OnRefreshLoadmoreListener, the refresh listener plus load-more.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadmoreListener extends OnRefreshListener {
    /** The user pulled up at the end of the content. */
    void onLoadmore(RefreshLayout refreshLayout);
}
