/*
 * Pairs a presenter that transfers a device to a String station id with a view told only whether
 * it succeeded.
 */
package com.lanrenor.order.contract;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface DeviceTransitionContract {

    interface View2 extends BaseView {
        void onTransitionResult(boolean success);
    }

    interface Presenter extends IBasePresenter {
        void transferDevice(String stationId, long deviceId);
    }
}
