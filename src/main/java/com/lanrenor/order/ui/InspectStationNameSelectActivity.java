/*
 * Shows grouped selectable entries in a RecyclerView and returns the ticked ones. initViews fills
 * items once from loadItems, which subclasses override, and hands that same list to the adapter.
 * collect reads each entry's selected flag, so ticks count only if they are set on those objects.
 * On commit the ticked entries are returned, or every entry when none is ticked, and putResult
 * decides the intent keys.
 */
package com.lanrenor.order.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.gps.MenuDataHelper;
import com.lanrenor.order.ui.adapter.StationMultiSelectAdapter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;

/**
 * 创建巡检的电站多选：按省份分组的本地电站，stationCodeList 为已选电站；确定后以 stationName 与
 * stationCode 返回所选电站，未选任何电站即为全部
 */
public class InspectStationNameSelectActivity extends BaseActivity {

    /**
     * Filled once in initViews. The adapter, markSelected and collect all work on these same
     * objects.
     */
    private final List<BeanForMenuMoreListItem> items = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_inspect_multi_select;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.select_station;
    }

    @Override
    protected void initViews() {
        items.addAll(loadItems());
        RecyclerView recyclerView = findViewById(OrderResources.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StationMultiSelectAdapter(this, 0, items, 0));
    }

    @Override
    protected void initListeners() {
        findViewById(OrderResources.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> names = new ArrayList<>();
                ArrayList<Integer> codes = new ArrayList<>();
                // The first pass gathers only ticked entries, and names and codes always grow
                // together.
                collect(true, names, codes);
                // Nothing ticked means all of them. With 0 of 5 ticked, the second pass returns
                // all 5, and names is still empty at this point because the first pass added
                // nothing.
                if (codes.isEmpty()) {
                    collect(false, names, codes);
                }
                Intent data = new Intent();
                putResult(data, names, codes);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * onlySelected 为 false 时收集全部选项
     */
    private void collect(boolean onlySelected, List<String> names, List<Integer> codes) {
        for (BeanForMenuMoreListItem item : items) {
            for (BeanForMenuMoreListItem.BeanForTextView tv : item.subItems) {
                if (!onlySelected || tv.selected) {
                    names.add(tv.text);
                    // Integer.valueOf throws NumberFormatException for a key that is not an
                    // integer.
                    codes.add(Integer.valueOf(tv.key));
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected List<BeanForMenuMoreListItem> loadItems() {
        // The store is read once into groups and then closed, so the groups no longer depend on
        // it.
        LocalDataStore store = new LocalDataStore();
        List<BeanForMenuMoreListItem> groups = MenuDataHelper.mergeIntoGroups(
                new ArrayList<BeanForMenuMoreListItem>(), store.getAllStations());
        store.close();
        // When the extra is absent the cast yields null, and markSelected then leaves every entry
        // unticked.
        markSelected(groups, (List<Integer>) getIntent().getSerializableExtra("stationCodeList"));
        return groups;
    }

    protected void putResult(Intent data, ArrayList<String> names, ArrayList<Integer> codes) {
        data.putStringArrayListExtra("stationName", names);
        data.putIntegerArrayListExtra("stationCode", codes);
    }

    /**
     * Writes every entry's flag, so entries whose code is not in the list are cleared. A null list
     * clears them all. Keys are parsed to Integer before contains compares them.
     */
    static void markSelected(List<BeanForMenuMoreListItem> groups, List<Integer> codes) {
        for (BeanForMenuMoreListItem group : groups) {
            for (BeanForMenuMoreListItem.BeanForTextView tv : group.subItems) {
                tv.selected = codes != null && codes.contains(Integer.valueOf(tv.key));
            }
        }
    }
}
