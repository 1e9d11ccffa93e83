package com.lanrenor.set.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.R;
import com.lanrenor.common.AppConstants;
import com.lanrenor.common.event.SignalEvent;
import com.lanrenor.common.inter.Callback;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.permission.PermissionRequest;
import com.lanrenor.common.util.permission.PermissionResult;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.contract.SettingContact;
import com.lanrenor.set.presenter.SettingPresenter;
import com.lanrenor.set.service.ClockInService;

import java.util.List;

import library.base.BaseFragment;
import library.base.IBasePresenter;
import library.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置页面
 */
@Route(path = "/module_set/SettingFragment")
public class SettingFragment extends BaseFragment implements Callback, SettingContact.SettingView {
    @BindView(R.id.text_company) TextView textCompanyName;
    @BindView(R.id.text_name) TextView textUserName;
    @BindView(R.id.message_count) TextView messageCount;//消息个数
    private LocalDataStore stationStore;

    @Override
    protected IBasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return AppResourceIds.layout.fragment_for_setting;
    }

    protected SettingContact.Presenter createPresenter() {
        return new SettingPresenter(this);
    }

    @Override
    protected void initView() {
        // Must be created before updateClockInSettings runs in loadData or from an event, and is
        // closed in onDestroyView.
        stationStore = new LocalDataStore();
        //订阅信息
        EventBus.getDefault().register(this);
        String userFullName = UserPrefs.getInstance().getString("userFullName", "");
        // Falls back to the login name when no full name is stored, so the name field is never
        // left blank when a login name exists.
        if (userFullName==null || userFullName.equals("")) {
            userFullName = UserPrefs.getInstance().getString("key_login_name","");
        }
        textUserName.setText(userFullName);
        textCompanyName.setText(UserPrefs.getInstance().getString("enterpriseName",""));
    }

    @Override
    protected void loadData() {
        super.loadData();
        // presenter may be null before the base class creates it; every presenter call here is
        // guarded except the logout branch in onViewClick.
        if (presenter != null) {
            ((SettingContact.Presenter) presenter).loadClockStatus();
            ((SettingContact.Presenter) presenter).registerDevice(DeviceUtils.getDeviceTag(getContext()));
        }

        //重新保存一次推送目标站点
        updateClockInSettings();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            ((SettingContact.Presenter) presenter).watchUnreadCount();
        }
    }

    @OnClick({R.id.button_logout, R.id.layout_feedback, R.id.layout_push_setting,
            R.id.layout_clock, R.id.layout_about_us, R.id.layout_user_help,
            R.id.button_message_center})
    public void onViewClick(View v) {
        // A detached fragment has no context for building intents, so clicks are ignored.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        if (v.getId() == AppResourceIds.id.button_message_center) {//信息中心
            Router.getInstance().navigate("/module_message/MessageCenterActivity");
        } else if (v.getId() == AppResourceIds.id.layout_push_setting) {//推送设置
            intent.setClass(getContext(), PushSettingActivity.class);
            startActivity(intent);
        } else if (v.getId() == AppResourceIds.id.layout_feedback) {
            intent.setClass(getContext(), OpinionActivity.class);
            startActivity(intent);
        } else if (v.getId() == AppResourceIds.id.layout_clock) {
            intent.setClass(getContext(), ClockInManageActivity.class);
            startActivity(intent);
        } else if (v.getId() == AppResourceIds.id.layout_about_us) {
            intent.setClass(getContext(), AboutUsActivity.class);
            startActivity(intent);
        } else if (v.getId() == AppResourceIds.id.button_logout) {
            //询问是否退出
            ((SettingContact.Presenter)presenter).confirmLogout();
        } else if (v.getId() == AppResourceIds.id.layout_user_help) {
            //帮助
            intent.setClass(getContext(), WebUserHelpActivity.class);
            intent.putExtra("key_url", AppConstants.manualUrl);
            startActivity(intent);
        }
    }

    /**
     * Any SignalEvent triggers a full resave of the station list; the event's contents are not
     * read.
     */
    @Subscribe
    public void initPushSetting(SignalEvent signalEvent) {
        updateClockInSettings();
    }

    /**
     * Builds a JSON-like array from station records whose isConnected is non-zero, e.g. records
     * with station code 12 and 34 give "[12,34]". Nothing is sent when there are no records.
     */
    private void updateClockInSettings() {
        //打卡设置
        List<UserRecord> records = stationStore.getAllStations();
        if (presenter!=null && records!=null && records.size()>0) {
            StringBuilder stid = new StringBuilder();
            for (UserRecord r:records) {
                // Records with isConnected 0 are left out of the list.
                if (r.getIsConnected() == 0) {
                    continue;
                }
                stid.append(r.getStationCode()).append(",");
            }
            // Strips the trailing comma; if every record was skipped the string is empty and "[]"
            // is sent.
            String stringStations = stid.toString().endsWith(",")?stid.substring(0, stid.length() - 1):stid.toString();

            ((SettingContact.Presenter)presenter).savePushStation(DeviceUtils.getDeviceTag(getContext()),
                    1, "[" + stringStations + "]", "[1,2]");
        }
    }

    /**
     * 取消订阅
     * */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here and not in onDestroy matches the register in initView, which runs
        // once per view.
        EventBus.getDefault().unregister(this);
        if (stationStore!=null) {
            stationStore.close();//关闭
        }
    }

    //询问是否退出登录
    @Override
    public void showLogoutConfirm() {
        DialogUtils.showConfirmDialog(getContext(), AppResourceIds.string.logout_ask, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (which == DialogInterface.BUTTON_POSITIVE) {//点击确定
                    // Local records are reset before user prefs are cleared and the app logs out.
                    stationStore.clearAll();
                    UserPrefs.getInstance().clearUser();
                    AppActions.logout();
                }
            }
        });
    }

    @Override
    public void applyClockStatus(boolean clockedIn) {
        if (clockedIn) {//打开
            //请求权限  获取定位
            requestLocationPermission();
        } else {//关闭
            ClockInService.stop(getContext());
        }
    }

    /**
     * Request code 8001 is also checked in onActivityResult, so both places must use the same
     * value.
     */
    private void requestLocationPermission() {
        new PermissionRequest().with(getActivity())
                .requestCode(8001)
                .callback(new PermissionRequest.PermissionCallback() {
                    @Override
                    public void onResult(PermissionResult result) {
                        //同意启动
                        if (result.isGranted()) {
                            ClockInService.start(getContext());
                        }
                    }
                })
                .request(new String[]{"android.permission.ACCESS_COARSE_LOCATION"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a screen opened with 8001 repeats the permission request.
        if (requestCode == 8001) {
            requestLocationPermission();
        }
    }

    //更新小圆点信息
    @Override
    public void showUnreadCount(int messageCountNum) {
        if (messageCount == null) return;
        if (messageCountNum<0) {
            messageCount.setVisibility(View.INVISIBLE);
        } else if (messageCountNum == 0) {//没有消息个数
            messageCount.setVisibility(View.INVISIBLE);
        } else if (messageCountNum < 100) {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(String.valueOf(messageCountNum));
            messageCount.setBackgroundResource(AppResourceIds.drawable.bg_message_count1);
        } else {
            messageCount.setVisibility(View.VISIBLE);
            messageCount.setText(AppResourceIds.string._99);
            messageCount.setBackgroundResource(AppResourceIds.drawable.bg_message_count2);
        }
    }

    @Override
    public void onComplete() {
        // Re-queries the clock status and the unread count after the presenter reports completion.
        if (presenter!=null) {
            ((SettingContact.Presenter) presenter).loadClockStatus();
            ((SettingContact.Presenter) presenter).watchUnreadCount();
        }
    }
}
