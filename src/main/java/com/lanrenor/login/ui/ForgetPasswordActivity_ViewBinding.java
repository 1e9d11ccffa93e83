/*
 * Binds the reset screen's views into the activity's fields by id and attaches the click handling
 * for its two buttons, then undoes all of it in unbind. Every lookup is a required one, so a
 * missing view or one of the wrong class fails during construction with a message built from the
 * quoted field description. The two buttons are also kept in this class so that their listeners
 * can still be removed after the activity's fields are nulled. unbind may run only once.
 */
package com.lanrenor.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.ClearEditText;
import com.lanrenor.login.LoginResources;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View buttonNextView;

  private View buttonGetSmsCodeView;

  /**
   * Must run on the UI thread, with source being the inflated root that holds every id looked up
   * below.
   */
  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.editInputUserPhone = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_user_phone, "field 'editInputUserPhone'", ClearEditText.class);
    target.tv_tips1 = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.tv_tips1, "field 'tv_tips1'", TextView.class);
    target.tv_tips2 = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.tv_tips2, "field 'tv_tips2'", TextView.class);
    target.ll_get_sms_code = Utils.findRequiredView(source, LoginResources.IdRes2.ll_get_sms_code, "field 'll_get_sms_code'");
    target.ll_set_password = Utils.findRequiredView(source, LoginResources.IdRes2.ll_set_password, "field 'll_set_password'");
    target.edit_input_password1 = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_password1, "field 'edit_input_password1'", ClearEditText.class);
    target.edit_input_password2 = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_password2, "field 'edit_input_password2'", ClearEditText.class);
    target.edit_input_sms_code = Utils.findRequiredViewAsType(source, LoginResources.IdRes2.edit_input_sms_code, "field 'edit_input_sms_code'", AppCompatEditText.class);
    // The lookup is split from the cast so that the same view serves both as the activity field
    // and as the view that receives the click listener.
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_next, "field 'buttonNext' and method 'onButtonClick'");
    target.buttonNext = Utils.castView(view, LoginResources.IdRes2.button_next, "field 'buttonNext'", Button.class);
    buttonNextView = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // quick double tap does not send two presenter requests; both buttons route to onButtonClick,
    // which picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, LoginResources.IdRes2.button_get_sms_code, "field 'button_get_sms_code' and method 'onButtonClick'");
    target.button_get_sms_code = Utils.castView(view, LoginResources.IdRes2.button_get_sms_code, "field 'button_get_sms_code'", Button.class);
    buttonGetSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editInputUserPhone = null;
    target.tv_tips1 = null;
    target.tv_tips2 = null;
    target.ll_get_sms_code = null;
    target.ll_set_password = null;
    target.edit_input_password1 = null;
    target.edit_input_password2 = null;
    target.edit_input_sms_code = null;
    target.buttonNext = null;
    target.button_get_sms_code = null;

    // Listeners are removed through the saved views because the activity's fields were set to null
    // just above.
    buttonNextView.setOnClickListener(null);
    buttonNextView = null;
    buttonGetSmsCodeView.setOnClickListener(null);
    buttonGetSmsCodeView = null;
  }
}
