/*
 * Fetches one station's detail for a time window and hands it to the attached view, with a loading
 * indicator around the request. loadStationDetail builds the window and calls StationApi through
 * the shared ApiClient. An anonymous ResponseObserver shows the spinner on subscribe and hides it
 * when the result or an error arrives.
 */
package com.lanrenor.station.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.station.contract.StationDetailContact;
import com.lanrenor.station.net.api.StationApi;
import com.lanrenor.station.net.response.StationDetailBean;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class StationDetailPresenter extends BasePresenter<StationDetailContact.StationDetailView>
        implements StationDetailContact.Presenter {

    public StationDetailPresenter(StationDetailContact.StationDetailView view) {
        super(view);
    }

    @Override
    public void loadStationDetail(int stationId) {
        // The window runs from the period start that DateUtils returns for offset 0 up to the
        // moment of the call. Both bounds use one pattern with literal T and Z characters.
        String startDate = DateUtils.getPeriodStart("yyyy-MM-dd'T'HH:mm:ss'Z'", 0);
        String endDate = DateUtils.getCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'");

        // safeSubscribe wraps the observer in RxJava's SafeObserver, so an exception thrown from
        // onNext is routed to onError, and onError also hides the spinner.
        ApiClient.getInstance().create(StationApi.class)
                .getStationDetail(String.valueOf(stationId), startDate, endDate)
                .compose(RxSchedulers.applySchedulers())
                .safeSubscribe(new ResponseObserver<ResultBean<StationDetailBean>>(this, false) {
                    @Override
                    public void onNext(ResultBean<StationDetailBean> resultBean) {
                        handleResult(resultBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    public void handleResult(ResultBean<StationDetailBean> resultBean) {
                        StationDetailBean bean = resultBean.getData();

                        // Every view call is guarded because the response can arrive after the
                        // view has detached. The bean goes to the view as returned, even when
                        // getData() is null.
                        if (isViewAttached()) {
                            getView().hideLoading();
                            getView().showStationDetail(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }
                });
    }
}
