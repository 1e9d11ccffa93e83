package com.lanrenor.order.contract;

import com.lanrenor.common.net.response.BeanForDeviceList;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.net.request.AddUnusualParams;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Inspection track screen contract: track start and finish, menu, devices and unusual records.
 */
public interface InspectionTrackContract {

    interface View2 extends BaseView {
        void showMessageDialog(String message);

        void showMenu(ArrayList<BeanForMenuMoreListItem> data);

        void showDevices(List<BeanForDeviceList> data);

        /**
         * Called once the server has started or finished the track.
         */
        void onTrackStarted();

        void onTrackFinished();

        void onRecordSubmitted();
    }

    interface Presenter extends IBasePresenter {
        /**
         * stationCode is an int here, while loadDeviceTypes takes it as a String.
         */
        void loadStationDevices(int stationCode, int deviceTypeCode);

        void submitUnusual(AddUnusualParams params);

        void loadDeviceTypes(String stationCode);

        /**
         * start is true to start the track of this inspection and false to finish it.
         */
        void updateTrackStatus(String inspectId, boolean start);
    }
}
