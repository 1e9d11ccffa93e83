/*
 * Drives a station's open work-order list through the real screens against the shared backend: log
 * in, open the station's detail, tap its open orders, then tap row actions and confirm the dialogs
 * they open. Each order is found by the leading day of its time text. StationRulesTest reuses
 * these static helpers. The backend store lasts for the whole run, so tests that change rows
 * snapshot them with keep and restore them with putBack in a finally block, and later tests still
 * see the seeded data.
 */
package com.lanrenor.station;

import static com.lanrenor.station.StationJobsTest.click;
import static com.lanrenor.station.StationJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrenor.AppTestSupport;
import com.lanrenor.R;
import com.lanrenor.common.widget.ConfirmDialog;
import com.lanrenor.station.ui.StationDetailActivity;
import com.lanrenor.station.ui.StationOrderListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A station's open work orders, from the app's start: log in, the stations tab, a station's
 * detail, its orders.
 */
@RunWith(RobolectricTestRunner.class)
public class StationOrderJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Both classes share the one backend that StationJobsTest starts, and keep and putBack
        // work on its store.
        StationJobsTest.startBackend();
    }

    /**
     * Returns only once at least one row is bound, so callers can look rows up at once instead of
     * racing the first page load.
     */
    static RecyclerView orders(String user, String password, String station) throws Exception {
        StationDetailActivity detail = StationJobsTest.openDetail(StationJobsTest.logIn(user, password), station);
        click(detail.findViewById(R.id.rl_dealing_work_order));
        StationOrderListActivity screen = AppTestSupport.startNext(detail);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        AppTestSupport.waitUntil(() -> rows(list).size() > 0);
        return list;
    }

    static List<View> rows(RecyclerView list) {
        return StationJobsTest.rows(list, R.id.name_order_item);
    }

    /** The row of the order started on that day, e.g. "2024/05/20", or null. */
    static View order(RecyclerView list, String day) {
        // Scans the bound rows in order and returns the first whose time text starts with the day,
        // so the time after the day never matters and a second order on the same day is never
        // reached.
        for (View row : rows(list)) {
            if (text(row, R.id.time_order_item).startsWith(day)) {
                return row;
            }
        }
        return null;
    }

    static boolean barShown(RecyclerView list, String day) {
        // Requires the day to match a bound row, because a null from order makes this lookup throw
        // instead of returning false.
        return order(list, day).findViewById(R.id.operation_bottom).getVisibility() == View.VISIBLE;
    }

    /** Taps a row's action and then OK in the dialog it opens (with a reason when given). */
    static ConfirmDialog act(RecyclerView list, String day, int action, String reason) throws InterruptedException {
        // Waits for pending requests first, so the tap lands only after earlier loads or actions
        // have settled.
        AppTestSupport.waitForRequests();
        click(order(list, day).findViewById(action));
        // Every action is taken to open a ConfirmDialog, and the latest dialog shown is taken to
        // be the one this tap opened.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        // With a null reason, OK is tapped on an empty input; the reject test relies on this to
        // see the dialog stay open.
        if (reason != null) {
            ((EditText) dialog.findViewById(R.id.edit_input)).setText(reason);
        }
        click(dialog.findViewById(R.id.button_ok));
        return dialog;
    }

    /** Copies of the rows, to put back after a test changed them (the backend serves the whole run). */
    static List<JsonObject> keep(String table, String key, String... ids) {
        // Each row is deep-copied, so later in-place changes to the stored object cannot reach the
        // snapshot; every id must exist, or deepCopy is called on nothing.
        List<JsonObject> copies = new ArrayList<>();
        synchronized (StationJobsTest.backend.store()) {
            for (String id : ids) {
                copies.add(StationJobsTest.backend.store().findOne(table, key, id).deepCopy());
            }
        }
        return copies;
    }

    static void putBack(String table, String key, List<JsonObject> copies) {
        Store store = StationJobsTest.backend.store();
        // Restores each row in place instead of replacing it, under the same lock the tests take
        // around store access, so the object the store holds keeps its identity.
        synchronized (store) {
            for (JsonObject copy : copies) {
                JsonObject row = store.findOne(table, key, Store.str(copy, key));
                // Walks a copy of the key set, because removing from the live set while iterating
                // it throws ConcurrentModificationException; clearing every field also drops
                // fields a test added, such as a version.
                for (String field : new ArrayList<>(row.keySet())) {
                    row.remove(field);
                }
                // The snapshot's elements are added as they are, so each snapshot serves a single
                // restore.
                for (Map.Entry<String, JsonElement> e : copy.entrySet()) {
                    row.add(e.getKey(), e.getValue());
                }
            }
        }
    }

    @Test
    public void theOpenOrdersComePageByPage() throws Exception {
        RecyclerView list = orders("admin", "Admin@123", "南湖光伏电站");
        assertEquals(10, rows(list).size());
        assertEquals("南湖光伏电站_五月光伏巡检", text(order(list, "2024/05/15"), R.id.name_order_item));
        assertEquals("A级", text(order(list, "2024/05/20"), R.id.des_order_item));
        // Dragging the list's parent up by 400 pixels loads the next page, and an order found only
        // on that page then appears.
        StationJobsTest.drag((View) list.getParent(), -400);
        AppTestSupport.waitUntil(() -> rows(list).size() > 10);
        assertTrue(order(list, "2024/05/10") != null);
    }

    @Test
    public void reviewAndAcceptanceOfDefectsChangeTheirRows() throws Exception {
        List<JsonObject> seeded = keep("defects", "defectId", "2101", "2102", "2103", "2104", "2105");
        try {
            RecyclerView list = orders("admin", "Admin@123", "南湖光伏电站");
            // The left action keeps its row and only hides the row's action bar, while the middle
            // action below removes the row.
            act(list, "2024/05/20", R.id.left_operation, null);
            AppTestSupport.waitUntil(() -> !barShown(list, "2024/05/20"));
            act(list, "2024/05/19", R.id.middle_operation, null);
            AppTestSupport.waitUntil(() -> order(list, "2024/05/19") == null);

            // With no reason typed, OK leaves the reject dialog showing; the test then types a
            // reason and taps OK again, which removes the row.
            ConfirmDialog reject = act(list, "2024/05/18", R.id.right_operation, null);
            assertTrue(reject.isShowing());
            ((EditText) reject.findViewById(R.id.edit_input)).setText("缺少现场照片");
            click(reject.findViewById(R.id.button_ok));
            AppTestSupport.waitUntil(() -> order(list, "2024/05/18") == null);

            act(list, "2024/05/17", R.id.middle_operation, null);
            AppTestSupport.waitUntil(() -> order(list, "2024/05/17") == null);
            // Passing the reason to act makes the right action go through in one step: the row
            // stays, its bar hides, and a success toast appears.
            act(list, "2024/05/16", R.id.right_operation, "风扇仍有异响");
            AppTestSupport.waitUntil(() -> !barShown(list, "2024/05/16"));
            assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when an assertion fails, so the five defects go back to their seeded
            // state.
            putBack("defects", "defectId", seeded);
        }
    }

    @Test
    public void anInspectionWaitingForAcceptanceIsAccepted() throws Exception {
        List<JsonObject> seeded = keep("inspections", "inspectId", "3101");
        try {
            RecyclerView list = orders("admin", "Admin@123", "南湖光伏电站");
            act(list, "2024/05/15", R.id.right_operation, null);
            AppTestSupport.waitUntil(() -> order(list, "2024/05/15") == null);
        } finally {
            putBack("inspections", "inspectId", seeded);
        }
    }

    @Test
    public void aTappedOrderOpensItsScreenByRoute() throws Exception {
        RecyclerView list = orders("admin", "Admin@123", "南湖光伏电站");
        StationOrderListActivity screen = (StationOrderListActivity) list.getContext();
        click(order(list, "2024/05/14"));
        // The route starts its target for a result; if the inspection id extra were missing, it
        // would read as the default 0 and the check would fail.
        Intent inspection = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(inspection.getComponent().getClassName().endsWith("ExecuteInspectionArgumentActivity"));
        assertEquals(3102L, inspection.getLongExtra("inspectId", 0));
        click(order(list, "2024/05/13"));
        Intent defect = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(defect.getComponent().getClassName().endsWith("DefectDetailManagerActivity"));
        // A defect row passes its id as a long extra and a status of 2 as an int extra.
        assertEquals(2106L, defect.getLongExtra("intent_params_defect_id", 0));
        assertEquals(2, defect.getIntExtra("intent_params_status", 0));
    }
}
