/*
 * Pairs a presenter that loads track records for a String station id with a view that shows
 * records, an empty state or loading.
 */
package com.lanrenor.order.contract;

import android.support.annotation.Nullable;

import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.order.net.response.BeanForInspectionTrack;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface InspectionTrackRecordContract {

    interface View2 extends BaseView {
        void showRecords(@Nullable ResultBean<BeanForInspectionTrack> data);

        void  showEmpty();

        void showLoading3();
    }

    interface Presenter extends IBasePresenter {
        void loadRecords(String stationId);
    }
}
