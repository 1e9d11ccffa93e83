/*
 * Shows warning levels in a dialog where each tap flips one row's isSelected flag, and on OK hands
 * the flags back to a listener. setLevels fills a private list of bean copies that the adapter
 * draws from. The item click handler changes those copies and asks the adapter to redraw one row.
 * The constructor wires every view, so setLevels may be called at any time after construction,
 * before or after show.
 */
package com.lanrenor.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrenor.common.ResourceIds;
import com.lanrenor.common.net.response.LevelBaseInfoBean;
import com.lanrenor.common.widget.adapter.AdapterForWarningLevelsSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选预警级别：点一行切换勾选，确认时把勾选结果交给监听，取消时丢弃。
 * 对话框勾选的是 setLevels 传入列表的拷贝，所以取消后调用方的列表不变。
 */
public class WarningLevelSelectorDialog extends Dialog {

    private final OnLevelsSelectedListener levelsSelectedListener;
    /**
     * The adapter is built on this very list, so it is only ever cleared and refilled, never
     * reassigned; a new list would leave the adapter drawing the old one.
     */
    private final List<LevelBaseInfoBean> levels = new ArrayList<>();
    private final AdapterForWarningLevelsSelector adapter;

    public WarningLevelSelectorDialog(Context context, OnLevelsSelectedListener listener) {
        super(context, ResourceIds.Style.confirm_dialog);
        this.levelsSelectedListener = listener;
        setContentView(ResourceIds.Layout.dialog_warning_level_selector);

        adapter = new AdapterForWarningLevelsSelector(context, levels);
        adapter.setOnItemClickListener(new AdapterForWarningLevelsSelector.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores positions outside the current list, for example -1, or a position left
                // over from before setLevels shrank the list.
                if (position < 0 || position >= levels.size()) {
                    return;
                }
                levels.get(position).isSelected = !levels.get(position).isSelected;
                adapter.notifyItemChanged(position);
            }
        });
        RecyclerView levelList = (RecyclerView) findViewById(ResourceIds.Id.level_list);
        levelList.setLayoutManager(new LinearLayoutManager(context));
        levelList.setAdapter(adapter);

        findViewById(ResourceIds.Id.button_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener may open another
                // dialog or show this one again.
                dismiss();
                if (levelsSelectedListener != null) {
                    // The listener gets a new list but the same bean copies; if this dialog is
                    // shown again without a call to setLevels, further taps change those beans
                    // too.
                    levelsSelectedListener.onLevelsSelected(new ArrayList<>(levels));
                }
            }
        });
        findViewById(ResourceIds.Id.button_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setLevels(List<LevelBaseInfoBean> source) {
        levels.clear();
        // A null source leaves the dialog empty rather than failing.
        if (source != null) {
            for (LevelBaseInfoBean level : source) {
                // Only name, value, icon and isSelected are carried over, so taps in the dialog
                // never change the caller's beans.
                LevelBaseInfoBean copy = new LevelBaseInfoBean();
                copy.name = level.name;
                copy.value = level.value;
                copy.icon = level.icon;
                copy.isSelected = level.isSelected;
                levels.add(copy);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public interface OnLevelsSelectedListener {
        void onLevelsSelected(List<LevelBaseInfoBean> levels);
    }
}
