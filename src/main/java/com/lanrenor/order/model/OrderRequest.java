/*
 * Sends defect distribute, close and reject requests through one OrderService and reports each
 * outcome only by posting a StatusEvent to the default EventBus. The three methods are alike
 * except for the endpoint: the body comes from the params, RxSchedulers applies the schedulers,
 * and a ResponseObserver turns success or error into an event. The event's eventId is the caller's
 * requestCode. All three post the same event type, so subscribers must check eventId to match a
 * result to its call.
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

public class OrderRequest {
    /**
     * Built once per OrderRequest from the shared ApiClient instance and used by every call.
     */
    private OrderService service = ApiClient.getInstance().create(OrderService.class);


    public void distributeDefect(BaseJSONRequestParams params, final int requestCode) {

        // Returns nothing; the caller learns the outcome only from the posted event.
        service.distributeDefect(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> bean) {
                        // A new event per outcome; for example distributeDefect(params, 7) posts
                        // an event with eventId 7 on success or error.
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        // On success data holds the ResultBean's message, not its payload.
                        event.data = bean.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the event is posted.
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        // message is set only for an ApiException, to its code; other errors leave
                        // it at StatusEvent's default.
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        // data holds the exception's message whatever its type.
                        event.data = e.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }
                });

    }

    /**
     * Calls closeDefect and reports through a StatusEvent the same way distributeDefect does.
     */
    public void closeDefect(BaseJSONRequestParams params, final int requestCode) {

        // Only the endpoint differs from distributeDefect, so a subscriber can tell close from the
        // others only by eventId.
        service.closeDefect(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> bean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = bean.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        event.data = e.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }
                });

    }

    /**
     * Calls rejectDefect and reports through a StatusEvent the same way distributeDefect does.
     */
    public void rejectDefect(BaseJSONRequestParams params, final int requestCode) {
        // Same flow again; a reject result is told apart only by the requestCode carried in
        // eventId.
        service.rejectDefect(params.getRequestBody())
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(false) {
                    @Override
                    public void onSuccess(ResultBean<Object> bean) {
                        StatusEvent event = new StatusEvent();
                        event.success = true;
                        event.data = bean.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        if (e instanceof ApiException) {
                            event.message = ((ApiException) e).getCode();
                        }
                        event.data = e.getMessage();
                        event.eventId = requestCode;
                        EventBus.getDefault().post(event);
                    }
                });
    }

}
