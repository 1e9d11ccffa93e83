/*
 * Drives the stations tab end to end under Robolectric against one shared test backend. Each test
 * logs in through the launcher, takes the StationFragment from MainActivity and reads its
 * RecyclerView after forcing a fixed layout, so that every row exists as a child view. Small
 * helpers turn rows into station names, find a row by name, tap with an idle step between taps,
 * drag a view with synthetic touches, and read the newest popup or dialog. The backend is a static
 * field shared with StationRulesTest, so a test that changes a station reading puts the seeded
 * value back in a finally block.
 */
package com.lanrenor.station;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.R;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.login.LoginResources;
import com.lanrenor.station.ui.MonthFragment;
import com.lanrenor.station.ui.StationDetailActivity;
import com.lanrenor.station.ui.StationFragment;
import com.lanrenor.station.ui.StationOrderListActivity;
import com.lanrenor.station.ui.YearFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The stations tab's jobs, each from the app's start: log in, the stations tab (the first one),
 * click through.
 */
@RunWith(RobolectricTestRunner.class)
public class StationJobsTest {

    /**
     * Set once per class by startBackend and read by setReading and by StationRulesTest; a change
     * made to its store outlives the test that made it.
     */
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    static MainActivity logIn(String user, String password) throws Exception {
        // logIn fills the phone and password fields of the launcher activity, taps login, waits
        // until that activity finishes and returns the activity it started next, which callers
        // receive as MainActivity.
        Activity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText(user);
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText(password);
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        // The wait comes before startNext because the next activity is taken from what the login
        // activity started, which can only be read once login has gone through.
        AppTestSupport.waitUntil(login::isFinishing);
        return AppTestSupport.startNext(login);
    }

    /** The stations tab, shown first, once its list has arrived. */
    static StationFragment stationsTab(MainActivity main) throws Exception {
        StationFragment tab = null;
        // The loop keeps the last StationFragment among the fragments; if there is none, tab stays
        // null and the next line throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tab = f instanceof StationFragment ? (StationFragment) f : tab;
        }
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // Waits for at least one named row, then for requests still in flight, so callers assert
        // against a settled list.
        AppTestSupport.waitUntil(() -> names(list).size() > 0);
        AppTestSupport.waitForRequests();
        return tab;
    }

    static void lay(View view) {
        // Measures at exactly 720 by 6000 pixels and lays out at that size; a RecyclerView only
        // makes children for what fits its height, so the tall height lets every row of these
        // short lists become a child.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 6000);
    }

    /** The rows of a list with the given view, top to bottom. */
    static List<View> rows(RecyclerView list, int id) {
        // Layout is forced on every call so that the rows reflect the adapter's current data and
        // not an earlier pass.
        lay(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children that lack a view with the given id are skipped; children are read in index
            // order, which the callers treat as top to bottom.
            if (list.getChildAt(i).findViewById(id) != null) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> names(RecyclerView list) {
        // The names keep row order, so the tests' comparisons with Arrays.asList check order as
        // well as content; the list is empty when no row has a station name.
        List<String> names = new ArrayList<>();
        for (View row : rows(list, R.id.monitor_station_name)) {
            names.add(text(row, R.id.monitor_station_name));
        }
        return names;
    }

    static View row(RecyclerView list, String name) {
        // Returns the first row whose name matches exactly, and otherwise fails the test with an
        // AssertionError naming the station.
        for (View row : rows(list, R.id.monitor_station_name)) {
            if (name.equals(text(row, R.id.monitor_station_name))) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view is not a TextView, and NullPointerException if no
        // view with that id sits under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A tap; the next one comes in a later frame (ButterKnife drops taps within one frame). */
    static void click(View view) {
        view.performClick();
        AppTestSupport.idle();
    }

    /** A finger dragging the view by dy pixels (down when positive). */
    static void drag(View view, float dy) {
        // Builds four events 10 ms apart at x = 50: down, two moves and an up at the final
        // position. A downward drag starts at y 10 and an upward one at y 1000; for example, dy =
        // 400 gives the y values 10, 210, 410 and 410.
        long t = SystemClock.uptimeMillis();
        float from = dy > 0 ? 10 : 1000;
        float[] ys = {from, from + dy / 2, from + dy, from + dy};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The events are dispatched straight to the view with no meta state, so they reach its
            // touch handling without going through a window.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
        }
        AppTestSupport.idle();
    }

    static View popup() {
        // Each call reads the latest PopupWindow from Robolectric's application shadow, so after
        // one popup opens another, the newer one is returned.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the tag with that text in a popup's list of tag rows. */
    static void tapTag(View menu, int listId, String tag) {
        // The view at listId is taken to be a RecyclerView. Its rows that hold text_stations are
        // searched top to bottom, child by child, and the first text equal to tag is tapped.
        for (View row : rows(menu.findViewById(listId), R.id.text_stations)) {
            ViewGroup tags = row.findViewById(R.id.text_stations);
            for (int i = 0; i < tags.getChildCount(); i++) {
                if (tag.equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                    click(tags.getChildAt(i));
                    return;
                }
            }
        }
        throw new AssertionError("no tag " + tag);
    }

    static StationDetailActivity openDetail(MainActivity main, String station) throws Exception {
        // Opens the named station from the list, takes the StationDetailActivity started from
        // main, and waits until its alarm total text is not empty before returning it.
        RecyclerView list = stationsTab(main).getView().findViewById(R.id.recycler_view);
        click(row(list, station));
        StationDetailActivity detail = AppTestSupport.startNext(main);
        AppTestSupport.waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_alarm_total).length() > 0);
        return detail;
    }

    /** Code, name and province of each station in the app's local store. */
    private static List<String> cachedStations() {
        // Opens the app's LocalDataStore, formats each station as code, name and province in the
        // order getAllStations gives, and closes the store before returning.
        LocalDataStore cache = new LocalDataStore();
        List<String> cached = new ArrayList<>();
        for (UserRecord station : cache.getAllStations()) {
            cached.add(station.getStationCode() + " " + station.getStationName() + " " + station.getProvince());
        }
        cache.close();
        return cached;
    }

    private static void setReading(String station, String field, String value) {
        // Sets one property on the stationMonitor record with that station code, holding the
        // store's monitor so the change does not interleave with other code that synchronizes on
        // the same store.
        Store store = backend.store();
        synchronized (store) {
            store.findOne("stationMonitor", "stationCode", station).addProperty(field, value);
        }
    }

    @Test
    public void theListShowsTheStationsCachesThemAndFollowsTheServerWhileShown() throws Exception {
        MainActivity main = logIn("admin", "Admin@123");
        RecyclerView list = stationsTab(main).getView().findViewById(R.id.recycler_view);
        // The list's order as the server sends it; the cache check below expects a different
        // order, by code.
        assertEquals(Arrays.asList("东山光伏电站", "南湖光伏电站", "西岭风电场"), names(list));
        // The yearly generation of the first row can arrive after the names do, so the test waits
        // for it.
        AppTestSupport.waitUntil(() -> "2203.30万kWh".equals(text(list.getChildAt(0), R.id.tv_year_power_generate)));
        assertEquals("告警数(3)", text(row(list, "东山光伏电站"), R.id.tv_station_breakdown));
        assertEquals("电站未接入", text(row(list, "南湖光伏电站"), R.id.tv_data_interrupt));

        // The local store is filled in the background, so the test waits on it and compares it in
        // code order: 101, 102, 103.
        AppTestSupport.waitUntil(() -> Arrays.asList("101 东山光伏电站 江苏省", "102 西岭风电场 河北省", "103 南湖光伏电站 浙江省")
                .equals(cachedStations()));

        // The finally block puts station 102's power back to 30.8; StationRulesTest expects that
        // value to show as 30800kW.
        try {
            setReading("102", "stationPower", "33.3");
            // Advances the main looper's clock by 10 seconds so that any refresh timed on it can
            // run; the reading 33.3 then shows as 33.30MW.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            AppTestSupport.waitUntil(() -> "33.30MW".equals(text(row(list, "西岭风电场"), R.id.tv_real_time_power)));

            View tabs = main.findViewById(R.id.main_tab_bar);
            // The second tab hides the stations tab. After 30 simulated seconds, a short real
            // sleep and an idle pass, the row still shows 33.30MW, so the new reading of 34.4 was
            // not fetched while the tab was hidden.
            click(((ViewGroup) tabs).getChildAt(1));
            setReading("102", "stationPower", "34.4");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
            // The real sleep gives background threads time to deliver a late response; without it
            // the check below could pass too early.
            Thread.sleep(300);
            AppTestSupport.idle();
            assertEquals("33.30MW", text(row(list, "西岭风电场"), R.id.tv_real_time_power));

            click(((ViewGroup) tabs).getChildAt(0));
            // Back on the first tab, a 400 pixel downward pull on the list's parent fetches the
            // list again, and 34.4 appears as 34.40MW.
            drag((View) list.getParent(), 400);
            AppTestSupport.waitUntil(() -> "34.40MW".equals(text(row(list, "西岭风电场"), R.id.tv_real_time_power)));
        } finally {
            setReading("102", "stationPower", "30.8");
        }
    }

    @Test
    public void powerSortsLocallyAndEachFilterAsksTheServer() throws Exception {
        View tab = stationsTab(logIn("admin", "Admin@123")).getView();
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        // The power sort popup is opened from the first row's power view here, and later from the
        // header's view.
        click(list.getChildAt(0).findViewById(R.id.rl_real_time_power11));
        click(popup().findViewById(R.id.layout_down));
        // Descending power puts the wind farm first, and ascending keeps 南湖光伏电站 last, so the
        // second order is not just the first one reversed.
        assertEquals(Arrays.asList("西岭风电场", "东山光伏电站", "南湖光伏电站"), names(list));
        click(tab.findViewById(R.id.rl_real_time_power));
        click(popup().findViewById(R.id.layout_up));
        assertEquals(Arrays.asList("东山光伏电站", "西岭风电场", "南湖光伏电站"), names(list));

        click(tab.findViewById(R.id.rl_station_type));
        // A type filter is applied with OK and the list is asked for again, hence the wait; only
        // one station is left.
        click(popup().findViewById(R.id.layout_sunshine));
        click(popup().findViewById(R.id.button_ok));
        AppTestSupport.waitUntil(() -> Arrays.asList("西岭风电场").equals(names(list)));
        click(tab.findViewById(R.id.rl_station_type));
        // Reset and then OK bring back all three stations.
        click(popup().findViewById(R.id.button_reset));
        click(popup().findViewById(R.id.button_ok));
        AppTestSupport.waitUntil(() -> names(list).size() == 3);

        click(tab.findViewById(R.id.rl_station_name));
        // Each tag is looked up in the newest popup, so the name popup must stay the latest one
        // between the two taps.
        tapTag(popup(), R.id.station_list, "东山光伏电站");
        tapTag(popup(), R.id.station_list, "南湖光伏电站");
        click(popup().findViewById(R.id.button_ok));
        AppTestSupport.waitUntil(() -> Arrays.asList("东山光伏电站", "南湖光伏电站").equals(names(list)));
        // The header shows how many names are picked, 2 here, and goes back to the bare label
        // after a reset.
        assertEquals("电站名称(2)", text(tab, R.id.tv_station_name));
        click(tab.findViewById(R.id.rl_station_name));
        click(popup().findViewById(R.id.button_reset));
        click(popup().findViewById(R.id.button_ok));
        // After the name filter is reset, the order matches the first list again and not the power
        // sort made earlier.
        AppTestSupport.waitUntil(() -> Arrays.asList("东山光伏电站", "南湖光伏电站", "西岭风电场").equals(names(list)));
        assertEquals("电站名称", text(tab, R.id.tv_station_name));

        click(tab.findViewById(R.id.rl_more));
        tapTag(popup(), R.id.communication_state_list, "未接入");
        click(popup().findViewById(R.id.button_ok));
        AppTestSupport.waitUntil(() -> Arrays.asList("南湖光伏电站").equals(names(list)));
        click(tab.findViewById(R.id.rl_more));
        // A second condition, device status, is added in the same "more" popup; no station matches
        // both, so the no-data view shows and the header counts 2 conditions.
        click(popup().findViewById(R.id.menu_device_status));
        tapTag(popup(), R.id.device_status_list, "无");
        click(popup().findViewById(R.id.button_ok));
        AppTestSupport.waitUntil(() -> tab.findViewById(R.id.fl_no_data_root).getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", text(tab, R.id.tv_no_data_show));
        assertEquals("更多(2)", text(tab, R.id.tv_more));
    }

    @Test
    public void aRowOpensItsDetailWithFiguresChartAlarmsAndLinks() throws Exception {
        MainActivity main = logIn("admin", "Admin@123");
        StationDetailActivity detail = openDetail(main, "东山光伏电站");
        View root = detail.getWindow().getDecorView();
        assertEquals("东山光伏电站", detail.getTitleView().getText().toString());
        assertEquals("20.50MW", text(root, R.id.tv_zhaungji_capacity));
        assertEquals("12.35MW", text(root, R.id.tv_station_power));
        assertEquals("18.6MJ/m2", text(root, R.id.tv_ri_zhao_fu));
        assertEquals("一级告警 2", text(root, R.id.tv_level1));
        assertEquals("二级告警 1", text(root, R.id.tv_level2));
        // There are 2 level-one alarms and 1 level-two alarm, 3 in all, so the level-three view is
        // gone.
        assertEquals(View.GONE, root.findViewById(R.id.tv_level3).getVisibility());
        assertEquals("告警总数 3", text(root, R.id.tv_alarm_total));
        assertTrue(((CombinedChart) root.findViewById(R.id.chart)).getData() != null);
        // Only the prefix is checked; the count inside the parentheses is not asserted.
        assertTrue(text(root, R.id.tv_dealing_work_order).startsWith("处理中工单("));

        click(root.findViewById(R.id.rl_alarm_total));
        Intent alarms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(alarms.getComponent().getClassName().endsWith("WarningListForSingleStationActivity"));
        // The alarm list gets the station code as the string "101", while the order list below
        // gets the int 101 under a different key.
        assertEquals("101", alarms.getStringExtra("param_station_code"));
        click(root.findViewById(R.id.rl_dealing_work_order));
        // This intent is read from the detail activity's shadow, not from the application's.
        Intent orders = shadowOf(detail).getNextStartedActivity();
        assertEquals(StationOrderListActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(101, orders.getIntExtra("stationCode", 0));
    }

    /** Picks a date in the period picker the period text opens. */
    private static void pick(View fragment, int year, int month) {
        // Taps the period text to open the picker dialog, sets the date with month - 1 because
        // DatePicker months start at zero and the day fixed at 1, then confirms. For example,
        // pick(m, 2024, 5) sets month index 4.
        click(fragment.findViewById(R.id.tv_month_year));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month - 1, 1);
        click(dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void trendsShowMonthsAndYearsWithTheirLosses() throws Exception {
        StationDetailActivity detail = openDetail(logIn("admin", "Admin@123"), "东山光伏电站");
        click(detail.findViewById(R.id.rl_check_tendency));
        AppCompatActivity trend = AppTestSupport.startNext(detail);
        View month = null;
        View year = null;
        for (Fragment f : trend.getSupportFragmentManager().getFragments()) {
            // Keeps the view of the last MonthFragment and YearFragment found; both are looked up
            // before the year tab is shown.
            month = f instanceof MonthFragment ? f.getView() : month;
            year = f instanceof YearFragment ? f.getView() : year;
        }
        // The views are copied into final locals because the lambdas below can only capture
        // effectively final variables.
        View m = month;
        AppTestSupport.waitUntil(() -> "本月".equals(text(m, R.id.tv_month_year)));
        // For the current month the chart block is hidden.
        assertEquals(View.GONE, m.findViewById(R.id.ll_chart).getVisibility());

        pick(m, 2024, 5);
        AppTestSupport.waitUntil(() -> "2024年5月".equals(text(m, R.id.tv_month_year)));
        CombinedChart chart = m.findViewById(R.id.chart);
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_chart).getVisibility());
        // May has 31 days, so the bar data holds 31 entries; the year view below holds 12.
        assertEquals(31, chart.getData().getBarData().getDataSets().get(0).getEntryCount());
        AppTestSupport.waitUntil(() -> "0.91万kWh".equals(text(m, R.id.tv_loss_power_summary)));
        AppTestSupport.idle();
        assertEquals(4, ((ViewGroup) m.findViewById(R.id.ll_lost_item_container)).getChildCount());
        GridView grid = m.findViewById(R.id.tab_recycler_view);
        TextView figure = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv_cumulative_generating_capacity);
        assertEquals("99.2 %", figure.getText().toString());
        // The first grid figure, 99.2 %, is drawn in the station_yellow color.
        assertEquals(trend.getResources().getColor(R.color.station_yellow), figure.getCurrentTextColor());

        click(m.findViewById(R.id.iv_month_left));
        AppTestSupport.waitUntil(() -> "2024年4月".equals(text(m, R.id.tv_month_year)));
        AppTestSupport.waitUntil(() -> "0.75万kWh".equals(text(m, R.id.tv_loss_power_summary)));
        // Once on April 2024, the left arrow is invisible, so the picker offers no earlier month.
        assertEquals(View.INVISIBLE, m.findViewById(R.id.iv_month_left).getVisibility());
        click(m.findViewById(R.id.iv_month_right));
        AppTestSupport.waitUntil(() -> "2024年5月".equals(text(m, R.id.tv_month_year)));

        click(trend.findViewById(R.id.tv_tab_year));
        View y = year;
        assertTrue(y.isShown());
        AppTestSupport.waitUntil(() -> "本年".equals(text(y, R.id.tv_month_year)));
        pick(y, 2024, 1);
        AppTestSupport.waitUntil(() -> "2024年".equals(text(y, R.id.tv_month_year)));
        assertEquals(12, ((CombinedChart) y.findViewById(R.id.chart)).getData().getBarData()
                .getDataSets().get(0).getEntryCount());
        AppTestSupport.waitUntil(() -> "1.66万kWh".equals(text(y, R.id.tv_loss_power_summary)));
        // the figures of the year picked, not of the year shown first (which has none)
        GridView yearGrid = y.findViewById(R.id.tab_recycler_view);
        // The year view's grid shows 99.2 %, the figure of 2024.
        assertEquals("99.2 %", ((TextView) yearGrid.getAdapter().getView(0, null, yearGrid)
                .findViewById(R.id.tv_cumulative_generating_capacity)).getText().toString());
    }
}
