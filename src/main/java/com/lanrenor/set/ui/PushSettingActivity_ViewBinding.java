/*
 * Binds PushSettingActivity's views: seven fields are filled from the layout, and four views (the
 * fault-switch icon, the message row, the station row and the level row) forward clicks to the
 * activity's onViewClick, which tells them apart by view id. unbind clears the fields, detaches
 * the four listeners and may run only once per binding.
 */
package com.lanrenor.set.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.set.AppResourceIds;

public class PushSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its null state is what makes a second unbind throw.
     */
    private PushSettingActivity activity;
    /**
     * These four views are kept so unbind can remove their listeners; two of them also back
     * activity fields, and the other two are click targets only.
     */
    private View isWarningPushView;
    private View layoutPushMessageSettingView;
    private View layoutStationSettingView;
    private View layoutLevelSettingView;

    @UiThread
    public PushSettingActivity_ViewBinding(final PushSettingActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view has another type, so a layout mismatch shows up when the binding is
        // built.
        target.layoutPushSetting = Utils.findRequiredViewAsType(source, AppResourceIds.id.layout_push_setting, "field 'layoutPushSetting'", LinearLayout.class);
        target.checkBoxWarningPush = Utils.findRequiredViewAsType(source, AppResourceIds.id.checkbox_warning_push, "field 'checkBoxWarningPush'", CheckBox.class);
        // Looked up once and used twice: cast into the isWarningPush field and given the click
        // listener.
        View warningPushView = Utils.findRequiredView(source, AppResourceIds.id.is_warning_push, "field 'isWarningPush' and method 'onViewClick'");
        target.isWarningPush = Utils.castView(warningPushView, AppResourceIds.id.is_warning_push, "field 'isWarningPush'", ImageView.class);
        this.isWarningPushView = warningPushView;
        // DebouncingOnClickListener filters clicks that come in quick succession before calling
        // doClick, which passes the clicked view on unchanged.
        this.isWarningPushView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.isSheetPush = Utils.findRequiredViewAsType(source, AppResourceIds.id.is_sheet_push, "field 'isSheetPush'", ImageView.class);
        target.textStations = Utils.findRequiredViewAsType(source, AppResourceIds.id.text_stations, "field 'textStations'", TextView.class);
        target.textLevels = Utils.findRequiredViewAsType(source, AppResourceIds.id.text_levels, "field 'textLevels'", TextView.class);
        View messageSettingView = Utils.findRequiredView(source, AppResourceIds.id.layout_push_message_setting, "field 'layoutPushMessageSetting' and method 'onViewClick'");
        target.layoutPushMessageSetting = Utils.castView(messageSettingView, AppResourceIds.id.layout_push_message_setting, "field 'layoutPushMessageSetting'", RelativeLayout.class);
        this.layoutPushMessageSettingView = messageSettingView;
        this.layoutPushMessageSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The station and level rows have no field in the activity; they are looked up only to
        // attach listeners.
        this.layoutStationSettingView = Utils.findRequiredView(source, AppResourceIds.id.layout_station_setting, "method 'onViewClick'");
        this.layoutStationSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        this.layoutLevelSettingView = Utils.findRequiredView(source, AppResourceIds.id.layout_level_setting, "method 'onViewClick'");
        this.layoutLevelSettingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PushSettingActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.layoutPushSetting = null;
            target.checkBoxWarningPush = null;
            target.isWarningPush = null;
            target.isSheetPush = null;
            target.textStations = null;
            target.textLevels = null;
            target.layoutPushMessageSetting = null;
            // Listeners are detached before the references are dropped, so the views no longer
            // hold the activity through the anonymous listeners that capture it.
            this.isWarningPushView.setOnClickListener(null);
            this.isWarningPushView = null;
            this.layoutPushMessageSettingView.setOnClickListener(null);
            this.layoutPushMessageSettingView = null;
            this.layoutStationSettingView.setOnClickListener(null);
            this.layoutStationSettingView = null;
            this.layoutLevelSettingView.setOnClickListener(null);
            this.layoutLevelSettingView = null;
        }
    }
}
