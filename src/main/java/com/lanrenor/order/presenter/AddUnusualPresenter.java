/*
 * Loads device types and devices for a station and submits abnormal reports for the mark-abnormal
 * screen. The two load methods reply through EventBus, tagging each MenuListEvent, DeviceListEvent
 * or failed StatusEvent with the caller's eventId so subscribers can match replies to requests;
 * submitUnusual instead calls the attached view. All three share one lazily made OrderService and
 * run through RxSchedulers.applySchedulers.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.contract.AddUnusualContract;
import com.lanrenor.order.event.DeviceListEvent;
import com.lanrenor.order.event.MenuListEvent;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.AddUnusualParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;
import com.lanrenor.order.net.response.BeanForDeviceType;
import com.lanrenor.order.net.response.BeanForDevicesData;

import java.util.ArrayList;
import java.util.List;

import library.base.BasePresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：标记异常Presenter实现类
 */

public class AddUnusualPresenter extends BasePresenter<AddUnusualContract.View2> implements AddUnusualContract.Presenter {

    /**
     * Set on the first getApiService call and reused by every later request of this presenter.
     */
    private OrderService apiService;

    public AddUnusualPresenter(AddUnusualContract.View2 attached) {
        super(attached);
    }

    private OrderService getApiService() {
        if (apiService == null) {
            apiService = ApiClient.getInstance().create(OrderService.class);
        }
        return apiService;
    }

    /**
     * Sends the station code as a string. The reply becomes one untitled menu group holding, per
     * device type, an unselected, disabled entry whose text is the name and whose key is the code
     * as a string; e.g. types (3, "Pump") and (5, "Valve") give one group with keys "3" and "5". A
     * null reply or null data posts nothing, so no event arrives for eventId; an empty list still
     * posts a group with no entries.
     */
    @Override
    public void loadDeviceTypes(int stationCode, final int eventId) {
        getApiService()
                .getDeviceTypes(stationCode + "")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {

                    // The observer delivers Object; this cast checks only the ResultBean class at
                    // runtime, so a wrong element type fails later when the loop reads an item.
                    @Override
                    public void onNext(Object t) {
                        handleDeviceTypes((ResultBean<List<BeanForDeviceType>>) t);
                    }

                    public void handleDeviceTypes(ResultBean<List<BeanForDeviceType>> resultBean) {
                        if (resultBean == null || resultBean.getData() == null) {
                            return;
                        }
                        // 服务器数据转化为异常种类列表中需要的数据
                        ArrayList<BeanForMenuMoreListItem> unusualList = new ArrayList<>();
                        BeanForMenuMoreListItem parent = new BeanForMenuMoreListItem();
                        parent.title = null;
                        for (BeanForDeviceType type : resultBean.getData()) {
                            BeanForMenuMoreListItem.BeanForTextView textView = new BeanForMenuMoreListItem.BeanForTextView();
                            textView.selected = false;
                            textView.enabled = false;
                            textView.text = type.deviceTypeName;
                            textView.key = type.deviceTypeCode + "";
                            parent.subItems.add(textView);
                        }
                        unusualList.add(parent);

                        // 发送事件通知
                        EventBus.getDefault().post(new MenuListEvent(unusualList, eventId));
                    }

                    // Runs the base error handling first, then posts a StatusEvent with success
                    // false and the exception message under the same eventId, so a subscriber for
                    // that id learns of the failure.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = false;
                        statusEvent.data = e.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }
                });
    }

    /**
     * The device list for one station and device type is posted as a DeviceListEvent.
     */
    @Override
    public void loadStationDevices(int stationCode, int deviceTypeCode, final int eventId) {
        // Both codes go to the service as ints. The event is posted only when the reply, its data
        // and the inner data list are all non-null; an empty list is still posted. Errors post the
        // same failed StatusEvent as loadDeviceTypes.
        getApiService().getStationDevices(stationCode, deviceTypeCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object t) {
                        handleDevices((ResultBean<BeanForDevicesData>) t);
                    }

                    public void handleDevices(ResultBean<BeanForDevicesData> resultBean) {
                        if (resultBean == null || resultBean.getData() == null ||
                                resultBean.getData().data == null) {
                            return;
                        }
                        // 发送事件通知
                        EventBus.getDefault().post(new DeviceListEvent(resultBean.getData().data, eventId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = false;
                        statusEvent.data = e.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }
                });
    }

    /**
     * The body comes from params.getRequestBody(). The reply's collection string goes to
     * showResult as is, for example "1"; nothing is shown when data is null or the view has
     * detached. Errors are left to ResponseObserver's own onError.
     */
    @Override
    public void submitUnusual(AddUnusualParams params, int eventId) {
        getApiService().reportInspectAbnormal(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onNext(Object t) {
                        handleSubmit((ResultBean<BeanForAddIOrDelete>) t);
                    }

                    public void handleSubmit(ResultBean<BeanForAddIOrDelete> resultBean) {
                        BeanForAddIOrDelete data = resultBean.getData();
                        if (data == null || !isViewAttached()) {
                            return;
                        }
                        getView().showResult(data.collection);
                    }
                });
    }
}
