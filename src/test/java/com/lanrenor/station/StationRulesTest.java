/*
 * Checks how PowerFormatter shows generation, power and capacity under the units and precisions an
 * enterprise config sets, and what station orders do for a user without rights or when the record
 * changed on the server. It reuses StationJobsTest's shared backend and login helpers and
 * StationOrderJobsTest's order helpers, and it restores any backend record it changes.
 */
package com.lanrenor.station;

import static com.lanrenor.station.StationOrderJobsTest.act;
import static com.lanrenor.station.StationOrderJobsTest.barShown;
import static com.lanrenor.station.StationOrderJobsTest.orders;
import static com.lanrenor.station.StationOrderJobsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrenor.AppTestSupport;
import com.lanrenor.R;
import com.lanrenor.common.util.JsonParser;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.ui.StationFragment;

import java.util.List;

import backend.Store;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the station jobs rest on: how figures are shown in the units the enterprise chose,
 * and what a user without the rights, or an action on an order changed meanwhile, gets.
 */
@RunWith(RobolectricTestRunner.class)
public class StationRulesTest {

    @BeforeClass
    public static void startBackend() {
        // Delegates so that both classes use the same static backend in StationJobsTest.
        StationJobsTest.startBackend();
    }

    private static BeanForStationConfig config(String json) {
        // Each config entry is an array of a unit and a precision given as a string.
        return JsonParser.getInstance().fromJson(json, BeanForStationConfig.class);
    }

    @Test
    public void figuresFollowTheConfiguredUnitAndPrecision() throws Exception {
        BeanForStationConfig kilo = config("{\"power\":[\"kWh\",\"1\"],\"realTimePower\":[\"kW\",\"0\"],\"realCapacity\":[\"MW\",\"1\"]}");
        // generation is kept in 万kWh, power in MW; precision is at most 2 decimals, half up
        assertEquals("12345.6kWh", PowerFormatter.formatPower("1.23456", kilo));
        assertEquals("1500kW", PowerFormatter.formatRealTimePower("1.5", kilo));
        assertEquals("20.6MW", PowerFormatter.formatRealCapacity("20.55", kilo));
        assertTrue(PowerFormatter.hasPowerUnit(kilo) && PowerFormatter.hasRealTimePowerUnit(kilo));
        BeanForStationConfig fine = config("{\"power\":[\"万kWh\",\"4\"],\"realTimePower\":[\"GW\",\"1\"]}");
        // A precision of 4 is capped at 2, so 0.125 becomes 0.13. With GW set, power still shows
        // in MW at 2 decimals, and capacity, which has no entry, does the same.
        assertEquals("0.13万kWh", PowerFormatter.formatPower("0.125", fine));
        assertEquals("3.14MW", PowerFormatter.formatRealTimePower("3.14159", fine));
        assertEquals("3.14MW", PowerFormatter.formatRealCapacity("3.14159", fine));
        // With no config at all, generation shows in 万kWh at 2 decimals: 7 becomes 7.00.
        assertEquals("7.00万kWh", PowerFormatter.formatPower("7", null));
        assertFalse(PowerFormatter.hasPowerUnit(null));
        // nothing to show
        assertNull(PowerFormatter.splitPower("null", kilo));
        assertEquals("--", PowerFormatter.formatPower("", kilo));
        assertEquals("--", PowerFormatter.formatRealTimePower(null, kilo));

        // units that arrive after the station rows were made reach those rows
        StationFragment tab = StationJobsTest.stationsTab(StationJobsTest.logIn("admin", "Admin@123"));
        // The config arrives after the rows were built: 30.8 MW for station 102 then shows as
        // 30800kW at 0 decimals.
        tab.showStationConfig(kilo);
        AppTestSupport.idle();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        assertEquals("30800kW", StationJobsTest.text(StationJobsTest.row(list, "西岭风电场"), R.id.tv_real_time_power));
    }

    @Test
    public void withoutTheRightsAnOrderOffersNoActions() throws Exception {
        // The worker account lacks the rights, so no row of its order list shows the operation
        // bar.
        RecyclerView list = orders("worker", "Worker@123", "东山光伏电站");
        for (View row : rows(list)) {
            assertEquals(View.GONE, row.findViewById(R.id.operation_bottom).getVisibility());
        }
    }

    @Test
    public void anActionOnAnOrderChangedMeanwhileIsRefused() throws Exception {
        // The seeded record for defect 2101 is saved first so the finally block can restore it
        // after its version is changed.
        List<com.google.gson.JsonObject> seeded = StationOrderJobsTest.keep("defects", "defectId", "2101");
        try {
            RecyclerView list = orders("admin", "Admin@123", "南湖光伏电站");
            Store store = StationJobsTest.backend.store();
            synchronized (store) {
                // Changes the record's version on the server after the list was loaded, so the
                // list's copy is out of date when the action is sent.
                store.findOne("defects", "defectId", "2101").addProperty("version", "2");
            }
            act(list, "2024/05/20", R.id.left_operation, null);
            AppTestSupport.waitUntil(() -> "当前消缺状态已改变".equals(ShadowToast.getTextOfLatestToast()));
            // The action is refused with a toast, and that order's action bar stays shown.
            assertTrue(barShown(list, "2024/05/20"));
        } finally {
            StationOrderJobsTest.putBack("defects", "defectId", seeded);
        }
    }
}
