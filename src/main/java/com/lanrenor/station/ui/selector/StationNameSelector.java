/*
 * Pop-up list for choosing stations: records from LocalDataStore are grouped by getProvince() into
 * menu items, shown through AdapterForMenuMoreList, and the chosen station codes go to a
 * StationSelectListener. Each station entry carries two flags: selected for the live choice and
 * enabled for the last confirmed one. OK copies selected into enabled while collecting ids, and
 * dismiss copies enabled back into selected, so choices made without OK are dropped when the
 * window closes. selectedCount follows the adapter's callbacks and sets the number shown on the OK
 * button.
 */
package com.lanrenor.station.ui.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources.Drawables;
import com.lanrenor.station.StationResources.IdRes;
import com.lanrenor.station.StationResources.LayoutRes;
import com.lanrenor.station.StationResources.Strings;
import com.lanrenor.station.ui.adapter.AdapterForMenuMoreList;

import java.util.ArrayList;
import java.util.List;

public class StationNameSelector extends BasePopupWindow implements AdapterForMenuMoreList.OnMenuItemSelectedListener {

    @BindView(R2.id.station_list)
    RecyclerView stationList;
    @BindView(R2.id.button_reset)
    TextView buttonReset;
    @BindView(R2.id.button_ok)
    TextView buttonOk;

    /**
     * Total stations across all added groups, summed by addItems; onMenuItemSelected compares
     * selectedCount with it.
     */
    private int itemCount = 0;
    /**
     * Checked stations as counted from adapter callbacks and recounted by dismiss; zero gives the
     * plain confirm label and, on OK, a selectAll of true.
     */
    private int selectedCount = 0;
    private StationSelectListener listener;
    private AdapterForMenuMoreList adapter;
    /**
     * The one list handed to the adapter when it is created; initListeners clears it and addItems
     * appends to it, so the object itself is never replaced.
     */
    private List<BeanForMenuMoreListItem> stationItems = new ArrayList<>();

    public StationNameSelector(Context context, int width, int height, StationSelectListener listener) {
        super(context);
        // Inflated without a parent and bound before setSizeAndContent, so the view fields are set
        // before the content goes to the base class.
        View view = LayoutInflater.from(context).inflate(LayoutRes.layout_menu_station_name, null);
        ButterKnife.bind(this, view);
        setSizeAndContent(width, height, view);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        stationList.setItemAnimator(new DefaultItemAnimator());
        // Rows are stacked vertically in natural order, each followed by a divider drawn with the
        // station-menu drawable.
        DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, Drawables.divider_item_menu_stations));
        stationList.addItemDecoration(divider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        stationList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
        stationItems.clear();
        List<BeanForMenuMoreListItem> items = new ArrayList<>();
        // A leading entry with layoutType -1 heads the list before the groups, and no stations are
        // added to it here.
        BeanForMenuMoreListItem selectAll = new BeanForMenuMoreListItem();
        selectAll.title = "全部";
        selectAll.layoutType = -1;
        items.add(selectAll);

        // Group stations under their group title, creating a group when none matches yet
        LocalDataStore dataStore = new LocalDataStore();
        List<UserRecord> records = dataStore.getAllStations();
        // Records are grouped by getProvince(). The first record with a new value opens a group
        // and takes its layoutType from that record. Later records with the same value join it in
        // order. Example: values A, B, A give group A with two stations and group B with one.
        for (UserRecord record : records) {
            // Set when the record joins an existing group; it ends the inner search and skips
            // making a new group.
            boolean hasChildAdded = false;
            for (BeanForMenuMoreListItem item : items) {
                // Null titles never match, so each record whose getProvince() is null opens its
                // own group.
                if (item == null) continue;
                if (item.title == null) continue;
                if (item.title.equals(record.getProvince())) {
                    BeanForMenuMoreListItem.BeanForTextView station = new BeanForMenuMoreListItem.BeanForTextView();
                    // The key is the decimal text of getStationCode(). getSelectedStationIds parses
                    // it back with Integer.parseInt, which throws for text outside the int range.
                    station.key = record.getStationCode() + "";
                    station.text = record.getStationName();
                    // New stations start neither selected nor confirmed.
                    station.enabled = station.selected = false;
                    item.subItems.add(station);
                    hasChildAdded = true;
                    break;
                }
            }
            if (!hasChildAdded) {
                BeanForMenuMoreListItem group = new BeanForMenuMoreListItem();
                group.title = record.getProvince();
                group.layoutType = record.getEnterpriseStatus();
                BeanForMenuMoreListItem.BeanForTextView station = new BeanForMenuMoreListItem.BeanForTextView();
                station.key = record.getStationCode() + "";
                station.text = record.getStationName();
                station.enabled = station.selected = false;
                group.subItems.add(station);
                items.add(group);
            }
        }
        // addItems counts the stations into itemCount and creates the adapter on first use.
        addItems(items);
    }

    @OnClick({R2.id.button_ok, R2.id.button_reset})
    void onMenuClick(View view) {
        // Reset clears every selection in the adapter and redraws it, then zeroes the count so the
        // OK label loses its number.
        if (view.getId() == IdRes.button_reset) {
            adapter.setItemsSelected(false);
            adapter.notifyDataSetChanged();
            selectedCount = 0;
            buttonOk.setText(context.getResources().getString(Strings.confirm));
        } else if (view.getId() == IdRes.button_ok) {
            // A count of zero becomes selectAll true. getSelectedStationIds runs before the
            // listener is called and, while collecting, marks the current choice as confirmed.
            if (listener != null) {
                listener.onStationsSelected(getSelectedStationIds(), selectedCount == 0);
            }
        }
    }

    /**
     * Collects station codes as ints: every station when the adapter reports all selected,
     * otherwise only those whose selected flag is set. Example: three stations, with the second
     * selected and all-selected off, give a one-element list holding the second key parsed.
     */
    private List<Integer> getSelectedStationIds() {
        List<Integer> stationIds = new ArrayList<>();
        for (BeanForMenuMoreListItem item : stationItems) {
            for (BeanForMenuMoreListItem.BeanForTextView selector : item.subItems) {
                if (adapter.getAllSelected()) {
                    stationIds.add(Integer.parseInt(selector.key));
                } else if (selector.selected) {
                    stationIds.add(Integer.parseInt(selector.key));
                }
                // Remember the confirmed state so dismiss() can restore it
                selector.enabled = selector.selected;
            }
        }
        return stationIds;
    }

    @Override
    protected void bindContent(View contentView) {
        if (contentView != null) {
            // A touch below the bottom edge of the OK button, its y position plus height, reports
            // a null list with selectAll true and closes the window.
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch below the buttons closes the menu
                    int y = (int) motionEvent.getY();
                    if (y > buttonOk.getY() + buttonOk.getHeight()) {
                        if (listener != null) {
                            listener.onStationsSelected(null, true);
                        }
                        StationNameSelector.this.dismiss();
                    }
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // The count is rebuilt from the confirmed flags, not kept from live clicks. Example: two
        // stations confirmed and a third checked without OK give a count of 2 and the label
        // confirm(2).
        selectedCount = 0;
        for (BeanForMenuMoreListItem item : stationItems) {
            for (BeanForMenuMoreListItem.BeanForTextView textView : item.subItems) {
                textView.selected = textView.enabled;
                if (textView.selected) selectedCount++;
            }
        }
        // With nothing confirmed, the adapter is switched to all-selected.
        if (selectedCount == 0) {
            adapter.setAllSelected(true);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (selectedCount > 0) {
            buttonOk.setText(context.getResources().getString(Strings.confirm) + "(" + selectedCount + ")");
        } else {
            buttonOk.setText(context.getResources().getString(Strings.confirm));
        }
        // The base dismiss runs last, after the state and label have been restored.
        super.dismiss();
    }

    /**
     * itemCount is recomputed from the given items alone, while those items are appended to
     * stationItems; null items and null subItems add nothing. A null or empty list sets itemCount
     * to 0 and leaves stationItems as it was.
     */
    private void addItems(List<BeanForMenuMoreListItem> items) {
        itemCount = 0;
        if (items != null && items.size() > 0) {
            for (BeanForMenuMoreListItem item : items) {
                if (item != null && item.subItems != null) {
                    itemCount += item.subItems.size();
                }
            }
            stationItems.addAll(items);
        }
        // The adapter is built once over stationItems, with this selector as its item listener,
        // and attached to the list.
        if (adapter == null) {
            adapter = new AdapterForMenuMoreList(context, 1, stationItems, 10);
            adapter.setListener(this);
            stationList.setAdapter(adapter);
        }
    }

    @Override
    public void onMenuItemSelected(boolean nodeChanged, boolean clearSelected, int groupPosition, int childPosition) {
        // Only callbacks with groupPosition 1 change the count; every call still refreshes the
        // label. Example: with itemCount 4 and a count of 2, a selection makes 3 and an unselect
        // makes 1.
        if (groupPosition == 1) {
            if (clearSelected) {
                selectedCount = 0;
            } else if (nodeChanged) {
                // When every station was counted, a new selection starts the count again
                if (selectedCount == itemCount) {
                    selectedCount = 1;
                } else {
                    selectedCount += 1;
                }
            } else {
                selectedCount -= 1;
            }
        }
        if (selectedCount > 0) {
            buttonOk.setText(context.getResources().getString(Strings.confirm) + "(" + selectedCount + ")");
        } else {
            buttonOk.setText(context.getResources().getString(Strings.confirm));
        }
    }
}
