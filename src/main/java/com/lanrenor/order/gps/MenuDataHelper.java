/*
 * Builds and reads the option data for filter pop-up menus. Factory methods fill a
 * BeanForMenuMoreListItem's subItems with keyed options, and the ID readers turn the first group's
 * selected keys back into a comma-separated string. Station data comes from LocalDataStore:
 * getStationType sorts all stored stations into two kinds, createLinkTypeMenu uses that result to
 * pick its options, and filterStationsByType splits the same list by a key. mergeIntoGroups files
 * user records into groups by province, and countChecked and setAllChecked walk every group's
 * sub-items. All methods are static and keep no state between calls, though the ID readers write
 * each sub-item's enabled flag.
 */
package com.lanrenor.order.gps;

import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

public class MenuDataHelper {

    // ==================== ID 提取工具 ====================

    public static String getCheckedIdsOrDefault(List<BeanForMenuMoreListItem> items) {
        // Reads only the first group's sub-items and ignores later groups. The result is "" when
        // the list is empty or the first group or its subItems is null. Otherwise it is the
        // selected keys joined by commas, or "-1" when nothing is selected. For keys
        // "0","1","3","2" with "1" and "2" selected, it returns "1,2".
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (items == null || items.isEmpty() || items.get(0) == null || items.get(0).subItems == null) return result;
        List<BeanForMenuMoreListItem.BeanForTextView> subitems = items.get(0).subItems;
        for (int i = 0; i < subitems.size(); i++) {
            // Besides collecting keys, the loop overwrites each sub-item's enabled flag with its
            // selected state, so after the call enabled mirrors the first group's selection.
            if (subitems.get(i).selected) {
                sb.append(subitems.get(i).key).append(",");
                subitems.get(i).enabled = true;
            } else {
                subitems.get(i).enabled = false;
            }
        }
        // A trailing comma exists only when at least one key was appended; cutting the last
        // character turns "1,2," into "1,2".
        if (sb.toString().endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        // An empty selection gives "-1", which differs from the "" returned above for a missing
        // list, group or subItems.
        if (result == null || result.length() == 0) {
            result = "-1";
        }
        return result;
    }

    /**
     * Takes the same steps and returns the same values as getCheckedIdsOrDefault: "" for missing
     * data, "-1" for no selection, and the selected keys otherwise. It also sets each sub-item's
     * enabled flag to its selected state.
     */
    public static String getCheckedIds(List<BeanForMenuMoreListItem> items) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (items == null || items.isEmpty() || items.get(0) == null || items.get(0).subItems == null) return result;
        List<BeanForMenuMoreListItem.BeanForTextView> subitems = items.get(0).subItems;
        for (int i = 0; i < subitems.size(); i++) {
            if (subitems.get(i).selected) {
                sb.append(subitems.get(i).key).append(",");
                subitems.get(i).enabled = true;
            } else {
                subitems.get(i).enabled = false;
            }
        }
        if (sb.toString().endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        if (result == null || result.length() == 0) {
            result = "-1";
        }
        return result;
    }

    /**
     * Joins every key of the first group, selected or not, and leaves the enabled flags untouched.
     * An empty list gives "", and so does a first group with no sub-items, because the builder
     * stays empty. Keys "1","2","3" give "1,2,3".
     */
    public static String getAllIds(List<BeanForMenuMoreListItem> items) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        if (items == null || items.size() == 0) return result;
        List<BeanForMenuMoreListItem.BeanForTextView> subitems = items.get(0).subItems;
        for (int i = 0; i < subitems.size(); i++) {
            sb.append(subitems.get(i).key).append(",");
        }
        result = sb.toString();
        if (result.endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    /**
     * Works like getCheckedIds but with a different fallback: when no sub-item is selected, it
     * returns every key of the first group instead of "-1". For keys "0","1","3","2" with none
     * selected, it returns "0,1,3,2"; with only "3" selected, it returns "3". Missing data still
     * gives "", and so does an empty subItems list.
     */
    public static String getCheckedOrAllIds(List<BeanForMenuMoreListItem> items) {
        StringBuilder sb = new StringBuilder();
        String result = "";
        StringBuilder allIdsSb = new StringBuilder();
        if (items == null || items.isEmpty() || items.get(0) == null || items.get(0).subItems == null) return result;
        List<BeanForMenuMoreListItem.BeanForTextView> subitems = items.get(0).subItems;
        for (int i = 0; i < subitems.size(); i++) {
            // Every key goes into allIdsSb before the selected test, so the fallback lists all
            // keys in list order.
            allIdsSb.append(subitems.get(i).key).append(",");
            if (subitems.get(i).selected) {
                sb.append(subitems.get(i).key).append(",");
                subitems.get(i).enabled = true;
            } else {
                subitems.get(i).enabled = false;
            }
        }
        if (sb.toString().endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        String allIds = allIdsSb.toString();
        if (allIds.endsWith(",")) {
            allIds = allIds.substring(0, allIds.length() - 1);
        }
        // The fallback applies only while result is still "", which here means no key was
        // selected.
        if (result == null || result.length() == 0) {
            result = allIds;
        }
        return result;
    }

    /**
     * Joins getStationCode of each record with commas, so an empty list gives "".
     */
    public static String joinEntryIds(List<UserRecord> dataList) {
        StringBuilder sb = new StringBuilder();
        for (UserRecord record : dataList) {
            sb.append(record.getStationCode()).append(",");
        }
        String result = sb.toString();
        // The ends-with test covers the empty case, where no comma was appended and nothing must
        // be cut.
        if (result.endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    /**
     * Unlike joinEntryIds, a null or empty list returns "" here before any loop runs. Otherwise it
     * joins getStationCode of each record in list order, so two records give a result such as
     * "101,102".
     */
    public static String joinEntryIdList(List<UserRecord> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < dataList.size(); i++) {
            sb.append(dataList.get(i).getStationCode()).append(",");
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    /**
     * Joins the username field of each participant with commas, in list order; an empty list gives
     * "".
     */
    public static String joinUsernames(List<WorkingOrderParticipantBean> participants) {
        StringBuilder sb = new StringBuilder();
        for (WorkingOrderParticipantBean bean : participants) {
            sb.append(bean.username).append(",");
        }
        String result = sb.toString();
        if (result.endsWith(",")) {
            result = sb.substring(0, sb.length() - 1);
        }
        return result;
    }

    // ==================== 菜单创建 ====================

    public static BeanForMenuMoreListItem createAlarmTypeMenu() {
        // Builds four options, each unselected and disabled. They are added in the key order 0, 1,
        // 3, 2, so key "3" shows third and key "2" last. Readers such as getCheckedIds return
        // selected keys in this list order too.
        BeanForMenuMoreListItem menuData = new BeanForMenuMoreListItem();
        BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
        item0.selected = false;
        item0.enabled = false;
        item0.text = "告警";
        item0.key = "0";
        menuData.subItems.add(item0);

        BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
        item1.selected = false;
        item1.enabled = false;
        item1.text = "上报";
        item1.key = "1";
        menuData.subItems.add(item1);

        BeanForMenuMoreListItem.BeanForTextView item3 = new BeanForMenuMoreListItem.BeanForTextView();
        item3.selected = false;
        item3.enabled = false;
        item3.text = "预警";
        item3.key = "3";
        menuData.subItems.add(item3);

        BeanForMenuMoreListItem.BeanForTextView item2 = new BeanForMenuMoreListItem.BeanForTextView();
        item2.selected = false;
        item2.enabled = false;
        item2.text = "巡检";
        item2.key = "2";
        menuData.subItems.add(item2);

        return menuData;
    }

    /**
     * Three options keyed "1" to "3" in order, each starting unselected and disabled; no option
     * uses key "0".
     */
    public static BeanForMenuMoreListItem createLevelMenu() {
        BeanForMenuMoreListItem levelData = new BeanForMenuMoreListItem();
        BeanForMenuMoreListItem.BeanForTextView levelA = new BeanForMenuMoreListItem.BeanForTextView();
        levelA.selected = false;
        levelA.enabled = false;
        levelA.text = "A级";
        levelA.key = "1";
        levelData.subItems.add(levelA);

        BeanForMenuMoreListItem.BeanForTextView levelB = new BeanForMenuMoreListItem.BeanForTextView();
        levelB.selected = false;
        levelB.enabled = false;
        levelB.text = "B级";
        levelB.key = "2";
        levelData.subItems.add(levelB);

        BeanForMenuMoreListItem.BeanForTextView levelC = new BeanForMenuMoreListItem.BeanForTextView();
        levelC.selected = false;
        levelC.enabled = false;
        levelC.text = "C级";
        levelC.key = "3";
        levelData.subItems.add(levelC);

        return levelData;
    }

    /**
     * Four time-range options keyed "1" to "4" in list order, all starting unselected and
     * disabled.
     */
    public static BeanForMenuMoreListItem createTimeRangeMenu() {
        BeanForMenuMoreListItem timeData = new BeanForMenuMoreListItem();
        BeanForMenuMoreListItem.BeanForTextView today = new BeanForMenuMoreListItem.BeanForTextView();
        today.selected = false;
        today.enabled = false;
        today.text = "今天";
        today.key = "1";
        timeData.subItems.add(today);

        BeanForMenuMoreListItem.BeanForTextView last3Days = new BeanForMenuMoreListItem.BeanForTextView();
        last3Days.selected = false;
        last3Days.enabled = false;
        last3Days.text = "近三天";
        last3Days.key = "2";
        timeData.subItems.add(last3Days);

        BeanForMenuMoreListItem.BeanForTextView lastWeek = new BeanForMenuMoreListItem.BeanForTextView();
        lastWeek.selected = false;
        lastWeek.enabled = false;
        lastWeek.text = "一周内";
        lastWeek.key = "3";
        timeData.subItems.add(lastWeek);

        BeanForMenuMoreListItem.BeanForTextView month = new BeanForMenuMoreListItem.BeanForTextView();
        month.selected = false;
        month.enabled = false;
        month.text = "一个月";
        month.key = "4";
        timeData.subItems.add(month);

        return timeData;
    }

    /**
     * The options depend on both arguments. currentStatus "1" or "-1" gives the longer list, and
     * "0" gives a shorter list that holds only later keys. Any other status, or a category other
     * than 0, 1 or -1, returns a menu with no sub-items. currentStatus is dereferenced only inside
     * the three category branches, so it must be non-null whenever category is 0, 1 or -1.
     */
    public static BeanForMenuMoreListItem createStatusMenu(String currentStatus, int category) {
        BeanForMenuMoreListItem statusData = new BeanForMenuMoreListItem();

        // Category 0 offers keys 0 to 3, or only 2 and 3 when currentStatus is "0"; key 4 never
        // appears here.
        if (category == 0) {
            if (currentStatus.equals("1") || currentStatus.equals("-1")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "待提交";
                item0.key = "0";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "待审核";
                item1.key = "1";
                statusData.subItems.add(item1);

                BeanForMenuMoreListItem.BeanForTextView item2 = new BeanForMenuMoreListItem.BeanForTextView();
                item2.selected = false;
                item2.enabled = false;
                item2.text = "执行中";
                item2.key = "2";
                statusData.subItems.add(item2);

                BeanForMenuMoreListItem.BeanForTextView item3 = new BeanForMenuMoreListItem.BeanForTextView();
                item3.selected = false;
                item3.enabled = false;
                item3.text = "待验收";
                item3.key = "3";
                statusData.subItems.add(item3);
            } else if (currentStatus.equals("0")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "执行中";
                item0.key = "2";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "待验收";
                item1.key = "3";
                statusData.subItems.add(item1);
            }
        } else if (category == 1) {
            // Category 1 skips key 2: it offers 0, 1, 3 and 4, or only 3 and 4 when currentStatus
            // is "0".
            if (currentStatus.equals("1") || currentStatus.equals("-1")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "待提交";
                item0.key = "0";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "待审核";
                item1.key = "1";
                statusData.subItems.add(item1);

                BeanForMenuMoreListItem.BeanForTextView item2 = new BeanForMenuMoreListItem.BeanForTextView();
                item2.selected = false;
                item2.enabled = false;
                item2.text = "待验收";
                item2.key = "3";
                statusData.subItems.add(item2);

                BeanForMenuMoreListItem.BeanForTextView item3 = new BeanForMenuMoreListItem.BeanForTextView();
                item3.selected = false;
                item3.enabled = false;
                item3.text = "已完成";
                item3.key = "4";
                statusData.subItems.add(item3);
            } else if (currentStatus.equals("0")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "待验收";
                item0.key = "3";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "已完成";
                item1.key = "4";
                statusData.subItems.add(item1);
            }
        } else if (category == -1) {
            // Category -1 offers all five keys 0 to 4, or 2, 3 and 4 when currentStatus is "0".
            if (currentStatus.equals("1") || currentStatus.equals("-1")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "待提交";
                item0.key = "0";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "待审核";
                item1.key = "1";
                statusData.subItems.add(item1);

                BeanForMenuMoreListItem.BeanForTextView item2 = new BeanForMenuMoreListItem.BeanForTextView();
                item2.selected = false;
                item2.enabled = false;
                item2.text = "执行中";
                item2.key = "2";
                statusData.subItems.add(item2);

                BeanForMenuMoreListItem.BeanForTextView item3 = new BeanForMenuMoreListItem.BeanForTextView();
                item3.selected = false;
                item3.enabled = false;
                item3.text = "待验收";
                item3.key = "3";
                statusData.subItems.add(item3);

                BeanForMenuMoreListItem.BeanForTextView item4 = new BeanForMenuMoreListItem.BeanForTextView();
                item4.selected = false;
                item4.enabled = false;
                item4.text = "已完成";
                item4.key = "4";
                statusData.subItems.add(item4);
            } else if (currentStatus.equals("0")) {
                BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
                item0.selected = false;
                item0.enabled = false;
                item0.text = "执行中";
                item0.key = "2";
                statusData.subItems.add(item0);

                BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
                item1.selected = false;
                item1.enabled = false;
                item1.text = "待验收";
                item1.key = "3";
                statusData.subItems.add(item1);

                BeanForMenuMoreListItem.BeanForTextView item2 = new BeanForMenuMoreListItem.BeanForTextView();
                item2.selected = false;
                item2.enabled = false;
                item2.text = "已完成";
                item2.key = "4";
                statusData.subItems.add(item2);
            }
        }
        return statusData;
    }

    /**
     * Two options keyed "0" and "1", both unselected and disabled.
     */
    public static BeanForMenuMoreListItem createInspectionTypeMenu() {
        BeanForMenuMoreListItem inspectionTypeData = new BeanForMenuMoreListItem();
        BeanForMenuMoreListItem.BeanForTextView item0 = new BeanForMenuMoreListItem.BeanForTextView();
        item0.selected = false;
        item0.enabled = false;
        item0.text = "巡检";
        item0.key = "0";
        inspectionTypeData.subItems.add(item0);

        BeanForMenuMoreListItem.BeanForTextView item1 = new BeanForMenuMoreListItem.BeanForTextView();
        item1.selected = false;
        item1.enabled = false;
        item1.text = "缺陷";
        item1.key = "1";
        inspectionTypeData.subItems.add(item1);

        return inspectionTypeData;
    }

    /**
     * The options follow getStationType. Only key "0" appears when every stored station has type
     * 0, and only key "1" when none does. Both appear when the store mixes types, is empty, or
     * returns no list.
     */
    public static BeanForMenuMoreListItem createLinkTypeMenu() {
        BeanForMenuMoreListItem menuData = new BeanForMenuMoreListItem();
        // Each test calls getStationType again, and each call builds a new LocalDataStore and
        // rereads every station. When the store returns no list, all three tests run and
        // getStationType shows its toast once per call, three times in all.
        if (getStationType() == 0) {
            // 全风电场景
            BeanForMenuMoreListItem.BeanForTextView wind = new BeanForMenuMoreListItem.BeanForTextView();
            wind.selected = false;
            wind.enabled = false;
            wind.text = "风电";
            wind.key = "0";
            menuData.subItems.add(wind);
        } else if (getStationType() == 1) {
            // 全光伏场景
            BeanForMenuMoreListItem.BeanForTextView photo = new BeanForMenuMoreListItem.BeanForTextView();
            photo.selected = false;
            photo.enabled = false;
            photo.text = "光伏";
            photo.key = "1";
            menuData.subItems.add(photo);
        } else if (getStationType() == -1) {
            // 混合场景或无电站
            BeanForMenuMoreListItem.BeanForTextView wind = new BeanForMenuMoreListItem.BeanForTextView();
            wind.selected = false;
            wind.enabled = false;
            wind.text = "风电";
            wind.key = "0";
            menuData.subItems.add(wind);

            BeanForMenuMoreListItem.BeanForTextView photo = new BeanForMenuMoreListItem.BeanForTextView();
            photo.selected = false;
            photo.enabled = false;
            photo.text = "光伏";
            photo.key = "1";
            menuData.subItems.add(photo);
        }
        return menuData;
    }

    /**
     * Appends to and returns the same groups list the caller passed, so the caller's list changes.
     * Records are read in order.
     */
    public static List<BeanForMenuMoreListItem> mergeIntoGroups(
            List<BeanForMenuMoreListItem> groups, List<UserRecord> records) {
        // An "all" entry with layoutType -1 and no sub-items is appended before any record is
        // placed. It therefore comes after any groups already present and before the groups this
        // call creates. A record whose province equals its title would be filed under it.
        BeanForMenuMoreListItem allItem = new BeanForMenuMoreListItem();
        allItem.title = "全部";
        allItem.layoutType = -1;
        groups.add(allItem);

        // Records are grouped by matching getProvince against group titles. The first matching
        // group wins, including groups that were already in the list before the call. Each record
        // becomes one sub-item keyed by the text of getStationCode.
        for (UserRecord record : records) {
            boolean isExist = false;
            for (BeanForMenuMoreListItem group : groups) {
                // Null entries in groups are skipped rather than dereferenced.
                if (group == null) continue;
                // A record with a null province never matches, because the title null test fails
                // first. Each such record therefore gets its own new group with a null title.
                if (group.title != null && group.title.equals(record.getProvince())) {
                    BeanForMenuMoreListItem.BeanForTextView songitem = new BeanForMenuMoreListItem.BeanForTextView();
                    songitem.key = "" + record.getStationCode();
                    songitem.text = record.getStationName();
                    songitem.selected = false;
                    songitem.enabled = false;
                    group.subItems.add(songitem);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // A new group takes its title from getProvince and its layoutType from the first
                // record's getEnterpriseStatus; later records in the same province do not change
                // it. Example: records in provinces P, Q, P produce group P with two sub-items and
                // group Q with one, in that order after the "all" entry.
                BeanForMenuMoreListItem group = new BeanForMenuMoreListItem();
                group.title = record.getProvince();
                group.layoutType = record.getEnterpriseStatus();
                BeanForMenuMoreListItem.BeanForTextView songitem = new BeanForMenuMoreListItem.BeanForTextView();
                songitem.key = "" + record.getStationCode();
                songitem.text = record.getStationName();
                songitem.selected = false;
                songitem.enabled = false;
                group.subItems.add(songitem);
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * Counts selected sub-items across every group, not only the first; groups with null subItems
     * add nothing. Two groups with 2 and 1 selected give 3.
     */
    public static int countChecked(List<BeanForMenuMoreListItem> allLeftData) {
        int count = 0;
        for (BeanForMenuMoreListItem item : allLeftData) {
            if (item.subItems == null) continue;
            for (BeanForMenuMoreListItem.BeanForTextView tv : item.subItems) {
                if (tv.selected) count++;
            }
        }
        return count;
    }

    /**
     * Sets only the selected flag on every sub-item of every group. The enabled flags keep
     * whatever the ID readers last wrote.
     */
    public static void setAllChecked(boolean checked, List<BeanForMenuMoreListItem> allLeftData) {
        for (BeanForMenuMoreListItem item : allLeftData) {
            if (item.subItems == null) continue;
            for (BeanForMenuMoreListItem.BeanForTextView tv : item.subItems) {
                tv.selected = checked;
            }
        }
    }

    // 返回 0：仅类型 0 的电站；1：仅其他类型；-1：混合、为空或无电站
    public static int getStationType() {
        // Every call builds a new LocalDataStore and reads all stations again; nothing is cached.
        // Records are split into two lists only so they can be counted.
        List<UserRecord> stationList = new LocalDataStore().getAllStations();
        List<UserRecord> windStationList = new ArrayList<>();
        List<UserRecord> photoStationList = new ArrayList<>();
        if (stationList != null) {
            for (UserRecord record : stationList) {
                // A station type of 0 counts as the first kind; any other value counts as the second.
                if (record.getStationType() == 0) {
                    windStationList.add(record);
                } else {
                    photoStationList.add(record);
                }
            }
            // The type is decided only when exactly one list is non-empty. When both are empty (an
            // empty store) or both are non-empty, the result is -1. Example: types 0, 0 and 2 put
            // two records in the first list and one in the second, giving -1.
            if (windStationList.size() == 0 && photoStationList.size() > 0) {
                return 1;
            } else if (windStationList.size() > 0 && photoStationList.size() == 0) {
                return 0;
            } else {
                return -1;
            }
        } else {
            // Only a null list triggers this toast; an empty list reaches -1 above without one.
            ToastUtils.showToast("无电站接入");
            return -1;
        }
    }

    /**
     * Key "0" returns the type-0 records and "1" returns the rest. Any other key returns the
     * store's whole list. typeKey must be non-null, because a switch on a String calls hashCode on
     * it.
     */
    public static List<UserRecord> filterStationsByType(String typeKey) {
        // The split uses the same type-0 test as getStationType. When the store gives no list,
        // keys "0" and "1" still return new empty lists, while any other key returns null.
        List<UserRecord> stationList = new LocalDataStore().getAllStations();
        List<UserRecord> windStationList = new ArrayList<>();
        List<UserRecord> photoStationList = new ArrayList<>();
        if (stationList != null) {
            for (UserRecord record : stationList) {
                if (record.getStationType() == 0) {
                    windStationList.add(record);
                } else {
                    photoStationList.add(record);
                }
            }
        }
        // The "0" and "1" results are new lists built in this call, but the default branch returns
        // the same list object that getAllStations returned.
        switch (typeKey) {
            case "0":
                return windStationList;
            case "1":
                return photoStationList;
            default:
                return stationList;
        }
    }
}
