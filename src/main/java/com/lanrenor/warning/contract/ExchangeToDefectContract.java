/*
 * Declares the view and presenter pair for turning an abnormal warning into a defect: the
 * presenter queries defect options by station, device and defect type codes, and submits a
 * WarningToDefectParams request along with a pos value.
 */
package com.lanrenor.warning.contract;

import com.lanrenor.warning.net.request.WarningToDefectParams;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface ExchangeToDefectContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {

        // 查询异常告警转缺陷选项
        void queryDefectOptions(int stationType, int deviceTypeCode, int defectParentTypeCode, int defectTypeCode);

        // 异常告警转缺陷
        void submitWarningToDefect(WarningToDefectParams params, int pos);
    }
}
