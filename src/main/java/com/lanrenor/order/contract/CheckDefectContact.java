/*
 * Declares an empty view and presenter that add nothing to BaseView and IBasePresenter.
 */
package com.lanrenor.order.contract;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface CheckDefectContact {

    interface View2 extends BaseView {
    }

    interface Presenter extends IBasePresenter {
    }
}
