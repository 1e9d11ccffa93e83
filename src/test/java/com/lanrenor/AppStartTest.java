/*
 * Checks that the app boots in Robolectric onto the login screen, with its phone and password
 * fields, and points at the test backend.
 */
package com.lanrenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lanrenor.login.LoginResources;
import com.lanrenor.login.ui.LoginActivity;

import backend.BackendServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static BackendServer backend;

    /**
     * Starting the backend here gives each test class a freshly seeded one.
     */
    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @Test
    public void appStartsOnTheLoginScreen() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity login = AppTestSupport.startLauncher();
        assertNotNull(login.findViewById(LoginResources.IdRes2.edit_input_user_phone));
        EditText password = login.findViewById(LoginResources.IdRes2.edit_input_user_password);
        assertNotNull(password);
        // The app's client must use the URL that backend() put in the app.base.url property.
        assertEquals(backend.url(), com.lanrenor.common.net.ApiClient.getBaseUrl());
    }
}
