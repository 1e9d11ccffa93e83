/*
 * Loads one page of work orders for the selected filters and hands it to the view. loadOrders
 * packs every filter into a WorkOrderListRequestParams, adds extra status keys that depend on the
 * tab in orderType, and posts the body through a lazily created OrderService. The clear flag is
 * captured by the observer and passed unchanged to showOrders together with the page.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.contract.OrderListContract;
import com.lanrenor.order.net.api.OrderService;
import com.lanrenor.order.net.request.WorkOrderListRequestParams;
import com.lanrenor.order.net.response.WorkOrderListResponseBean;
import com.lanrenor.order.ui.WorkOrderFragment;

import java.util.List;

import library.base.BasePresenter;

public class OrderListPresenter extends BasePresenter<OrderListContract.View2> implements
        OrderListContract.Presenter {
    private OrderService api;

    public OrderListPresenter(OrderListContract.View2 view) {
        super(view);
    }

    private OrderService getApi() {
        if (api == null)
            api = ApiClient.getInstance().create(OrderService.class);
        return api;
    }

    /**
     * clear is declared final, which lets the anonymous observer below read it.
     */
    @Override
    public void loadOrders(String stationTypes, String stationCodes, String workOrderType, String source, String level, String date, String status, String responsibilityUser, int orderType, int pageNum, int pageSize, final boolean clear) {
        // Filter values are stored as given under the server's key names; for example,
        // workOrderType is sent as orderTypes and responsibilityUser as usernames.
        WorkOrderListRequestParams request = new WorkOrderListRequestParams();
        request.putString("stationTypes", stationTypes);
        request.putString("stationCodes", stationCodes);
        request.putString("orderTypes", workOrderType);
        request.putString("sources", source);
        request.putString("levels", level);
        request.putString("timeInterval", date);
        request.putString("statuses", status);
        request.putString("usernames", responsibilityUser);
        request.putInt("listType", orderType);
        request.putInt("pageNum", pageNum);
        request.putInt("pageSize", pageSize);
        // The same status string is reused for the inspect and defect status keys: the to-do and
        // history tabs get two extra keys, the all tab gets four, and any other orderType sends
        // status only under statuses.
        if(orderType==WorkOrderFragment.TAB_TODO||orderType==WorkOrderFragment.TAB_HISTORY){
            request.putString("inspectStatus", status);
            request.putString("defectStatus", status);
        }else if(orderType==WorkOrderFragment.TAB_ALL){
            request.putString("inspectStatus", status);
            request.putString("defectStatus", status);
            request.putString("extendStatusDefect", status);
            request.putString("extendStatusInspect", status);
        }
        getApi().listWorkOrders(request.getRequestBody())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver(this, false) {
                    @Override
                    public void onNext(Object o) {
                        handleResult((ResultBean<List<WorkOrderListResponseBean>>) o);
                    }

                    public void handleResult(ResultBean<List<WorkOrderListResponseBean>> result) {
                        // The data is read before the attachment check, may be null, and is
                        // forwarded without filtering.
                        List<WorkOrderListResponseBean> beans = result.getData();
                        if (isViewAttached()) {
                            getView().showOrders(beans, clear);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) {
                            // On error the view gets showLoading4, after the base handler runs.
                            getView().showLoading4();
                        }
                    }
                });
    }
}
