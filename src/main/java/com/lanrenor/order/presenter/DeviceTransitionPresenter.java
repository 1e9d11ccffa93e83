/*
 * Turns chosen abnormal items of an inspection into defects with one request and reports success
 * to the view as a boolean.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.DeviceTransitionContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.AddCheckYanshouRequestParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;

import library.base.BasePresenter;

/**
 * 功能：设备异常转缺陷Presenter实现
 */

public class DeviceTransitionPresenter extends BasePresenter<DeviceTransitionContract.View2> implements DeviceTransitionContract.Presenter {

    public DeviceTransitionPresenter(DeviceTransitionContract.View2 attached) {
        super(attached);
    }

    /**
     * Puts inspectId as a long and abnormalIds as one string into the body, so the caller decides
     * how several ids are joined. A fresh OrderService is made on each call. The view gets true
     * only when collection equals "1"; null data, a null collection or a value such as "0" give
     * false, and nothing is shown after the view detaches. Errors go only to ResponseObserver's
     * own onError.
     */
    @Override
    public void transferDevice(String abnormalIds, long inspectId) {
        AddCheckYanshouRequestParams params = new AddCheckYanshouRequestParams();
        params.putLong("inspectId", inspectId);
        params.putString("abnormalIds", abnormalIds);
        ApiClient
                .getInstance()
                .create(OrderService.class)
                .reportInspectDefect(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onNext(Object t) {
                        handleTransfer((ResultBean<BeanForAddIOrDelete>) t);
                    }

                    public void handleTransfer(ResultBean<BeanForAddIOrDelete> resultBean) {
                        BeanForAddIOrDelete data = resultBean.getData();
                        if (isViewAttached()) {
                            getView().onTransitionResult(data != null && data.collection != null && data.collection.equals("1"));
                        }
                    }
                });
    }
}
