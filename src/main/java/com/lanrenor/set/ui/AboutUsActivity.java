/*
 * The base activity takes the layout and title from the two overrides, then initViews fills in the
 * version text.
 */
package com.lanrenor.set.ui;

import android.widget.TextView;

import com.lanrenor.common.util.AppInfo;
import com.lanrenor.set.AppResourceIds;

import library.base.BaseActivity;

/**
 * 关于我们：应用名称和版本
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return AppResourceIds.layout.activity_about_us;
    }

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.set_about_us;
    }

    @Override
    protected void initViews() {
        TextView textVersion = findViewById(AppResourceIds.id.text_version);
        // The version name is the format argument of set_version, so it appears where that string
        // places its argument.
        textVersion.setText(getString(AppResourceIds.string.set_version, AppInfo.getVersionName()));
    }
}
