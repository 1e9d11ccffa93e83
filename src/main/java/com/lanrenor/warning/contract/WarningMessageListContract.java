/*
 * Pairs a view that shows a ResultBean-wrapped list of warnings with a presenter that loads
 * warning messages for a single warning log ID.
 */
package com.lanrenor.warning.contract;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.warning.net.response.BeanForWarning;

import java.util.List;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface WarningMessageListContract {

    interface View2 extends BaseView {

        // 显示告警信息列表
        void showWarningList(ResultBean<List<BeanForWarning>> bean);
    }

    interface Presenter extends IBasePresenter {

        // 加载告警信息列表
        void loadWarningMessages(String warningLogId);
    }
}
