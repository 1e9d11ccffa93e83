/*
 * Pairs a presenter that loads a page of work orders with a view that shows them. loadOrders takes
 * a clear flag, and showOrders receives a clear flag alongside the list.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.WorkOrderListResponseBean;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface OrderListContract {

    interface View2 extends BaseView {
        void showLoading4();

        void showOrders(List<WorkOrderListResponseBean> result, boolean clear);
    }

    /**
     * Among the loadOrders filters only orderType is an int; even the date is passed as a String.
     */
    interface Presenter extends IBasePresenter {
        /**
         * Filters are Strings; paging uses pageNum and pageSize.
         */
        void loadOrders(String stationTypes, String stationCodes, String workOrderType,
                        String source, String level, String date,
                        String status, String responsibilityUser, int orderType,
                        int pageNum, int pageSize, boolean clear);
    }
}
