/*
 * Lets the user pick a defect type for a warning and submit the warning as a work order. initData
 * copies the warning's ids and description into one WarningToDefectParams, and onStart asks for
 * defect types tagged 10072. Replies come back as EventBus events: a DefectTypeEvent fills the
 * expandable list, a child click records the choice and enables commit, and commit submits with
 * tag 10071. A successful StatusEvent 10071 posts NotifyEvent and closes the screen.
 */
package com.lanrenor.warning.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.NotifyEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.ExchangeToDefectContract;
import com.lanrenor.warning.net.request.WarningToDefectParams;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.ExchangeToDefectPresenter;
import com.lanrenor.warning.ui.adapter.DefectTypeAdapter;

import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 告警转工单界面
 */
public class ExchangeToDefectActivity extends BaseMvpActivity implements ExchangeToDefectContract.View2 {

    @BindView(WarningResources.id.button_commit)
    Button buttonCommit;
    @BindView(WarningResources.id.expand_list)
    ExpandableListView expandList;

    /**
     * Read from the "warning_item" extra in initViews; onStart reads its station type and device
     * type code, so it must be set by then.
     */
    private BeanForWarning warning;

    /**
     * Replaced whole by each DefectTypeEvent; the group and child indices held by the adapter
     * point into this list.
     */
    private List<BeanForDefectType> defectTypes;
    private DefectTypeAdapter defectTypeAdapter;

    /**
     * Filled over the screen's life: ids and description in initData, then the defect type code on
     * each child click and again just before submit.
     */
    private WarningToDefectParams defectParams = new WarningToDefectParams();

    @Override
    protected IBasePresenter createPresenter(){
        return createContractPresenter();
    }

    @OnClick(2131492911)
    public void onClick(View view) {
        if (view.getId() == WarningResources.id.button_commit) {
            if (defectTypeAdapter != null){
                // Works out the code again from the group and child indices kept on the adapter,
                // the same lookup the child click performs.
                defectParams.defectTypeCode = defectTypes.get(defectTypeAdapter.selectedGroup).list.get(defectTypeAdapter.selectedChild).id;
            }
            ((ExchangeToDefectContract.Presenter) presenter).submitWarningToDefect(defectParams, 10071);
        }
    }

    protected ExchangeToDefectContract.Presenter createContractPresenter() {
        return new ExchangeToDefectPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return WarningResources.layout.activity_warning_exchange_to_defect;
    }

    @Override
    protected int getTitleResId() {
        return WarningResources.string.text_warning_button_exchange_to_work_sheet;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, because EventBus rejects a second register of the
        // same subscriber. The request that follows uses defect type 1 and tag 10072, the id
        // onDefectTypeEvent filters on.
        EventBus.getDefault().register(this);
        ((ExchangeToDefectContract.Presenter) presenter).queryDefectOptions(warning.stationType, 1, warning.deviceTypeCode, 10072);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void initViews() {
        warning = getIntent().getParcelableExtra("warning_item");

    }

    @Override
    protected void initListeners() {
        buttonCommit.setEnabled(false);
        buttonCommit.setBackgroundResource(WarningResources.drawable.button_ok_enable);

        expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Returning false leaves group expand and collapse to the list's default handling.
                return false;
            }
        });

        expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView groupList, View view, int groupPosition, int childPosition, long l) {
                // The indices are kept on the adapter, and the commit click reads them back later.
                defectTypeAdapter.selectedGroup = groupPosition;
                defectTypeAdapter.selectedChild = childPosition;

                defectParams.defectTypeCode = defectTypes.get(groupPosition).list.get(childPosition).id;

                defectTypeAdapter.notifyDataSetChanged();
                // Commit is enabled only here, so a submit always follows at least one pick on the
                // current adapter.
                buttonCommit.setEnabled(true);
                buttonCommit.setBackgroundResource(WarningResources.drawable.button_ok_able);

                return false;
            }
        });
    }

    @Override
    protected void initData() {
        if (warning == null){
            return;
        }
        // A null log id sets the list to null; otherwise the id is appended to the list the params
        // already hold.
        if (warning.warningLogId == null){
            defectParams.warningLogId = null;
        } else {
            defectParams.warningLogId.add(warning.warningLogId);
        }
        defectParams.deviceTypeCode = warning.deviceTypeCode;
        defectParams.defectDescribe = warning.warningCheckDesc;
    }

    @Subscribe()
    public void onDefectTypeEvent(DefectTypeEvent event) {
        // Other defect type events on the bus are ignored, and only the reply tagged 10072 is
        // used.
        if (event.eventId == 10072) {
            defectTypes = event.defectTypes;
            defectTypeAdapter = new DefectTypeAdapter(this, event.defectTypes);
            expandList.setAdapter(defectTypeAdapter);
            // The new adapter starts with nothing picked, so commit waits for a pick again.
            buttonCommit.setEnabled(false);
            buttonCommit.setBackgroundResource(WarningResources.drawable.button_ok_enable);
        }
    }

    @Subscribe()
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }
        // StatusEvent is also handled by other screens, so only tag 10071 is acted on here.
        if (event.eventId == 10071) {
            if (event.success) {
                showToast("提交成功");
                // WarningDetailActivity finishes itself on NotifyEvent, so the detail screen
                // closes along with this one.
                EventBus.getDefault().post(new NotifyEvent());
                finish();
            } else {
                showToast("提交失败");
            }
        }
    }
}
