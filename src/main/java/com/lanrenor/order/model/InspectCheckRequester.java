/*
 * Sends an inspection-acceptance request for one inspect id and reports the outcome as a
 * StatusEvent on the default EventBus. The event is tagged with the caller's eventId, so
 * subscribers can match the reply to the request. acceptInspection returns at once, and the event
 * is posted later from the observer's onNext or onError.
 */
package com.lanrenor.order.model;

import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.AddCheckYanshouRequestParams;
import com.lanrenor.order.net.response.BeanForAddIOrDelete;

import org.greenrobot.eventbus.EventBus;

public class InspectCheckRequester {

    public void acceptInspection(long inspectId, int eventId) {
        AddCheckYanshouRequestParams params = new AddCheckYanshouRequestParams();
        // The id is the only field put into the JSON body, under the key inspectId.
        params.putLong("inspectId", inspectId);

        ApiClient.getInstance().create(OrderService.class)
                .checkInspect(params.getRequestBody())
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<BeanForAddIOrDelete>>(false) {
                    @Override
                    public void onNext(ResultBean<BeanForAddIOrDelete> beanForAddIOrDeleteResultBean) {
                        handleResult(beanForAddIOrDeleteResultBean);
                    }

                    public void handleResult(ResultBean<BeanForAddIOrDelete> beanForAddIOrDeleteResultBean) {
                        StatusEvent event = new StatusEvent();
                        // Success only records that a response arrived; nothing from the response
                        // bean, not even its message, is copied into the event.
                        event.success =  true;
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        StatusEvent event = new StatusEvent();
                        event.success = false;
                        // On failure data holds the Throwable message, which can be null; message
                        // is left untouched here.
                        event.data = e.getMessage();
                        event.eventId = eventId;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
