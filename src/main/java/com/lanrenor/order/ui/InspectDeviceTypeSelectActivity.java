/*
 * Reuses the station selector's list, commit button and collection logic, changing only the title,
 * the items and the result keys. loadItems builds an empty "全部" group followed by one group
 * holding an entry per device type passed in itemBeanList, then pre-ticks the codes from
 * deviceCodeList. putResult writes the names and codes under deviceName and deviceCode.
 */
package com.lanrenor.order.ui;

import android.content.Intent;

import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.net.response.BeanForDeviceType;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建巡检的设备类型多选：itemBeanList 为所选电站的设备类型，deviceCodeList 为已选类型；确定后以
 * deviceName 与 deviceCode 返回，未选任何类型即为全部
 */
public class InspectDeviceTypeSelectActivity extends InspectStationNameSelectActivity {

    @Override
    protected int getTitleResId() {
        return OrderResources.string.select_device_type;
    }

    @Override
    protected List<BeanForMenuMoreListItem> loadItems() {
        BeanForMenuMoreListItem all = new BeanForMenuMoreListItem();
        all.title = "全部";
        // The "全部" group has no sub-items, so collect and markSelected pass over it.
        all.layoutType = -1;
        BeanForMenuMoreListItem types = new BeanForMenuMoreListItem();
        List<BeanForDeviceType> beans = getIntent().getParcelableArrayListExtra("itemBeanList");
        // Without itemBeanList the type group stays empty, and commit returns two empty lists.
        if (beans != null) {
            for (BeanForDeviceType bean : beans) {
                BeanForMenuMoreListItem.BeanForTextView tv = new BeanForMenuMoreListItem.BeanForTextView();
                // The code is stored as text. collect and markSelected parse it back with
                // Integer.valueOf, so it must be an integer.
                tv.key = "" + bean.deviceTypeCode;
                tv.text = bean.deviceTypeName;
                types.subItems.add(tv);
            }
        }
        List<BeanForMenuMoreListItem> groups = new ArrayList<>();
        groups.add(all);
        groups.add(types);
        markSelected(groups, getIntent().getIntegerArrayListExtra("deviceCodeList"));
        return groups;
    }

    @Override
    protected void putResult(Intent data, ArrayList<String> names, ArrayList<Integer> codes) {
        data.putStringArrayListExtra("deviceName", names);
        data.putIntegerArrayListExtra("deviceCode", codes);
    }
}
