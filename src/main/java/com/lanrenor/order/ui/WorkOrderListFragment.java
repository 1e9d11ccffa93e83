/*
 * Shows one tab of work orders as a paged, pull-to-refresh list, with the tab chosen by the type
 * passed to newInstance. Each of the three tabs keeps its own filter strings, page number and
 * end-of-list flag, and the current orderType picks which set a request uses. Refresh, resume,
 * visibility changes and operation events all go through reloadData, which resets the page to 1
 * and asks the presenter for data; load-more increments the page first. The presenter answers
 * through showOrders, which replaces or appends rows in the adapter and switches between the list
 * and the empty view.
 */
package com.lanrenor.order.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.R2;
import com.lanrenor.order.contract.OrderListContract;
import com.lanrenor.order.net.response.WorkOrderListResponseBean;
import com.lanrenor.order.presenter.OrderListPresenter;
import com.lanrenor.order.ui.adapter.OrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import library.base.BaseFragment;
import library.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WorkOrderListFragment extends BaseFragment implements OrderListContract.View2 {
    @BindView(R2.id.refreshLayout_order)
    SmartRefreshLayout refreshLayout_order;//下拉刷新
    @BindView(R2.id.recycler_view_order)
    RecyclerView recycler_view_order;
    @BindView(R2.id.rl_no_data_root)
    RelativeLayout rl_no_data_root;//提示没有内容
    @BindView(R2.id.tv_no_data_show)
    TextView tv_no_data_show;

    private OrderListAdapter adapter;
    /**
     * Read from the "mType" argument in initData and compared against the WorkOrderFragment tab
     * constants; a value matching none of them makes load-more and reloadData send no request and
     * showOrders append no rows.
     */
    private int orderType;//显示我的工单的参数，取值为0、1、-1

    //几个权限字段
    private boolean defectCheckEnabled;
    /**
     * Like the flag above, these are read once from UserPrefs in initData and handed to the
     * adapter in initView, so a change of rights takes effect only when the fragment is built
     * again.
     */
    private boolean inspectionCheckEnabled;
    private boolean defectReviewEnabled;//审核权限

    //筛选选择结果
    public String todoFilterStationTypes = "-1";
    public String todoFilterStationCodes = "-1";
    public String todoFilterOrderTypes = "-1";
    public String todoFilterSources = "-1";
    public String todoFilterTime = "-1";
    public String todoFilterLevels = "-1";
    public String todoFilterStatuses = "-1";
    public String todoFilterUsernames = "-1";
    /**
     * The page last requested for this tab: onLoadmore pre-increments it and reloadData sets it
     * back to 1, and showOrders reads it to tell a first page from a later one.
     */
    public int todoPage = 1;
    public String historyFilterStationTypes = "-1";
    public String historyFilterStationCodes = "-1";
    public String historyFilterLevels = "-1";
    public String historyFilterSources = "-1";
    public String historyFilterTime = "-1";
    public String historyFilterOrderTypes = "-1";
    public String historyFilterStatuses = "-1";
    public String historyFilterUsernames = "-1";
    public int historyPage = 1;
    public String allFilterStationTypes = "-1";
    public String allFilterStationCodes = "-1";
    public String allFilterLevels = "-1";
    public String allFilterSources = "-1";
    public String allFilterTime = "-1";
    public String allFilterOrderTypes = "-1";
    public String allFilterStatuses = "-1";
    public String allFilterUsernames = "-1";
    public int allPage = 1;
    /**
     * Used both as the request size and as the threshold in showOrders, where a first page with
     * fewer rows, such as 7 of 10, marks that tab's list as ended.
     */
    public int pageSize = 10; //每页数量

    //分别记录三个页面是否需要加载下一页的标志，如果为true，则代表没有下一页数据了，就不用加载了
    private boolean todoListEnded;
    /**
     * With the flag above, set only from a non-empty short first page in showOrders and cleared in
     * reloadData; while set, any later page handed to showOrders is dropped without touching the
     * adapter.
     */
    private boolean historyListEnded;
    private boolean allListEnded;

    //为true时，刷新出数据后滚动到顶部
    private boolean needScrollToTop;

    /**
     * 刷新数据时的回调
     */
    public interface OnRefreshRequestListener {
        public void onRefreshRequested();
    }

    /**
     * Set only through newInstance and kept in this field rather than in the arguments bundle; it
     * may be null, which reloadData checks before calling it.
     */
    private OnRefreshRequestListener listener;

    /**
     * @param type 代表传进来数据的类型
     */
    public static WorkOrderListFragment newInstance(int type, OnRefreshRequestListener listener) {
        // The type goes into the arguments under "mType", which initData reads back into
        // orderType.
        WorkOrderListFragment fragment = new WorkOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("mType", type);
        fragment.setArguments(bundle);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    protected IBasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return OrderResources.Layout.fragment_order_list;
    }

    /**
     * Protected so a subclass can supply another presenter; every call site casts the stored
     * presenter to OrderListContract.Presenter, so a replacement must implement it.
     */
    protected OrderListContract.Presenter createPresenter() {
        return new OrderListPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needed for onResponseResult to receive StatusEvent posts; paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);

        defectCheckEnabled = UserPrefs.getInstance().hasRight("workExamine_defect_check");
        inspectionCheckEnabled = UserPrefs.getInstance().hasRight("workExamine_inspection_check");
        defectReviewEnabled = UserPrefs.getInstance().hasRight("workExamine_defect_review");

        Bundle arguments = getArguments();
        // Without arguments orderType keeps its default of 0.
        if (arguments != null) {
            orderType = arguments.getInt("mType");
        }
    }

    @Override
    protected void initView() {
        super.initView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycler_view_order.setLayoutManager(layoutManager);
        recycler_view_order.setItemAnimator(new DefaultItemAnimator());
        recycler_view_order.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 5 dp of space under every item, converted to pixels for the device density.
                outRect.bottom = DeviceUtils.dp2px(ResourceUtils.getContext(), 5);
            }
        });

        adapter = new OrderListAdapter(getActivity());
        // Relies on the permission flags having been read in initData before this runs.
        adapter.setOperationFlags(defectCheckEnabled, inspectionCheckEnabled, defectReviewEnabled);
        recycler_view_order.setAdapter(adapter);
        adapter.setPageType(orderType);//先设置类型，再添加数据
        adapter.clearOrders();//先清除列表数据


        refreshLayout_order.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(final RefreshLayout refreshLayout) {
                // The page is pre-incremented, so after the first page the request is for page 2
                // and the field already holds 2 when showOrders runs; the last argument is false
                // here and true for first-page loads.
                if (orderType == WorkOrderFragment.TAB_TODO) {
                    ((OrderListContract.Presenter) presenter).loadOrders(todoFilterStationTypes,
                            todoFilterStationCodes, todoFilterOrderTypes, todoFilterSources, todoFilterLevels,
                            todoFilterTime, todoFilterStatuses, todoFilterUsernames, orderType, ++todoPage, pageSize, false);
                } else if (orderType == WorkOrderFragment.TAB_HISTORY) {
                    ((OrderListContract.Presenter) presenter).loadOrders(historyFilterStationTypes,
                            historyFilterStationCodes, historyFilterOrderTypes, historyFilterSources, historyFilterLevels,
                            historyFilterTime, historyFilterStatuses, historyFilterUsernames, orderType, ++historyPage, pageSize, false);
                } else if (orderType == WorkOrderFragment.TAB_ALL) {
                    ((OrderListContract.Presenter) presenter).loadOrders(allFilterStationTypes,
                            allFilterStationCodes, allFilterOrderTypes, allFilterSources, allFilterLevels,
                            allFilterTime, allFilterStatuses, allFilterUsernames, orderType, ++allPage, pageSize, false);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadData();//刷新数据，并重置页码
            }
        });
    }

    /**
     * This first load always passes the to-do filter fields and page 1, whatever orderType is. It
     * does not reset todoPage.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        ((OrderListContract.Presenter) presenter).loadOrders(todoFilterStationTypes,
                todoFilterStationCodes, todoFilterOrderTypes, todoFilterSources, todoFilterLevels,
                todoFilterTime, todoFilterStatuses, todoFilterUsernames, orderType, 1, pageSize, true);
        // Starts a refresh from code, which calls onRefresh and so reloadData for the current tab.
        refreshLayout_order.autoRefresh();
    }

    /**
     * 应用上筛选结果，参数为传递过来的字符串
     */
    public void applyFilter(int type, String stationTypes, String stationCodes, String usernames, String orderTypes, String levels, String sources,
                            String time, String statuses) {
        // The branch is picked by orderType before it is reassigned to type, so the new filter
        // strings go into the group of the tab that was showing, and autoRefresh then reloads
        // using the new orderType.
        if (orderType == WorkOrderFragment.TAB_TODO) {
            todoFilterStationTypes = stationTypes;
            todoFilterStationCodes = stationCodes;
            todoFilterOrderTypes = orderTypes;
            todoFilterSources = sources;
            todoFilterLevels = levels;
            todoFilterTime = time;
            todoFilterStatuses = statuses;
            todoFilterUsernames = usernames;
            orderType = type;
            refreshLayout_order.autoRefresh();
        } else if (orderType == WorkOrderFragment.TAB_HISTORY) {
            historyFilterStationTypes = stationTypes;
            historyFilterStationCodes = stationCodes;
            historyFilterOrderTypes = orderTypes;
            historyFilterSources = sources;
            historyFilterLevels = levels;
            historyFilterTime = time;
            historyFilterStatuses = statuses;
            historyFilterUsernames = usernames;
            orderType = type;
            refreshLayout_order.autoRefresh();
        } else if (orderType == WorkOrderFragment.TAB_ALL) {
            allFilterStationTypes = stationTypes;
            allFilterStationCodes = stationCodes;
            allFilterOrderTypes = orderTypes;
            allFilterSources = sources;
            allFilterLevels = levels;
            allFilterTime = time;
            allFilterStatuses = statuses;
            allFilterUsernames = usernames;
            orderType = type;
            refreshLayout_order.autoRefresh();
        }
    }

    @Override
    public void showOrders(List<WorkOrderListResponseBean> orderBeans, boolean showByPage) {
        // The spinners are stopped first, so a result dropped below still ends the refresh or
        // load-more animation.
        finishRefreshing();
        // The adapter is created in initView; a result arriving before that is ignored.
        if (adapter == null) {
            return;
        }

        if (orderType == WorkOrderFragment.TAB_TODO) {
            // Only a non-empty short first page sets the flag: with pageSize 10, 7 rows set it,
            // while 0 or 10 rows leave it as reloadData cleared it.
            if (todoPage == 1) { //每次刷新都是从第一页开始的，所以以第一页来设置是否加载下一页
                if (orderBeans != null && orderBeans.size() > 0 && orderBeans.size() < pageSize) {
                    todoListEnded = true;  //当数量大于0且小于一页数量，标志为true,表示没有更多了，就不需要加载了
                }
            }
            // From page 2 on, a set flag drops the result before any clearing or appending.
            if (todoPage > 1) {
                if (todoListEnded) { //根据上一页的结果来决定是否加载下一页
                    return;
                }
            }
        } else if (orderType == WorkOrderFragment.TAB_HISTORY) {
            if (historyPage == 1) { //每次刷新都是从第一页开始的，所以以第一页来设置是否加载下一页
                if (orderBeans != null && orderBeans.size() > 0 && orderBeans.size() < pageSize) {
                    historyListEnded = true;  //当数量大于0且小于一页数量，标志为true,表示没有更多了，就不需要加载了
                }
            }
            if (historyPage > 1) {
                if (historyListEnded) { //根据上一页的结果来决定是否加载下一页
                    return;
                }
            }
        } else if (orderType == WorkOrderFragment.TAB_ALL) {
            if (allPage == 1) { //每次刷新都是从第一页开始的，所以以第一页来设置是否加载下一页
                if (orderBeans != null && orderBeans.size() > 0 && orderBeans.size() < pageSize) {
                    allListEnded = true;  //当数量大于0且小于一页数量，标志为true,表示没有更多了，就不需要加载了
                }
            }
            if (allPage > 1) {
                if (allListEnded) { //根据上一页的结果来决定是否加载下一页
                    return;
                }
            }
        }

        // A first-page result replaces the whole list, while a later page is appended to it.
        if (showByPage) { //如果是筛选或刷新第一页中致这个方法被调用时
            adapter.clearOrders();//清除所有的数据
        }

        if (orderBeans != null && orderBeans.size() > 0) {
            rl_no_data_root.setVisibility(View.GONE);
            refreshLayout_order.setVisibility(View.VISIBLE);
            // Each tab appends through its own adapter method.
            if (orderType == WorkOrderFragment.TAB_TODO) {
                adapter.appendInspectOrders(orderBeans);//追加数据
            } else if (orderType == WorkOrderFragment.TAB_HISTORY) {
                adapter.appendDefectOrders(orderBeans);
            } else if (orderType == WorkOrderFragment.TAB_ALL) {
                adapter.appendFinishedOrders(orderBeans);
            }

            // Scrolls to the top only for a first-page result and only once per setting of
            // needScrollToTop.
            if (showByPage && needScrollToTop) {
                needScrollToTop = false;
                recycler_view_order.scrollToPosition(0);
            }
        } else {
            // An empty or null next page turns load-more off until reloadData turns it back on.
            if (!showByPage) {
                refreshLayout_order.setLoadmoreFinished(true);
                return;
            }

            // An empty first page swaps the list for the no-data view, while a null one leaves the
            // cleared list visible.
            if (orderBeans != null) {
                refreshLayout_order.setVisibility(View.GONE);
                rl_no_data_root.setVisibility(View.VISIBLE);
                tv_no_data_show.setText(ResourceUtils.getString(OrderResources.StringRes2.no_data));
            }
        }
    }

    @Override
    public void showLoading4() {
        // Only ends the refresh and load-more animations; nothing else is shown here.
        finishRefreshing();
    }

    private void finishRefreshing() {
        refreshLayout_order.finishRefresh();
        refreshLayout_order.finishLoadmore();
    }

    @Subscribe
    public void onResponseResult(StatusEvent event) {
        // A null event returns without reloading; any other event, whether its id is handled or
        // not, ends in reloadData.
        if (event == null) {
            return;
        }
        // Stays null for ids the switch does not handle, so no toast is shown for them.
        String msg = null;
        //根据操作结果给出提示，之后刷新列表
        switch (event.eventId) {
            case 10500:
                if (event.success) {
                    msg = "删除成功";
                } else {
                    // A failure whose message equals "70001" gets the longer text saying the state
                    // has changed; any other failure, including a null message, gets the short
                    // failure text.
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "删除失败，当前消缺状态已改变！";
                    } else {
                        msg = "删除失败";
                    }
                }
                break;
            case 105088:
                if (event.success) {
                    msg = "验收成功";
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "验收失败，当前消缺状态已改变！";
                    } else {
                        msg = "验收失败";
                    }
                }
                break;
            case 10502:
                if (event.success) {
                    msg = "下发成功";
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "下发失败，当前消缺状态已改变！";
                    } else {
                        msg = "下发失败";
                    }
                }
                break;
            case 10503:
                if (event.success) {
                    msg = "关闭成功";
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "关闭失败，当前消缺状态已改变！";
                    } else {
                        msg = "关闭失败";
                    }
                }
                break;
            case 10504:
                if (event.success) {
                    msg = "驳回成功";
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "驳回失败，当前消缺状态已改变！";
                    } else {
                        msg = "驳回失败";
                    }
                }
                break;
            case 10505:
                if (event.success) {
                    msg = "审核成功";
                } else {
                    if (event.message != null && event.message.equals("70001")) {
                        msg = "审核失败，当前消缺状态已改变！";
                    } else {
                        msg = "审核失败";
                    }
                }
                break;
            default:
                break;
        }

        if (msg != null) {
            showToast(msg);
        }
        reloadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the current tab from its first page every time the fragment resumes.
        reloadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on both hide and show, so hiding the fragment also issues a request.
        reloadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 从第一页重新加载当前类型的数据
     */
    private void reloadData() {
        // Does nothing while presenter is null, and the listener is not notified either.
        if (presenter != null) {
            if (listener != null) {//通知监听者正在刷新
                listener.onRefreshRequested();
            }
            // Re-enables the load-more that an empty next page switched off.
            refreshLayout_order.setLoadmoreFinished(false);
            if (orderType == WorkOrderFragment.TAB_TODO) {
                todoPage = 1;
                ((OrderListContract.Presenter) presenter).loadOrders(todoFilterStationTypes, todoFilterStationCodes
                        , todoFilterOrderTypes, todoFilterSources, todoFilterLevels, todoFilterTime, todoFilterStatuses, todoFilterUsernames
                        , orderType, todoPage, pageSize, true);
                // Cleared together with the page reset so the next first page decides again
                // whether more pages exist.
                todoListEnded = false;//重置没有更多数据的标志
            } else if (orderType == WorkOrderFragment.TAB_HISTORY) {
                historyPage = 1;
                ((OrderListContract.Presenter) presenter).loadOrders(historyFilterStationTypes, historyFilterStationCodes
                        , historyFilterOrderTypes, historyFilterSources, historyFilterLevels, historyFilterTime, historyFilterStatuses, historyFilterUsernames
                        , orderType, historyPage, pageSize, true);
                historyListEnded = false;//重置没有更多数据的标志
            } else if (orderType == WorkOrderFragment.TAB_ALL) {
                allPage = 1;
                ((OrderListContract.Presenter) presenter).loadOrders(allFilterStationTypes, allFilterStationCodes
                        , allFilterOrderTypes, allFilterSources, allFilterLevels, allFilterTime, allFilterStatuses, allFilterUsernames
                        , orderType, allPage, pageSize, true);
                allListEnded = false;//重置没有更多数据的标志
            }
        }

    }
}
