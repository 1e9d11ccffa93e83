/*
 * Reads the inspection id and the list of abnormal devices from its intent and shows the devices
 * through AbnormalDeviceAdapter. On commit it joins the selected device ids into one
 * comma-separated string and hands that string to the presenter. The presenter reports back
 * through onTransitionResult, which closes the screen with RESULT_OK on success and leaves it open
 * on failure.
 */
package com.lanrenor.order.ui;

import android.view.View;
import android.widget.ListView;

import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.DeviceTransitionContract;
import com.lanrenor.order.net.response.ExecuteInspectionBean;
import com.lanrenor.order.presenter.DeviceTransitionPresenter;
import com.lanrenor.order.ui.adapter.AbnormalDeviceAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 异常转缺陷：勾选巡检中尚未转缺陷的异常设备，提交后转为缺陷
 */
public class DeviceTransitionActivity extends BaseMvpActivity<DeviceTransitionContract.Presenter>
        implements DeviceTransitionContract.View2 {

    private AbnormalDeviceAdapter adapter;
    private long inspectId;

    @Override
    protected IBasePresenter createPresenter() {
        return new DeviceTransitionPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_device_transition;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.transfer_defect;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // Falls back to 0 when the caller passed no inspectId.
        inspectId = getIntent().getLongExtra("inspectId", 0);
        List<ExecuteInspectionBean.AbnormalData> unusualList =
                (List<ExecuteInspectionBean.AbnormalData>) getIntent().getSerializableExtra("unusualList");
        // A missing list becomes an empty one, so the adapter never receives null.
        adapter = new AbnormalDeviceAdapter(this, unusualList != null ? unusualList : new ArrayList<ExecuteInspectionBean.AbnormalData>());
        ((ListView) findViewById(OrderResources.id.lv_unusual_device)).setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        findViewById(OrderResources.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Long> ids = adapter.getSelectedIds();
                // With no selection nothing is sent to the presenter.
                if (ids.isEmpty()) {
                    showToast("请选择异常设备");
                    return;
                }
                StringBuilder builder = new StringBuilder();
                for (Long id : ids) {
                    // A comma goes only before ids after the first, so ids 12, 7 and 30 become
                    // "12,7,30".
                    builder.append(builder.length() > 0 ? "," : "").append(id);
                }
                presenter.transferDevice(builder.toString(), inspectId);
            }
        });
    }

    @Override
    public void onTransitionResult(boolean success) {
        if (success) {
            showToast("已转为缺陷");
            // RESULT_OK tells the caller that the transfer took place before this screen closes.
            setResult(RESULT_OK);
            finish();
        } else {
            // The screen stays open with the same selection, so the user can commit again.
            showToast("转缺陷失败，请重试");
        }
    }
}
