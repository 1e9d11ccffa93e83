/*
 * Static app-level actions. exitApp cancels pending requests, finishes all activities and ends the
 * process. logout cancels requests, calls two service providers looked up by route and deletes
 * everything in the default Realm. It then finishes activities and opens the login route.
 * navigateToMain opens the main route with a tab index chosen from id.
 */
package com.lanrenor.common.util;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrenor.common.inter.IClockInServiceProvider;
import com.lanrenor.common.inter.IInspectionTrackServiceProvider;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.push2.LocalDataStore;
import library.base.BaseApplication;
import library.router.Router;

public class AppActions {
    public static void exitApp() {
        ApiClient.getInstance().cancelAll();
        BaseApplication.getInstance().finishAllActivities();

        // Runs only after activities are finished; the JVM exits with status 0 and nothing after
        // this line executes.
        System.exit(0);
    }

    public static void logout() {
        ApiClient.getInstance().cancelAll();

        // Each provider is optional: when the lookup gives null its call is skipped and logout
        // continues.
        IClockInServiceProvider clockInServiceProvider = (IClockInServiceProvider) ARouter.getInstance().build("/module_set/ClockInServiceProvider").navigation();
        if (clockInServiceProvider != null) {
            clockInServiceProvider.isClockedIn();
        }

        IInspectionTrackServiceProvider trackServiceProvider = (IInspectionTrackServiceProvider) ARouter.getInstance().build("/module_order/InspectionTrackServiceProvider").navigation();
        if (trackServiceProvider != null) {
            trackServiceProvider.track();
        }

        // clearAll deletes every object in the default Realm, station records and cached messages
        // alike.
        LocalDataStore store = new LocalDataStore();
        store.clearAll();

        BaseApplication.getInstance().finishAllActivities();
        // Activities are finished first, so login opens as the only screen.
        ARouter.getInstance().build("/module_login/LoginActivity").navigation();
    }

    public static void navigateToMain(int version, Context context, String id) {
        // Navigation happens only when the activity count is below version. With version 2 and one
        // activity open it proceeds; with two open it does nothing.
        int appVersion = BaseApplication.getInstance().getActivityCount();
        if (appVersion < version) {
            Bundle bundle = new Bundle();
            // id "0" selects tab 1, and "1" or "2" select tab 2. Any other id leaves the bundle
            // empty. A null id throws NullPointerException, since switching on a null String does.
            switch (id) {
                case "0":
                    bundle.putInt("intent_params_tab_index", 1);
                    break;
                case "1":
                case "2":
                    bundle.putInt("intent_params_tab_index", 2);
                    break;
            }
            Router.getInstance().navigateWithBundle("/module_main/MainActivity", bundle);
        }
    }
}
