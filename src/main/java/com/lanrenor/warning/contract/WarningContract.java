package com.lanrenor.warning.contract;

import com.lanrenor.warning.net.request.WarningListParams;

import library.base.IBasePresenter;
import library.base.BaseView;

/**
 * Contract for the event warning list screen.
 */
public interface WarningContract {

    interface View2 extends BaseView {

        // 显示告警列表总数
        void showTotal(int total);
    }

    interface Presenter extends IBasePresenter {

        // 加载全部事件告警
        void loadWarnings();

        // 加载告警列表
        void loadWarningList(WarningListParams params, int page);
    }
}
