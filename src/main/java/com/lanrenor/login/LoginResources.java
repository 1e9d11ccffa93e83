/*
 * Gathers the R ids the login and password screens use into nested classes grouped by kind:
 * strings, view ids, layouts and drawables. Each field reads the matching com.lanrenor.R field, so
 * a resource that is renamed or removed there breaks compilation here at once. Strings are split
 * between StringRes and StringRes2 by class name only; both read R.string.
 */
package com.lanrenor.login;

/**
 * Resource ids the login screens use, as constants pointing at the app's R.
 */
public final class LoginResources {
    /**
     * Private and never called, so the class holds only static fields.
     */
    private LoginResources() {
    }

    /**
     * String resource ids, to be resolved with getString or passed where a text id is taken; they
     * are not the text itself.
     */
    public static final class StringRes {
        public static final int text_alert_phone_input_error_message = com.lanrenor.R.string.text_alert_phone_input_error_message;
        public static final int text_toast_login_success = com.lanrenor.R.string.text_toast_login_success;
        public static final int text_toast_null_code = com.lanrenor.R.string.text_toast_null_code;
        public static final int text_toast_null_user_name = com.lanrenor.R.string.text_toast_null_user_name;
        public static final int text_toast_null_user_password = com.lanrenor.R.string.text_toast_null_user_password;
        public static final int text_toast_null_user_phone = com.lanrenor.R.string.text_toast_null_user_phone;
        public static final int text_toast_user_confirm_password_error = com.lanrenor.R.string.text_toast_user_confirm_password_error;
        public static final int un_register = com.lanrenor.R.string.un_register;
    }

    /**
     * More string ids. A name may go in either class but not twice in one, because a duplicate
     * field does not compile.
     */
    public static final class StringRes2 {
        public static final int check_mobile = com.lanrenor.R.string.check_mobile;
        public static final int confirm = com.lanrenor.R.string.confirm;
        public static final int get_sms_code = com.lanrenor.R.string.get_sms_code;
        public static final int hint_login_input_phone = com.lanrenor.R.string.hint_login_input_phone;
        public static final int hint_login_input_user = com.lanrenor.R.string.hint_login_input_user;
        public static final int input_new_pwd = com.lanrenor.R.string.input_new_pwd;
        public static final int intput_mobile_tips = com.lanrenor.R.string.intput_mobile_tips;
        public static final int logining = com.lanrenor.R.string.logining;
        public static final int network_exception = com.lanrenor.R.string.network_exception;
        public static final int second = com.lanrenor.R.string.second;
        public static final int set_new_pwd = com.lanrenor.R.string.set_new_pwd;
        public static final int text_button_next = com.lanrenor.R.string.text_button_next;
        public static final int text_button_password_login = com.lanrenor.R.string.text_button_password_login;
        public static final int text_button_sms_login = com.lanrenor.R.string.text_button_sms_login;
        public static final int text_forget_password_title = com.lanrenor.R.string.text_forget_password_title;
    }

    /**
     * View ids for findViewById; each must exist in the layout the screen inflates, or the lookup
     * returns null.
     */
    public static final class IdRes2 {
        public static final int button_forget_password = com.lanrenor.R.id.button_forget_password;
        public static final int button_get_sms_code = com.lanrenor.R.id.button_get_sms_code;
        public static final int button_login = com.lanrenor.R.id.button_login;
        public static final int button_next = com.lanrenor.R.id.button_next;
        public static final int button_sms_login = com.lanrenor.R.id.button_sms_login;
        public static final int edit_input_password1 = com.lanrenor.R.id.edit_input_password1;
        public static final int edit_input_password2 = com.lanrenor.R.id.edit_input_password2;
        public static final int edit_input_sms_code = com.lanrenor.R.id.edit_input_sms_code;
        public static final int edit_input_user_password = com.lanrenor.R.id.edit_input_user_password;
        public static final int edit_input_user_phone = com.lanrenor.R.id.edit_input_user_phone;
        public static final int icon_login_user = com.lanrenor.R.id.icon_login_user;
        public static final int ll_get_sms_code = com.lanrenor.R.id.ll_get_sms_code;
        public static final int ll_set_password = com.lanrenor.R.id.ll_set_password;
        public static final int rl_password_login = com.lanrenor.R.id.rl_password_login;
        public static final int rl_sms_login = com.lanrenor.R.id.rl_sms_login;
        public static final int tv_tips1 = com.lanrenor.R.id.tv_tips1;
        public static final int tv_tips2 = com.lanrenor.R.id.tv_tips2;
    }

    /**
     * Layout ids, passed to setContentView or to an inflater.
     */
    public static final class LayoutRes2 {
        public static final int activity_forget_password = com.lanrenor.R.layout.activity_forget_password;
        public static final int activity_login = com.lanrenor.R.layout.activity_login;
    }

    /**
     * Drawable ids, resolved through the context's resources when a background or icon is set.
     */
    public static final class DrawableRes2 {
        public static final int ic_input_phone = com.lanrenor.R.drawable.ic_input_phone;
        public static final int ic_login_user = com.lanrenor.R.drawable.ic_login_user;
        public static final int shap_for_login_button = com.lanrenor.R.drawable.shap_for_login_button;
        public static final int shap_for_login_button_gray = com.lanrenor.R.drawable.shap_for_login_button_gray;
    }
}
