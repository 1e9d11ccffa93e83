/*
 * Loads the inspection track records for one id and passes the server's ResultBean to the view
 * unchanged. The OrderService proxy is created on first use and cached in a field. The view calls
 * are spread over the request's lifetime: showEmpty when the subscription starts, showRecords on a
 * result, and showLoading3 after the base error handling.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.InspectionTrackRecordContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.BeanForInspectionTrack;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class InspectionTrackRecordPresenter extends BasePresenter<InspectionTrackRecordContract.View2> implements
        InspectionTrackRecordContract.Presenter {

    private OrderService api;

    public InspectionTrackRecordPresenter(InspectionTrackRecordContract.View2 view) {
        super(view);
    }

    /**
     * Returns the cached service, creating it on the first call.
     */
    private OrderService getApi() {
        if (api == null)
            api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    @Override
    public void loadRecords(String id) {
        getApi().getInspectionTrack(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        // showEmpty is called before any result arrives, so the view stays in that
                        // state until showRecords or showLoading3 is called.
                        if (isViewAttached())
                            getView().showEmpty();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<BeanForInspectionTrack>) o);
                    }

                    public void handleResult(ResultBean<BeanForInspectionTrack> result) {
                        if (isViewAttached()) {
                            // No null check on the data is made here; a response with null data
                            // still goes to showRecords.
                            getView().showRecords(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().showLoading3();
                        }
                    }
                });
    }
}
