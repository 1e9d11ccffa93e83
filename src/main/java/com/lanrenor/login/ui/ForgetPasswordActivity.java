/*
 * Runs the password reset screen, which shows two steps in one layout: checking a phone number
 * with an SMS code, then entering and confirming a new password. Button clicks read and trim the
 * text fields and pass them to the contract presenter. The presenter is built with this view and
 * can drive the screen through the contract methods implemented here, which start the resend
 * countdown, switch steps or clear fields. isResetMode decides which presenter call the next
 * button makes and what back does. isCountingDown is shared by the phone watcher, the countdown
 * and onDestroy, so the SMS button stays disabled for the whole countdown.
 */
package com.lanrenor.login.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.R2;
import com.lanrenor.login.contract.ForgetPasswordContract;
import com.lanrenor.login.presenter.ForgetPasswordPresenter;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * Two-step reset screen: first the phone and SMS code are verified, then setResetMode(true)
 * switches the same layout to the new-password step; isResetMode records which step is shown.
 */
public class ForgetPasswordActivity extends BaseMvpActivity implements ForgetPasswordContract.ForgetPasswordView {

    /**
     * 手机号码编辑框
     */
    @BindView(R2.id.edit_input_user_phone)
    ClearEditText editInputUserPhone;
    @BindView(R2.id.tv_tips1)
    TextView tv_tips1;
    @BindView(R2.id.tv_tips2)
    TextView tv_tips2;
    @BindView(R2.id.ll_get_sms_code)
    View ll_get_sms_code;
    @BindView(R2.id.ll_set_password)
    View ll_set_password;
    /**
     * 输入框：输入密码
     */
    @BindView(R2.id.edit_input_password1)
    ClearEditText edit_input_password1;
    /**
     * 输入框：确认密码
     */
    @BindView(R2.id.edit_input_password2)
    ClearEditText edit_input_password2;
    /**
     * 短信验证码编辑框
     */
    @BindView(R2.id.edit_input_sms_code)
    AppCompatEditText edit_input_sms_code;
    /**
     * 下一步按钮
     */
    @BindView(R2.id.button_next)
    Button buttonNext;
    /**
     * 短信验证码按钮
     */
    @BindView(R2.id.button_get_sms_code)
    Button button_get_sms_code;

    /**
     * False selects the verify step, where next calls verifyCode and back leaves the screen; true
     * makes next call resetPassword and back return to the verify step.
     */
    private boolean isResetMode = false;

    private CountDownTimer countDownTimer;
    /**
     * True from showCountdown until onFinish or onDestroy; while it is set, the phone watcher
     * leaves the SMS button alone, so editing the number cannot re-enable it mid-countdown.
     */
    private boolean isCountingDown = false;

    @Override
    protected IBasePresenter createPresenter() {
        // Delegates to createPresenter2 so a subclass can supply a different presenter;
        // onButtonClick casts presenter to ForgetPasswordContract.Presenter, so whatever is
        // returned must implement it.
        return createPresenter2();
    }

    @Override
    protected int getContentLayoutId() {
        return LoginResources.LayoutRes2.activity_forget_password;
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringRes2.text_forget_password_title;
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
                // During a countdown the button state belongs to the timer, and returning here
                // keeps the button disabled until onFinish.
                if (isCountingDown){
                    return;
                }
                // Only an empty field disables the button, and the text is not trimmed here, so a
                // field holding just spaces still enables it while the click handler later trims
                // it to an empty string.
                if (TextUtils.isEmpty(editInputUserPhone.getText().toString())) {
                    setSmsButtonEnabled(false);
                } else {
                    setSmsButtonEnabled(true);
                }
            }
        });
    }

    @OnClick({R2.id.button_get_sms_code, R2.id.button_next})
    public void onButtonClick(View view) {
        // Both buttons share this handler and are told apart by view id; every value is trimmed
        // before it reaches the presenter.
        if (view.getId() == LoginResources.IdRes2.button_get_sms_code) {
            ((ForgetPasswordContract.Presenter) presenter).requestCode(editInputUserPhone.getText().toString().trim());
        } else if (view.getId() == LoginResources.IdRes2.button_next) {
            // The next button's action depends on the current step: in reset mode the two password
            // entries go to resetPassword, otherwise the phone and SMS code go to verifyCode.
            if (isResetMode) {
                ((ForgetPasswordContract.Presenter) presenter).resetPassword(edit_input_password1.getText().toString().trim(),
                        edit_input_password2.getText().toString().trim());
            } else {
                ((ForgetPasswordContract.Presenter) presenter).verifyCode(editInputUserPhone.getText().toString().trim(), edit_input_sms_code.getText().toString().trim());

            }
        }
    }

    /**
     * Switches between the verify step (false) and the reset step (true): it toggles both panels,
     * both hint texts and the next button label, and always leaves the next button enabled.
     */
    @Override
    public void setResetMode(boolean resetMode) {
        isResetMode = resetMode;
        ll_get_sms_code.setVisibility(isResetMode ? View.GONE : View.VISIBLE);
        ll_set_password.setVisibility(isResetMode ? View.VISIBLE : View.GONE);
        tv_tips1.setText(isResetMode?LoginResources.StringRes2.set_new_pwd:LoginResources.StringRes2.check_mobile);
        tv_tips2.setText(isResetMode?LoginResources.StringRes2.input_new_pwd:LoginResources.StringRes2.intput_mobile_tips);

        // Switching steps clears no input, so returning to the verify step keeps the phone number
        // and code as they were typed.
        buttonNext.setEnabled(true);
        buttonNext.setText(isResetMode ? LoginResources.StringRes2.confirm : LoginResources.StringRes2.text_button_next);
    }

    @Override
    public void finish() {
        // Closing through finish(), which the default back handling also reaches, first clears the
        // saved user whenever the stored is_login flag is true.
        if (UserPrefs.getInstance().getBoolean("is_login", false))
            UserPrefs.getInstance().clearUser();
        super.finish();
    }

    protected ForgetPasswordContract.Presenter createPresenter2() {
        return new ForgetPasswordPresenter(this);
    }

    @Override
    public void showCodeSent() {
        edit_input_password1.setText("");
        edit_input_password1.requestFocus();
    }

    @Override
    public void showPasswordError() {
        // After a password error only the confirmation field is emptied and focused, and the first
        // entry is kept.
        edit_input_password2.setText("");
        edit_input_password2.requestFocus();
    }

    @Override
    public void showCountdown() {
        if (countDownTimer == null){
            // Created on the first call and reused by later calls: 60 000 ms in total with a tick
            // every 1000 ms.
            countDownTimer = new CountDownTimer(60 *1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Remaining milliseconds become whole seconds by integer division, so 59 400
                    // ms left shows 59; the long result is the format argument.
                    button_get_sms_code.setText(String.format(getString(LoginResources.StringRes2.second),millisUntilFinished/1000));
                }

                @Override
                public void onFinish() {
                    button_get_sms_code.setText(LoginResources.StringRes2.get_sms_code);
                    // The button is re-enabled even if the phone field is empty at that moment,
                    // and clearing the flag lets the watcher manage the button again on the next
                    // edit.
                    setSmsButtonEnabled(true);
                    isCountingDown = false;
                }
            };
        }
        // The flag must be set before setSmsButtonEnabled(false) so that a watcher firing during the
        // countdown does not enable the button again.
        isCountingDown = true;
        setSmsButtonEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void setSmsButtonEnabled(boolean enabled) {
        button_get_sms_code.setEnabled(enabled);
        // The enabled flag also picks the background drawable, so the button's state and look
        // change together; the watcher, showCountdown and onFinish all change the button through
        // this method.
        button_get_sms_code.setBackgroundResource(enabled ?LoginResources.DrawableRes2.shap_for_login_button :LoginResources.DrawableRes2.shap_for_login_button_gray);
    }

    @Override
    protected void navigateBack() {
        // Both navigateBack and onBackPressed treat back in the reset step as a step back to
        // verification rather than leaving the screen.
        if (isResetMode){
            setResetMode(false);
        }else {
            super.navigateBack();
        }
    }

    @Override
    public void onBackPressed() {
        if (isResetMode){
            setResetMode(false);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so that no tick or finish callback reaches
        // the button after the activity is gone.
        if (countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
            isCountingDown = false;
        }
        super.onDestroy();
    }

    /**
     * 隐藏键盘
     * 点击其他地方实现的效果
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only touch-down is examined, and the event is passed to super afterwards in every case,
        // so hiding the keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            // getCurrentFocus can return null; isTouchOutsideEditText then returns false, so v is
            // dereferenced only when it is an EditText.
            if (isTouchOutsideEditText(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        // The focused field's rectangle in window coordinates is compared with the touch position
        // using strict comparisons, so a touch exactly on an edge counts as outside; for example,
        // left 100 and width 200 give right 300, and x 300 returns true.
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
            // A null window token or a null service skips the call; HIDE_NOT_ALWAYS hides the
            // keyboard unless it was originally shown with SHOW_FORCED.
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }
    }
}
