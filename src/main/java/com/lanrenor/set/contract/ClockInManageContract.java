package com.lanrenor.set.contract;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.net.response.BeanForClockHistory;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Contract for the clock-in screen: server clock display, clocking in, current status and paged
 * history.
 */
public interface ClockInManageContract {

    /**
     * Also implements OnRefreshLoadmoreListener, so the presenter receives the refresh layout's
     * callbacks onLoadmore and onRefresh directly.
     */
    interface Presenter extends IBasePresenter, OnRefreshLoadmoreListener {

        /**
         * 加载服务器时间
         */
        void loadServerTime();

        /**
         * 打卡
         * @param status 打卡状态
         */
        void clockIn(int status);

        /**
         * 加载当前打卡状态
         */
        void loadClockStatus();

     }

    /**
     * View side of clock-in; showClockStatus receives -1 when the status could not be loaded.
     */
    interface ClockInManageView extends BaseView {

        /**
         * 展示时间
         * @param time 服务器时间
         */
        void showTime(String time);

        /**
         * 设置显示更多
         * @param state 显示状态
         */
        void setHasMore(boolean state);

        /**
         * 显示历史记录
         * @param bean 历史记录
         * @param clean 是否是刷新
         */
        void showHistory(ResultBean<List<BeanForClockHistory>> bean, boolean clean);

        /**
         * 显示获取时间失败
         */
        void showTimeError();

        /**
         * 结束打卡
         */
        void finishClock();

        /**
         * 显示当前打卡状态
         * @param status 打卡状态，获取失败时为-1
         */
        void showClockStatus(int status);

     }
}
