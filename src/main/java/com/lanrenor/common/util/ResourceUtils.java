/*
 * Static lookups of colors, strings and drawables through the application context that AppConfig
 * provides. Lets code without an activity reach resources.
 */
package com.lanrenor.common.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

/**
 * Resources looked up through the application context that AppConfig.init was given.
 */
public class ResourceUtils {

    /**
     * Resolves against the application context, so theme overrides set on an activity do not apply
     * to these lookups.
     */
    public static Context getContext() {
        return AppConfig.getAppContext();
    }

    /**
     * ContextCompat keeps the call working on API levels that lack Context.getColor(int).
     */
    public static int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(@StringRes int stringId) {
        return getContext().getString(stringId);
    }

    /**
     * Can return null when the drawable cannot be loaded.
     */
    public static Drawable getDrawable(@DrawableRes int drawableId) {
        return ContextCompat.getDrawable(getContext(), drawableId);
    }
}
