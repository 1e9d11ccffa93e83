/*
 * Sends one inspection-acceptance request and reports its outcome as a StatusEvent on the default
 * EventBus. The request body carries only inspectId. eventId is copied into the event so
 * subscribers can tell which call finished. Success posts success=true with no data, and failure
 * posts success=false with the error message.
 */
package com.lanrenor.station.api;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.net.api.DefectApi;
import com.lanrenor.station.net.request.AddCheckYanshouRequestParams;
import com.lanrenor.station.net.response.BeanForAddIOrDelete;

import org.greenrobot.eventbus.EventBus;

public class CheckYanshouAdder {
    /**
     * 验收添加
     */
    public void acceptInspection(final long inspectId, final int eventId) {
        // inspectId and eventId are final so the anonymous observer can read them after this
        // method returns. The method returns before the response arrives.
        AddCheckYanshouRequestParams requestParams = new AddCheckYanshouRequestParams();
        requestParams.putLong("inspectId", inspectId);

        ApiClient.getInstance()
                .create(DefectApi.class)
                .checkInspect(requestParams.getRequestBody())
                .compose(RxSchedulers.<ResultBean<BeanForAddIOrDelete>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<BeanForAddIOrDelete>>(false) {
                    @Override
                    public void onNext(ResultBean<BeanForAddIOrDelete> beanForAddAttention) {
                        handleResult(beanForAddAttention);
                    }

                    // The response content is not read, so any onNext counts as success.
                    public void handleResult(ResultBean<BeanForAddIOrDelete> result){
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = true;
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }

                    /**
                     * 返回出错
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        // The base observer's error handling runs first. The failure event is
                        // posted after it, carrying the throwable's message, which may be null.
                        super.onError(throwable);
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = false;
                        statusEvent.data = throwable.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }
                });
    }
}
