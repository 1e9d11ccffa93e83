/*
 * Loads clock-in history for a given user one page at a time and hands each result to the attached
 * view. The service is created on first use and then reused. Responses reach a ResponseObserver
 * after RxSchedulers applies its threading, and each view call is guarded because the view may be
 * detached by the time a response arrives.
 */
package com.lanrenor.set.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.contract.ClockHistoryContract;
import com.lanrenor.set.net.response.BeanForClockHistory;
import com.lanrenor.set.net.service.ClockService;

import java.util.List;

import library.base.BasePresenter;

public class ClockHistoryPresenter extends BasePresenter<ClockHistoryContract.ClockHistoryView>
implements ClockHistoryContract.Presenter {

    private ClockService service;

    public ClockHistoryPresenter(ClockHistoryContract.ClockHistoryView baseView) {
        super(baseView);
    }

    private ClockService getService(){
        if (service == null){
            service = ApiClient.getInstance().create(ClockService.class);
        }
        return service;
    }

    @Override
    public void loadHistory(String userId, int pageNum) {
        // The page size is fixed at 10. The caller tracks pageNum, since this presenter keeps no
        // paging state of its own.
        getService().getClockHistory(userId, pageNum, 10)
                .compose(RxSchedulers.<ResultBean<List<BeanForClockHistory>>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForClockHistory>>>(this, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BeanForClockHistory>> result) {
                        if (isViewAttached()){
                            getView().showHistory(result);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs first, and then the view gets a generic
                        // error that carries nothing from the throwable.
                        super.onError(e);
                        if (isViewAttached()){
                            getView().showError();
                        }
                    }
                });
    }
}
