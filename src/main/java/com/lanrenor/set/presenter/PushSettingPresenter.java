/*
 * Presents the push-notification settings screen: it builds a grouped station menu from locally
 * stored records and calls the settings service to read push stations and message configuration
 * and to change them. The menu goes straight to the attached view, but every network result is
 * posted on the default EventBus instead, so subscribers must be registered before a request is
 * made. Failures become a StatusEvent with success false, the error message as data and the
 * caller's eventId, which lets one subscriber tell several requests apart. Requests that need
 * identity send the stored "username" preference, or an empty string when none is stored.
 */
package com.lanrenor.set.presenter;

import android.content.Context;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ApiException;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.set.contract.PushSettingContact;
import com.lanrenor.set.net.service.SettingService;
import com.lanrenor.set.net.response.BeanForMessageConfig;
import com.lanrenor.set.net.response.BeanForWarningPushInfoResponse;

import java.util.ArrayList;
import java.util.List;

import library.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

public class PushSettingPresenter extends BasePresenter<PushSettingContact.PushSettingView> implements PushSettingContact.Presenter {
    /**
     * The service proxy is created once in the constructor and shared by every request this
     * presenter sends.
     */
    private SettingService settingService;

    public PushSettingPresenter(PushSettingContact.PushSettingView view) {
        super(view);
        settingService = ApiClient.getInstance().create(SettingService.class);
    }

    /**
     * Builds the menu from the stored station records. The list starts with a "全部" entry (layoutType
     * -1), followed by one group per distinct getProvince value. The context is unused and the
     * work runs synchronously.
     */
    @Override
    public void loadPushConfig(Context context) {
        // The order of this list is the menu order: the leading entry first, then groups in the
        // order in which their first qualifying record appears in getAllStations.
        List<BeanForMenuMoreListItem> menuItems = new ArrayList<>();
        BeanForMenuMoreListItem allItem = new BeanForMenuMoreListItem();
        allItem.title = "全部";
        allItem.layoutType = -1;
        menuItems.add(allItem);
        List<UserRecord> stations = new LocalDataStore().getAllStations();
        for (UserRecord record : stations) {
            // Records with isConnected 0 are left out, so a title appears only if at least one of
            // its records passes this check.
            if (record.getIsConnected() == 0) {
                continue;
            }
            // group records by title, appending to an existing group when one matches
            boolean add = false;
            for (BeanForMenuMoreListItem item : menuItems) {
                if (item == null) continue;
                String title = item.title;
                // A null getProvince never matches, so each such record starts its own group. A
                // record titled "全部" is appended under the leading entry.
                if (title != null && title.equals(record.getProvince())) {
                    BeanForMenuMoreListItem.BeanForTextView tvItem = new BeanForMenuMoreListItem.BeanForTextView();
                    // The sub-item key is getStationCode in string form, e.g. 7200 becomes "7200".
                    tvItem.key = record.getStationCode() + "";
                    tvItem.text = record.getStationName();
                    tvItem.selected = false;
                    tvItem.enabled = false;
                    item.subItems.add(tvItem);
                    add = true;
                    break;
                }
            }
            // A new group takes its layoutType from its first record's getEnterpriseStatus, and
            // later records do not change it; e.g. records A (province X, status 2) then B
            // (province X, status 5) give one group X with layoutType 2 and two sub-items.
            if (!add) {
                BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
                item.title = record.getProvince();
                item.layoutType = record.getEnterpriseStatus();
                BeanForMenuMoreListItem.BeanForTextView tvItem = new BeanForMenuMoreListItem.BeanForTextView();
                tvItem.key = record.getStationCode() + "";
                tvItem.text = record.getStationName();
                tvItem.selected = false;
                // Every sub-item, whether it starts a group or is appended to one, begins
                // unselected and disabled.
                tvItem.enabled = false;
                item.subItems.add(tvItem);
                menuItems.add(item);
            }
        }

        // If the view has detached, the built menu is dropped and nothing is kept for later.
        if (isViewAttached()) {
            getView().showMenuItems(menuItems);
        }
    }

    @Override
    public void loadPushStation(Context context, final int eventId) {
        // Queries push stations for this device tag and username. On success only the configInfo
        // field of the data is posted, not the whole response. A null response or null data posts
        // nothing, so in that case subscribers receive no event at all.
        settingService.getPushStation(
                DeviceUtils.getDeviceTag(context),
                UserPrefs.getInstance().getString("username", ""))
                .compose(RxSchedulers.<ResultBean<BeanForWarningPushInfoResponse>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<BeanForWarningPushInfoResponse>>(false) {
                    @Override
                    public void onSuccess(ResultBean<BeanForWarningPushInfoResponse> resultBean) {
                        if (resultBean != null) {
                            if (resultBean.getData() != null) {
                                EventBus.getDefault().post(resultBean.getData().configInfo);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Calling super first keeps ResponseObserver's own error handling ahead of
                        // the StatusEvent built below.
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void loadMessageConfig(Context context, final int eventId) {
        // Sends only the stored username, with no device tag. On success the whole
        // BeanForMessageConfig is posted, so subscribers receive that type rather than a
        // StatusEvent.
        settingService.getMessageConfig(
                UserPrefs.getInstance().getString("username", ""))
                .compose(RxSchedulers.<ResultBean<BeanForMessageConfig>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<BeanForMessageConfig>>(false) {
                    @Override
                    public void onSuccess(ResultBean<BeanForMessageConfig> resultBean) {
                        if (resultBean != null) {
                            if (resultBean.getData() != null) {
                                EventBus.getDefault().post(resultBean.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void saveMessageConfig(Context context, BaseJSONRequestParams params, final int eventId) {
        // The caller's params are sent as they are: unlike modifyPushStations, this method adds no
        // device tag or username itself.
        settingService.changeMessageConfig(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {
                        // Success is reported with the server's message as data and the same
                        // eventId the caller passed in.
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = resultBean.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void modifyPushStations(Context context, String stationCodes, String levels, final int eventId) {
        // All four fields go into one JSON body, with stationCodes and levels forwarded exactly as
        // the caller gives them.
        BaseJSONRequestParams params = new BaseJSONRequestParams();
        params.put("levels", levels);
        params.put("stationCodes", stationCodes);
        params.put("deviceId", DeviceUtils.getDeviceTag(context));
        params.put("username", UserPrefs.getInstance().getString("username", ""));
        settingService.addPushStation(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = resultBean.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        // Only an ApiException supplies a code here; any other Throwable leaves
                        // message null, so subscribers can tell a coded server rejection from
                        // other failures.
                        event.message = e instanceof ApiException ? ((ApiException) e).getCode() : null;
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    @Override
    public void setPushEnabled(Context context, int isPush, String stationCodes, String levels, final int eventId) {
        BaseJSONRequestParams params = new BaseJSONRequestParams();
        params.put("isPush", isPush);
        params.put("deviceId", DeviceUtils.getDeviceTag(context));
        params.put("username", UserPrefs.getInstance().getString("username", ""));
        params.put("stationCodes", stationCodes);
        params.put("levels", levels);
        settingService.modifyPushStatus(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> resultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = resultBean.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        event.message = e instanceof ApiException ? ((ApiException) e).getCode() : null;
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
