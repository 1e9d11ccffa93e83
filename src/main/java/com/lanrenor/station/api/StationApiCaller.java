/*
 * Wraps three defect actions (distribute, close and reject), each sending the caller's JSON
 * parameters through one shared DefectApi service. Every call runs through the RxSchedulers
 * transformer. Each call reports back only through a StatusEvent on the default EventBus: success
 * carries the server message, and failure carries the exception message. The caller's eventId is
 * copied into both kinds of event, so a screen running several of these calls at once needs a
 * distinct eventId per call to tell the results apart.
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

/**
 * 提交缺陷请求
 */
public class StationApiCaller {

    /**
     * Created once in the constructor and shared by all three calls.
     */
    private DefectApi primaryService;

    public StationApiCaller() {
        // Built before any call, so each method can use primaryService without a null check.
        // Constructing this class therefore already reaches ApiClient.getInstance().
        primaryService = ApiClient.getInstance().create(DefectApi.class);
    }

    /**
     * Distributes a defect. It returns as soon as the request is subscribed, and the outcome is
     * delivered later as a StatusEvent.
     */
    public void  distributeDefect(BaseJSONRequestParams requestParams, final int eventId) {
       primaryService.distributeDefect(requestParams.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        handleResult(resultBean);
                    }

                    // Any payload in the result is ignored, and only its message is forwarded.
                    public void handleResult(ResultBean<Object> result){
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = true;
                        statusEvent.data =  result.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }

                    /**
                     * 返回出错
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first so the shared observer's own handling is kept.
                        // The failure event follows with the throwable's message, which may be
                        // null.
                        super.onError(throwable);
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = false;
                        statusEvent.data = throwable.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }
                });
    }

    /**
     * Closes a defect. Events follow the same success and failure pattern as distributeDefect.
     */
    public void  closeDefect(BaseJSONRequestParams requestParams, final int eventId) {
        // Only the endpoint differs from distributeDefect. A subscriber can tell the three actions
        // apart solely by the eventId it passed in.
        primaryService.closeDefect(requestParams.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<Object> result){
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = true;
                        statusEvent.data =  result.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }

                    /**
                     * 返回出错
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = false;
                        statusEvent.data = throwable.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }
                });
    }

    /**
     * Rejects a defect. Events follow the same pattern as the other two calls.
     */
    public void  rejectDefect(BaseJSONRequestParams requestParams, final int eventId) {
        primaryService.rejectDefect(requestParams.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> resultBean) {
                        handleResult(resultBean);
                    }

                    // result.getMessage() is read without a null check, so onNext must receive a
                    // result object.
                    public void handleResult(ResultBean<Object> result){
                        StatusEvent statusEvent = new StatusEvent();
                        statusEvent.success = true;
                        statusEvent.data =  result.getMessage();
                        statusEvent.eventId = eventId;
                        EventBus.getDefault().post(statusEvent);
                    }

                    /**
                     * 返回出错
                     */
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed reject is reported the same way as a failed distribute or
                        // close: success false, with the throwable's message as data.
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
