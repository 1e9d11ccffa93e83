/*
 * Lets the user pick one defect type from a two-level list and returns its id and a combined
 * group-child name to the caller. On every start it registers with EventBus and asks the presenter
 * to load types tagged with event id 20072. The matching DefectTypeEvent fills the list, and a
 * failed StatusEvent with that id shows a toast. Choosing a child enables the confirm button,
 * which returns RESULT_OK with both values; back returns RESULT_CANCELED.
 */
package com.lanrenor.order.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.CreateDefectContract;
import com.lanrenor.order.presenter.CreateDefectPresenter;
import com.lanrenor.order.ui.adapter.DefectTypeAdapter;

import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择缺陷类型
 */
public class SelectDefectTypeActivity extends BaseMvpActivity implements CreateDefectContract.View2 {

    @BindView(OrderResources.Id.expand_list)
    ExpandableListView expandList;
    @BindView(OrderResources.Id.button_commit)
    Button buttonCommit;

    /**
     * The code stays -1 and the name stays empty until a child is tapped, which is also the only
     * place the confirm button is enabled.
     */
    private int selectedDefectTypeCode = -1;
    private String selectedDefectTypeName = "";
    private DefectTypeAdapter defectTypeAdapter;
    /**
     * The same list the adapter shows; child taps index into it by group and child position.
     */
    private List<BeanForDefectType> defectTypes;

    @OnClick(2131492921)
    public void onButtonClick(View v) {
        Intent intent = new Intent();
        // Result extras: selected_defect_type_code holds the child's id, and selected_defect_type
        // holds the joined name.
        intent.putExtra("selected_defect_type_code", selectedDefectTypeCode);
        intent.putExtra("selected_defect_type", selectedDefectTypeName);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // An empty intent with RESULT_CANCELED is set before the default back handling closes the
        // screen.
        setResult(Activity.RESULT_CANCELED,new Intent());
        super.onBackPressed();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return OrderResources.Layout.activity_select_defect_type;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.StringRes2.unusual_type;
    }

    protected CreateDefectContract.Presenter buildPresenter() {
        return new CreateDefectPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Disabled until a child is tapped in the list.
        buttonCommit.setEnabled(false);
        buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_enable);
        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false keeps the list's default expand and collapse behaviour.
                return false;
            }
        });
        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                // The adapter is given the selected position and then redrawn.
                defectTypeAdapter.selectedGroup = groupPosition;
                defectTypeAdapter.selectedChild = childPosition;
                selectedDefectTypeCode = defectTypes.get(groupPosition).list.get(childPosition).id;
                // The name joins group and child, so group "X" and child "Y" give "X-Y".
                selectedDefectTypeName = defectTypes.get(groupPosition).name + "-" + defectTypes.get(groupPosition).list.get(childPosition).name;
                defectTypeAdapter.notifyDataSetChanged();
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(OrderResources.Drawable2.button_ok_able);
                return false;
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here and removal in onStop mean events are received only between start and
        // stop, and the types are requested again on every start.
        EventBus.getDefault().register(this);
        // -1 is the fallback when the caller passed no station type or device type code.
        int stationType = getIntent().getIntExtra("station_type", -1);
        int createDefect = 1;
        int deviceTypeCode = getIntent().getIntExtra("device_type_code", -1);
        // This tag lets the subscribers below pick out the events for this request.
        int eventId = 20072;
        ((CreateDefectContract.Presenter) presenter).loadDefectTypes(stationType,
                createDefect, deviceTypeCode, eventId);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onDefectTypeEvent(DefectTypeEvent defectTypeEvent) {
        // Events with any other id are ignored.
        if (defectTypeEvent.eventId  == 20072) {
            defectTypes = defectTypeEvent.defectTypes;
            // Each event builds a new adapter, which replaces the previous one.
            defectTypeAdapter = new DefectTypeAdapter(this, defectTypeEvent.defectTypes);
            expandList.setAdapter(defectTypeAdapter);
        }
    }

    @Subscribe
    public void onResponseResult(StatusEvent statusEvent) {
        if(statusEvent == null) {
            return;
        }
        // Only a failed status for this request shows a toast.
        if (statusEvent.eventId == 20072) {
            if(!statusEvent.success) {
                ToastUtils.showToast(this, "无法获取缺陷类型",Toast.LENGTH_SHORT);
            }
        }
    }
}
