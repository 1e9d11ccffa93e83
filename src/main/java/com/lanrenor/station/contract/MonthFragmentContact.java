/*
 * Declares the month screen's presenter and view: the presenter loads a station's history and lost
 * power for a given year and month, and the view has a separate callback for each resulting bean.
 */
package com.lanrenor.station.contract;

import com.lanrenor.station.net.response.MonthHistoryBean;
import com.lanrenor.station.net.response.StationLostPowerBean;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface MonthFragmentContact {

    interface Presenter extends IBasePresenter {

        void loadMonthHistory(final int stationId,final int year, final int month);

        void loadMonthLostPower(int stationId, int year, int month);
    }

    interface MonthFragmentView extends BaseView {

        void showMonthHistory(MonthHistoryBean monthHistoryBean);

        void showMonthLostPower(StationLostPowerBean monthLostPowerBean);
    }
}
