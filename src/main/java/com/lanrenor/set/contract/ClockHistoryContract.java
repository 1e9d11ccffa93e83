/*
 * Defines the clock-in history screen's contract: the presenter loads one page of history for a
 * user, and the view receives either that page's result through showHistory or a bare failure
 * signal through showError.
 */
package com.lanrenor.set.contract;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.net.response.BeanForClockHistory;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface ClockHistoryContract {
    interface Presenter extends IBasePresenter {

        /**
         * 加载历史记录
         * @param userId 用户id
         * @param pageNum 页码
         */
        void loadHistory(String userId, int pageNum);
    }
    interface ClockHistoryView extends BaseView{

        /**
         * 显示历史记录
         * @param bean 历史记录
         */
        void showHistory(ResultBean<List<BeanForClockHistory>> bean);

        /**
         * 显示获取失败
         */
        void showError();
    }
}
