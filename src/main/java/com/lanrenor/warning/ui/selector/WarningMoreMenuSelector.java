/*
 * Shows a popup filter menu with three tabs (stations, device types and duration ranges), each
 * backed by a RecyclerView and an AdapterForMenuMoreList created with menu type 1, 2 or 3.
 * Stations come from LocalDataStore grouped by province, device types arrive asynchronously from
 * WarningApi, and durations are four fixed ranges. Adapter callbacks keep per-tab selection
 * counters that drive the count shown on the OK button. OK copies each item's selected flag into
 * enabled as the committed filter and reports the chosen keys to the listener. dismiss copies
 * enabled back into selected, so picks made since the last OK are dropped.
 */
package com.lanrenor.warning.ui.selector;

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

import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.net.ApiClient;
import com.lanrenor.common.net.ResponseObserver;
import com.lanrenor.common.net.RxSchedulers;
import com.lanrenor.common.net.response.ResultBean;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem.BeanForTextView;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.net.api.WarningApi;
import com.lanrenor.warning.net.response.BeanForDeviceType;
import com.lanrenor.warning.ui.adapter.AdapterForMenuMoreList;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives adapter selection callbacks for all three tabs; the adapter's menu type (1 station, 2
 * device type, 3 duration) tells them apart.
 */
public class WarningMoreMenuSelector extends BasePopupWindow implements AdapterForMenuMoreList.OnSelectionChangeListener{

  @BindView(WarningResources.id.menu_station) TextView menuStation;
  @BindView(WarningResources.id.menu_device_type) TextView menuDeviceType;
  @BindView(WarningResources.id.menu_duration_time) TextView menuDurationTime;
  /**
   * The station list is bound by a raw numeric id, while the binding class looks it up by
   * WarningResources.id.station_list.
   */
  @BindView(2131493104) RecyclerView stationList;
  @BindView(WarningResources.id.device_type_list) RecyclerView deviceTypeList;
  @BindView(WarningResources.id.duration_time_list) RecyclerView durationTimeList;

  @BindView(WarningResources.id.button_reset) TextView buttonReset;
  @BindView(WarningResources.id.button_ok) TextView buttonOk;


  /**
   * Each adapter is created once and keeps the list it was built with; its items are the same
   * objects held in the matching items field, so flag changes made here are seen by the adapter.
   */
  private AdapterForMenuMoreList stationAdapter;
  private AdapterForMenuMoreList deviceTypeAdapter;
  private AdapterForMenuMoreList durationAdapter;

  private OnMenuConfirmListener listener;

  /**
   * Number of individually checked items per tab; 0 means nothing narrowed, which OK reports as
   * "all".
   */
  private int selectedStationCount = 0;
  private int selectedDeviceTypeCount = 0;
  private int selectedDurationCount = 0;

  /**
   * Total leaf items per tab, summed over every section's subItems. onSelectionChanged compares
   * against it to restart a count.
   */
  private int stationCount = 0;
  private int deviceTypeCount = 0;
  private int durationCount = 0;

  /**
   * Sections per tab; the first section always has layoutType -1 and the all-title, and the leaves
   * are BeanForTextView entries carrying key, text, selected and enabled.
   */
  private List<BeanForMenuMoreListItem> stationItems = new ArrayList<>();
  private List<BeanForMenuMoreListItem> deviceTypeItems = new ArrayList<>();
  private List<BeanForMenuMoreListItem> durationItems = new ArrayList<>();

  /**
   * The layout is inflated and bound before setSizeAndContent, so the bound views exist when the
   * popup content is set. The device-type adapter is built here on the still-empty deviceTypeItems
   * list, which makes handleDeviceTypes later take its setData branch.
   */
  public WarningMoreMenuSelector(Context context, int width, int height, OnMenuConfirmListener restoreListener) {
    super(context);
    View titleView = LayoutInflater.from(context).inflate(WarningResources.layout.layout_menu_warning_more, null);
    ButterKnife.bind(this, titleView);
    setSizeAndContent(width, height, titleView);
    listener = restoreListener;
    deviceTypeAdapter = new AdapterForMenuMoreList(this.context, 2, deviceTypeItems, 120);
    deviceTypeAdapter.setOnSelectionChangeListener(this);
    deviceTypeList.setAdapter(deviceTypeAdapter);
  }

  /**
   * Ids in the annotation are raw numbers; the branches below compare against WarningResources ids
   * to decide what was clicked.
   */
  @OnClick({2131493029, 2131493026, 2131493028, 2131492918, 2131492916})
  void onMenuClick(View view) {
    int id = view.getId();
    if (id == WarningResources.id.menu_station) {
      selectTab(1);
    } else if (id == WarningResources.id.menu_device_type) {
      selectTab(2);
    } else if (id == WarningResources.id.menu_duration_time) {
      selectTab(3);
    } else if (id == WarningResources.id.button_reset) {
      stationAdapter.setItemsChecked(false);
      stationAdapter.notifyDataSetChanged();
      deviceTypeAdapter.setItemsChecked(false);
      deviceTypeAdapter.notifyDataSetChanged();
      durationAdapter.setItemsChecked(false);
      durationAdapter.notifyDataSetChanged();
      selectedStationCount = 0;
      selectedDeviceTypeCount = 0;
      selectedDurationCount = 0;
      buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
    } else if (id == WarningResources.id.button_ok) {
      // A tab with a zero counter is reported with its all flag true. The key lists are still
      // built, and building them commits selected into enabled for every item.
      if (listener != null) {
        List<String> sList = getSelectedStations();
        boolean sAll = selectedStationCount == 0;
        List<String> dtList = getSelectedDeviceTypes();
        boolean dtAll = selectedDeviceTypeCount == 0;
        List<String> durList = getSelectedDurations();
        boolean durAll = selectedDurationCount == 0;
        listener.onMoreFiltersSelected(sList, sAll, dtList, dtAll, durList, durAll);
      }
    }
  }

  /**
   * When the adapter reports all checked, every station key is added; otherwise only selected ones
   * are. Every item's enabled flag is then set from selected. Example: three stations with one
   * selected and the adapter not all-checked gives a one-key list, and only that item becomes
   * enabled.
   */
  private List<String> getSelectedStations() {
    List<String> result = new ArrayList<>();
    for (BeanForMenuMoreListItem menuItem : stationItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        if (stationAdapter.isAllChecked()) {
          result.add(beanForTextView.key);
        } else {
          if (beanForTextView.selected) {
            result.add(beanForTextView.key);
          }
        }
        beanForTextView.enabled = beanForTextView.selected;
      }
    }
    return result;
  }

  /**
   * Works like getSelectedStations over the four fixed duration items, returning keys from "1" to
   * "4".
   */
  private List<String> getSelectedDurations() {
    List<String> result = new ArrayList<>();
    for (BeanForMenuMoreListItem menuItem : durationItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        if (durationAdapter.isAllChecked()) {
          result.add(beanForTextView.key);
        } else {
          if (beanForTextView.selected) {
            result.add(beanForTextView.key);
          }
        }
        beanForTextView.enabled = beanForTextView.selected;
      }
    }
    return result;
  }

  /**
   * Works like getSelectedStations over the device-type items, whose keys are the stringified
   * device type codes.
   */
  private List<String> getSelectedDeviceTypes() {
    List<String> result = new ArrayList<>();
    for (BeanForMenuMoreListItem menuItem : deviceTypeItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        if (deviceTypeAdapter.isAllChecked()) {
          result.add(beanForTextView.key);
        } else {
          if (beanForTextView.selected) {
            result.add(beanForTextView.key);
          }
        }
        beanForTextView.enabled = beanForTextView.selected;
      }
    }
    return result;
  }

  @Override
  protected void initViews() {
    selectTab(1);
    setupStationList();
    setupDeviceTypeList();
    setupDurationList();
  }

  private void setupStationList() {
    stationList.setItemAnimator(new DefaultItemAnimator());
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, WarningResources.drawable.divider_item_menu_stations));
    stationList.addItemDecoration(dividerItemDecoration);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    stationList.setLayoutManager(layoutManager);
  }

  private void setupDeviceTypeList() {
    deviceTypeList.setItemAnimator(new DefaultItemAnimator());
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, WarningResources.drawable.divider_item_menu_stations));
    deviceTypeList.addItemDecoration(dividerItemDecoration);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    deviceTypeList.setLayoutManager(layoutManager);
  }

  private void setupDurationList() {
    durationTimeList.setItemAnimator(new DefaultItemAnimator());
    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, WarningResources.drawable.divider_item_menu_stations));
    durationTimeList.addItemDecoration(dividerItemDecoration);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    durationTimeList.setLayoutManager(layoutManager);
  }

  @Override
  protected void initListeners() {
    // Each reload clears its items list first, so repeated calls don't duplicate sections in the
    // shared lists.
    reloadStationItems();
    reloadDeviceTypeItems();
    reloadDurationItems();
  }

  private void reloadStationItems() {
    stationItems.clear();
    loadStationItems();
  }

  private void reloadDeviceTypeItems() {
    deviceTypeItems.clear();
    loadDeviceTypes();
  }

  private void reloadDurationItems() {
    durationItems.clear();
    loadDurationItems();
  }

  /**
   * Rolls every item back to its committed state: selected is set from enabled and the counters
   * are recounted. A tab with no committed items is put back to all-checked. Example: two stations
   * and one duration committed gives the label text_ok + "(3)".
   */
  @Override public void dismiss() {

    selectedStationCount = 0;
    selectedDeviceTypeCount = 0;
    selectedDurationCount = 0;

    for (BeanForMenuMoreListItem menuItem : stationItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        beanForTextView.selected = beanForTextView.enabled;
        if (beanForTextView.selected) {
          selectedStationCount++;
        }
      }
    }
    stationAdapter.setAllChecked(selectedStationCount == 0);
    // These checks run after setAllChecked has already been called on the same adapter.
    if (stationAdapter != null) {
      stationAdapter.notifyDataSetChanged();
    }

    for (BeanForMenuMoreListItem menuItem : deviceTypeItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        beanForTextView.selected = beanForTextView.enabled;
        if (beanForTextView.selected) {
          selectedDeviceTypeCount++;
        }
      }
    }
    deviceTypeAdapter.setAllChecked(selectedDeviceTypeCount == 0);
    if (deviceTypeAdapter != null) {
      deviceTypeAdapter.notifyDataSetChanged();
    }

    for (BeanForMenuMoreListItem menuItem : durationItems) {
      for (BeanForTextView beanForTextView : menuItem.subItems) {
        beanForTextView.selected = beanForTextView.enabled;
        if (beanForTextView.selected) {
          selectedDurationCount++;
        }
      }
    }
    durationAdapter.setAllChecked(selectedDurationCount == 0);
    if (durationAdapter != null) {
      durationAdapter.notifyDataSetChanged();
    }

    // Every branch sets the same base string, and the count is appended only when at least one tab
    // has committed items.
    if (selectedStationCount + selectedDeviceTypeCount +selectedDurationCount > 0) {
      if (selectedStationCount == 0 && selectedDeviceTypeCount == 0 && selectedDurationCount == 0) {
        buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
      } else {
        buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok)
            + "(" + (selectedStationCount + selectedDeviceTypeCount + selectedDurationCount) + ")");
      }
    } else {
      buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
    }
    super.dismiss();
  }

  /**
   * A touch whose y lies more than 80 pixels below the y400 dimension reports all tabs as "all"
   * with null key lists and then dismisses. Returning false leaves the touch unconsumed.
   */
  @Override protected void bindContent(View contentView) {
    if (contentView != null) {
      contentView.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          if (((int) event.getY()) > context.getResources().getDimension(WarningResources.dimen.y400)+80) {
            if (listener != null) {
              listener.onMoreFiltersSelected(null, true, null, true, null, true);
            }
            dismiss();
          }
          return false;
        }
      });
    }
  }

  /**
   * Tab numbers match the adapters' menu types. The chosen tab is marked selected with the page
   * background color, the other two get white, and only its list stays visible. Other values
   * change nothing.
   */
  private void selectTab(int type) {
    switch (type) {
      case 1:
        menuStation.setSelected(true);
        menuDeviceType.setSelected(false);
        menuDurationTime.setSelected(false);
        menuStation.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_page_bg));
        menuDeviceType.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        menuDurationTime.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        stationList.setVisibility(View.VISIBLE);
        deviceTypeList.setVisibility(View.GONE);
        durationTimeList.setVisibility(View.GONE);
        break;
      case 2:
        menuStation.setSelected(false);
        menuDeviceType.setSelected(true);
        menuDurationTime.setSelected(false);
        menuStation.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        menuDeviceType.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_page_bg));
        menuDurationTime.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        stationList.setVisibility(View.GONE);
        deviceTypeList.setVisibility(View.VISIBLE);
        durationTimeList.setVisibility(View.GONE);
        break;
      case 3:
        menuStation.setSelected(false);
        menuDeviceType.setSelected(false);
        menuDurationTime.setSelected(true);
        menuStation.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        menuDeviceType.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_white));
        menuDurationTime.setBackgroundColor(context.getResources().getColor(WarningResources.color.basic_page_bg));
        stationList.setVisibility(View.GONE);
        deviceTypeList.setVisibility(View.GONE);
        durationTimeList.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * isAll sets the tab counter to 0, a check increments it and an uncheck decrements it. When the
   * counter already equals the tab's item total, a check restarts it at 1 instead: for example,
   * with 4 durations and a counter of 4, checking one gives 1. The button label is then rebuilt
   * from the sum of all three counters.
   */
  @Override public void onSelectionChanged(boolean isChecked, boolean isAll, int menuType, int position) {
    switch (menuType) {
      case 1:
        if (isAll) {
          selectedStationCount = 0;
        } else if (isChecked) {
          if (selectedStationCount == stationCount) {
            selectedStationCount = 1;
          } else {
            selectedStationCount++;
          }
        } else {
          selectedStationCount--;
        }
        break;
      case 2:
        if (isAll) {
          selectedDeviceTypeCount = 0;
        } else if (isChecked) {
          if (selectedDeviceTypeCount == deviceTypeCount) {
            selectedDeviceTypeCount = 1;
          } else {
            selectedDeviceTypeCount++;
          }
        } else {
          selectedDeviceTypeCount--;
        }
        break;
      case 3:
        if (isAll) {
          selectedDurationCount = 0;
        } else if (isChecked) {
          if (selectedDurationCount == durationCount) {
            selectedDurationCount = 1;
          } else {
            selectedDurationCount++;
          }
        } else {
          selectedDurationCount--;
        }
        break;
    }
    if (selectedStationCount + selectedDeviceTypeCount +selectedDurationCount > 0) {
      if (selectedStationCount == 0 && selectedDeviceTypeCount == 0 && selectedDurationCount == 0) {
        buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
      } else {
        buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok)
        + "(" + (selectedStationCount + selectedDeviceTypeCount + selectedDurationCount) + ")");
      }
    } else {
      buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
    }
  }

  /**
   * Builds the station sections synchronously from LocalDataStore; the first section has
   * layoutType -1 and no subItems of its own.
   */
  private void loadStationItems() {
    List<BeanForMenuMoreListItem> beanForMenuMoreListItems = new ArrayList<>();
    BeanForMenuMoreListItem parentAll = new BeanForMenuMoreListItem();
    parentAll.title = "全部";
    parentAll.layoutType = -1;
    beanForMenuMoreListItems.add(parentAll);
    List<UserRecord> allStations = new LocalDataStore().getAllStations();
    // Records are grouped into sections by getProvince. The first record of a group makes the
    // section, and its getEnterpriseStatus becomes the layoutType. Each record adds one item keyed
    // by getStationCode.
    for (UserRecord station : allStations) {
      boolean found = false;
      // Sections are searched by title in insertion order, the all-section included, so a province
      // equal to that title places its stations in the all-section.
      for (BeanForMenuMoreListItem beanForMenuMoreListItem : beanForMenuMoreListItems) {
        if (beanForMenuMoreListItem != null
            && beanForMenuMoreListItem.title != null
            && beanForMenuMoreListItem.title.equals(station.getProvince())) {
          found = true;
          BeanForTextView item = new BeanForTextView();
          // Station codes are turned into string keys by concatenation with the empty string, and
          // these keys are what OK reports.
          item.key = "" + station.getStationCode();
          item.text = station.getStationName();
          item.selected = false;
          item.enabled = false;
          beanForMenuMoreListItem.subItems.add(item);
          break;
        }
      }
      if (!found) {
        BeanForMenuMoreListItem beanForMenuMoreListItem = new BeanForMenuMoreListItem();
        beanForMenuMoreListItem.title = station.getProvince();
        beanForMenuMoreListItem.layoutType = station.getEnterpriseStatus();
        BeanForTextView item = new BeanForTextView();
        item.key = "" + station.getStationCode();
        item.text = station.getStationName();
        item.selected = false;
        item.enabled = false;
        beanForMenuMoreListItem.subItems.add(item);
        beanForMenuMoreListItems.add(beanForMenuMoreListItem);
      }
    }


    // stationCount counts leaves across all sections, for example 2 provinces with 3 and 5
    // stations give 8.
    stationCount = 0;
    if (beanForMenuMoreListItems.size() > 0) {
      for (BeanForMenuMoreListItem beanForMenuMoreListItem : beanForMenuMoreListItems) {
        if (beanForMenuMoreListItem != null && beanForMenuMoreListItem.subItems != null) {
          stationCount += beanForMenuMoreListItem.subItems.size();
        }
      }

      stationItems.addAll(beanForMenuMoreListItems);
    }
    // The adapter is created only on the first load and is given the local list; it is built with
    // menu type 1, which onSelectionChanged uses to pick the station counter.
    if (stationAdapter == null) {
      stationAdapter = new AdapterForMenuMoreList(context, 1, beanForMenuMoreListItems, 120);
      stationAdapter.setOnSelectionChangeListener(this);
      stationList.setAdapter(stationAdapter);
    }
  }

  /**
   * Asks the server for device types; the result arrives later through onNext, so deviceTypeItems
   * stays empty until then.
   */
  private void loadDeviceTypes() {
    ApiClient apiClient = ApiClient.getInstance();
    WarningApi warningApi = apiClient.create(WarningApi.class);
    warningApi.getDeviceTypes()
      .compose(RxSchedulers.<ResultBean<List<BeanForDeviceType>>>applySchedulers())
      .subscribe(new ResponseObserver<ResultBean<List<BeanForDeviceType>>>(false) {
        @Override public void onNext(ResultBean<List<BeanForDeviceType>> listResult) {
          handleDeviceTypes(listResult);
        }
      });
  }

  /**
   * Null or empty data leaves the device-type list untouched. Otherwise every type becomes a leaf
   * inside the single all-section, so deviceTypeCount equals the number of types returned.
   */
  private void handleDeviceTypes(ResultBean<List<BeanForDeviceType>> result) {
    if (result != null && result.getData() != null) {
      if (result.getData().size() > 0) {
        List<BeanForDeviceType> beanForDeviceTypes = result.getData();

        List<BeanForMenuMoreListItem> beanForMenuMoreListItems = new ArrayList<>();
        BeanForMenuMoreListItem parentAll = new BeanForMenuMoreListItem();
        parentAll.title = "全部";
        parentAll.layoutType = -1;
        beanForMenuMoreListItems.add(parentAll);
        for (BeanForDeviceType beanForDeviceType : beanForDeviceTypes) {
          BeanForTextView item = new BeanForTextView();
          item.selected = false;
          item.enabled = false;
          item.text = beanForDeviceType.deviceTypeName;
          item.key = "" + beanForDeviceType.deviceTypeCode;
          parentAll.subItems.add(item);
        }

        deviceTypeCount = 0;
        if (beanForMenuMoreListItems.size() > 0) {
          for (BeanForMenuMoreListItem beanForMenuMoreListItem : beanForMenuMoreListItems) {
            if (beanForMenuMoreListItem != null && beanForMenuMoreListItem.subItems != null) {
              deviceTypeCount += beanForMenuMoreListItem.subItems.size();
            }
          }

          deviceTypeItems.addAll(beanForMenuMoreListItems);
        }


        // The response can arrive after the views have been unbound, in which case the list field
        // is null and nothing is attached.
        if (deviceTypeList == null) {
          return;
        }
        // In the normal flow the constructor has already created the adapter on deviceTypeItems,
        // so setData hands it the refreshed list.
        if (deviceTypeAdapter == null) {
          deviceTypeAdapter = new AdapterForMenuMoreList(context, 2, deviceTypeItems, 120);
          deviceTypeAdapter.setOnSelectionChangeListener(this);
          if (deviceTypeList != null) {
            deviceTypeList.setAdapter(deviceTypeAdapter);
          }
        } else {
          deviceTypeAdapter.setData(deviceTypeItems);
        }
      }
    }
  }

  /**
   * Durations are four fixed leaves with keys "1" to "4", all placed in the all-section, so
   * durationCount is always 4 here.
   */
  private void loadDurationItems() {
    List<BeanForMenuMoreListItem> beanForMenuMoreListItems = new ArrayList<>();
    BeanForMenuMoreListItem parentAll = new BeanForMenuMoreListItem();
    parentAll.title = "全部";
    parentAll.layoutType = -1;
    BeanForTextView item;
    {
      item = new BeanForTextView();
      item.selected = false;
      item.enabled = false;
      item.text = "0~1天";
      item.key = "1";
      parentAll.subItems.add(item);
    }
    {
      item = new BeanForTextView();
      item.selected = false;
      item.enabled = false;
      item.text = "1~3天";
      item.key = "2";
      parentAll.subItems.add(item);
    }
    {
      item = new BeanForTextView();
      item.selected = false;
      item.enabled = false;
      item.text = "3~7天";
      item.key = "3";
      parentAll.subItems.add(item);
    }
    {
      item = new BeanForTextView();
      item.selected = false;
      item.enabled = false;
      item.text = "7天以上";
      item.key = "4";
      parentAll.subItems.add(item);
    }

    beanForMenuMoreListItems.add(parentAll);

    durationCount = 0;
    if (beanForMenuMoreListItems.size() > 0) {
      for (BeanForMenuMoreListItem beanForMenuMoreListItem : beanForMenuMoreListItems) {
        if (beanForMenuMoreListItem != null && beanForMenuMoreListItem.subItems != null) {
          durationCount += beanForMenuMoreListItem.subItems.size();
        }
      }

      durationItems.addAll(beanForMenuMoreListItems);
    }
    // The adapter is built with menu type 3, so its callbacks update selectedDurationCount; it is
    // attached only once.
    if (durationAdapter == null) {
      durationAdapter = new AdapterForMenuMoreList(context, 3, beanForMenuMoreListItems, 120);
      durationAdapter.setOnSelectionChangeListener(this);
      durationTimeList.setAdapter(durationAdapter);
    }
  }
}
