/*
 * Posts one defect-check request built from caller-supplied JSON parameters and turns the reply
 * into a StatusEvent on the default EventBus. onNext posts success with the server message in
 * data. onError runs the base handling and then posts failure with the exception message. Both
 * carry the caller's eventId, which is the only link between request and event.
 */
package com.lanrenor.station.api;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.net.api.DefectApi;

import org.greenrobot.eventbus.EventBus;

public class RequestEventPoster {
    /**
     * Returns at once, and the event arrives later through the subscribed observer.
     */
    public void checkDefect(BaseJSONRequestParams requestParams, final int eventId) {
        ApiClient.getInstance()
                .create(DefectApi.class)
                .checkDefect(requestParams.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                      handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<Object> result){
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = true;
                        // The server's message, not the response payload, becomes the event data.
                        statusEvent.data =  result.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }

                    /**
                     * 返回出错
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        // Base handling runs before the failure event is posted.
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
