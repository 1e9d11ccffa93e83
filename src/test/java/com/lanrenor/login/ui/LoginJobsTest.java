/*
 * Runs end-to-end login flows against the shared backend. It covers password login, a wrong
 * password, empty fields, SMS login, password reset, token refresh and expiry, and starting
 * without a network. The helpers type into and click views of whichever activity screen holds, and
 * drain the main looper after each click. startNext follows the app to the activity it opened. The
 * backend is static and shared by the class, so a test that shortens the token lifetime relies on
 * the @After method to restore it.
 */
package com.lanrenor.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.api.ApiService;
import com.lanrenor.common.net.response.BeanForDefectType;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.login.LoginResources;

import java.util.List;

import backend.BackendServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * One server for the whole class; tests read sent SMS codes from it and change its token
     * lifetime.
     */
    private static BackendServer backend;
    /**
     * The activity that type and click act on; tests reassign it when the app moves to another
     * screen.
     */
    private Activity screen;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @After
    public void restoreTokenLifetime() {
        // Reset to 7200 s after every test, so a shortened lifetime never reaches the next one.
        backend.setTokenLifetime(7200);
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Draining the looper after the click lets work the click posted run before the test looks
        // at the outcome.
        AppTestSupport.idle();
    }

    private void waitForToast(final String text) throws InterruptedException {
        // Only the most recent toast is compared, so a later toast with other text hides this one.
        AppTestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Types the credentials, waits for the login activity to finish and returns the activity it
     * opened.
     */
    private MainActivity logIn(String account, String password) throws Exception {
        screen = AppTestSupport.startLauncher();
        type(LoginResources.IdRes2.edit_input_user_phone, account);
        type(LoginResources.IdRes2.edit_input_user_password, password);
        click(LoginResources.IdRes2.button_login);
        final Activity login = screen;
        AppTestSupport.waitUntil(login::isFinishing);
        return AppTestSupport.startNext(login);
    }

    @Test
    public void passwordLoginSavesTheUserAndOpensTheMainScreen() throws Exception {
        MainActivity main = logIn("admin", "Admin@123");
        assertTrue(UserPrefs.getInstance().getBoolean("is_login", false));
        assertEquals("admin", UserPrefs.getInstance().getString("username", ""));
        assertEquals("张伟", UserPrefs.getInstance().getString("userFullName", ""));
        // isShown is true only when the tab bar and all its ancestors are visible.
        assertTrue(main.findViewById(com.lanrenor.R.id.main_tab_bar).isShown());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        screen = AppTestSupport.startLauncher();
        type(LoginResources.IdRes2.edit_input_user_phone, "admin");
        type(LoginResources.IdRes2.edit_input_user_password, "nope");
        click(LoginResources.IdRes2.button_login);
        waitForToast("用户名或密码错误");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void emptyFieldsShowTheirToastAndSendNothing() throws Exception {
        screen = AppTestSupport.startLauncher();
        click(LoginResources.IdRes2.button_login);
        // Both checks fire before any request; the assertNull below confirms that no dialog, such
        // as a loading one, appeared.
        assertEquals(screen.getString(LoginResources.StringRes.text_toast_null_user_name), ShadowToast.getTextOfLatestToast());
        type(LoginResources.IdRes2.edit_input_user_phone, "admin");
        click(LoginResources.IdRes2.button_login);
        assertEquals(screen.getString(LoginResources.StringRes.text_toast_null_user_password), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void smsLoginWithTheSentCode() throws Exception {
        screen = AppTestSupport.startLauncher();
        click(LoginResources.IdRes2.button_sms_login);
        // "123" is not a valid mobile number, so the code request is refused locally with a toast.
        type(LoginResources.IdRes2.edit_input_user_phone, "123");
        click(LoginResources.IdRes2.button_get_sms_code);
        assertEquals(screen.getString(LoginResources.StringRes.text_alert_phone_input_error_message), ShadowToast.getTextOfLatestToast());

        String phone = "13800138001";
        type(LoginResources.IdRes2.edit_input_user_phone, phone);
        click(LoginResources.IdRes2.button_get_sms_code);
        final Button codeButton = screen.findViewById(LoginResources.IdRes2.button_get_sms_code);
        // The button counts down the 60 s before another code may be asked for.
        AppTestSupport.waitUntil(() -> codeButton.getText().toString().contains("秒"));
        assertFalse(codeButton.isEnabled());

        String code = backend.smsCode(phone);
        // A wrong code is made as (code + 1) mod 1,000,000, padded to six digits: "123456" becomes
        // "123457" and "999999" wraps to "000000", so it always differs from the real one.
        type(LoginResources.IdRes2.edit_input_sms_code, String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        click(LoginResources.IdRes2.button_login);
        waitForToast("验证码错误");

        type(LoginResources.IdRes2.edit_input_sms_code, code);
        click(LoginResources.IdRes2.button_login);
        final Activity login = screen;
        AppTestSupport.waitUntil(login::isFinishing);
        assertTrue(AppTestSupport.startNext(login) instanceof MainActivity);
        // The backend ties this phone number to the admin account, so SMS login ends as admin.
        assertEquals("admin", UserPrefs.getInstance().getString("username", ""));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        screen = AppTestSupport.startLauncher();
        Activity login = screen;
        click(LoginResources.IdRes2.button_forget_password);
        screen = AppTestSupport.startNext(login);
        assertTrue(screen instanceof ForgetPasswordActivity);

        String phone = "13800138002";
        type(LoginResources.IdRes2.edit_input_user_phone, phone);
        click(LoginResources.IdRes2.button_get_sms_code);
        // The code request is asynchronous, so the test waits until the backend holds a code for
        // the number.
        AppTestSupport.waitUntil(() -> backend.smsCode(phone) != null);
        type(LoginResources.IdRes2.edit_input_sms_code, backend.smsCode(phone));
        click(LoginResources.IdRes2.button_next);
        final View passwords = screen.findViewById(LoginResources.IdRes2.ll_set_password);
        // The password section appears only once the SMS code has been accepted.
        AppTestSupport.waitUntil(passwords::isShown);

        type(LoginResources.IdRes2.edit_input_password1, "Fresh@456");
        type(LoginResources.IdRes2.edit_input_password2, "Other@456");
        click(LoginResources.IdRes2.button_next);
        // Mismatched passwords are refused with a toast before any request is sent.
        assertEquals(screen.getString(LoginResources.StringRes.text_toast_user_confirm_password_error), ShadowToast.getTextOfLatestToast());

        type(LoginResources.IdRes2.edit_input_password2, "Fresh@456");
        click(LoginResources.IdRes2.button_next);
        final Activity reset = screen;
        AppTestSupport.waitUntil(reset::isFinishing);
        // A completed reset leaves the user logged out.
        assertFalse(UserPrefs.getInstance().getBoolean("is_login", false));

        // The login activity stayed open underneath, so the test returns to it: the old password
        // now fails and the new one works.
        screen = login;
        type(LoginResources.IdRes2.edit_input_user_phone, "worker");
        type(LoginResources.IdRes2.edit_input_user_password, "Worker@123");
        click(LoginResources.IdRes2.button_login);
        waitForToast("用户名或密码错误");
        type(LoginResources.IdRes2.edit_input_user_password, "Fresh@456");
        click(LoginResources.IdRes2.button_login);
        AppTestSupport.waitUntil(login::isFinishing);
    }

    @Test
    public void expiredTokenIsRefreshedAndARefusedRefreshLeadsToLogin() throws Exception {
        // A lifetime of an hour or less counts as expired at once on the app's side.
        backend.setTokenLifetime(3600);
        MainActivity main = logIn("admin", "Admin@123");
        // The main screen's own first requests refresh the token too: let them end first.
        AppTestSupport.waitForRequests();
        // Token after the main screen's refreshes, to compare with the one the next request leaves
        // behind.
        String before = UserPrefs.getInstance().getString("access_token", "");

        // blockingFirst runs the request on the test thread and returns only after any token
        // refresh and the request itself have ended.
        ResultBean<List<BeanForDefectType>> types = ApiClient.getInstance().create(ApiService.class)
                .getFaultTypes(1, 1, 201).blockingFirst();
        // A changed token shows that a refresh happened, and the request still returned the
        // expected result code.
        assertNotEquals(before, UserPrefs.getInstance().getString("access_token", ""));
        assertEquals("10000", types.getCode());

        // An unknown refresh token makes the next refresh be refused.
        UserPrefs.getInstance().putString("refresh_token", "unknown");
        // onErrorReturnItem keeps blockingFirst from throwing when the request fails; its result
        // is not checked.
        ApiClient.getInstance().create(ApiService.class).getFaultTypes(1, 1, 201)
                .onErrorReturnItem(types).blockingFirst();
        // The stations tab's own requests may show their loading dialog after the expiry dialog.
        AppTestSupport.waitUntil(() -> expiryDialog() != null);
        assertFalse(UserPrefs.getInstance().getBoolean("is_login", false));
        // Confirming the expiry dialog takes the app to the login activity.
        expiryDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.startNext(main) instanceof LoginActivity);
    }

    /**
     * Returns the first dialog shown so far that is an AlertDialog and still showing, or null;
     * other dialogs, such as a loading one, are skipped whatever their order.
     */
    private static AlertDialog expiryDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void startingWithoutNetworkShowsTheNetworkDialog() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network info is how the app is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        screen = AppTestSupport.startLauncher();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // At start-up without a network, the latest dialog is a ConfirmDialog and is showing.
        assertTrue(dialog instanceof ConfirmDialog);
        assertTrue(dialog.isShowing());
    }
}
