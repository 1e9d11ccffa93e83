/*
 * Hosts three WorkOrderListFragment pages in one container and switches between them with the tab
 * texts. Each page is created the first time its tab is chosen, and from then on the other pages
 * are only hidden. Index 0, 1 and 2 of tabs, pages and filters all correspond to TAB_TYPES. Filter
 * popups report through FilterCallback, and the result always goes to the current tab's page. The
 * presenter supplies the summary, the unread count and the running-track flag. onRefreshRequested,
 * run from loadData and handed to each page as its listener, reloads the summary and tracks.
 */
package com.lanrenor.order.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.WorkOrderContact;
import com.lanrenor.order.net.response.WorkOrderSummaryResponseBean;
import com.lanrenor.order.presenter.WorkOderPresenter;
import com.lanrenor.order.widget.FilterCallback;
import com.lanrenor.order.widget.SelectForOrderListAllPopupWindow;
import com.lanrenor.order.widget.SelectForOrderListHistoryPopupWindow;
import com.lanrenor.order.widget.SelectForOrderListPopupWindow;

import library.base.BaseFragment;
import library.base.IBasePresenter;

/**
 * 工单页：待办、已办、全部三个工单列表（WorkOrderListFragment），每个列表有自己的筛选面板；
 * 顶部是工单数量摘要、未读数和进行中的巡检轨迹提示，底部是新建缺陷与新建巡检的入口。
 */
@Route(path = "/module_order/WorkOrderFragment")
public class WorkOrderFragment extends BaseFragment implements WorkOrderContact.View2, FilterCallback,
        WorkOrderListFragment.OnRefreshRequestListener, View.OnClickListener {
    /**
     * These are list types passed to pages and popups, not indexes. TAB_ALL is -1 as a type but
     * sits at index 2.
     */
    public static final int TAB_TODO = 0;
    public static final int TAB_HISTORY = 1;
    public static final int TAB_ALL = -1;

    /**
     * Maps a tab index to its list type. The order must match the tabs array built in initView.
     */
    private static final int[] TAB_TYPES = {TAB_TODO, TAB_HISTORY, TAB_ALL};

    /**
     * Every id here gets this fragment as its click listener, and onClick dispatches on the id.
     */
    private static final int[] CLICKABLE = {OrderResources.Id.tv_tab_today, OrderResources.Id.tv_tab_history,
            OrderResources.Id.tv_tab_all, OrderResources.Id.btn_order_filter, OrderResources.Id.btn_create_defect,
            OrderResources.Id.btn_make_inspection};

    private TextView tvOrderSummary;
    private TextView tvOrderUnread;
    private TextView tvTrackRunning;
    private TextView[] tabs;

    private final WorkOrderListFragment[] pages = new WorkOrderListFragment[TAB_TYPES.length];
    private final PopupWindow[] filters = new PopupWindow[TAB_TYPES.length];
    /**
     * An index into tabs, pages and filters, not a list type.
     */
    private int current = 0;

    @Override
    protected int getLayoutId() {
        return OrderResources.Layout.fragment_work_order;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return new WorkOderPresenter(this);
    }

    @Override
    protected void initView() {
        // getView must be non-null here because every lookup below goes through it.
        View root = getView();
        tvOrderSummary = root.findViewById(OrderResources.Id.tv_order_summary);
        tvOrderUnread = root.findViewById(OrderResources.Id.tv_order_unread);
        tvTrackRunning = root.findViewById(OrderResources.Id.tv_track_running);
        tabs = new TextView[]{root.findViewById(OrderResources.Id.tv_tab_today),
                root.findViewById(OrderResources.Id.tv_tab_history), root.findViewById(OrderResources.Id.tv_tab_all)};
        for (int id : CLICKABLE) {
            root.findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    protected void loadData() {
        ((WorkOrderContact.Presenter) presenter).watchUnreadCount();
        onRefreshRequested();
    }

    /**
     * 列表刷新时，摘要和进行中的轨迹一起刷新
     */
    @Override
    public void onRefreshRequested() {
        // When the presenter is null, nothing happens, so a page can call this early without
        // failing.
        if (presenter != null) {
            // Hidden before reloading. It becomes visible again only if the presenter calls
            // showTrackRunning.
            tvTrackRunning.setVisibility(View.GONE);
            ((WorkOrderContact.Presenter) presenter).loadOrderSummary();
            ((WorkOrderContact.Presenter) presenter).loadGoingTracks();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == OrderResources.Id.tv_tab_today) {
            selectTab(0);
        } else if (id == OrderResources.Id.tv_tab_history) {
            selectTab(1);
        } else if (id == OrderResources.Id.tv_tab_all) {
            selectTab(2);
        } else if (id == OrderResources.Id.btn_order_filter) {
            showFilter();
        } else if (id == OrderResources.Id.btn_create_defect) {
            startActivity(new Intent(getActivity(), CreateDefectActivity.class));
        } else if (id == OrderResources.Id.btn_make_inspection) {
            startActivity(new Intent(getActivity(), MakeInspectionActivity.class));
        }
    }

    private void selectTab(int index) {
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            // The tab at the chosen index is selected and turned green, and all others are grey.
            tabs[i].setSelected(i == index);
            tabs[i].setTextColor(getResources().getColor(i == index
                    ? OrderResources.Color.basic_text_green : OrderResources.Color.basic_text_gray));
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Every existing page is hidden first, and then the chosen one is added or shown in the
        // same transaction.
        for (Fragment page : pages) {
            if (page != null) {
                transaction.hide(page);
            }
        }
        if (pages[index] == null) {
            // Created lazily with its list type. For example, index 2 gets type -1.
            pages[index] = WorkOrderListFragment.newInstance(TAB_TYPES[index], this);
            transaction.add(OrderResources.Id.fl_order_list, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        // Unlike commit, this does not throw when called after the state has been saved, but the
        // change may then be lost if the fragment is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 每个列表的筛选面板只建一次，再次打开时保留上次的选择
     */
    private void showFilter() {
        // One popup per tab, created on first use and kept, so each tab's filter choices stay
        // separate.
        if (filters[current] == null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Switches on the list type of the current tab, not on its index.
            switch (TAB_TYPES[current]) {
                case TAB_TODO:
                    filters[current] = new SelectForOrderListPopupWindow(getActivity(), width, height, TAB_TODO, this);
                    break;
                case TAB_HISTORY:
                    filters[current] = new SelectForOrderListHistoryPopupWindow(getActivity(), width, height, TAB_HISTORY, this);
                    break;
                default:
                    filters[current] = new SelectForOrderListAllPopupWindow(getActivity(), width, height, TAB_ALL, this);
                    break;
            }
        }
        // Shown over the fragment's root view at its end edge, filling the screen as set by the
        // sizes above.
        filters[current].showAtLocation(getView(), Gravity.END, 0, 0);
    }

    /**
     * applyFilter takes the filters in the order the popups pass them.
     */
    @Override
    public void onFilterApplied(int listType, String stationTypes, String stationCodes, String usernames,
                                String orderTypes, String levels, String sources, String time, String statuses) {
        // The filter goes to the page of the current tab, and listType is passed along unchanged.
        // If that page does not exist yet, the filter is dropped.
        if (pages[current] != null) {
            pages[current].applyFilter(listType, stationTypes, stationCodes, usernames, orderTypes, levels, sources, time, statuses);
        }
    }

    @Override
    public void onFilterChanged(int listType, String stationTypes, String stationCodes, String usernames,
                                String orderTypes, String levels, String sources, String time, String statuses) {
        // A changed filter is applied exactly like an applied one.
        onFilterApplied(listType, stationTypes, stationCodes, usernames, orderTypes, levels, sources, time, statuses);
    }

    @Override
    public void onFilterCleared(int listType, String stationTypes, String stationCodes, String usernames,
                                String orderTypes, String levels, String sources, String time, String statuses) {
        // A cleared filter is applied the same way, with whatever values the popup passes.
        onFilterApplied(listType, stationTypes, stationCodes, usernames, orderTypes, levels, sources, time, statuses);
    }

    @Override
    public void dismiss() {
        // Only the current tab's popup is closed, and only while it is showing.
        if (filters[current] != null && filters[current].isShowing()) {
            filters[current].dismiss();
        }
    }

    @Override
    public void showSummary(WorkOrderSummaryResponseBean result) {
        // A null summary leaves the previous text in place.
        if (result == null) {
            return;
        }
        // The four numbers fill the labels in order: uncompleted, done today, done this week, done
        // this month.
        tvOrderSummary.setText(String.format("未完成 %d　今日完成 %d　本周完成 %d　本月完成 %d",
                result.uncompleteDayNum, result.completedDayNum, result.completedThisWeekNum,
                result.completedThisMonthNum));
    }

    @Override
    public void showUnreadCount(int count) {
        tvOrderUnread.setText(String.valueOf(count));
        // A count of zero hides the badge, though its text is still updated.
        tvOrderUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * WorkOderPresenter calls this when there are inspection tracks still running.
     */
    @Override
    public void showTrackRunning() {
        tvTrackRunning.setVisibility(View.VISIBLE);
    }
}
