/*
 * Declares presenter actions to distribute, close or reject a defect, each taking JSON params and
 * a requestCode; OrderRequest has methods with the same names and parameters.
 */
package com.lanrenor.order.contract;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface VerifyDefectContact {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {

        void distributeDefect(BaseJSONRequestParams params, int requestCode);

        void closeDefect(BaseJSONRequestParams params, int requestCode);

        void rejectDefect(BaseJSONRequestParams params, int requestCode);
    }
}
