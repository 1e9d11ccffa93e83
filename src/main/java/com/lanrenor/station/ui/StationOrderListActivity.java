/*
 * A presenter fetches the station's orders one page at a time, given stationCode and a page
 * number. It answers through showOrders or showOrdersEmpty. The page field records which page was
 * asked for last, and showOrders uses it to decide whether to replace the rows or add to them. The
 * screen listens on EventBus from initListeners until onDestroy, and a successful row action or
 * any returning order screen starts again from page 1.
 */
package com.lanrenor.station.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.contract.StationOrderListContact;
import com.lanrenor.station.net.response.WorkOrderListResponseBean;
import com.lanrenor.station.presenter.StationOrderListPresenter;
import com.lanrenor.station.ui.adapter.StationOrderListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电站处理中的工单（extra stationCode）：分页列表，下拉刷新，上拉加载下一页。行上操作的结果
 * （StatusEvent 18-22）和从工单页面返回后，列表从第一页重新加载。
 */
public class StationOrderListActivity extends BaseMvpActivity<StationOrderListContact.Presenter>
        implements StationOrderListContact.StationOrderListView {

    /**
     * This value is used only to detect the last page; it is never passed to the presenter.
     */
    private static final int PAGE_SIZE = 10;

    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private StationOrderListAdapter adapter;
    /**
     * This is 0 when the intent carries no stationCode extra.
     */
    private int stationCode;
    /**
     * This holds the page most recently requested, not the last page received; loadPage sets it
     * before the request goes out.
     */
    private int page = 1;

    @Override
    protected IBasePresenter createPresenter() {
        return new StationOrderListPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return StationResources.layout.activity_station_order_list;
    }

    @Override
    protected int getTitleResId() {
        return StationResources.string.station_order_list_title;
    }

    @Override
    protected void initViews() {
        stationCode = getIntent().getIntExtra("stationCode", 0);
        refreshLayout = findViewById(StationResources.id.refresh_layout);
        emptyView = findViewById(StationResources.id.tv_no_data_show);
        RecyclerView recyclerView = findViewById(StationResources.id.recycler_view);
        adapter = new StationOrderListAdapter(this);
        // The three rights are read once, when the views are built, and are passed in this order:
        // defect check, inspection check, defect review.
        adapter.setPermissions(UserPrefs.getInstance().hasRight("workExamine_defect_check"),
                UserPrefs.getInstance().hasRight("workExamine_inspection_check"),
                UserPrefs.getInstance().hasRight("workExamine_defect_review"));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // initListeners runs once, from BaseActivity.onCreate, so the screen registers once; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadPage(1);
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                // After page 2 has loaded, pulling up asks for page 3.
                loadPage(page + 1);
            }
        });
    }

    @Override
    protected void initData() {
        loadPage(1);
    }

    private void loadPage(int page) {
        // The page is stored before the request, so that showOrders knows which page the reply
        // belongs to.
        this.page = page;
        presenter.loadOrders(stationCode, page);
    }

    /**
     * The first page replaces the rows, a later one is added below them; a page shorter than
     * PAGE_SIZE is the last one.
     */
    @Override
    public void showOrders(List<WorkOrderListResponseBean> orders) {
        // Both finish calls are made because the same reply can answer either a pull-down or a
        // pull-up.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        if (page == 1) {
            adapter.clearOrders();
        }
        if (orders != null) {
            adapter.appendOrders(orders);
        }
        // A reply of 7 rows is under 10, so load-more is switched off. A reply of exactly 10 keeps
        // it on, and if the next page is then empty or null, it is switched off.
        refreshLayout.setLoadmoreFinished(orders == null || orders.size() < PAGE_SIZE);
        // Visibility follows the adapter's total row count, so an empty later page keeps the
        // earlier rows on screen and the empty view hidden.
        emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showOrdersEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        adapter.clearOrders();
        emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * The row actions answer with event ids 18 (distribute), 19 (close), 20 (reject), 21 (check)
     * and 22 (inspection accepted); data carries the server's message.
     */
    @Subscribe
    public void onStatusEvent(StatusEvent event) {
        // Event ids outside 18 to 22 are ignored by this screen.
        if (event.eventId < 18 || event.eventId > 22) {
            return;
        }
        if (event.data != null) {
            // The server's message is shown whether the action succeeded or failed.
            ToastUtils.showToast(event.data);
        }
        if (event.success) {
            loadPage(1);
        }
    }

    /**
     * Back from an order screen opened from a row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads on every result, whatever the requestCode or resultCode, including when
        // the order screen was cancelled.
        loadPage(1);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes before super.onDestroy, so no further events reach a screen that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
