/*
 * Declares a view and presenter pair that adds no methods to BaseView or IBasePresenter.
 */
package com.lanrenor.warning.contract;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface WarningDetailContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {

    }
}
