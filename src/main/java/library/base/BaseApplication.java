/*
 * onCreate stores the instance, hands the application context to AppContextHolder, and registers
 * lifecycle callbacks. Those callbacks keep ActivityStack holding each activity from its creation
 * until its destruction. getActivityCount and finishAllActivities pass straight through to that
 * stack.
 */
package library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the application instance and tracks its activities in ActivityStack.
 */
public class BaseApplication extends Application {

    /**
     * This is null until onCreate runs; getContext would throw a NullPointerException before then.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContextHolder.setContext(getApplicationContext());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activities are pushed on creation, so the stack's order is creation order, not
                // the order in which they were last in front.
                ActivityStack.getInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityStack.getInstance().remove(activity);
            }
        });
    }

    public int getActivityCount() {
        return ActivityStack.getInstance().size();
    }

    public void finishAllActivities() {
        ActivityStack.getInstance().finishAll();
    }
}
