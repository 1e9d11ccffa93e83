/*
 * Pairs a presenter that loads or starts an inspection by long id with a view that shows the
 * inspection, a String item list, a submit result and loading state, and is told to finish.
 */
package com.lanrenor.order.contract;

import com.lanrenor.order.net.response.ExecuteInspectionBean;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface ExecuteInspectionContract {

    interface View2 extends BaseView {

        void showInspection(ExecuteInspectionBean result);

        void showItems(List<String> data);

        void showSubmitResult(boolean result);

        void onFinish();

        void setLoading(boolean loading);
    }

    interface Presenter extends IBasePresenter {
        void loadInspection(long id);

        void startInspection(long id);
    }
}
