/*
 * Turns a warning into a work order request by forwarding each call from the view, unchanged, to
 * one WarningPresenter2 created with the presenter, together with the caller's event id.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.warning.contract.ExchangeToDefectContract;
import com.lanrenor.warning.presenter.WarningPresenter2;
import com.lanrenor.warning.net.request.WarningToDefectParams;

import library.base.BasePresenter;

/**
 * 告警转工单
 */

public class ExchangeToDefectPresenter extends BasePresenter<ExchangeToDefectContract.View2> implements ExchangeToDefectContract.Presenter {
    /**
     * Created in the constructor and never replaced, so every request from this presenter goes
     * through the same instance.
     */
    private WarningPresenter2 api;

    public ExchangeToDefectPresenter(ExchangeToDefectContract.View2 view) {
        super(view);
        api = new WarningPresenter2();
    }

    @Override
    public void submitWarningToDefect(WarningToDefectParams request, int eventId) {
        api.convertWarningToDefect(request, eventId);
    }

    @Override
    public void queryDefectOptions(int stationType, int defectType, int deviceCode, int msgId) {
        api.loadDefectTypes(stationType, defectType, deviceCode, msgId);
    }
}
