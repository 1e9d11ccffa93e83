/*
 * Holds the detail view and a WarningPresenter2 created alongside it, and declares no methods of
 * its own beyond the constructor.
 */
package com.lanrenor.warning.presenter2;

import com.lanrenor.warning.contract.WarningDetailContract;
import com.lanrenor.warning.presenter.WarningPresenter2;

import library.base.BasePresenter;

/**
 * 告警详情
 */

public class WarningDetailPresenter extends BasePresenter<WarningDetailContract.View2> implements WarningDetailContract.Presenter {
    private WarningPresenter2 api;

    public WarningDetailPresenter(WarningDetailContract.View2 view) {
        super(view);
        api = new WarningPresenter2();
    }
}
