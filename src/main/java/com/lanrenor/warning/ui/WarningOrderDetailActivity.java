/*
 * Shows the work order linked to a warning passed in the launching intent, then routes on to a
 * defect screen. onCreate reads the warning extra and disables the next-step button. onStart
 * requests the order detail when the warning has a work order id. The observer fills the views
 * from the warning (level icon, title, time, description) and from the returned detail (defect
 * type, operator, operate time). It keeps that detail in orderDetail, which the click handler
 * reads to pick a route from defectStatus.
 */
package com.lanrenor.warning.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.net.api.WarningApi;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.net.response.BeanForWarningOrderDetail;

import library.base.BaseActivity;
import library.router.Router;

/**
 * buttonNextStep is used right after super.onCreate, so the annotated views must already be bound
 * by the time that call returns.
 */
public class WarningOrderDetailActivity extends BaseActivity {

    @BindView(WarningResources.id.icon_defect_level)
    ImageView iconDefectLevel;
    @BindView(WarningResources.id.text_defect_name)
    TextView textDefectName;
    @BindView(WarningResources.id.text_defect_time)
    TextView textDefectTime;
    @BindView(WarningResources.id.text_defect_description)
    TextView textDefectDescription;
    @BindView(WarningResources.id.text_defect_type)
    TextView textDefectType;
    @BindView(WarningResources.id.text_option_person)
    TextView textOptionPerson;
    @BindView(WarningResources.id.text_option_time)
    TextView textOptionTime;
    @BindView(WarningResources.id.button_next_step)
    Button buttonNextStep;

    /**
     * Supplies the header fields; when it is null, or has no work order id, no request is made and
     * the views keep what the layout gives them.
     */
    BeanForWarning warning;
    /**
     * Null until a response with data arrives; the click handler reads it without a check, so it
     * relies on the button staying disabled until this is set.
     */
    BeanForWarningOrderDetail orderDetail;


    @Override protected int getContentLayoutId() {
        return WarningResources.layout.activity_warning_sheet_detail;
    }

    @Override
    protected int getTitleResId() {
        return WarningResources.string.text_warning_detail;
    }

    /**
     * Routes by defectStatus. Statuses 0 and 4 open the reject screen with only the defect id, 1
     * to 3 open the manager screen, and any other status does nothing. defectId is a string parsed
     * to a long, so it must hold a decimal number, e.g. "1024" gives 1024L, or parseLong throws.
     */
    @OnClick(WarningResources.id.button_next_step)
    public void onClick(View view){
        if(view.getId() == WarningResources.id.button_next_step){
            Bundle bundle = new Bundle();
            switch (orderDetail.defectStatus){
                case 0:
                    bundle.putLong("intent_params_defect_id", Long.parseLong(orderDetail.defectId));
                    Router.getInstance().navigateWithBundle("/module_order/DefectDetailRejectActivity", bundle);
                    break;
                case 1:
                case 2:
                case 3:
                    bundle.putLong("intent_params_defect_id", Long.parseLong(orderDetail.defectId));
                    // The manager screen also gets the status, because three statuses share it.
                    bundle.putInt("intent_params_status", orderDetail.defectStatus);
                    Router.getInstance().navigateWithBundle("/module_order/DefectDetailManagerActivity", bundle);
                    break;
                case 4:
                    bundle.putLong("intent_params_defect_id", Long.parseLong(orderDetail.defectId));
                    Router.getInstance().navigateWithBundle("/module_order/DefectDetailRejectActivity", bundle);
                    break;
                default:break;
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The warning arrives as a Parcelable under "warning_item"; a missing extra leaves it
        // null.
        warning = getIntent().getParcelableExtra("warning_item");
        // Kept off until onComplete of the detail request finds a stored detail, so a click cannot
        // reach the router while orderDetail is still null.
        buttonNextStep.setEnabled(false);
    }

    @Override protected void onStart() {
        super.onStart();

        // Runs on every onStart, so coming back to the screen fetches the detail again and
        // repaints the views; meanwhile the button keeps the state the earlier load gave it.
        if(warning != null && warning.workOrderId != null){
            ApiClient.getInstance().create(WarningApi.class).getWorkOrderDetail(warning.workOrderId)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new ResponseObserver<ResultBean<BeanForWarningOrderDetail>>(true){
                        @Override public void onNext(ResultBean<BeanForWarningOrderDetail> result) {
                            showOrderDetail(result);
                        }

                        // Does nothing when the result or its data is null, leaving orderDetail as
                        // it was; otherwise it stores the detail first, so onComplete can enable
                        // the button.
                        public void showOrderDetail(ResultBean<BeanForWarningOrderDetail> resultBean){
                            if(resultBean != null && resultBean.getData() != null){
                                orderDetail = resultBean.getData();

                                // Levels 1 to 4 each pick an icon; any other level leaves the
                                // current image in place.
                                switch (warning.warningLevel){
                                    case 1: iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_1); break;
                                    case 2: iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_2); break;
                                    case 3: iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_3); break;
                                    case 4: iconDefectLevel.setImageResource(WarningResources.drawable.ic_new_level_4); break;
                                }

                                // Both present gives "station - device", e.g. A and B give "A -
                                // B"; one present gives that one alone, and neither gives an empty
                                // title.
                                StringBuilder sbTitle = new StringBuilder();
                                if (warning.stationName != null && warning.deviceName != null) {
                                    sbTitle.append(warning.stationName).append(" - ").append(warning.deviceName);
                                } else if (warning.stationName != null) {
                                    sbTitle.append(warning.stationName);
                                } else if (warning.deviceName != null) {
                                    sbTitle.append(warning.deviceName);
                                }
                                textDefectName.setText(sbTitle.toString());

                                // Types 0 and 1 put an icon left of the title. Bounds must be set
                                // because setCompoundDrawables does not size the drawable itself.
                                // Other types leave any drawable already there.
                                switch (warning.stationType) {
                                    case 0: {
                                        Drawable drawable = getResources().getDrawable(WarningResources.drawable.ic_new_wind);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textDefectName.setCompoundDrawables(drawable, null, null, null);
                                    } break;
                                    case 1: {
                                        Drawable drawable = getResources().getDrawable(WarningResources.drawable.pv_gray24);
                                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                        textDefectName.setCompoundDrawables(drawable, null, null, null);
                                    } break;
                                }

                                textDefectTime.setText(warning.timeOn);
                                textDefectDescription.setText(warning.warningCheckDesc);

                                // Only the child type name is tested; the shown text is the parent
                                // and child names joined by "-".
                                if(resultBean.getData().defectTypeName != null){
                                    textDefectType.setText(resultBean.getData().defectParentTypeName + "-" + resultBean.getData().defectTypeName);
                                } else {
                                    textDefectType.setText("");
                                }

                                // The operator line prefers a non-empty full name, then the
                                // username when it is not null, and otherwise shows the label
                                // alone.
                                if(resultBean.getData().userFullName != null && !resultBean.getData().userFullName.equals("")){
                                    textOptionPerson.setText(getResources().getString(WarningResources.string.text_option_person) +resultBean.getData().userFullName);
                                } else if (resultBean.getData().username != null){
                                    textOptionPerson.setText(getResources().getString(WarningResources.string.text_option_person) +resultBean.getData().username);
                                } else {
                                    textOptionPerson.setText(getResources().getString(WarningResources.string.text_option_person));
                                }

                                textOptionTime.setText("操作时间：" + resultBean.getData().operateTime);
                            }
                        }

                        // The button is enabled when the request finishes normally with a detail,
                        // not on each onNext.
                        @Override public void onComplete() {
                            super.onComplete();
                            buttonNextStep.setEnabled(orderDetail != null);
                        }
                    });
        }


    }


}
