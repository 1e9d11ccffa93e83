/*
 * Popup filter for the station list with two tabs, communication state and device status, each a
 * RecyclerView of selectable keys built in code. Adapter callbacks reach onMenuItemSelected, which
 * keeps a per-list count of checked keys that drives the confirm button label. Confirming turns
 * the checks into integer key lists for the listener and records them in each sub-item's enabled
 * flag. dismiss copies enabled back into selected, so edits that were not confirmed are thrown
 * away. The static SelectionFlags are raised on reset and during collection, and cleared after
 * confirm.
 */
package com.lanrenor.station.ui.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.display.SelectionFlags;
import com.lanrenor.station.ui.adapter.AdapterForMenuMoreList;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup filter with two tabs, communication state and device status, whose chosen keys are passed
 * to StationSelectListener.
 */
public class StationMoreMenuSelector extends BasePopupWindow
        implements AdapterForMenuMoreList.OnMenuItemSelectedListener {

    @BindView(R.id.button_reset)
    TextView buttonReset;
    @BindView(R.id.button_ok)
    TextView buttonOk;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;

    @BindView(R.id.menu_communication_state)
    TextView menuCommunicationState;
    @BindView(R.id.menu_device_status)
    TextView menuDeviceStatus;

    @BindView(R.id.communication_state_list)
    RecyclerView communicationStateList;
    @BindView(R.id.device_status_list)
    RecyclerView deviceStatusList;

    /**
     * Checked-key counts per list: onMenuItemSelected updates them, reset zeroes them and dismiss
     * recomputes them from the enabled flags. Their sum is the number shown on the confirm button.
     */
    private int deviceStatusSelectedCount = 0;
    private int communicationStateSelectedCount = 0;
    /**
     * Number of keys in each list, set when that list is built: 2 for device status and 3 for
     * communication state.
     */
    private int deviceStatusTotal = 0;
    private int communicationStateTotal = 0;

    /**
     * Group lists handed to the adapters when they are created; the reset methods clear and refill
     * these same list objects rather than replacing them.
     */
    private List<BeanForMenuMoreListItem> deviceStatusItems = new ArrayList<>();
    private List<BeanForMenuMoreListItem> communicationStateItems = new ArrayList<>();

    private StationSelectListener listener;
    private AdapterForMenuMoreList communicationStateAdapter;
    private AdapterForMenuMoreList deviceStatusAdapter;


    /**
     * 构造方法
     *
     * @param context            context
     * @param width              宽
     * @param height             高
     * @param menuClickListener  点击事件监听器
     */
    public StationMoreMenuSelector(Context context, int width, int height,
                                   StationSelectListener menuClickListener) {
        // The layout is inflated and bound before setSizeAndContent, so the bound fields are
        // already set when the view is passed on.
        super(context);

        View view = LayoutInflater.from(context)
                .inflate(StationResources.LayoutRes2.layout_menu_station_more, null);
        ButterKnife.bind(this, view);

        setSizeAndContent(width, height, view);

        listener = menuClickListener;
    }

    @Override
    protected void initViews() {
        // Tab id 1 is communication state, while list type 1 in onMenuItemSelected is device
        // status; the two numberings differ.
        switchTab(1);
        setupCommunicationStateList();
        setupDeviceStatusList();
    }

    @Override
    protected void initListeners() {
        // Rebuilds both lists' items. The first time, this also creates and attaches the two
        // adapters that the click, collect and dismiss code calls.
        resetDeviceStatus();
        resetCommunicationStateItems();
    }

    private void resetDeviceStatus() {
        // Clearing first keeps a repeated call from appending a second copy of the groups.
        deviceStatusItems.clear();
        initDeviceStatusList();
    }

    private void resetCommunicationStateItems() {
        communicationStateItems.clear();
        initCommunicationStateList();
    }

    /**
     * 设置通讯数据list相关属性
     */
    private void setupCommunicationStateList() {
        // Animator, a divider taken from a drawable resource, and a vertical linear layout; the
        // adapter is attached later by initCommunicationStateList.
        communicationStateList.setItemAnimator(new DefaultItemAnimator());
        //间隔线设置
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, StationResources.Drawables.divider_item_menu_stations);
        itemDecoration.setDrawable(divider);

        communicationStateList.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        communicationStateList.setLayoutManager(layoutManager);

    }

    /**
     * 设置设备状态数据list相关属性
     */
    private void setupDeviceStatusList() {
        // Same setup as the communication list; its adapter comes from initDeviceStatusList.
        deviceStatusList.setItemAnimator(new DefaultItemAnimator());
        //间隔线设置
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(context, StationResources.Drawables.divider_item_menu_stations);
        itemDecoration.setDrawable(divider);

        deviceStatusList.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        deviceStatusList.setLayoutManager(layoutManager);
    }

    /**
     * 菜单点击事件处理
     *
     * @param view v
     */
    @OnClick({R.id.menu_communication_state, R.id.menu_device_status, R.id.button_reset, R.id.button_ok})
    void onMenuClick(View view) {
        // All four bound views route here, and the view id picks the action.
        int id = view.getId();
        if (id == StationResources.IdRes2.menu_communication_state) {
            switchTab(1);
        } else if (id == StationResources.IdRes2.menu_device_status) {
            switchTab(2);
        }else if (id == StationResources.IdRes2.button_reset) {
            // Reset clears the checks and both counts but leaves the enabled flags alone, so
            // dismissing without confirming brings back the last confirmed choice.
            SelectionFlags.resetting = true;
            deviceStatusAdapter.setItemsSelected(false);
            deviceStatusAdapter.notifyDataSetChanged();
            communicationStateAdapter.setItemsSelected(false);
            communicationStateAdapter.notifyDataSetChanged();
            deviceStatusSelectedCount=0;
            communicationStateSelectedCount=0;
            // Both counts are now zero, so the label carries no number.
            buttonOk.setText(context.getResources().getString(StationResources.StringRes.confirm));
        } else if (id == StationResources.IdRes2.button_ok) {
            if (listener != null) {
                // Arguments are evaluated left to right: device keys are collected first, which
                // may set SelectionFlags.allSelected, then communication keys. Each empty flag is
                // true when that list's count is 0.
                listener.onStationsSelectedWithTypes(collectDeviceStatusIds(), deviceStatusSelectedCount== 0,
                        collectCommunicationStateIds(), communicationStateSelectedCount == 0);
            }
            // Both flags are cleared only after the listener has returned, so the listener still
            // sees the values set during collection.
            SelectionFlags.resetting=false;
            SelectionFlags.allSelected=false;
        }
    }

    /**
     * 获取选中的设备状态
     */
    private List<Integer> collectDeviceStatusIds() {
        // When the adapter reports its all-selected state, every key is returned, e.g. 0 and 1;
        // otherwise only the checked ones are. A key that is not an integer makes parseInt throw.
        List<Integer> ret = new ArrayList<>();
        for (BeanForMenuMoreListItem item : deviceStatusItems) {
            for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                if (deviceStatusAdapter.getAllSelected()) {
                    SelectionFlags.allSelected=true;
                    ret.add(Integer.parseInt(subItem.key));
                } else {
                    if (subItem.selected) {
                        ret.add(Integer.parseInt(subItem.key));
                    }
                }
                // Stores the confirmed choice, which dismiss later copies back into selected.
                subItem.enabled = subItem.selected;
            }

        }
        return ret;
    }

    /**
     * 获取选中的通讯状态
     */
    private List<Integer> collectCommunicationStateIds() {
        List<Integer> ret = new ArrayList<>();
        for (BeanForMenuMoreListItem item : communicationStateItems) {
            for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                // Same rule as the device list, but this path leaves SelectionFlags.allSelected
                // unchanged.
                if (communicationStateAdapter.getAllSelected()) {
                    ret.add(Integer.parseInt(subItem.key));
                } else {
                    if (subItem.selected) {
                        ret.add(Integer.parseInt(subItem.key));
                    }
                }
                subItem.enabled = subItem.selected;
            }

        }
        // Returns an empty list when nothing is checked and the adapter is not in its all-selected
        // state.
        return ret;
    }

    @Override
    protected void bindContent(View mView) {
        if (null != mView) {
            mView.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // y is measured from the top of the content view. A touch below llLayout's
                    // height plus the confirm button's height counts as outside the menu: the
                    // listener gets null lists with both empty flags true, then the popup closes.
                    // Returning false leaves the event unconsumed.
                    int y = (int) event.getY();
                    if (y > llLayout.getHeight() + buttonOk.getHeight()) {
                        if (listener != null) {
                            listener.onStationsSelectedWithTypes(null, true, null, true);
                        }
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public void dismiss() {
        // Recounts from enabled, undoing unconfirmed edits: with device key 0 enabled and key 1
        // not, deviceStatusSelectedCount becomes 1.
        deviceStatusSelectedCount = 0;
        communicationStateSelectedCount = 0;
        for (BeanForMenuMoreListItem item : deviceStatusItems) {
            for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                subItem.selected = subItem.enabled;
                //记录选中状态
                if (subItem.selected) {
                    deviceStatusSelectedCount++;
                }
            }
        }
        // A list with no confirmed key goes back to its adapter's all-selected state.
        if (deviceStatusSelectedCount == 0) {
            deviceStatusAdapter.setAllSelected(true);
        }
        if (deviceStatusAdapter != null) {
            deviceStatusAdapter.notifyDataSetChanged();
        }
        for (BeanForMenuMoreListItem item : communicationStateItems) {
            for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                subItem.selected = subItem.enabled;
                //记录选中状态
                if (subItem.selected) {
                    communicationStateSelectedCount++;
                }
            }
        }
        if (communicationStateSelectedCount == 0) {
            communicationStateAdapter.setAllSelected(true);
        }
        if (deviceStatusAdapter != null) {
            communicationStateAdapter.notifyDataSetChanged();
        }
        // The label shows the combined count: 1 device key plus 2 communication keys gives the
        // confirm text followed by (3).
        if (deviceStatusSelectedCount + communicationStateSelectedCount > 0) {
            buttonOk.setText(context.getResources().getString(StationResources.StringRes.confirm) + "("+(deviceStatusSelectedCount + communicationStateSelectedCount)+")");
        } else {
            buttonOk.setText(context.getResources().getString(StationResources.StringRes.confirm));
        }
        // The selection state and the label are restored before the popup actually closes.
        super.dismiss();
    }

    /**
     * 切换类型
     *
     * @param selectedTabId 选择的类型
     */
    private void switchTab(int selectedTabId) {
        // Marks the chosen tab through its selected state and the page background color, and shows
        // only its list. Values other than 1 and 2 change nothing.
        switch (selectedTabId) {
            case 1:
                menuCommunicationState.setSelected(true);
                menuDeviceStatus.setSelected(false);
                menuCommunicationState.setBackgroundColor(context.getResources().getColor(StationResources.ColorRes.basic_page_bg));
                menuDeviceStatus.setBackgroundColor(context.getResources().getColor(StationResources.ColorRes.basic_white));
                communicationStateList.setVisibility(View.VISIBLE);
                deviceStatusList.setVisibility(View.GONE);
                break;
            case 2:
                menuCommunicationState.setSelected(false);
                menuDeviceStatus.setSelected(true);
                menuCommunicationState.setBackgroundColor(context.getResources().getColor(StationResources.ColorRes.basic_white));
                menuDeviceStatus.setBackgroundColor(context.getResources().getColor(StationResources.ColorRes.basic_page_bg));
                communicationStateList.setVisibility(View.GONE);
                deviceStatusList.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onMenuItemSelected(boolean selected, boolean selectAll, int listType, int layoutType) {
        // listType is the number given to each adapter when it was created: 1 for device status, 2
        // for communication state.
        switch (listType) {
            case 1:

                // Choosing the all entry zeroes the count, since no single key counts as checked.
                if (selectAll) {
                    deviceStatusSelectedCount = 0;
                } else {
                    if (selected) {
                        // When the count already equals the list's total, a new check restarts it
                        // at 1: with 2 device keys and a count of 2, the next check gives 1, not
                        // 3.
                        if (deviceStatusSelectedCount == deviceStatusTotal) {
                            deviceStatusSelectedCount = 1;
                        } else {
                            deviceStatusSelectedCount++;
                        }
                    } else {
                        // An uncheck lowers the count by one, with no lower bound.
                        deviceStatusSelectedCount--;
                    }
                }
                break;
            case 2:
                if (selectAll) {
                    communicationStateSelectedCount = 0;
                } else {
                    if (selected) {
                        if (communicationStateSelectedCount == communicationStateTotal) {
                            communicationStateSelectedCount = 1;
                        } else {
                            communicationStateSelectedCount++;
                        }
                    } else {
                        communicationStateSelectedCount--;
                    }
                }
                break;
        }
        // Same label rule as in dismiss, applied after every change.
        if (deviceStatusSelectedCount + communicationStateSelectedCount > 0) {
            buttonOk.setText(context.getResources().getString(StationResources.StringRes.confirm) + "("+(deviceStatusSelectedCount + communicationStateSelectedCount)+")");
        } else {
            buttonOk.setText(context.getResources().getString(StationResources.StringRes.confirm));
        }
    }

    /**
     * 设备状态数据列表
     */
    private void initDeviceStatusList() {
        // Builds a single group, layoutType -1, holding two unchecked keys, 0 and 1.
        List<BeanForMenuMoreListItem> lstItems = new ArrayList<>();

        BeanForMenuMoreListItem item1 = new BeanForMenuMoreListItem();
        item1.title = "全部";
        item1.layoutType = -1;
        BeanForMenuMoreListItem.BeanForTextView subItem1_1 = new BeanForMenuMoreListItem.BeanForTextView();
        subItem1_1.selected = false;
        subItem1_1.text = "无";
        subItem1_1.key = "0";
        item1.subItems.add(subItem1_1);

        BeanForMenuMoreListItem.BeanForTextView subItem1_2 = new BeanForMenuMoreListItem.BeanForTextView();
        subItem1_2.selected = false;
        subItem1_2.text = "有";
        subItem1_2.key = "1";
        item1.subItems.add(subItem1_2);
        lstItems.add(item1);
        // The total is the sum of sub-items over all groups, 2 here. It is zeroed first so that
        // repeated builds do not add up.
        deviceStatusTotal = 0;
        if (lstItems.size() > 0) {
            for (BeanForMenuMoreListItem item : lstItems) {
                if (item != null && item.subItems != null) {
                    deviceStatusTotal += item.subItems.size();
                }
            }
            deviceStatusItems.addAll(lstItems);
        }
        // The adapter is created and attached only once, with list type 1; later rebuilds only
        // refill deviceStatusItems. The 120 is passed through unchanged.
        if (deviceStatusAdapter == null) {
            deviceStatusAdapter = new AdapterForMenuMoreList(context, 1, deviceStatusItems
                    , 120);
            deviceStatusAdapter.setListener(this);
            deviceStatusList.setAdapter(deviceStatusAdapter);
        }

    }

    /**
     * 通讯数据列表
     */
    private void initCommunicationStateList() {

        // Same shape as the device list, but with three unchecked keys, 400, 500 and 900, so
        // communicationStateTotal becomes 3.
        List<BeanForMenuMoreListItem> lstItems = new ArrayList<>();

        BeanForMenuMoreListItem item1 = new BeanForMenuMoreListItem();
        item1.title = "全部";
        item1.layoutType = -1;
        BeanForMenuMoreListItem.BeanForTextView subItem1_1 = new BeanForMenuMoreListItem.BeanForTextView();
        subItem1_1.selected = false;
        subItem1_1.text = "通讯正常";
        subItem1_1.key = "400";
        item1.subItems.add(subItem1_1);

        BeanForMenuMoreListItem.BeanForTextView subItem1_2 = new BeanForMenuMoreListItem.BeanForTextView();
        subItem1_2.selected = false;
        subItem1_2.text = "信息中断";
        subItem1_2.key = "500";
        item1.subItems.add(subItem1_2);

        BeanForMenuMoreListItem.BeanForTextView subItem1_3 = new BeanForMenuMoreListItem.BeanForTextView();
        subItem1_3.selected = false;
        subItem1_3.text = "未接入";
        subItem1_3.key = "900";
        item1.subItems.add(subItem1_3);

        lstItems.add(item1);
        communicationStateTotal = 0;
        if (lstItems.size() > 0) {
            for (BeanForMenuMoreListItem item : lstItems) {
                if (item != null && item.subItems != null) {
                    communicationStateTotal += item.subItems.size();
                }
            }
            communicationStateItems.addAll(lstItems);
        }
        // Created and attached only once, with list type 2, which onMenuItemSelected uses to
        // update communicationStateSelectedCount.
        if (communicationStateAdapter == null) {
            communicationStateAdapter = new AdapterForMenuMoreList(context, 2,
                    communicationStateItems, 120);
            communicationStateAdapter.setListener(this);
            communicationStateList.setAdapter(communicationStateAdapter);
        }


    }
}
