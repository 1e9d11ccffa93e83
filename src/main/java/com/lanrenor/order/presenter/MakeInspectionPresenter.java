/*
 * Backs a form for creating an inspection: it first loads the device types for an id, then submits
 * the chosen organisation, device type, device and description as a new inspection. Both requests
 * share one lazily created OrderService and show a loading indicator from subscription until the
 * result or the error. A submission counts as successful as soon as any result arrives, and the
 * view is then told to finish. On failure the view stays open and shows a toast.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.MakeInspectionContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.InspectParams;
import com.lanrenor.order.net.response.BeanForDeviceType;

import io.reactivex.disposables.Disposable;

import java.util.List;

import library.base.BasePresenter;
import library.base.utils.ToastUtils;

public class MakeInspectionPresenter extends BasePresenter<MakeInspectionContract.View2> implements
        MakeInspectionContract.Presenter {

    private OrderService api;

    public MakeInspectionPresenter(MakeInspectionContract.View2 view) {
        super(view);
    }

    private OrderService getApi() {
        if (api == null)
            api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    @Override
    public void loadDeviceTypes(String id) {
        getApi().getDeviceTypes(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, true) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<List<BeanForDeviceType>>) o);
                    }

                    public void handleResult(ResultBean<List<BeanForDeviceType>> result) {
                        if (isViewAttached()) {
                            // The data list goes to the view as received, so an empty or null list
                            // reaches showDeviceTypes unfiltered.
                            getView().showDeviceTypes(result.getData());
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // On error the device-type list is not touched; only loading is
                            // hidden.
                            getView().hideLoading();
                        }
                    }
                });
    }

    @Override
    public void submitInspection(String orgCode, String deviceTypeCode, String deviceCode, String desc) {
        // The four strings go to InspectParams in the same order as the method's arguments, and no
        // check is made here for null or empty values.
        getApi().addInspect(new InspectParams(orgCode, deviceTypeCode, deviceCode, desc))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached())
                            getView().showLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<Object>) o);
                    }

                    // The response body is not inspected: any value delivered to onNext is treated
                    // as success.
                    public void handleResult(ResultBean<Object> result) {

                        if (isViewAttached()) {
                            // The order here is hide loading, success toast, then finish(), and
                            // all three are skipped if the view has already detached.
                            getView().hideLoading();
                            ToastUtils.showToast("您已成功提交");
                            getView().finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            getView().hideLoading();
                            // The view is not finished on failure, unlike on the success path.
                            ToastUtils.showToast("提交失败，请重新提交");
                        }
                    }
                });
    }
}
