/*
 * Pairs a presenter that looks up an inspection standard by String id and device code with a view
 * that shows it or an empty state.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.InspectionStandardItemNewBean;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface InspectionStandardContract {

    interface View2 extends BaseView {
        void showStandard(InspectionStandardItemNewBean result);

        void showEmpty();
    }

    interface Presenter extends IBasePresenter {
        void loadStandard(String id, String deviceCode);
    }
}
