/*
 * Loads the warning list for a single station by passing the request parameters and the caller's
 * message id straight to one WarningPresenter2 made in the constructor.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.warning.contract.WarningListForSingleStationContract;
import com.lanrenor.warning.presenter.WarningPresenter2;
import com.lanrenor.warning.net.request.WarningListParams;

import library.base.BasePresenter;

/**
 * 单站告警列表
 */

public class WarningListForSingleStationPresenter extends BasePresenter<WarningListForSingleStationContract.View2> implements WarningListForSingleStationContract.Presenter {
    private WarningPresenter2 api;

    public WarningListForSingleStationPresenter(WarningListForSingleStationContract.View2 view) {
        super(view);
        api = new WarningPresenter2();
    }

    @Override
    public void loadSingleStationWarnings(WarningListParams request, int messageId) {
        // No checks are made here, so a null request reaches WarningPresenter2 as is.
        api.loadWarnings(request, messageId);
    }
}
