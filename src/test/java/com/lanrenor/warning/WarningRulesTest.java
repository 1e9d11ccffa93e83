/*
 * Checks three alarm rules against a backend started once for the class: paged loads that come
 * back as bus events, the comparator's level and time orderings, and the server's refusals when an
 * alarm becomes a defect. Paging goes through a presenter that posts each page on the default
 * EventBus. This instance subscribes, collects the pages in a list, and a helper waits for each
 * new one. Sorting is tested on rows built in memory, with no backend call.
 */
package com.lanrenor.warning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanrenor.AppTestSupport;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.warning.net.api.WarningApi;
import com.lanrenor.warning.net.event.PagedWarningList;
import com.lanrenor.warning.net.request.WarningListParams;
import com.lanrenor.warning.net.request.WarningToDefectParams;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter.WarningPresenter2;
import com.lanrenor.warning.ui.adapter.WarningListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the alarm jobs rest on: pages cut from the full list, the time order within a level,
 * and what the server refuses when an alarm is turned into a defect.
 */
@RunWith(RobolectricTestRunner.class)
public class WarningRulesTest {

    /**
     * Every page event received while registered, in arrival order; the page helper reads from it
     * using the size recorded before each load.
     */
    private final List<PagedWarningList> pages = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, so all tests share one backend.
        AppTestSupport.backend();
    }

    @Subscribe
    public void onPage(PagedWarningList page) {
        pages.add(page);
    }

    private PagedWarningList page(WarningPresenter2 loader, int start, int count) throws InterruptedException {
        WarningListParams params = new WarningListParams(start, count);
        // Recording the size first lets the helper return the first event posted after this load,
        // even though earlier pages stay in the list.
        int before = pages.size();
        loader.loadWarnings(params, 10010);
        // Blocks until onPage has added a new event; without this the get below would read past
        // the end of the list.
        AppTestSupport.waitUntil(() -> pages.size() > before);
        return pages.get(before);
    }

    @Test
    public void pagesAreCutFromTheWholeListFetchedAtStartZero() throws Exception {
        WarningJobsTest.logIn();
        // Registered only for this test and removed in the finally block, so a failed assertion
        // cannot leave this instance receiving later tests' events.
        EventBus.getDefault().register(this);
        try {
            WarningPresenter2 loader = new WarningPresenter2();
            PagedWarningList first = page(loader, 0, 4);
            assertEquals(6, first.total);
            assertEquals(4, first.warnings.size());
            assertEquals(2, page(loader, 4, 4).warnings.size());
            // A start equal to the total of six gives null warnings, not an empty list.
            assertNull(page(loader, 6, 4).warnings);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    private static WarningListAdapter.SelectableWarning warning(int level, String time) {
        WarningListAdapter.SelectableWarning row = new WarningListAdapter.SelectableWarning();
        // An empty Parcel yields a blank bean through its CREATOR; only level and time are then
        // set for the comparator.
        row.warning = BeanForWarning.CREATOR.createFromParcel(android.os.Parcel.obtain());
        row.warning.warningLevel = level;
        row.warning.timeOn = time;
        return row;
    }

    @Test
    public void timeOrderSortsWithinALevelAndLevelsStayAscending() {
        WarningListAdapter.SelectableWarning older = warning(1, "2024/05/03 06:00:00");
        WarningListAdapter.SelectableWarning newer = warning(1, "2024/05/06 02:15:00");
        WarningListAdapter.SelectableWarning level2 = warning(2, "2024/05/01 00:00:00");
        // As the assertions show, mode 4 orders time ascending, mode 3 descending, and modes 1 and
        // 2 order by level.
        WarningListAdapter.WarningComparator ascending = new WarningListAdapter.WarningComparator(4);
        WarningListAdapter.WarningComparator descending = new WarningListAdapter.WarningComparator(3);
        assertEquals(-1, ascending.compare(older, newer));
        assertEquals(1, descending.compare(older, newer));
        // Even in descending time mode the level-1 row comes before level 2, so level is compared
        // before time.
        assertEquals(-1, descending.compare(newer, level2));
        assertEquals(-1, ascending.compare(newer, level2));
        // the level orders, down and up
        assertEquals(1, new WarningListAdapter.WarningComparator(1).compare(newer, level2));
        assertEquals(-1, new WarningListAdapter.WarningComparator(2).compare(newer, level2));
    }

    private static String refusal(String alarm, int defectType) {
        WarningToDefectParams params = new WarningToDefectParams();
        params.warningLogId.add(alarm);
        params.defectTypeCode = defectType;
        try {
            // A successful call returns null; a refusal must reach this catch as a
            // RuntimeException whose message is the server's text.
            ApiClient.getInstance().create(WarningApi.class).createDefect(params.getRequestBody()).blockingFirst();
            return null;
        } catch (RuntimeException e) {
            return e.getMessage();
        }
    }

    @Test
    public void convertingIsRefusedForConvertedAlarmsAndForeignTypes() throws Exception {
        WarningJobsTest.logIn();
        // Each case expects the server's exact message: an already converted alarm, a defect type
        // refused for that alarm, and an unknown alarm.
        assertEquals("告警已转工单", refusal("W1002", 2001));
        assertEquals("缺陷类型不存在", refusal("W1001", 2001));
        assertEquals("告警不存在", refusal("W0000", 1001));
    }
}
