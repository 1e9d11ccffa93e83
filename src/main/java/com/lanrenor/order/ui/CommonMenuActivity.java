/*
 * Flattens the passed groups into two parallel lists, row texts and their entries, and shows them
 * through an ArrayAdapter whose header rows are disabled and gray. Colouring compares each entry's
 * key with the selected key as text, and a tap hands the entry back through setResult before the
 * screen finishes.
 */
package com.lanrenor.order.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.OrderResources;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseActivity;

/**
 * 单选菜单：menu_content 的分组与选项，menu_content_type 1-4 为电站、设备类型、缺陷级别、缺陷类型，
 * menu_selected_type 为当前选中项的 key；选中后以 code（key）与 name 返回
 */
public class CommonMenuActivity extends BaseActivity {

    private static final int[] TITLES = {OrderResources.string.select_station, OrderResources.string.select_device_type,
            OrderResources.string.select_defect_level, OrderResources.string.select_defect_type};

    private final List<String> texts = new ArrayList<>();
    /**
     * 与 texts 一一对应，分组标题处为 null
     */
    private final List<BeanForMenuMoreListItem.BeanForTextView> entries = new ArrayList<>();

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_common_menu;
    }

    @Override
    protected int getTitleResId() {
        int type = getIntent().getIntExtra("menu_content_type", 0);
        // Any type outside 1 to 4, including the default 0 when the extra is absent, falls back to
        // the device-type title; for example, type 3 gives TITLES[2], and type 5 gives the
        // fallback.
        return type >= 1 && type <= TITLES.length ? TITLES[type - 1] : OrderResources.string.select_device_type;
    }

    @Override
    protected void initViews() {
        List<BeanForMenuMoreListItem> groups = getIntent().getParcelableArrayListExtra("menu_content");
        Bundle extras = getIntent().getExtras();
        // 选中项可能以字符串或整数传入
        final String selectedKey = String.valueOf(extras == null ? null : extras.get("menu_selected_type"));
        if (groups != null) {
            for (BeanForMenuMoreListItem group : groups) {
                // A group with a null or empty title adds no header row, so its items follow the
                // previous group's items directly.
                if (group.title != null && !group.title.isEmpty()) {
                    texts.add(group.title);
                    // A null entry marks a header; both lists must grow together, so that one
                    // position indexes the same row in each.
                    entries.add(null);
                }
                for (BeanForMenuMoreListItem.BeanForTextView item : group.subItems) {
                    texts.add(item.text);
                    entries.add(item);
                }
            }
        }
        ListView listView = findViewById(OrderResources.id.lv_menu);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, texts) {
            @Override
            public boolean isEnabled(int position) {
                // ListView does not deliver clicks for disabled rows, which is why onItemClick
                // below can use its entry without a null check.
                return entries.get(position) != null;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                BeanForMenuMoreListItem.BeanForTextView item = entries.get(position);
                // Headers are gray; an item is green when its key equals selectedKey and black
                // otherwise. selectedKey is never null here, because String.valueOf always returns
                // a string.
                int color = item == null ? OrderResources.color.basic_text_gray
                        : selectedKey.equals(item.key) ? OrderResources.color.basic_text_green : OrderResources.color.basic_black;
                view.setTextColor(getResources().getColor(color));
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BeanForMenuMoreListItem.BeanForTextView item = entries.get(position);
                setResult(RESULT_OK, new Intent().putExtra("code", item.key).putExtra("name", item.text));
                finish();
            }
        });
    }
}
