/*
 * Pairs a presenter that loads ongoing tracks and the order summary and watches the unread count
 * with a view that shows the summary, the count and a running track.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.WorkOrderSummaryResponseBean;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface WorkOrderContact {

    interface View2 extends BaseView {
        void showSummary(WorkOrderSummaryResponseBean result);

        void showUnreadCount(int count);

        void showTrackRunning();
    }

    interface Presenter extends IBasePresenter {
        void loadGoingTracks();

        void loadOrderSummary();

        void watchUnreadCount();
    }
}
