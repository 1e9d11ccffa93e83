/*
 * Router-registered provider that reports whether an activity name belongs to the login or
 * forgot-password screen. It checks whether the name ends with either activity's simple class
 * name, so both full and simple names match.
 */
package com.lanrenor.login;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.inter.IIsLoginPageProvider;
import com.lanrenor.login.ui.ForgetPasswordActivity;
import com.lanrenor.login.ui.LoginActivity;

@Route(path = "/module_login/IsLoginPageProvider")
public class LoginPageChecker implements IIsLoginPageProvider {
    @Override
    public boolean isLoginPage(String activityName) {
        return activityName.endsWith(LoginActivity.class.getSimpleName()) ||
                activityName.endsWith(ForgetPasswordActivity.class.getSimpleName());
    }

    @Override
    public void init(Context context) {

    }
}
