/*
 * Drives one inspection task on the execute screen: load it, mark it started, finish it, call
 * deleteAbnormal for it, and fetch the list from getGoingTracks. The first four show the view's
 * loading indicator from onSubscribe and hide it on reply or error; every view call first checks
 * isViewAttached, so replies after the view detaches are dropped. Results reach the view as data
 * or as booleans that are true only when collection equals "1", and errors map to null or false,
 * except in finishInspection.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.ExecuteInspectionContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.AddCheckYanshouRequestParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;
import com.lanrenor.order.net.response.ExecuteInspectionBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import library.base.BasePresenter;

public class ExecuteInspectionPresenter extends BasePresenter<ExecuteInspectionContract.View2> implements ExecuteInspectionContract.Presenter {

    /**
     * Created on first use by getApiService and shared by all requests in this presenter except
     * loadAbnormalIds.
     */
    private OrderService apiService;

    public ExecuteInspectionPresenter(ExecuteInspectionContract.View2 attached) {
        super(attached);
    }

    /**
     * Returns the cached service, creating it from ApiClient while the field is still null.
     */
    private OrderService getApiService() {
        if (apiService == null) {
            apiService = ApiClient.getInstance().create(OrderService.class);
        }
        return apiService;
    }

    /**
     * Loading is shown when the subscription starts and hidden on both reply and error; an error
     * calls showInspection(null).
     */
    @Override
    public void loadInspection(long inspectId) {
        getApiService().getInspection(inspectId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    // Only the ResultBean class is checked by this cast; the payload is read as
                    // ExecuteInspectionBean in handleInspection.
                    @Override
                    public void onNext(Object t) {
                        handleInspection((ResultBean<ExecuteInspectionBean>) t);
                    }

                    // Called before the request goes out, so the indicator covers the whole wait.
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    public void handleInspection(ResultBean<ExecuteInspectionBean> resultBean) {
                        ExecuteInspectionBean data = resultBean.getData();
                        // Null data reaches the view as null, the same as a failed load.
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().showInspection(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().showInspection(null);
                    }
                });
    }

    /**
     * Sends only inspectId in the body. Any reply counts as done, whatever its content: the view
     * gets hideLoading, then onFinish. On error the loading is hidden but no result callback
     * fires, so the view stays where it was.
     */
    public void finishInspection(long inspectId) {
        AddCheckYanshouRequestParams params = new AddCheckYanshouRequestParams();
        params.putLong("inspectId", inspectId);
        getApiService().finishInspect(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onNext(Object t) {
                        handleFinish((ResultBean<Object>) t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    // The reply body is never read; reaching this handler is the success signal.
                    public void handleFinish(ResultBean<Object> resultBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().onFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                    }
                });
    }

    /**
     * Sends inspectId through checkInspect and reports through setLoading; e.g. collection "1"
     * gives setLoading(true), while "0", a null collection, null data or an error give false.
     * Loading is hidden first in both paths.
     */
    @Override
    public void startInspection(long inspectId) {
        AddCheckYanshouRequestParams params = new AddCheckYanshouRequestParams();
        params.putLong("inspectId", inspectId);
        getApiService().checkInspect(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object t) {
                        handleStart((ResultBean<BeanForAddIOrDelete>) t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    public void handleStart(ResultBean<BeanForAddIOrDelete> resultBean) {
                        BeanForAddIOrDelete data = resultBean.getData();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().setLoading(data != null && data.collection != null && data.collection.equals("1"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().setLoading(false);
                    }
                });
    }

    /**
     * Passes inspectId directly to deleteAbnormal, not in a body. showSubmitResult receives true
     * only for collection "1", and false for any other reply or an error.
     */
    public void rejectInspection(long inspectId) {
        getApiService().deleteAbnormal(inspectId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object t) {
                        handleReject((ResultBean<BeanForAddIOrDelete>) t);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }

                    public void handleReject(ResultBean<BeanForAddIOrDelete> resultBean) {
                        BeanForAddIOrDelete data = resultBean.getData();
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        getView().showSubmitResult(data != null && data.collection != null && data.collection.equals("1"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().hideLoading();
                        // Errors report false, the same as a reply without collection "1".
                        getView().showSubmitResult(false);
                    }
                });
    }

    /**
     * Uses a new OrderService rather than the cached one and shows no loading indicator. The list
     * from getGoingTracks reaches showItems as is, possibly null or empty, and an error also calls
     * showItems(null), so the view must handle null.
     */
    public void loadAbnormalIds() {
        ApiClient
                .getInstance()
                .create(OrderService.class)
                .getGoingTracks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onNext(Object t) {
                        handleAbnormalIds((ResultBean<List<String>>) t);
                    }

                    // No hideLoading here, matching the lack of showLoading for this request.
                    public void handleAbnormalIds(ResultBean<List<String>> resultBean) {
                        if (!isViewAttached()) {
                            return;
                        }
                        getView().showItems(resultBean.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (!isViewAttached()) {
                            return;
                        }
                        // The view cannot tell this null apart from a reply whose data is null.
                        getView().showItems(null);
                    }
                });
    }
}
