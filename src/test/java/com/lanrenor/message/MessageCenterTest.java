/*
 * Drives the app's push path end to end: messages go in through JPushInterface.deliverMessage, the
 * test logs in from the launcher, and it then reads the unread badge on every tab and the rows of
 * the message centre. The field main is set only by logIn, so assertBadges and openCentre work
 * only after it has run. A message pushed before login has to survive the login and the tab walk,
 * and the badge is counted again after each push and after a message is read.
 */
package com.lanrenor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.R;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.ui.LoginActivity;
import com.lanrenor.set.ui.SettingFragment;
import com.lanrenor.warning.WarningResources;

import cn.jpush.android.api.JPushInterface;
import library.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages pushed through the JPush stand-in as the push service would; the app's receiver keeps
 * them, and the tabs and the message centre show them through the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    /**
     * Null until logIn runs in a test; every later helper reads the fragments and views through
     * it.
     */
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        // Runs once for the class, so the backend is up before any activity sends a request.
        AppTestSupport.backend();
    }

    private static void push(String title, String text, String extras) {
        // Delivers the message the way the push service would; the idle that follows lets the
        // receiver store it and the tabs refresh before the next assertion.
        JPushInterface.deliverMessage(title, text, extras);
        AppTestSupport.idle();
    }

    /** Logs in, waits until the stations tab has rewritten the local store, and shows every tab once. */
    private void logIn(LoginActivity login) throws Exception {
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText("admin");
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText("Admin@123");
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        // The login screen finishes only after the backend accepts the account, so the next
        // started activity is the main screen.
        AppTestSupport.waitUntil(login::isFinishing);
        main = AppTestSupport.startNext(login);
        // The wait applies only when the build registers the station fragment route; without it
        // there is no store rewrite, and the wait would never end.
        if (Router.getInstance().resolveObject("/module_station/StationFragment") != null) {
            AppTestSupport.waitUntil(() -> !new LocalDataStore().getAllStations().isEmpty());
        }
        // Taps the first four tab-bar children so each tab's fragment exists and has a view,
        // because assertBadges looks only at fragments the manager holds.
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(i).performClick();
            AppTestSupport.idle();
        }
    }

    /** The unread badge of every tab in the build (the work-orders tab has its own id): its text, or "" while hidden. */
    private void assertBadges(String expected) {
        // Counts the fragments that had a badge view at all.
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            View root = fragment.getView();
            TextView badge = root == null ? null : root.findViewById(R.id.message_count);
            // Falls back to tv_order_unread only when the root exists and has no message_count
            // view.
            badge = badge != null || root == null ? badge : (TextView) root.findViewById(R.id.tv_order_unread);
            if (badge != null) {
                tabs++;
                // The fragment's class name is the failure message, so a mismatch names the tab; a
                // hidden badge compares as "".
                assertEquals(fragment.getClass().getSimpleName(), expected,
                        badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
            }
        }
        // Stops the check from passing when no fragment has a badge at all.
        assertNotEquals(0, tabs);
    }

    private MessageCenterActivity openCentre() throws Exception {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                // The message-centre entry sits in the settings fragment, so only that fragment's
                // button is clicked.
                fragment.getView().findViewById(R.id.button_message_center).performClick();
            }
        }
        MessageCenterActivity centre = AppTestSupport.startNext(main);
        View root = centre.getWindow().getDecorView();
        // The decor view is measured at 720x1280 and laid out, so the ListView creates its rows;
        // before layout, getChildAt returns null.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return centre;
    }

    @Test
    public void pushedMessagesOutliveTheStationsTabAndAnAlarmMessageOpensItsAlarms() throws Exception {
        LoginActivity login = AppTestSupport.startLauncher();
        // Pushed before login, an alarm message that carries two log ids and a count of 2.
        push("2条新告警", "东山光伏电站有2条新告警", "{\"type\":\"alarm\",\"warningLogIds\":\"W1004,W1002\",\"count\":2}");
        logIn(login);
        // One stored message gives a badge of "1" on every tab, even though the alarm covers two
        // logs.
        assertBadges("1");
        push("工单提醒", "您有1条待处理工单", "{\"type\":\"order\"}");
        // The second push raises every badge to "2".
        assertBadges("2");

        MessageCenterActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.message_list);
        // The newest message comes first: the order reminder at row 0 and the alarm at row 1,
        // whose text is built from its count of 2.
        assertEquals(2, list.getCount());
        assertEquals("工单提醒", ((TextView) list.getChildAt(0).findViewById(R.id.message_title)).getText().toString());
        assertEquals("您有1条待处理工单", ((TextView) list.getChildAt(0).findViewById(R.id.message_text)).getText().toString());
        assertEquals("共2条告警", ((TextView) list.getChildAt(1).findViewById(R.id.message_text)).getText().toString());
        // Tapping the alarm row opens the alarm screen, which should list both ids, W1004 and
        // W1002.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Activity alarms = AppTestSupport.startNext(centre);
        RecyclerView rows = alarms.findViewById(WarningResources.id.recycler_view);
        AppTestSupport.waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        // Opening the alarm marks it read: the badges drop to "1" and that row's unread mark turns
        // INVISIBLE.
        assertBadges("1");
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.message_unread).getVisibility());
    }

    @Test
    public void noMessagesMeansAnEmptyListAndNoBadge() throws Exception {
        // With nothing pushed, every badge stays hidden and the centre shows its empty view over a
        // list with no rows.
        logIn(AppTestSupport.startLauncher());
        assertBadges("");
        MessageCenterActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.message_list);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
