/*
 * Wraps ARouter behind one static instance. init must run first with the application, and every
 * navigation builds a postcard for the path.
 */
package library.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * The app's one entry to ARouter: routes are named by path.
 */
public class Router {

    private static final Router INSTANCE = new Router();

    public static Router getInstance() {
        return INSTANCE;
    }

    public void init(boolean debug, Application application) {
        // Log and debug mode are switched on only for debug runs, and they must be set before
        // ARouter.init.
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }

    public Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    public void navigate(String path) {
        build(path).navigation();
    }

    public void navigateWithBundle(String path, Bundle bundle) {
        build(path).with(bundle).navigation();
    }

    public void navigateWithContext(Context context, String path) {
        build(path).navigation(context);
    }

    public void navigateForResult(Activity activity, String path, Bundle bundle, int requestCode) {
        // The result comes back to the activity's onActivityResult with requestCode.
        build(path).with(bundle).navigation(activity, requestCode);
    }

    /**
     * A provider or fragment registered under the path, or null when none is.
     */
    public Object resolveObject(String path) {
        // The same call as navigate, but the returned object is kept.
        return build(path).navigation();
    }
}
