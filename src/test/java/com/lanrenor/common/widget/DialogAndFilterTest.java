/*
 * Two widget tests on the launcher activity. The first clicks both confirm-dialog buttons and
 * records which one reached the listener, then checks that a single-button ConfirmDialog closes
 * itself. The second builds one filter row with three chips and binds it into a view holder. It
 * clicks chips and the all row, records each onSelectionChanged call as hasSelect/selectAll/p and
 * checks the selected keys.
 */
package com.lanrenor.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanrenor.AppTestSupport;
import com.lanrenor.common.R;
import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.adapter.FilterAdapter;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem.BeanForTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The confirm dialog's buttons and the filter list's chip selection.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogAndFilterTest {

    private Activity activity;
    /**
     * Shared record of listener calls, in order; empty at the start of each test.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startBackend() {
        AppTestSupport.backend();
    }

    @Before
    public void startApp() throws Exception {
        activity = AppTestSupport.startLauncher();
    }

    @Test
    public void confirmDialogButtonsReachTheListener() {
        Dialog dialog = DialogUtils.showConfirmDialog(activity, ResourceIds.StringRes2.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                events.add(which == DialogInterface.BUTTON_POSITIVE ? "ok" : "cancel");
            }
        });
        // Both buttons are clicked on the same dialog, which is possible only because it stays
        // open.
        dialog.findViewById(ResourceIds.Id.button_ok).performClick();
        dialog.findViewById(ResourceIds.Id.button_cancel).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), events);
        // with two buttons the listener decides whether the dialog closes
        assertTrue(dialog.isShowing());

        // This dialog is built directly instead of through DialogUtils, then switched to a single
        // button before it is shown.
        ConfirmDialog single = new ConfirmDialog(activity);
        single.setSingleButton();
        single.show();
        single.findViewById(ResourceIds.Id.button_ok).performClick();
        // With a single button, the click itself closes the dialog.
        assertFalse(single.isShowing());
    }

    @Test
    public void chipsSelectAndTheAllRowClearsThem() {
        BeanForMenuMoreListItem row = new BeanForMenuMoreListItem();
        row.layoutType = -1;
        row.title = "全部";
        for (String key : new String[]{"3", "5", "7"}) {
            BeanForTextView chip = new BeanForTextView();
            chip.key = key;
            chip.text = "站" + key;
            row.subItems.add(chip);
        }
        FilterAdapter adapter = new FilterAdapter(activity, 1, Collections.singletonList(row), 0);
        adapter.setOnSelectListener(new FilterAdapter.FilterAdapterListener() {
            @Override
            public void onSelectionChanged(boolean hasSelect, boolean selectAll, int menuType, int p) {
                events.add(hasSelect + "/" + selectAll + "/" + p);
            }
        });
        // A throwaway parent lets onCreateViewHolder inflate the row without a RecyclerView.
        FrameLayout parent = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // The chips appear in subItems order: child 0 is key 3, child 1 key 5 and child 2 key 7.
        ViewGroup chips = (ViewGroup) holder.itemView.findViewById(R.id.text_stations);

        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        // Selected keys are joined with commas in chip order.
        assertEquals("3,7", adapter.getSelectedValues());
        assertFalse(adapter.isAllSelected());

        chips.getChildAt(0).performClick();
        chips.getChildAt(2).performClick();
        // Deselecting both chips leaves nothing chosen, which counts as all selected.
        assertEquals("", adapter.getSelectedValues());
        assertTrue(adapter.isAllSelected());

        chips.getChildAt(1).performClick();
        // The row is bound again with chip 5 chosen before the all row is clicked, which must
        // clear that choice.
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.text_all).performClick();
        assertEquals("", adapter.getSelectedValues());
        assertTrue(adapter.isAllSelected());
        // Per this list, the first value follows whether the clicked chip became selected (the all
        // row gives true), the second whether the row is back to all, and the third the chip's
        // index, 0 for the all row.
        assertEquals(Arrays.asList("true/false/0", "true/false/2", "false/false/0", "false/true/2",
                "true/false/1", "true/true/0"), events);
    }
}
