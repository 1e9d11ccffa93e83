/*
 * Registers an ARouter provider under the given path that implements
 * IInspectionTrackServiceProvider. track() forwards to InspectionTrackService.setTracking, and
 * init does nothing.
 */
package com.lanrenor.order.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.inter.IInspectionTrackServiceProvider;
import com.lanrenor.order.service.InspectionTrackService;

import library.base.BaseApplication;

//巡检路线轨迹服务提供者
@Route(path = "/module_order/InspectionTrackServiceProvider")
public class InspectionTrackServiceProvider implements IInspectionTrackServiceProvider {

    @Override
    public void track() {
        // Uses the application instance as context, since callers pass none, and always passes
        // false.
        InspectionTrackService.setTracking(BaseApplication.getInstance(), false);
    }

    @Override
    public void init(Context context) {

    }

}
