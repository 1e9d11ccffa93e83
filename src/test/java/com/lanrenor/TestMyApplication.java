/*
 * Prepares each Robolectric test's application before MyApplication's own start-up and cleans up
 * after the test. onCreate first clears static singletons and caches by reflection: user
 * preferences, API client, toast state, ARouter's init flags, the default EventBus, Realm stores
 * and the activity stack. It then lists the generated ARouter route classes on the class path and
 * writes them, with the package's version, into ARouter's preferences cache. Only after that does
 * it call super.onCreate. afterTest reads the same API client field to cancel its calls and waits
 * for them. Both paths use the private field helper.
 */
package com.lanrenor;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.lanrenor.common.net.ApiClient;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import library.base.ActivityStack;

import org.robolectric.TestLifecycleApplication;

/**
 * Robolectric's stand-in for MyApplication (found by its name). On a device ARouter finds its
 * generated route classes by scanning the APK; here it reads them from its own cache, which this
 * fills from the class path before MyApplication starts. Each test is a fresh device: the
 * singletons, events, local store and requests a previous test left behind are dropped.
 */
public class TestMyApplication extends MyApplication implements TestLifecycleApplication {

    @Override
    public void onCreate() {
        AppTestSupport.countIoTasks();
        resetStatic("com.lanrenor.common.location.UserPrefs", "instance", null);
        resetStatic("com.lanrenor.common.net.ApiClient", "instance", null);
        resetStatic("library.base.utils.ToastUtils", "toast", null);
        resetStatic("library.base.utils.ToastUtils", "lastText", null);
        // The public ARouter facade and its internal class each keep their own hasInit flag, so
        // both are cleared before init can run again for this test's app.
        resetStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        resetStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        resetStatic("org.greenrobot.eventbus.EventBus", "defaultInstance", null);
        // ButterKnife ignores clicks until the looper runs after the last one; a test that ended
        // before that must not leave the next one's clicks ignored.
        resetStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        // FileProvider keeps the first app's file roots; each test's app has its own.
        resetStatic("android.support.v4.content.FileProvider", "sCache", new java.util.HashMap<>());
        // Any reflection, lookup or file failure here is rethrown unchecked, so a renamed field
        // stops the test at start-up instead of letting old state leak into it.
        try {
            ((Map<?, ?>) field("io.realm.Realm", "STORES").get(null)).clear();
            ((List<?>) field("library.base.ActivityStack", "activities").get(ActivityStack.getInstance())).clear();
            // The version name and code are stored beside the route set below, so the cache
            // carries the installed package's version.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> routes = new HashSet<>();
            // The routes folder is found as a class path resource and opened as a File. This only
            // works while the generated classes sit in a directory rather than a jar; a missing
            // folder fails through the IllegalStateException below.
            URL dir = getClass().getClassLoader().getResource("com/alibaba/android/arouter/routes");
            for (File f : new File(dir.toURI()).listFiles()) {
                // A file named X.class becomes the class name
                // com.alibaba.android.arouter.routes.X.
                routes.add("com.alibaba.android.arouter.routes." + f.getName().replace(".class", ""));
            }
            // commit writes before returning, so the route set and version are in place when
            // super.onCreate below starts ARouter.
            SharedPreferences.Editor cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit();
            cache.putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Called last so MyApplication's start-up sees the cleared statics and the filled route
        // cache.
        super.onCreate();
    }

    /**
     * Nothing is needed before a test or for the test instance; only afterTest has work.
     */
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Requests still running must not answer into the next test's app: cancel them and wait until
     * they have ended.
     */
    @Override
    public void afterTest(Method method) {
        ApiClient client;
        try {
            // The static field is read directly; it is null when no client was made in this test,
            // and then there is nothing to cancel.
            client = (ApiClient) field("com.lanrenor.common.net.ApiClient", "instance").get(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (client == null) {
            return;
        }
        client.cancelAll();
        // Waiting is capped at 5000 ms; after that the test ends even if calls are still running.
        long end = System.currentTimeMillis() + 5000;
        while (client.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            // Each round drains the main looper so anything the ending calls posted there is
            // delivered, then sleeps 10 ms before asking the dispatcher again.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once and skips the final drain below.
                return;
            }
        }
        // One more drain delivers whatever the last calls posted while they ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finds a field declared on the named class itself, private or not, and makes it accessible;
     * inherited fields are not found and make the call throw.
     */
    private static Field field(String className, String name) throws Exception {
        Field f = Class.forName(className).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Sets a static field: pass null for object fields, and a boxed Boolean for boolean fields,
     * which reflection unboxes.
     */
    private static void resetStatic(String className, String name, Object value) {
        try {
            field(className, name).set(null, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
