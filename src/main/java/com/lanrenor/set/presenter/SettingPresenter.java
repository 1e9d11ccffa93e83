/*
 * Drives the main settings screen. It relays the logout prompt and the unread-message badge to the
 * view, checks clock-in status, and sends two requests that register the device for messages and
 * initialise its push stations. Only the view-facing calls check isViewAttached before touching
 * the view. The registration and push requests leave their results unused.
 */
package com.lanrenor.set.presenter;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.inter.IMessageCenterProvider;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.contract.SettingContact;
import com.lanrenor.set.net.service.ClockService;
import com.lanrenor.set.net.service.SettingService;

import library.router.Router;
import library.base.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContact.SettingView> implements SettingContact.Presenter {

    public SettingPresenter(SettingContact.SettingView view) {
        super(view);
    }

    /**
     * Only tells the view to ask about logging out. Nothing is fetched.
     */
    @Override
    public void confirmLogout() {
        if (isViewAttached()) getView().showLogoutConfirm();
    }

    @Override
    public void watchUnreadCount() {
        // Resolved by router path on each call. When the result is null, no listener is set and
        // the badge never updates.
        IMessageCenterProvider messageProvider = (IMessageCenterProvider) Router.getInstance().resolveObject("/module_message/MessageCenterProvider");
        if (messageProvider != null) {
            messageProvider.setListener(new IMessageCenterProvider.Listener() {
                @Override
                public void onUnreadCounts(int allUnreadCount, int knowledgeUnreadCount, int sceneUnreadCount) {
                    // Only the count of all unread messages reaches the view's badge.
                    if (isViewAttached()) getView().showUnreadCount(allUnreadCount);
                }
            });
        }
    }

    @Override
    public void registerDevice(String deviceTag) {
        // Registers the device by sending isPush and isExist as the string "1", together with the
        // device tag and stored username, to changeMessageConfig. The empty onSuccess means the
        // reply is not used.
        BaseJSONRequestParams params = new BaseJSONRequestParams();
        params.put("isPush", "1");
        params.put("isExist", "1");
        params.put("deviceId", deviceTag);
        params.put("username", UserPrefs.getInstance().getString("username", ""));
        ApiClient.getInstance().create(SettingService.class)
                .changeMessageConfig(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(this, false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {

                    }
                });
    }

    @Override
    public void loadClockStatus() {
        ApiClient.getInstance().create(ClockService.class)
                .getClockStatus()
                .compose(RxSchedulers.<ResultBean<Integer>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Integer>>(this, false) {
                    @Override
                    public void onSuccess(ResultBean<Integer> resultBean) {
                        // Counts as clocked in exactly when the returned clock status equals 0.
                        if (isViewAttached()) getView().applyClockStatus(resultBean.getData() == 0);
                    }
                });
    }

    @Override
    public void savePushStation(String deviceTag, int isPush, String stationCodes, String levels) {
        // Unlike PushSettingPresenter.setPushEnabled, this body adds isInit "1" and takes the
        // device tag from the caller rather than reading it itself; isPush is put as an int here,
        // while registerDevice sends a string.
        BaseJSONRequestParams params = new BaseJSONRequestParams();
        params.put("isPush", isPush);
        params.put("isInit", "1");
        params.put("deviceId", deviceTag);
        params.put("username", UserPrefs.getInstance().getString("username", ""));
        params.put("stationCodes", stationCodes);
        params.put("levels", levels);
        ApiClient.getInstance().create(SettingService.class)
                .modifyPushStatus(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {

                    }
                });
    }
}
