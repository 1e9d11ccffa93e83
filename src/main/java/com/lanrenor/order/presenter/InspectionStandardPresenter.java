/*
 * Loads the inspection standard for a device type at a station and shows it, or an empty state
 * when there is nothing to show. No service is cached here: each loadStandard call asks ApiClient
 * for a new OrderService proxy. A response with null data and any request error both end in
 * showEmpty, so the view sees one fallback for either case.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.InspectionStandardContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.InspectionStandardItemNewBean;

import library.base.BasePresenter;

public class InspectionStandardPresenter extends BasePresenter<InspectionStandardContract.View2> implements
        InspectionStandardContract.Presenter {

    public InspectionStandardPresenter(InspectionStandardContract.View2 view) {
        super(view);
    }

    @Override
    public void loadStandard(String deviceTypeCode, String stationCode) {
        ApiClient.getInstance().create(OrderService.class)
                .getInspectStandard(deviceTypeCode, stationCode)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        // The cast checks only ResultBean at run time; a data payload of another
                        // type would raise a ClassCastException when getData() is assigned below.
                        handleResult((ResultBean<InspectionStandardItemNewBean>) o);
                    }

                    public void handleResult(ResultBean<InspectionStandardItemNewBean> result) {
                        if (isViewAttached()) {
                            InspectionStandardItemNewBean bean = result.getData();
                            if (bean != null) {
                                getView().showStandard(bean);
                            } else {
                                getView().showEmpty();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view falls back to the empty state
                        // if it is still attached.
                        super.onError(e);
                        if (isViewAttached())
                            getView().showEmpty();
                    }
                });

    }
}
