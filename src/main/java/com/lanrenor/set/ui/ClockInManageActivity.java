/*
 * Acts as the view of an MVP pair: the presenter it creates reports server time, clock state and
 * history pages through the view callbacks, while this activity forwards button taps and refresh
 * gestures to it. clockStatus is the shared state: showClockStatus sets it, the clock button sends
 * it, and finishClock reads it to start or stop ClockInService before flipping it. Loaded history
 * builds up in one list that is handed whole to the adapter.
 */
package com.lanrenor.set.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.contract.ClockInManageContract;
import com.lanrenor.set.net.response.BeanForClockHistory;
import com.lanrenor.set.presenter.ClockInManagePresenter;
import com.lanrenor.set.service.ClockInService;
import com.lanrenor.set.ui.adapter.ClockInListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 打卡：服务器时间、上班/下班打卡、打卡记录（下拉刷新、上拉加载更多）；有定位管理权限时可看成员位置。
 * Clocking in starts ClockInService, clocking out stops it.
 */
public class ClockInManageActivity extends BaseMvpActivity<ClockInManageContract.Presenter>
        implements ClockInManageContract.ClockInManageView {
    private TextView textTime;
    private Button buttonClock;
    private View buttonMemberLocation;
    private SmartRefreshLayout refreshLayout;
    private ClockInListAdapter adapter;
    /**
     * Rows from all pages loaded so far; a refresh clears it before adding the new page.
     */
    private final List<BeanForClockHistory> history = new ArrayList<>();
    /**
     * What the button sends next: 0 clock in, 1 clock out; -1 while the status is unknown.
     */
    private int clockStatus = -1;

    @Override
    protected IBasePresenter createPresenter() {
        return new ClockInManagePresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.activity_clock_in_manage;
    }

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.set_clock_in_manage;
    }

    @Override
    protected void initViews() {
        textTime = findViewById(AppResourceIds.id.text_time);
        buttonClock = findViewById(AppResourceIds.id.button_clock);
        buttonMemberLocation = findViewById(AppResourceIds.id.button_member_location);
        refreshLayout = findViewById(AppResourceIds.id.refresh_layout);
        RecyclerView clockList = findViewById(AppResourceIds.id.clock_list);
        clockList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClockInListAdapter();
        clockList.setAdapter(adapter);
        // This is decided once, when the views are built; a later change to the user's rights
        // shows only when initViews runs again.
        buttonMemberLocation.setVisibility(UserPrefs.getInstance().hasRight("operation_locate_management")
                ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        // The presenter is the listener, so pull-to-refresh and load-more both call into it; the
        // spinners they start are stopped by showHistory or setHasMore.
        refreshLayout.setOnRefreshLoadmoreListener(presenter);
        buttonClock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.clockIn(clockStatus);
            }
        });
        buttonMemberLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ClockInManageActivity.this, MemberLocationActivity.class));
            }
        });
    }

    @Override
    public void showTime(String time) {
        textTime.setText(time);
    }

    @Override
    public void showTimeError() {
        textTime.setText(AppResourceIds.string.set_time_error);
    }

    @Override
    public void showClockStatus(int status) {
        clockStatus = status;
        // 0 enables the button as set_clock_in and 1 as set_clock_out; -1 disables it with
        // set_clock_status_error, which also blocks clicks while the state is unknown.
        buttonClock.setEnabled(status >= 0);
        buttonClock.setText(status == 0 ? AppResourceIds.string.set_clock_in
                : status == 1 ? AppResourceIds.string.set_clock_out : AppResourceIds.string.set_clock_status_error);
    }

    @Override
    public void finishClock() {
        // clockStatus still holds the action just done, so 0 means a clock-in finished and the
        // service starts; flipping afterwards gives 1 - 0 = 1, which offers clock out next.
        if (clockStatus == 0) {
            ClockInService.start(this);
        } else {
            ClockInService.stop(this);
        }
        showClockStatus(1 - clockStatus);
    }

    /**
     * A page shorter than the presenter's 10 rows is the last one.
     */
    @Override
    public void showHistory(ResultBean<List<BeanForClockHistory>> bean, boolean clean) {
        // Both spinners are stopped because either a refresh or a load-more may have asked for
        // this page.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        List<BeanForClockHistory> page = bean.getData();
        if (clean) {
            history.clear();
        }
        // A null page adds no rows and, below, turns off further loading.
        if (page != null) {
            history.addAll(page);
        }
        adapter.setData(history);
        refreshLayout.setNoMoreData(page == null || page.size() < 10);
    }

    @Override
    public void setHasMore(boolean state) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        refreshLayout.setNoMoreData(!state);
    }
}
