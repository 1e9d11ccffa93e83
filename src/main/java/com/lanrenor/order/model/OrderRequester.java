/*
 * Submits a defect check with caller-built JSON parameters and reports the outcome as a
 * StatusEvent on the default EventBus, tagged with eventId. Each call creates its own OrderService
 * through ApiClient and returns before the response arrives. On success data holds the server
 * message. On failure data holds the exception message, and for an ApiException, message holds its
 * code.
 */
package com.lanrenor.order.model;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ApiException;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.api.OrderService;

import org.greenrobot.eventbus.EventBus;

public class OrderRequester {

    public void checkDefect(BaseJSONRequestParams params, int eventId) {

        ApiClient.getInstance().create(OrderService.class)
                .checkDefect(params.getRequestBody())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> objectResultBean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        // The response payload is not read; only its message text is forwarded.
                        event.data = objectResultBean.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        // Failures other than ApiException leave message at its StatusEvent
                        // default, so only success tells every failure apart from a success.
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }


}
