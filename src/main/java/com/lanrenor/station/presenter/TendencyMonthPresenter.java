/*
 * Loads a station's history and lost-power data for one month and passes each to the attached
 * month view. The two requests are independent of each other. The history request shows a loading
 * indicator on subscribe and clears it when data arrives or the call fails. The lost-power request
 * runs without an indicator and hands the view null when it fails.
 */
package com.lanrenor.station.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.contract.MonthFragmentContact;
import com.lanrenor.station.net.api.StationApi;
import com.lanrenor.station.net.request.LostPowerParams;
import com.lanrenor.station.net.response.MonthHistoryBean;
import com.lanrenor.station.net.response.StationLostPowerBean;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class TendencyMonthPresenter
        extends BasePresenter<MonthFragmentContact.MonthFragmentView>
        implements MonthFragmentContact.Presenter {

    public TendencyMonthPresenter(MonthFragmentContact.MonthFragmentView view) {
        super(view);
    }

    @Override
    public void loadMonthHistory(int stationId, int year, int month) {
        // The station id is sent as a string, while year and month are passed as given, so their
        // numbering follows the API.
        ApiClient.getInstance().create(StationApi.class)
                .getMonthHistory(String.valueOf(stationId), year, month)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<MonthHistoryBean>>(this, true) {
                    @Override
                    public void onNext(ResultBean<MonthHistoryBean> resultBean) {
                        handleResult(resultBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    public void handleResult(ResultBean<MonthHistoryBean> resultBean) {
                        // The data is shown before the spinner is hidden, and both steps are
                        // skipped if the view has already detached.
                        if (isViewAttached()) {
                            getView().showMonthHistory(resultBean.getData());
                            getView().hideLoading();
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

    @Override
    public void loadMonthLostPower(int stationId, int year, int month) {
        // Day granularity with both year and month set, so the request covers the individual days
        // of that month.
        LostPowerParams params = new LostPowerParams(String.valueOf(stationId),
                "day", year, month);
        ApiClient.getInstance().create(StationApi.class)
                .getLostPower(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<StationLostPowerBean>>(
                        this, true) {
                    @Override
                    public void onNext(ResultBean<StationLostPowerBean> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<StationLostPowerBean> bean) {
                        if (isViewAttached()) {
                            getView().showMonthLostPower(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // A failure reaches the view as a null bean, so showMonthLostPower
                            // must handle null as well as real data.
                            getView().showMonthLostPower((StationLostPowerBean) null);
                        }
                    }
                });
    }
}
