/*
 * Shows one defect's details and process history as a read-only screen. onStart registers with
 * EventBus and asks the presenter to load the defect whose id comes from the intent extra, with a
 * loading indicator shown. Results come back as EventBus events: a StatusEvent only hides the
 * indicator, while a BeanForDefectDetail carrying eventId 10041 fills the bound views and the
 * photo and history adapters. Because registration happens in onStart and removal in onStop, the
 * load repeats each time the screen is started, and events are delivered only between those calls.
 */
package com.lanrenor.order.ui;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenor.R;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.DefectDetailContract;
import com.lanrenor.order.net.response.BeanForDefectDetail;
import com.lanrenor.order.presenter.DefectDetailPresenter;
import com.lanrenor.order.ui.adapter.AdapterForDefectHistory;
import com.lanrenor.order.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;

import library.base.BaseMvpActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Read-only defect detail with its process history. The route /module_order/DefectDetailRejectActivity
 * belongs to DefectDetailRejectActivity; this screen is opened by class.
 */
public class DefectHistoryActivity extends BaseMvpActivity implements DefectDetailContract.View2 {

    /**
     * Every bound view is assigned by DefectHistoryActivity_ViewBinding, which looks each one up
     * by id and nulls it again in unbind.
     */
    @BindView(R.id.gv_picture)
    GridView gvPicture;
    @BindView(R.id.text_defect_type)
    TextView textDefectType;
    @BindView(R.id.text_defect_name)
    TextView textDefectName;
    @BindView(R.id.icon_status_timeout)
    ImageView iconStatusTimeout;
    @BindView(R.id.history_process)
    RecyclerView historyProcess;
    @BindView(R.id.text_defect_description)
    TextView textDefectDescription;
    @BindView(R.id.icon_status_coordinate)
    ImageView iconStatusCoordinate;
    @BindView(R.id.des_order_item)
    TextView textDesOrderItem;
    @BindView(R.id.text_defect_time)
    TextView textDefectTime;

    /**
     * Built on the first result that has photos; the null check below keeps it, so later reloads
     * never swap in a new photo list.
     */
    private PhotoGridAdapter pictureAdapter;
    /**
     * Built once like pictureAdapter, while the presenter still receives every new processData
     * through setOptions.
     */
    private AdapterForDefectHistory historyAdapter;

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_for_history_defect;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.StringRes2.text_title_defect_detail;
    }

    /**
     * Registering before the load request means a result posted right away still finds this
     * subscriber.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Passes -1 when the extra is absent; the id goes to the presenter unchanged.
        loadDefectDetail(getIntent().getLongExtra("intent_params_defect_id", -1));
    }

    /**
     * The indicator shown here is hidden by whichever of the two subscriber methods receives the
     * reply.
     */
    private void loadDefectDetail(long defectId) {
        showLoading();
        ((DefectDetailContract.Presenter) presenter).loadDefectDetail(defectId, 10041);
    }

    /**
     * Pairs with the register call in onStart, so each start registers once; EventBus throws if
     * the same subscriber is registered twice.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Both back paths open the main screen with the same arguments, 3 and "2", before this
     * activity closes.
     */
    @Override
    protected void navigateBack() {
        AppActions.navigateToMain(3, this, "2");
        finish();
    }

    @Override
    public void onBackPressed() {
        AppActions.navigateToMain(3, this, "2");
        super.onBackPressed();
    }

    /**
     * loadDefectDetail and the result handler cast the presenter to
     * DefectDetailContract.Presenter, which relies on this concrete type.
     */
    protected DefectDetailContract.Presenter createPresenter() {
        return new DefectDetailPresenter(this);
    }

    /**
     * Turning off nested scrolling keeps the list out of nested scrolling with its parent. The
     * custom divider is applied only when the drawable resolves; otherwise the decoration keeps
     * its default divider.
     */
    @Override
    protected void initListeners() {
        historyProcess.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        historyProcess.setNestedScrollingEnabled(false);
        historyProcess.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(this, OrderResources.Drawable2.divider_item_menu_stations);
        if (divider != null) {
            decoration.setDrawable(divider);
        }
        historyProcess.addItemDecoration(decoration);
    }

    /**
     * EventBus picks between the two same-named handlers by parameter type; this one only ends the
     * loading state and leaves the views as they were.
     */
    @Subscribe
    public void onDefectDetailResult(StatusEvent event) {
        hideLoading();
    }

    /**
     * A null bean only hides the indicator. Beans with any eventId other than 10041, the id sent
     * by loadDefectDetail, also change nothing.
     */
    @Subscribe
    public void onDefectDetailResult(BeanForDefectDetail data) {
        hideLoading();
        if (data == null) {
            return;
        }
        if (data.eventId == 10041) {
            // "0" shows the icon and "1" hides it; any other value leaves it as it was. isOverTime
            // and isCoordination must be non-null, because equals is called on them.
            if (data.isOverTime.equals("0")) {
                iconStatusTimeout.setVisibility(View.VISIBLE);
            } else if (data.isOverTime.equals("1")) {
                iconStatusTimeout.setVisibility(View.GONE);
            }
            if (data.isCoordination.equals("0")) {
                iconStatusCoordinate.setVisibility(View.VISIBLE);
            } else if (data.isCoordination.equals("1")) {
                iconStatusCoordinate.setVisibility(View.GONE);
            }
            // The "station-device" title is set only when both parts are present; otherwise the
            // previous text stays.
            if (data.stationName != null && data.deviceName != null) {
                String string = data.stationName + "-" + data.deviceName;
                textDefectName.setText(string);
            }
            // stationType must be non-null, since a String switch dereferences it. setBounds is
            // required because setCompoundDrawables draws with the drawable's current bounds.
            // Values other than "0" or "1" leave the icon unchanged.
            switch (data.stationType) {
                case "0":
                    Drawable drawableWind = getResources().getDrawable(OrderResources.Drawable2.wind_gray26);
                    drawableWind.setBounds(0, 0, drawableWind.getMinimumWidth(), drawableWind.getMinimumHeight());
                    textDefectName.setCompoundDrawables(drawableWind, null, null, null);
                    break;
                case "1":
                    Drawable drawablePV = getResources().getDrawable(OrderResources.Drawable2.pv_gray24);
                    drawablePV.setBounds(0, 0, drawablePV.getMinimumWidth(), drawablePV.getMinimumHeight());
                    textDefectName.setCompoundDrawables(drawablePV, null, null, null);
                    break;
                default:
                    break;
            }
            // show only the date part of the timestamps, with "/" as separator
            String tempCreate = data.createTime;
            String tempOver = data.overTime;
            // Empty or missing createTime clears the field. With only createTime present, just
            // that date is shown. With both present, they are shown as "create - over".
            if (data.createTime == null || data.createTime.equals("")) {
                textDefectTime.setText("");
            } else if (data.overTime == null || data.overTime.equals("")) {
                // Keeps the text before the first space and turns each "-" into "/", so "A-B C"
                // becomes "A/B".
                tempCreate = tempCreate.contains(" ") ? tempCreate.substring(0, tempCreate.indexOf(" ")) : tempCreate;
                tempCreate = tempCreate.replace("-", "/");
                textDefectTime.setText(tempCreate);
            } else {
                tempCreate = tempCreate.contains(" ") ? tempCreate.substring(0, tempCreate.indexOf(" ")) : tempCreate;
                tempCreate = tempCreate.replace("-", "/");
                tempOver = tempOver.contains(" ") ? tempOver.substring(0, tempOver.indexOf(" ")) : tempOver;
                tempOver = tempOver.replace("-", "/");
                textDefectTime.setText(String.format("%s - %s", tempCreate, tempOver));
            }
            // Null type names appear as the text "null" through String.format. This text is
            // replaced later in the method when defectLevel is 1 to 3.
            textDesOrderItem.setText(String.format("%s-%s", data.defectParentTypeName, data.defectTypeName));
            if (data.defectDescribe != null) {
                textDefectDescription.setText(data.defectDescribe);
            }
            // The list is captured as final so the click listener can index it.
            final ArrayList<String> photos = data.getPhotoAddress();
            if (photos != null && pictureAdapter == null) {
                pictureAdapter = new PhotoGridAdapter(photos, this, false);
                gvPicture.setAdapter(pictureAdapter);
                gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions beyond the photo list are ignored rather than passed to the
                        // viewer.
                        if (position < photos.size()) {
                            ShowPictureActivity.start(view.getContext(), position, photos);
                        }
                    }
                });
            }
            // setOptions runs on every result, while the adapter is created only for the first
            // one.
            if (data.processData != null) {
                ((DefectDetailContract.Presenter) presenter).setOptions(data.processData);
                if (historyAdapter == null) {
                    historyAdapter = new AdapterForDefectHistory(this, data.processData);
                    historyProcess.setAdapter(historyAdapter);
                }
            }
        }
        // Runs right after the block above with the same condition. It reapplies the same icons,
        // title and dates, then adds the source label, the type text and the level label.
        if (data.eventId == 10041) {
            if (data.isOverTime.equals("0")) {
                iconStatusTimeout.setVisibility(View.VISIBLE);
            } else if (data.isOverTime.equals("1")) {
                iconStatusTimeout.setVisibility(View.GONE);
            }
            if (data.isCoordination.equals("0")) {
                iconStatusCoordinate.setVisibility(View.VISIBLE);
            } else if (data.isCoordination.equals("1")) {
                iconStatusCoordinate.setVisibility(View.GONE);
            }
            if (data.stationName != null && data.deviceName != null) {
                String string = data.stationName + "-" + data.deviceName;
                textDefectName.setText(string);
            }
            switch (data.stationType) {
                case "0":
                    Drawable drawableWind = getResources().getDrawable(OrderResources.Drawable2.wind_gray26);
                    drawableWind.setBounds(0, 0, drawableWind.getMinimumWidth(), drawableWind.getMinimumHeight());
                    textDefectName.setCompoundDrawables(drawableWind, null, null, null);
                    break;
                case "1":
                    Drawable drawablePV = getResources().getDrawable(OrderResources.Drawable2.pv_gray24);
                    drawablePV.setBounds(0, 0, drawablePV.getMinimumWidth(), drawablePV.getMinimumHeight());
                    textDefectName.setCompoundDrawables(drawablePV, null, null, null);
                    break;
                default:
                    break;
            }
            String tempCreate = data.createTime;
            String tempOver = data.overTime;
            if (data.createTime == null || data.createTime.equals("")) {
                textDefectTime.setText("");
            } else if (data.overTime == null || data.overTime.equals("")) {
                tempCreate = tempCreate.contains(" ") ? tempCreate.substring(0, tempCreate.indexOf(" ")) : tempCreate;
                tempCreate = tempCreate.replace("-", "/");
                textDefectTime.setText(tempCreate);
            } else {
                tempCreate = tempCreate.contains(" ") ? tempCreate.substring(0, tempCreate.indexOf(" ")) : tempCreate;
                tempCreate = tempCreate.replace("-", "/");
                tempOver = tempOver.contains(" ") ? tempOver.substring(0, tempOver.indexOf(" ")) : tempOver;
                tempOver = tempOver.replace("-", "/");
                textDefectTime.setText(String.format("%s - %s", tempCreate, tempOver));
            }
            // Each defectSource from 0 to 3 maps to a fixed label. Any other value adds no label,
            // so the text then begins with "-".
            StringBuilder builder = new StringBuilder();
            switch (data.defectSource) {
                case 0:
                    builder.append("告警");
                    break;
                case 1:
                    builder.append("上报");
                    break;
                case 3:
                    builder.append("预警");
                    break;
                case 2:
                    builder.append("巡检");
                    break;
                default:
                    break;
            }
            if (data.defectDescribe != null) {
                builder.append("-");
                builder.append(data.defectDescribe);
            }
            // Overwrites the plain description written earlier in this method.
            textDefectDescription.setText(builder.toString());
            textDefectType.setText(String.format("%s-%s", data.defectParentTypeName, data.defectTypeName));
            // Levels 1, 2 and 3 replace the type text in textDesOrderItem with a grade label;
            // other levels keep the text set earlier.
            switch (data.defectLevel) {
                case 1:
                    textDesOrderItem.setText("A级");
                    break;
                case 2:
                    textDesOrderItem.setText("B级");
                    break;
                case 3:
                    textDesOrderItem.setText("C级");
                    break;
                default:
                    break;
            }
            // When the first block already built pictureAdapter, this branch is skipped. Only its
            // listener passes the activity itself as the viewer's context.
            final ArrayList<String> photos = data.getPhotoAddress();
            if (photos != null && pictureAdapter == null) {
                pictureAdapter = new PhotoGridAdapter(photos, this, false);
                gvPicture.setAdapter(pictureAdapter);
                gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (position < photos.size()) {
                            ShowPictureActivity.start(DefectHistoryActivity.this, position, photos);
                        }
                    }
                });
            }
            // Hands processData to the presenter a second time for the same result; the adapter
            // check prevents a second adapter.
            if (data.processData != null) {
                ((DefectDetailContract.Presenter) presenter).setOptions(data.processData);
                if (historyAdapter == null) {
                    historyAdapter = new AdapterForDefectHistory(this, data.processData);
                    historyProcess.setAdapter(historyAdapter);
                }
            }
        }
    }
}
