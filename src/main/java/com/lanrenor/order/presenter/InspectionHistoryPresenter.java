/*
 * Fetches one page of inspection history for a station and hands the server's result to the
 * attached view. The OrderService proxy is built on first use and kept in a field. Each
 * loadHistory call starts its own request, and the view receives either showHistory with the whole
 * ResultBean or, after a failure, showEmpty.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.InspectionHistoryContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.BeanForInspectionHistory;

import library.base.BasePresenter;

public class InspectionHistoryPresenter extends BasePresenter<InspectionHistoryContract.View2> implements
        InspectionHistoryContract.Presenter {
    private OrderService api;

    public InspectionHistoryPresenter(InspectionHistoryContract.View2 view) {
        super(view);
    }

    /**
     * Creates the service on the first call and returns the cached instance on every later call.
     */
    private OrderService getApi() {
        if (api == null) api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    @Override
    public void loadHistory(String stationCode, int pageNum) {
        // The page size is fixed at 10; pageNum is forwarded exactly as given.
        getApi().getInspectRecord(stationCode, pageNum, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<BeanForInspectionHistory>) o);
                    }

                    // The whole ResultBean goes to the view, and no null check is made here on its
                    // data field.
                    public void handleResult(ResultBean<BeanForInspectionHistory> result) {
                        if (isViewAttached())
                            getView().showHistory(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached())
                            getView().showEmpty();
                    }
                });
    }
}
