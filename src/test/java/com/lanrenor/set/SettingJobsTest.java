/*
 * Exercises the settings tab (tab index 3) and the screens it opens: push settings, feedback,
 * help, clock-in with its location service, the member map, about, logout and SMS login. Tests run
 * under Robolectric against the shared in-process backend. Each one logs in through the launcher,
 * and showSettingsTab stores the main activity and tab fragment in fields that view() and the
 * other helpers read. Backend rows are always read and changed under the store's lock. After each
 * test every open shift is closed, so no later test finds a user still clocked in.
 */
package com.lanrenor.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.common.AppConstants;
import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.login.LoginResources;
import com.lanrenor.login.ui.LoginActivity;
import com.lanrenor.set.service.ClockInService;
import com.lanrenor.set.ui.AboutUsActivity;
import com.lanrenor.set.ui.ClockInManageActivity;
import com.lanrenor.set.ui.MemberLocationActivity;
import com.lanrenor.set.ui.OpinionActivity;
import com.lanrenor.set.ui.PowerStationSelectActivity;
import com.lanrenor.set.ui.PushSettingActivity;
import com.lanrenor.set.ui.SettingFragment;
import com.lanrenor.set.ui.WebUserHelpActivity;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;
import io.realm.Realm;
import library.router.Router;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    /**
     * Set once per class; the store's state carries across tests.
     */
    private static BackendServer backend;
    /**
     * Set by showSettingsTab; view() needs tab to be set, so it only works after openSettings or
     * showSettingsTab.
     */
    private MainActivity main;
    private SettingFragment tab;

    @BeforeClass
    public static void startBackend() {
        backend = AppTestSupport.backend();
    }

    /** Clocks everyone out, so no other test finds a shift left open. */
    @After
    public void closeShifts() {
        // Only rows with no clockOut are touched; a fixed end time closes them.
        synchronized (backend.store()) {
            for (JsonObject row : backend.store().rows("clocks")) {
                if (Store.str(row, "clockOut") == null) {
                    row.addProperty("clockOut", "2024-05-08 18:00:00");
                }
            }
        }
    }

    // ---- the app's own way there ----

    private void openSettings(String user, String password) throws Exception {
        // The same login path the app offers. Nothing here destroys the login screen, unlike the
        // work-orders tests.
        LoginActivity login = AppTestSupport.startLauncher();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText(user);
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_password)).setText(password);
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        showSettingsTab(login);
    }

    private void showSettingsTab(Activity login) throws Exception {
        main = AppTestSupport.startNext(login);
        // The station cache is filled before the tab is opened.
        stationCache();
        ((ViewGroup) main.findViewById(com.lanrenor.R.id.main_tab_bar)).getChildAt(3).performClick();
        AppTestSupport.idle();
        // The loop keeps the last SettingFragment it finds; tab stays unset if none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                tab = (SettingFragment) fragment;
            }
        }
    }

    /** The stations tab keeps the user's stations in the local store; without that tab they are put there here. */
    private static void stationCache() throws Exception {
        // When the router resolves the stations fragment, that tab fills the local store, so the
        // test only waits for stations to appear. Otherwise one station is written straight into
        // the default Realm.
        if (Router.getInstance().resolveObject("/module_station/StationFragment") != null) {
            AppTestSupport.waitUntil(() -> !new LocalDataStore().getAllStations().isEmpty());
            return;
        }
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteAll empties every table of the default Realm, not just stations.
        realm.deleteAll();
        UserRecord station = new UserRecord();
        station.setStationCode(101);
        station.setStationName("东山光伏电站");
        station.setProvince("32");
        station.setIsConnected(1);
        realm.copyToRealm(station);
        realm.commitTransaction();
    }

    private View view(int id) {
        return tab.getView().findViewById(id);
    }

    private static <T extends Activity> T open(Activity from, View button) throws Exception {
        button.performClick();
        // Starts the activity the click queued from the given screen, then lays it out so its
        // lists bind rows.
        T next = AppTestSupport.startNext(from);
        layout(next);
        return next;
    }

    /** Lays the screen out at 720 x 1280, so its lists have rows. */
    private static void layout(Activity screen) {
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static JsonObject row(String table, String field, String value) {
        synchronized (backend.store()) {
            return backend.store().findOne(table, field, value);
        }
    }

    /**
     * Returns null both when no row matches and when the row lacks the wanted field.
     */
    private static String field(String table, String field, String value, String wanted) {
        JsonObject row = row(table, field, value);
        return row == null ? null : Store.str(row, wanted);
    }

    /** admin's push settings on this device, as the server keeps them; null before any. */
    private static JsonObject adminPush(String device) {
        synchronized (backend.store()) {
            // Returns the live stored row, not a copy, so callers can edit it in place under the
            // lock.
            for (JsonObject row : backend.store().rows("pushConfigs")) {
                if (device.equals(Store.str(row, "deviceId")) && "admin".equals(Store.str(row, "username"))) {
                    return row;
                }
            }
            return null;
        }
    }

    private static String adminPush(String device, String field) {
        JsonObject row = adminPush(device);
        return row == null ? null : Store.str(row, field);
    }

    private static int drawableOf(Activity screen, int id) {
        // Checks a switch's state by the resource its drawable was created from.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Idles after the click, as the bound click listener takes no second click before that. */
    private void logOut() {
        view(AppResourceIds.id.button_logout).performClick();
        AppTestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.button_ok).performClick();
    }

    // ---- jobs ----

    @Test
    public void settingsTabShowsTheUserAndRegistersThisDevice() throws Exception {
        // Logging in as admin shows the user's full name and company.
        openSettings("admin", "Admin@123");
        assertEquals("张伟", ((TextView) view(AppResourceIds.id.text_name)).getText().toString());
        assertEquals("示例新能源有限公司", ((TextView) view(AppResourceIds.id.text_company)).getText().toString());
        String device = DeviceUtils.getDeviceTag(main);
        // Registering the device writes both a messageConfigs row under the device tag and a
        // pushConfigs row for admin.
        AppTestSupport.waitUntil(() -> device.equals(field("messageConfigs", "username", "admin", "deviceId")));
        AppTestSupport.waitUntil(() -> adminPush(device, "isPush") != null);
    }

    @Test
    public void pushSettingsChangesAreSentAndShownBack() throws Exception {
        openSettings("admin", "Admin@123");
        String device = DeviceUtils.getDeviceTag(main);
        PushSettingActivity push = open(main, view(AppResourceIds.id.layout_push_setting));
        // The levels text leaving its default shows that the saved settings have loaded.
        AppTestSupport.waitUntil(() -> !text(push, AppResourceIds.id.text_levels).equals("全部"));

        push.findViewById(AppResourceIds.id.is_warning_push).performClick();
        // Turning alarm push off hides the detail settings and stores "0"; the second click turns
        // it back on.
        AppTestSupport.waitUntil(() -> push.findViewById(AppResourceIds.id.layout_push_setting).getVisibility() == View.GONE);
        assertEquals("0", adminPush(device, "isPush"));
        push.findViewById(AppResourceIds.id.is_warning_push).performClick();
        AppTestSupport.waitUntil(() -> push.findViewById(AppResourceIds.id.layout_push_setting).isShown());

        push.findViewById(AppResourceIds.id.layout_level_setting).performClick();
        android.app.Dialog levels = ShadowDialog.getLatestDialog();
        RecyclerView levelList = levels.findViewById(ResourceIds.Id.level_list);
        // AT_MOST lets the dialog's list take only the height its rows need, so each row exists as
        // a child; child 2 is the third level.
        levelList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        levelList.layout(0, 0, 720, levelList.getMeasuredHeight());
        levelList.getChildAt(2).findViewById(ResourceIds.Id.rl_level_click).performClick();
        levels.findViewById(ResourceIds.Id.button_ok).performClick();
        // Picking that level sends [1,2,3], and the screen joins the level names back into the
        // summary.
        AppTestSupport.waitUntil(() -> "[1,2,3]".equals(adminPush(device, "levels")));
        AppTestSupport.waitUntil(() -> text(push, AppResourceIds.id.text_levels).equals("一级、二级、三级"));

        PowerStationSelectActivity select = open(push, push.findViewById(AppResourceIds.id.layout_station_setting));
        RecyclerView stations = select.findViewById(AppResourceIds.id.station_list);
        ((ViewGroup) stations.getChildAt(1).findViewById(com.lanrenor.R.id.text_stations)).getChildAt(0).performClick();
        select.findViewById(AppResourceIds.id.button_ok).performClick();
        // The station picker's result is fed back by hand, with RESULT_OK.
        shadowOf(push).receiveResult(select.getIntent(), Activity.RESULT_OK, shadowOf(select).getResultIntent());
        // The expected code comes from the screen's own station items, so the check does not
        // depend on which station is seeded.
        String code = "[" + push.stationItems.get(1).subItems.get(0).key + "]";
        AppTestSupport.waitUntil(() -> code.equals(adminPush(device, "stationCodes")));
        AppTestSupport.waitUntil(() -> text(push, AppResourceIds.id.text_stations).equals(push.stationItems.get(1).subItems.get(0).text));

        push.findViewById(AppResourceIds.id.layout_push_message_setting).performClick();
        // Turning message push off shows the off switch and stores "0" in admin's messageConfigs
        // row.
        AppTestSupport.waitUntil(() -> drawableOf(push, AppResourceIds.id.is_sheet_push) == AppResourceIds.drawable.ic_un_switch_device);
        assertEquals("0", field("messageConfigs", "username", "admin", "isPush"));
    }

    /** The server refuses to set push to what it already is; the screen tells that apart and keeps its switch. */
    @Test
    public void repeatedPushStateShowsItsMessage() throws Exception {
        openSettings("admin", "Admin@123");
        String device = DeviceUtils.getDeviceTag(main);
        PushSettingActivity push = open(main, view(AppResourceIds.id.layout_push_setting));
        AppTestSupport.waitUntil(() -> adminPush(device, "isPush") != null
                && !text(push, AppResourceIds.id.text_levels).equals("全部"));
        // Setting the stored value to off first makes the click repeat the current state, so the
        // server refuses it.
        synchronized (backend.store()) {
            adminPush(device).addProperty("isPush", "0");
        }
        push.findViewById(AppResourceIds.id.is_warning_push).performClick();
        AppTestSupport.waitUntil(() -> "请勿重复提交".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(push.findViewById(AppResourceIds.id.layout_push_setting).isShown());
        synchronized (backend.store()) {
            // Restored afterwards, since the row is shared with the other tests.
            adminPush(device).addProperty("isPush", "1");
        }
    }

    @Test
    public void feedbackIsSubmitted() throws Exception {
        openSettings("admin", "Admin@123");
        OpinionActivity opinion = open(main, view(AppResourceIds.id.layout_feedback));
        // The third radio option is stored as opinionType "2".
        opinion.findViewById(AppResourceIds.id.radio_style_3).performClick();
        ((EditText) opinion.findViewById(AppResourceIds.id.edit_opinion)).setText("告警列表希望能按时间筛选");
        ((EditText) opinion.findViewById(AppResourceIds.id.edit_address)).setText("13800138001");
        opinion.findViewById(AppResourceIds.id.button_commit).performClick();
        AppTestSupport.waitUntil(opinion::isFinishing);
        JsonObject sent = row("opinions", "opinionInfo", "告警列表希望能按时间筛选");
        assertEquals("2", Store.str(sent, "opinionType"));
        assertEquals("13800138001", Store.str(sent, "contact"));
    }

    @Test
    public void blankFeedbackShowsTheServersMessageAndTextStopsAt80() throws Exception {
        openSettings("admin", "Admin@123");
        OpinionActivity opinion = open(main, view(AppResourceIds.id.layout_feedback));
        EditText text = opinion.findViewById(AppResourceIds.id.edit_opinion);
        assertFalse(opinion.findViewById(AppResourceIds.id.button_commit).isEnabled());
        // A 100-character text is cut to 80 by the field.
        text.setText(new String(new char[100]).replace('\0', '好'));
        assertEquals(80, text.getText().length());
        // Whitespace-only text passes the screen's own check, so the server's message is what is
        // shown, and the screen stays open.
        text.setText("   ");
        opinion.findViewById(AppResourceIds.id.button_commit).performClick();
        AppTestSupport.waitUntil(() -> "请输入意见内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(opinion.isFinishing());
    }

    @Test
    public void helpShowsTheHelpPage() throws Exception {
        openSettings("admin", "Admin@123");
        WebUserHelpActivity help = open(main, view(AppResourceIds.id.layout_user_help));
        String url = shadowOf((android.webkit.WebView) help.findViewById(AppResourceIds.id.example_webview)).getLastLoadedUrl();
        assertEquals(AppConstants.manualUrl, url);
        // Fetches the loaded address with a real OkHttp call, so the page must be reachable from
        // the test.
        String page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertTrue(page.contains("使用帮助"));
    }

    @Test
    public void clockInAndOutWithPagedHistory() throws Exception {
        // Twelve past shifts (days 10 to 21) for the worker make admin's list run past one page of
        // ten.
        for (int day = 10; day < 22; day++) {
            shift("2", "worker", "2024-04-" + day + " 08:30:00", "2024-04-" + day + " 17:30:00");
        }
        openSettings("admin", "Admin@123");
        ClockInManageActivity clock = open(main, view(AppResourceIds.id.layout_clock));
        RecyclerView list = clock.findViewById(AppResourceIds.id.clock_list);
        AppTestSupport.waitUntil(() -> text(clock, AppResourceIds.id.button_clock).equals("上班打卡") && list.getAdapter().getItemCount() == 10);
        View layout = clock.findViewById(AppResourceIds.id.refresh_layout);
        // The list is scrolled to its end before the pull up, so the layout treats the drag as a
        // load-more, and to its top before the pull down.
        list.scrollBy(0, 100000);
        pull(layout, -300);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 10);
        list.scrollBy(0, -100000);
        pull(layout, 300);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10);

        // Clocking in starts the clock-in service and clocking out stops it; each check consumes
        // its intent.
        clock.findViewById(AppResourceIds.id.button_clock).performClick();
        AppTestSupport.waitUntil(() -> text(clock, AppResourceIds.id.button_clock).equals("下班打卡"));
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals(ClockInService.class.getName(), app.getNextStartedService().getComponent().getClassName());
        clock.findViewById(AppResourceIds.id.button_clock).performClick();
        AppTestSupport.waitUntil(() -> text(clock, AppResourceIds.id.button_clock).equals("上班打卡"));
        assertEquals(ClockInService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    /** A shift kept by the server; clockOut null while still clocked in. */
    private static void shift(String userId, String username, String clockIn, String clockOut) {
        JsonObject shift = new JsonObject();
        shift.addProperty("userId", userId);
        shift.addProperty("username", username);
        shift.addProperty("enterpriseId", "1001");
        shift.addProperty("clockIn", clockIn);
        shift.addProperty("clockOut", clockOut);
        synchronized (backend.store()) {
            backend.store().insert("clocks", shift);
        }
    }

    /** A pull by dy pixels on the refresh layout: down refreshes, up loads more. */
    private static void pull(View layout, float dy) {
        // For dy = -300 the y values are 400, 250, 100, 100. Unlike the work-orders helper, this
        // one does not idle afterwards; callers wait instead.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {400, 400 + dy / 2, 400 + dy, 400 + dy};
        for (int i = 0; i < actions.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void workerSeesOnlyOwnShiftsAndNoMemberMap() throws Exception {
        // Another test may have changed the worker's password.
        openSettings("worker", field("users", "username", "worker", "password"));
        // The worker's screen hides the member map button, and every row shows only the worker's
        // name.
        ClockInManageActivity clock = open(main, view(AppResourceIds.id.layout_clock));
        RecyclerView list = clock.findViewById(AppResourceIds.id.clock_list);
        AppTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Laid out again once the adapter has rows, so the rows exist as children.
        layout(clock);
        assertEquals(View.GONE, clock.findViewById(AppResourceIds.id.button_member_location).getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            assertEquals("worker", ((TextView) list.getChildAt(i).findViewById(AppResourceIds.id.name_tv)).getText().toString());
        }
    }

    @Test
    public void clockedInTheServiceReportsTheLocationEvery2MinutesUntilLogout() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // With location granted and an open shift for admin, logging in starts the service.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shift("1", "admin", "2024-05-08 08:00:00", null);
        openSettings("admin", "Admin@123");
        AppTestSupport.waitUntil(() -> app.peekNextStartedService() != null);
        locate(31.25, 121.47);
        // The recorded start intent is used to build and run the service, since Robolectric only
        // records the start.
        Robolectric.buildService(ClockInService.class, app.getNextStartedService()).create().startCommand(0, 1);
        AppTestSupport.waitUntil(() -> "121.47".equals(field("locations", "username", "admin", "longitude")));
        locate(31.26, 121.48);
        // The next fix comes with the next 2-minute scan after the last answer.
        AppTestSupport.waitUntil(() -> {
            // Each poll moves the main looper ahead by two minutes, so the scan's timer fires.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
            return "31.26".equals(field("locations", "username", "admin", "latitude"));
        });
        logOut();
        // Logging out stops the service.
        assertEquals(ClockInService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
    }

    private static void locate(double latitude, double longitude) {
        // The fix is set as the GPS provider's last known location, with the current time.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        AppTestSupport.idle();
    }

    /** Without a fix (the location SDK's minimum value) nothing is sent; once logged out the service stops itself. */
    @Test
    public void serviceSkipsMissingFixesAndStopsOnceLoggedOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        openSettings("admin", "Admin@123");
        String before = field("locations", "username", "admin", "createTime");
        // Double.MIN_VALUE stands in for a missing fix in both coordinates.
        locate(Double.MIN_VALUE, Double.MIN_VALUE);
        ClockInService service = Robolectric.buildService(ClockInService.class).create().startCommand(0, 1).get();
        // The short sleep and idle give the service time to run; no new location row may follow.
        Thread.sleep(300);
        AppTestSupport.idle();
        assertEquals(before, field("locations", "username", "admin", "createTime"));
        // With the user cleared, the next two-minute tick finds no one logged in, so the service
        // stops itself without sending.
        UserPrefs.getInstance().clearUser();
        locate(31.3, 121.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(before, field("locations", "username", "admin", "createTime"));
    }

    @Test
    public void memberLocationsAreMarkedAndRefreshedEvery2Minutes() throws Exception {
        openSettings("admin", "Admin@123");
        ClockInManageActivity clock = open(main, view(AppResourceIds.id.layout_clock));
        MemberLocationActivity map = open(clock, clock.findViewById(AppResourceIds.id.button_member_location));
        BaiduMap baiduMap = ((MapView) map.findViewById(AppResourceIds.id.mv)).getMap();
        int members;
        synchronized (backend.store()) {
            // The expected count is every stored location row.
            members = backend.store().rows("locations").size();
        }
        // Start and resume each ask once; whichever answer comes last ends on the count.
        AppTestSupport.waitUntil(() -> {
            // Each poll moves the looper ahead 100 ms until the map shows one overlay per member
            // and the matching headcount.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return baiduMap.getOverlays().size() == members
                    && ("当前共" + members + "人").equals(text(map, AppResourceIds.id.info_tv));
        });
        synchronized (backend.store()) {
            JsonObject moved = new JsonObject();
            moved.addProperty("username", "rejected");
            moved.addProperty("enterpriseId", "1001");
            moved.addProperty("longitude", "120.76");
            moved.addProperty("latitude", "31.66");
            moved.addProperty("createTime", "2024-05-08 09:00:00");
            backend.store().insert("locations", moved);
        }
        // Two minutes later the map refreshes and shows one more overlay for the inserted
        // location.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        AppTestSupport.waitUntil(() -> baiduMap.getOverlays().size() == members + 1);
    }

    @Test
    public void aboutShowsNameAndVersion() throws Exception {
        openSettings("admin", "Admin@123");
        AboutUsActivity about = open(main, view(AppResourceIds.id.layout_about_us));
        assertEquals("电站运维", text(about, AppResourceIds.id.text_app_name));
        assertEquals("版本 1.0", text(about, AppResourceIds.id.text_version));
    }

    @Test
    public void logoutClearsTheUserAndReturnsToLogin() throws Exception {
        openSettings("admin", "Admin@123");
        logOut();
        // After logout the next screen is the login screen, the login flag is cleared, the local
        // stations are emptied and the clock-in service is stopped.
        assertTrue(AppTestSupport.startNext(main) instanceof LoginActivity);
        assertFalse(UserPrefs.getInstance().getBoolean("is_login", false));
        assertTrue(new LocalDataStore().getAllStations().isEmpty());
        assertEquals(ClockInService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    /** An SMS login keeps the phone as the login name; the server knows the user by account name. */
    @Test
    public void smsLoginSendsTheAccountName() throws Exception {
        synchronized (backend.store()) {
            // Removing the worker's messageConfigs row means its return below can only come from
            // this login.
            backend.store().remove("messageConfigs", backend.store().findOne("messageConfigs", "username", "worker"));
        }
        LoginActivity login = AppTestSupport.startLauncher();
        login.findViewById(LoginResources.IdRes2.button_sms_login).performClick();
        AppTestSupport.idle();
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_user_phone)).setText("13800138002");
        // The previous code is kept so the wait below sees a freshly sent one.
        String earlier = backend.smsCode("13800138002");
        login.findViewById(LoginResources.IdRes2.button_get_sms_code).performClick();
        AppTestSupport.waitUntil(() -> backend.smsCode("13800138002") != null && !backend.smsCode("13800138002").equals(earlier));
        ((EditText) login.findViewById(LoginResources.IdRes2.edit_input_sms_code)).setText(backend.smsCode("13800138002"));
        login.findViewById(LoginResources.IdRes2.button_login).performClick();
        AppTestSupport.waitUntil(login::isFinishing);
        showSettingsTab(login);
        // The stored login name stays the phone number, while the server re-creates the row under
        // the account name.
        assertEquals("13800138002", UserPrefs.getInstance().getString("key_login_name", ""));
        AppTestSupport.waitUntil(() -> row("messageConfigs", "username", "worker") != null);
    }
}
