package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.WorkOrderListResponseBean;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Work order list contract.
 */
public interface OrderListContract {

    interface View2 extends BaseView {
        void showLoading4();

        /**
         * clear tells the view to replace the list rather than append to it.
         */
        void showOrders(List<WorkOrderListResponseBean> result, boolean clear);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Filters are Strings; paging uses pageOffset and pageSize.
         */
        void loadOrders(String workOrderId, String orderName, String devieceId,
                        String executorId, String inspectionId, String equipmentTypeId,
                        String workOrderType, String workOrderStatus, int pageOffset,
                        int pageSize, int inquiType, boolean autoLoad);
    }
}
