/*
 * Splits login into presenter, view and model roles. The presenter checks an account and logs in,
 * the view shows messages, dialogs and countdowns and opens the main screen, and the model issues
 * network calls that each deliver a ResultBean to a ResponseObserver.
 */
package com.lanrenor.login.contract;

import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.response.BeanForUser;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.login.net.response.BeanForChangeDeviceId;
import com.lanrenor.login.net.response.BeanForPhoneRegister;

import library.base.IBasePresenter;
import library.base.BaseView;

public interface LoginContract {

    interface Presenter extends IBasePresenter {
        void checkAccount(String account);

        void login(String account, String password, boolean isPasswordLogin);

    }

    interface LoginView extends BaseView {
        void showMessage(String msg);

        void setSmsButtonEnabled(boolean enabled);

        void showSavedAccount(String account);

        void showCountdown();

        void openMainScreen();

        void showNetworkErrorDialog();
    }

    /**
     * Model methods return nothing, and outcomes arrive only through the supplied observer, so
     * callers must act in its callbacks.
     */
    interface LoginModel {
        void loginByPassword(String account, String password, ResponseObserver<ResultBean<BeanForUser>> observer);

        void loginByCode(String account, String code, ResponseObserver<ResultBean<BeanForUser>> observer);

        /**
         * Takes no arguments because the implementation gathers the device tag and the stored user
         * name itself.
         */
        void changeDeviceId(ResponseObserver<ResultBean<BeanForChangeDeviceId>> observer);

        void queryPhoneRegister(String phone, ResponseObserver<ResultBean<BeanForPhoneRegister>> observer);

        void sendVerifyCode(String phone, ResponseObserver<ResultBean<Object>> observer);
    }
}
