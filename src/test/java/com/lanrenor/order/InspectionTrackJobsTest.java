/*
 * Runs the inspection-track jobs end to end under Robolectric against the shared in-process
 * backend store. Each test seeds an inspection and walks the UI to start a track. It hands the
 * service intent the app asked to start to a Robolectric service controller, then moves the
 * simulated GPS position and the main looper clock so the service takes fixes. Assertions read the
 * store's inspectTracks and inspectRecords collections, map state, toasts and dialogs. The fields
 * main, screen and id are set by startTrack or addInspection, so track(), points() and records()
 * only work after one of those has run.
 */
package com.lanrenor.order;

import static com.lanrenor.order.InspectionJobsTest.addInspection;
import static com.lanrenor.order.InspectionJobsTest.backend;
import static com.lanrenor.order.InspectionJobsTest.click;
import static com.lanrenor.order.InspectionJobsTest.confirm;
import static com.lanrenor.order.InspectionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanrenor.AppTestSupport;
import com.lanrenor.MainActivity;
import com.lanrenor.order.service.InspectionTrackService;
import com.lanrenor.order.ui.ExecuteInspectionArgumentActivity;
import com.lanrenor.order.ui.InspectionTrackActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The inspection-track jobs, each from the app's start (log in, work-orders tab, an inspection,
 * 开始巡检), with the device's location set on Android's LocationManager and fixes taken as the
 * clock moves on by the service's 5 s scan span.
 */
@RunWith(RobolectricTestRunner.class)
public class InspectionTrackJobsTest {

    /**
     * Station coordinates that every simulated fix and seeded point is offset from; only latitude
     * ever moves, so the distances used with METRE are pure north-south metres.
     */
    private static final double LAT = 31.654;
    private static final double LNG = 120.752;
    /** Degrees of latitude in one metre. */
    private static final double METRE = 1 / 111195.08;

    /**
     * Shadow of the application that queues the services the app asked the system to start or
     * stop; runStartedService and the logout test drain those queues.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    /**
     * Every controller built by runStartedService is kept here so that stopServices can destroy it
     * after each test.
     */
    private final List<ServiceController<InspectionTrackService>> services = new ArrayList<>();
    private MainActivity main;
    private InspectionTrackActivity screen;
    /**
     * Inspection id returned by addInspection; the store lookups filter by it.
     */
    private String id;

    @BeforeClass
    public static void startBackend() {
        // The backend is started once for the whole class by delegating to the shared inspection
        // tests.
        InspectionJobsTest.startBackend();
    }

    @Before
    public void grantLocation() {
        // Both location permissions are granted before each test, ahead of anything that starts
        // the track.
        app.grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServices() {
        for (ServiceController<InspectionTrackService> service : services) {
            // Each service is destroyed first, and then the inspections added during the test are
            // dropped.
            service.destroy();
        }
        InspectionJobsTest.dropAdded();
    }

    /** The device stands this many metres north of the station. */
    private static void locate(double north, float accuracy) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        // The latitude is LAT + north × METRE; for example, north 5 adds 5 / 111195.08 ≈ 0.0000450
        // degrees.
        location.setLatitude(LAT + north * METRE);
        location.setLongitude(LNG);
        location.setAccuracy(accuracy);
        // The fix is stamped with the current wall-clock time.
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // This replaces the shadow's last-known GPS location, so every later scan reads this fix
        // until locate is called again.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** Lets the clock run to the next fix(es). */
    private static void nextFixes(int count) {
        for (int i = 0; i < count; i++) {
            // Each step advances the main looper by 5 s, the service's scan span, and runs every
            // task that falls due, so count is the number of scans.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }
    }

    /** Runs the track service the app asked the system to start, as the system would. */
    private InspectionTrackService runStartedService() throws Exception {
        // A one-element array lets the lambda below store the intent it finds.
        Intent[] start = new Intent[1];
        AppTestSupport.waitUntil(() -> {
            // Drains the started-service queue until a track-service intent turns up; intents for
            // other components are dropped along the way.
            for (Intent i = app.getNextStartedService(); i != null && start[0] == null; i = app.getNextStartedService()) {
                start[0] = InspectionTrackService.class.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return start[0] != null;
        });
        ServiceController<InspectionTrackService> service =
                Robolectric.buildService(InspectionTrackService.class, start[0]).create().startCommand(0, 1);
        services.add(service);
        // Idles so that work posted by onStartCommand runs before the service is returned.
        AppTestSupport.idle();
        return service.get();
    }

    /** Logs in, opens a new inspection from the list and starts its track there. */
    private InspectionTrackService startTrack(String name) throws Exception {
        // Puts the device at the station with 5 m accuracy before anything starts, so the
        // service's first readings see this fix.
        locate(0, 5);
        id = addInspection(name, "2");
        main = InspectionJobsTest.logIn();
        ExecuteInspectionArgumentActivity inspection = InspectionJobsTest.openInspection(main, name);
        // Waits until the track button reads 开始巡检 before clicking it.
        AppTestSupport.waitUntil(() -> "开始巡检".equals(text(inspection, OrderResources.Id.track_btn)));
        click(inspection, OrderResources.Id.track_btn);
        // The track screen is the activity that the click started.
        screen = AppTestSupport.startNext(inspection);
        return runStartedService();
    }

    private JsonObject track() {
        // Reads under the store's monitor, as every store access here does; deepCopy returns a
        // snapshot that later store changes do not alter.
        synchronized (backend.store()) {
            return backend.store().findOne("inspectTracks", "inspectId", id).deepCopy();
        }
    }

    private JsonArray points() {
        return track().getAsJsonArray("pointData");
    }

    private void waitForPoints(int count) throws Exception {
        AppTestSupport.waitUntil(() -> points().size() == count);
    }

    private static double latitude(JsonArray points, int i) {
        // Latitudes are stored as strings, so they are parsed back to double for comparison.
        return Double.parseDouble(Store.str(points.get(i).getAsJsonObject(), "latitude"));
    }

    private BaiduMap map(int mapId) {
        return ((MapView) screen.findViewById(mapId)).getMap();
    }

    private void addRecordWithoutAbnormality() throws InterruptedException {
        // Switches to the right-hand tab and commits only a description, with no device, defect or
        // photo chosen.
        click(screen, OrderResources.id.tab_right_tv);
        ((EditText) screen.findViewById(OrderResources.id.edit_unusual_desc)).setText("设备运行正常");
        click(screen, OrderResources.id.btn_commit);
        confirm();
    }

    @Test
    public void startingATrackRunsTheServiceAndShowsWhereTheUserIs() throws Exception {
        startTrack("一号轨迹巡检");
        // The backend marks the new track as going, and the map both shows the device's location
        // and centres on it.
        assertTrue(track().get("going").getAsBoolean());
        assertEquals(LAT, map(OrderResources.id.bmapView).getLocationData().latitude, 1e-9);
        assertEquals(LAT, map(OrderResources.id.bmapView).getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void theServiceSendsEachMoveOfThreeMetresAfterAStableFixUntilTheServerSaysNo() throws Exception {
        InspectionTrackService service = startTrack("二号轨迹巡检");
        // Three scans at the station, together with the reading taken when the service started,
        // give the stable first fix and the first point.
        nextFixes(3);
        waitForPoints(1);
        // A 2 m move stays under the 3 m step, so nothing is sent; the next move is 5 m from the
        // first point and sends the second point.
        locate(2, 5);
        nextFixes(1);
        locate(5, 5);
        nextFixes(1);
        waitForPoints(2);
        assertEquals(LAT + 5 * METRE, latitude(points(), 1), 1e-9);
        synchronized (backend.store()) {
            // Flips going to false in the store, so the service stops itself on its next scan; the
            // point count stays at 2, while the map still follows the device to 10 m.
            backend.store().findOne("inspectTracks", "inspectId", id).addProperty("going", false);
        }
        locate(10, 5);
        nextFixes(1);
        AppTestSupport.waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(2, points().size());
        assertEquals(LAT + 10 * METRE, map(OrderResources.id.bmapView).getLocationData().latitude, 1e-9);
    }

    @Test
    public void addARecordWithDeviceDefectPhotoAndDescriptionOnTheWay() throws Exception {
        startTrack("三号轨迹巡检");
        // Fills in device, defect, photo and description, then checks that the form resets to 必选
        // and that the last abnormal entry holds those values.
        InspectionJobsTest.chooseDeviceAndDefect(screen, OrderResources.id.rl_device_type, OrderResources.id.rl_device_name,
                OrderResources.id.rl_defect_type);
        InspectionJobsTest.takePhoto(screen, OrderResources.id.tv_send_photo);
        AppTestSupport.waitUntil(() -> screen.findViewById(OrderResources.id.rl_image_group_1).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(OrderResources.id.edit_unusual_desc)).setText("散热风扇不转");
        click(screen, OrderResources.id.btn_commit);
        confirm();
        AppTestSupport.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("必选", text(screen, OrderResources.id.tv_device_type));
        JsonArray abnormal = InspectionJobsTest.inspection(id).getAsJsonArray("abnormalData");
        JsonObject added = abnormal.get(abnormal.size() - 1).getAsJsonObject();
        assertEquals("101-INV-01", Store.str(added, "deviceCode"));
        assertEquals("1101", Store.str(added, "defectTypeCode"));
        assertEquals("散热风扇不转", Store.str(added, "abnormalDescribe"));
        assertTrue(Store.str(added, "photoAddress").startsWith(backend.url()));

        // A second record with no abnormality is stored with recordStatus "0" and no phoneAddress,
        // and it adds nothing to abnormalData.
        addRecordWithoutAbnormality();
        AppTestSupport.waitUntil(() -> records().size() == 2);
        assertEquals(Arrays.asList("0", null), Arrays.asList(Store.str(records().get(1), "recordStatus"),
                Store.str(records().get(1), "phoneAddress")));
        assertEquals(abnormal.size(), InspectionJobsTest.inspection(id).getAsJsonArray("abnormalData").size());
    }

    private List<JsonObject> records() {
        synchronized (backend.store()) {
            // Selects every inspection record whose inspectId matches the current id, under the
            // store's lock.
            return backend.store().find("inspectRecords", r -> id.equals(Store.str(r, "inspectId")));
        }
    }

    /** Ending needs a record added on the way; then the track ends and the service, checking, stops. */
    @Test
    public void endingTheTrackStopsTheService() throws Exception {
        startTrack("四号轨迹巡检");
        // Ending before any record has been added brings up a dialog with the refusal message, and
        // the track stays going.
        click(screen, OrderResources.id.commit_inspect_track_tv);
        confirm();
        AppTestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(com.lanrenor.R.id.confirm_message) != null
                && "未添加巡检记录不可结束巡检！".equals(((TextView) ShadowDialog.getLatestDialog()
                .findViewById(com.lanrenor.R.id.confirm_message)).getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();
        assertTrue(track().get("going").getAsBoolean());

        addRecordWithoutAbnormality();
        AppTestSupport.waitUntil(() -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        click(screen, OrderResources.id.commit_inspect_track_tv);
        confirm();
        // Once a record exists, ending finishes the screen and sets going to false; the app then
        // starts the service again, and that run stops itself.
        AppTestSupport.waitUntil(screen::isFinishing);
        assertFalse(track().get("going").getAsBoolean());
        InspectionTrackService check = runStartedService();
        AppTestSupport.waitUntil(() -> shadowOf(check).isStoppedBySelf());
    }

    @Test
    public void trackRecordsDrawEachUsersPointsAsALineWithMarkers() throws Exception {
        id = addInspection("五号轨迹巡检", "2");
        // Each row is a username, a full name and then the point offsets in metres north; the
        // first user walks three points and the second has only one.
        String[][] walks = {{"admin", "张伟", "0", "10", "20"}, {"worker", "李娜", "30"}};
        synchronized (backend.store()) {
            for (String[] walk : walks) {
                JsonObject track = new JsonObject();
                track.addProperty("inspectId", id);
                track.addProperty("username", walk[0]);
                track.addProperty("userFullName", walk[1]);
                track.addProperty("going", false);
                JsonArray points = new JsonArray();
                for (int i = 2; i < walk.length; i++) {
                    JsonObject point = new JsonObject();
                    // The time of day is built from the point's index, so the points of one walk
                    // sort in order.
                    point.addProperty("trackDate", "2024-06-01 09:0" + i + ":00");
                    point.addProperty("longitude", String.valueOf(LNG));
                    point.addProperty("latitude", String.valueOf(LAT + Integer.parseInt(walk[i]) * METRE));
                    points.add(point);
                }
                track.add("pointData", points);
                backend.store().insert("inspectTracks", track);
            }
        }
        ExecuteInspectionArgumentActivity inspection = InspectionJobsTest.openInspection("五号轨迹巡检");
        click(inspection, OrderResources.Id.inspect_track_tv);
        // This job opens the records screen rather than the track screen, so screen is cleared.
        screen = null;
        android.app.Activity records = AppTestSupport.startNext(inspection);
        BaiduMap map = ((MapView) records.findViewById(OrderResources.id.mv)).getMap();
        AppTestSupport.waitUntil(() -> {
            // Each wait step advances the looper by 1 s, so drawing work that is posted with a
            // delay gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !map.getOverlays().isEmpty();
        });
        List<Polyline> lines = new ArrayList<>();
        int markers = 0;
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                lines.add((Polyline) overlay);
            }
            markers += overlay instanceof Marker ? 1 : 0;
        }
        // Only the three-point walk becomes a line; there are three markers across both walks, and
        // clicking the line opens an info window with the first user's full name.
        assertEquals(1, lines.size());
        assertEquals(3, lines.get(0).getPoints().size());
        assertEquals(3, markers);
        assertTrue(map.clickOverlay(lines.get(0)));
        View info = map.getInfoWindow().getBitmapDescriptor().getView();
        assertEquals("张伟", ((TextView) info.findViewById(OrderResources.id.track_marker_name_tv)).getText().toString());
    }

    @Test
    public void logoutStopsTheTrackService() throws Exception {
        startTrack("六号轨迹巡检");
        ((ViewGroup) main.findViewById(com.lanrenor.R.id.main_tab_bar)).getChildAt(3).performClick();
        AppTestSupport.idle();
        main.findViewById(com.lanrenor.R.id.button_logout).performClick();
        AppTestSupport.idle();
        confirm();
        List<String> stopped = new ArrayList<>();
        // Collects the class names of every service the app asked to stop during logout.
        for (Intent i = app.getNextStoppedService(); i != null; i = app.getNextStoppedService()) {
            stopped.add(i.getComponent().getClassName());
        }
        assertTrue(stopped.contains(InspectionTrackService.class.getName()));
    }

    /**
     * The first fix needs four readings in a row within 20 m of each other, each no less accurate
     * than 40 m; after it a move is sent once it is 3 m from the last point sent, small steps adding up.
     */
    @Test
    public void firstFixNeedsFourCloseAccurateReadingsAndSmallStepsAddUp() throws Exception {
        startTrack("七号轨迹巡检");
        // Two readings at 30 m are taken, then a 50 m-accuracy reading at 100 m, then another at
        // 30 m; there is still no point.
        locate(30, 5);
        nextFixes(2);
        locate(100, 50);
        nextFixes(1);
        locate(30, 5);
        nextFixes(1);
        assertEquals(0, points().size());
        // The fourth reading at 30 m gives the first point, so the inaccurate reading did not
        // break the run of close readings.
        nextFixes(1);
        waitForPoints(1);
        assertEquals(LAT + 30 * METRE, latitude(points(), 0), 1e-9);
        // Steps of 2 m each fall under 3 m, but the second brings the device 4 m from the first
        // point, so that position is sent.
        locate(32, 5);
        nextFixes(1);
        locate(34, 5);
        nextFixes(1);
        waitForPoints(2);
        assertEquals(LAT + 34 * METRE, latitude(points(), 1), 1e-9);
    }
}
