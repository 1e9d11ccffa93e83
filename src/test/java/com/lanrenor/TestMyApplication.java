package com.lanrenor;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Robolectric's stand-in for MyApplication (found by its name). On a device ARouter finds its
 * generated route classes by scanning the APK; here it reads them from its own cache, which this
 * fills from the class path before MyApplication starts. It also drops the singletons a previous
 * test's application left behind, so each test starts the app afresh.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        resetSingleton("com.lanrenor.common.location.UserPrefs", "instance");
        resetSingleton("com.lanrenor.common.net.ApiClient", "instance");
        resetSingleton("library.base.utils.ToastUtils", "toast");
        resetSingleton("library.base.utils.ToastUtils", "lastText");
        resetSingleton("com.alibaba.android.arouter.launcher.ARouter", "hasInit");
        resetSingleton("com.alibaba.android.arouter.launcher._ARouter", "hasInit");
        try {
            Object stack = library.base.ActivityStack.getInstance();
            Field activities = stack.getClass().getDeclaredField("activities");
            activities.setAccessible(true);
            ((List<?>) activities.get(stack)).clear();
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> routes = new HashSet<>();
            URL dir = getClass().getClassLoader().getResource("com/alibaba/android/arouter/routes");
            for (File f : new File(dir.toURI()).listFiles()) {
                routes.add("com.alibaba.android.arouter.routes." + f.getName().replace(".class", ""));
            }
            SharedPreferences.Editor cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit();
            cache.putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }

    private static void resetSingleton(String className, String field) {
        try {
            Field f = Class.forName(className).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, f.getType() == boolean.class ? (Object) false : null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
