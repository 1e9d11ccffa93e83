package com.lanrenor.order.contract;

import com.lanrenor.common.net.request.BaseJSONRequestParams;

import library.base.BaseView;
import library.base.IBasePresenter;

/**
 * Defect creation screen contract, covering defect loading, counting and editing for one order.
 */
public interface CreateDefectContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {
        void loadDefects(int orderId);

        void loadDefectOptions(int orderId, int defectType);

        /**
         * count is the quantity recorded for the chosen defect field.
         */
        void saveDefect(int orderId, int defectFieldId, int count);

        void updateDefect(int id, int count, int status, int defectFieldId);

        /**
         * Calls that take a requestCode let the view tell their results apart.
         */
        void submitDefectRemark(long defectId, String remark, int requestCode);

        void loadDefectById(long defectId, int requestCode);

        void createDefect(BaseJSONRequestParams params, int requestCode);

        void deleteDefect(int defectId);

        void modifyDefect(BaseJSONRequestParams params, int requestCode);

        void checkDefect(int defectId);

        /**
         * Returns a value synchronously, unlike the load methods.
         */
        int countDefects(int orderId);
    }
}
