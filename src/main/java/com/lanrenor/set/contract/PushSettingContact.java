package com.lanrenor.set.contract;

import android.content.Context;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Contract for the push settings screen; every presenter call takes a Context supplied by the
 * caller.
 */
public interface PushSettingContact {
    /**
     * isPush is passed as an int flag through every call that changes push state.
     */
    interface Presenter extends IBasePresenter {
        /**
         *  开启/关闭推送
         */
        void setPushEnabled(Context context, int isPush);
        /**
         *     设置推送站点
         * @param deviceId 设备id
         * @param username 用户名
         */
        void addPushStation(Context context, int bean, String deviceId, String username, int isPush);
        /**
         * 加载推送配置
         */
        void loadPushConfig(Context context);
        /**
         * 修改推送站点状态
         * @param deviceId 设备id
         * @param username 用户名
         */
        void modifyStationStatus(Context context, String deviceId, String username, int isPush);
        /**
         * 保存消息配置
         */
        void saveMessageConfig(Context context, BaseJSONRequestParams bean, int isPush);
        /**
         * 刷新推送配置
         */
        void refreshPushConfig(final Context context, int inDialog);
    }

    /**
     * The view only renders the menu items the presenter builds.
     */
    interface PushSettingView extends BaseView {
        /**
         * 展示设置菜单
         * @param list 菜单项
         */
        void showMenuItems(List<BeanForMenuMoreListItem> list);
    }
}
