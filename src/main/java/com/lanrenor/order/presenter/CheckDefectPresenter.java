/*
 * Forwards defect check requests, params and eventId unchanged, to an OrderRequester created with
 * the presenter; the network call and result delivery happen in that model.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.contract.CheckDefectContact;
import com.lanrenor.order.model.OrderRequester;

import library.base.BasePresenter;

public class CheckDefectPresenter extends BasePresenter<CheckDefectContact.View2> implements CheckDefectContact.Presenter {

    private OrderRequester defectModel;

    public CheckDefectPresenter(CheckDefectContact.View2 view) {
        super(view);
        defectModel = new OrderRequester();
    }

    public void checkDefect(BaseJSONRequestParams params, int eventId) {
        defectModel.checkDefect(params, eventId);
    }
}
