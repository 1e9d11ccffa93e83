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
     * Results come back as EventBus posts tagged with the caller's eventId.
     */
    interface Presenter extends IBasePresenter {
        /**
         *  获取故障推送设置
         */
        void loadPushStation(Context context, int eventId);
        /**
         *     开启/关闭故障推送
         * @param stationCodes 推送电站
         * @param levels 报警等级
         */
        void setPushEnabled(Context context, int isPush, String stationCodes, String levels, int eventId);
        /**
         * 加载推送配置
         */
        void loadPushConfig(Context context);
        /**
         * 修改推送电站和报警等级
         * @param stationCodes 推送电站
         * @param levels 报警等级
         */
        void modifyPushStations(Context context, String stationCodes, String levels, int eventId);
        /**
         * 保存消息配置
         */
        void saveMessageConfig(Context context, BaseJSONRequestParams bean, int eventId);
        /**
         * 刷新推送配置
         */
        void loadMessageConfig(final Context context, int eventId);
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
