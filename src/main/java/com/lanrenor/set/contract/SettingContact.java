package com.lanrenor.set.contract;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Contract for the settings screen.
 */
public interface SettingContact {
    interface Presenter extends IBasePresenter {
        /**
         * 询问是否退出登录（view 的 showLogoutConfirm）
         */
        void confirmLogout();
        /**
         * 登记本设备接收消息（工单提醒）
         * @param deviceTag 本设备的标识
         */
        void registerDevice(String deviceTag);
        /**
         *     登记本设备的告警推送（已有设置时不变）
         * @param deviceId 设备id
         * @param isPush 是否开启推送
         * @param stationCodes 推送电站，如 "[101,102]"
         * @param levels 报警等级，如 "[1,2]"
         */
        void savePushStation(String deviceId, int isPush, String stationCodes, String levels);
        /**
         * 监听未读消息数（view 的 showUnreadCount）
         */
        void watchUnreadCount();
        /**
         * 查询打卡状态（view 的 applyClockStatus）
         */
        void loadClockStatus();
    }

    /**
     * View side of the settings tab.
     */
    interface SettingView extends BaseView {
        /**
         * 按打卡状态启动或停止位置上报服务
         * @param clockedIn 是否已上班打卡
         */
        void applyClockStatus(boolean clockedIn);
        /**
         * 展示未读消息数
         */
        void showUnreadCount(int unreadCount);
        /**
         * 询问是否退出登录
         */
        void showLogoutConfirm();
    }
}
