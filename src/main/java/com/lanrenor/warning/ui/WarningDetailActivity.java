/*
 * Shows one warning passed as the "warning_item" extra: its level icon, station and device name
 * with a station type icon, time and description. The action icon opens ExchangeToDefectActivity
 * with the same warning, and a NotifyEvent from that screen closes this one. The
 * "is_exchange_defect" extra and StatusEvent replies tagged 10200 decide whether the status text
 * or the action icon is shown. EventBus registration lasts from initViews to onDestroy.
 */
package com.lanrenor.warning.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.event.NotifyEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.WarningDetailContract;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.WarningDetailPresenter;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 告警详情
 */
public class WarningDetailActivity extends BaseMvpActivity implements WarningDetailContract.View2 {

    @BindView(WarningResources.id.menu_do)
    ImageView menuDo;
    @BindView(WarningResources.id.icon_defect_level)
    ImageView iconDefectLevel;
    @BindView(2131493121)
    TextView textDefectName;
    @BindView(2131493122)
    TextView textDefectTime;
    @BindView(2131493120)
    TextView textDefectDescription;
    @BindView(2131493149)
    TextView textWarningStatus;

    private BeanForWarning warning;
    /**
     * Read from the "is_exchange_defect" extra with false as default; when true, the action icon
     * stays hidden both in initData and on a "1" reply.
     */
    private boolean isExchangeDefect = false;

    @Override
    protected IBasePresenter createPresenter() {
        return createContractPresenter();
    }

    protected WarningDetailContract.Presenter createContractPresenter() {
        return new WarningDetailPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return WarningResources.layout.activity_warning_detail;
    }

    @Override
    protected int getToolbarLayoutId() {
        return WarningResources.layout.toolbar_warning_detail;
    }

    @Override
    protected int getToolbarId() {
        return WarningResources.id.toolbar;
    }

    @Override
    protected int getTitleId() {
        return WarningResources.id.title_tv;
    }

    @Override
    protected int getTitleResId(){return WarningResources.string.text_warning_detail;}

    @Override
    protected void initViews() {
        // Registering here rather than in onStart means events still arrive while this screen is
        // stopped behind ExchangeToDefectActivity; that is how the NotifyEvent sent after a submit
        // reaches onFinish.
        EventBus.getDefault().register(this);

        warning = getIntent().getParcelableExtra("warning_item");
        isExchangeDefect = getIntent().getBooleanExtra("is_exchange_defect", false);

    }

    @Override
    protected void initData() {

        // Without a warning, the views keep their layout defaults.
        if (warning == null){
            return;
        }

        // 告警等级图标
        switch (warning.warningLevel){
            // Levels 1 to 4 each pick an icon; any other level leaves the icon as the layout set
            // it.
            case 1:
                iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_1);
                break;
            case 2:
                iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_2);
                break;
            case 3:
                iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_3);
                break;
            case 4:
                iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_4);
                break;
            default:
                break;
        }

        // 电站名 - 设备名
        StringBuilder sb = new StringBuilder();
        // With both names the text is "station - device", so "A" and "B" give "A - B"; with one
        // name only that name is shown, and with neither the text is empty.
        if (warning.stationName != null && warning.deviceName != null){
            sb.append(warning.stationName);
            sb.append(" - ");
            sb.append(warning.deviceName);
        } else if (warning.stationName != null){
            sb.append(warning.stationName);
        } else if (warning.deviceName != null){
            sb.append(warning.deviceName);
        }
        textDefectName.setText(sb.toString());

        // Type 0 gets the wind icon and type 1 the PV icon; other types get no leading drawable.
        switch (warning.stationType){
            case 0:
                Drawable drawableWind = getResources().getDrawable(WarningResources.drawable.ic_new_wind);
                // setCompoundDrawables draws with the bounds already on the drawable, so the
                // bounds are set to its minimum size first.
                drawableWind.setBounds(0, 0, drawableWind.getMinimumWidth(), drawableWind.getMinimumHeight());
                textDefectName.setCompoundDrawables(drawableWind, null, null, null);
                break;
            case 1:
                Drawable drawableSolar = getResources().getDrawable(WarningResources.drawable.pv_gray24);
                drawableSolar.setBounds(0, 0, drawableSolar.getMinimumWidth(), drawableSolar.getMinimumHeight());
                textDefectName.setCompoundDrawables(drawableSolar, null, null, null);
                break;
        }

        textDefectTime.setText(warning.timeOn);

        // 描述
        textDefectDescription.setText(warning.warningCheckDesc);

        // A warning that has already become a work order shows its status text and hides the
        // action.
        if (isExchangeDefect){
            textWarningStatus.setVisibility(View.VISIBLE);
            menuDo.setVisibility(View.GONE);

        } else {
            textWarningStatus.setVisibility(View.GONE);
            // *****************************全局权限********************************************
            if (UserPrefs.getInstance().hasRight("alarm_worklist")) {
                menuDo.setVisibility(View.VISIBLE);
            } else {
                menuDo.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(2131493027)
    public void onClick(View view) {
        // Passes the same warning on so that the next screen fills its params from it.
        if (view.getId() == WarningResources.id.menu_do){
            Intent intent = new Intent();
            intent.putExtra("warning_item", warning);
            intent.setClass(this, ExchangeToDefectActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, balancing the register in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe()
    public void onFinish(NotifyEvent event) {
        // ExchangeToDefectActivity posts NotifyEvent after a successful submit, so the detail
        // closes with it; a NotifyEvent from any other sender closes it too.
        finish();
    }

    @Subscribe()
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }
        // Only replies tagged 10200 are handled. data "0" shows the status and hides the action,
        // and "1" hides the status and shows the action only where initData would allow it. Null
        // or any other value changes nothing.
        if (event.eventId == 10200) {
            if (event.success) {
                if (event.data != null){
                    switch (event.data){
                        case "0":
                            textWarningStatus.setVisibility(View.VISIBLE);
                            menuDo.setVisibility(View.GONE);
                            break;
                        case "1":
                            textWarningStatus.setVisibility(View.GONE);
                            menuDo.setVisibility(!isExchangeDefect && UserPrefs.getInstance().hasRight("alarm_worklist")
                                    ? View.VISIBLE : View.GONE);
                            break;
                    }
                }
            } else {
                // Only a failed 10200 reply shows a toast, and the views are left as they were.
                ToastUtils.showToast(this, "告警是否转工单信息获取失败", Toast.LENGTH_SHORT);
            }
        }
    }
}
