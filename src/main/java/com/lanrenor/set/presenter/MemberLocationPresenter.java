/*
 * Fetches the list of member locations in a single request and passes it to the view. The service
 * is created on first use and then reused. showLocationLoading fires when the request is
 * subscribed. On success the view gets the result as received, and on failure it gets null
 * followed by hideLocationLoading. hideLocationLoading is called only on the failure path.
 */
package com.lanrenor.set.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.contract.MemberLocationContract;
import com.lanrenor.set.net.response.BeanForLocation;
import com.lanrenor.set.net.service.ClockService;

import io.reactivex.disposables.Disposable;

import java.util.List;

import library.base.BasePresenter;

public class MemberLocationPresenter extends BasePresenter<MemberLocationContract.MemberLocationView>
        implements MemberLocationContract.Presenter {

    private ClockService service;

    public MemberLocationPresenter(MemberLocationContract.MemberLocationView baseView) {
        super(baseView);
    }

    private ClockService getService() {
        if (service == null){
            service = ApiClient.getInstance().create(ClockService.class);
        }
        return service;
    }

    @Override
    public void loadLocations() {
        getService().getLocations()
                .compose(RxSchedulers.<ResultBean<List<BeanForLocation>>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForLocation>>>(this, true) {
                    @Override
                    public void onSuccess(ResultBean<List<BeanForLocation>> listResultBean) {
                        if (isViewAttached()){
                            // The bean is passed through unchecked, so a bean with null data
                            // reaches the view as it is.
                            getView().showLocations(listResultBean);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()){
                            getView().showLocationLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()){
                            // Null is the failure signal, matching the @Nullable parameter in the
                            // contract, and the loading indicator is hidden after it.
                            getView().showLocations(null);
                            getView().hideLocationLoading();
                        }
                    }
                });
    }
}
