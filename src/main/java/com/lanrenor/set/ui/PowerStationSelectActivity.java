/*
 * Lets the user pick stations from a grouped list and returns the choice to the caller.
 * initStations reads the groups from the launching Intent, counts every sub-item and the
 * preselected ones, and hands the list to a FilterAdapter shown in the RecyclerView. The adapter
 * reports each change through onSelectionChanged, which keeps selectedCount in step and shows it
 * on the confirm button. Confirm returns the selected keys and an all-selected flag with
 * RESULT_OK; reset clears every selection.
 */
package com.lanrenor.set.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.common.adapter.FilterAdapter;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.set.R2;

import java.util.ArrayList;

import library.base.BaseActivity;

/**
 * 选择电站
 */
public class PowerStationSelectActivity extends BaseActivity implements FilterAdapter.FilterAdapterListener {
    @BindView(R2.id.button_ok) TextView buttonOk;
    @BindView(R2.id.station_list) RecyclerView stationList;

    private ArrayList<BeanForMenuMoreListItem> stations;
    private FilterAdapter stationAdapter;

    /**
     * totalCount is the number of sub-items across all groups; selectedCount is the number shown
     * on the confirm button.
     */
    private int totalCount = 0;
    private int selectedCount = 0;

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.text_power_station;
    }

    @Override
    public int getContentLayoutId() {
        return AppResourceIds.layout.activity_power_station_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStationList();
        initStations();
    }

    private void initStationList() {
        stationList.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, AppResourceIds.drawable.divider_item_menu_stations));
        stationList.addItemDecoration(dividerItemDecoration);
        stationList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    private void initStations() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            stations = extras.getParcelableArrayList("intent_param_stations");
        }
        // A missing extra or missing key falls back to an empty list, so the later loops never see
        // a null list.
        if (stations == null) {
            stations = new ArrayList<>();
        }
        totalCount = 0;
        selectedCount = 0;
        // Null groups and groups without sub-items add nothing. Example: groups of 3 and 2
        // sub-items with one of them selected give totalCount 5, selectedCount 1 and the label
        // confirm(1).
        if (stations.size() > 0) {
            BeanForMenuMoreListItem.BeanForTextView beanForTextView;
            for (BeanForMenuMoreListItem station : stations) {
                if (station != null && station.subItems != null) {
                    totalCount += station.subItems.size();
                    for (int j = 0; j < station.subItems.size(); j++) {
                        beanForTextView = station.subItems.get(j);
                        if (beanForTextView.selected) {
                            selectedCount++;
                        }
                    }
                }
            }
            // With nothing selected the label is the plain confirm text; otherwise the count is
            // appended in parentheses.
            if (selectedCount == 0) {
                buttonOk.setText(AppResourceIds.string.confirm);
            } else {
                buttonOk.setText(getResources().getString(AppResourceIds.string.confirm) + "(" + selectedCount + ")");
            }
        }
        // The adapter is built only once; a later call would recount but keep the first adapter
        // and its list.
        if (stationAdapter == null) {
            stationAdapter = new FilterAdapter(this, 0, stations, 80);
            stationAdapter.setOnSelectListener(this);
            stationList.setAdapter(stationAdapter);
        }
    }

    @OnClick({R2.id.button_reset, R2.id.button_ok})
    public void onClick(View v) {
        int id = v.getId();
        if (id == AppResourceIds.id.button_reset) {
            // Resets the adapter and the local count together, so the list and the label agree.
            stationAdapter.setAllSelected(false);
            selectedCount = 0;
            stationAdapter.notifyDataSetChanged();
            buttonOk.setText(AppResourceIds.string.confirm);
        } else if (id == AppResourceIds.id.button_ok) {
            Intent intent = new Intent();
            // Returns the selected keys and the all-selected flag under these two extra keys; when
            // everything is selected, the key list is empty.
            intent.putStringArrayListExtra("intent_param_selected_codes", collectSelectedCodes());
            intent.putExtra("intent_param_selected_all", stationAdapter.isAllSelected());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onSelectionChanged(boolean selected, boolean isAll, int position, int relatedPosition) {
        if (isAll) {
            // An isAll event sets the count to 0, so the label falls back to the plain confirm
            // text.
            selectedCount = 0;
        } else {
            if (selected) {
                // Selecting while the count equals totalCount restarts at 1. With 5 items and a
                // count of 5, the next selection gives 1, not 6.
                if (selectedCount == totalCount) {
                    selectedCount = 1;
                } else {
                    selectedCount++;
                }
            } else {
                // Deselection simply decrements the count.
                selectedCount--;
            }
        }
        if (selectedCount == 0) {
            buttonOk.setText(AppResourceIds.string.confirm);
        } else {
            buttonOk.setText(getResources().getString(AppResourceIds.string.confirm) + "(" + selectedCount + ")");
        }
    }

    private ArrayList<String> collectSelectedCodes() {
        ArrayList<String> selectedCodes = new ArrayList<>();
        for (BeanForMenuMoreListItem station : stations) {
            for (BeanForMenuMoreListItem.BeanForTextView textView : station.subItems) {
                // When the adapter reports everything selected, no keys are added, and only the
                // selected-all flag carries the choice.
                if (!stationAdapter.isAllSelected() && textView.selected) {
                    selectedCodes.add(textView.key);
                }
            }
        }
        return selectedCodes;
    }
}
