/*
 * Shows one abnormal device read-only from intent extras: three labelled text lines, an optional
 * description line, and a grid of photos built from a comma-separated address string. Tapping a
 * grid cell opens ShowPictureActivity at that index, over the same list the grid shows.
 */
package com.lanrenor.order.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanrenor.common.ui.ShowPictureActivity;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.ui.adapter.PhotoGridAdapter;

import java.util.ArrayList;

import library.base.BaseActivity;

/**
 * 查看异常设备：设备类型、设备、缺陷类型、描述与照片，只读
 */
public class CheckUnusualDeviceActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return OrderResources.layout.activity_check_unusual_device;
    }

    @Override
    protected int getTitleResId() {
        return OrderResources.string.check_unusual;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(OrderResources.id.tv_device_type)).setText("设备类型：" + getIntent().getStringExtra("deviceTypeName"));
        ((TextView) findViewById(OrderResources.id.tv_device_name)).setText("设备名称：" + getIntent().getStringExtra("deviceName"));
        ((TextView) findViewById(OrderResources.id.tv_defect_type)).setText("缺陷类型：" + getIntent().getStringExtra("defectTypeName"));
        TextView descView = findViewById(OrderResources.id.tv_unusual_desc);
        // 没有描述时不显示描述行
        if (getIntent().hasExtra("abnormalDescribe")) {
            descView.setText("异常描述：" + getIntent().getStringExtra("abnormalDescribe"));
        } else {
            descView.setVisibility(View.GONE);
        }
        // Declared final so the anonymous click listener can capture it; the grid adapter and the
        // picture viewer both receive this same list.
        final ArrayList<String> photos = new ArrayList<>();
        String photoAddress = getIntent().getStringExtra("photoAddress");
        // A null or empty extra leaves the list empty; otherwise every comma-separated piece
        // becomes one entry, in order.
        if (!TextUtils.isEmpty(photoAddress)) {
            for (String s : photoAddress.split(",")) {
                // A piece that already starts with an http or https scheme is kept as it is; any
                // other piece gets the http scheme prefixed, so a bare host and path becomes a
                // full address.
                photos.add(s.startsWith("http://") || s.startsWith("https://") ? s : "http://" + s);
            }
        }
        GridView gridView = findViewById(OrderResources.id.gv_get_pictures);
        gridView.setAdapter(new PhotoGridAdapter(photos, this, false));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowPictureActivity.start(CheckUnusualDeviceActivity.this, position, photos);
            }
        });
    }
}
