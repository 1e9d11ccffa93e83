/*
 * Contract for the year screen: the presenter loads a station's yearly history and yearly lost
 * power, and the view has one callback per result; it has the same shape as the month contract
 * without the month argument.
 */
package com.lanrenor.station.contract;

import com.lanrenor.station.net.response.StationLostPowerBean;
import com.lanrenor.station.net.response.YearHistoryBean;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface YearFragmentContact {

    interface Presenter extends IBasePresenter {

        void loadYearHistory(int stationId, int year);

        void loadYearLostPower(int stationId, int year);
    }

    interface YearFragmentView extends BaseView {

        void showYearLostPower(StationLostPowerBean lostPowerBean);

        void showYearHistory(YearHistoryBean yearHistoryBean);
    }
}
