/*
 * Gives order screens their data: station facts from LocalDataStore, and device types, devices,
 * defect types, languages and defect details from OrderService. It also submits defect create,
 * handle, reject-change and delete calls. The loading and submitting methods return at once and
 * answer by posting to the default EventBus, tagged with the caller's eventId. Flat lists are
 * reshaped into one untitled MenuListEvent item of key/text entries. Network failures post a
 * StatusEvent with success false, and the network load methods post nothing when the response or
 * its data is null. getStationType and addFlowOptions answer directly instead.
 */
package com.lanrenor.order.model;

import com.lanrenor.common.event.DefectTypeEvent;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ApiException;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.event.DeviceListEvent;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.BeanForCommonLanguage;
import com.lanrenor.order.net.response.BeanForCommonLanguageData;
import com.lanrenor.order.net.response.BeanForDefectDetail;
import com.lanrenor.order.net.response.BeanForDeviceType;
import com.lanrenor.order.net.response.BeanForDevicesData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class OrderDataPresenter {
    /**
     * Cache of the station menu grouped by province, filled by the first loadMenu call that finds
     * stations and reused after that. The same list object is put into every MenuListEvent, so a
     * subscriber that changes it also changes the cache.
     */
    private ArrayList<BeanForMenuMoreListItem> menuItems = new ArrayList<>();
    private OrderService api;

    {
        // Runs once per presenter at construction, so all requests of one instance share this
        // OrderService.
        api = ApiClient.getInstance().create(OrderService.class);
    }

    /**
     * Looks up the stored record whose getStationCode equals stationCode and returns its
     * getStationType; -1 when none matches.
     */
    public int getStationType(int stationCode) {
        // Stations are read afresh on each call; if station codes repeat, the first record in
        // store order wins.
        LocalDataStore store = new LocalDataStore();
        List<UserRecord> records = store.getAllStations();
        for (UserRecord r : records) {
            // Example: with records coded 3 and 7, stationCode 7 returns the second record's type
            // and stationCode 9 falls through to -1.
            if (r.getStationCode() == stationCode) {
                return r.getStationType() ;
            }
        }

        return -1;
    }

    public void loadMenu(final int eventId) {
        // The menu is built only while the cache is empty, so station changes after the first
        // non-empty build are not seen. If the store holds no stations, the cache stays empty and
        // the store is read again on the next call.
        if (menuItems == null || menuItems.size() == 0) {
            LocalDataStore store = new LocalDataStore();
            List<UserRecord> records = store.getAllStations();
            // Records sharing a getProvince value are grouped under one item; e.g. three records
            // with two distinct values give two items, one with two sub-entries.
            for (UserRecord r : records) {
                boolean hasFound = false;
                for (BeanForMenuMoreListItem item : menuItems) {
                    if (item == null) {
                        continue;
                    }
                    // The title is compared with equals only when it is non-null, so a null
                    // province never matches and each null-province record gets an item of its
                    // own.
                    if (item.title != null && item.title.equals(r.getProvince())) {
                        BeanForMenuMoreListItem.BeanForTextView tv = new BeanForMenuMoreListItem.BeanForTextView();
                        // Keys are the station code as a decimal string, for example 12 gives
                        // "12"; entries start unselected and disabled.
                        tv.key = "" + r.getStationCode();
                        tv.text = r.getStationName();
                        tv.selected = false;
                        tv.enabled = false;
                        item.subItems.add(tv);
                        hasFound = true;
                        break;
                    }
                }

                if (!hasFound) {
                    BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
                    item.title = r.getProvince();
                    // layoutType comes from the group's first record; later records of the same
                    // province do not change it.
                    item.layoutType = r.getEnterpriseStatus();
                    BeanForMenuMoreListItem.BeanForTextView tv = new BeanForMenuMoreListItem.BeanForTextView();
                    tv.key = "" + r.getStationCode();
                    tv.text = r.getStationName();
                    tv.selected = false;
                    tv.enabled = false;
                    item.subItems.add(tv);

                    menuItems.add(item);
                }
            }
        }

        // Posted before loadMenu returns, even when the list is empty.
        EventBus.getDefault().post(new MenuListEvent(menuItems, eventId));
    }

    public void loadDeviceTypes(int stationCode, final int eventId) {
        // stationCode is sent as its decimal string.
        api.getDeviceTypes(""+stationCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForDeviceType>>>(false) {
                    @Override
                    public void onNext(ResultBean<List<BeanForDeviceType>> listResultBean) {
                        handleResult(listResultBean);
                    }

                    public void handleResult(ResultBean<List<BeanForDeviceType>> listResultBean) {
                        // A null body or null data ends here with no event at all, so a subscriber
                        // waiting on this eventId receives nothing.
                        if (listResultBean == null || listResultBean.getData() == null) {
                            return;
                        }

                        ArrayList<BeanForMenuMoreListItem> list = new ArrayList<>();
                        BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
                        item.title = null;
                        // All device types become sub-entries of one untitled item; for example,
                        // two types give a list with one item holding two entries, each keyed by
                        // deviceTypeCode as a string.
                        for (BeanForDeviceType type : listResultBean.getData()) {
                            BeanForMenuMoreListItem.BeanForTextView m = new BeanForMenuMoreListItem.BeanForTextView();
                            m.selected = false;
                            m.enabled = false;
                            m.text = type.deviceTypeName;
                            m.key = type.deviceTypeCode + "";
                            item.subItems.add(m);
                        }
                        list.add(item);

                        EventBus.getDefault().post(new MenuListEvent(list, eventId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failure report used by every network method in this class: success
                        // false, data set to the Throwable message (possibly null), and the
                        // caller's eventId.
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public void loadDevices(int stationId, int deviceTypeCode, final int eventId) {
        api.getStationDevices(stationId, deviceTypeCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<BeanForDevicesData>>(false) {
                    @Override
                    public void onNext(ResultBean<BeanForDevicesData> beanForDevicesDataResultBean) {
                        handleResult(beanForDevicesDataResultBean);
                    }

                    public void handleResult(ResultBean<BeanForDevicesData> beanForDevicesDataResultBean) {
                        // Posts the device list nested at getData().data unchanged; a null at any
                        // level along that path posts nothing.
                        if (beanForDevicesDataResultBean == null
                                || beanForDevicesDataResultBean.getData() == null
                                || beanForDevicesDataResultBean.getData().data == null) {
                            return;
                        }
                        EventBus.getDefault().post(new DeviceListEvent(beanForDevicesDataResultBean.getData().data, eventId));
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

    public void loadLevels(final int eventId) {
        // Built locally with no network call and posted before returning: one untitled item with
        // three entries keyed "1", "2" and "3", in that order.
        ArrayList<BeanForMenuMoreListItem> list = new ArrayList<>();
        BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
        item.title = null;

        BeanForMenuMoreListItem.BeanForTextView m1 = new BeanForMenuMoreListItem.BeanForTextView();
        m1.text = "A级";
        m1.key = "1";
        m1.selected = false;
        item.subItems.add(m1);

        BeanForMenuMoreListItem.BeanForTextView m2 = new BeanForMenuMoreListItem.BeanForTextView();
        m2.text = "B级";
        m2.key = "2";

        m2.selected = false;
        item.subItems.add(m2);

        BeanForMenuMoreListItem.BeanForTextView m3 = new BeanForMenuMoreListItem.BeanForTextView();
        m3.text = "C级";
        m3.key = "3";

        m3.selected = false;
        item.subItems.add(m3);

        list.add(item);

        EventBus.getDefault().post(new MenuListEvent(list, eventId));
    }

    public void loadDefectTypes(int stationType, int objectType, int deviceTypeCode, final int eventId) {
        // The three filter values go to the service unchanged.
        api.getDefectTypes(stationType, objectType, deviceTypeCode)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForDefectType>>>(false) {
                    @Override
                    public void onNext(ResultBean<List<BeanForDefectType>> listResultBean) {
                        handleResult(listResultBean);
                    }

                    public void handleResult(ResultBean<List<BeanForDefectType>> listResultBean) {
                        // The returned list is forwarded as it is, and an empty list is still
                        // posted; only a null response or null data posts nothing.
                        if (listResultBean != null && listResultBean.getData() != null) {
                            EventBus.getDefault().post(new DefectTypeEvent(listResultBean.getData(), eventId));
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

    /**
     * Unlike createDefect, failures here also carry the ApiException code in message.
     */
    public void handleDefect(BaseJSONRequestParams params, final int eventId) {
        api.handleDefect(params.getRequestBody())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        // On success data holds the server's message text; the response payload
                        // itself is not read.
                        event.data = objectResultBean.getMessage();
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
                        // message is set only for ApiException; other failures leave it at its
                        // StatusEvent default.
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public void createDefect(BaseJSONRequestParams params, int eventId) {
        // Success is reported like handleDefect, but the failure event carries only the exception
        // message and no error code.
        api.createDefect(params.getRequestBody())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = objectResultBean.getMessage();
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

    public void changeRejectedDefect(BaseJSONRequestParams params, int eventId) {
        // Sends to the changeRejectDefect endpoint and reports like handleDefect, including the
        // ApiException code in message on failure.
        api.changeRejectDefect(params.getRequestBody())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = objectResultBean.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }

    public void loadLanguages(final int eventId) {
        // The request always passes the fixed argument "1".
        api.getLanguage("1")
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<BeanForCommonLanguageData>>(false) {
                    @Override
                    public void onNext(ResultBean<BeanForCommonLanguageData> beanForCommonLanguageDataResultBean) {
                        handleResult(beanForCommonLanguageDataResultBean);
                    }

                    public void handleResult(ResultBean<BeanForCommonLanguageData> beanForCommonLanguageDataResultBean) {
                        if (beanForCommonLanguageDataResultBean == null
                                || beanForCommonLanguageDataResultBean.getData() == null
                                || beanForCommonLanguageDataResultBean.getData().data == null) {
                            return;
                        }

                        ArrayList<BeanForMenuMoreListItem> list = new ArrayList<>();
                        BeanForMenuMoreListItem item = new BeanForMenuMoreListItem();
                        item.title = null;
                        // Any null level above returns silently without posting an event.
                        for (BeanForCommonLanguage type : beanForCommonLanguageDataResultBean.getData().data) {
                            BeanForMenuMoreListItem.BeanForTextView m = new BeanForMenuMoreListItem.BeanForTextView();
                            m.selected = false;
                            m.enabled = false;
                            m.text = type.languageInfo;
                            // Each entry's text comes from languageInfo and its key is
                            // languageCode as a string.
                            m.key = type.languageCode + "";
                            item.subItems.add(m);
                        }
                        list.add(item);

                        EventBus.getDefault().post(new MenuListEvent(list, eventId));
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

    public void loadDefectDetail(long defectId, final int eventId) {
        api.getDefectDetail(defectId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<BeanForDefectDetail>>(false) {
                    @Override
                    public void onNext(ResultBean<BeanForDefectDetail> beanForDefectDetailResultBean) {
                        handleResult(beanForDefectDetailResultBean);
                    }

                    public void handleResult(ResultBean<BeanForDefectDetail> beanForDefectDetailResultBean) {
                        if (beanForDefectDetailResultBean == null
                                || beanForDefectDetailResultBean.getData() == null) {
                            return;
                        }
                        // The response bean itself is the event: eventId is written into it before
                        // posting, so subscribers listen for BeanForDefectDetail rather than for a
                        // wrapper event.
                        beanForDefectDetailResultBean.getData().eventId = eventId;
                        EventBus.getDefault().post(beanForDefectDetailResultBean.getData());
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

    public void deleteDefect(long defectId, String version, final int eventId) {
        // The id and version are passed through unchanged.
        api.deleteDefect(defectId, version)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success =  true;
                        // On success data holds the server message; on failure the error path sets
                        // data to the exception message.
                        event.data = objectResultBean.getMessage();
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

    /**
     * 添加几个选项
     * @param list
     */
    public void addFlowOptions(List<BeanForDefectDetail.DefectOptionsItem> list) {
        // The last entry decides the outcome, so list must be non-empty; with an empty list,
        // get(-1) throws IndexOutOfBoundsException. The list is changed in place, and nothing is
        // returned.
        BeanForDefectDetail.DefectOptionsItem last = list.get(list.size() - 1);
        // At most one new entry is appended. It is chosen by the last entry's flowCode and, for
        // codes 51, 10, 31 and 41, also by its handleStatus. Any other code, a null handleStatus
        // or an unlisted status leaves the list unchanged.
        BeanForDefectDetail.DefectOptionsItem lastDide = new BeanForDefectDetail.DefectOptionsItem();
        switch (last.flowCode) {
            case 21:
                lastDide.flowName = "执行工单";
                list.add(lastDide);
                break;
            case 23:
                lastDide.flowName = "提交工单";
                list.add(lastDide);
                break;
            // Example: a last entry with flowCode 51 and handleStatus "6" appends "已完成" with
            // flowCode 1000; with "5" it appends "执行工单" and keeps the new entry's default
            // flowCode.
            case 51:
                if (last.handleStatus != null) {
                    switch (last.handleStatus) {
                        case "5":
                            lastDide.flowName = "执行工单";
                            list.add(lastDide);
                            break;
                        case "6":
                            lastDide.flowCode = 1000;
                            lastDide.flowName = "已完成";
                            list.add(lastDide);
                            break;
                    }

                }
                break;
            // Codes 10 and 31 map statuses "0" and "1" the same way; 41 differs only in giving
            // "执行工单" for "1".
            case 10:
                if (last.handleStatus != null) {
                    switch (last.handleStatus) {
                        case "0":
                            lastDide.flowName = "验收工单";
                            list.add(lastDide);
                            break;
                        case "1":
                            lastDide.flowName = "审核工单";
                            list.add(lastDide);
                            break;
                    }


                }
                break;

            case 31:
                if (last.handleStatus != null) {
                    switch (last.handleStatus) {
                        case "0":
                            lastDide.flowName = "验收工单";
                            list.add(lastDide);
                            break;
                        case "1":
                            lastDide.flowName = "审核工单";
                            list.add(lastDide);
                            break;
                    }


                }
                break;
            case 41:
                if (last.handleStatus != null) {
                    switch (last.handleStatus) {
                        case "0":
                            lastDide.flowName = "验收工单";
                            list.add(lastDide);
                            break;
                        case "1":
                            lastDide.flowName = "执行工单";
                            list.add(lastDide);
                            break;
                    }


                }
                break;

            case 22:
                // Apart from case 51 with status "6", this is the only branch that sets flowCode
                // on the new entry, again to 1000.
                lastDide.flowCode = 1000;
                lastDide.flowName = "已关闭";
                list.add(lastDide);
                break;
            default:
                break;
        }
    }



}
