/*
 * Keeps the login session and user profile in the "user" SharedPreferences file behind a lazily
 * created singleton. Each typed put helper opens an editor and applies it. saveRefreshToken and
 * saveUser copy server responses into keys such as access_token, expires_time and right. clearUser
 * overwrites those keys with empty or zero values and sets is_login false. hasRight reads is_login
 * and the stored right string together.
 */
package com.lanrenor.common.location;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lanrenor.common.net.response.BeanForRefreshToken;
import com.lanrenor.common.net.response.BeanForUser;

import library.base.BaseApplication;

public class UserPrefs {
    private static UserPrefs instance;
    private SharedPreferences preferences;

    private UserPrefs() {
        // Mode 0 is Context.MODE_PRIVATE. BaseApplication's instance must already exist when
        // getInstance is first called.
        this.preferences = BaseApplication.getInstance().getSharedPreferences("user", 0);
    }

    public static UserPrefs getInstance() {
        // Created on the first call and reused on every call after it.
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString(key, value);
        // apply() updates memory at once and writes to disk in the background, so a getString
        // right after sees the new value. saveUser therefore makes one separate apply per key.
        editor.apply();
    }

    public String getString(String key, String defValue) {
        return this.preferences.getString(key, defValue);
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long defValue) {
        return this.preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * The Boolean default is unboxed, so passing null throws NullPointerException.
     */
    public boolean getBoolean(String key, Boolean defValue) {
        return this.preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * token and its nested refresh token must be non-null, because unlike saveUser this method has
     * no null check.
     */
    public void saveRefreshToken(BeanForRefreshToken token){
        int expiresIn = token.getExpiresIn();
        putInt("expires_in", expiresIn);
        // expires_time is an absolute epoch-millis deadline set one hour before the server expiry.
        // With expiresIn 7200 at time T it is T + 7,200,000 - 3,600,000 = T + 3,600,000. With
        // expiresIn 1800 it is T - 1,800,000, already past. expiresIn * 1000 is computed in int,
        // so it stays exact only up to 2,147,483 seconds.
        putLong("expires_time", System.currentTimeMillis() + expiresIn * 1000 - 60 * 60 * 1000);
        putString("token_type", token.getTokenType());
        putString("access_token", token.getValue());
        // The access token is the token's own value; the refresh token is the value of its nested
        // refresh-token object.
        putString("refresh_token", token.getRefreshToken().getValue());
    }

    /**
     * A null argument is ignored. String fields are written only when non-empty, so an empty value
     * keeps whatever was stored before. expires_in, expires_time and userStatus are always
     * overwritten, and is_login is set true last.
     */
    public void saveUser(BeanForUser argument) {
        if (argument == null) {
            return;
        }

        if (!TextUtils.isEmpty(argument.getAccess_token())) {
            putString("access_token", argument.getAccess_token());
        }

        if (!TextUtils.isEmpty(argument.getToken_type())) {
            putString("token_type", argument.getToken_type());
        }

        if (!TextUtils.isEmpty(argument.getRefresh_token())) {
            putString("refresh_token", argument.getRefresh_token());
        }

        putInt("expires_in", argument.getExpires_in());
        // Same deadline rule as saveRefreshToken: one hour before the server expiry, in int
        // arithmetic for the product.
        putLong("expires_time", System.currentTimeMillis() + argument.getExpires_in() * 1000 - 60 * 60 * 1000);
        putInt("userStatus", argument.getUserStatus());

        if (!TextUtils.isEmpty(argument.getScope())) {
            putString("scope", argument.getScope());
        }

        if (!TextUtils.isEmpty(argument.getSub())) {
            putString("sub", argument.getSub());
        }

        if (!TextUtils.isEmpty(argument.getUserEnterpriseStatus())) {
            putString("userEnterpriseStatus", argument.getUserEnterpriseStatus());
        }

        if (!TextUtils.isEmpty(argument.getAuto())) {
            putString("auto", argument.getAuto());
        }

        if (!TextUtils.isEmpty(argument.getUserFullName())) {
            putString("userFullName", argument.getUserFullName());
        }

        if (!TextUtils.isEmpty(argument.getEnterpriseId())) {
            putString("enterpriseId", argument.getEnterpriseId());
        }

        if (!TextUtils.isEmpty(argument.getEnterpriseName())) {
            putString("enterpriseName", argument.getEnterpriseName());
        }

        if (!TextUtils.isEmpty(argument.getRight())) {
            putString("right", argument.getRight());
        }

        if (!TextUtils.isEmpty(argument.getRightMenu())) {
            putString("rightMenu", argument.getRightMenu());
        }

        if (!TextUtils.isEmpty(argument.getUsername())) {
            putString("username", argument.getUsername());
        }

        if (!TextUtils.isEmpty(argument.getUserId())) {
            putString("userId", argument.getUserId());
        }

        if (!TextUtils.isEmpty(argument.getJti())) {
            putString("jti", argument.getJti());
        }

        putBoolean("is_login", true);
    }

    /**
     * Overwrites keys with "" and 0 instead of removing them, so later getString calls return ""
     * rather than the caller's default.
     */
    public void clearUser() {
        putString("access_token", "");
        putString("token_type", "");
        putString("refresh_token", "");
        putInt("expires_in", 0);
        putLong("expires_time", 0);
        putInt("userStatus", 0);
        putString("scope", "");
        putString("sub", "");
        putString("userEnterpriseStatus", "");
        putString("auto", "");
        putString("userFullName", "");
        putString("enterpriseId", "");
        putString("enterpriseName", "");
        putString("right", "");
        putString("username", "");
        putString("jti", "");
        putBoolean("is_login", false);
    }

    /**
     * A plain substring test. With a stored right of "order,report", the queries "order" and
     * "port" are both true. While is_login is false the answer is false whatever right holds.
     */
    public boolean hasRight(String right) {
        if (getBoolean("is_login", false)) {
            return getString("right", "").contains(right);
        }

        return false;
    }

}
