/*
 * Adds standard headers to each request and supplies an Authorization value built from the stored
 * token_type and access_token. When the saved expiry has passed, it first refreshes the token
 * synchronously with the stored refresh token. A user who is not logged in gets a toast and a
 * logout. A failed refresh clears the stored user and shows a re-login dialog on the current
 * activity. UI work is posted to the main thread, and a flag keeps a second dialog from stacking
 * up.
 */
package com.lanrenor.common.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lanrenor.common.R;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.net.api.ApiService;
import com.lanrenor.common.net.response.BeanForRefreshToken;
import com.lanrenor.common.inter.IIsLoginPageProvider;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.common.util.LogHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import library.base.ActivityStack;
import library.base.utils.ToastUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;

/**
 * okhttp的auth interceptor
 */
public class AuthInterceptor implements Interceptor {
    /**
     * Set when the dialog is shown and cleared by its button or by cancel, and only touched on the
     * main thread.
     */
    private boolean loginDialogShown = false;

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        builder.header("Accept", "application/json");
        // 请求网页时添加origin头
        if (request.header("IsLogin") != null) {
            builder.header("Origin", ApiClient.getBaseUrl());
        }

        String token_required = request.header("NeedToken");
        // 不设置 使用token 则使用默认的
        if (token_required == null || token_required.equals("true")) {
            builder.header("Authorization", getAuthHeader());
        }

        return chain.proceed(builder
                .removeHeader("NeedToken")
                .method(request.method(), request.body())
                .build());
    }

    /**
     * 获取header 里的信息
     */
    private synchronized String getAuthHeader() {
        // synchronized so that concurrent requests run the expiry check and refresh one at a time.
        // When not logged in, it triggers logout and returns an empty value.
        if (!UserPrefs.getInstance().getBoolean("is_login", false)) {
            notifyLoginState(false);
            return "";
        }

        if (isTokenExpired()) {
            // 获取新的access_token
            LogHelper.logDebug("------刷新token请求了一次!（注意一下看看此log 短时间内只会出现一次！）");
            Call<BeanForRefreshToken> call = ApiClient.getInstance().create(ApiService.class, false).refreshToken("refresh_token", UserPrefs.getInstance().getString("refresh_token", ""));
            BeanForRefreshToken resp;
            // Blocks this OkHttp thread for the refresh. A network error clears the user, asks for
            // re-login and sends an empty token, and any other failure does the same but rethrows.
            try {
                resp = call.execute().body();
            } catch (IOException e) {
                e.printStackTrace();
                UserPrefs.getInstance().clearUser();
                notifyLoginState(true);
                return "";
            } catch (Throwable e) {
                UserPrefs.getInstance().clearUser();
                notifyLoginState(true);
                throw e;
            }
            if (resp != null) {
                UserPrefs.getInstance().saveRefreshToken(resp);
                // Joins the two stored values with a space, so "T" and "x" give "T x".
                return UserPrefs.getInstance().getString("token_type", "") + " " + UserPrefs.getInstance().getString("access_token", "");
            }
            UserPrefs.getInstance().clearUser();
            notifyLoginState(true);
        } else {
            return UserPrefs.getInstance().getString("token_type", "") + " " + UserPrefs.getInstance().getString("access_token", "");
        }
        return "";
    }

    /**
     * 判断token是否过期
     */
    private boolean isTokenExpired() {
        // A missing expiry defaults to 0 and so counts as expired. An expiry equal to the current
        // millisecond is still valid.
        long expireTime = UserPrefs.getInstance().getLong("expires_time", 0L);
        return System.currentTimeMillis() > expireTime;
    }

    /**
     * 通知 logout 或 登录界面
     */
    private void notifyLoginState(boolean needLogin) {
        // The toast, logout and dialog are UI work, so they are posted to the main thread.
        Observable.just(needLogin)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        handleLoginState((Boolean) o);
                    }

                    public void handleLoginState(@NonNull Boolean o) {
                        if (o) {
                            showLoginDialog();
                        } else {
                            ToastUtils.showToast(R.string.token_title);
                            AppActions.logout();
                        }
                    }
                });
    }

    private void showLoginDialog() {
        // Skips when a dialog is already up, no activity is current, or the login screen itself is
        // showing.
        if (loginDialogShown) {
            return;
        }
        Activity activity = ActivityStack.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }

        //若已经在登录界面 则不需要弹出对话框
        IIsLoginPageProvider service = (IIsLoginPageProvider) ARouter.getInstance().build("/module_login/IsLoginPageProvider").navigation();
        if (null != service) {
            boolean isLoginPage = service.isLoginPage(activity.getLocalClassName());
            if (isLoginPage) {
                return;
            }
        }

        new AlertDialog.Builder(activity)
                .setMessage(R.string.token_title)
                .setPositiveButton(R.string.go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppActions.logout();
                        loginDialogShown = false;
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                loginDialogShown = false;
            }
        }).create().show();
        loginDialogShown = true;
    }
}
