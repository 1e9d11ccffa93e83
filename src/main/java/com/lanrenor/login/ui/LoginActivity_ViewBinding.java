/*
 * Binds the login screen's views into the activity's fields by id and routes four clickable views
 * to its single onClick method, which tells them apart by id. Every lookup is required, so a view
 * missing from the layout or of the wrong class fails during construction with a message naming
 * the field or method. The four clickable views are kept here so that unbind can detach their
 * listeners after clearing the activity's fields. unbind can run only once.
 */
package com.lanrenor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.common.widget.PasswordEditText;
import com.lanrenor.login.LoginResources;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View buttonSmsLoginView;

  private View buttonGetSmsCodeView;

  private View buttonLoginView;

  private View buttonForgetPasswordView;

  /**
   * Must be called on the UI thread with the inflated root that contains every id looked up below.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.editInputUserPhone = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_user_phone, "field 'editInputUserPhone'", ClearEditText.class);
    target.editInputUserPassword = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_user_password, "field 'editInputUserPassword'", PasswordEditText.class);
    target.edit_input_sms_code = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_sms_code, "field 'edit_input_sms_code'", AppCompatEditText.class);
    target.icon_login_user = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.icon_login_user, "field 'icon_login_user'", ImageView.class);
    target.rl_password_login = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.rl_password_login, "field 'rl_password_login'", RelativeLayout.class);
    target.rl_sms_login = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.rl_sms_login, "field 'rl_sms_login'", RelativeLayout.class);
    // The mode toggle and the get-code button are both fields and click targets, so each found
    // view is cast into its field and also receives a listener.
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_sms_login, "field 'button_sms_login' and method 'onClick'");
    target.button_sms_login = Utils.castView(view, LoginResources.IdRes2.button_sms_login, "field 'button_sms_login'", TextView.class);
    buttonSmsLoginView = view;
    // Debouncing listeners drop a click that arrives before the previous one has been handled, so
    // a quick double tap cannot send two login or code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_get_sms_code, "field 'button_get_sms_code' and method 'onClick'");
    target.button_get_sms_code = Utils.castView(view, LoginResources.IdRes2.button_get_sms_code, "field 'button_get_sms_code'", Button.class);
    buttonGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The login and forgot-password buttons have no field in the activity; they are looked up only
    // to attach the listener, and the description names just the method.
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_login, "method 'onClick'");
    buttonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_forget_password, "method 'onClick'");
    buttonForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the eight bound fields are nulled; the login and forgot-password buttons were never
    // stored in the activity.
    target.editInputUserPhone = null;
    target.editInputUserPassword = null;
    target.edit_input_sms_code = null;
    target.icon_login_user = null;
    target.rl_password_login = null;
    target.rl_sms_login = null;
    target.button_sms_login = null;
    target.button_get_sms_code = null;

    // The saved view references are needed here because the activity fields above are already
    // null, and two of these buttons never had a field at all.
    buttonSmsLoginView.setOnClickListener(null);
    buttonSmsLoginView = null;
    buttonGetSmsCodeView.setOnClickListener(null);
    buttonGetSmsCodeView = null;
    buttonLoginView.setOnClickListener(null);
    buttonLoginView = null;
    buttonForgetPasswordView.setOnClickListener(null);
    buttonForgetPasswordView = null;
  }
}
