/*
 * Shows a paged list of warnings, filtered through four popup menus and fetched through the
 * presenter, with each reply arriving back over EventBus. Each menu callback writes its choice
 * into the shared queryParams and starts a pull-to-refresh; the refresh listener resets to page 1
 * and calls loadPage, while load-more advances pageNum instead. Replies tagged with request id
 * 20010 land in onWarningListResult, which replaces the rows when isRefreshing is true and appends
 * them otherwise, then re-sorts by the chosen time order. Subscriptions exist only between onStart
 * and onStop, and every onResume reloads from page 1.
 */
package com.lanrenor.warning.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.warning.R2;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.WarningOrderContract;
import com.lanrenor.warning.net.event.PagedWarningList;
import com.lanrenor.warning.net.request.HistoryWarningListParams;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.WarningOrderPresenter;
import com.lanrenor.warning.ui.adapter.WarningListAdapter;
import com.lanrenor.warning.ui.selector.WarningLevelsMenuSelector;
import com.lanrenor.warning.ui.selector.WarningMoreMenuSelector;
import com.lanrenor.warning.ui.selector.WarningStationTypeMenuSelector;
import com.lanrenor.warning.ui.selector.WarningTimeOrderMenuSelector;
import com.lanrenor.warning.ui.selector.OnMenuConfirmListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the presenter's view and as the listener for both list item clicks and every filter
 * menu's confirm callback, so all four menus report back to the methods below.
 */
public class WarningOrderActivity extends BaseMvpActivity
        implements WarningOrderContract.View2, WarningListAdapter.OnItemClickListener, OnMenuConfirmListener {
    /**
     * A filter button's selected state means one of two things: its menu is open while that filter
     * is in single-select mode, or its filter holds several values while in multi-select mode;
     * onButtonClick keeps the two apart.
     */
    @BindView(R2.id.button_level_selector) TextView buttonLevelSelector;
    @BindView(R2.id.button_more) TextView buttonMore;
    @BindView(R2.id.text_warning_count) TextView textWarningCount;
    @BindView(R2.id.button_station_type_selector)TextView buttonStationTypeSelector;
    @BindView(R2.id.button_time_selector) TextView buttonTimeSelector;

    /**
     * Anchor view under which every filter menu is shown.
     */
    @BindView(R2.id.layout_menu) LinearLayout layoutMenu;

    @BindView(R2.id.refresh_layout) SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view) RecyclerView recyclerView;
    /**
     * Panel made visible whenever a load leaves the list with no rows.
     */
    @BindView(R2.id.error_rl) View errorRl;
    @BindView(R2.id.error_tv) TextView errorTv;

    /**
     * Created in initListeners; onWarningListResult either replaces its rows or appends to them.
     */
    private WarningListAdapter adapter;

    /**
     * Each menu is created on the first click of its button and reused on later clicks.
     */
    private WarningTimeOrderMenuSelector timeOrderMenu;
    private WarningLevelsMenuSelector levelsMenu;
    private WarningStationTypeMenuSelector stationTypeMenu;
    private WarningMoreMenuSelector moreMenu;

    /**
     * Filter and paging state sent with every request, created by whichever of loadPage or a menu
     * callback runs first; loadPage sets its page number and a page size of 50 before each
     * request.
     */
    private HistoryWarningListParams queryParams;
    /**
     * Single-select flags reported by the confirm callbacks; while one is false its button stays
     * highlighted as the sign of a multi-value filter, and clicks on other buttons no longer clear
     * that highlight.
     */
    private boolean levelSingleSelect = true;
    private boolean timeSingleSelect = true;
    private boolean stationTypeSingleSelect = true;
    private boolean moreSingleSelect = true;
    /**
     * Decides how the next list reply is applied: true replaces the adapter rows, false appends to
     * them. It is set just before each request.
     */
    private boolean isRefreshing = true;

    /**
     * Pages start at 1. Load-more bumps this before requesting, and onResume starts again at page
     * 1.
     */
    private int pageNum = 1;
    /**
     * Current time order; decides which sort type the adapter reapplies after every load.
     */
    private boolean timeOrderAscending = true;

    @Override
    protected int getContentLayoutId() {
        return WarningResources.layout.activity_warning_order;
    }

    @Override
    protected int getTitleResId() {
        return WarningResources.string.warning_order_title;
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Overriding createPresenter23 changes the presenter this screen uses.
        return createPresenter23();
    }

    @Override
    protected void initListeners() {
        setTitleText("已转工单告警");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());//设置动画
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(dividerItemDecoration);
        adapter = new WarningListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Both gestures end in loadPage and differ only in isRefreshing and pageNum, which
        // onWarningListResult reads to choose between replacing and appending.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            // load more
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Set before the request so the reply is appended; the pre-increment means that
                // after page 1 the request asks for page 2.
                isRefreshing = false;
                loadPage(++pageNum);
            }

            // refresh
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that a short final page may have set, so load-more
                // works again after the reload.
                refreshLayout.setNoMoreData(false);
                isRefreshing = true;
                pageNum = 1;
                loadPage(pageNum);
            }
        });
    }

    protected WarningOrderContract.Presenter createPresenter23() {
        return new WarningOrderPresenter(this);
    }

    /**
     * All four buttons follow one pattern: dismiss the other three menus, un-highlight the other
     * buttons whose filters are single-select, then toggle this button's menu. In single-select
     * mode the button's selected state drives the toggle; in multi-select mode the highlight stays
     * on and the menu's own visibility drives it.
     */
    @OnClick({ R2.id.button_level_selector, R2.id.button_time_selector, R2.id.button_station_type_selector, R2.id.button_more })
    public void onButtonClick(View v) {
        int id = v.getId();
        if (id == WarningResources.id.button_level_selector) {
            // Only one menu is left open at a time, since all of them are anchored to layoutMenu.
            if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
                timeOrderMenu.dismiss();
            }
            if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
                stationTypeMenu.dismiss();
            }
            if (moreMenu != null && moreMenu.isShowing()) {
                moreMenu.dismiss();
            }
            // Buttons in multi-select mode keep their highlight, because there it marks an active
            // multi-value filter rather than an open menu.
            if (moreSingleSelect) {
                buttonMore.setSelected(false);
            }
            if (timeSingleSelect) {
                buttonTimeSelector.setSelected(false);
            }
            if (stationTypeSingleSelect) {
                buttonStationTypeSelector.setSelected(false);
            }
            if (levelSingleSelect) {
                // A highlighted button here means its menu is open, so this click closes it.
                if (buttonLevelSelector.isSelected()) {
                    buttonLevelSelector.setSelected(false);
                    if (levelsMenu != null) {
                        if (levelsMenu.isShowing()) {
                            levelsMenu.dismiss();
                        }
                    }
                } else {
                    buttonLevelSelector.setSelected(true);
                    if (levelsMenu == null) {
                        // The last argument routes the menu's confirm callback back to this
                        // activity.
                        levelsMenu = new WarningLevelsMenuSelector(this, -1, -2, this);
                    }
                    levelsMenu.showAtOffset(layoutMenu, 0.0F);
                }
            } else {
                // Multi-select mode: the highlight is kept, so whether the menu is open is read
                // from the menu itself.
                if (levelsMenu != null && levelsMenu.isShowing()) {
                    levelsMenu.dismiss();
                } else {
                    if (levelsMenu == null) {
                        levelsMenu = new WarningLevelsMenuSelector(this, -1, -2, this);
                    }
                    levelsMenu.showAtOffset(layoutMenu, 0.0F);
                }
            }

        } else if (id == WarningResources.id.button_time_selector) {
            if (levelsMenu != null && levelsMenu.isShowing()) {
                levelsMenu.dismiss();
            }
            if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
                stationTypeMenu.dismiss();
            }
            if (moreMenu != null && moreMenu.isShowing()) {
                moreMenu.dismiss();
            }
            if (moreSingleSelect) {
                buttonMore.setSelected(false);
            }
            if (levelSingleSelect) {
                buttonLevelSelector.setSelected(false);
            }
            if (stationTypeSingleSelect) {
                buttonStationTypeSelector.setSelected(false);
            }
            if (timeSingleSelect) {
                if (buttonTimeSelector.isSelected()) {
                    buttonTimeSelector.setSelected(false);
                    if (timeOrderMenu != null) {
                        if (timeOrderMenu.isShowing()) {
                            timeOrderMenu.dismiss();
                        }
                    }
                } else {
                    buttonTimeSelector.setSelected(true);
                    if (timeOrderMenu == null) {
                        timeOrderMenu = new WarningTimeOrderMenuSelector(this, -1, -2, this);
                    }
                    timeOrderMenu.showAtOffset(layoutMenu, 0.0F);
                }
            } else {
                if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
                    timeOrderMenu.dismiss();
                } else {
                    if (timeOrderMenu == null) {
                        timeOrderMenu = new WarningTimeOrderMenuSelector(this, -1, -2, this);
                    }
                    timeOrderMenu.showAtOffset(layoutMenu, 0.0F);
                }
            }

        } else if (id == WarningResources.id.button_station_type_selector) {
            if (levelsMenu != null && levelsMenu.isShowing()) {
                levelsMenu.dismiss();
            }
            if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
                timeOrderMenu.dismiss();
            }
            if (moreMenu != null && moreMenu.isShowing()) {
                moreMenu.dismiss();
            }
            if (moreSingleSelect) {
                buttonMore.setSelected(false);
            }
            if (levelSingleSelect) {
                buttonLevelSelector.setSelected(false);
            }
            if (timeSingleSelect) {
                buttonTimeSelector.setSelected(false);
            }
            if (stationTypeSingleSelect) {
                if (buttonStationTypeSelector.isSelected()) {
                    buttonStationTypeSelector.setSelected(false);
                    if (stationTypeMenu != null) {
                        if (stationTypeMenu.isShowing()) {
                            stationTypeMenu.dismiss();
                        }
                    }
                } else {
                    buttonStationTypeSelector.setSelected(true);
                    if (stationTypeMenu == null) {
                        stationTypeMenu = new WarningStationTypeMenuSelector(this, -1, -2, this);
                    }
                    // Unlike the other three menus, this one drops down directly under layoutMenu
                    // through showAsDropDown.
                    stationTypeMenu.showAsDropDown(layoutMenu, 0, 0);
                }
            } else {
                if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
                    stationTypeMenu.dismiss();
                } else {
                    if (stationTypeMenu == null) {
                        stationTypeMenu = new WarningStationTypeMenuSelector(this, -1, -2, this);
                    }
                    stationTypeMenu.showAsDropDown(layoutMenu, 0, 0);
                }
            }

        } else if (id == WarningResources.id.button_more) {
            if (levelsMenu != null && levelsMenu.isShowing()) {
                levelsMenu.dismiss();
            }
            if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
                timeOrderMenu.dismiss();
            }
            if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
                stationTypeMenu.dismiss();
            }
            if (levelSingleSelect) {
                buttonLevelSelector.setSelected(false);
            }
            if (stationTypeSingleSelect) {
                buttonStationTypeSelector.setSelected(false);
            }
            if (timeSingleSelect) {
                buttonTimeSelector.setSelected(false);
            }
            if (moreSingleSelect) {
                if (buttonMore.isSelected()) {
                    buttonMore.setSelected(false);
                    if (moreMenu != null) {
                        if (moreMenu.isShowing()) {
                            moreMenu.dismiss();
                        }
                    }
                } else {
                    buttonMore.setSelected(true);
                    if (moreMenu == null) {
                        moreMenu = new WarningMoreMenuSelector(this, -1, -2, this);
                    }
                    moreMenu.showAtOffset(layoutMenu, 0.0F);
                }
            } else {
                if (moreMenu != null && moreMenu.isShowing()) {
                    moreMenu.dismiss();
                } else {
                    if (moreMenu == null) {
                        moreMenu = new WarningMoreMenuSelector(this, -1, -2, this);
                    }
                    moreMenu.showAtOffset(layoutMenu, 0.0F);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the first open menu it finds, checking levels, time, more and station type
        // in that order, and clears that button's highlight; it leaves the screen only when no
        // menu is open.
        if (levelsMenu != null && levelsMenu.isShowing()) {
            levelsMenu.dismiss();
            buttonLevelSelector.setSelected(false);
        } else if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
            timeOrderMenu.dismiss();
            buttonTimeSelector.setSelected(false);
        } else if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
            buttonMore.setSelected(false);
        } else if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
            stationTypeMenu.dismiss();
            buttonStationTypeSelector.setSelected(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, so replies posted after onStop are not delivered here and
        // never touch hidden views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also covers the first load, and it reloads from page 1 when the user returns from
        // the detail screen; the result replaces the list.
        isRefreshing = true;
        pageNum = 1;
        loadPage(pageNum);
    }

    @Override
    public void onLevelsSelected(List<String> warningLevel, boolean singleSelect) {
        if (levelsMenu != null && levelsMenu.isShowing()) {
            levelsMenu.dismiss();
        }
        if (levelSingleSelect) {
            buttonLevelSelector.setSelected(false);
        }
        if (warningLevel == null) {
            return;
        }
        if (warningLevel.size() == 0) {
            buttonLevelSelector.setText(WarningResources.string.text_warning_button_level);
        } else {
            levelSingleSelect = singleSelect;
            if (!levelSingleSelect) {
                buttonLevelSelector.setSelected(true);
            } else {
                buttonLevelSelector.setSelected(false);
            }
            // Exactly four levels show the plain label; any other count is appended, so two levels
            // give the label followed by (2).
            if (warningLevel.size() == 4) {
                buttonLevelSelector.setText(WarningResources.string.text_warning_button_level);
            } else {
                buttonLevelSelector.setText(String.format("%s(%d)", getString(WarningResources.string.text_warning_button_level), warningLevel.size()));
            }
            // The filter is stored before the refresh so the reload it triggers already uses it.
            if (queryParams == null) {
                queryParams = new HistoryWarningListParams(0, 50);
            }
            queryParams.warningLevel = warningLevel;
            // Scrolls to the top and starts a refresh; the refresh listener then reloads page 1
            // with the new filter.
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh(200, 0, 1f);
        }
    }

    @Override
    public void onTimeOrderChanged(Boolean timeAscending, boolean singleSelect) {
        if (timeOrderMenu != null && timeOrderMenu.isShowing()) {
            timeOrderMenu.dismiss();
        }
        if (timeSingleSelect) {
            buttonTimeSelector.setSelected(false);
        }
        if (timeAscending == null) {
            return;
        }
        timeOrderAscending = timeAscending;
        timeSingleSelect = singleSelect;
        if (!timeSingleSelect) {
            buttonTimeSelector.setSelected(true);
        } else {
            buttonTimeSelector.setSelected(false);
        }
        // Ascending maps to order command "1" and sort type 4, descending to "2" and sort type 3;
        // onWarningListResult reapplies the same sort type after each load.
        if (timeOrderAscending) {
            queryParams.orderCommand = "1";
            adapter.sortByType(4);
        } else {
            queryParams.orderCommand = "2";
            adapter.sortByType(3);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStationTypeSelected(String stationType, boolean singleSelect) {
        if (stationTypeMenu != null && stationTypeMenu.isShowing()) {
            stationTypeMenu.dismiss();
        }
        if (stationTypeSingleSelect) {
            buttonStationTypeSelector.setSelected(false);
        }
        if (stationType == null) {
            return;
        }
        stationTypeSingleSelect = singleSelect;
        if (!stationTypeSingleSelect) {
            buttonStationTypeSelector.setSelected(true);
        } else {
            buttonStationTypeSelector.setSelected(false);
        }
        if (queryParams == null) {
            queryParams = new HistoryWarningListParams(0, 50);
        }
        queryParams.stationType = stationType;
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(200, 0, 1f);
    }

    @Override
    public void onMoreFiltersSelected(List<String> stationCode, boolean singleSelectStations, List<String> deviceTypeCode, boolean singleSelectDeviceTypes, List<String> durationType, boolean singleSelectDurations) {
        if (moreMenu != null && moreMenu.isShowing()) {
            moreMenu.dismiss();
        }
        if (moreSingleSelect) {
            buttonMore.setSelected(false);
        }
        if (queryParams == null) {
            queryParams = new HistoryWarningListParams(0, 50);
        }
        if (stationCode == null) {
            return;
        } else {
            queryParams.stationCode = stationCode;
        }
        if (deviceTypeCode == null) {
            return;
        } else {
            queryParams.deviceTypeCode = deviceTypeCode;
        }
        if (durationType == null) {
            return;
        }
        // The button counts as single-select only when all three lists are; one multi-value list
        // keeps it highlighted.
        moreSingleSelect = singleSelectStations && singleSelectDeviceTypes && singleSelectDurations;
        if (!moreSingleSelect) {
            buttonMore.setSelected(true);
        } else {
            buttonMore.setSelected(false);
        }
        if (moreSingleSelect) {
            buttonMore.setText(getResources().getString(WarningResources.string.text_warning_button_more));
        } else {
            // The badge counts only the lists in multi-select mode: 3 stations in multi mode, a
            // single device type and 2 durations in multi mode give the label followed by (5).
            int stationSize = 0;
            if (!singleSelectStations) {
                stationSize = stationCode.size();
            }
            int deviceTypeSize = 0;
            if (!singleSelectDeviceTypes) {
                deviceTypeSize = deviceTypeCode.size();
            }
            int durationSize = 0;
            if (!singleSelectDurations) {
                durationSize = durationType.size();
            }
            buttonMore.setText(getString(WarningResources.string.text_warning_button_more) + "(" + (stationSize + deviceTypeSize + durationSize) + ")");
        }
        // Duration is stored last, just before the refresh that reloads page 1 with all three
        // filters.
        queryParams.durationType = durationType;
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh(200, 0, 1f);
    }

    /**
     * Sends one page request through the presenter, tagged with 20010 so the EventBus handlers can
     * recognise the reply; nothing is requested while the presenter is null.
     */
    private void loadPage(int pageNum) {
        if (presenter != null) {
            if (queryParams == null) {
                queryParams = new HistoryWarningListParams(0, 50);
            }
            queryParams.pageNum = pageNum;
            queryParams.pageSize = 50;
            if (pageNum == 0) {
                refreshLayout.setLoadmoreFinished(false);
            }
            ((WarningOrderContract.Presenter) presenter).loadHistoryWarnings(queryParams, 20010);
        }
    }

    @Subscribe
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }
        if (event.eventId == 20010) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            if (adapter.getItemCount() > 0) {
                errorRl.setVisibility(View.GONE);
            } else {
                errorRl.setVisibility(View.VISIBLE);
                errorTv.setText("加载失败");
            }
        }
    }

    @Subscribe
    public void onWarningListResult(PagedWarningList event) {
        if (event.eventId == 20010) {
            // A total of zero or less is shown as 0.
            if (event.total > 0) {
                // Guards against the view field being null, as it is after the bindings are
                // cleared.
                if (textWarningCount != null) {
                    textWarningCount.setText(getString(WarningResources.string.text_total) + event.total);
                }
            } else {
                if (textWarningCount != null) {
                    textWarningCount.setText(getString(WarningResources.string.text_total) + "0");
                }
            }

            // isRefreshing, set before the request, chooses between replacing the rows with this
            // page and appending it.
            if (isRefreshing) {
                if (event.warnings != null && event.warnings.size() > 0) {
                    adapter.setWarnings(event.warnings);
                    // A page shorter than 50 rows is taken as the last one: 37 rows turns
                    // load-more off, while exactly 50 keeps it on for another page.
                    if (event.warnings.size() < 50) {
                        refreshLayout.setLoadmoreFinished(true);
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    // An empty or missing page clears the list on refresh and ends load-more in
                    // both branches.
                    adapter.setWarnings(new ArrayList<BeanForWarning>());
                    refreshLayout.setLoadmoreFinished(true);
                }
            } else {
                if (event.warnings != null && event.warnings.size() > 0) {
                    adapter.addWarnings(event.warnings);
                    if (event.warnings.size() < 50) {
                        refreshLayout.setLoadmoreFinished(true);
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                } else {
                    adapter.addWarnings(new ArrayList<BeanForWarning>());
                    refreshLayout.setLoadmoreFinished(true);
                }
            }

            // The whole list, old and new rows together, is re-sorted by the current time order
            // after every load.
            if (adapter.getItemCount() > 0) {
                if (timeOrderAscending) {
                    adapter.sortByType(4);
                } else {
                    adapter.sortByType(3);
                }
                errorRl.setVisibility(View.GONE);
            } else {
                errorRl.setVisibility(View.VISIBLE);
            }
            // Stops both indicators, whichever gesture started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();

        }
    }

    @Override
    public void onItemClick(BeanForWarning warning, int position) {
        if (warning != null) {
            Intent intent = new Intent();
            intent.setClass(this, WarningOrderDetailActivity.class);
            intent.putExtra("warning_item", warning);
            startActivity(intent);
        }
    }
}
