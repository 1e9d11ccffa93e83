/*
 * Feeds the work-order home screen from three independent sources: whether any inspection track is
 * running, the work-order summary, and the unread message count. The first two are single requests
 * on a lazily created OrderService. Neither overrides onError, so failures get only
 * ResponseObserver's own handling and leave the view untouched. The unread count comes from a
 * message-center provider looked up through the Router and is pushed to the view each time the
 * provider's listener fires.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.inter.IMessageCenterProvider;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.WorkOrderContact;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.response.WorkOrderSummaryResponseBean;

import java.util.List;

import library.base.BasePresenter;
import library.router.Router;

public class WorkOderPresenter extends BasePresenter<WorkOrderContact.View2> implements
        WorkOrderContact.Presenter {

    private OrderService api;

    public WorkOderPresenter(WorkOrderContact.View2 view) {
        super(view);
    }

    private OrderService getApi() {
        if (api == null)
            api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    @Override
    public void loadGoingTracks() {
        // The running-track notice is shown only when the returned list is non-empty; an empty
        // list or no data leaves the view unchanged.
        getApi().getGoingTracks()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<List<String>>) o);
                    }

                    // The attachment check comes first, so a detached view short-circuits before
                    // the data is read.
                    public void handleResult(ResultBean<List<String>> result) {
                        if (isViewAttached() && result.getData() != null && result.getData().size() > 0) {
                            getView().showTrackRunning();
                        }
                    }
                });
    }

    @Override
    public void loadOrderSummary() {
        getApi().getWorkOrderNum()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<WorkOrderSummaryResponseBean>) o);
                    }

                    public void handleResult(ResultBean<WorkOrderSummaryResponseBean> result) {
                        // A null data field is passed to showSummary as is.
                        WorkOrderSummaryResponseBean bean = result.getData();
                        if (isViewAttached()) {
                            getView().showSummary(bean);
                        }
                    }
                });
    }

    @Override
    public void watchUnreadCount() {
        // The provider is resolved by its route path at call time; if nothing is registered under
        // that path, the method returns without effect.
        IMessageCenterProvider messageCenterProvider = (IMessageCenterProvider) Router.getInstance().resolveObject("/module_message/MessageCenterProvider");
        if (messageCenterProvider != null) {
            // The anonymous listener keeps a reference to this presenter and checks attachment on
            // every callback.
            messageCenterProvider.setListener(new IMessageCenterProvider.Listener() {
                @Override
                public void onUnreadCounts(int allUnreadCount, int knowledgeUnreadCount, int sceneUnreadCount) {
                    if (isViewAttached()) {
                        getView().showUnreadCount(allUnreadCount);
                    }
                }
            });
        }
    }
}
