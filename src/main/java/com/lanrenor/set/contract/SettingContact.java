package com.lanrenor.set.contract;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Contract for the settings screen.
 */
public interface SettingContact {
    /**
     * savePushStation takes levels as one string, matching the levels field returned by the push
     * station query.
     */
    interface Presenter extends IBasePresenter {
        /**
         * 加载设置
         */
        void loadSettings();
        /**
         * 加载消息配置
         * @param username 用户名
         */
        void loadMessageConfig(String username);
        /**
         *     保存推送配置
         * @param deviceId 设备id
         * @param isPush 是否开启推送
         * @param levels 报警等级
         * @param username 用户名
         */
        void savePushStation(String deviceId, int isPush, String levels, String username);
        /**
         * 加载推送设备信息
         */
        void loadPushStation();
        /**
         * 提交用户意见
         */
        void submitOpinion();
    }

    /**
     * showPushLevel takes a list position, not a level value.
     */
    interface SettingView extends BaseView {
        /**
         * 设置Push开关
         * @param isPush 是否开启
         */
        void setPushSwitch(boolean isPush);
        /**
         * 展示推送等级
         */
        void showPushLevel(int position);
        /**
         * 显示加载错误
         */
        void showLoadError();
    }
}
