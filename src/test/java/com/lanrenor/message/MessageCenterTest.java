package com.lanrenor.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.R;
import com.lanrenor.common.push2.CacheRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.ui.LoginActivity;
import com.lanrenor.set.ui.SettingFragment;

import io.realm.Realm;
import library.router.Router;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Messages put into the local store as the push side would keep them; the tabs and the message
 * centre show them through the app's own start.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private MainActivity main;

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    private static CacheRecord message(long id, String kind, String title, String text, int alarms) {
        CacheRecord message = new CacheRecord();
        message.setRecordId(id);
        message.setName(kind);
        message.setTitle(title);
        message.setDescription(text);
        message.setCount(alarms);
        return message;
    }

    /** Logs in, keeps the messages in the local store and shows every tab once. */
    private void logInWith(CacheRecord... messages) throws Exception {
        LoginActivity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText("admin");
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText("Admin@123");
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        main = AppTestSupport.startNext(login);
        // The stations tab rewrites the whole local store once its list arrives.
        if (Router.getInstance().resolveObject("/module_station/StationFragment") != null) {
            AppTestSupport.waitUntil(() -> !new LocalDataStore().getAllLoginRecords().isEmpty());
        }
        Realm realm = Realm.getDefaultInstance();
        realm.b();
        realm.k();
        for (CacheRecord message : messages) {
            realm.a(message);
        }
        realm.c();
        for (int i = 0; i < 4; i++) {
            ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(i).performClick();
            AppTestSupport.idle();
        }
    }

    /** The unread badge of every tab in the build (the work-orders tab has its own id): its text, or "" while hidden. */
    private void assertBadges(String expected) {
        int tabs = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            View root = fragment.getView();
            TextView badge = root == null ? null : root.findViewById(R.id.message_count);
            badge = badge != null || root == null ? badge : (TextView) root.findViewById(R.id.tv_order_unread);
            if (badge != null) {
                tabs++;
                assertEquals(fragment.getClass().getSimpleName(), expected,
                        badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "");
            }
        }
        assertNotEquals(0, tabs);
    }

    private MessageCenterActivity openCentre() throws Exception {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                fragment.getView().findViewById(R.id.button_message_center).performClick();
            }
        }
        MessageCenterActivity centre = AppTestSupport.startNext(main);
        View root = centre.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return centre;
    }

    @Test
    public void tabsShowTheUnreadCountWhichDropsWhenAMessageIsRead() throws Exception {
        logInWith(message(1, "alarm", "2条新告警", "W1001,W1002", 2),
                message(2, "knowledge", "逆变器巡检要点", "检查散热风扇和直流端子", 0));
        assertBadges("2");
        MessageCenterActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.message_list);
        assertEquals(2, list.getCount());
        assertEquals("逆变器巡检要点", ((TextView) list.getChildAt(0).findViewById(R.id.message_title)).getText().toString());
        assertEquals("共2条告警", ((TextView) list.getChildAt(1).findViewById(R.id.message_text)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 2);
        AppTestSupport.idle();
        assertBadges("1");
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.message_unread).getVisibility());
    }

    @Test
    public void anAlarmMessageOpensItsAlarms() throws Exception {
        logInWith(message(1, "alarm", "2条新告警", "W1001,W1002", 2));
        MessageCenterActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.message_list);
        list.performItemClick(list.getChildAt(0), 0, 1);
        Activity alarms = AppTestSupport.startNext(centre);
        assertEquals("com.lanrenor.warning.ui.WarningMessageListActivity", alarms.getClass().getName());
        assertEquals("W1001,W1002", alarms.getIntent().getStringExtra("param_source_ids"));
        assertEquals(2, alarms.getIntent().getIntExtra("param_all_count", 0));
        assertBadges("");
    }

    @Test
    public void noMessagesMeansAnEmptyListAndNoBadge() throws Exception {
        logInWith();
        assertBadges("");
        MessageCenterActivity centre = openCentre();
        ListView list = centre.findViewById(R.id.message_list);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
    }
}
