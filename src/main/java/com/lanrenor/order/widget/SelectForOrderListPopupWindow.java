/*
 * Builds a filter side panel for a project's order list, with sections for station type, station
 * name, participant, time range, order type, defect level, defect source and order status. Each
 * tag section keeps a one-item menu list whose sub-item selected flags track the tapped tags, plus
 * a flag for its 全部 tag. Station names and participants load only when their headers are opened,
 * and ParticipantLoader reports back through onParticipantsLoaded. On OK, collectSelections turns
 * empty choices into defaults, applyParams writes them into SelectForOrderListParams, and the
 * FilterCallback receives the result; touching left of the content panel applies the last
 * collected values and dismisses.
 */
package com.lanrenor.order.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrenor.common.adapter.FilterAdapter;
import com.lanrenor.common.location.UserRecord;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.BasePopupWindow;
import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.common.widget.popmenu.BeanForMenuMoreListItem;
import com.lanrenor.order.R;
import com.lanrenor.order.R2;
import com.lanrenor.order.gps.MenuDataHelper;
import com.lanrenor.order.model.ParticipantLoader;
import com.lanrenor.order.net.request.SelectForOrderListParams;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import library.base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Popup that overrides the base class's initViews, initListeners and bindContent hooks. It serves
 * as listener for the participant adapter and as callback for participant loads; the station-name
 * adapter gets its own anonymous listener instead.
 */
public class SelectForOrderListPopupWindow extends BasePopupWindow implements FilterAdapter.FilterAdapterListener, ParticipantLoader.ParticipantCallback {

    /**
     * Its x position is the boundary used in bindContent: a touch to its left closes the popup.
     */
    @BindView(R2.id.scroll_content_layout)
    NestedScrollView scroll_content_layout;
    @BindView(R2.id.rl_open_station_type)
    RelativeLayout rl_open_station_type;
    @BindView(R2.id.ll_station_type_data)
    LinearLayout ll_station_type_data;
    @BindView(R2.id.tv_station_type_all)
    TextView tv_station_type_all;
    @BindView(R2.id.tv_station_type_multi)
    MultipleTextViewGroup tv_station_type_multi;
    @BindView(R2.id.rl_open_station_name)
    RelativeLayout rl_open_station_name;
    @BindView(R2.id.recycler_station_name_list)
    RecyclerView recycler_station_name_list;
    @BindView(R2.id.rl_open_time_range)
    RelativeLayout rl_open_time_range;
    @BindView(R2.id.ll_time_range_data)
    LinearLayout ll_time_range_data;
    @BindView(R2.id.tv_time_range_all)
    TextView tv_time_range_all;
    @BindView(R2.id.tv_time_range_multi)
    MultipleTextViewGroup tv_time_range_multi;
    @BindView(R2.id.rl_open_participant)
    RelativeLayout rl_open_participant;
    @BindView(R2.id.recycler_participant_list)
    RecyclerView recycler_participant_list;

    private Context context;
    private String usernames;
    private FilterAdapter participantAdapter;

    /**
     * Joined usernames from a load with setAsDefault set, or "-1" when the station type key is
     * "-1". collectSelections uses it when neither list adapter exists yet.
     */
    private String defaultParticipants;

    /**
     * Loads participants for a set of station ids and delivers them to onParticipantsLoaded, with
     * flags that choose which cached strings are updated.
     */
    private final ParticipantLoader presenter;
    /**
     * Holds a single menu item whose subItems are the station type tags; MenuDataHelper reads
     * checked ids from this list, and get(0) is assumed everywhere. The other *Items lists follow
     * the same one-item shape.
     */
    private List<BeanForMenuMoreListItem> stationTypeItems = new ArrayList<>();
    /**
     * Mirrors whether the station type 全部 tag is selected; it starts true to match
     * initDefaultSelections.
     */
    private boolean stationTypeAll = true;
    /**
     * Filled by collectSelections and passed to both the listener and applyParams; it stays null
     * until OK is pressed once.
     */
    private String stationCodes;
    /**
     * resetStationNames empties this list, and loadStationNames rebuilds only when it is empty, so
     * clearing it is what forces a fresh station list.
     */
    private List<BeanForMenuMoreListItem> stationNameItems = new ArrayList<>();

    /**
     * Cleared by resetParticipants and before each list rebuild in onParticipantsLoaded, so
     * setupParticipantList always starts from an empty list.
     */
    private List<BeanForMenuMoreListItem> participantItems = new ArrayList<>();
    @BindView(R2.id.rl_open_order_type)
    RelativeLayout rl_open_order_type;
    @BindView(R2.id.ll_order_type_data)
    LinearLayout ll_order_type_data;
    @BindView(R2.id.tv_order_type_all)
    TextView tv_order_type_all;
    @BindView(R2.id.tv_order_type_multi)
    MultipleTextViewGroup tv_order_type_multi;

    @BindView(R2.id.rl_open_defect_level)
    RelativeLayout rl_open_defect_level;
    @BindView(R2.id.ll_defect_level_data)
    LinearLayout ll_defect_level_data;
    @BindView(R2.id.tv_defect_level_all)
    TextView tv_defect_level_all;
    @BindView(R2.id.tv_defect_level_multi)
    MultipleTextViewGroup tv_defect_level_multi;

    @BindView(R2.id.rl_open_defect_source)
    RelativeLayout rl_open_defect_source;
    @BindView(R2.id.ll_defect_source_data)
    LinearLayout ll_defect_source_data;
    @BindView(R2.id.tv_defect_source_all)
    TextView tv_defect_source_all;
    @BindView(R2.id.tv_defect_source_multi)
    MultipleTextViewGroup tv_defect_source_multi;
    @BindView(R2.id.ll_station_name)
    LinearLayout ll_station_name;
    @BindView(R2.id.ll_participant)
    LinearLayout ll_participant;
    @BindView(R2.id.ll_station_type)
    LinearLayout ll_station_type;
    @BindView(R2.id.ll_order_type)
    LinearLayout ll_order_type;
    @BindView(R2.id.ll_order_status)
    LinearLayout ll_order_status;
    @BindView(R2.id.rl_open_order_status)
    RelativeLayout rl_open_order_status;
    @BindView(R2.id.ll_order_status_data)
    LinearLayout ll_order_status_data;
    @BindView(R2.id.tv_order_status_all)
    TextView tv_order_status_all;
    @BindView(R2.id.tv_order_status_multi)
    MultipleTextViewGroup tv_order_status_multi;

    @BindView(R2.id.ll_time_range)
    LinearLayout ll_time_range;
    @BindView(R2.id.ll_defect_source)
    LinearLayout ll_defect_source;
    @BindView(R2.id.ll_defect_level)
    LinearLayout ll_defect_level;

    /**
     * Joined ids of all stations and of type "0" and "1" stations, computed once in initListeners
     * and used when no station name is picked.
     */
    private String allTypeIds;
    private String zeroTypeIds;
    private String oneTypeIds;
    private String stationNames;
    /**
     * Usernames from the most recent load with resetList set; collectSelections uses it when no
     * participant is picked and the station type is not "-1".
     */
    private String defaultParticipantIds;
    private String lastParticipants;//缓存最近一次读取的参与人

    public boolean firstLoad = true;
    private List<BeanForMenuMoreListItem> defectLevelItems = new ArrayList<>();
    private boolean defectLevelAll = true;
    private List<BeanForMenuMoreListItem> defectSourceItems = new ArrayList<>();
    private boolean defectSourceAll = true;
    private List<BeanForMenuMoreListItem> timeRangeItems = new ArrayList<>();
    private boolean timeRangeAll = true;
    private List<BeanForMenuMoreListItem> orderTypeItems = new ArrayList<>();
    private boolean orderTypeAll = true;
    private List<BeanForMenuMoreListItem> orderStatusItems = new ArrayList<>();
    private boolean orderStatusAll = true;
    /**
     * Set by any station type tag tap. While it is true, the participant header shows a toast
     * instead of opening, and opening the station name header clears it again.
     */
    private boolean stationChanged = false;
    /**
     * Raised by resetParticipants and hideParticipantList; loadStationNames and the station-name
     * listener lower it and issue one participant reload.
     */
    private boolean participantsPending;
    /**
     * Set when the order type changes, so the next opening of the status header drops the old
     * status menu and builds one for the new type.
     */
    private boolean statusReset;
    private List<UserRecord> typesForZero;
    private List<UserRecord> typesForOne;
    private List<UserRecord> allTypes;
    /**
     * applyParams overwrites this on every call, while collectSelections fills it only while it is
     * still null.
     */
    private String orderTypeCache;
    /**
     * Status ids produced by collectSelections; applyParams puts a fixed default in its place
     * while it is null.
     */
    private String statusFilter;
    private FilterAdapter stationNameAdapter;
    private int projectId;
    private FilterCallback listener;
    /**
     * Request parameters for the project; applyParams rewrites every field of it on each call, and
     * isReset reads from it.
     */
    private SelectForOrderListParams params;

    public SelectForOrderListPopupWindow(Context context, int width, int height, int projectCode, FilterCallback listener) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.more_select_new_order_list, null);
        ButterKnife.bind(this, view);
        this.projectId = projectCode;
        this.listener = listener;
        presenter = new ParticipantLoader();
        params = new SelectForOrderListParams(projectCode);
        setSizeAndContent(width, height, view);
    }

    /**
     * Both recyclers share one divider decoration. Nested scrolling is turned off so the lists
     * scroll with the enclosing NestedScrollView instead of on their own.
     */
    @Override
    protected void initViews() {
        initDefaultSelections();
        DividerItemDecoration dividerListStations = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerListStations.setDrawable(ResourceUtils.getDrawable(R.drawable.divider_item_menu_stations));
        recycler_station_name_list.addItemDecoration(dividerListStations);
        LinearLayoutManager layoutManagerStations = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler_station_name_list.setLayoutManager(layoutManagerStations);
        recycler_station_name_list.setNestedScrollingEnabled(false);
        recycler_station_name_list.setFocusableInTouchMode(false);
        recycler_station_name_list.requestFocus();

        LinearLayoutManager layoutManagerParticipants = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recycler_participant_list.addItemDecoration(dividerListStations);
        recycler_participant_list.setLayoutManager(layoutManagerParticipants);
        recycler_participant_list.setNestedScrollingEnabled(false);
        recycler_participant_list.setFocusableInTouchMode(false);
        recycler_participant_list.requestFocus();
    }

    /**
     * Marks each section's 全部 tag as selected and white, to match the *All flags that start as
     * true. It also hides the status tag area and shows both defect sections.
     */
    private void initDefaultSelections() {
        tv_station_type_all.setSelected(true);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        tv_time_range_all.setSelected(true);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));

        tv_order_type_all.setSelected(true);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        rl_open_station_name.setSelected(false);
        rl_open_participant.setSelected(false);
        rl_open_order_status.setSelected(false);
        ll_order_status_data.setVisibility(View.GONE);
        ll_defect_level.setVisibility(View.VISIBLE);

        tv_defect_level_all.setSelected(true);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));

        ll_defect_source.setVisibility(View.VISIBLE);

        tv_defect_source_all.setSelected(true);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        tv_order_status_all.setSelected(true);
        tv_order_status_all.setTextColor(context.getResources().getColor(R.color.basic_white));
    }

    /**
     * The type station lists and their joined ids must exist before setupStationTypeFilter runs,
     * because it ends with loadDefaultParticipants, which reads zeroTypeIds and oneTypeIds.
     */
    @Override
    protected void initListeners() {
        //电站类型
        allTypes = MenuDataHelper.filterStationsByType("-1");
        typesForZero = MenuDataHelper.filterStationsByType("0");
        typesForOne = MenuDataHelper.filterStationsByType("1");
        allTypeIds = MenuDataHelper.joinEntryIdList(allTypes);
        zeroTypeIds = MenuDataHelper.joinEntryIdList(typesForZero);
        oneTypeIds = MenuDataHelper.joinEntryIdList(typesForOne);
        stationTypeItems.clear();
        setupStationTypeFilter();
        //时间范围
        timeRangeItems.clear();
        // setupTimeRangeFilter and setupOrderTypeFilter add to the existing list instead of
        // replacing it, so these clear() calls keep each list at one item for the get(0) lookups.
        setupTimeRangeFilter();
        //工单类型、缺陷等级、缺陷来源
        orderTypeItems.clear();
        setupOrderTypeFilter();
        defectLevelItems.clear();
        setupDefectLevelFilter();
        defectSourceItems.clear();
        setupDefectSourceFilter();
    }

    /**
     * Builds the status menu only when none exists, using the order type checked at that moment.
     * So the status tags follow the order type from the first opening after a clear.
     */
    private void resetOrderStatusFilterIfNeeded() {
        if (orderStatusItems.size() > 0)
            return;

        String checkedId = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);

        setupOrderStatusFilter(checkedId);
    }

    /**
     * Multi-select tag group. On a tap the sub-item flag is set to the toggled state before
     * countChecked runs, so the count already includes the tap. For example, with 3 tags and 2
     * already chosen, tapping the third makes the count 3, which is not below 3, so the group
     * resets to 全部. Deselecting the last chosen tag also goes back to 全部.
     */
    private void setupDefectSourceFilter() {
        defectSourceItems = new ArrayList<>();
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createAlarmTypeMenu();
        defectSourceItems.add(menuItem);
        tv_defect_source_multi.setTextViews(menuItem.subItems, 0);

        tv_defect_source_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                menuItem.subItems.get(position).selected = !v.isSelected();
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    if (MenuDataHelper.countChecked(defectSourceItems) == 0) {
                        updateDefectSourceAll(true, R.color.basic_white);
                    }
                } else {
                    if (MenuDataHelper.countChecked(defectSourceItems) < menuItem.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (defectSourceAll) {
                            updateDefectSourceAll(false, R.color.basic_text_gray);
                        }
                    } else {
                        resetDefectSourceFilter();
                    }
                }
            }
        });
        // Acts only when 全部 is not already selected, so tapping a selected 全部 does nothing and it
        // cannot be turned off directly.
        tv_defect_source_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetDefectSourceFilter();
                }
            }
        });
    }

    /**
     * Keeps the flag, the view's selected state and its text color in step.
     */
    private void updateDefectSourceAll(boolean selected, int color) {
        defectSourceAll = selected;
        tv_defect_source_all.setSelected(selected);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(color));
    }

    /**
     * Clears every flag and redraws the tags through setTextViews, so that no tag view stays
     * highlighted, then selects 全部.
     */
    private void resetDefectSourceFilter() {
        MenuDataHelper.setAllChecked(false, defectSourceItems);
        tv_defect_source_multi.setTextViews(defectSourceItems.get(0).subItems,0);
        updateDefectSourceAll(true, R.color.basic_white);
    }

    /**
     * Multi-select defect level group. It works the same way as the defect source group: choosing
     * every tag collapses to 全部, and deselecting the last chosen tag restores 全部.
     */
    private void setupDefectLevelFilter() {
        defectLevelItems = new ArrayList<>();
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createLevelMenu();
        defectLevelItems.add(menuItem);
        tv_defect_level_multi.setTextViews(menuItem.subItems, 0);

        tv_defect_level_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                menuItem.subItems.get(position).selected = !v.isSelected();
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    if (MenuDataHelper.countChecked(defectLevelItems) == 0) {
                        updateDefectLevelAll(true, R.color.basic_white);
                    }
                } else {
                    if (MenuDataHelper.countChecked(defectLevelItems) < menuItem.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (defectLevelAll) {
                            updateDefectLevelAll(false, R.color.basic_text_gray);
                        }
                    } else {
                        resetDefectLevelFilter();
                    }
                }
            }
        });
        tv_defect_level_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetDefectLevelFilter();
                }
            }
        });
    }

    private void updateDefectLevelAll(boolean selected, int color) {
        defectLevelAll = selected;
        tv_defect_level_all.setSelected(selected);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(color));
    }

    private void resetDefectLevelFilter() {
        MenuDataHelper.setAllChecked(false, defectLevelItems);
        tv_defect_level_multi.setTextViews(defectLevelItems.get(0).subItems,0);
        updateDefectLevelAll(true, R.color.basic_white);
    }

    /**
     * Single-select group. All flags are cleared and only the tapped one is set to its toggled
     * state, so at most one order type is checked. Selecting position 0 hides the defect level and
     * source sections, and position 1 shows them. Each tap clears the status menu and sets
     * statusReset, because the status options are built from the order type.
     */
    private void setupOrderTypeFilter() {
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createInspectionTypeMenu();
        orderTypeItems.add(menuItem);
        tv_order_type_multi.setTextViews(menuItem.subItems, 0);
        tv_order_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                MenuDataHelper.setAllChecked(false, orderTypeItems);
                menuItem.subItems.get(position).selected = !v.isSelected();
                tv_order_type_multi.setTextViews(orderTypeItems.get(0).subItems, 0);

                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    updateOrderTypeAll(true, R.color.basic_white);
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if (position == 0) {
                        ll_defect_level.setVisibility(View.GONE);
                        ll_defect_source.setVisibility(View.GONE);
                    } else if (position == 1) {
                        ll_defect_level.setVisibility(View.VISIBLE);
                        ll_defect_source.setVisibility(View.VISIBLE);
                    }
                    if (orderTypeAll) {
                        updateOrderTypeAll(false, R.color.basic_text_gray);
                    }
                }
                clearOrderStatusFilter();
                statusReset = true;
            }
        });
        // The status list is emptied through clearOrderStatusFilter, so the next status opening or
        // OK rebuilds it even though statusReset is not set here.
        tv_order_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                    resetOrderTypeFilter();
                    clearOrderStatusFilter();
                }
            }
        });
    }

    private void updateOrderTypeAll(boolean selected, int color) {
        orderTypeAll = selected;
        tv_order_type_all.setSelected(selected);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(color));
    }

    private void resetOrderTypeFilter() {
        MenuDataHelper.setAllChecked(false, orderTypeItems);
        tv_order_type_multi.setTextViews(orderTypeItems.get(0).subItems, 0);
        updateOrderTypeAll(true, R.color.basic_white);
    }

    /**
     * Single-select group like the order type one, with no effect on other sections.
     */
    private void setupTimeRangeFilter() {
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createTimeRangeMenu();
        timeRangeItems.add(menuItem);
        tv_time_range_multi.setTextViews(menuItem.subItems, 0);
        tv_time_range_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                MenuDataHelper.setAllChecked(false, timeRangeItems);

                menuItem.subItems.get(position).selected = !v.isSelected();
                tv_time_range_multi.setTextViews(timeRangeItems.get(0).subItems, 0);

                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    updateTimeRangeAll(true, R.color.basic_white);
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if (timeRangeAll) {
                        updateTimeRangeAll(false, R.color.basic_text_gray);
                    }
                }
            }
        });
        tv_time_range_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetTimeRangeFilter();
                }
            }
        });
    }

    private void updateTimeRangeAll(boolean selected, int color) {
        timeRangeAll = selected;
        tv_time_range_all.setSelected(selected);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(color));
    }

    private void resetTimeRangeFilter() {
        MenuDataHelper.setAllChecked(false, timeRangeItems);
        tv_time_range_multi.setTextViews(timeRangeItems.get(0).subItems, 0);
        updateTimeRangeAll(true, R.color.basic_white);
    }

    /**
     * Single-select group. Every tap flags stationChanged, drops the station name list and hides
     * the participant list, because both depend on the type. Selecting a tag also reloads default
     * participants, and deselecting leaves no type checked, which brings back 全部.
     */
    private void setupStationTypeFilter() {
        stationTypeItems = new ArrayList<>();
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createLinkTypeMenu();
        stationTypeItems.add(menuItem);
        tv_station_type_multi.setTextViews(menuItem.subItems, 0);
        tv_station_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                MenuDataHelper.setAllChecked(false, stationTypeItems);

                menuItem.subItems.get(position).selected = !v.isSelected();
                tv_station_type_multi.setTextViews(stationTypeItems.get(0).subItems, 0);

                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    if (MenuDataHelper.countChecked(stationTypeItems) == 0) {
                        updateStationTypeAll(true, R.color.basic_white);
                    } else {
                        updateStationTypeAll(false, R.color.basic_text_gray);
                    }
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if (stationTypeAll) {
                        updateStationTypeAll(false, R.color.basic_text_gray);
                    }
                    loadDefaultParticipants();
                }
                stationChanged = true;
                resetStationNames();
                hideParticipantList();
            }
        });
        tv_station_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetStationTypeFilter();
                    resetStationNames();
                    hideParticipantList();
                    loadDefaultParticipants();
                }
            }
        });
        // Loads default participants for whatever type is checked when the group is first built.
        loadDefaultParticipants();
    }

    private void updateStationTypeAll(boolean selected, int color) {
        stationTypeAll = selected;
        tv_station_type_all.setSelected(selected);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(color));
    }

    /**
     * Key "-1" only records "-1" as the default participants and sends no request. Keys "0" and
     * "1" request participants for that type's stations with both flags set, so the callback
     * rebuilds the participant list and stores the defaults. Any other key does nothing.
     */
    private void loadDefaultParticipants() {
        String key = MenuDataHelper.getCheckedIds(stationTypeItems);
        if (key.equals("-1")) {
            String stationIds = allTypeIds;
            defaultParticipants = "-1";
        } else if (key.equals("0")) {
            String stationIds = zeroTypeIds;
            presenter.loadParticipants(stationIds, this, true, true);
        } else if (key.equals("1")) {
            String stationIds = oneTypeIds;
            presenter.loadParticipants(stationIds, this, true, true);
        }
    }

    /**
     * Builds one 全部 group whose subItems are the users. Each key is the username and each label is
     * the full name, falling back to the username when the full name is null or empty. An empty
     * list gives a group with no entries. The adapter is created once and only receives new items
     * after that.
     */
    private void setupParticipantList(List<WorkingOrderParticipantBean> list) {
        BeanForMenuMoreListItem menuItem = new BeanForMenuMoreListItem();
        menuItem.title = "全部";
        menuItem.layoutType = -1;
        participantItems.add(menuItem);

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BeanForMenuMoreListItem.BeanForTextView tv = new BeanForMenuMoreListItem.BeanForTextView();
                tv.key = list.get(i).username;

                if (list.get(i).userFullname != null && !list.get(i).userFullname.isEmpty()) {
                    tv.text = list.get(i).userFullname;
                } else {
                    tv.text = list.get(i).username;
                }
                tv.selected = false;
                tv.enabled = false;
                menuItem.subItems.add(tv);
            }
        }
        if (participantAdapter == null) {
            participantAdapter = new FilterAdapter(context, 1, participantItems, 96);
            recycler_participant_list.setAdapter(participantAdapter);
        } else {
            participantAdapter.setItems(participantItems);
        }
        participantAdapter.setOnSelectListener(this);
    }

    /**
     * Maps a type key to its cached station list; an unknown key gives a new empty list.
     */
    private List<UserRecord> getTypesByKey(String key) {
        List<UserRecord> stations = new ArrayList<>();
        if (key.equals("0")) {
            stations = typesForZero;
        } else if (key.equals("1")) {
            stations = typesForOne;
        } else if (key.equals("-1")) {
            stations = allTypes;
        }
        return stations;
    }

    /**
     * Returns at once while names are cached, so it rebuilds only after resetStationNames. The
     * stations of the checked type are grouped by mergeIntoGroups. After that, the participants
     * for the current station codes are loaded with resetList set, either because a reload is
     * pending or because no participant list has been built yet.
     */
    private void loadStationNames() {
        if (stationNameItems.size() > 0)
            return;

        final String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        List<UserRecord> list = MenuDataHelper.filterStationsByType(stationType);
        stationNames = MenuDataHelper.joinEntryIds(list);
        stationNameItems = MenuDataHelper.mergeIntoGroups(stationNameItems, list);

        if (stationNameAdapter == null) {
            stationNameAdapter = new FilterAdapter(context, 1, stationNameItems, 96);
            recycler_station_name_list.setAdapter(stationNameAdapter);
        } else {
            stationNameAdapter.setItems(stationNameItems);
        }
        stationNameAdapter.setOnSelectListener(new FilterAdapter.FilterAdapterListener() {
            @Override
            public void onSelectionChanged(boolean checkAll, boolean find, int selectedItemsLimit, int totalItemsLimit) {
                // resetParticipants raises participantsPending, so the check below always passes
                // and each selection change issues exactly one participant reload.
                resetParticipants();
                String stationCodes = getStationCodesOrDefault(stationType);
                if (participantsPending) {
                    participantsPending = false;
                    loadParticipants(stationCodes);
                }
            }
        });
        String stationCodes = getStationCodesOrDefault(stationType);
        if (participantsPending) {
            participantsPending = false;
            presenter.loadParticipants(stationCodes, this, true, false);
        } else {
            if (participantItems.size() <= 0) {
                presenter.loadParticipants(stationCodes, this, true, false);
            }
        }
    }

    /**
     * Gives the selected station values, or the joined ids for the type when none is selected; an
     * unknown type gives "". For example, type "0" with nothing selected gives zeroTypeIds. It
     * needs stationNameAdapter, which loadStationNames creates before any call.
     */
    private String getStationCodesOrDefault(String stationType) {
        String ids = stationNameAdapter.getSelectedValues();
        if (ids.equals("")) {
            if (stationType.equals("-1")) {
                return allTypeIds;
            } else if (stationType.equals("0")) {
                return zeroTypeIds;
            } else if (stationType.equals("1")) {
                return oneTypeIds;
            } else {
                return "";
            }
        } else {
            return ids;
        }
    }

    /**
     * Reloads with resetList set and setAsDefault clear, so the participant list is rebuilt
     * without changing defaultParticipants.
     */
    private void loadParticipants(String stationCodes) {
        presenter.loadParticipants(stationCodes, this, true, false);
    }


    /**
     * Same effect as updateStationTypeAll(true, …) after clearing the flags and redrawing the
     * tags.
     */
    private void resetStationTypeFilter() {
        MenuDataHelper.setAllChecked(false, stationTypeItems);
        stationTypeAll = true;
        tv_station_type_multi.setTextViews(stationTypeItems.get(0).subItems, 0);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        tv_station_type_all.setSelected(true);
    }

    /**
     * Empties the status menu so that the next header opening or OK builds it again for the
     * current order type. It also collapses the section and selects 全部.
     */
    private void clearOrderStatusFilter() {
        orderStatusItems.clear();
        MenuDataHelper.setAllChecked(false, orderStatusItems);
        ll_order_status_data.setVisibility(View.GONE);
        rl_open_order_status.setSelected(false);
        tv_order_status_all.setSelected(true);
        orderStatusAll = true;
        tv_order_status_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
    }

    /**
     * Appends a menu built from the order type and project id, so callers only call it while
     * orderStatusItems is empty. Tag handling matches the defect groups: choosing every status
     * collapses to 全部.
     */
    private void setupOrderStatusFilter(final String type) {
        final BeanForMenuMoreListItem menuItem = MenuDataHelper.createStatusMenu(type, projectId);
        orderStatusItems.add(menuItem);
        tv_order_status_multi.setTextViews(menuItem.subItems, 0);
        tv_order_status_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                menuItem.subItems.get(position).selected = !v.isSelected();
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    if (MenuDataHelper.countChecked(orderStatusItems) == 0) {
                        updateOrderStatusAll(true, R.color.basic_white);
                    }
                } else {
                    if (MenuDataHelper.countChecked(orderStatusItems) < menuItem.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (orderStatusAll) {
                            updateOrderStatusAll(false, R.color.basic_text_gray);
                        }
                    } else {
                        resetOrderStatusChoice();
                    }
                }
            }
        });
        tv_order_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetOrderStatusChoice();
                }
            }
        });
    }

    private void updateOrderStatusAll(boolean selectedOrNot, int color) {
        orderStatusAll = selectedOrNot;
        tv_order_status_all.setSelected(selectedOrNot);
        tv_order_status_all.setTextColor(ResourceUtils.getColor(color));
    }

    private void resetOrderStatusChoice() {
        MenuDataHelper.setAllChecked(false, orderStatusItems);
        tv_order_status_multi.setTextViews(orderStatusItems.get(0).subItems,0);
        updateOrderStatusAll(true, R.color.basic_white);
    }

    /**
     * Returns false, so the touch still reaches other handlers. applyParams here reuses the values
     * from the last collectSelections run without collecting new ones; before any OK those values
     * are null, and applyParams puts its defaults in their place.
     */
    @Override
    protected void bindContent(View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int x = (int) event.getX();
                    if (x < scroll_content_layout.getX()) {
                        applyParams();
                        dismiss();
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The reset id does not return, but the other id checks cannot match it. In the station type,
     * time, order type and defect sections a selected header means collapsed; in the station name,
     * participant and status sections a selected header means expanded.
     */
    @OnClick({R2.id.button_ok, R2.id.button_reset, R2.id.rl_open_station_type, R2.id.rl_open_station_name, R2.id.rl_open_participant, R2.id.rl_open_time_range,
            R2.id.rl_open_order_type, R2.id.rl_open_defect_level, R2.id.rl_open_defect_source, R2.id.rl_open_order_status})
    public void onMenuClick(View v) {
        int idBtn = v.getId();
        if (idBtn == R.id.button_reset) {
            resetAll();
        }

        // With no listener set, OK only dismisses and leaves params unchanged.
        if (idBtn == R.id.button_ok) {
            if (listener != null) {
                collectSelections();
                applyParams();
                listener.onFilterApplied(projectId, MenuDataHelper.getCheckedIds(stationTypeItems), stationCodes, usernames, MenuDataHelper.getCheckedIds(orderTypeItems), MenuDataHelper.getCheckedIds(defectLevelItems), MenuDataHelper.getCheckedIds(defectSourceItems), MenuDataHelper.getCheckedIds(timeRangeItems), statusFilter);
            }
            dismiss();
        }

        if (idBtn == R.id.rl_open_station_type) {
            if (rl_open_station_type.isSelected()) {
                ll_station_type_data.setVisibility(View.VISIBLE);
                rl_open_station_type.setSelected(false);
            } else {
                ll_station_type_data.setVisibility(View.GONE);
                rl_open_station_type.setSelected(true);
            }
        }
        // Opening this header clears stationChanged, which unlocks the participant header after a
        // type change.
        if (idBtn == R.id.rl_open_station_name) {
            if (stationChanged) {
                stationChanged = false;
            }
            loadStationNames();
            if (!rl_open_station_name.isSelected()) {
                recycler_station_name_list.setVisibility(View.VISIBLE);
                rl_open_station_name.setSelected(true);
            } else {
                recycler_station_name_list.setVisibility(View.GONE);
                rl_open_station_name.setSelected(false);
            }
        }
        // Blocks opening until the station name list has been built and opened since the last type
        // change.
        if (idBtn == R.id.rl_open_participant) {
            if (stationNameAdapter == null || stationNameAdapter.getSelectedValues() == null || stationChanged) {
                ToastUtils.showToast("请先选择电站名称");
                return;
            }
            if (!rl_open_participant.isSelected()) {
                recycler_participant_list.setVisibility(View.VISIBLE);
                rl_open_participant.setSelected(true);
            } else {
                recycler_participant_list.setVisibility(View.GONE);
                rl_open_participant.setSelected(false);
            }
        }
        if (idBtn == R.id.rl_open_time_range) {
            if (rl_open_time_range.isSelected()) {
                ll_time_range_data.setVisibility(View.VISIBLE);
                rl_open_time_range.setSelected(false);
            } else {
                ll_time_range_data.setVisibility(View.GONE);
                rl_open_time_range.setSelected(true);
            }
        }
        if (idBtn == R.id.rl_open_order_type) {
            if (rl_open_order_type.isSelected()) {
                ll_order_type_data.setVisibility(View.VISIBLE);
                rl_open_order_type.setSelected(false);
            } else {
                ll_order_type_data.setVisibility(View.GONE);
                rl_open_order_type.setSelected(true);
            }
        }

        if (idBtn == R.id.rl_open_defect_level) {
            if (rl_open_defect_level.isSelected()) {
                ll_defect_level_data.setVisibility(View.VISIBLE);
                rl_open_defect_level.setSelected(false);
            } else {
                ll_defect_level_data.setVisibility(View.GONE);
                rl_open_defect_level.setSelected(true);
            }
        }
        if (idBtn == R.id.rl_open_defect_source) {
            if (rl_open_defect_source.isSelected()) {
                ll_defect_source_data.setVisibility(View.VISIBLE);
                rl_open_defect_source.setSelected(false);
            } else {
                ll_defect_source_data.setVisibility(View.GONE);
                rl_open_defect_source.setSelected(true);
            }
        }

        // Drops a status menu built for an earlier order type before
        // resetOrderStatusFilterIfNeeded builds a new one.
        if (idBtn == R.id.rl_open_order_status) {
            if (statusReset) {
                orderStatusItems.clear();
                statusReset = false;
            }
            resetOrderStatusFilterIfNeeded();
            if (!rl_open_order_status.isSelected()) {
                ll_order_status_data.setVisibility(View.VISIBLE);
                rl_open_order_status.setSelected(true);
            } else {
                ll_order_status_data.setVisibility(View.GONE);
                rl_open_order_status.setSelected(false);
            }
        }
    }

    /**
     * Station codes: picked names, or "-1" or the type's station ids when none are picked. Without
     * the station adapter, a type whose station list is empty or as long as allTypes gives "-1";
     * for example, 4 of 10 stations gives their joined ids. Both adapters have their selection
     * cleared after reading. Participants fall back to "-1", defaultParticipantIds,
     * lastParticipants or defaultParticipants, depending on which lists exist.
     */
    private void collectSelections() {
        final String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        if (stationNameAdapter != null) {
            stationCodes = stationNameAdapter.getSelectedValues();
            if (stationCodes == null || stationCodes.length() == 0) {
                // No station name picked: "-1" means every station when the type is "all",
                // otherwise every station of the currently chosen type.
                if (stationType.equals("-1")) {
                    stationCodes = "-1";
                } else {
                    stationCodes = MenuDataHelper.joinEntryIds(MenuDataHelper.filterStationsByType(stationType));
                }
            }
            stationNameAdapter.selectAllItems(false);
        } else {
            List<UserRecord> stations = getTypesByKey(stationType);
            if (stations.size() == 0) {
                stationCodes = "-1";
            } else {
                if (stations.size() == allTypes.size()) {
                    stationCodes = "-1";
                } else {
                    stationCodes = MenuDataHelper.joinEntryIds(stations);
                }
            }
        }
        if (participantAdapter != null) {
            usernames = participantAdapter.getSelectedValues();
            if (usernames == null || usernames.length() == 0) {
                if (stationType.equals("-1")) {
                    usernames = "-1";//全部
                } else {
                    usernames = defaultParticipantIds;//该电站类型所有参与人名单
                }
            }
            participantAdapter.selectAllItems(false);//清空所选
        } else {
            if (stationNameAdapter != null) {
                usernames = lastParticipants;//电站名称已选，未需要初次读取参与人 ，复制 lastParticipants
            } else {
                usernames = defaultParticipants;//要初次读取参与人时
            }
        }

        //未打开订单状态时，此处处理
        if (orderStatusItems.size() == 0) {
            // The status header was never opened, so a menu is built for the current order type
            // and all of its ids are taken. This leaves orderStatusItems non-empty afterwards.
            setupOrderStatusFilter(MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems));
            statusFilter = MenuDataHelper.getAllIds(orderStatusItems);
        } else {
            statusFilter = MenuDataHelper.getCheckedOrAllIds(orderStatusItems);
            //已打开订单状态时，此处处理
            if (orderTypeCache == null) {
                orderTypeCache = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);
            }
        }
    }

    /**
     * Null station codes and usernames become "-1", and a null status filter becomes a fixed list.
     * When the checked or default order type is "1", the statuses are "-1" whatever was picked.
     * The listener's dismiss is called only when params does not report itself as reset.
     */
    private void applyParams() {
        String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        String stationNames = stationCodes;
        String participants = usernames;
        orderTypeCache = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);
        String alarmGrades = MenuDataHelper.getCheckedIds(defectLevelItems);
        String alarmTypes = MenuDataHelper.getCheckedIds(defectSourceItems);
        String timeInterval = MenuDataHelper.getCheckedIds(timeRangeItems);
        String statuses = statusFilter;

        params.stationTypes = stationType;
        if (stationNames == null) {
            params.stationCodes = "-1";
        } else {
            params.stationCodes = stationNames;
        }
        params.orderTypes = orderTypeCache;
        params.sources = alarmTypes;
        params.defectLevels = alarmGrades;
        params.timeInterval = timeInterval;
        if (statuses == null) {
            params.statuses = "0,1,2,3";
        } else {
            if (MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems).equals("1")) {
                params.statuses = "-1";
            } else {
                params.statuses = statuses;
            }
        }
        if (participants == null) {
            params.usernames = "-1";
        } else {
            params.usernames = participants;
        }
        if (!isReset()) {
            if (listener != null) {
                listener.dismiss();
            }
        }
    }

    public boolean isReset() {
        return params.isReset();
    }

    /**
     * Participant picks are read only at OK time, so changes in the participant adapter need no
     * handling here.
     */
    @Override
    public void onSelectionChanged(boolean checkAll, boolean find, int selectedItemsLimit, int totalItemsLimit) {

    }

    /**
     * setAsDefault updates defaultParticipants. Without resetList, only lastParticipants changes
     * and the visible list stays as it is. With resetList, the defaults, the list and
     * lastParticipants are all replaced by the new data.
     */
    @Override
    public void onParticipantsLoaded(List<WorkingOrderParticipantBean> data, boolean resetList, boolean setAsDefault) {
        if (setAsDefault) {
            defaultParticipants = MenuDataHelper.joinUsernames(data);
        }
        if (!resetList) {
            lastParticipants = MenuDataHelper.joinUsernames(data);
        } else {
            defaultParticipantIds = MenuDataHelper.joinUsernames(data);
            // participantItems is cleared here, so each resetList callback replaces the "全部"
            // group instead of appending another one.
            participantItems.clear();
            setupParticipantList(data);
            lastParticipants = MenuDataHelper.joinUsernames(data);
        }
    }


    /**
     * Returns every section to 全部 and empties the station name, participant and status caches, so
     * each is rebuilt when opened next. It does not reload default participants.
     */
    private void resetAll() {
        resetStationTypeFilter();
        resetTimeRangeFilter();
        resetOrderTypeFilter();
        ll_defect_level.setVisibility(View.VISIBLE);
        tv_defect_level_all.setSelected(true);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));

        ll_defect_source.setVisibility(View.VISIBLE);

        tv_defect_source_all.setSelected(true);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));

        resetDefectLevelFilter();
        resetDefectSourceFilter();
        resetStationNames();
        resetParticipants();
        clearOrderStatusFilter();
    }

    /**
     * Unlike hideParticipantList, this also drops the items and the adapter's selection, and it
     * raises participantsPending so the next station-name step reloads.
     */
    private void resetParticipants() {
        participantsPending = true;
        participantItems.clear();
        if (participantAdapter != null) {
            participantAdapter.setAllSelected(false);
            participantAdapter.notifyDataSetChanged();
        }
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * Keeps the current participant items but raises participantsPending, so the next station name
     * load fetches a fresh list.
     */
    private void hideParticipantList() {
        participantsPending = true;
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * Emptying stationNameItems is what lets loadStationNames rebuild; the adapter is only
     * deselected and refreshed here.
     */
    private void resetStationNames() {
        stationNameItems.clear();
        if (stationNameAdapter != null) {
            stationNameAdapter.setAllSelected(false);
            stationNameAdapter.notifyDataSetChanged();
        }

        rl_open_station_name.setSelected(false);
        recycler_station_name_list.setVisibility(View.GONE);
    }


}
