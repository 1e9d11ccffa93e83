/*
 * Pairs a presenter that loads device types by id and submits an inspection with a view that shows
 * those types and can finish; deviceIds goes as one String.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.BeanForDeviceType;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface MakeInspectionContract {

    interface View2 extends BaseView {
        void showDeviceTypes(List<BeanForDeviceType> data);

        void finish();
    }

    interface Presenter extends IBasePresenter {
        void loadDeviceTypes(String id);

        void submitInspection(String id, String remark, String appResult, String deviceIds);
    }
}
