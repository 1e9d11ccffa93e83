/*
 * Shows one station's warnings in a paged list of 50 per page, with pull-to-refresh and load-more.
 * The station code and type come from the launch intent and go into a shared WarningListParams;
 * loadPage fills in the page window and asks the presenter, tagging the request with 30010.
 * Results come back over EventBus, which is registered only between onStart and onStop, so a reply
 * that arrives after onStop is not seen. The isRefresh flag, set by whichever caller started the
 * load, tells onWarningListResult whether to replace the list or append to it. Tapping a warning
 * opens its detail screen.
 */
package com.lanrenor.warning.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.WarningListForSingleStationContract;
import com.lanrenor.warning.net.event.PagedWarningList;
import com.lanrenor.warning.net.request.WarningListParams;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.WarningListForSingleStationPresenter;
import com.lanrenor.warning.ui.adapter.WarningListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

import library.base.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity of single station's warning list
 */
@Route(path = "/module_warning/WarningListForSingleStationActivity")
public class WarningListForSingleStationActivity extends BaseMvpActivity<WarningListForSingleStationContract.Presenter> implements WarningListForSingleStationContract.View2,
        WarningListAdapter.OnItemClickListener{

    @BindView(2131493057)RecyclerView recyclerView;
    @BindView(2131493060) SmartRefreshLayout refreshLayout;
    @BindView(WarningResources.id.error_rl) View no_more_rl;
    @BindView(WarningResources.id.error_tv) TextView tv_no_data_show;
    private WarningListAdapter adapter;

    /**
     * True when the pending load is page 0, so its reply replaces the list; false for load-more,
     * whose reply is appended. Only one value is kept, so it reflects the latest request.
     */
    private boolean isRefresh = true;
    /**
     * Reused for every request; only startIndex and count change from page to page.
     */
    private WarningListParams params = new WarningListParams();
    @Override
    protected WarningListForSingleStationContract.Presenter createPresenter() {
        return new WarningListForSingleStationPresenter(this);
    }
    @Override
    protected int getContentLayoutId() {
        return WarningResources.layout.simple_refresh_list;
    }

    @Override
    protected int getTitleResId() {
        return WarningResources.string.warning_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // getStringExtra returns null for a missing extra, and that null is added to the code list
        // as it is.
        String stationCode =getIntent().getStringExtra("param_station_code");
        String stationType =getIntent().getStringExtra("param_station_type");
        // The list is created on first use; each call then appends one more code.
        if(params.stationCode ==null) {
            params.stationCode =new ArrayList<>();
        }
        params.stationCode.add(stationCode);
        params.stationType =stationType;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        RecyclerView.ItemDecoration decoration;
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        decoration =new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        adapter =new WarningListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // onLoadmore continues from the current item count. onRefresh starts again at index 0.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                isRefresh =false;
                // The item count is the next start index. With 100 rows shown, the request asks
                // for items 100 to 149.
                loadPage(adapter.getItemCount());
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh =true;
                loadPage(0);
            }
        });
    }
    /**
     * Does nothing until the presenter exists. The count is always 50, which matches the under-50
     * check that ends paging in onWarningListResult.
     */
    private void loadPage(int startIndex) {
        if(presenter!= null) {
            if(params ==null) {
                params =new WarningListParams(0,50);
            }
            params.startIndex =startIndex;
            params.count =50;

            // A fresh start from 0 turns load-more back on, since an earlier short page may have
            // turned it off.
            if(startIndex ==0) {
                refreshLayout.setLoadmoreFinished(false);
            }
            // 30010 is the id that both subscribers below match on to accept the reply.
            presenter.loadSingleStationWarnings(params,30010);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here, before onResume sends the first request, means a subscriber exists
        // before any reply can arrive.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the first page on every resume; the result replaces the list.
        isRefresh = true;
        loadPage(0);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @Subscribe
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }
        switch (event.eventId){
            case 30010:
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                if (adapter.getItemCount() > 0) {
                    no_more_rl.setVisibility(View.GONE);
                }else{
                    no_more_rl.setVisibility(View.VISIBLE);
                    tv_no_data_show.setText("加载失败");
                }
                return;
            default:
        }
    }

    @Subscribe
    public void onWarningListResult(PagedWarningList response) {
        // Replies for other requests on the shared bus are ignored.
        if (response.eventId != 30010) {
            return;
        }
        if (isRefresh) {
            if(response.warnings !=null && response.warnings.size()>0) {
                adapter.setWarnings(response.warnings);
                // A short page means there is nothing more to load. A refresh returning 37 items
                // turns load-more off, while exactly 50 keeps it on; the next call may then return
                // 0 and turn it off.
                if(response.warnings.size()<50) {
                    refreshLayout.setLoadmoreFinished(true);
                }else{
                    refreshLayout.setLoadmoreFinished(false);
                }
            }else{
                // An empty refresh clears the old rows instead of leaving them shown.
                adapter.setWarnings(new ArrayList<BeanForWarning>());
                refreshLayout.setLoadmoreFinished(true);
            }
        }else{
            if(response.warnings !=null && response.warnings.size()>0) {
                adapter.addWarnings(response.warnings);
                if(response.warnings.size()<50) {
                    refreshLayout.setLoadmoreFinished(true);
                }else{
                    refreshLayout.setLoadmoreFinished(false);
                }
            }else{
                adapter.addWarnings(new ArrayList<BeanForWarning>());
                refreshLayout.setLoadmoreFinished(true);
            }
        }
        // Both are finished because this handler does not track which gesture started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The no-data text is set only when the list is still empty after this page.
        if (adapter.getItemCount() > 0) {
            no_more_rl.setVisibility(View.GONE);
        }else{
            no_more_rl.setVisibility(View.VISIBLE);
            tv_no_data_show.setText(WarningResources.string.no_data);
        }
    }
    @Override
    public void onItemClick(BeanForWarning item, int position) {

        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(this, WarningDetailActivity.class);
            intent.putExtra("warning_item", item);
            // Status "3": already turned into a work order, so no convert is offered.
            if ("3".equals(item.warningStatus)) {
                intent.putExtra("is_exchange_defect", true);
            } else {
                intent.putExtra("is_exchange_defect", false);
            }
            // Uses request code 10010. Coming back from the detail screen triggers onResume, which
            // reloads the first page.
            startActivityForResult(intent, 10010);
        }
    }
}
