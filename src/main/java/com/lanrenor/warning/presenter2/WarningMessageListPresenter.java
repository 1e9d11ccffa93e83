/*
 * Fetches warnings for a comma-separated list of warning log ids and hands the result to the view.
 * The ids are split into a JSON array body and sent through WarningApi on the schedulers from
 * RxSchedulers. Either the response or null then reaches showWarningList, in both cases only while
 * the view is still attached.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.warning.contract.WarningMessageListContract;
import com.lanrenor.warning.net.api.WarningApi;
import com.lanrenor.warning.net.response.BeanForWarning;

import java.util.Arrays;
import java.util.List;

import library.base.BasePresenter;

/**
 * 告警消息列表
 */

public class WarningMessageListPresenter extends BasePresenter<WarningMessageListContract.View2> implements WarningMessageListContract.Presenter {
    public WarningMessageListPresenter(WarningMessageListContract.View2 view) {
        super(view);
    }

    @Override
    public void loadWarningMessages(String ids) {

        // A null or empty string skips the network call and clears the list with null right away.
        if (ids == null || ids.equals("")){
            if (isViewAttached()){
                getView().showWarningList(null);
            }
            return;
        }
        // For example "12,34" becomes ["12","34"]; split drops trailing empty pieces, so "12,34,"
        // gives the same two ids.
        String[] strings = ids.split(",");
        BaseJSONRequestParams params = new BaseJSONRequestParams();
        params.putStringArray("warningLogId", Arrays.asList(strings));
        ApiClient.getInstance().create(WarningApi.class)
                .getWarningListById(params.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<BeanForWarning>>>(this, true) {
                    @Override
                    public void onNext(ResultBean<List<BeanForWarning>> beanForWarningList) {
                        deliverWarnings(beanForWarningList);
                    }

                    private void deliverWarnings(ResultBean<List<BeanForWarning>> beanForWarningList){
                        if (isViewAttached()) {
                            getView().showWarningList(beanForWarningList);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure ends in showWarningList(null), the same value the view gets
                        // for empty input.
                        if (isViewAttached()){
                            getView().showWarningList(null);
                        }
                    }
                });
    }
}
