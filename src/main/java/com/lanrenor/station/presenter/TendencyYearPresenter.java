/*
 * Loads a station's history and lost-power data for one year and passes each to the attached year
 * view. The history request shows a loading indicator on subscribe and hides it once data arrives.
 * The lost-power request runs without an indicator and gives the view null when it fails.
 */
package com.lanrenor.station.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.contract.YearFragmentContact;
import com.lanrenor.station.net.api.StationApi;
import com.lanrenor.station.net.request.LostPowerParams;
import com.lanrenor.station.net.response.StationLostPowerBean;
import com.lanrenor.station.net.response.YearHistoryBean;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class TendencyYearPresenter
        extends BasePresenter<YearFragmentContact.YearFragmentView>
        implements YearFragmentContact.Presenter {

    public TendencyYearPresenter(YearFragmentContact.YearFragmentView view) {
        super(view);
    }

    @Override
    public void loadYearHistory(int stationId, int year) {
        // Only stationId, sent as a string, and year are passed to the history endpoint.
        ApiClient.getInstance().create(StationApi.class)
                .getYearHistory(String.valueOf(stationId), year)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<YearHistoryBean>>(this, true) {
                    @Override
                    public void onNext(ResultBean<YearHistoryBean> resultBean) {
                        handleResult(resultBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    // The data is shown before the spinner is hidden. This observer has no onError
                    // override, so a failed history request gets only ResponseObserver's own
                    // handling.
                    public void handleResult(ResultBean<YearHistoryBean> resultBean) {
                        if (isViewAttached()) {
                            getView().showYearHistory(resultBean.getData());
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void loadYearLostPower(int stationId, int year) {
        // "month" granularity asks for per-month values for the year; no month is sent.
        LostPowerParams params = new LostPowerParams(String.valueOf(stationId),
                "month", year, null);
        // Same endpoint as the month lost-power request. It differs only in the granularity and in
        // sending no month in LostPowerParams.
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
                            getView().showYearLostPower(bean.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // On failure the view receives a null bean, so showYearLostPower must
                            // handle null as well as real data.
                            getView().showYearLostPower((StationLostPowerBean) null);
                        }
                    }
                });
    }
}
