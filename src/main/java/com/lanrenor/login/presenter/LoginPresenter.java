/*
 * Handles the login screen: onCreate prefills the last login name and warns when offline. login
 * sends either a password or an SMS code through the LoginContract model, and checkAccount checks
 * a phone's registration before requesting a code. A successful login must pass checkUserStatus,
 * then saves the user and registers the device, and only that last step opens the main screen.
 * ResponseObserver callbacks keep the loading indicator and the SMS button in step with each
 * request.
 */
package com.lanrenor.login.presenter;

import android.text.TextUtils;
import android.util.Base64;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.NetworkUtils;
import com.lanrenor.common.util.PhoneUtils;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.response.BeanForUser;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.model.LoginRepository;
import com.lanrenor.login.contract.LoginContract;
import com.lanrenor.login.net.response.BeanForChangeDeviceId;
import com.lanrenor.login.net.response.BeanForPhoneRegister;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.Presenter {

    /**
     * Every request goes through this repository; the presenter makes no direct API calls.
     */
    private LoginContract.LoginModel model;

    public LoginPresenter(LoginContract.LoginView view) {
        super(view);
        model = new LoginRepository();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The name that login stored under key_login_name, shown again so the user need not retype
        // it.
        String loginName = UserPrefs.getInstance().getString("key_login_name", "");
        if (!TextUtils.isEmpty(loginName) && isViewAttached()) {
            getView().showSavedAccount(loginName);
        }

        // Only shows a warning; later login attempts are not blocked by this offline check.
        if (!NetworkUtils.isNetworkAvailable() && isViewAttached()) {
            getView().showNetworkErrorDialog();
        }

    }

    @Override
    public void login(String account, String credential, boolean byPassword) {
        if (!isViewAttached()) return;
        // 只验证空，不验证格式
        if (TextUtils.isEmpty(account)) {
            // Messages follow the mode: an empty account gives the user-name or phone message, and
            // an empty credential gives the password or code message, depending on byPassword.
            getView().showToastResId(byPassword ? LoginResources.StringRes.text_toast_null_user_name : LoginResources.StringRes.text_toast_null_user_phone);
            return;
        }
        if (TextUtils.isEmpty(credential)) {
            getView().showToastResId(byPassword ? LoginResources.StringRes.text_toast_null_user_password : LoginResources.StringRes.text_toast_null_code);
            return;
        }
        // Saved before the request is sent, so the name is remembered whether or not the login
        // succeeds.
        UserPrefs.getInstance().putString("key_login_name", account);
        // One observer serves both login modes, so password and code logins share the same status
        // check and follow-up.
        ResponseObserver<ResultBean<BeanForUser>> observer = new ResponseObserver<ResultBean<BeanForUser>>(this, true) {
            @Override
            public void onNext(ResultBean<BeanForUser> result) {
                handleResult(result);
            }

            public void handleResult(ResultBean<BeanForUser> result) {
                if (isViewAttached()) {
                    if (result != null && result.getData() != null) {
                        String auto = result.getData().getAuto();
                        String enterprise = result.getData().getUserEnterpriseStatus();
                        int status = result.getData().getUserStatus();
                        String right = result.getData().getRight();
                        String rightMenu = result.getData().getRightMenu();
                        // On success loading stays visible because updateDeviceId hides it, while
                        // every failure path hides it here.
                        if (checkUserStatus(auto, enterprise, status, right, rightMenu)) {
                            getView().showToastResId(LoginResources.StringRes.text_toast_login_success);
                            UserPrefs.getInstance().saveUser(result.getData());
                            updateDeviceId();//注册手机
                        } else {
                            getView().hideLoading();//判断失败，重新登陆
                        }
                    } else {
                        getView().hideLoading();//判断失败，重新登陆
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (isViewAttached()) getView().showLoading();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().hideLoading();
                }
            }
        };

        if (byPassword) {
            // Password mode Base64-encodes the credential's default-charset bytes with NO_WRAP, so
            // no newline is appended; for example "abc" becomes "YWJj". Code mode sends the code
            // as typed.
            model.loginByPassword(account, Base64.encodeToString(credential.getBytes(), Base64.NO_WRAP), observer);
        } else {
            model.loginByCode(account, credential, observer);
        }
    }


    @Override
    public void checkAccount(final String phone) {
        // Same flow as requestCode in ForgetPasswordPresenter: a format check, then a registration
        // lookup with the SMS button disabled, then handlePhoneRegister.
        if (!isViewAttached()) return;
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToastResId(LoginResources.StringRes.text_alert_phone_input_error_message);
            return;
        }
        model.queryPhoneRegister(phone, new ResponseObserver<ResultBean<BeanForPhoneRegister>>(this, true) {
            @Override
            public void onNext(ResultBean<BeanForPhoneRegister> result) {
                handleResult(result);
            }

            public void handleResult(ResultBean<BeanForPhoneRegister> resultBean) {
                // No payload means no verdict, so the button is re-enabled for a retry.
                if (resultBean == null || resultBean.getData() == null) {
                    if (isViewAttached()) getView().setSmsButtonEnabled(true);
                    return;
                }
                handlePhoneRegister(phone, resultBean.getData());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                if (isViewAttached()) getView().setSmsButtonEnabled(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) getView().setSmsButtonEnabled(true);
            }
        });
    }


    private void handlePhoneRegister(final String phone, BeanForPhoneRegister data) {
        if (!isViewAttached()) return;
        // "0" requests a code and leaves the button disabled unless that request fails. "1" shows
        // un_register, and any other value just re-enables the button.
        switch (data.getIsRegister()) {
            case "0":
                model.sendVerifyCode(phone, new ResponseObserver<ResultBean<Object>>(this, true) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> resultBean) {
                        if (isViewAttached()) {
                            getView().showToast(resultBean.getMessage());
                            getView().showCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().setSmsButtonEnabled(true);
                    }
                });
                break;
            case "1":
                getView().showToastResId(LoginResources.StringRes.un_register);
                getView().setSmsButtonEnabled(true);
                break;
            default:
                getView().setSmsButtonEnabled(true);
                break;
        }
    }

    /**
     * Runs only after the user is saved, and its observer is built without the presenter, unlike
     * the others. Success and error both hide loading and open the main screen, so a failed device
     * registration never keeps the user on the login screen.
     */
    private void updateDeviceId() {
        //注册手机
        model.changeDeviceId(new ResponseObserver<ResultBean<BeanForChangeDeviceId>>(false) {
            @Override
            public void onNext(ResultBean<BeanForChangeDeviceId> objectResultBean) {
                handleResult(objectResultBean);
            }

            public void handleResult(ResultBean<BeanForChangeDeviceId> resultBean) {
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().openMainScreen();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isViewAttached()) {
                    getView().hideLoading();
                    getView().openMainScreen();
                }
            }
        });
    }

    /**
     * Same rules as the check in ForgetPasswordPresenter, but reasons go to showMessage instead of
     * a toast. It returns true only for auto "0", enterprise "3", status 1 and a non-null right or
     * rightMenu. Example: auto "1" shows the message in the else branch and returns false without
     * looking at enterprise.
     */
    private boolean checkUserStatus(String auto, String enterprise, int status, String right, String rightMenu) {
        boolean canSave = false;
        if (auto.equals("0")) {
            switch (enterprise) {
                case "3":
                    if (status == 1) {//检测用户状态
                        if (right != null || rightMenu != null) {//检测用户权限
                            canSave = true;//成功
                        } else {
                            getView().showMessage("对不起，尚未设置用户角色，请联系管理员！");
                        }
                    } else {
                        getView().showMessage("对不起，用户未激活！");
                    }
                    break;
                case "5":
                    getView().showMessage("等待管理员审核中...");
                    break;
                case "6":
                    getView().showMessage("未通过审核，如有问题，请联系管理员！");
                    break;
                default:
                    getView().showMessage("企业状态异常，如有问题，请联系管理员！");
                    break;
            }
        } else {
            getView().showMessage("对不起，您还没有完善信息，请先去网站完善信息！");
        }
        return canSave;
    }


}
