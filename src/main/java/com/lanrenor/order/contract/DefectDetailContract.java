/*
 * Pairs a view that adds nothing to BaseView with a presenter that loads common phrases and a
 * defect's detail and handles a defect from JSON params.
 */
package com.lanrenor.order.contract;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.net.response.BeanForDefectDetail;

import java.util.List;

import library.base.BaseView;
import library.base.IBasePresenter;

public interface DefectDetailContract {

    interface View2 extends BaseView {

    }

    interface Presenter extends IBasePresenter {
        void loadCommonLanguages(int requestCode);

        void loadDefectDetail(long defectId, int requestCode);

        void handleDefect(BaseJSONRequestParams jsonRequestParams, int requestCode);

        /**
         * Takes option items typed from BeanForDefectDetail, with no requestCode.
         */
        void setOptions(List<BeanForDefectDetail.DefectOptionsItem> options);
    }
}
