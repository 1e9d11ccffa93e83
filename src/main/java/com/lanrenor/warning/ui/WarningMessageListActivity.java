/*
 * Lists the warnings for the source ids passed in the launch intent and tells the user how many of
 * the expected warnings have been cleared. initViews reads the extras, initData makes the first
 * request, and onNewIntent swaps in a new intent and requests again. The presenter answers through
 * showWarningList, which compares the returned count with param_all_count. Back, whether by key or
 * by navigation, calls AppActions.navigateToMain before the base class handles it.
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
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.WarningMessageListContract;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.WarningMessageListPresenter;
import com.lanrenor.warning.ui.adapter.WarningMessageListAdapter;

import java.util.List;

import library.base.BaseMvpActivity;

/**
 * Activity listing warnings by their source ids.
 */
@Route(path = "/module_warning/WarningMessageListActivity")
public class WarningMessageListActivity extends BaseMvpActivity<WarningMessageListContract.Presenter> implements WarningMessageListContract.View2,
        WarningMessageListAdapter.OnWarningClickListener {
    @BindView(2131493057)RecyclerView recyclerView;
    @BindView(WarningResources.id.error_rl) View error_rl;
    @BindView(WarningResources.id.error_tv) TextView error_tv;

    private WarningMessageListAdapter adapter;
    /**
     * The number of warnings the caller expected. It is 0 when the extra is absent, and the toast
     * then leaves out the count.
     */
    public int allCount =0;
    //来源id
    public String  sourceIds;
    //站code
    public String stationCode;

    @Override
    protected WarningMessageListContract.Presenter createPresenter() {
        return new WarningMessageListPresenter(this);
    }
    @Override
    protected int getContentLayoutId() {
        return WarningResources.layout.simple_list;
    }

    @Override
    protected int getTitleResId() {
        return WarningResources.string.warning_message;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that the getIntent calls below read the new extras, not the
        // ones the activity was started with.
        setIntent(intent);
        allCount =getIntent().getIntExtra("param_all_count",0);
        sourceIds =getIntent().getStringExtra("param_source_ids");
        presenter.loadWarningMessages(sourceIds);
    }
    @Override
    protected void initViews() {
        super.initViews();
        allCount =getIntent().getIntExtra("param_all_count",0);
        sourceIds =getIntent().getStringExtra("param_source_ids");
        stationCode =getIntent().getStringExtra("param_station_code");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        RecyclerView.ItemDecoration decoration;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        decoration =new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(decoration);
        adapter =new WarningMessageListAdapter(this);
        adapter.setOnWarningClickListener(this);
        recyclerView.setAdapter(adapter);
    }
    @Override
    protected void initData() {
        super.initData();
        presenter.loadWarningMessages(sourceIds);
    }
    @Override
    public void showWarningList(ResultBean<List<BeanForWarning>> bean) {
        // A non-null result with an empty list means every warning was cleared. The adapter is
        // then emptied, so no old rows stay shown.
        if(bean !=null &&bean.getData() !=null) {
            List<BeanForWarning> warningList =bean.getData();
            if(warningList ==null ||warningList.size() ==0) {
                adapter.setWarnings(warningList);
                if(allCount >0) {
                    showToast(String.format("已解除%d条告警",allCount));
                }else{
                    showToast("已解除告警");
                }
            }else if(warningList.size()<allCount) {
                showToast(String.format("已解除%d条告警",allCount-warningList.size()));
                adapter.setWarnings(warningList);
            }else{
                // When as many rows as expected, or more, come back, no toast is shown.
                adapter.setWarnings(warningList);
            }
            if (adapter.getItemCount() > 0) {
                // Sorting runs only on a non-empty list, after the rows are set.
                adapter.sortBy(3);
                error_rl.setVisibility(View.GONE);
            } else {
                error_rl.setVisibility(View.VISIBLE);
            }
        }else{
            // A null result or null data shows the error panel with the load-failure text, and the
            // adapter keeps its previous rows.
            error_rl.setVisibility(View.VISIBLE);
            error_tv.setText("加载失败");
        }
    }
    @Override
    public void onItemClick(final BeanForWarning item, int position) {
        if (item != null) {
            Intent intent = new Intent();
            intent.putExtra("warning_item", item);
            // Items already moved to work orders (isTransferWork 1) open the order detail. All
            // others open the detail screen, which offers the convert.
            if (item.isTransferWork != 1) {
                intent.putExtra("is_exchange_defect", false);
                intent.setClass(this, WarningDetailActivity.class);
            } else {
                intent.setClass(this,WarningOrderDetailActivity.class);
            }
            // Both screens are started with request code 10010.
            startActivityForResult(intent, 10010);
        }
    }

    @Override
    protected void navigateBack() {
        // Calls AppActions.navigateToMain with these arguments before the base class finishes the
        // back navigation.
        AppActions.navigateToMain(3,this,"0");
        super.navigateBack();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same route as navigateBack instead of only finishing the
        // activity.
        navigateBack();
    }
}
