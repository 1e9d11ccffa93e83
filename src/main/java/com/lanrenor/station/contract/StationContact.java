/*
 * Pairs the station-list presenter with the view it drives: the presenter's load and refresh calls
 * end in the view's show methods. The view also answers getStationListParams and
 * getMenuSelectParams, so the presenter can read the current list filters and menu state from it.
 */
package com.lanrenor.station.contract;

import com.lanrenor.station.net.request.StationListParams;
import com.lanrenor.station.net.request.StationMenuSelectParams;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMyItemListBean;
import com.lanrenor.station.net.response.StationRTSSummaryBean;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Contract for the station list screen, covering the list and its auto refresh, summary, config
 * and the filter menu.
 */
public interface StationContact {

    interface Presenter extends IBasePresenter {
        void loadStationConfig();

        void loadStationsByParams(StationListParams p);

        void refreshStationItems(List<StationMyItemListBean> d1, int result);

        void refreshAllStations(boolean active);

        void loadSummary();

        void watchUnreadCount();

        /**
         * Starts refreshing the list every 10 s with the current filters.
         */
        void startAutoRefresh();

        void stopAutoRefresh();
    }

    interface StationView extends BaseView {

        void showUnreadCount(int count);

        void showStationConfig(BeanForStationConfig data);

        void showSummary(StationRTSSummaryBean data);

        void showSelectState(Boolean isRefreshing,boolean isNeedLoad);

        void showStationList(List<StationMyItemListBean> data);

        void showLoadFailed(boolean isRetry);

        void showEmpty();

        /**
         * Apart from loadStationsByParams, which takes its params directly, the presenter reads
         * request filters through these view getters.
         */
        StationListParams getStationListParams();

        StationMenuSelectParams getMenuSelectParams();
    }
}
