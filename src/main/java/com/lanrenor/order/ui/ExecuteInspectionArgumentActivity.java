/*
 * Shows one inspection task and starts the screens that act on it. On startup it reads inspectId
 * from the launching intent and makes two presenter requests; the callbacks showInspection,
 * showItems, showSubmitResult and onFinish then update the screen. showInspection fills the
 * header, the abnormal-device grid and the process list. It also caches station fields and the
 * untransformed abnormal entries, which onClick later puts into intents. Returning from any screen
 * started for a result, or finishing a delete, calls initData again, so every change is followed
 * by a full reload.
 */
package com.lanrenor.order.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.R;
import com.lanrenor.common.util.AppActions;
import com.lanrenor.common.util.DateUtils;
import com.lanrenor.common.util.DialogUtils;
import com.lanrenor.common.widget.NoScrollGridView;
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.contract.ExecuteInspectionContract;
import com.lanrenor.order.net.response.ExecuteInspectionBean;
import com.lanrenor.order.presenter.ExecuteInspectionPresenter;
import com.lanrenor.order.ui.adapter.InspectProcessAdapter;
import com.lanrenor.order.ui.adapter.UnusualAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;

/**
 * 巡检执行
 */
@Route(path = "/module_order/ExecuteInspectionArgumentActivity")
public class ExecuteInspectionArgumentActivity extends BaseMvpActivity implements ExecuteInspectionContract.View2 {

  @BindView(OrderResources.Id.inspect_process) RecyclerView inspectProcess;
  @BindView(OrderResources.Id.gridview_inspect) NoScrollGridView gridviewInspect;
  @BindView(OrderResources.Id.finish_inspect_tv) TextView finish_inspect_tv;
  @BindView(OrderResources.Id.inspect_history_tv) TextView inspect_history_tv;
  @BindView(OrderResources.Id.inspect_track_tv) TextView inspect_track_tv;
  @BindView(2131493365) TextView tvInspectStationName;
  @BindView(2131493364) TextView tvStartEndTime;
  @BindView(2131493363) TextView tvInspectDevice;
  @BindView(2131493050) ImageView ivAddUnusual;
  @BindView(2131493064) ImageView ivSelectInspect;
  @BindView(2131493380) TextView rlStandXunjian;
  @BindView(2131493330) Button track_btn;

  /**
   * Created on the first showInspection that has abnormal data and reused after that, so its
   * delete listener is attached only once.
   */
  private UnusualAdapter unusualAdapter;
  /**
   * Comes from the intent extra and is 0 when the extra is missing. It is sent to the presenter
   * and to every screen opened from here.
   */
  private long inspectId;
  /**
   * This and the next two fields are copied from the last loaded bean. Until the first load they
   * are null or 0, and any intent built before then carries those defaults.
   */
  private String stationType;
  private int stationCode;
  private String deviceTypeCodes;
  /**
   * Holds only abnormal entries whose isTransform is "0". It is rebuilt on each showInspection and
   * passed whole to DeviceTransitionActivity.
   */
  private List<ExecuteInspectionBean.AbnormalData> abnormalList = new ArrayList<>();
  /**
   * Set by showItems and forwarded to InspectionTrackActivity so that screen can tell a resumed
   * track from a new one.
   */
  private boolean isRunning = false;

  /**
   * Delegates to createInspectionPresenter. Its return type keeps valid the casts to
   * ExecuteInspectionPresenter made elsewhere, even when a subclass overrides the factory.
   */
  @Override
  protected IBasePresenter createPresenter() {
    return createInspectionPresenter();
  }

  protected ExecuteInspectionPresenter createInspectionPresenter() {
    return new ExecuteInspectionPresenter(this);
  }

  @Override
  protected int getContentLayoutId() {
    return OrderResources.Layout.activity_execute_inspection_arguement;
  }

  @Override
  protected int getTitleResId() {
    return OrderResources.string.execute_inspection;
  }

  @Override
  protected int getToolbarLayoutId() {
    return OrderResources.Layout.toolbar_execute_inspection_arguement;
  }

  @Override
  protected int getToolbarId() {
    return OrderResources.Id.toolbar;
  }

  @Override
  protected int getTitleId() {
    return OrderResources.Id.tv_title;
  }

  @Override
  protected void initViews() {
    super.initViews();
    inspectId = getIntent().getLongExtra("inspectId", 0);
  }

  @Override protected void initListeners() {
    super.initListeners();
    inspectProcess.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    // With nested scrolling off, the list moves with its scrolling parent instead of scrolling on
    // its own.
    inspectProcess.setNestedScrollingEnabled(false);
    inspectProcess.setItemAnimator(new DefaultItemAnimator());
    DividerItemDecoration divider
      = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
    Drawable itemDrawable
      = ContextCompat.getDrawable(this, OrderResources.Drawable2.divider_item_menu_stations);
    if (itemDrawable != null) {
      divider.setDrawable(itemDrawable);
    }
    finish_inspect_tv.setVisibility(View.VISIBLE);
    ivAddUnusual.setVisibility(View.VISIBLE);
  }


  /**
   * Runs at startup and again for each reload. Every call issues both presenter requests, so both
   * the details and the track button state are refreshed.
   */
  @Override protected void initData() {
    super.initData();
    ((ExecuteInspectionPresenter) presenter).loadInspection(inspectId);
    ((ExecuteInspectionPresenter) presenter).loadAbnormalIds();
  }

  /**
   * Only the positive button calls finishInspection. Any button dismisses the dialog.
   */
  private void confirmFinish() {
    DialogUtils.showMessageDialog(this, "确认此工单已全部完成?",
      new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          if (which == DialogInterface.BUTTON_POSITIVE) {
            ((ExecuteInspectionPresenter) presenter).finishInspection(inspectId);
          }
          dialog.dismiss();
        }
      });
  }

  @Override
  public void setLoading(boolean active) {

  }

  /**
   * Time of the last accepted track-button click, in epoch milliseconds. The starting value of 0
   * lets the first click through.
   */
  private long lastClickTime = 0;
  @Override
  public void showInspection(ExecuteInspectionBean bean) {
    // A null bean leaves the screen and the cached fields exactly as they were.
    if (bean == null) {
      return;
    }
    // Only a count of exactly 1 shows a link. Any other value leaves its visibility unchanged from
    // before.
    if (bean.recordCount == 1) inspect_history_tv.setVisibility(View.VISIBLE);
    if (bean.trackCount == 1) inspect_track_tv.setVisibility(View.VISIBLE);

    String tempTitle = bean.stationName + "-" + bean.inspectName;
    // Titles longer than 14 characters are cut to 13 and given "...". For example, "North" plus
    // "-" plus "Monthly check" is 19 characters and becomes "North-Monthly..."; a 14-character
    // title is shown in full.
    if (tempTitle.length() > 14) {
      tempTitle = tempTitle.substring(0, 13);
      setTitleText(String.format("%s...", tempTitle));
    } else {
      setTitleText(String.format("%s-%s", bean.stationName, bean.inspectName));
    }
    tvInspectStationName.setText(String.format("%s-%s", bean.stationName, bean.inspectName));
    // setCompoundDrawables draws with the drawable's own bounds, so setBounds must come first.
    // Station types other than "0" and "1", or null, keep whatever icon an earlier load set.
    if (bean.stationType != null && bean.stationType.equals("0")) {
      Drawable drawable = getResources().getDrawable(OrderResources.Drawable2.wind_gray26);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      tvInspectStationName.setCompoundDrawables(drawable, null, null, null);
    } else if (bean.stationType != null && bean.stationType.equals("1")) {
      Drawable drawable = getResources().getDrawable(OrderResources.Drawable2.pv_gray24);
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      tvInspectStationName.setCompoundDrawables(drawable, null, null, null);
    }

    tvInspectDevice.setText(bean.deviceTypeNames);
    stationType = bean.stationType;
    stationCode = bean.stationCode;
    deviceTypeCodes = bean.deviceTypeCodes;

    String startTime = DateUtils.getDateLabel(bean.createTime);
    String endTime = DateUtils.getDateLabel(bean.deadLine);
    tvStartEndTime.setText(String.format("%s - %s", startTime, endTime));
    List<ExecuteInspectionBean.AbnormalData> abnormalData = bean.abnormalData;
    // Cleared first so repeated loads don't pile up entries. For example, entries with isTransform
    // "0", "1" and null leave one entry here, which is enough to show the select icon.
    abnormalList.clear();
    if (abnormalData != null && abnormalData.size() > 0) {
      for (int i =0; i < abnormalData.size(); i++) {
        if (abnormalData.get(i).isTransform != null && abnormalData.get(i).isTransform.equals("0")) {
          abnormalList.add(abnormalData.get(i));
        }
      }
    }
    if (abnormalList.size() > 0) {
      ivSelectInspect.setVisibility(View.VISIBLE);
    } else {
      ivSelectInspect.setVisibility(View.GONE);
    }

    // The grid shows every abnormal entry, including the ones filtered out of abnormalList.
    if (abnormalData != null && abnormalData.size() > 0) {
      gridviewInspect.setVisibility(View.VISIBLE);
      // The first load builds the adapter and its delete listener. Later loads hand the new list
      // to that same adapter and notify it.
      if (unusualAdapter == null) {
        unusualAdapter
          = new UnusualAdapter(ExecuteInspectionArgumentActivity.this, abnormalData);
        unusualAdapter.setOnItemDeleteListener(new UnusualAdapter.OnDeleteListener() {
          @Override public void onDelete(int position) {
            // The position is resolved when the tap happens, against the adapter's current list.
            // abnormalId is a string and must parse as a long for rejectInspection; the outcome
            // returns through showSubmitResult.
            final ExecuteInspectionBean.AbnormalData abnormal
              = unusualAdapter.getAbnormalData(position);
            DialogUtils.showMessageDialog(ExecuteInspectionArgumentActivity.this,
              "确认删除此异常设备?", new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                  if (which == DialogInterface.BUTTON_POSITIVE) {
                    ((ExecuteInspectionPresenter) presenter).rejectInspection(
                      Long.parseLong(abnormal.abnormalId));
                  }
                  dialog.dismiss();
                }
              });
          }
        });
        gridviewInspect.setAdapter(unusualAdapter);
      } else {
        unusualAdapter.setAbnormalDataList(abnormalData);
        unusualAdapter.notifyDataSetChanged();
      }
    } else {
      gridviewInspect.setVisibility(View.GONE);
    }

    // A new process adapter is made on every load because it also takes the current inspectStatus.
    List<ExecuteInspectionBean.ProcessData> processData = bean.processData;
    if (processData != null && processData.size() > 0) {
      inspectProcess.setVisibility(View.VISIBLE);
      InspectProcessAdapter inspectProcessAdapter
        = new InspectProcessAdapter(ExecuteInspectionArgumentActivity.this,
        processData, bean.inspectStatus);
      inspectProcess.setAdapter(inspectProcessAdapter);
    } else {
      inspectProcess.setVisibility(View.GONE);
    }
  }

  @Override public void showItems(List<String> strings) {
    // Matches inspectId as decimal text, so an inspectId of 42 matches the entry "42". A null list
    // or no match shows the start label and clears isRunning.
    if (strings != null && strings.contains(String.valueOf(inspectId))) {
      track_btn.setText(OrderResources.StringRes2.continue_inspection);
      isRunning = true;
    } else {
      track_btn.setText(OrderResources.StringRes2.start_inspection);
      isRunning = false;
    }
    track_btn.setVisibility(View.VISIBLE);
  }

  @OnClick({2131493050, 2131493380, 2131493330, 2131493040, 2131493043, 2131492998, 2131493064})
  public void onClick(View v) {
    if (v.getId() == OrderResources.Id.iv_add_unusual) {
      // 添加异常
      Intent mIntent = new Intent(this, AddUnusualActivity.class);
      // Extra types differ by target: this screen gets stationCode as an int and inspectId as a
      // long, while the track, history and record screens get them as strings. Each receiver must
      // read the matching type.
      mIntent.putExtra("stationCode", stationCode);
      mIntent.putExtra("stationType", stationType);
      mIntent.putExtra("inspectId", inspectId);
      startActivityForResult(mIntent, 1001);
    } else if (v.getId() == OrderResources.Id.tv_stand_xunjian) {
      // 查看巡检标准
      Intent intent = new Intent(this, InspectionStandardActivity.class);
      intent.putExtra("stationType", stationType);
      intent.putExtra("deviceTypeCodes", deviceTypeCodes);
      startActivity(intent);
    } else if (v.getId() == OrderResources.Id.track_btn) {
      // 两秒内的重复点击忽略
      long currentTime = System.currentTimeMillis();
      // The track button keeps its own 2-second guard on top of the binding's debounce. With
      // clicks at 10000, 11500 and 12001 ms, the first opens the screen, the second is ignored
      // because the gap is 1500, and the third opens it again.
      if (currentTime - lastClickTime > 2000) {
        lastClickTime = currentTime;
        Intent intent = new Intent(this, InspectionTrackActivity.class);
        intent.putExtra("isRunning", isRunning);
        intent.putExtra("stationCode", String.valueOf(stationCode));
        intent.putExtra("stationType", stationType);
        intent.putExtra("inspectId", String.valueOf(inspectId));
        startActivityForResult(intent, 1002);
      }
    } else if (v.getId() == OrderResources.Id.inspect_history_tv) {
      Intent intent = new Intent(this, InspectionHistoryActivity.class);
      intent.putExtra("inspectId", String.valueOf(inspectId));
      startActivity(intent);
    } else if (v.getId() == OrderResources.Id.inspect_track_tv) {
      Intent intent = new Intent(this, InspectionTrackRecordActivity.class);
      intent.putExtra("inspectId", String.valueOf(inspectId));
      startActivity(intent);
    } else if (v.getId() == OrderResources.Id.finish_inspect_tv) {
      // 确认完成
      confirmFinish();
    } else if (v.getId() == OrderResources.Id.iv_select_inspect) {
      Intent intent = new Intent(this, DeviceTransitionActivity.class);
      Bundle bundle = new Bundle();
      // The cast succeeds because abnormalList was created as an ArrayList.
      bundle.putSerializable("unusualList", (Serializable) abnormalList);
      bundle.putLong("inspectId", inspectId);
      intent.putExtras(bundle);
      startActivityForResult(intent, 1003);
    }
  }

  @Override
  public void onBackPressed() {
    // The back key and the toolbar back both navigate to the main screen before the default back
    // handling runs.
    AppActions.navigateToMain(3, this, "1");
    super.onBackPressed();
  }

  @Override
  protected void navigateBack() {
    AppActions.navigateToMain(3, this, "1");
    super.navigateBack();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // All three request codes reload no matter what resultCode or data come back, so a cancelled
    // child screen also triggers a refresh.
    switch (requestCode) {
      case 1001:
      case 1002:
      case 1003:
        initData();
        break;
    }
  }

  @Override
  public void onFinish() {
    // The result is set before finish so the opening screen receives RESULT_OK.
    setResult(RESULT_OK);

    finish();
  }

  @Override
  public void showSubmitResult(boolean flag) {
    // Success and failure both reload, so the grid shows the current data either way.
    if (flag) {
      showToast("删除成功");
    } else {
      showToast("删除失败，请重试");
    }
    initData();
  }
}
