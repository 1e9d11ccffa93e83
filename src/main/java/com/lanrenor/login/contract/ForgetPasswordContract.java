/*
 * Pairs a presenter that requests and verifies SMS codes and resets a password with the view it
 * updates: the SMS button state, reset mode, countdown, errors, confirmations and closing the
 * screen.
 */
package com.lanrenor.login.contract;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface ForgetPasswordContract {

    interface Presenter extends IBasePresenter {

        void requestCode(String phone);

        void verifyCode(String phone, String code);

        void resetPassword(String account, String password);
    }

    interface ForgetPasswordView extends BaseView {

        void setSmsButtonEnabled(boolean enabled);

        void setResetMode(boolean resetMode);

        void showCountdown();

        void showPasswordError();

        void showCodeSent();

        void finish();

    }
}
