/*
 * Pairs an empty view with a presenter that loads paged history warnings, the work order list,
 * from HistoryWarningListParams and a page number.
 */
package com.lanrenor.warning.contract;

import com.lanrenor.warning.net.request.HistoryWarningListParams;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface WarningOrderContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {

        // 加载告警工单列表（历史告警列表）
        void loadHistoryWarnings(HistoryWarningListParams params, int currPage);
    }
}
