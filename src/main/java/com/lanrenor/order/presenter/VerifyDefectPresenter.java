/*
 * Forwards the three defect actions, distribute, close and reject, to a single OrderRequest,
 * passing the request params and requestCode unchanged. None of the three methods touches the
 * view.
 */
package com.lanrenor.order.presenter;

import com.lanrenor.common.net.request.BaseJSONRequestParams;
import com.lanrenor.order.contract.VerifyDefectContact;
import com.lanrenor.order.model.OrderRequest;

import library.base.BasePresenter;

public class VerifyDefectPresenter extends BasePresenter<VerifyDefectContact.View2> implements
        VerifyDefectContact.Presenter {

    /**
     * One instance is created per presenter and shared by distribute, close and reject.
     */
    private OrderRequest defectVerifier = new OrderRequest();

    public VerifyDefectPresenter(VerifyDefectContact.View2 view) {
        super(view);
    }

    /**
     * Each method is a one-line delegate, so its behavior on null params or repeated calls is that
     * of OrderRequest.
     */
    @Override
    public void distributeDefect(BaseJSONRequestParams request, int requestCode) {
        defectVerifier.distributeDefect(request,requestCode);
    }

    @Override
    public void closeDefect(BaseJSONRequestParams request, int requestCode) {
        defectVerifier.closeDefect(request,requestCode);
    }

    @Override
    public void rejectDefect(BaseJSONRequestParams request, int requestCode) {
        defectVerifier.rejectDefect(request,requestCode);
    }
}
