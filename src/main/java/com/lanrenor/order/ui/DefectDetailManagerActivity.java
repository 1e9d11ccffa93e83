/*
 * Asks the presenter for a defect's detail when the screen starts, then fills the views from the
 * BeanForDefectDetail that arrives over EventBus, matched by the request id 10061. The status and
 * version from that result replace the intent's values, decide whether the action icon shows, and
 * are passed on when it is tapped. The photo and history lists are owned here and refilled in
 * place, so their adapters see the changes.
 */
package com.lanrenor.order.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.DefectDetailContract;
import com.lanrenor.order.net.response.BeanForDefectDetail;
import com.lanrenor.order.presenter.DefectDetailPresenter;
import com.lanrenor.order.ui.adapter.AdapterForDefectHistory;
import com.lanrenor.order.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 缺陷详情（处理中）：基本信息、图片和处理流程；标题栏的操作按钮按缺陷状态进入下一步：
 * 待审核（1，需审核权限）进入审核（下发、关闭、驳回），执行中（2）进入消缺处理。
 * 打开时带 intent_params_defect_id 与 intent_params_status，每次回到本页都重新读取详情。
 */
@Route(path = "/module_order/DefectDetailManagerActivity")
public class DefectDetailManagerActivity extends BaseMvpActivity implements DefectDetailContract.View2 {

    @BindView(OrderResources.Id.list_option_history)
    RecyclerView listOptionHistory;
    @BindView(OrderResources.Id.menu_do)
    ImageView menuDo;
    @BindView(OrderResources.Id.icon_status_timeout)
    ImageView iconStatusTimeout;
    @BindView(OrderResources.Id.icon_status_coordinate)
    ImageView iconStatusCoordinate;
    @BindView(OrderResources.Id.text_defect_name)
    TextView textDefectName;
    @BindView(OrderResources.Id.text_defect_time)
    TextView textDefectTime;
    @BindView(OrderResources.Id.text_defect_description)
    TextView textDefectDescription;
    @BindView(OrderResources.Id.text_defect_type)
    TextView textDefectType;
    @BindView(OrderResources.Id.des_order_item)
    TextView textDesOrderItem;
    @BindView(OrderResources.Id.gv_picture)
    GridView gvPicture;

    /**
     * Missing extras leave defectId and status at -1; with status -1 the action icon stays hidden
     * until a detail arrives.
     */
    private long defectId;
    private int status;
    /**
     * Null until the first detail arrives; onClick passes whatever it holds at that moment.
     */
    private String version;
    /**
     * Both lists are handed to their adapters once; results are copied in with clear and addAll
     * followed by notifyDataSetChanged, and the lists are never replaced.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    private final ArrayList<BeanForDefectDetail.DefectOptionsItem> history = new ArrayList<>();
    private PhotoGridAdapter photoAdapter;
    private AdapterForDefectHistory historyAdapter;

    @Override
    protected IBasePresenter createPresenter() {
        return new DefectDetailPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_for_defect_detail_manager;
    }

    @Override
    protected int getToolbarLayoutId() {
        return OrderResources.Layout.toolbar_for_defect_detail_manager;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.StringRes2.text_title_defect_detail;
    }

    @Override
    protected void initViews() {
        defectId = getIntent().getLongExtra("intent_params_defect_id", -1);
        status = getIntent().getIntExtra("intent_params_status", -1);
        listOptionHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listOptionHistory.setNestedScrollingEnabled(false);
        historyAdapter = new AdapterForDefectHistory(this, history);
        listOptionHistory.setAdapter(historyAdapter);
        photoAdapter = new PhotoGridAdapter(photos, this, false);
        gvPicture.setAdapter(photoAdapter);
        gvPicture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the photo count open nothing, so the viewer only gets an
                // index inside the list.
                if (position < photos.size()) {
                    ShowPictureActivity.start(DefectDetailManagerActivity.this, position, photos);
                }
            }
        });
        // Runs with the status from the intent, so the icon reflects it until the server's status
        // replaces it.
        showMenu();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        // Registered before the request, so a result posted afterwards reaches this screen; the
        // load repeats on every start, which refreshes the page after returning from the next
        // step.
        showLoading();
        ((DefectDetailContract.Presenter) presenter).loadDefectDetail(defectId, 10061);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * 按状态进入下一步
     */
    @OnClick(OrderResources.Id.menu_do)
    public void onClick(View view) {
        // Both step screens get the same two extras; version may still be null if the icon is
        // tapped before the first detail arrives, and any status other than 1 or 2 starts nothing.
        Intent intent = new Intent();
        intent.putExtra("intent_params_defect_id", defectId);
        intent.putExtra("intent_params_defect_version", version);
        if (status == 1) {
            intent.setClass(this, VerifyDefectActivity.class);
        } else if (status == 2) {
            intent.setClass(this, DefectOptionActivity.class);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * 审核要有审核权限；处理人不限
     */
    private void showMenu() {
        // && binds before ||, so this reads (status 1 and the review right) or status 2: status 2
        // shows the icon without any right, status 1 needs the right, and every other status hides
        // it.
        boolean canDo = status == 1 && UserPrefs.getInstance().hasRight("workExamine_defect_review") || status == 2;
        menuDo.setVisibility(canDo ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void onDefectDetailResult(BeanForDefectDetail data) {
        // Loading ends for every detail event before the id check, even for an event from another
        // request.
        hideLoading();
        if (data == null || data.eventId != 10061) {
            return;
        }
        // The server's status replaces the intent's, so the icon and onClick follow the current
        // state; a non-numeric defectStatus makes parseInt throw.
        status = Integer.parseInt(data.defectStatus);
        version = data.version;
        showMenu();
        iconStatusTimeout.setVisibility("1".equals(data.isOverTime) ? View.VISIBLE : View.GONE);
        // isCoordination 0: 需协调
        iconStatusCoordinate.setVisibility("0".equals(data.isCoordination) ? View.VISIBLE : View.GONE);
        textDefectName.setText(String.format("%s-%s", data.stationName, data.deviceName));
        Drawable stationIcon = getResources().getDrawable("0".equals(data.stationType)
                ? OrderResources.Drawable2.wind_gray26 : OrderResources.Drawable2.pv_gray24);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's own
        // minimum size first.
        stationIcon.setBounds(0, 0, stationIcon.getMinimumWidth(), stationIcon.getMinimumHeight());
        textDefectName.setCompoundDrawables(stationIcon, null, null, null);
        // With overTime null or starting with 2050, only the creation date is shown; otherwise the
        // creation and over dates are joined with a dash.
        textDefectTime.setText(data.overTime == null || data.overTime.startsWith("2050")
                ? dateOf(data.createTime) : String.format("%s - %s", dateOf(data.createTime), dateOf(data.overTime)));
        textDefectDescription.setText(data.defectDescribe);
        textDefectType.setText(String.format("%s-%s", data.defectParentTypeName, data.defectTypeName));
        // defectLevel 1 shows A, 2 shows B, and every other value, including 0, shows C.
        textDesOrderItem.setText(data.defectLevel == 1 ? "A级" : data.defectLevel == 2 ? "B级" : "C级");
        photos.clear();
        photos.addAll(data.getPhotoAddress());
        photoAdapter.notifyDataSetChanged();
        history.clear();
        // history is cleared even when processData is null or empty, so the list empties;
        // setOptions is only called with a non-empty list.
        if (data.processData != null && data.processData.size() > 0) {
            history.addAll(data.processData);
            ((DefectDetailContract.Presenter) presenter).setOptions(history);
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 读取失败时只结束加载
     */
    @Subscribe
    public void onResponseResult(StatusEvent event) {
        // Only the status event of this request ends loading; the views keep what they showed
        // before.
        if (event != null && event.eventId == 10061) {
            hideLoading();
        }
    }

    /**
     * "2019-03-05 10:20:00" -> "2019/03/05"
     */
    private static String dateOf(String time) {
        // Keeps the part before the first space and turns every hyphen into a slash; a value
        // without a space is only converted, and null gives empty text.
        if (time == null) {
            return "";
        }
        return (time.contains(" ") ? time.substring(0, time.indexOf(" ")) : time).replace("-", "/");
    }
}
