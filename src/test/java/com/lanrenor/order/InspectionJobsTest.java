/*
 * Runs the inspection workflow through the app's own screens against a backend started once for
 * the class. Tests seed inspections by copying seeded inspection 3001 with addInspection, whose
 * ids go into added; after each test, dropAdded removes them together with their records and
 * tracks. Screens are reached through logIn, ordersTab and openInspection, and child screens are
 * driven with pick, which starts the child, runs a ScreenAction on it and hands its result back to
 * the parent. The store is always read or changed under its own lock, because the backend serves
 * requests on another thread. pull sends raw touch events for the paged history list.
 */
package com.lanrenor.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.common.widget.DeviceTypeSelectDialog;
import com.lanrenor.login.LoginResources;
import com.lanrenor.order.ui.AddUnusualActivity;
import com.lanrenor.order.ui.CheckUnusualDeviceActivity;
import com.lanrenor.order.ui.ExecuteInspectionAcceptanceActivity;
import com.lanrenor.order.ui.ExecuteInspectionArgumentActivity;
import com.lanrenor.order.ui.MakeInspectionActivity;
import com.lanrenor.order.ui.WorkOrderFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.BackendServer;
import backend.Store;
import library.speech.SpeechResources;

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
 * The inspection jobs, each from the app's start: log in, open the work-orders tab, then make an
 * inspection or open one from the list and click through.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionJobsTest {

    /**
     * Set once in startBackend; every store read and write here goes through it.
     */
    static BackendServer backend;
    /**
     * Static, so it outlives each test instance until dropAdded clears it; it holds inspection ids
     * as strings.
     */
    static final List<String> added = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    @After
    public void dropAddedInspections() {
        dropAdded();
    }

    /** Removes the inspections a test added, with their records and tracks. */
    static void dropAdded() {
        // The whole cleanup runs under one lock, so no request sees a half-removed inspection.
        Store store = backend.store();
        synchronized (store) {
            // Records and tracks are matched by the same inspectId key as the inspection rows.
            for (String table : new String[]{"inspections", "inspectRecords", "inspectTracks"}) {
                store.find(table, r -> added.contains(Store.str(r, "inspectId"))).forEach(r -> store.remove(table, r));
            }
            // Clearing the list keeps the next test from removing ids it never added.
            added.clear();
        }
    }

    static MainActivity logIn() throws Exception {
        // The admin account, which has every right the tests use.
        return logIn("admin", "Admin@123");
    }

    static MainActivity logIn(String user, String password) throws Exception {
        Activity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText(user);
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText(password);
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        MainActivity main = AppTestSupport.startNext(login);
        // Destroys the finished login screen so it does not stay alive next to the main screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(login);
        return main;
    }

    /** Opens the work-orders tab and waits until its list shows the given text in a row. */
    static RecyclerView ordersTab(MainActivity main, String rowText) throws Exception {
        ((ViewGroup) main.findViewById(com.lanrenor.R.id.main_tab_bar)).getChildAt(2).performClick();
        AppTestSupport.idle();
        // A one-element array, because the lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        // Looks the fragment up again on every pass, since it may be attached only after the tap.
        AppTestSupport.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkOrderFragment) {
                    list[0] = f.getView().findViewById(OrderResources.Id.recycler_view_order);
                }
            }
            // With a null rowText, the wait ends on its first pass; the list returned may then
            // still be null.
            return rowText == null || row(list[0], rowText) != null;
        });
        return list[0];
    }

    static View row(RecyclerView list, String text) {
        // Laid out 8000 pixels tall so the RecyclerView binds every row as a child; the scan below
        // sees only bound children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(OrderResources.Id.name_order_item);
            // A substring match, so the first row whose name contains the text wins; rows with no
            // name view are skipped.
            if (name != null && name.getText().toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Logs in and opens the inspection of that name from the work-orders list. */
    static <T extends Activity> T openInspection(String name) throws Exception {
        // Uses the admin account.
        return openInspection(logIn(), name);
    }

    static <T extends Activity> T openInspection(MainActivity main, String name) throws Exception {
        // Waits for the row, taps it and takes whichever screen the row starts, so the
        // inspection's status picks the activity class.
        row(ordersTab(main, name), name).performClick();
        T screen = AppTestSupport.startNext(main);
        // The screen has loaded this inspection once its station-name line ends with the
        // inspection's name.
        AppTestSupport.waitUntil(() -> text(screen, OrderResources.Id.tv_inspect_station_name).endsWith(name));
        return screen;
    }

    /** A copy of seeded inspection 3001 (station 101) made now under a new id and name, in the given state. */
    static String addInspection(String name, String status) {
        Store store = backend.store();
        synchronized (store) {
            // deepCopy leaves seeded row 3001 untouched for other tests.
            JsonObject row = store.findOne("inspections", "inspectId", "3001").deepCopy();
            // nextId is taken under the same lock as the insert, so two additions cannot get the
            // same id.
            String id = String.valueOf(store.nextId("inspections", "inspectId"));
            // Recorded before the insert, so dropAdded also finds it.
            added.add(id);
            row.addProperty("inspectId", id);
            row.addProperty("inspectName", name);
            row.addProperty("inspectStatus", status);
            // createTime is set to the current time in the format yyyy-MM-dd HH:mm:ss.
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            for (JsonElement e : row.getAsJsonArray("abnormalData")) {
                // Every abnormal entry gets the new id with "1" appended; for id 3007, that is
                // "30071".
                e.getAsJsonObject().addProperty("abnormalId", id + "1");
            }
            store.insert("inspections", row);
            return id;
        }
    }

    static JsonObject inspection(String id) {
        // Copied under the lock, so later writes by the backend do not change what a test asserts
        // on.
        synchronized (backend.store()) {
            return backend.store().findOne("inspections", "inspectId", id).deepCopy();
        }
    }

    static String text(Activity screen, int id) {
        // Casts to TextView, so the id must name a text view.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The idle lets any handler the click posted run before the caller looks again.
        AppTestSupport.idle();
    }

    static void confirm() throws InterruptedException {
        // Waits for requests in flight first, since the dialog to confirm may appear only when a
        // response arrives; then it presses OK on the newest dialog.
        AppTestSupport.waitForRequests();
        ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_ok).performClick();
        AppTestSupport.idle();
    }

    static void clickItem(AdapterView<?> list, int position) {
        // The row view is built by the adapter, because the list may never have been laid out.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppTestSupport.idle();
    }

    /** Hands the result the child screen finished with back to the screen that started it, which resumes. */
    static void returnResult(Activity parent, Activity child) {
        // Replays the child's own intent, result code and data to the parent, then resumes the
        // parent, since the test has no real activity stack to do so.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(parent);
        AppTestSupport.idle();
    }

    /** Starts the screen the parent asked for, does what the caller says there, and returns its result. */
    static <T extends Activity> void pick(Activity parent, ScreenAction<T> action) throws Exception {
        // The next started activity, cast to whatever type the action expects.
        T child = AppTestSupport.startNext(parent);
        action.on(child);
        // The action must end the child; if it did not, no result is handed back.
        assertTrue(child.isFinishing());
        returnResult(parent, child);
    }

    /**
     * Lets actions throw checked exceptions such as the ones waitUntil can throw.
     */
    interface ScreenAction<T> {
        void on(T screen) throws Exception;
    }

    /** Picks device type 逆变器 (the menu), device 1#逆变器 (the dialog) and defect type 散热风扇异常 on the screen. */
    static void chooseDeviceAndDefect(Activity screen, int typeRow, int deviceRow, int defectRow) throws Exception {
        click(screen, typeRow);
        // The type menu may be started only after a request, so this waits for the started intent.
        AppTestSupport.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // Row 0 of the menu is the first device type.
        pick(screen, menu -> clickItem(menu.findViewById(OrderResources.id.lv_menu), 0));
        click(screen, deviceRow);
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DeviceTypeSelectDialog);
        // Accepts the device the dialog selects by default.
        confirm();
        click(screen, defectRow);
        pick(screen, types -> {
            ExpandableListView list = types.findViewById(OrderResources.Id.expand_list);
            AppTestSupport.waitUntil(() -> list.getExpandableListAdapter() != null);
            // The defect type is child 0 of group 1; the group is expanded so the child has a flat
            // position.
            list.expandGroup(1);
            clickItem(list, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)));
            click(types, OrderResources.Id.button_commit);
        });
    }

    /** Takes a photo with the camera (the test plays the camera app, writing the picture) for the screen. */
    static void takePhoto(Activity screen, int photoButton) throws Exception {
        // Camera and storage permissions are granted, so the chooser leads straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen, photoButton);
        // Item 0 of the chooser is the camera.
        clickItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        // The app names the output file in EXTRA_OUTPUT; the test writes a 400x400 JPEG under the
        // same last path segment in the app's external "image" directory.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(screen.getExternalFilesDir("image"), output.getLastPathSegment()))) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data is null, because a camera writes to the given output instead of returning data.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        AppTestSupport.idle();
    }

    @Test
    public void makeAnInspectionForAStationAndItsDeviceTypes() throws Exception {
        MainActivity main = logIn();
        ordersTab(main, null);
        // Three stations must be in the local store before the station picker can list them.
        AppTestSupport.waitUntil(() -> new com.lanrenor.common.push2.LocalDataStore().getAllStations().size() == 3);
        main.findViewById(OrderResources.Id.btn_make_inspection).performClick();
        MakeInspectionActivity make = AppTestSupport.startNext(main);
        click(make, OrderResources.Id.rl_device_type);
        // The device type is refused until a station is chosen.
        assertEquals("请先选择电站", ShadowToast.getTextOfLatestToast());

        click(make, OrderResources.Id.rl_station_name);
        pick(make, picker -> {
            // The item at adapter position 1 holds the station tags; its first tag is the one
            // chosen.
            ViewGroup tags = ((RecyclerView) picker.findViewById(OrderResources.id.recycler_view)).findViewHolderForAdapterPosition(1)
                    .itemView.findViewById(OrderResources.Id.text_stations);
            tags.getChildAt(0).performClick();
            click(picker, OrderResources.id.btn_commit);
        });
        assertEquals("东山光伏电站", text(make, OrderResources.Id.edt_station_name));
        AppTestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(1000); // the row takes one tap a second
        click(make, OrderResources.Id.rl_device_type);
        // Committing the type picker with no choice means all types: shown as "全部" and sent as
        // "201,202,203".
        pick(make, picker -> click(picker, OrderResources.id.btn_commit));
        assertEquals("全部", text(make, OrderResources.Id.edt_station_type));
        click(make, OrderResources.Id.rl_deadline);
        // Cancelling the date dialog leaves no deadline, so commit stays off even after a name is
        // typed.
        ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_cancel).performClick();
        ((EditText) make.findViewById(OrderResources.Id.edt_xun_jian_name)).setText("六月消缺巡检");
        assertFalse(make.findViewById(OrderResources.Id.btn_commit).isEnabled());
        click(make, OrderResources.Id.rl_deadline);
        // OK keeps the date the dialog opened with.
        confirm();
        click(make, OrderResources.Id.btn_commit);
        AppTestSupport.waitUntil(make::isFinishing);
        assertEquals("您已成功提交", ShadowToast.getTextOfLatestToast());
        synchronized (backend.store()) {
            JsonObject made = backend.store().findOne("inspections", "inspectName", "六月消缺巡检");
            assertEquals("101", Store.str(made, "stationCode"));
            assertEquals("201,202,203", Store.str(made, "deviceTypeCodes"));
            assertEquals("2", Store.str(made, "inspectStatus"));
            // Recorded so that dropAdded also removes this inspection, which the app created.
            added.add(Store.str(made, "inspectId"));
        }
    }

    @Test
    public void executeAnInspectionShowsItsDevicesAndFinishesIt() throws Exception {
        // Status "2" opens the execute screen.
        String id = addInspection("七月例行巡检", "2");
        ExecuteInspectionArgumentActivity screen = openInspection("七月例行巡检");
        // The device types of the copied inspection, shown joined by commas.
        assertEquals("逆变器,汇流箱", text(screen, OrderResources.Id.tv_inspect_device));
        AdapterView<?> abnormal = screen.findViewById(OrderResources.Id.gridview_inspect);
        // The copied inspection brings one abnormal device with it.
        assertEquals(1, abnormal.getAdapter().getCount());
        click(screen, OrderResources.Id.finish_inspect_tv);
        confirm();
        AppTestSupport.waitUntil(screen::isFinishing);
        // Finishing moves the status from "2" to "3".
        assertEquals("3", Store.str(inspection(id), "inspectStatus"));
    }

    @Test
    public void recordAnAbnormalDeviceThenViewItAndDeleteOne() throws Exception {
        String id = addInspection("八月例行巡检", "2");
        ExecuteInspectionArgumentActivity screen = openInspection("八月例行巡检");
        click(screen, OrderResources.Id.iv_add_unusual);
        AddUnusualActivity add = AppTestSupport.startNext(screen);
        // The three row ids belong to this screen, so the helper can serve other screens with
        // other ids.
        chooseDeviceAndDefect(add, OrderResources.id.rl_device_type, OrderResources.id.rl_device_name, OrderResources.id.rl_defect_type);
        assertEquals("逆变器", text(add, OrderResources.id.tv_device_type));
        assertEquals("1#逆变器", text(add, OrderResources.id.tv_device_name));
        takePhoto(add, OrderResources.id.tv_send_photo);
        AdapterView<?> photos = add.findViewById(OrderResources.id.gv_get_pictures);
        AppTestSupport.waitUntil(() -> photos.getAdapter().getCount() == 1);
        // Granted only now, because takePhoto grants just storage and camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(add, OrderResources.id.button_to_speech);
        Dialog speech = ShadowDialog.getLatestDialog();
        speech.findViewById(SpeechResources.ViewIds.button_speech).performClick();
        // Queued between the two taps, so stopping recognition returns "风扇停转".
        SpeechRecognizer.queueResult("{\"ws\":[{\"cw\":[{\"w\":\"风扇停转\"}]}]}");
        speech.findViewById(SpeechResources.ViewIds.button_speech).performClick();
        speech.findViewById(SpeechResources.ViewIds.button_ok).performClick();
        click(add, OrderResources.id.btn_commit);
        confirm();
        AppTestSupport.waitUntil(add::isFinishing);
        // The execute screen reloads its abnormal list only when it gets the result and is
        // resumed.
        returnResult(screen, add);

        AdapterView<?> abnormal = screen.findViewById(OrderResources.Id.gridview_inspect);
        AppTestSupport.waitUntil(() -> abnormal.getAdapter().getCount() == 2);
        // Index 1 is the new entry, after the seeded one at index 0.
        JsonObject added = inspection(id).getAsJsonArray("abnormalData").get(1).getAsJsonObject();
        assertEquals("101-INV-01", Store.str(added, "deviceCode"));
        assertEquals("风扇停转", Store.str(added, "abnormalDescribe"));
        // The photo was uploaded, and its stored address points into the backend's /files/ path.
        assertTrue(Store.str(added, "photoAddress").startsWith(backend.url() + "/files/"));
        // rl_select on row 1 opens the read-only view of that abnormal device.
        abnormal.getAdapter().getView(1, null, abnormal).findViewById(OrderResources.Id.rl_select).performClick();
        CheckUnusualDeviceActivity check = AppTestSupport.startNext(screen);
        assertEquals("缺陷类型：逆变器缺陷-散热风扇异常", text(check, OrderResources.id.tv_defect_type));
        assertEquals(1, ((AdapterView<?>) check.findViewById(OrderResources.id.gv_get_pictures)).getAdapter().getCount());

        // Deletes the seeded entry at row 0 after confirming.
        abnormal.getAdapter().getView(0, null, abnormal).findViewById(OrderResources.Id.iv_delete).performClick();
        confirm();
        AppTestSupport.waitUntil(() -> abnormal.getAdapter().getCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnAnAbnormalDeviceIntoADefect() throws Exception {
        String id = addInspection("九月例行巡检", "2");
        ExecuteInspectionArgumentActivity screen = openInspection("九月例行巡检");
        click(screen, OrderResources.Id.iv_select_inspect);
        pick(screen, transfer -> {
            ListView list = transfer.findViewById(OrderResources.id.lv_unusual_device);
            // Selects the first unusual device in the transfer list before committing.
            list.getAdapter().getView(0, null, list).findViewById(OrderResources.Id.rl_item).performClick();
            click(transfer, OrderResources.id.btn_commit);
            AppTestSupport.waitUntil(transfer::isFinishing);
        });
        // Once every abnormal device is turned into a defect, the transfer button is hidden.
        AppTestSupport.waitUntil(() -> screen.findViewById(OrderResources.Id.iv_select_inspect).getVisibility() == View.GONE);
        assertEquals("1", Store.str(inspection(id).getAsJsonArray("abnormalData").get(0).getAsJsonObject(), "isTransform"));
        Store store = backend.store();
        synchronized (store) {
            // The defect is found by the seeded abnormal description and removed here, since
            // dropAdded cleans only the inspection tables.
            List<JsonObject> made = store.find("defects", d -> "2#逆变器风扇异响".equals(Store.str(d, "defectDescribe")));
            assertEquals(1, made.size());
            assertEquals("1", Store.str(made.get(0), "defectStatus"));
            store.remove("defects", made.get(0));
        }
    }

    @Test
    public void acceptAFinishedInspection() throws Exception {
        // Status "3" opens the acceptance screen.
        String id = addInspection("十月例行巡检", "3");
        ExecuteInspectionAcceptanceActivity screen = openInspection("十月例行巡检");
        click(screen, OrderResources.Id.iv_title);
        confirm();
        AppTestSupport.waitUntil(screen::isFinishing);
        assertEquals("验收成功", ShadowToast.getTextOfLatestToast());
        JsonObject accepted = inspection(id);
        // Acceptance sets status "4" and appends a step named "验收巡检".
        assertEquals("4", Store.str(accepted, "inspectStatus"));
        JsonArray steps = accepted.getAsJsonArray("processData");
        assertEquals("验收巡检", Store.str(steps.get(steps.size() - 1).getAsJsonObject(), "flowName"));
    }

    @Test
    public void inspectionStandardOfTheStationTypeAndDeviceTypes() throws Exception {
        addInspection("十一月例行巡检", "2");
        ExecuteInspectionArgumentActivity screen = openInspection("十一月例行巡检");
        click(screen, OrderResources.Id.tv_stand_xunjian);
        Activity standard = AppTestSupport.startNext(screen);
        ListView list = standard.findViewById(OrderResources.id.eList);
        AppTestSupport.waitUntil(() -> list.getAdapter() != null);
        // Two standards are shown for the copied inspection's two device types, the inverter's
        // first.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("逆变器巡检标准", ((TextView) first.findViewById(OrderResources.Id.tv_inspection_type_name)).getText().toString());
    }

    @Test
    public void inspectionHistoryShowsTenRecordsAPageNewestFirst() throws Exception {
        String id = addInspection("十二月例行巡检", "2");
        synchronized (backend.store()) {
            // Twelve records at 08:00 through 08:11; only record 11 is abnormal and names a
            // device, and the others store a null deviceName.
            for (int i = 0; i < 12; i++) {
                JsonObject record = new JsonObject();
                record.addProperty("inspectId", id);
                record.addProperty("recordDate", String.format(Locale.US, "2024-06-01 08:%02d:00", i));
                record.addProperty("username", "李娜");
                record.addProperty("recordStatus", i == 11 ? 1 : 0);
                record.addProperty("stationName", "东山光伏电站");
                record.addProperty("deviceName", i == 11 ? "1#箱变" : null);
                record.addProperty("recordDesc", "记录" + i);
                backend.store().insert("inspectRecords", record);
            }
        }
        ExecuteInspectionArgumentActivity screen = openInspection("十二月例行巡检");
        click(screen, OrderResources.Id.inspect_history_tv);
        Activity history = AppTestSupport.startNext(screen);
        RecyclerView list = history.findViewById(OrderResources.id.recycler_view);
        // The first page holds 10 records.
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        View page = history.findViewById(OrderResources.id.refresh_layout);
        // The refresh layout is laid out 20000 pixels tall, so the holder for position 0 exists.
        page.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 720, 20000);
        // Newest first: position 0 is record 11, so the row shows "有异常", the station and device
        // joined by "-", and the time 08:11 with the user.
        View newest = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("有异常", ((TextView) newest.findViewById(OrderResources.Id.state_tv)).getText().toString());
        assertEquals("东山光伏电站-1#箱变", ((TextView) newest.findViewById(OrderResources.Id.name2_tv)).getText().toString());
        assertEquals("2024/06/01 08:11 李娜", ((TextView) newest.findViewById(OrderResources.Id.name1_tv)).getText().toString());
        // Dragging up by 400 pixels loads the next page, which adds the last two records for 12 in
        // all.
        pull(page, -400);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // A second pull finds nothing more, and the count stays at 12.
        pull(page, -400);
        AppTestSupport.idle();
        assertEquals(12, list.getAdapter().getItemCount());
    }

    // ---- rules ----

    /** Only a holder of the acceptance right gets the accept button. */
    @Test
    public void acceptanceNeedsTheAcceptanceRight() throws Exception {
        addInspection("验收权限巡检", "3");
        // The worker account opens the same status-"3" inspection without the acceptance right.
        ExecuteInspectionAcceptanceActivity screen = openInspection(logIn("worker", "Worker@123"), "验收权限巡检");
        // Both the accept button and the add-abnormal button are hidden from this account.
        assertEquals(View.GONE, screen.findViewById(OrderResources.Id.iv_title).getVisibility());
        assertEquals(View.GONE, screen.findViewById(OrderResources.Id.iv_add_unusual).getVisibility());
    }

    /** An abnormal device already turned into a defect can't be turned again, and the server keeps it on delete. */
    @Test
    public void anAbnormalDeviceTurnedIntoADefectStays() throws Exception {
        String id = addInspection("已转缺陷巡检", "2");
        synchronized (backend.store()) {
            // Marks the copied abnormal device as already turned into a defect before the screen
            // opens.
            backend.store().findOne("inspections", "inspectId", id).getAsJsonArray("abnormalData").get(0)
                    .getAsJsonObject().addProperty("isTransform", "1");
        }
        ExecuteInspectionArgumentActivity screen = openInspection("已转缺陷巡检");
        // With no device left to turn into a defect, the transfer button is hidden.
        assertEquals(View.GONE, screen.findViewById(OrderResources.Id.iv_select_inspect).getVisibility());
        AdapterView<?> abnormal = screen.findViewById(OrderResources.Id.gridview_inspect);
        abnormal.getAdapter().getView(0, null, abnormal).findViewById(OrderResources.Id.iv_delete).performClick();
        confirm();
        // The server refuses to delete the entry, the screen shows this toast, and the entry count
        // stays 1.
        AppTestSupport.waitUntil(() -> "删除失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, inspection(id).getAsJsonArray("abnormalData").size());
    }

    /** A deadline before today is refused and leaves the submit button off. */
    @Test
    public void aDeadlineInThePastIsRefused() throws Exception {
        MainActivity main = logIn();
        ordersTab(main, null);
        main.findViewById(OrderResources.Id.btn_make_inspection).performClick();
        MakeInspectionActivity make = AppTestSupport.startNext(main);
        click(make, OrderResources.Id.rl_deadline);
        android.widget.DatePicker picker = ShadowDialog.getLatestDialog().findViewById(OrderResources.Id.date_picker_date);
        // Yesterday's date, from the device clock, is set on the dialog's picker and confirmed.
        java.util.Calendar yesterday = java.util.Calendar.getInstance();
        yesterday.add(java.util.Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(yesterday.get(java.util.Calendar.YEAR), yesterday.get(java.util.Calendar.MONTH),
                yesterday.get(java.util.Calendar.DAY_OF_MONTH));
        confirm();
        assertEquals("时间已过，请重新选择", ShadowToast.getTextOfLatestToast());
        // The refused date leaves the deadline field empty and commit off.
        assertEquals("", text(make, OrderResources.Id.edt_deadline));
        assertFalse(make.findViewById(OrderResources.Id.btn_commit).isEnabled());
    }

    /** An abnormal device needs type, device, defect type and a description; what is not chosen is not sent. */
    @Test
    public void anAbnormalDeviceNeedsItsFourFieldsAndSendsOnlyWhatIsChosen() throws Exception {
        // Checks the request object directly, with no screen, for inspection 3001.
        com.lanrenor.order.net.request.AddUnusualParams params = new com.lanrenor.order.net.request.AddUnusualParams(3001L);
        params.deviceTypeCode = 201;
        params.deviceCode = "101-INV-01";
        params.defectTypeCode = 1101;
        // A description of only spaces counts as empty.
        params.abnormalDescribe = "  ";
        assertFalse(params.isCanSubmit());
        params.abnormalDescribe = "风扇异响";
        assertTrue(params.isCanSubmit());
        params.photoAddress.add("a.jpg");
        params.photoAddress.add("b.jpg");
        // Photo addresses are joined with commas, and the unset partitionCode is left out of the
        // JSON.
        org.json.JSONObject json = new org.json.JSONObject(params.getJson());
        assertEquals("a.jpg,b.jpg", json.getString("photoAddress"));
        assertFalse(json.has("partitionCode"));
        // A defect type code of -1 counts as not chosen.
        params.defectTypeCode = -1;
        assertFalse(params.isCanSubmit());
    }

    /** A finger dragging the view by dy pixels (negative: up). */
    static void pull(View view, float dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // Starting at y 1000, a drag of -400 passes 800 and ends at 600, where the finger lifts.
        float[] ys = {1000, 1000 + dy / 2, 1000 + dy, 1000 + dy};
        int[] actions = {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE,
                android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            // The events are 10 ms apart at x 50, all sharing one down time.
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, actions[i], 50, ys[i], 0));
        }
        // The idle lets the list act on the gesture and start any page load.
        AppTestSupport.idle();
    }
}
