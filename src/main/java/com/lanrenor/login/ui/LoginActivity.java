/*
 * Runs the login screen, which switches between account-and-password login and phone-and-SMS-code
 * login through the isPasswordMode flag. updateLoginMode rewrites the panels, icon, hint, input
 * type and fields whenever that flag changes. Clicks become presenter calls: checkAccount to
 * request a code, and login with the user text, the secret and a flag saying which kind of secret
 * it is. The presenter is built with this view and drives the screen through the contract methods
 * implemented here, such as starting the resend countdown, filling a saved account, opening the
 * main screen, or showing messages and a network error dialog. The network dialog and the settings
 * screen it opens share networkRequestCode, so the result of that screen can close the dialog.
 */
package com.lanrenor.login.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.util.NetworkUtils;
import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.PasswordEditText;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.R2;
import com.lanrenor.login.contract.LoginContract;
import com.lanrenor.login.presenter.LoginPresenter;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;
import library.router.Router;

/**
 * Registers this screen under the given path with the router so that it can be opened by path.
 */
@Route(path = "/module_login/LoginActivity")
public class LoginActivity extends BaseMvpActivity implements LoginContract.LoginView {

    @BindView(R2.id.edit_input_user_phone)
    ClearEditText editInputUserPhone;
    @BindView(R2.id.edit_input_user_password)
    PasswordEditText editInputUserPassword;
    /**
     * 通过短信验证码登录
     */
    @BindView(R2.id.edit_input_sms_code)
    AppCompatEditText edit_input_sms_code;
    /**
     * 获取短信验证码按钮
     */
    @BindView(R2.id.button_get_sms_code)
    Button button_get_sms_code;
    @BindView(R2.id.icon_login_user)
    ImageView icon_login_user;
    /**
     * 通过密码登录
     */
    @BindView(R2.id.rl_password_login)
    RelativeLayout rl_password_login;
    /**
     * 通过短信验证码登录
     */
    @BindView(R2.id.rl_sms_login)
    RelativeLayout rl_sms_login;
    /**
     * 切换登录方式
     */
    @BindView(R2.id.button_sms_login)
    TextView button_sms_login;

    /**
     * Starts in password mode; besides choosing the visible panel, the flag decides what the login
     * button sends and whether the get-code button does anything.
     */
    private boolean isPasswordMode = true;
    private CountDownTimer countDownTimer;
    private boolean isCountingDown = false;

    /**
     * The network error dialog, created once by showNetworkErrorDialog and reused;
     * onActivityResult, the dialog's own listener and onDestroy dismiss it.
     */
    private Dialog loginDialog;
    /**
     * Request code passed when opening the wireless settings screen and checked in
     * onActivityResult to recognise the return from it.
     */
    private final int networkRequestCode = 1001;

    @Override
    protected IBasePresenter createPresenter() {
        // Delegates to createPresenter3 so a subclass can swap the presenter; onClick casts the
        // result to LoginContract.Presenter, so a replacement must implement it.
        return createPresenter3();
    }

    @Override
    public int getContentLayoutId() {
        return LoginResources.LayoutRes2.activity_login;
    }

    protected LoginContract.Presenter createPresenter3() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        editInputUserPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the countdown runs the timer owns the button, so edits to the number do
                // not re-enable it.
                if (isCountingDown){
                    return;
                }
                // An empty field disables the get-code button and any text enables it;
                // updateLoginMode empties this field on entering SMS mode, so the button starts
                // disabled there until a number is typed, unless a countdown is running.
                if (TextUtils.isEmpty(editInputUserPhone.getText().toString())) {
                    setSmsButtonEnabled(false);
                } else {
                    setSmsButtonEnabled(true);
                }

            }
        });
    }


    /**
     * Starts the 60 s SMS resend countdown. It follows the same create-once, restart-on-call
     * pattern as the reset screen.
     */
    @Override
    public void showCountdown() {
        if (countDownTimer == null){
            countDownTimer = new CountDownTimer(60 *1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left come from integer division, so 45 800 ms left displays
                    // 45.
                    button_get_sms_code.setText(String.format(getString(LoginResources.StringRes2.second),millisUntilFinished/1000));
                }

                @Override
                public void onFinish() {
                    button_get_sms_code.setText("获取验证码");
                    // After the full 60 seconds the button is enabled again even if the phone
                    // field is now empty, and the flag is cleared so that the watcher takes over
                    // again.
                    setSmsButtonEnabled(true);
                    isCountingDown = false;
                }
            };
        }
        isCountingDown = true;
        setSmsButtonEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void setSmsButtonEnabled(boolean enabled) {
        button_get_sms_code.setEnabled(enabled);
        button_get_sms_code.setBackgroundResource(enabled ?LoginResources.DrawableRes2.shap_for_login_button :LoginResources.DrawableRes2.shap_for_login_button_gray);
    }

    /**
     * The post-login step: it opens the main screen and closes this one.
     */
    @Override
    public void openMainScreen() {
        Router.getInstance().navigateWithContext(this,"/module_main/MainActivity");
        // finish removes the login screen, so back from the main screen does not return here.
        finish();
    }

    @Override
    public void showSavedAccount(String userData) {
        // Setting the text runs the phone watcher, which enables the get-code button when the
        // saved value is non-empty; focus then moves to the password field.
        editInputUserPhone.setText(userData);
        editInputUserPassword.requestFocus();
    }

    @Override
    public void showMessage(String message) {
        // Each message appears in a one-button dialog; confirming it while in SMS mode returns to
        // password mode, and updateLoginMode then empties the code and password fields but keeps
        // the typed user.
        DialogUtils.showSingleButtonDialog(this, message, LoginResources.StringRes2.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (!isPasswordMode) {
                    isPasswordMode = true;
                    updateLoginMode();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the wireless settings screen is handled, and its result code is
        // ignored: the network is checked again, the dialog is dismissed if it exists, otherwise a
        // toast is shown.
        if (requestCode == networkRequestCode) {
            if (NetworkUtils.isNetworkAvailable()) {
                if (loginDialog != null) loginDialog.dismiss();
            } else {
                ToastUtils.showToast(LoginResources.StringRes2.network_exception);
            }
        }
    }

    @OnClick({R2.id.button_login, R2.id.button_forget_password, R2.id.button_sms_login, R2.id.button_get_sms_code})
    public void onClick(View view) {
        if (view.getId() == LoginResources.IdRes2.button_sms_login) {
            // The mode toggle flips the flag and rebuilds the form, and each switch clears the
            // entered secrets.
            isPasswordMode = !isPasswordMode;
            updateLoginMode();
        } else if (view.getId() == LoginResources.IdRes2.button_forget_password) {
            // Forgot password opens the reset screen directly by class, leaving this screen below
            // it.
            startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
        } else if (view.getId() == LoginResources.IdRes2.button_get_sms_code) {
            // The get-code button acts only in SMS mode; in password mode a click does nothing
            // even if the button is enabled.
            if (isPasswordMode) {
                return;
            }
            ((LoginContract.Presenter) presenter).checkAccount(editInputUserPhone.getText().toString().trim());
        } else if (view.getId() == LoginResources.IdRes2.button_login) {
            String userData = editInputUserPhone.getText().toString().trim();

            if (isPasswordMode) {
                ((LoginContract.Presenter) presenter).login(userData, editInputUserPassword.getText().toString().trim(), true);
            } else {
                // If the code field reports null text, null rather than an empty string is passed
                // to login.
                String smsCode = edit_input_sms_code.getText() != null ?
                        edit_input_sms_code.getText().toString().trim() : null;
                ((LoginContract.Presenter) presenter).login(userData, smsCode, false);
            }
        }
    }

    /**
     * Must be called after each change to isPasswordMode, because the flag alone changes nothing
     * on screen.
     */
    private void updateLoginMode() {
        rl_password_login.setVisibility(isPasswordMode ? View.VISIBLE : View.GONE);

        rl_sms_login.setVisibility(isPasswordMode ? View.GONE : View.VISIBLE);

        button_sms_login.setText(isPasswordMode ? LoginResources.StringRes2.text_button_sms_login : LoginResources.StringRes2.text_button_password_login);
        icon_login_user.setImageResource(isPasswordMode ? LoginResources.DrawableRes2.ic_login_user : LoginResources.DrawableRes2.ic_input_phone);

        edit_input_sms_code.setText("");
        editInputUserPassword.setText("");
        editInputUserPhone.setHint(isPasswordMode ? LoginResources.StringRes2.hint_login_input_user : LoginResources.StringRes2.hint_login_input_phone);
        // Password mode accepts free text so that an account name can be typed, while SMS mode
        // switches the keyboard to phone input.
        editInputUserPhone.setInputType(isPasswordMode ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_CLASS_PHONE);
        // Only entering SMS mode empties and focuses the phone field; returning to password mode
        // keeps the user text.
        if (!isPasswordMode) {
            editInputUserPhone.setText("");
            editInputUserPhone.requestFocus();
        }
    }

    @Override
    public void showLoading() {
        // loadingDialog is a field of the base class; it is built once with the logging-in text
        // and shown again on later calls.
        if (loadingDialog == null) {
            loadingDialog = library.base.utils.DialogUtils.createDialog(this, getString(LoginResources.StringRes2.logining));
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer and dismissing the network dialog before super.onDestroy keeps
        // their callbacks off destroyed views and avoids leaking the dialog's window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            isCountingDown = false;
        }
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppActions.exitApp();
    }

    /**
     * 隐藏键盘
     * 点击其他地方实现的效果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            // Only a focused EditText gets its keyboard hidden; a null focus or any other view is
            // left alone, and the touch still reaches super.
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // The strict comparisons count a touch on the field's border as outside: with top 400 and
        // height 120, bottom is 520, and a touch at y 520 hides the keyboard.
        if ((view instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // 判断控件是否在范围内
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Shows the network error dialog, created once and reshown later. The positive button opens
     * wireless settings; any other button dismisses the dialog only if the network is available.
     */
    @Override
    public void showNetworkErrorDialog() {
        if (loginDialog == null) {
            loginDialog = DialogUtils.showNetworkErrorDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (i == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        // Opened for a result so that, on return, onActivityResult recognises
                        // networkRequestCode and checks the network again.
                        startActivityForResult(intent, networkRequestCode);
                    } else {
                        if (NetworkUtils.isNetworkAvailable()) {
                            // The listener reads the field, which is assigned before any button
                            // can be pressed; after a failed check the dialog stays open so the
                            // user can try again.
                            loginDialog.dismiss();
                        } else {
                            ToastUtils.showToast(LoginResources.StringRes2.network_exception);
                        }
                    }
                }
            });
        } else {
            loginDialog.show();
        }
    }
}
