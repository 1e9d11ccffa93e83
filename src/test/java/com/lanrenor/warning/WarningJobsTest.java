/*
 * Drives the alarms screens from the launcher onward, against the backend from AppTestSupport;
 * tests read and edit its store directly under its lock. logIn types the credentials, waits for
 * the login screen to finish and takes the MainActivity it started, and alarmsTab then switches
 * tabs and waits for the first page. Row helpers force a layout before reading view holders, and
 * popup menus are reached by reflection on the screen's private PopupWindow fields. Tests that add
 * or convert alarms undo their store changes, so the count of six seeded alarms still holds for
 * later tests.
 */
package com.lanrenor.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.login.LoginResources;
import com.lanrenor.warning.ui.ExchangeToDefectActivity;
import com.lanrenor.warning.ui.WarningDetailActivity;
import com.lanrenor.warning.ui.WarningFragment;
import com.lanrenor.warning.ui.WarningOrderDetailActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import backend.BackendServer;
import backend.Store;
import library.router.Router;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The alarms tab's jobs, each from the app's start: log in, open the alarms tab, click through.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningJobsTest {

    /**
     * Kept so tests can reach the backend's store directly.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    static MainActivity logIn() throws Exception {
        Activity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText("admin");
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText("Admin@123");
        // Taps without idling; the wait below covers the round trip to the server, after which the
        // login screen finishes.
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        // Takes the activity that the login screen started when it finished.
        MainActivity main = AppTestSupport.startNext(login);
        // the system destroys the finished login screen
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        return main;
    }

    /** Opens the alarms tab and waits for its first page. */
    static WarningFragment alarmsTab(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(com.lanrenor.R.id.main_tab_bar)).getChildAt(1).performClick();
        // Child 1 of the tab bar is the alarms tab, the same index the back-navigation test
        // expects to be selected; idling lets the fragment attach before the fragment list is
        // read.
        AppTestSupport.idle();
        WarningFragment tab = null;
        // Keeps the last WarningFragment found; if there is none, tab stays null and getView below
        // throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof WarningFragment ? (WarningFragment) f : tab;
        }
        View root = tab.getView();
        AppTestSupport.waitUntil(() -> rows(root, WarningResources.id.recycler_view_warning).getAdapter().getItemCount() > 0);
        // After the first rows appear, pending requests are let finish, so labels such as the
        // total count are filled before the test reads them.
        AppTestSupport.waitForRequests();
        return tab;
    }

    static RecyclerView rows(View root, int id) {
        return root.findViewById(id);
    }

    /** The text of a view in the given row of the list. */
    static String cell(View root, int listId, int row, int viewId) {
        RecyclerView list = rows(root, listId);
        // Forces a layout 720 by 4000 pixels so that rows far down the list are bound;
        // findViewHolderForAdapterPosition returns null for a position with no laid-out holder,
        // and the lookup below would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(viewId)).getText().toString();
    }

    static void clickRow(View root, int listId, int row) {
        // Called only for its layout, so the row's view holder exists before the click; the text
        // it returns is discarded.
        cell(root, listId, row, WarningResources.id.text_device_name);
        rows(root, listId).findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** A tap; the next one comes in a later frame (ButterKnife drops taps within one frame). */
    static void click(View view) {
        view.performClick();
        // Idling lets work the tap posted to the main looper run before the test checks the tap's
        // effect.
        AppTestSupport.idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger pulling the view down by dy pixels. */
    static void pullDown(View view, float dy) {
        long t = SystemClock.uptimeMillis();
        // Down at y 10, two moves, then up where the last move ended; with dy 300 the y values are
        // 10, 160, 310 and 310, all at x 50 and 10 ms apart.
        float[] ys = {10, 10 + dy / 2, 10 + dy, 10 + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // Every event shares the down time t, so the four events form one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
        }
    }

    /** The content of the popup menu the screen keeps in that field. */
    static View menu(Object screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the field must be declared
        // there under exactly this name.
        Field f = screen.getClass().getDeclaredField(field);
        f.setAccessible(true);
        // The popup must already exist, which is why callers open the menu before reading its
        // content view.
        return ((PopupWindow) f.get(screen)).getContentView();
    }

    /** Unticks the given rows of the screen's level menu (open) and confirms. */
    static void dropLevels(Object screen, String field, int... dropped) throws Exception {
        View levels = menu(screen, field);
        for (int row : dropped) {
            // Lays the level list out so the row's holder exists, then taps the row's click area
            // to untick it.
            cell(levels, WarningResources.id.levels_list, row, WarningResources.id.text_level);
            rows(levels, WarningResources.id.levels_list).findViewHolderForAdapterPosition(row)
                    .itemView.findViewById(WarningResources.id.ll_level_click).performClick();
        }
        // Tapping OK applies whichever levels are still ticked.
        click(levels.findViewById(WarningResources.id.button_ok));
    }

    @Test
    public void alarmListShowsTheUsersAlarmsAndPullingDownReloadsThem() throws Exception {
        View tab = alarmsTab(logIn()).getView();
        // The admin user sees six seeded alarms.
        assertEquals("告警总数：6", text(tab, WarningResources.id.text_warning_count));
        JsonObject extra = new JsonParser().parse("{\"warningLogId\": \"W9001\", \"stationCode\": 103, "
                + "\"warningLevel\": 2, \"timeOn\": \"2024-05-07T00:00:00Z\", \"warningStatus\": \"1\"}").getAsJsonObject();
        Store store = backend.store();
        // The extra alarm goes straight into the store under its lock, bypassing the app, so only
        // a reload can show it.
        synchronized (store) {
            store.insert("alarms", extra);
        }
        try {
            // A 300-pixel pull on the refresh layout reloads the list, and the count rises to
            // seven.
            pullDown(tab.findViewById(WarningResources.id.refreshLayout), 300);
            AppTestSupport.waitUntil(() -> "告警总数：7".equals(text(tab, WarningResources.id.text_warning_count)));
        } finally {
            synchronized (store) {
                // Removes the same object it inserted, even when the wait fails.
                store.remove("alarms", extra);
            }
        }
    }

    @Test
    public void convertingAnAlarmMakesADefectAndClosesTheDetail() throws Exception {
        MainActivity main = logIn();
        View tab = alarmsTab(main).getView();
        int row = 0;
        // Walks the rows until the device name matches; cell throws on a position with no bound
        // row, so the alarm must be in the list.
        while (!"1#箱变".equals(cell(tab, WarningResources.id.recycler_view_warning, row, WarningResources.id.text_device_name))) {
            row++;
        }
        clickRow(tab, WarningResources.id.recycler_view_warning, row);
        WarningDetailActivity detail = AppTestSupport.startNext(main);
        assertEquals("东山光伏电站 - 1#箱变", text(detail.getWindow().getDecorView(), WarningResources.id.text_defect_name));
        click(detail.findViewById(WarningResources.id.menu_do));
        ExchangeToDefectActivity convert = AppTestSupport.startNext(detail);
        ExpandableListView types = convert.findViewById(WarningResources.id.expand_list);
        AppTestSupport.waitUntil(() -> types.getExpandableListAdapter() != null);
        // Commit stays disabled until a defect type is picked.
        assertFalse(convert.findViewById(WarningResources.id.button_commit).isEnabled());
        types.expandGroup(0);
        // Clicks the first child of the first group through its flat list position, which exists
        // only once the group is expanded.
        types.performItemClick(null, types.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
        click(convert.findViewById(WarningResources.id.button_commit));
        AppTestSupport.waitUntil(convert::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Committing closes both the convert screen and the detail screen behind it.
        assertTrue(detail.isFinishing());
        Store store = backend.store();
        synchronized (store) {
            // The converted alarm's workOrderId names the new defect, whose type code is the one
            // picked.
            JsonObject alarm = store.findOne("alarms", "warningLogId", "W1006");
            JsonObject defect = store.findOne("defects", "defectId", Store.str(alarm, "workOrderId"));
            assertEquals("3", Store.str(alarm, "warningStatus"));
            assertEquals("3001", Store.str(defect, "defectTypeCode"));
            assertEquals("油温过高", Store.str(defect, "defectDescribe"));
            // Undoes the conversion by hand: deletes the defect and resets the alarm's status,
            // transfer flag and work order id to their unconverted values.
            store.remove("defects", defect);
            alarm.addProperty("warningStatus", "1");
            alarm.addProperty("isTransferWork", 0);
            alarm.add("workOrderId", null);
        }
    }

    @Test
    public void convertedAlarmsOpenTheirWorkOrderAndFilterByLevel() throws Exception {
        MainActivity main = logIn();
        // button_to_sheet opens the converted-alarms screen, which lists one alarm.
        click(alarmsTab(main).getView().findViewById(WarningResources.id.button_to_sheet));
        Activity converted = AppTestSupport.startNext(main);
        View root = converted.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> "告警总数：1".equals(text(root, WarningResources.id.text_warning_count)));
        assertEquals("已转工单告警", text(root, WarningResources.id.title_tv));
        clickRow(root, WarningResources.id.recycler_view, 0);
        WarningOrderDetailActivity order = AppTestSupport.startNext(converted);
        View button = order.findViewById(WarningResources.id.button_next_step);
        // The next-step button turning enabled shows that the order detail has loaded.
        AppTestSupport.waitUntil(button::isEnabled);
        View detail = order.getWindow().getDecorView();
        assertEquals("汇流箱故障-支路电流异常", text(detail, WarningResources.id.text_defect_type));
        assertEquals("操作人：张伟", text(detail, WarningResources.id.text_option_person));

        // Back on the converted-alarms screen, whose level popup is kept in its levelsMenu field.
        click(root.findViewById(WarningResources.id.button_level_selector));
        dropLevels(converted, "levelsMenu", 1);
        // Advances the main looper clock by 200 ms, so work posted with a delay after confirming
        // gets to run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Dropping level row 1 empties the list, so the one converted alarm has that level.
        AppTestSupport.waitUntil(() -> "告警总数：0".equals(text(root, WarningResources.id.text_warning_count)));
    }

    @Test
    public void oneStationsAlarmsByRoute() throws Exception {
        MainActivity main = logIn();
        Bundle bundle = new Bundle();
        // Both the station code and the station type are passed to the route as strings.
        bundle.putString("param_station_code", "102");
        bundle.putString("param_station_type", "0");
        Router.getInstance().navigateWithBundle("/module_warning/WarningListForSingleStationActivity", bundle);
        Activity list = AppTestSupport.startNext(main);
        View root = list.getWindow().getDecorView();
        RecyclerView rows = rows(root, WarningResources.id.recycler_view);
        // Station 102 has exactly two alarms.
        AppTestSupport.waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("西岭风电场", cell(root, WarningResources.id.recycler_view, 1, WarningResources.id.text_station_name));
        clickRow(root, WarningResources.id.recycler_view, 0);
        WarningDetailActivity detail = AppTestSupport.startNext(list);
        // This alarm's detail shows the convert action, unlike the converted alarm's detail in a
        // later test.
        assertEquals(View.VISIBLE, detail.findViewById(WarningResources.id.menu_do).getVisibility());
    }

    @Test
    public void filtersAskTheServerAgainAndTimeOrderSortsTheRows() throws Exception {
        MainActivity main = logIn();
        WarningFragment fragment = alarmsTab(main);
        View tab = fragment.getView();
        int list = WarningResources.id.recycler_view_warning;
        click(tab.findViewById(WarningResources.id.button_level_selector));
        // Unticks level rows 1 to 3, which leaves one level, the number the button label shows;
        // three alarms remain.
        dropLevels(fragment, "levelsSelector", 1, 2, 3);
        AppTestSupport.waitUntil(() -> "告警总数：3".equals(text(tab, WarningResources.id.text_warning_count)));
        assertEquals("级别(1)", text(tab, WarningResources.id.button_level_selector));
        assertEquals("2#风机", cell(tab, list, 0, WarningResources.id.text_device_name));

        click(tab.findViewById(WarningResources.id.button_time_selector));
        // Descending time order is asserted right after the tap with no wait, so the sort reorders
        // the loaded rows locally, moving the former first row to position 2.
        click(menu(fragment, "timeOrderSelector").findViewById(WarningResources.id.layout_time_down));
        assertEquals("1#逆变器", cell(tab, list, 0, WarningResources.id.text_device_name));
        assertEquals("2#风机", cell(tab, list, 2, WarningResources.id.text_device_name));

        click(tab.findViewById(WarningResources.id.button_station_type_selector));
        View types = menu(fragment, "stationTypeSelector");
        // Ticking layout_sunshine and confirming narrows the list to one alarm.
        click(types.findViewById(WarningResources.id.layout_sunshine));
        click(types.findViewById(WarningResources.id.button_ok));
        AppTestSupport.waitUntil(() -> "告警总数：1".equals(text(tab, WarningResources.id.text_warning_count)));

        click(tab.findViewById(WarningResources.id.button_more));
        View more = menu(fragment, "moreSelector");
        click(more.findViewById(WarningResources.id.menu_device_type));
        // The device-type list loads when the menu opens and holds a single item.
        AppTestSupport.waitUntil(() -> rows(more, WarningResources.id.device_type_list).getAdapter().getItemCount() == 1);
        // Called only for its layout, so the item's holder exists before its tag views are read.
        cell(more, WarningResources.id.device_type_list, 0, WarningResources.id.text_all);
        ViewGroup tags = rows(more, WarningResources.id.device_type_list).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(WarningResources.id.text_stations);
        // Tag child 3 of the first item is the one picked; after OK the list is empty, and the
        // more button counts one active filter.
        assertEquals("箱变", ((TextView) tags.getChildAt(3)).getText().toString());
        tags.getChildAt(3).performClick();
        click(more.findViewById(WarningResources.id.button_ok));
        AppTestSupport.waitUntil(() -> tab.findViewById(WarningResources.id.fl_no_data_root).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(tab, WarningResources.id.tv_no_data_show));
        assertEquals("更多(1)", text(tab, WarningResources.id.button_more));
    }

    @Test
    public void aConvertedAlarmsDetailOffersNoConvert() throws Exception {
        MainActivity main = logIn();
        View tab = alarmsTab(main).getView();
        int row = 0;
        while (!"1#汇流箱".equals(cell(tab, WarningResources.id.recycler_view_warning, row, WarningResources.id.text_device_name))) {
            row++;
        }
        // The list row already marks this alarm as converted.
        assertEquals("已转工单", cell(tab, WarningResources.id.recycler_view_warning, row, WarningResources.id.text_warning_status));
        clickRow(tab, WarningResources.id.recycler_view_warning, row);
        WarningDetailActivity detail = AppTestSupport.startNext(main);
        assertEquals("支路电流异常", text(detail.getWindow().getDecorView(), WarningResources.id.text_defect_description));
        assertEquals(View.VISIBLE, detail.findViewById(WarningResources.id.text_warning_status).getVisibility());
        // Its detail shows the status view and hides the convert action.
        assertEquals(View.GONE, detail.findViewById(WarningResources.id.menu_do).getVisibility());
    }

    @Test
    public void alarmMessagesByRouteThenBackToTheAlarmsTab() throws Exception {
        MainActivity main = logIn();
        Bundle bundle = new Bundle();
        // Two alarm ids are passed along with an all-count of 3.
        bundle.putString("param_source_ids", "W1004,W1002");
        bundle.putInt("param_all_count", 3);
        Router.getInstance().navigateWithBundle("/module_warning/WarningMessageListActivity", bundle);
        Activity messages = AppTestSupport.startNext(main);
        View root = messages.getWindow().getDecorView();
        AppTestSupport.waitUntil(() -> rows(root, WarningResources.id.recycler_view).getAdapter().getItemCount() == 2);
        // The toast's figure is 1, which matches the all-count of 3 less the 2 rows returned.
        assertEquals("已解除1条告警", ShadowToast.getTextOfLatestToast());
        assertEquals("1#汇流箱", cell(root, WarningResources.id.recycler_view, 0, WarningResources.id.text_device_name));
        assertEquals("已转工单", cell(root, WarningResources.id.recycler_view, 0, WarningResources.id.text_warning_status));
        // A converted alarm's row opens its order detail.
        clickRow(root, WarningResources.id.recycler_view, 0);
        assertEquals(WarningOrderDetailActivity.class.getName(),
                Shadows.shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        // Back finishes the message list and starts MainActivity with the alarms tab, index 1,
        // selected.
        messages.onBackPressed();
        assertTrue(messages.isFinishing());
        MainActivity back = AppTestSupport.startNext(messages);
        assertEquals(1, ((com.lanrenor.common.widget.NavigateTabBar) back.findViewById(com.lanrenor.R.id.main_tab_bar)).getCurrentSelectedTab());
    }
}
