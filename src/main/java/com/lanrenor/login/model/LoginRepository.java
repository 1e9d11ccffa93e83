/*
 * Implements the login model by building the login API service lazily and sending each request
 * through it. Every method composes RxSchedulers.applySchedulers onto the request and subscribes
 * the caller's observer, so calling a method starts the request at once and its results and errors
 * reach only that observer. The device-id change reads the device tag and the saved user name
 * itself instead of taking them as arguments.
 */
package com.lanrenor.login.model;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.BeanForUser;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.login.contract.LoginContract;
import com.lanrenor.login.net.api.LoginApi;
import com.lanrenor.login.net.request.ChangeDeviceIdParams;
import com.lanrenor.login.net.response.BeanForChangeDeviceId;
import com.lanrenor.login.net.response.BeanForPhoneRegister;

import library.base.BaseApplication;

public class LoginRepository implements LoginContract.LoginModel {

    private LoginApi api;

    /**
     * Builds the service on the first call and returns the same instance on later calls.
     */
    private LoginApi getApi() {
        if (api == null) {
            api = ApiClient.getInstance().create(LoginApi.class, false);
        }
        return api;
    }

    @Override
    public void loginByPassword(String account, String password,
                                ResponseObserver<ResultBean<BeanForUser>> observer) {
        getApi().login(account, password, "1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void loginByCode(String account, String code,
                            ResponseObserver<ResultBean<BeanForUser>> observer) {
        getApi().loginByPhone(account, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void changeDeviceId(ResponseObserver<ResultBean<BeanForChangeDeviceId>> observer) {
        String boardSerialNumber = DeviceUtils.getDeviceTag(BaseApplication.getContext());
        // Falls back to an empty user name when none is stored, and the request is still sent with
        // it.
        String username = UserPrefs.getInstance().getString("username", "");

        ChangeDeviceIdParams params = new ChangeDeviceIdParams(boardSerialNumber, username);
        getApi().changeDeviceId(params)
            .compose(RxSchedulers.applySchedulers())
            .subscribe(observer);
    }

    @Override
    public void queryPhoneRegister(String phone,
                                   ResponseObserver<ResultBean<BeanForPhoneRegister>> observer) {
        getApi().checkPhoneRegistered(phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void sendVerifyCode(String phone, ResponseObserver<ResultBean<Object>> observer) {
        getApi().getVerificationCode(phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
