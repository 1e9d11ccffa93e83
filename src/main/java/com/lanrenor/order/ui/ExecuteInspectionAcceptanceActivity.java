/*
 * Loads one inspection through ExecuteInspectionPresenter, using the id from the intent.
 * showInspection fills the header, the abnormal-device grid and the process list, and decides
 * which actions are visible. showInspection also stores the status, station type, device codes and
 * untransferred devices, which onClick later reads when it opens the history, track, standard or
 * transfer screens or asks for acceptance. The transfer screen is opened for a result, and the
 * inspection is reloaded whenever it returns. The presenter reports the acceptance outcome through
 * setLoading.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.ExecuteInspectionContract;
import com.lanrenor.order.net.response.ExecuteInspectionBean;
import com.lanrenor.order.presenter.ExecuteInspectionPresenter;
import com.lanrenor.order.ui.adapter.InspectProcessAdapter;
import com.lanrenor.order.ui.adapter.UnusualAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 巡检验收：待验收（inspectStatus 3）的巡检可由有验收权限的用户验收，已完成（4）的只读；
 * 异常设备可查看，未转缺陷的可在验收前转为缺陷
 */
@Route(path = "/module_order/ExecuteInspectionAcceptanceActivity")
public class ExecuteInspectionAcceptanceActivity extends BaseMvpActivity<ExecuteInspectionPresenter>
        implements ExecuteInspectionContract.View2 {

    /**
     * None of these view fields is assigned in this class. They must already be bound when
     * initViews runs, because it dereferences inspectProcess.
     */
    TextView tvInspectStationName;
    TextView tvStartEndTime;
    TextView tvInspectDevice;
    TextView inspect_history_tv;
    TextView inspect_track_tv;
    NoScrollGridView gridviewInspect;
    RecyclerView inspectProcess;
    ImageView ivAddUnusual;
    TextView rlStandXunjian;
    ImageView iv_title;
    ImageView ivSelectInspect;

    private long inspectId;
    private String inspectStatus;
    private String stationType;
    private String deviceTypeCodes;
    /**
     * Holds only the abnormal devices that have not yet been transferred. It is cleared and
     * refilled on every load and handed to DeviceTransitionActivity as its list.
     */
    private final ArrayList<ExecuteInspectionBean.AbnormalData> abnormalList = new ArrayList<>();

    @Override
    protected IBasePresenter createPresenter() {
        return new ExecuteInspectionPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_execute_inspection_arguement;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.accept_inspection;
    }

    @Override
    protected int getToolbarLayoutId() {
        return OrderResources.Layout.toolbar_execute_inspection_arguement;
    }

    @Override
    protected int getToolbarId() {
        return OrderResources.Id.toolbar;
    }

    @Override
    protected int getTitleId() {
        return OrderResources.Id.tv_title;
    }

    @Override
    protected void initViews() {
        inspectId = getIntent().getLongExtra("inspectId", 0);
        // Only a provisional value. showInspection replaces it with the status from the loaded
        // bean.
        inspectStatus = getIntent().getStringExtra("inspectStatus");
        inspectProcess.setLayoutManager(new LinearLayoutManager(this));
        inspectProcess.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // Also called from onActivityResult. Repeating it is harmless because showInspection
        // rebuilds its state from scratch.
        presenter.loadInspection(inspectId);
    }

    @Override
    public void showInspection(ExecuteInspectionBean bean) {
        if (bean == null) {
            return;
        }
        inspectStatus = bean.inspectStatus;
        stationType = bean.stationType;
        deviceTypeCodes = bean.deviceTypeCodes;
        // The accept icon needs both the waiting status and the acceptance right. A status of "4"
        // hides it whatever rights the user has.
        boolean waiting = "3".equals(inspectStatus);
        iv_title.setVisibility(waiting && UserPrefs.getInstance().hasRight("workExamine_inspection_check") ? View.VISIBLE : View.GONE);
        // The history and track links appear only when their counts are above zero.
        inspect_history_tv.setVisibility(bean.recordCount > 0 ? View.VISIBLE : View.GONE);
        inspect_track_tv.setVisibility(bean.trackCount > 0 ? View.VISIBLE : View.GONE);
        tvInspectStationName.setText(String.format("%s-%s", bean.stationName, bean.inspectName));
        tvInspectDevice.setText(bean.deviceTypeNames);
        tvStartEndTime.setText(String.format("%s - %s", DateUtils.getDateLabel(bean.createTime), DateUtils.getDateLabel(bean.deadLine)));
        // Null abnormal data is treated as an empty list, which hides the grid and the transfer
        // icon.
        List<ExecuteInspectionBean.AbnormalData> abnormalData = bean.abnormalData != null
                ? bean.abnormalData : new ArrayList<ExecuteInspectionBean.AbnormalData>();
        abnormalList.clear();
        for (ExecuteInspectionBean.AbnormalData data : abnormalData) {
            // Only entries whose isTransform is "0" are offered for transfer, while the grid still
            // shows every entry. For example, with 3 abnormal devices of which one is "0", the
            // grid shows 3 and the transfer list gets 1.
            if ("0".equals(data.isTransform)) {
                abnormalList.add(data);
            }
        }
        ivSelectInspect.setVisibility(waiting && abnormalList.size() > 0 ? View.VISIBLE : View.GONE);
        gridviewInspect.setVisibility(abnormalData.isEmpty() ? View.GONE : View.VISIBLE);
        gridviewInspect.setAdapter(new UnusualAdapter(this, abnormalData));
        inspectProcess.setAdapter(new InspectProcessAdapter(this, bean.processData, bean.inspectStatus));
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == OrderResources.Id.inspect_history_tv) {
            // The history screen reads inspectId with getStringExtra, so the id is passed as text
            // here, unlike the long passed to the transfer screen.
            startActivity(new Intent(this, InspectionHistoryActivity.class).putExtra("inspectId", String.valueOf(inspectId)));
        } else if (id == OrderResources.Id.inspect_track_tv) {
            startActivity(new Intent(this, InspectionTrackRecordActivity.class).putExtra("inspectId", String.valueOf(inspectId)));
        } else if (id == OrderResources.Id.tv_stand_xunjian) {
            startActivity(new Intent(this, InspectionStandardActivity.class)
                    .putExtra("stationType", stationType).putExtra("deviceTypeCodes", deviceTypeCodes));
        } else if (id == OrderResources.Id.iv_select_inspect) {
            Bundle bundle = new Bundle();
            // The list is sent as a Serializable extra. DeviceTransitionActivity reads it back
            // with getSerializableExtra under the same key.
            bundle.putSerializable("unusualList", abnormalList);
            bundle.putLong("inspectId", inspectId);
            // This request code must match the one checked in onActivityResult.
            startActivityForResult(new Intent(this, DeviceTransitionActivity.class).putExtras(bundle), 1003);
        } else if (id == OrderResources.Id.iv_title) {
            DialogUtils.showMessageDialog(this, "确认此巡检验收合格?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button starts the acceptance request, while every button
                    // closes the dialog.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        presenter.startInspection(inspectId);
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The inspection is reloaded whatever the result code, so even a cancelled transfer screen
        // refreshes this page.
        if (requestCode == 1003) {
            initData();
        }
    }

    /**
     * 验收结果：验收通过后关闭并告知列表刷新
     */
    @Override
    public void setLoading(boolean accepted) {
        // On success the screen closes with RESULT_OK. On failure it stays open so the user can
        // try again.
        if (accepted) {
            showToast("验收成功");
            setResult(RESULT_OK);
            finish();
        } else {
            showToast("验收失败，请重试");
        }
    }

    @Override
    public void showItems(List<String> data) {
    }

    @Override
    public void showSubmitResult(boolean result) {
    }

    @Override
    public void onFinish() {
    }
}
