/*
 * Pairs a presenter that loads one page of inspection history filtered by name with a view that
 * shows the wrapped ResultBean or an empty state.
 */
package com.lanrenor.order.contract;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.response.BeanForInspectionHistory;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface InspectionHistoryContract {

    interface View2 extends BaseView {
        void showHistory(ResultBean<BeanForInspectionHistory> data);

        void showEmpty();
    }

    interface Presenter extends IBasePresenter {
        void loadHistory(String name, int page);
    }
}
