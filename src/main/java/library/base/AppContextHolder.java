/*
 * A static holder for the application Context. BaseApplication.onCreate sets it, and getContext
 * returns null before that.
 */
package library.base;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
