/*
 * Drives the work-orders tab through its real views against an in-process backend, and holds the
 * helpers DefectJobsTest borrows. The flow is: logIn starts the launcher and returns the main
 * screen, ordersTab switches to the tab, list/rows/row read the shown list after a forced tall
 * layout, and click, pick, filter and confirm act on views, child screens, the filter popup and
 * confirm dialogs. addDefect and addInspection copy seeded rows into the backend under ids from
 * reserved floors, and dropAdded removes everything from those floors after each test. Every store
 * access is done inside synchronized on the store object, and state() reads a field back to check
 * what an action changed.
 */
package com.lanrenor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.login.LoginResources;
import com.lanrenor.order.resource.ViewIds;
import com.lanrenor.order.ui.CreateDefectActivity;
import com.lanrenor.order.ui.DefectDetailManagerActivity;
import com.lanrenor.order.ui.DefectDetailRejectActivity;
import com.lanrenor.order.ui.DefectHistoryActivity;
import com.lanrenor.order.ui.ExecuteInspectionAcceptanceActivity;
import com.lanrenor.order.ui.ExecuteInspectionArgumentActivity;
import com.lanrenor.order.ui.MakeInspectionActivity;
import com.lanrenor.order.ui.WorkOrderFragment;
import com.lanrenor.order.ui.WorkOrderListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.BackendServer;
import backend.Store;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The work-orders tab from the app's start (log in, tab 2): its three lists, their filter panels,
 * the row actions and the screens its rows and buttons open. Orders a test adds are copies of
 * seeded ones, dated now so they head the lists, and are dropped afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderJobsTest {

    /**
     * Shared by every test here and in DefectJobsTest; set once per class before any test.
     */
    static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @After
    public void dropAddedOrders() {
        dropAdded();
    }

    /**
     * The floors 2200 and 3200 match those in addDefect and addInspection, so seeded rows with
     * lower ids stay; defect ids are stored as numbers, inspection ids as strings, hence the two
     * ways of reading them.
     */
    static void dropAdded() {
        Store store = backend.store();
        synchronized (store) {
            store.find("defects", r -> r.get("defectId").getAsLong() >= 2200).forEach(r -> store.remove("defects", r));
            store.find("inspections", r -> Long.parseLong(Store.str(r, "inspectId")) >= 3200).forEach(r -> store.remove("inspections", r));
            // Tracks are keyed by inspection id, so a track a test inserts for an added inspection
            // goes with it.
            store.find("inspectTracks", r -> Long.parseLong(Store.str(r, "inspectId")) >= 3200).forEach(r -> store.remove("inspectTracks", r));
        }
    }

    static MainActivity logIn(String user, String password) throws Exception {
        // The launcher is the login screen; its finishing marks a successful login and the queued
        // main screen is then started.
        Activity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText(user);
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText(password);
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        MainActivity main = AppTestSupport.startNext(login);
        // The finished login screen is destroyed by hand so it does not linger beside the main
        // screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        return main;
    }

    static WorkOrderFragment ordersTab(MainActivity main) throws Exception {
        ((ViewGroup) main.findViewById(com.lanrenor.R.id.main_tab_bar)).getChildAt(2).performClick();
        // Idles so the tab's fragment is attached before the fragment list is searched.
        AppTestSupport.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkOrderFragment) {
                return (WorkOrderFragment) f;
            }
        }
        throw new AssertionError("no work-orders tab");
    }

    /** The list now shown in the tab, laid out tall enough to hold every row. */
    static RecyclerView list(WorkOrderFragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // The tab keeps one fragment per list and hides the others; only the shown one is
            // wanted.
            if (f instanceof WorkOrderListFragment && !f.isHidden()) {
                RecyclerView list = f.getView().findViewById(OrderResources.Id.recycler_view_order);
                // rows() and row() walk getChildCount(), which counts only laid-out rows, so the
                // list is given an exact 720x20000 size to lay out every loaded row.
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 20000);
                return list;
            }
        }
        throw new AssertionError("no list shown");
    }

    /** Texts of the rows' type line ("parent type-type" for a defect, device types for an inspection). */
    static List<String> rows(WorkOrderFragment tab) {
        // One entry per laid-out row, in screen order, so index 0 is the top row.
        List<String> rows = new ArrayList<>();
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(OrderResources.Id.des_order_type)).getText().toString());
        }
        return rows;
    }

    static View row(WorkOrderFragment tab, String type) {
        RecyclerView list = list(tab);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matching by ending covers the "parent type-type" prefix; the first match wins, so
            // each test gives its added orders distinct type names.
            if (((TextView) row.findViewById(OrderResources.Id.des_order_type)).getText().toString().endsWith(type)) {
                return row;
            }
        }
        // Null means the row is not loaded or not in the shown list.
        return null;
    }

    static void waitForRow(WorkOrderFragment tab, String type, boolean shown) throws InterruptedException {
        // With shown false this waits until the row has left the list.
        AppTestSupport.waitUntil(() -> (row(tab, type) != null) == shown);
    }

    static void click(View view) {
        view.performClick();
        // Idles so work the click posts to the main looper runs before the caller checks anything.
        AppTestSupport.idle();
    }

    static String text(View view) {
        // Throws ClassCastException for any view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** Clicks the list's item showing that text. */
    static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by String.valueOf, so an item's toString must equal the label
            // exactly.
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                // A fresh item view is built for the click; on no match the helper fails the test.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                AppTestSupport.idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /**
     * Lets a test pass a lambda that acts on a child screen and may throw checked exceptions.
     */
    interface ScreenAction<T extends Activity> {
        void on(T screen) throws Exception;
    }

    /** Starts the screen the parent asked for, does the action there and hands its result back. */
    static <T extends Activity> void pick(Activity parent, ScreenAction<T> action) throws Exception {
        // Waits until the parent has queued the child's start, which can follow a request.
        AppTestSupport.waitUntil(() -> shadowOf(parent).peekNextStartedActivity() != null);
        T child = AppTestSupport.startNext(parent);
        action.on(child);
        // The action must finish the child, otherwise it has no result to hand back.
        assertTrue(child.isFinishing());
        // The child's own intent identifies the request, so the parent receives the child's result
        // code and intent as its onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Resuming after the result follows the order Android uses when a child screen returns.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parent);
        AppTestSupport.idle();
    }

    /**
     * A copy of a seeded defect under a new id, dated now, with its own type name (to find its row)
     * and the given state; created by the user of that full name.
     */
    static String addDefect(String seedId, String typeName, String status, String creator) {
        Store store = backend.store();
        synchronized (store) {
            JsonObject row = store.findOne("defects", "defectId", seedId).deepCopy();
            // The id is never below 2200, so dropAdded removes it: with a next id of 2006 the row
            // gets 2200.
            long id = Math.max(2200, store.nextId("defects", "defectId"));
            row.addProperty("defectId", id);
            row.addProperty("defectTypeName", typeName);
            row.addProperty("defectStatus", status);
            // createTime is set to the current time, read in the default zone, in the backend's
            // "yyyy-MM-dd HH:mm:ss" form.
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // The first processing step records the creator, which decides who counts as the
            // defect's own user.
            row.getAsJsonArray("processData").get(0).getAsJsonObject().addProperty("operateUser", creator);
            store.insert("defects", row);
            return String.valueOf(id);
        }
    }

    /**
     * Copies seeded inspection 3001 under an id of at least 3200, with the given device type
     * names, which is what row() matches for an inspection, and the given state.
     */
    static String addInspection(String name, String status) {
        Store store = backend.store();
        synchronized (store) {
            JsonObject row = store.findOne("inspections", "inspectId", "3001").deepCopy();
            String id = String.valueOf(Math.max(3200, store.nextId("inspections", "inspectId")));
            row.addProperty("inspectId", id);
            row.addProperty("deviceTypeNames", name);
            row.addProperty("inspectStatus", status);
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            store.insert("inspections", row);
            return id;
        }
    }

    static String state(String table, String idField, String id, String field) {
        synchronized (backend.store()) {
            JsonObject row = backend.store().findOne(table, idField, id);
            // Null when the row is gone, which is how deletions are checked.
            return row == null ? null : Store.str(row, field);
        }
    }

    /** A pull on the list's refresh layout: down (dy > 0) refreshes, up loads the next page. */
    static void pull(WorkOrderFragment tab, float dy) {
        // The refresh layout is the list's parent and receives the touch events.
        View layout = (View) list(tab).getParent();
        long t = SystemClock.uptimeMillis();
        // A pull down starts near the top, a pull up near the bottom: dy -600 gives y 1500, 1350,
        // 900, 900.
        float y = dy > 0 ? 100 : 1500;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {y, y + dy / 4, y + dy, y + dy};
        for (int i = 0; i < actions.length; i++) {
            // Down, two moves and up, each 10 ms apart.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
        AppTestSupport.idle();
    }

    /** Confirms the dialog a row action opened, typing the reason first when one is given. */
    static void confirm(String reason) throws InterruptedException {
        // Waits for outstanding requests so the latest dialog is the one the row action opened.
        AppTestSupport.waitForRequests();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // With a null reason the input is left empty, which a reject refuses.
        if (reason != null) {
            ((EditText) dialog.findViewById(OrderResources.Id.edit_input)).setText(reason);
        }
        click(dialog.findViewById(com.lanrenor.R.id.button_ok));
    }

    @Test
    public void listsArePagedRefreshedAndLoadMore() throws Exception {
        // An unfinished track of the admin's for an added inspection in state "2", for the running
        // note in the summary.
        JsonObject track = new JsonObject();
        track.addProperty("inspectId", addInspection("轨迹进行中", "2"));
        track.addProperty("username", "admin");
        track.addProperty("going", true);
        synchronized (backend.store()) {
            backend.store().insert("inspectTracks", track);
        }
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        // The first page holds 10 rows.
        AppTestSupport.waitUntil(() -> rows(tab).size() == 10);
        // The summary: open orders, and a note while an inspection track of the user is going.
        TextView summary = tab.getView().findViewById(OrderResources.Id.tv_order_summary);
        // The summary must show a non-zero count of open orders followed by a full-width space.
        AppTestSupport.waitUntil(() -> summary.getText().toString().matches("未完成 [1-9]\\d*　.*"));
        assertTrue(tab.getView().findViewById(OrderResources.Id.tv_track_running).isShown());

        // A pull up loads the next page, so more than 10 rows show.
        pull(tab, -600);
        AppTestSupport.waitUntil(() -> rows(tab).size() > 10);
        String added = addDefect("2001", "新上报", "1", "李娜");
        // A pull down reloads from page one: back to 10 rows, the defect added meanwhile on top as
        // the newest.
        pull(tab, 600);
        AppTestSupport.waitUntil(() -> rows(tab).size() == 10 && rows(tab).get(0).endsWith("新上报"));

        // Done orders are only in the history and "all" lists.
        assertNull(row(tab, "变桨系统故障"));
        // A seeded done defect appears in the history list, where the new open one does not.
        click(tab.getView().findViewById(OrderResources.Id.tv_tab_history));
        waitForRow(tab, "变桨系统故障", true);
        assertNull(row(tab, "新上报"));
        // The all list holds both, the new defect again on top.
        click(tab.getView().findViewById(OrderResources.Id.tv_tab_all));
        AppTestSupport.waitUntil(() -> rows(tab).size() == 10 && rows(tab).get(0).endsWith("新上报"));
        // Paging and refreshing leave the defect's state untouched.
        assertEquals("1", state("defects", "defectId", added, "defectStatus"));
    }

    @Test
    public void filterPanelNarrowsTheListAndResetClearsIt() throws Exception {
        addDefect("2002", "风电场的缺陷", "1", "张伟");
        addInspection("光伏的巡检", "2");
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        waitForRow(tab, "风电场的缺陷", true);

        click(tab.getView().findViewById(OrderResources.Id.btn_order_filter));
        // The filter panel is a popup window, reached through the application's latest popup.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The second station-type tag: afterwards the test expects the wind-farm defect gone and
        // the PV inspection still shown.
        click(((ViewGroup) panel.findViewById(ViewIds.tv_station_type_multi)).getChildAt(1));
        AppTestSupport.idle();
        click(panel.findViewById(ViewIds.button_ok));
        waitForRow(tab, "风电场的缺陷", false);
        assertTrue(row(tab, "光伏的巡检") != null);

        click(tab.getView().findViewById(OrderResources.Id.btn_order_filter));
        // Reset clears the choice; OK then brings the hidden row back.
        click(panel.findViewById(ViewIds.button_reset));
        click(panel.findViewById(ViewIds.button_ok));
        waitForRow(tab, "风电场的缺陷", true);
    }

    /** A station type changed after the station names were opened filters by the new type's stations. */
    @Test
    public void aStationTypeChangedAfterOpeningTheNamesSendsItsOwnStations() throws Exception {
        addInspection("光伏的巡检", "2");
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        waitForRow(tab, "光伏的巡检", true);
        // Requests from the first load end before the panel opens, so the panel works on settled
        // data.
        AppTestSupport.waitForRequests();
        click(tab.getView().findViewById(OrderResources.Id.btn_order_filter));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ViewGroup types = panel.findViewById(ViewIds.tv_station_type_multi);
        click(types.getChildAt(0));
        // Opening the station names loads them for the first type; switching types afterwards must
        // still filter by the new type's stations.
        click(panel.findViewById(ViewIds.rl_open_station_name));
        click(types.getChildAt(1));
        AppTestSupport.waitForRequests();
        click(panel.findViewById(ViewIds.button_ok));
        AppTestSupport.waitForRequests();
        assertTrue(row(tab, "光伏的巡检") != null);
    }

    /** Opens the shown list's filter panel, picks the tag of that text in each of the groups, then OK. */
    static void filter(WorkOrderFragment tab, int[] groups, String... tags) throws InterruptedException {
        // Pending loads finish first, so the panel and the list it reloads are not raced.
        AppTestSupport.waitForRequests();
        click(tab.getView().findViewById(OrderResources.Id.btn_order_filter));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The order-status row is opened before the groups are searched.
        click(panel.findViewById(ViewIds.rl_open_order_status));
        // groups and tags pair by index, so tags needs at least as many entries as groups; every
        // child whose text equals the tag is clicked.
        for (int i = 0; i < groups.length; i++) {
            ViewGroup group = panel.findViewById(groups[i]);
            for (int j = 0; j < group.getChildCount(); j++) {
                if (text(group.getChildAt(j)).equals(tags[i])) {
                    click(group.getChildAt(j));
                }
            }
        }
        click(panel.findViewById(ViewIds.button_ok));
    }

    @Test
    public void eachListsPanelSendsItsChoices() throws Exception {
        addDefect("2001", "待审核的B级", "1", "张伟");
        addDefect("2003", "待审核的C级", "1", "张伟");
        addDefect("2005", "已完成的缺陷", "4", "张伟");
        addInspection("执行中的巡检", "2");
        addInspection("已完成的巡检", "4");
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        waitForRow(tab, "待审核的B级", true);
        // In the today list, the status choice keeps the executing inspection and drops the
        // defects awaiting review.
        filter(tab, new int[]{ViewIds.tv_order_status_multi}, "执行中");
        waitForRow(tab, "待审核的B级", false);
        assertTrue(row(tab, "执行中的巡检") != null);

        click(tab.getView().findViewById(OrderResources.Id.tv_tab_history));
        waitForRow(tab, "已完成的缺陷", true);
        // In the history list, the type choice keeps the done inspection and drops the done
        // defect.
        filter(tab, new int[]{ViewIds.tv_order_type_multi}, "巡检");
        waitForRow(tab, "已完成的缺陷", false);
        assertTrue(row(tab, "已完成的巡检") != null);

        click(tab.getView().findViewById(OrderResources.Id.tv_tab_all));
        waitForRow(tab, "待审核的C级", true);
        // Level and time range combine: only the level C defect added today is left, one row in
        // all.
        filter(tab, new int[]{ViewIds.tv_defect_level_multi, ViewIds.tv_time_range_multi}, "C级", "今天");
        waitForRow(tab, "待审核的B级", false);
        assertTrue(row(tab, "待审核的C级") != null);
        assertEquals(1, rows(tab).size());
    }

    @Test
    public void rowActionsChangeTheOrderAndTheList() throws Exception {
        String sent = addDefect("2001", "待下发", "1", "李娜");
        String closed = addDefect("2001", "待关闭", "1", "李娜");
        String rejected = addDefect("2001", "待驳回", "1", "李娜");
        String passed = addDefect("2002", "待验收合格", "3", "李娜");
        String failed = addDefect("2002", "待验收不合格", "3", "李娜");
        String deleted = addDefect("2003", "待删除", "0", "张伟");
        String inspection = addInspection("待验收巡检", "3");
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        waitForRow(tab, "待删除", true);

        // For a state "1" defect the left action issues it: state "2", a success toast, and the
        // row's action bar hidden.
        click(row(tab, "待下发").findViewById(OrderResources.Id.left_operation));
        confirm(null);
        AppTestSupport.waitUntil(() -> "下发成功".equals(ShadowToast.getTextOfLatestToast()));
        // The middle action on state "1" closes it: state "4", and it leaves the list.
        click(row(tab, "待关闭").findViewById(OrderResources.Id.middle_operation));
        confirm(null);
        waitForRow(tab, "待关闭", false);
        // The right action on state "1" rejects it with a reason: state "0".
        click(row(tab, "待驳回").findViewById(OrderResources.Id.right_operation));
        confirm("缺少照片");
        AppTestSupport.waitUntil(() -> "0".equals(state("defects", "defectId", rejected, "defectStatus")));
        // On state "3" the middle action passes the check, giving state "4"; the right one fails
        // it with a reason, back to "2".
        click(row(tab, "待验收合格").findViewById(OrderResources.Id.middle_operation));
        confirm(null);
        waitForRow(tab, "待验收合格", false);
        click(row(tab, "待验收不合格").findViewById(OrderResources.Id.right_operation));
        confirm("仍有报警");
        AppTestSupport.waitUntil(() -> "2".equals(state("defects", "defectId", failed, "defectStatus")));
        // On a state "0" defect the right action deletes it, removing the row from the store.
        click(row(tab, "待删除").findViewById(OrderResources.Id.right_operation));
        confirm(null);
        waitForRow(tab, "待删除", false);
        // On a state "3" inspection the right action moves it to "4".
        click(row(tab, "待验收巡检").findViewById(OrderResources.Id.right_operation));
        confirm(null);
        waitForRow(tab, "待验收巡检", false);

        assertEquals("2", state("defects", "defectId", sent, "defectStatus"));
        assertEquals(View.GONE, row(tab, "待下发").findViewById(OrderResources.Id.operation_bottom).getVisibility());
        assertEquals("4", state("defects", "defectId", closed, "defectStatus"));
        assertEquals("4", state("defects", "defectId", passed, "defectStatus"));
        assertNull(state("defects", "defectId", deleted, "defectStatus"));
        assertEquals("4", state("inspections", "inspectId", inspection, "inspectStatus"));
    }

    @Test
    public void actionsFollowTheUsersRightsAndTheOrdersState() throws Exception {
        addDefect("2001", "他人待审核", "1", "张伟");
        addDefect("2002", "他人待验收", "3", "张伟");
        addDefect("2003", "自己被驳回", "0", "李娜");
        addInspection("巡检待确认", "3");
        // The worker account lacks the review and check rights the admin has.
        WorkOrderFragment tab = ordersTab(logIn("worker", "Worker@123"));
        waitForRow(tab, "自己被驳回", true);
        // Without the review and check rights no action shows; a defect sent back to its
        // creator can still be deleted.
        assertFalse(row(tab, "他人待审核").findViewById(OrderResources.Id.operation_bottom).isShown());
        assertFalse(row(tab, "他人待验收").findViewById(OrderResources.Id.operation_bottom).isShown());
        View inspection = row(tab, "巡检待确认");
        assertFalse(inspection.findViewById(OrderResources.Id.operation_bottom).isShown());
        // The state mark shows even without the right to act on it.
        assertEquals(OrderResources.Drawable2.yanshou,
                shadowOf(inspection.findViewById(OrderResources.Id.status_order_item).getBackground()).getCreatedFromResId());
        // Only the defect sent back to the worker's own creation keeps its delete action.
        assertTrue(row(tab, "自己被驳回").findViewById(OrderResources.Id.right_operation).isShown());
    }

    @Test
    public void staleOrEmptyActionsAreRefused() throws Exception {
        String id = addDefect("2001", "已被他人处理", "1", "李娜");
        WorkOrderFragment tab = ordersTab(logIn("admin", "Admin@123"));
        waitForRow(tab, "已被他人处理", true);

        // A reject needs a reason: the dialog stays and nothing is sent.
        click(row(tab, "已被他人处理").findViewById(OrderResources.Id.right_operation));
        // With no reason typed, the reject dialog stays open and the state is not changed.
        confirm(null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        synchronized (backend.store()) {
            // A new version in the store makes the screen's copy stale, so the issue is refused
            // with a toast and the state stays "1".
            backend.store().findOne("defects", "defectId", id).addProperty("version", "9");
        }
        click(row(tab, "已被他人处理").findViewById(OrderResources.Id.left_operation));
        confirm(null);
        AppTestSupport.waitUntil(() -> "下发失败，当前消缺状态已改变！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", state("defects", "defectId", id, "defectStatus"));
    }

    @Test
    public void rowTapsOpenTheOrderScreens() throws Exception {
        addDefect("2003", "点开可修改", "0", "张伟");
        addDefect("2001", "点开待审核", "1", "李娜");
        addDefect("2005", "点开已完成", "4", "李娜");
        addInspection("点开执行中", "2");
        addInspection("点开待验收", "3");
        MainActivity main = logIn("admin", "Admin@123");
        WorkOrderFragment tab = ordersTab(main);
        waitForRow(tab, "点开可修改", true);
        String[][] taps = {{"点开可修改", DefectDetailRejectActivity.class.getName()},
                {"点开待审核", DefectDetailManagerActivity.class.getName()},
                {"点开执行中", ExecuteInspectionArgumentActivity.class.getName()},
                {"点开待验收", ExecuteInspectionAcceptanceActivity.class.getName()}};
        // getNextStartedActivity consumes each queued intent, so every tap is checked against its
        // own start: state "0" opens the reject screen, "1" the review detail, and inspections in
        // "2" and "3" the execution and acceptance screens.
        for (String[] tap : taps) {
            click(row(tab, tap[0]));
            assertEquals(tap[1], shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The done defect is only in the all list; its row opens the history screen with the added
        // defect's id, at least 2200.
        click(tab.getView().findViewById(OrderResources.Id.tv_tab_all));
        waitForRow(tab, "点开已完成", true);
        click(row(tab, "点开已完成"));
        Intent history = shadowOf(main).getNextStartedActivity();
        assertEquals(DefectHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertTrue(history.getLongExtra("intent_params_defect_id", -1) >= 2200);
    }

    @Test
    public void tabButtonsOpenDefectAndInspectionCreation() throws Exception {
        MainActivity main = logIn("admin", "Admin@123");
        WorkOrderFragment tab = ordersTab(main);
        // The tab's two create buttons each queue their screen, checked straight from the queued
        // intent.
        click(tab.getView().findViewById(OrderResources.Id.btn_create_defect));
        assertEquals(CreateDefectActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(tab.getView().findViewById(OrderResources.Id.btn_make_inspection));
        assertEquals(MakeInspectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
