/*
 * Loads one page of a station's executing work orders and shows them in the attached view, or
 * shows the empty state when the request fails. No loading indicator is driven here.
 */
package com.lanrenor.station.presenter;

import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.station.contract.StationOrderListContact;
import com.lanrenor.station.net.api.DefectApi;
import com.lanrenor.station.net.response.WorkOrderListResponseBean;

import java.util.List;

import library.base.BasePresenter;

public class StationOrderListPresenter
        extends BasePresenter<StationOrderListContact.StationOrderListView>
        implements StationOrderListContact.Presenter {

    public StationOrderListPresenter(StationOrderListContact.StationOrderListView view) {
        super(view);
    }

    @Override
    public void loadOrders(int stationId, int page) {
        // The station id is sent as a string. The caller supplies and tracks page, and only the
        // page size of 10 is fixed here.
        ApiClient.getInstance()
                .create(DefectApi.class)
                .getExecutingWorkOrders(String.valueOf(stationId), page, 10)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<List<WorkOrderListResponseBean>>>(
                              this, true) {
                      @Override
                      public void onNext(
                              ResultBean<List<WorkOrderListResponseBean>> responseBean) {
                          handleResult(responseBean);
                      }

                      public void handleResult(
                              ResultBean<List<WorkOrderListResponseBean>> responseBean) {

                          if (isViewAttached()) {
                              // The list reaches the view exactly as returned, including a null
                              // list.
                              getView().showOrders(responseBean.getData());
                          }
                      }

                      @Override
                      public void onError(Throwable e) {
                          super.onError(e);

                          if (isViewAttached()) {
                              // A failed request ends in the same empty state the view uses for no
                              // orders, after ResponseObserver's own error handling has run.
                              getView().showOrdersEmpty();
                          }
                      }
                  });
    }
}
