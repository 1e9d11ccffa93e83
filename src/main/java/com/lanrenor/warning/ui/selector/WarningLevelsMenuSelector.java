/*
 * Shows a popup list of warning levels that the user toggles, then confirms with OK or resets to
 * all selected. The levels list is the live state the adapter renders, while savedSelections holds
 * the last confirmed snapshot. OK refreshes that snapshot and dismiss writes it back, so toggles
 * that were never confirmed are undone on close. The OK label carries the number of chosen levels,
 * and confirming hands the selected values to the listener.
 */
package com.lanrenor.warning.ui.selector;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.net.response.BeanForWarningLevel;
import com.lanrenor.warning.ui.adapter.AdapterForWarningLevelsSelector;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

/**
 * 功    能：告警级别列表弹出型菜单选择控件
 * 包 名：com.lanrenor.warning.ui.selector
 */
public class WarningLevelsMenuSelector extends BasePopupWindow {

  @BindView(WarningResources.id.levels_list)
  RecyclerView levelsList;
  @BindView(WarningResources.id.button_reset)
  TextView buttonReset;
  @BindView(WarningResources.id.button_ok)
  TextView buttonOk;

  private AdapterForWarningLevelsSelector adapter;
  /**
   * Parallel to levels by index: entry i is the confirmed state of levels.get(i). It is filled
   * with the defaults and rebuilt only after a non-empty OK.
   */
  private List<Boolean> savedSelections = new ArrayList<>();
  private List<BeanForWarningLevel> levels = new ArrayList<>();
  private OnMenuConfirmListener callback;

  public WarningLevelsMenuSelector(Context context, int x, int y, OnMenuConfirmListener callback) {
    super(context);
    View view = LayoutInflater.from(context).inflate(WarningResources.layout.layout_menu_warning_levels, null);
    ButterKnife.bind(this, view);
    setSizeAndContent(x, y, view);
    // Assigned after setSizeAndContent, so anything that runs during that call still sees a null
    // callback; the touch and OK handlers check for null.
    this.callback = callback;
  }

  @Override protected void initViews() {
    // 设置列表
    levelsList.setItemAnimator(new DefaultItemAnimator());
    levelsList.setLayoutManager(new LinearLayoutManager(context));
  }

  @Override protected void initListeners() {
    // Seeds four levels, values 1 to 4, all selected, only when none exist yet, and mirrors each
    // state into savedSelections so dismiss has a snapshot to restore.
    if (levels == null || levels.size() == 0) {
      BeanForWarningLevel levelALL = new BeanForWarningLevel();
      levelALL.isSelected = true;
      levelALL.name = "一级";
      levelALL.value = 1;
      levels.add(levelALL);
      savedSelections.add(levelALL.isSelected);
      BeanForWarningLevel levelHigh = new BeanForWarningLevel();
      levelHigh.isSelected = true;
      levelHigh.name = "二级";
      levelHigh.value = 2;
      levels.add(levelHigh);
      savedSelections.add(levelHigh.isSelected);
      BeanForWarningLevel levelMiddle = new BeanForWarningLevel();
      levelMiddle.isSelected = true;
      levelMiddle.name = "三级";
      levelMiddle.value = 3;
      levels.add(levelMiddle);
      savedSelections.add(levelMiddle.isSelected);
      BeanForWarningLevel levelLow = new BeanForWarningLevel();
      levelLow.isSelected = true;
      levelLow.name = "四级";
      levelLow.value = 4;
      levels.add(levelLow);
      savedSelections.add(levelLow.isSelected);
    }
    adapter = new AdapterForWarningLevelsSelector(context, levels);
    adapter.setOnLevelClickListener(new AdapterForWarningLevelsSelector.OnLevelClickListener() {
      @Override public void onLevelClick(View view, int position) {
        boolean isSelected = levels.get(position).isSelected;
        // An entry with value 0 flips every entry at once; any other entry flips only itself.
        if (levels.get(position).value == 0) { // 对于ALL级别
          setAllSelected(!isSelected);
        } else {
          levels.get(position).isSelected = !isSelected;
        }

        adapter.notifyDataSetChanged();

        // 统一勾选/取消勾选ALL级别
        int selectedLevels = 0;
        for (BeanForWarningLevel level : levels) {
          // 计算已选级别
          if (level.isSelected && level.value != 0) {
            selectedLevels++;
          }
        }

        if (selectedLevels == adapter.getItemCount() - 1) {
          for (BeanForWarningLevel level : levels) {
            if (level.value == 0) {
              level.isSelected = true;
            }
          }
        } else {
          for (BeanForWarningLevel level : levels) {
            if (level.value == 0) {
              level.isSelected = false;
            }
          }
        }

        // 更改按钮显示数值
        if (selectedLevels > 0 && selectedLevels != 4) {
          buttonOk.setText(
              context.getResources().getString(WarningResources.string.text_ok) + "(" + selectedLevels + ")");
        } else {
          buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
        }
      }
    });
    levelsList.setAdapter(adapter);
  }

  @Override public void dismiss() {
    // Rolls every entry back to its last confirmed state, then recounts to relabel OK before
    // closing, comparing against the list size rather than four.
    int acc = 0;
    for (int i = 0; i < savedSelections.size(); i++) {
      levels.get(i).isSelected = savedSelections.get(i);
      if (savedSelections.get(i)) {
        acc++;
      }
    }
    if (acc > 0 && acc != levels.size()) { // 依照数量更新按钮显示
      buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok) + "(" + acc + ")");
    } else {
      buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
    }
    adapter.notifyDataSetChanged();
    super.dismiss();
  }

  @Override protected void bindContent(View content) {
    if (content != null) {
      content.setOnTouchListener(new View.OnTouchListener() {
        @Override public boolean onTouch(View v, MotionEvent event) {
          int y = (int) event.getY();
          // A touch below the OK button's bottom edge reports null levels with true, then closes;
          // returning false leaves the event unconsumed.
          if (y > buttonOk.getY() + buttonOk.getHeight()) {
            if (callback != null) {
              callback.onLevelsSelected(null, true);
            }
            dismiss();
          }
          return false;
        }
      });
    }
  }

  @OnClick({ 2131492918, 2131492916 })
  public void onClick(View v) {
    int viewId = v.getId();
    // Reset leaves savedSelections alone, so closing without OK restores the earlier choice.
    if (viewId == WarningResources.id.button_reset) {
      setAllSelected(true);
      adapter.notifyDataSetChanged();
    } else if (viewId == WarningResources.id.button_ok) {
      if (callback != null) {
        List<String> strings = getSelectedLevels();
        // An empty choice is refused with a toast, and nothing is saved or reported.
        if (strings == null || strings.size() == 0) {
          ToastUtils.showToast(context, "告警级别不能为空", 0);
          return;
        }
        // Snapshot the current states so a later dismiss keeps them; the popup is not closed here.
        savedSelections.clear();
        for (BeanForWarningLevel level : levels) {
          savedSelections.add(level.isSelected);
        }
        // 只有全选时才能返回ALL
        callback.onLevelsSelected(strings, strings.size() == 4);
      }
    }
  }

  /**
   * Also sets the OK label back to plain text; callers must refresh the adapter themselves.
   */
  private void setAllSelected(boolean isSelected) {
    for (BeanForWarningLevel level : levels) {
      level.isSelected = isSelected;
    }
    buttonOk.setText(context.getResources().getString(WarningResources.string.text_ok));
  }

  /**
   * 取得选中的告警级别列表
   *
   * @return 已选中的告警级别值
   */
  public List<String> getSelectedLevels() {
    // Values go out as strings in list order, value-0 entries excluded: levels 1 and 3 selected
    // yield "1" and "3".
    List<String> strings = new ArrayList<>();
    for (BeanForWarningLevel level : levels) {
      if (level.isSelected && level.value != 0) {
        strings.add(level.value + "");
      }
    }
    return strings;
  }
}
