/*
 * Push-settings screen that loads the user's fault-push switch, message-push switch, alarm-level
 * filter and station filter, shows them, and sends each change to the presenter. initData starts
 * the loads and seeds four default levels. Station groups arrive through showMenuItems, and server
 * state comes back through the EventBus @Subscribe methods, which rewrite the local flags, the
 * shared levelList and stationItems, and the labels. User actions (switch taps, the level dialog,
 * the station picker result) call the presenter with a request id, and onResponseResult matches
 * that id to decide which flag or label to update. Station and level filters travel as bracketed
 * comma lists built from stationItems and levelList.
 */
package com.lanrenor.set.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrenor.R;
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.util.DeviceUtils;
import com.lanrenor.common.net.response.LevelBaseInfoBean;
import com.lanrenor.common.widget.WarningLevelSelectorDialog;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.set.AppResourceIds;
import com.lanrenor.common.location.UserPrefs;
import com.lanrenor.set.contract.PushSettingContact;
import com.lanrenor.set.net.request.MessageConfigParams;
import com.lanrenor.set.net.response.BeanForMessageConfig;
import com.lanrenor.set.net.response.BeanForWarningPushInfoResponse;
import com.lanrenor.set.presenter.PushSettingPresenter;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseMvpActivity;
import library.base.IBasePresenter;
import library.base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 说明：推送设置
 */

public class PushSettingActivity extends BaseMvpActivity implements PushSettingContact.PushSettingView {
    @BindView(R.id.layout_push_setting)
    LinearLayout layoutPushSetting;
    @BindView(R.id.checkbox_warning_push)
    CheckBox checkBoxWarningPush;
    @BindView(R.id.is_warning_push)
    ImageView isWarningPush;
    @BindView(R.id.is_sheet_push)
    ImageView isSheetPush;
    @BindView(R.id.text_stations)
    TextView textStations;
    @BindView(R.id.text_levels)
    TextView textLevels;
    @BindView(R.id.layout_push_message_setting)
    RelativeLayout layoutPushMessageSetting;
    /**
     * Created on the first tap on the level row and reused afterwards; its listener writes the new
     * choices back into levelList.
     */
    private WarningLevelSelectorDialog levelSelectorDialog = null;

    /**
     * Holds the four levels seeded in initData; the level dialog and onPushInfo toggle isSelected
     * on these same objects, and buildLevelValues reads them.
     */
    public List<LevelBaseInfoBean> levelList = new ArrayList<>();

    /**
     * Parameters for the message-push save, filled from the server config or built on the first
     * tap; its isPush is set to the requested state before each save.
     */
    private MessageConfigParams messageConfig;

    /**
     * Station groups appended by showMenuItems; each sub-item carries key, text and selected, and
     * the whole list is handed to the station picker as a parcelable extra.
     */
    public ArrayList<BeanForMenuMoreListItem> stationItems = new ArrayList<>();
    /**
     * 页面显示电站名称
     */
    private String selectedStationsText = "全部";
    /**
     * 页面显示警告等级
     */
    private String selectedLevelsText = "全部";
    /**
     * 是否"全部"电站
     */
    private boolean allStationsSelected = true;
    /**
     * 是否接收故障推送
     */
    private boolean warningPushOn = true;
    /**
     * 是否接收工单提醒
     */
    private boolean sheetPushOn = true;

    @Override
    public int getContentLayoutId() {
        return AppResourceIds.layout.activity_push_setting;
    }

    @Override
    protected int getTitleResId() {
        return AppResourceIds.string.pull_set;
    }

    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
    }

    /**
     * Request id 10302 has a failure branch in onResponseResult that shows the fault switch as on
     * and keeps its settings block visible.
     */
    @Override
    protected void initData() {
        /**
         * 初始化获取是否接收故障推送
         */
        ((PushSettingContact.Presenter) presenter).loadPushStation(this, 10302);
        /**
         * 刷新推送配置接口
         */
        ((PushSettingContact.Presenter) presenter).loadMessageConfig(this, 10303);
        // Seeded only while empty, so a repeated initData does not add duplicate levels; levels 1
        // and 2 start selected, so buildLevelValues gives "[1,2]" until the server or the dialog
        // changes them.
        if (levelList.size() == 0) {
            LevelBaseInfoBean levelBaseInfoBean = new LevelBaseInfoBean();
            levelBaseInfoBean.isSelected = true;
            levelBaseInfoBean.name = "一级";
            levelBaseInfoBean.value = 1;
            levelList.add(levelBaseInfoBean);

            LevelBaseInfoBean levelBaseInfoBean2 = new LevelBaseInfoBean();
            levelBaseInfoBean2.isSelected = true;
            levelBaseInfoBean2.name = "二级";
            levelBaseInfoBean2.value = 2;
            levelList.add(levelBaseInfoBean2);

            LevelBaseInfoBean levelBaseInfoBean3 = new LevelBaseInfoBean();
            levelBaseInfoBean3.isSelected = false;
            levelBaseInfoBean3.name = "三级";
            levelBaseInfoBean3.value = 3;
            levelList.add(levelBaseInfoBean3);

            LevelBaseInfoBean levelBaseInfoBean4 = new LevelBaseInfoBean();
            levelBaseInfoBean4.isSelected = false;
            levelBaseInfoBean4.name = "四级";
            levelBaseInfoBean4.value = 4;
            levelList.add(levelBaseInfoBean4);
        }
        // Station groups are requested only while stationItems is empty, because showMenuItems
        // appends and a second load would double the list.
        if (stationItems.size() == 0) {
            /**
             * 获取电站信息
             */
            ((PushSettingContact.Presenter) presenter).loadPushConfig(this);
        }
    }

    /**
     * One handler for four views, told apart by id; each branch only sends a request or opens a
     * picker, and most visible state changes later in the result callbacks.
     */
    @OnClick({R.id.is_warning_push, R.id.layout_station_setting, R.id.layout_level_setting, R.id.layout_push_message_setting})
    public void onViewClick(View view) {
        // The request asks for the opposite of warningPushOn (0 to turn off, 1 to turn on)
        // together with the current station and level lists; warningPushOn itself flips only in
        // the 10300 success branch of onResponseResult.
        if (view.getId() == AppResourceIds.id.is_warning_push) {
            /**
             * 故障设置
             */
            if (warningPushOn) {
                /**
                 * 关闭故障推送
                 */
                ((PushSettingContact.Presenter) presenter).setPushEnabled(this,
                        0,
                        buildStationCodes(), buildLevelValues(),
                        10300);
            } else {
                /**
                 * 打开故障推送
                 */
                ((PushSettingContact.Presenter) presenter).setPushEnabled(this,
                        1,
                        buildStationCodes(), buildLevelValues(),
                        10300);
            }
        } else if (view.getId() == AppResourceIds.id.layout_push_message_setting) {
            /**
             * 系统消息设置
             */
            if (messageConfig == null) {
                // Without a config from the server, one is built from this device and the stored
                // user name, so the toggle below still has a target.
                messageConfig = new MessageConfigParams();
                messageConfig.deviceId = DeviceUtils.getDeviceTag(this);
                messageConfig.username = UserPrefs.getInstance().getString("username", "");
                // This initial "1" is overwritten at once by the toggle below.
                messageConfig.setIsPush("1");
            }
            // As with the fault switch, the requested value is the opposite of sheetPushOn: on
            // sends "0", off sends "1"; messageConfig keeps that value whether or not the save
            // succeeds.
            if (sheetPushOn) {
                messageConfig.setIsPush("0");
            } else {
                messageConfig.setIsPush("1");
            }
            ((PushSettingContact.Presenter) presenter).saveMessageConfig(this, messageConfig, 10304);
        } else if (view.getId() == AppResourceIds.id.layout_station_setting) {
            /**
             * 选择电站
             */
            Intent intent = new Intent();
            // The picker receives the live stationItems list, and its answer comes back in
            // onActivityResult under request code 10010.
            intent.setClass(this, PowerStationSelectActivity.class);
            // 传递数据
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("intent_param_stations",
                    stationItems);

            intent.putExtras(bundle);
            startActivityForResult(intent, 10010);
        } else if (view.getId() == AppResourceIds.id.layout_level_setting) {
            /**
             * 选择预警等级
             */
            if (levelSelectorDialog == null) {
                // Built once; later taps reuse it and only refresh its contents through setLevels
                // below.
                levelSelectorDialog = new WarningLevelSelectorDialog(this,
                        new WarningLevelSelectorDialog.OnLevelsSelectedListener() {
                    @Override
                    public void onLevelsSelected(List<LevelBaseInfoBean> levels) {
                        // Only a list of exactly four levels is applied, matching the four seeded
                        // in levelList; any other size, or null, is ignored and no request is
                        // sent.
                        if (levels != null && levels.size() == 4) {
                            StringBuilder builder = new StringBuilder();
                            int selectedCount = 0;
                            /**
                             * 遍历处理新的选择项目后生成的列表
                             */
                            for (LevelBaseInfoBean levelItem : levels) {
                                /**
                                 * 遍历本地存储的节点对象
                                 */
                                for (LevelBaseInfoBean levelBaseInfoBean : levelList) {
                                    /**
                                     * 比较新旧列表中value一致的节点对象
                                     */
                                    if (levelBaseInfoBean.value == levelItem.value) {
                                        /**
                                         * 更新状态
                                         */
                                        levelBaseInfoBean.isSelected = levelItem.isSelected;
                                        // Selected names are appended in the order of the dialog's
                                        // list with a trailing separator, e.g. levels 1 and 3
                                        // selected give 一级、三级、 and a selectedCount of 2.
                                        if (levelBaseInfoBean.isSelected) {
                                            builder.append(levelBaseInfoBean.name);
                                            builder.append("、");
                                            selectedCount = selectedCount + 1;
                                        }
                                    }
                                }
                            }
                            // levelList already holds the new selection here, but the label
                            // computed below reaches textLevels only when request 10301 succeeds.
                            if (builder.toString().length() > 0) {
                                // With all four selected the label is 全部 instead of the names;
                                // otherwise the last separator is cut, giving 一级、三级 for the
                                // example above.
                                if (selectedCount == levelList.size()) {
                                    /**
                                     * 判断“全部”选择
                                     */
                                    selectedLevelsText = "全部";
                                } else {
                                    /**
                                     * 剔除最后一个、号
                                     */
                                    selectedLevelsText = builder.
                                            toString().
                                            substring(0,
                                                    builder.toString().length() - 1);
                                }
                            } else {
                                // With no level selected the label is empty, and buildLevelValues
                                // then returns null for the request.
                                selectedLevelsText = "";
                            }
                            ((PushSettingContact.Presenter) presenter).modifyPushStations(PushSettingActivity.this,
                                    buildStationCodes(), buildLevelValues(),
                                    10301);
                        }
                    }
                });
            }
            // levelList is handed in on every tap, so the dialog opens with the latest state,
            // including changes made by onPushInfo.
            levelSelectorDialog.setLevels(levelList);
            if (!levelSelectorDialog.isShowing()) {
                levelSelectorDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // Delegates to newPresenter, which a subclass can override to supply another
        // PushSettingContact.Presenter; the casts throughout this class assume that interface.
        return newPresenter();
    }

    protected PushSettingContact.Presenter newPresenter() {
        return new PushSettingPresenter(this);
    }

    /**
     * 说明：接收EventBus事件通知，任何可以刷新数据的事件都走到这里
     *
     * @param event 请求结果事件
     */
    @Subscribe
    public void onResponseResult(StatusEvent event) {
        if (event == null) {
            return;
        }
        // Event ids are the request ids passed to the presenter calls in this class.
        switch (event.eventId) {
            case 10302:// 初始化获取ui状态通知
                // A failed initial load leaves the switch drawn as on with its block visible,
                // matching the default warningPushOn of true.
                if (!event.success) {
                    isWarningPush.setImageResource(AppResourceIds.drawable.ic_switch_device);
                    layoutPushSetting.setVisibility(View.VISIBLE);
                }
                break;
            case 10300:// 保存警告推送状态返回结果通知
                // Success flips warningPushOn to the state onViewClick asked for, then syncs the
                // icon and shows or hides the station and level block.
                if (event.success) {
                    // 成功后更新按钮状态，并更新ui显示状态
                    if (warningPushOn) {
                        // 开关关闭
                        warningPushOn = false;
                        isWarningPush.setImageResource(AppResourceIds.drawable.ic_un_switch_device);
                        layoutPushSetting.setVisibility(View.GONE);
                    } else {
                        // 开关打开
                        warningPushOn = true;
                        isWarningPush.setImageResource(AppResourceIds.drawable.ic_switch_device);
                        layoutPushSetting.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failure whose message is "10001" gets the duplicate-submission toast; any
                    // other failure, including a null message, gets the generic retry toast.
                    if (event.message != null && event.message.equals("10001")) {
                        // 重复提交
                        ToastUtils.showToast(this, "请勿重复提交", 0);
                    } else {
                        // 提示修改失败
                        ToastUtils.showToast(this, "设置失败，请重试", 0);
                    }
                }
                break;
            case 10304:// 保存消息配置保存返回结果
                // The sheet switch flips only when the save succeeded.
                if (!event.success) {
                    ToastUtils.showToast(this, "设置失败，请重试", 0);
                } else if (sheetPushOn) {
                    sheetPushOn = false;
                    isSheetPush.setImageResource(AppResourceIds.drawable.ic_un_switch_device);
                } else {
                    sheetPushOn = true;
                    isSheetPush.setImageResource(AppResourceIds.drawable.ic_switch_device);
                }
                break;
            case 10301:// 保存警告级别状态返回结果通知
                if (event.success) {
                    // Both labels are written together because request 10301 comes from both the
                    // level dialog and the station picker, each sending the current station and
                    // level lists.
                    textLevels.setText(selectedLevelsText);
                    textStations.setText(selectedStationsText);
                } else {
                    if (event.message != null && event.message.equals("10001")) {
                        // 重复提交
                        ToastUtils.showToast(this, "请勿重复提交", 0);
                    } else {
                        // 提示修改失败
                        ToastUtils.showToast(this, "设置失败，请重试", 0);
                    }
                }
                break;
        }
    }

    /**
     * 说明：系统消息推送配置
     */
    @Subscribe
    public void onMessagePushInfo(BeanForMessageConfig config) {
        if (config == null) {
            return;
        }
        // Both branches copy the same three fields; the first only creates the holder, so a later
        // tap on the message row reuses the device and user from the server.
        if (messageConfig == null) {
            messageConfig = new MessageConfigParams();
            messageConfig.deviceId = config.deviceId;
            messageConfig.username = config.username;
            messageConfig.setIsPush(config.isPush);
        } else {
            messageConfig.deviceId = config.deviceId;
            messageConfig.username = config.username;
            messageConfig.setIsPush(config.isPush);
        }
        // A null isPush leaves sheetPushOn and the icon unchanged; values other than "0" and "1"
        // are ignored as well.
        if (messageConfig.isPush == null) {
            return;
        }
        if (messageConfig.isPush.equals("0")) {
            sheetPushOn = false;
            isSheetPush.setImageResource(AppResourceIds.drawable.ic_un_switch_device);
        } else if (messageConfig.isPush.equals("1")) {
            sheetPushOn = true;
            isSheetPush.setImageResource(AppResourceIds.drawable.ic_switch_device);
        }
    }

    /**
     * 说明：是否接收故障推送
     */
    @Subscribe
    public void onPushInfo(BeanForWarningPushInfoResponse.BeanForWarningPushInfo response) {
        // Any value other than "1" or "0" leaves the fault switch as it was, while the level and
        // station parts below still run.
        if (response.isPush.equals("1")) {
            /**
             * 设备状态是打开
             */
            warningPushOn = true;
            isWarningPush.setImageResource(AppResourceIds.drawable.ic_switch_device);
            layoutPushSetting.setVisibility(View.VISIBLE);
        } else if (response.isPush.equals("0")) {
            /**
             * 设备状态是关闭
             */
            warningPushOn = false;
            isWarningPush.setImageResource(AppResourceIds.drawable.ic_un_switch_device);
            layoutPushSetting.setVisibility(View.GONE);
        }
        /**
         * 根据返回的等级更新ui
         */
        if (response.levels != null && response.levels.length() > 0) {
            StringBuilder builder = new StringBuilder();
            int selectedCount = 0;
            /**
             * 遍历仅用于更新等级ui
             */
            for (LevelBaseInfoBean item : levelList) {
                // Matching is a substring test on the raw string, e.g. levels "[1,3]" select 一级
                // and 三级 and clear 二级 and 四级.
                if (response.levels.contains(Integer.toString(item.value))) {
                    item.isSelected = true;
                    builder.append(item.name);
                    builder.append("、");
                    selectedCount = selectedCount + 1;
                } else {
                    item.isSelected = false;
                }
            }
            // Labelling follows the level dialog: all four give 全部, none gives an empty label,
            // otherwise the names without the trailing separator.
            if (builder.toString().length() > 0) {
                if (selectedCount == levelList.size()) {
                    /**
                     * 判断“全部”选择
                     */
                    selectedLevelsText = "全部";
                } else {
                    /**
                     * 剔除最后一个、号
                     */
                    selectedLevelsText = builder.toString().substring(0, builder.toString().length() - 1);
                }
            } else {
                selectedLevelsText = "";
            }
            textLevels.setText(selectedLevelsText);
        }
        if (response.stationCodes != null && response.stationCodes.length() > 0) {
            // stationCodes is read as a bracketed comma list, e.g. "[A,B]" becomes {A, B}; each
            // code is compared with sub-item keys exactly as split, without trimming.
            String tempText = response.stationCodes.replace("[", "");
            tempText = tempText.replace("]", "");
            String[] array = tempText.split(",");
            StringBuilder builder = new StringBuilder();
            int totalCount = 0;
            int selectedCount = 0;
            /**
             * 遍历选中的电站列表，更新stationItems中对应项目的select值
             */
            for (BeanForMenuMoreListItem menuItem : stationItems) {
                // totalCount counts every sub-item across the groups and selectedCount the
                // matches; a code listed twice matches twice and is counted and named twice.
                if (menuItem.subItems != null) {
                    totalCount = totalCount + menuItem.subItems.size();
                    for (BeanForMenuMoreListItem.BeanForTextView item : menuItem.subItems) {
                        /**
                         * 不在ids中则取消选定
                         */
                        item.selected = false;
                        for (String code : array) {
                            if (code.equals(item.key)) {
                                item.selected = true;
                                builder.append(item.text);
                                builder.append("、");
                                selectedCount = selectedCount + 1;
                            }
                        }
                    }
                }
            }
            // On a full match the label is 全部 and every per-item flag is cleared, so
            // allStationsSelected alone stands for "all" and buildStationCodes then sends every
            // key. If stationItems is still empty, both counts are zero and this branch is taken
            // too.
            if (totalCount == selectedCount) {
                /**
                 * 更新“全部”选定状态
                 */
                selectedStationsText = "全部";
                allStationsSelected = true;
                /**
                 * 清除所有项目的选定状态
                 */
                for (BeanForMenuMoreListItem menuItem : stationItems) {
                    if (menuItem.subItems != null) {
                        for (BeanForMenuMoreListItem.BeanForTextView item : menuItem.subItems) {
                            item.selected = false;
                        }
                    }
                }
            } else {
                // A partial match lists the matched names, e.g. stations X and Y out of three give
                // X、Y.
                allStationsSelected = false;
                if (builder.toString().length() > 0) {
                    /**
                     * 剔除最后一个、号
                     */
                    selectedStationsText = builder.toString().substring(0,
                            builder.toString().length() - 1);
                } else {
                    selectedStationsText = "";
                }
            }
            textStations.setText(selectedStationsText);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10010 is the request code used when opening PowerStationSelectActivity; other codes and
        // non-OK results are ignored.
        if (requestCode == 10010) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                // The picker's "all" flag replaces the local one, and a missing extra counts as
                // false.
                allStationsSelected = data.
                        getBooleanExtra(
                                "intent_param_selected_all", false);
                StringBuilder builderIds = new StringBuilder();
                // For "all", every key goes into builderIds and the flags are cleared, the same
                // state onPushInfo sets on a full match.
                if (allStationsSelected) {
                    /**
                     * 更新项目状态
                     */
                    for (BeanForMenuMoreListItem item : stationItems) {
                        if (item != null) {
                            if (item.subItems != null) {
                                for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                                    subItem.selected = false;
                                    builderIds.append(subItem.key);
                                    builderIds.append(",");
                                }
                            }
                        }
                    }
                    selectedStationsText = "全部";
                } else {

                    /**
                     * 获取选中的节点id集合
                     */
                    ArrayList<String> selectedList =
                            data.getStringArrayListExtra(
                                    "intent_param_selected_codes");
                    // A missing list returns without any request, with allStationsSelected already
                    // set from the extra.
                    if (selectedList == null) {
                        return;
                    }
                    StringBuilder builder = new StringBuilder();
                    /**
                     * 更新项目状态
                     */
                    for (BeanForMenuMoreListItem item : stationItems) {
                        if (item != null) {
                            if (item.subItems != null) {
                                for (BeanForMenuMoreListItem.BeanForTextView subItem : item.subItems) {
                                    subItem.selected = false;
                                    // Each sub-item is compared with every selected code; a match
                                    // adds the key to builderIds and the name to the label.
                                    for (String selected : selectedList) {
                                        if (subItem.key.equals(selected)) {
                                            subItem.selected = true;
                                            builderIds.append(subItem.key);
                                            builderIds.append(",");
                                            builder.append(subItem.text);
                                            builder.append("、");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // An empty match still shows 全部, while builderIds stays empty and the request
                    // below gets an empty string.
                    if (builder.toString().length() > 0) {
                        selectedStationsText = builder.toString().
                                substring(0, builder.toString().length() - 1);
                    } else {
                        selectedStationsText = "全部";
                    }
                }
                // The trailing comma is cut and brackets added, e.g. keys A and B give "[A,B]";
                // with no keys jsonStr stays "" rather than null, unlike buildStationCodes.
                String jsonStrTemp = builderIds.toString();
                String jsonStr = "";
                if (jsonStrTemp.length() > 0) {
                    jsonStr = wrapInBrackets(jsonStrTemp.substring(0, jsonStrTemp.length() - 1));
                }

                /**
                 * 上传电站改变消息
                 */
                ((PushSettingContact.Presenter) presenter).modifyPushStations(this,
                        jsonStr,
                        buildLevelValues(),
                        10301);
            }
        }
    }

    @Override
    public void showMenuItems(List<BeanForMenuMoreListItem> itemList) {
        // Null or empty lists leave stationItems unchanged; otherwise the items are appended,
        // never replacing earlier ones.
        if (itemList == null || itemList.size() == 0) {
            return;
        }
        stationItems.addAll(itemList);
    }

    /**
     * 说明：构造电站id
     */
    private String buildStationCodes() {
        // While allStationsSelected is true every key is sent whatever its flag, e.g. keys A, B
        // and C give "[A,B,C]"; otherwise only flagged sub-items go in. Null groups and groups
        // without subItems are skipped.
        StringBuilder builder = new StringBuilder();
        for (BeanForMenuMoreListItem menuItem : stationItems) {
            if (menuItem != null) {
                if (menuItem.subItems != null) {
                    for (BeanForMenuMoreListItem.BeanForTextView item : menuItem.subItems) {
                        if (allStationsSelected) {
                            builder.append(item.key);
                            builder.append(",");
                        } else {
                            if (item.selected) {
                                builder.append(item.key);
                                builder.append(",");
                            }
                        }
                    }
                }
            }
        }
        if (builder.toString().length() > 0) {
            return wrapInBrackets(builder.toString().substring(0, builder.toString().length() - 1));
        }
        /**
         * 没有电站时返回null
         */
        return null;
    }

    /**
     * 说明：构造等级id
     */
    private String buildLevelValues() {
        // Selected values are taken in levelList order, e.g. levels 1, 2 and 4 give "[1,2,4]";
        // with none selected the result is null.
        StringBuilder builder = new StringBuilder();
        for (LevelBaseInfoBean item : levelList) {
            if (item.isSelected) {
                builder.append(item.value);
                builder.append(",");
            }
        }
        if (builder.toString().length() > 0) {
            return wrapInBrackets(builder.toString().substring(0, builder.toString().length() - 1));
        }
        /**
         * 没有结果时返回null
         */
        return null;
    }

    /**
     * 说明：json格式化
     */
    private String wrapInBrackets(String jsonStr) {
        // Null or empty input yields null rather than "[]"; otherwise the text is wrapped as it
        // is, with no quoting of its items.
        if (jsonStr == null) {
            return null;
        }
        if (jsonStr.length() <= 0) {
            return null;
        }
        return "[".concat(jsonStr).concat("]");
    }
}
