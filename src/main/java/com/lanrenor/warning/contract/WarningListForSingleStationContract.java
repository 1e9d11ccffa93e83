/*
 * Pairs an empty view with a presenter that loads one station's warnings from filter parameters
 * and a current page number.
 */
package com.lanrenor.warning.contract;

import com.lanrenor.warning.net.request.WarningListParams;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface WarningListForSingleStationContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {

        // 单个电站的全部告警
        void loadSingleStationWarnings(WarningListParams params, int currPage);
    }
}
