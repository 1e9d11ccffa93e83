/*
 * Drives a three-step password reset. requestCode checks the phone's registration and asks for an
 * SMS code. verifyCode logs in with phone and code, and if the account status passes it saves the
 * user and switches the view to reset mode. resetPassword then posts the new password for the
 * verified phone. The phoneNum field carries state between the steps, and every network call runs
 * through RxSchedulers.applySchedulers and a ResponseObserver that checks isViewAttached before
 * touching the view.
 */
package com.lanrenor.login.presenter;

import android.text.TextUtils;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.util.PhoneUtils;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.BeanForUser;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.contract.ForgetPasswordContract;
import com.lanrenor.login.net.api.LoginApi;
import com.lanrenor.login.net.response.BeanForPhoneRegister;

import io.reactivex.disposables.Disposable;

import library.base.BasePresenter;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordContract.ForgetPasswordView> implements ForgetPasswordContract.Presenter {

    /**
     * Phone number confirmed by the last passing verifyCode. It is null until then and reset to
     * null when verification is rejected or errors, so resetPassword cannot run for an unverified
     * number.
     */
    private String phoneNum;
    /**
     * Created lazily by getApi and reused for every later call from this presenter.
     */
    private LoginApi api;

    public ForgetPasswordPresenter(ForgetPasswordContract.ForgetPasswordView view) {
        super(view);
    }

    private LoginApi getApi() {
        if (api == null) api = ApiClient.getInstance().create(LoginApi.class, false);
        return api;
    }


    @Override
    public void requestCode(final String phone) {
        // Returns silently when no view is attached, since every outcome here is reported through
        // the view.
        if (!isViewAttached()) return;
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToastResId(LoginResources.StringRes.text_alert_phone_input_error_message);
            return;
        }
        // The SMS button is disabled on subscribe and re-enabled on every outcome except
        // isRegister "0". In that case it stays disabled while the code request runs.
        getApi().checkPhoneRegistered(phone).compose(RxSchedulers.<ResultBean<BeanForPhoneRegister>>applySchedulers()).subscribe(new ResponseObserver<ResultBean<BeanForPhoneRegister>>(ForgetPasswordPresenter.this, true) {
            @Override
            public void onNext(ResultBean<BeanForPhoneRegister> beanForPhoneRegisterResultBean) {
                handleResult(beanForPhoneRegisterResultBean);
            }

            public void handleResult(ResultBean<BeanForPhoneRegister> result) {
                if (isViewAttached()) {
                    // A missing payload gives no verdict, so the button is re-enabled to let the
                    // user retry.
                    if (result == null || result.getData() == null) {
                        getView().setSmsButtonEnabled(true);
                        return;
                    }
                    // Example: isRegister "0" chains into requestVerificationCode with the same
                    // phone, "1" shows the un_register message, and any other value only
                    // re-enables the button.
                    switch (result.getData().getIsRegister()) {
                        case "0":
                            requestVerificationCode(phone);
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

    /**
     * Second half of requestCode: on success it shows the server message and starts the countdown.
     * The button disabled by requestCode is re-enabled here only on error.
     */
    private void requestVerificationCode(final String phone) {
        getApi().getVerificationCode(phone).compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(this, true) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    public void handleResult(ResultBean<Object> result) {
                        if (isViewAttached()) {
                            getView().showToast(result.getMessage());
                            getView().showCountdown();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (isViewAttached()) getView().setSmsButtonEnabled(true);
                    }
                });
    }

    @Override
    public void verifyCode(final String phone, String code) {
        // Checks run in the order empty phone, phone format, empty code. The first failure shows
        // its message and stops before any request is made.
        if (!isViewAttached()) return;
        if (TextUtils.isEmpty(phone)) {
            getView().showToastResId(LoginResources.StringRes.text_toast_null_user_phone);
            return;
        }
        if (!PhoneUtils.isPhoneNumber(phone)) {
            getView().showToastResId(LoginResources.StringRes.text_alert_phone_input_error_message);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getView().showToastResId(LoginResources.StringRes.text_toast_null_code);
            return;
        }
        // The phone-code login endpoint doubles as code verification, and an account that passes
        // also becomes the saved user.
        getApi().loginByPhone(phone, code).compose(RxSchedulers.<ResultBean<BeanForUser>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<BeanForUser>>(this, true) {
                    @Override
                    public void onNext(ResultBean<BeanForUser> result) {
                        handleResult(result);
                    }

                    public void handleResult(ResultBean<BeanForUser> result) {
                        if (isViewAttached()) {
                            String auto = result.getData().getAuto();
                            String enterprise = result.getData().getUserEnterpriseStatus();
                            int status = result.getData().getUserStatus();
                            String right = result.getData().getRight();
                            String rightMenu = result.getData().getRightMenu();
                            // The user is saved and the phone kept for resetPassword only when
                            // checkUserStatus passes. Otherwise checkUserStatus has already shown
                            // the reason, and phoneNum is cleared.
                            if (checkUserStatus(auto, enterprise, status, right, rightMenu)) {
                                UserPrefs.getInstance().saveUser(result.getData());
                                phoneNum = phone;
                                getView().setResetMode(true);
                            } else {
                                phoneNum = null;
                            }

                        }

                    }

                    // Loading is hidden on completion rather than in handleResult, so it stays
                    // visible until the stream ends on both the accepted and rejected paths.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (isViewAttached()) getView().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing phoneNum on error stops a number verified earlier from being
                        // reused after a failed attempt.
                        phoneNum = null;
                        if (isViewAttached()) {
                            getView().hideLoading();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (isViewAttached()) {
                            getView().showLoading();
                        }
                    }
                });
    }

    /**
     * Returns true only when auto is "0", enterprise is "3", status is 1 and at least one of right
     * and rightMenu is non-null; every false path shows a toast with the reason. Example: auto
     * "0", enterprise "3", status 1, right null and rightMenu "m" gives true, while the same
     * values with enterprise "5" show that case's toast and give false.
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
                            getView().showToast("对不起，尚未设置用户角色，请联系管理员！");
                        }
                    } else {
                        getView().showToast("对不起，用户未激活！");
                    }
                    break;
                case "5":
                    getView().showToast("等待管理员审核中...");
                    break;
                case "6":
                    getView().showToast("未通过审核，如有问题，请联系管理员！");
                    break;
                default:
                    getView().showToast("企业状态异常，如有问题，请联系管理员！");
                    break;
            }
        } else {
            getView().showToast("对不起，您还没有完善信息，请先去网站完善信息！");
        }
        return canSave;
    }

    @Override
    public void resetPassword(String password, String confirmPassword) {
        if (!isViewAttached()) return;
        // Without a verified phone the reset cannot proceed. The user cached by verifyCode is
        // cleared and the view leaves reset mode, so verification has to start over.
        if (TextUtils.isEmpty(phoneNum)) {
            UserPrefs.getInstance().clearUser();//清空缓存的用户数据
            getView().showToastResId(LoginResources.StringRes.text_toast_null_user_phone);
            getView().setResetMode(false);
            return;
        }
        // Both fields must be non-empty and equal; for example "abc1" and "abc2" show the
        // confirm-password error and mark the password field.
        if (TextUtils.isEmpty(password)) {
            getView().showToastResId(LoginResources.StringRes.text_toast_null_user_password);
            getView().showPasswordError();
            return;
        }
        if (TextUtils.isEmpty(confirmPassword)) {
            getView().showToastResId(LoginResources.StringRes.text_toast_null_user_password);
            getView().showPasswordError();
            return;
        }
        if (!password.equals(confirmPassword)) {
            getView().showToastResId(LoginResources.StringRes.text_toast_user_confirm_password_error);
            getView().showPasswordError();
            return;
        }

        // Sends the stored phoneNum, not a value from the view. The password goes as typed,
        // whereas LoginPresenter Base64-encodes its password.
        getApi().resetPassword(phoneNum, password, confirmPassword)
                .compose(RxSchedulers.<ResultBean<Object>>applySchedulers())
                .subscribe(new ResponseObserver<ResultBean<Object>>(this, true) {
                    @Override
                    public void onNext(ResultBean<Object> objectResultBean) {
                        handleResult(objectResultBean);
                    }

                    // There is no onComplete override here, so loading is hidden in handleResult
                    // before the view finishes, and onError hides it on failure.
                    public void handleResult(ResultBean<Object> result) {
                        if (isViewAttached()) {
                            getView().showToast(result.getMessage());
                            getView().hideLoading();
                            getView().finish();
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
                        if (isViewAttached()) getView().hideLoading();
                    }
                });
    }


}
