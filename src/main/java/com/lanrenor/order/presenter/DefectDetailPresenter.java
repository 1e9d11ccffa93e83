/*
 * Forwards the defect detail screen's calls, loading a defect and common phrases, recording flow
 * options and submitting a handling action, unchanged to one OrderDataPresenter created in the
 * constructor.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.contract.DefectDetailContract;
import com.lanrenor.order.model.OrderDataPresenter;
import com.lanrenor.order.net.response.BeanForDefectDetail;

import java.util.List;

import library.base.BasePresenter;

public class DefectDetailPresenter extends BasePresenter<DefectDetailContract.View2> implements DefectDetailContract.Presenter {

    private OrderDataPresenter defectModel;

    public DefectDetailPresenter(DefectDetailContract.View2 view) {
        super(view);
        defectModel = new OrderDataPresenter();
    }

    @Override
    public void loadDefectDetail(long defectId, int eventId) {
        defectModel.loadDefectDetail(defectId, eventId);
    }

    @Override
    public void loadCommonLanguages(int eventId) {
        defectModel.loadLanguages(eventId);
    }

    /**
     * Only hands the flow items to the model's addFlowOptions; no request is made in this method.
     */
    @Override
    public void setOptions(List<BeanForDefectDetail.DefectOptionsItem> options) {
        defectModel.addFlowOptions(options);
    }

    /**
     * Params go to the model as the caller built them; eventId is passed along with them.
     */
    @Override
    public void handleDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.handleDefect(params, eventId);
    }
}
