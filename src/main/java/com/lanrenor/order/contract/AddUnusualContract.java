/*
 * Pairs a view that gets a String result with a presenter that loads device types, loads a
 * station's devices of one type and submits AddUnusualParams, each with a requestCode.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.request.AddUnusualParams;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface AddUnusualContract {

    interface View2 extends BaseView {
        void showResult(String data);
    }

    interface Presenter extends IBasePresenter {
        void loadDeviceTypes(int stationCode, int requestCode);

        void loadStationDevices(int stationCode, int deviceTypeCode, int requestCode);

        void submitUnusual(AddUnusualParams params, int requestCode);
    }
}
