/*
 * Loads history warnings by passing the request and the caller's event id unchanged to a
 * WarningPresenter2 made once in the constructor; the presenter holds no other state.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.warning.contract.WarningOrderContract;
import com.lanrenor.warning.presenter.WarningPresenter2;
import com.lanrenor.warning.net.request.HistoryWarningListParams;

import library.base.BasePresenter;

/**
 * 历史告警
 */

public class WarningOrderPresenter extends BasePresenter<WarningOrderContract.View2> implements WarningOrderContract.Presenter {

    private WarningPresenter2 api;

    public WarningOrderPresenter(WarningOrderContract.View2 view) {
        super(view);
        api = new WarningPresenter2();
    }
    @Override
    public void loadHistoryWarnings(HistoryWarningListParams request, int eventId) {
        api.loadHistoryWarnings(request, eventId);
    }
}
