/*
 * Pages through the records of one inspection, PAGE_SIZE at a time. Pull-to-refresh and load-more
 * both go through load, which stores the page in requestedPage before asking the presenter.
 * showHistory uses that stored page to decide whether to replace or append, and only then advances
 * pageNum. initData triggers an automatic refresh, so the first page loads through the same path
 * as a pull. showEmpty only ends the loading indicators and updates the no-data view.
 */
package com.lanrenor.order.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.InspectionHistoryContract;
import com.lanrenor.order.net.response.BeanForInspectionHistory;
import com.lanrenor.order.presenter.InspectionHistoryPresenter;
import com.lanrenor.order.ui.adapter.InspectionHistoryAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 巡检记录：一次巡检的记录，每页10条，下拉刷新、上拉加载更多
 */
public class InspectionHistoryActivity extends BaseMvpActivity<InspectionHistoryContract.Presenter>
        implements InspectionHistoryContract.View2 {

    private static final int PAGE_SIZE = 10;

    /**
     * These view fields are not assigned here. They must already be bound before initViews uses
     * them.
     */
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    RelativeLayout rl_no_data_root;
    TextView tv_no_data_show;

    private final InspectionHistoryAdapter adapter = new InspectionHistoryAdapter();
    private final List<BeanForInspectionHistory.RecordData> records = new ArrayList<>();
    private String inspectId;
    /**
     * The last page actually shown. Load-more asks for pageNum + 1, so a request that never
     * completes does not skip a page.
     */
    private int pageNum;
    /**
     * 正在请求的页，刷新为1，加载更多为下一页
     */
    private int requestedPage;

    @Override
    protected IBasePresenter createPresenter() {
        return new InspectionHistoryPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_inspection_history;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.inspect_history;
    }

    @Override
    protected void initViews() {
        inspectId = getIntent().getStringExtra("inspectId");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(1);
            }

            @Override
            public void onLoadmore(RefreshLayout layout) {
                load(pageNum + 1);
            }
        });
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    private void load(int page) {
        // showHistory treats the next response as belonging to this page.
        requestedPage = page;
        presenter.loadHistory(inspectId, page);
    }

    @Override
    public void showHistory(ResultBean<BeanForInspectionHistory> result) {
        // A missing data object or record list counts as an empty page.
        List<BeanForInspectionHistory.RecordData> page = result.getData() == null ? null : result.getData().getRecordData();
        if (page == null) {
            page = new ArrayList<>();
        }
        // Page 1 replaces everything, while later pages append. For example, after two pages of 20
        // records, a refresh returning 10 leaves 10.
        if (requestedPage == 1) {
            records.clear();
        }
        records.addAll(page);
        // Advanced only when a response arrives, so the next load-more asks for the page after the
        // one just shown.
        pageNum = requestedPage;
        adapter.setData(records);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // 不足一页说明没有更多记录
        refreshLayout.setLoadmoreFinished(page.size() < PAGE_SIZE);
        // An empty later page keeps the earlier records, so the no-data view appears only when
        // nothing has loaded at all.
        showNoData(records.isEmpty());
    }

    @Override
    public void showEmpty() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // Records already shown stay visible. The no-data view shows only if nothing has loaded at
        // all.
        showNoData(records.isEmpty());
    }

    private void showNoData(boolean empty) {
        rl_no_data_root.setVisibility(empty ? View.VISIBLE : View.GONE);
        tv_no_data_show.setText(OrderResources.string.no_data);
    }
}
