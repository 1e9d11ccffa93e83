/*
 * Fetches the participants of one working order and hands the list to a callback supplied by the
 * caller, instead of posting an event. The two flags play no part in the request; they are passed
 * back unchanged with the list.
 */
package com.lanrenor.order.model;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import java.util.List;

/**
 * 作用描述 参与人员查询
 */
public class ParticipantLoader {
    /**
     * Invoked only from handleResult, so it fires once per successful response with non-null data,
     * and a failed request never reaches it.
     */
    public interface ParticipantCallback {
        void onParticipantsLoaded(List<WorkingOrderParticipantBean> participants,
                                  boolean isInvolved, boolean isNotifyed);
    }

    public void loadParticipants(String orderId, final ParticipantCallback callback, final boolean isInvolved, final boolean isNotifyed) {
        ApiClient.getInstance().create(OrderService.class).getWorkingParticipants(orderId)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new ResponseObserver<ResultBean<List<WorkingOrderParticipantBean>>>(false) {
                    @Override
                    public void onNext(ResultBean<List<WorkingOrderParticipantBean>> resultBean) {
                        handleResult(resultBean);
                    }

                    public void handleResult(ResultBean<List<WorkingOrderParticipantBean>> resultBean) {
                        List<WorkingOrderParticipantBean> list = resultBean.getData();
                        // A null callback or null data drops the result without any signal; an
                        // empty list is still delivered.
                        if (callback != null && list != null) {
                            callback.onParticipantsLoaded(list, isInvolved, isNotifyed);
                        }
                    }
                });
    }
}
