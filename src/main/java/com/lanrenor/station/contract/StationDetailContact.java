/*
 * Contract for the station detail screen: the presenter loads one station's detail by its numeric
 * id, and the view receives the resulting StationDetailBean.
 */
package com.lanrenor.station.contract;

import com.lanrenor.station.net.response.StationDetailBean;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface StationDetailContact {

    interface Presenter extends IBasePresenter {

        void loadStationDetail(int stationId);
    }

    interface StationDetailView extends BaseView {

        void showStationDetail(StationDetailBean data);
    }
}
