/*
 * Screen that loads the inspection standard for a station type and device type codes read from the
 * launching intent, then shows the items in a list or an empty-state message. initData shows the
 * spinner and asks the presenter, which answers through showStandard or showEmpty; both hide the
 * spinner. Back presses go to the main screen and finish this one.
 */
package com.lanrenor.order.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenor.R;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.InspectionStandardContract;
import com.lanrenor.order.net.response.InspectionStandardItemNewBean;
import com.lanrenor.order.presenter.InspectionStandardPresenter;
import com.lanrenor.order.ui.adapter.InspectionStandardAdapter;

import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

public class InspectionStandardActivity extends BaseMvpActivity implements InspectionStandardContract.View2 {
    @BindView(OrderResources.id.eList)
    ListView eList;
    private InspectionStandardAdapter adapter;
    @BindView(2131493213)
    RelativeLayout rl_no_data_root;
    @BindView(2131493371)
    TextView tv_no_data_show;

    @Override
    protected IBasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Kept apart from createPresenter so a subclass can supply another presenter; initData casts
     * the stored presenter to the contract type, so whatever this returns must implement it.
     */
    protected InspectionStandardContract.Presenter buildPresenter() {
        return new InspectionStandardPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_inspection_standard;
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void initData() {
        super.initData();
        showLoading();
        // Either extra is null when the launching intent lacks it, and is passed to the presenter
        // unchanged.
        String stationType = getIntent().getStringExtra("stationType");
        String codes = getIntent().getStringExtra("deviceTypeCodes");
        ((InspectionStandardContract.Presenter) presenter).loadStandard(stationType, codes);
    }

    @Override
    public void showStandard(InspectionStandardItemNewBean standard) {
        hideLoading();
        List<InspectionStandardItemNewBean.StandardItemBean> data = standard.data;
        // A null or empty list falls through to the empty state. The adapter is built only on the
        // first non-empty result; later results only notify the existing adapter of a change.
        if (data != null && data.size() > 0) {
            eList.setVisibility(View.VISIBLE);
            rl_no_data_root.setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new InspectionStandardAdapter(this, data);
                eList.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            showNoData();
        }
    }

    private void showNoData() {
        eList.setVisibility(View.GONE);
        rl_no_data_root.setVisibility(View.VISIBLE);
        tv_no_data_show.setText(OrderResources.string.no_data);
    }

    @Override
    public void showEmpty() {
        hideLoading();
        showNoData();
    }

    @Override
    protected void navigateBack() {
        // Goes to the main screen with the arguments 3 and "1" before finishing, instead of only
        // popping this screen.
        AppActions.navigateToMain(3, InspectionStandardActivity.this, "1");
        finish();
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.stand_xunjian;
    }
}
