/*
 * Pairs a view that shows an unread message count with a presenter that watches that count and
 * loads the warning list for given filter parameters and an event ID.
 */
package com.lanrenor.warning.contract;

import com.lanrenor.warning.net.request.WarningListParams;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface WarningContract {

    interface View2 extends BaseView {

        // 显示未读消息数
        void showUnreadCount(int count);
    }

    interface Presenter extends IBasePresenter {

        // 监听未读消息数
        void watchUnreadCount();

        // 加载告警列表
        void loadWarningList(WarningListParams params, int eventId);
    }
}
