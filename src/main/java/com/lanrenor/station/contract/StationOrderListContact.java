/*
 * Contract for a station's work-order list: the presenter loads one page of orders for a station,
 * and the view has separate callbacks for a list of orders and for no orders.
 */
package com.lanrenor.station.contract;

import com.lanrenor.station.net.response.WorkOrderListResponseBean;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface StationOrderListContact {

    interface Presenter extends IBasePresenter {
        void loadOrders(int stationId, int page);
    }

    interface StationOrderListView extends BaseView {
        void showOrders(List<WorkOrderListResponseBean> responseBeen);

        void showOrdersEmpty();
    }
}
