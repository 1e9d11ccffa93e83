/*
 * Stand-in for the SmartRefreshLayout pull-to-refresh library (1.x), which can't be had here:
 * OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    /** The user pulled down far enough, or the app started a refresh. */
    void onRefresh(RefreshLayout refreshLayout);
}
