/*
 * Pairs a presenter that fetches member location records with the view that shows them. The view
 * is told when loading starts, receives the list, or null on failure, through showLocations, and
 * hideLocationLoading is the failure callback rather than a general end-of-load signal.
 */
package com.lanrenor.set.contract;

import android.support.annotation.Nullable;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.set.net.response.BeanForLocation;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface MemberLocationContract {
    interface Presenter extends IBasePresenter {
        /**
         * 加载位置信息列表
         */
        void loadLocations();
    }

    interface MemberLocationView extends BaseView {
        /**
         * 展示位置信息列表
         * @param result 位置信息列表
         */
        void showLocations(@Nullable ResultBean<List<BeanForLocation>> result);

        /**
         * 开始加载位置信息时调用
         */
        void showLocationLoading();

        /**
         * 加载位置信息失败时调用
         */
        void hideLocationLoading();
    }
}
