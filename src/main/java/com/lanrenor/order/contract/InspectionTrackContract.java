package com.lanrenor.order.contract;

import com.lanrenor.common.net.response.BeanForDeviceList;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.net.request.AddUnusualParams;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Inspection track screen contract: title, menu, devices and unusual records.
 */
public interface InspectionTrackContract {

    interface View2 extends BaseView {
        void showTitle(String title);

        void showMenu(ArrayList<BeanForMenuMoreListItem> data);

        void showDevices(List<BeanForDeviceList> data);

        /**
         * Separate loading calls from the base view's own.
         */
        void showLoading2();

        void hideLoading2();

        void showEmpty();
    }

    interface Presenter extends IBasePresenter {
        /**
         * result and orderId are passed through as given; orderId is an int while loadDevice takes
         * a String id.
         */
        void loadTrack(int result, int orderId);

        void submitUnusual(AddUnusualParams params);

        void loadDevice(String inspectionId);

        /**
         * status is the new boolean state set for the device with this id.
         */
        void updateDeviceStatus(String id, boolean status);
    }
}
