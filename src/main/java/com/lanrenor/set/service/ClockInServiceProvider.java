/*
 * Exposes the clock-in service to other modules under a router path. init does nothing.
 * isClockedIn stops ClockInService and returns what stopService reports: true when a running
 * instance was stopped, false otherwise.
 */
package com.lanrenor.set.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.inter.IClockInServiceProvider;

import library.base.AppContextHolder;

@Route(path = "/module_set/ClockInServiceProvider")
public class ClockInServiceProvider implements IClockInServiceProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean isClockedIn() {
        return ClockInService.stop(AppContextHolder.getContext());
    }
}
