/*
 * Shows a slide-in filter panel for an order history list and turns the user's picks into
 * SelectForOrderListParams. Chip groups for station type, time range, order type, defect level,
 * defect source and order status each keep their choices in a list holding one
 * BeanForMenuMoreListItem, plus a boolean that tracks the group's "all" chip. Station names and
 * participants appear in RecyclerViews built lazily when their sections are first opened.
 * ParticipantLoader returns participant lists through onParticipantsLoaded. Changing the station
 * type clears station and participant choices, and changing the order type clears the order status
 * choices, so dependent lists are rebuilt on their next open. On OK, collectSelectedFilters
 * computes the outgoing strings, applyFilterParams copies them into params, and the FilterCallback
 * receives them.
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
import com.lanrenor.order.gps.MenuDataHelper;
import com.lanrenor.order.model.ParticipantLoader;
import com.lanrenor.order.net.request.SelectForOrderListParams;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import java.util.ArrayList;
import java.util.List;

import library.base.utils.ToastUtils;

/**
 * Implements ParticipantCallback so presenter results arrive in onParticipantsLoaded, and
 * FilterAdapterListener so this popup can be set as the participant adapter's listener.
 */
public class SelectForOrderListHistoryPopupWindow extends BasePopupWindow implements FilterAdapter.FilterAdapterListener, ParticipantLoader.ParticipantCallback {

    /**
     * True while no defect level chip is checked; kept in step with tv_defect_level_all by
     * setDefectLevelAllState.
     */
    private boolean defectLevelAll = true;
    private boolean defectSourceAll = true;
    /**
     * Set by every order type chip click; the next opening of the order status section clears
     * orderStatusSelection so the status menu is rebuilt for the new order type.
     */
    private boolean orderStatusChanged;

    /**
     * Used for inflation, adapters, dividers and resource colours throughout.
     */
    Context context;

    /**
     * Each ll_*_data container is shown or hidden by its rl_open_* header in onMenuClick, and each
     * tv_*_all view is the "all" chip of the matching tv_*_multi group.
     */
    @BindView(2131493104)
    LinearLayout ll_defect_level;
    @BindView(2131493105)
    LinearLayout ll_defect_level_data;
    @BindView(2131493106)
    LinearLayout ll_defect_source;
    @BindView(2131493107)
    LinearLayout ll_defect_source_data;
    @BindView(2131493111)
    LinearLayout ll_order_status;
    @BindView(2131493112)
    LinearLayout ll_order_status_data;
    @BindView(2131493113)
    LinearLayout ll_order_type;
    @BindView(2131493114)
    LinearLayout ll_order_type_data;
    @BindView(2131493115)
    LinearLayout ll_participant;
    @BindView(2131493118)
    LinearLayout ll_station_name;
    @BindView(2131493119)
    LinearLayout ll_station_type;
    @BindView(2131493120)
    LinearLayout ll_station_type_data;
    @BindView(2131493121)
    LinearLayout ll_time_range;
    @BindView(2131493122)
    LinearLayout ll_time_range_data;
    @BindView(2131493181)
    RecyclerView recycler_participant_list;
    @BindView(2131493183)
    RecyclerView recycler_station_name_list;
    @BindView(2131493214)
    RelativeLayout rl_open_defect_level;
    @BindView(2131493215)
    RelativeLayout rl_open_defect_source;
    @BindView(2131493216)
    RelativeLayout rl_open_order_status;
    @BindView(2131493217)
    RelativeLayout rl_open_order_type;
    @BindView(2131493218)
    RelativeLayout rl_open_participant;
    @BindView(2131493219)
    RelativeLayout rl_open_station_name;
    @BindView(2131493220)
    RelativeLayout rl_open_station_type;
    @BindView(2131493221)
    RelativeLayout rl_open_time_range;
    @BindView(2131493235)
    NestedScrollView scroll_content_layout;
    @BindView(2131493345)
    TextView tv_defect_level_all;
    @BindView(2131493346)
    MultipleTextViewGroup tv_defect_level_multi;
    @BindView(2131493347)
    TextView tv_defect_source_all;
    @BindView(2131493348)
    MultipleTextViewGroup tv_defect_source_multi;
    @BindView(2131493373)
    TextView tv_order_status_all;
    @BindView(2131493374)
    MultipleTextViewGroup tv_order_status_multi;
    @BindView(2131493375)
    TextView tv_order_type_all;
    @BindView(2131493376)
    MultipleTextViewGroup tv_order_type_multi;
    @BindView(2131493381)
    TextView tv_station_type_all;
    @BindView(2131493382)
    MultipleTextViewGroup tv_station_type_multi;
    @BindView(2131493385)
    TextView tv_time_range_all;
    @BindView(2131493386)
    MultipleTextViewGroup tv_time_range_multi;


    /**
     * Receives onFilterChanged when OK is pressed, and receives dismiss() from applyFilterParams
     * when the params do not report a reset state.
     */
    private FilterCallback listener;
    /**
     * Passed to the params, to createStatusMenu and back out in onFilterChanged.
     */
    private int orderId;
    /**
     * Filled by collectSelectedFilters; stays null until OK is first pressed, and
     * applyFilterParams sends "-1" in that case.
     */
    private String stationCodes;
    private SelectForOrderListParams params;
    /**
     * Joined usernames from the latest participant load; used as the usernames value when a
     * station list exists but no participant adapter was ever built.
     */
    private String defaultUsernames;
    /**
     * Holds "-1" when the station type resolves to "-1", or the joined usernames from a default
     * participant load; used as the usernames fallback when neither adapter exists, and may still
     * be null then.
     */
    private String defaultSourceCodes;
    private final ParticipantLoader presenter;
    private String usernames;
    private String statusParam;
    /**
     * Each chip-group list holds a single item at index 0 whose subItems are the chips; several
     * methods read get(0), so the group must be set up before they run.
     */
    private List<BeanForMenuMoreListItem> stationTypeSelection = new ArrayList<>();
    private boolean stationTypeAll = true;
    private List<BeanForMenuMoreListItem> stationNameSelection = new ArrayList<>();
    private List<BeanForMenuMoreListItem> participantSelection = new ArrayList<>();
    private List<BeanForMenuMoreListItem> defectLevelSelection = new ArrayList<>();
    private List<BeanForMenuMoreListItem> defectSourceSelection = new ArrayList<>();
    private List<BeanForMenuMoreListItem> timeRangeSelection = new ArrayList<>();
    private boolean timeRangeAll = true;
    private List<BeanForMenuMoreListItem> orderTypeSelection = new ArrayList<>();
    private boolean orderTypeAll = true;
    /**
     * Set by station type chip clicks and cleared when the station name section is opened; while
     * set, the participant header refuses to open.
     */
    private boolean stationNameChanged = false;
    public boolean participantsLoaded = true;
    /**
     * Left empty until the status section is opened or OK is pressed; ensureStatusLoaded and
     * collectSelectedFilters build it on demand from the current order type.
     */
    private List<BeanForMenuMoreListItem> orderStatusSelection = new ArrayList();
    private boolean orderStatusAll = true;

    public SelectForOrderListHistoryPopupWindow(Context context, int w, int h, int orderId, FilterCallback listener) {
        super(context);
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.more_select_new_order_list, null);
        ButterKnife.bind(this, rootView);
        this.orderId = orderId;
        this.listener = listener;
        presenter = new ParticipantLoader();
        this.params = new SelectForOrderListParams(orderId);
        setSizeAndContent(w, h, rootView);
    }

    /**
     * Station lists and comma-joined codes for the type keys "-1", "0" and "1", computed once in
     * initListeners and reused by the lookup and fallback helpers below.
     */
    private List<UserRecord> allStationItems;
    private List<UserRecord> normalStationItems;
    private List<UserRecord> otherStationItems;
    private String allStationCodes;
    private String normalStationCodes;
    private String otherStationCodes;

    @Override
    protected void initListeners() {
        // The same three string keys are compared later against the ids returned by getCheckedIds
        // for the station type group.
        allStationItems = MenuDataHelper.filterStationsByType("-1");
        normalStationItems = MenuDataHelper.filterStationsByType("0");
        otherStationItems = MenuDataHelper.filterStationsByType("1");
        allStationCodes = MenuDataHelper.joinEntryIdList(allStationItems);
        normalStationCodes = MenuDataHelper.joinEntryIdList(normalStationItems);
        otherStationCodes = MenuDataHelper.joinEntryIdList(otherStationItems);
        // setupStationTypeFilter and setupTimeRangeFilter append to their existing lists, so
        // clearing first keeps each list at exactly one item.
        stationTypeSelection.clear();
        // Besides building the chips, this issues the first loadStationNamesByType call.
        setupStationTypeFilter();
        timeRangeSelection.clear();
        setupTimeRangeFilter();
        orderTypeSelection.clear();
        setupOrderTypeFilter();
        defectLevelSelection.clear();
        setupDefectLevelFilter();
        defectSourceSelection.clear();
        setupDefectSourceFilter();
    }

    @Override
    protected void initViews() {
        // resetViews puts every group into its "all" state before the recyclers are configured.
        resetViews();
        // One divider decoration instance is added to both recyclers.
        DividerItemDecoration dividerStation = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerStation.setDrawable(ResourceUtils.getDrawable(R.drawable.divider_item_menu_stations));
        recycler_station_name_list.addItemDecoration(dividerStation);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recycler_station_name_list.setLayoutManager(layoutManager1);
        // Nested scrolling is off so both lists scroll together with the surrounding
        // NestedScrollView instead of scrolling on their own.
        recycler_station_name_list.setNestedScrollingEnabled(false);
        recycler_station_name_list.setFocusableInTouchMode(false);
        recycler_station_name_list.requestFocus();

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context,
                LinearLayoutManager.VERTICAL, false);
        recycler_participant_list.addItemDecoration(dividerStation);
        recycler_participant_list.setLayoutManager(layoutManager2);
        recycler_participant_list.setNestedScrollingEnabled(false);
        recycler_participant_list.setFocusableInTouchMode(false);
        recycler_participant_list.requestFocus();
    }

    /**
     * Sets the initial look: the "all" chips are selected with white text, the station name,
     * participant and order status headers are collapsed, and the defect sections are visible,
     * matching an order type of "all".
     */
    private void resetViews() {
        //站点全部选中
        tv_station_type_all.setSelected(true);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        //时间全部选中
        tv_time_range_all.setSelected(true);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));
        //工单全部选中
        tv_order_type_all.setSelected(true);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(R.color.basic_white));

        rl_open_station_name.setSelected(false);
        rl_open_participant.setSelected(false);
        rl_open_order_status.setSelected(false);
        //工单状态
        ll_order_status_data.setVisibility(View.GONE);
        //缺陷级别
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
     * Builds the status menu only when none exists, using the order type's checked id or
     * MenuDataHelper's default so the status choices follow the order type; onMenuClick clears the
     * list first after an order type change to force a rebuild.
     */
    private void ensureStatusLoaded() {
        if (orderStatusSelection.size() > 0){
            return;
        }
        String checkedIds = MenuDataHelper.getCheckedIdsOrDefault(orderTypeSelection);
        setupOrderStatusFilter(checkedIds);
    }
    /**
     * Multi-select group: any mix of chips may be checked, but checking every chip collapses back
     * to "all". Example with three chips, two already checked: clicking the third gives
     * countChecked 3, which is not below 3, so resetDefectSourceFilter unchecks all of them and
     * reselects the "all" chip.
     */
    private void setupDefectSourceFilter() {
        defectSourceSelection = new ArrayList<>();
        BeanForMenuMoreListItem item1 = MenuDataHelper.createAlarmTypeMenu();
        defectSourceSelection.add(item1);
        tv_defect_source_multi.setTextViews(item1.subItems, 0);
        tv_defect_source_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                // The model flag is set from the view's pre-click state before the view is
                // toggled, so the countChecked calls below already include this click.
                item1.subItems.get(pos).selected = !v.isSelected();
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    int selectedCount = MenuDataHelper.countChecked(defectSourceSelection);
                    // Unchecking the last checked chip leaves nothing selected, so the group falls
                    // back to "all".
                    if (selectedCount == 0) {
                        setDefectSourceAllState(true, R.color.basic_white);
                    }
                } else {
                    if (MenuDataHelper.countChecked(defectSourceSelection) < item1.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (defectSourceAll) {
                            setDefectSourceAllState(false, R.color.basic_text_gray);
                        }
                    } else {
                        resetDefectSourceFilter();
                    }
                }
            }
        });
        // Clicking an already selected "all" chip does nothing; otherwise every chip is cleared.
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
     * Keeps the defectSourceAll flag and the "all" chip's selection and colour together, so
     * neither drifts from the other.
     */
    private void setDefectSourceAllState(boolean selected, int textColorResId) {
        defectSourceAll = selected;
        tv_defect_source_all.setSelected(selected);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Unchecks every sub-item and re-renders the chips from the model so their views drop any
     * selection.
     */
    private void resetDefectSourceFilter() {
        MenuDataHelper.setAllChecked(false, defectSourceSelection);
        tv_defect_source_multi.setTextViews(defectSourceSelection.get(0).subItems, 0);
        setDefectSourceAllState(true, R.color.basic_white);
    }

    /**
     * Same multi-select rules as the defect source group: an empty selection or a full selection
     * both end in the "all" state.
     */
    private void setupDefectLevelFilter() {
        defectLevelSelection = new ArrayList<>();
        BeanForMenuMoreListItem item1 = MenuDataHelper.createLevelMenu();
        defectLevelSelection.add(item1);
        tv_defect_level_multi.setTextViews(item1.subItems, 0);
        tv_defect_level_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                item1.subItems.get(pos).selected = !v.isSelected();
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    int selectedCount = MenuDataHelper.countChecked(defectLevelSelection);
                    if (selectedCount == 0) {
                        setDefectLevelAllState(true, R.color.basic_white);
                    }
                } else {
                    if (MenuDataHelper.countChecked(defectLevelSelection) < item1.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (defectLevelAll) {
                            setDefectLevelAllState(false, R.color.basic_text_gray);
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

    /**
     * Keeps defectLevelAll and the "all" chip's look in step.
     */
    private void setDefectLevelAllState(boolean selected, int textColorResId) {
        defectLevelAll = selected;
        tv_defect_level_all.setSelected(selected);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Unchecks all defect levels, redraws the chips and reselects "all".
     */
    private void resetDefectLevelFilter() {
        MenuDataHelper.setAllChecked(false, defectLevelSelection);
        tv_defect_level_multi.setTextViews(defectLevelSelection.get(0).subItems, 0);
        setDefectLevelAllState(true, R.color.basic_white);
    }

    /**
     * Single-select group: every click first unchecks all sub-items and redraws them, so at most
     * one order type is checked. Position 0 hides the defect level and source sections and
     * position 1 shows them. Every click also resets the order status group and sets
     * orderStatusChanged, because the status choices depend on the order type.
     */
    private void setupOrderTypeFilter() {
        orderTypeSelection = new ArrayList<>();
        final BeanForMenuMoreListItem item1 = MenuDataHelper.createInspectionTypeMenu();
        orderTypeSelection.add(item1);
        tv_order_type_multi.setTextViews(item1.subItems, 0);
        tv_order_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                MenuDataHelper.setAllChecked(false, orderTypeSelection);
                // The pre-click state of the clicked view decides the new value; clicking the
                // checked chip unchecks it and returns the group to "all".
                item1.subItems.get(pos).selected = !v.isSelected();
                tv_order_type_multi.setTextViews(orderTypeSelection.get(0).subItems, 0);
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    setOrderTypeAllState(true, R.color.basic_white);
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if(pos ==0){
                        ll_defect_level.setVisibility(View.GONE);
                        ll_defect_source.setVisibility(View.GONE);
                    }else if(pos == 1){
                        ll_defect_level.setVisibility(View.VISIBLE);
                        ll_defect_source.setVisibility(View.VISIBLE);
                    }
                    if (orderTypeAll) {
                        setOrderTypeAllState(false, R.color.basic_text_gray);
                    }
                }
                // Clears the status list outright so the next open or OK rebuilds it for the new
                // order type.
                resetOrderStatusFilter();
                orderStatusChanged = true;

            }
        });
        // Returning to "all" shows both defect sections again, because they are hidden only for
        // position 0.
        tv_order_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                    resetOrderTypeFilter();
                    resetOrderStatusFilter();
                }
            }
        });
    }

    /**
     * Keeps orderTypeAll and the "all" chip's look in step.
     */
    private void setOrderTypeAllState(boolean selected, int textColorResId) {
        orderTypeAll = selected;
        tv_order_type_all.setSelected(selected);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Unchecks every order type, redraws the chips and marks "all" selected.
     */
    private void resetOrderTypeFilter() {
        MenuDataHelper.setAllChecked(false, orderTypeSelection);
        tv_order_type_multi.setTextViews(orderTypeSelection.get(0).subItems, 0);
        setOrderTypeAllState(true, R.color.basic_white);
    }

    /**
     * Single-select like the order type group, with no effect on other sections; it appends to
     * timeRangeSelection, so callers clear the list first.
     */
    private void setupTimeRangeFilter() {
        final BeanForMenuMoreListItem item1 = MenuDataHelper.createTimeRangeMenu();
        timeRangeSelection.add(item1);
        tv_time_range_multi.setTextViews(item1.subItems, 0);
        tv_time_range_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                // Unchecking everything before setting the clicked item is what keeps at most one
                // time range checked.
                MenuDataHelper.setAllChecked(false, timeRangeSelection);
                item1.subItems.get(pos).selected = !v.isSelected();
                tv_time_range_multi.setTextViews(timeRangeSelection.get(0).subItems, 0);
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    setTimeRangeAllState(true, R.color.basic_white);
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if (timeRangeAll) {
                        setTimeRangeAllState(false, R.color.basic_text_gray);
                    }

                }
            }
        });
        // Ignores clicks on an already selected "all" chip; otherwise clears the chosen range.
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

    /**
     * Keeps timeRangeAll and the "all" chip's look in step.
     */
    private void setTimeRangeAllState(boolean selected, int textColorResId) {
        timeRangeAll = selected;
        tv_time_range_all.setSelected(selected);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Unchecks every time range, redraws the chips and reselects "all".
     */
    private void resetTimeRangeFilter() {
        MenuDataHelper.setAllChecked(false, timeRangeSelection);
        tv_time_range_multi.setTextViews(timeRangeSelection.get(0).subItems, 0);
        setTimeRangeAllState(true, R.color.basic_white);
    }

    /**
     * Single-select group whose choice drives the station and participant sections. Every chip
     * click marks the station names as changed, clears the station selection and hides the
     * participant list with a reload pending, so both are rebuilt for the new type. Deselecting
     * the checked chip returns to "all". The setup ends with an initial loadStationNamesByType.
     */
    private void setupStationTypeFilter() {
        final BeanForMenuMoreListItem item1 = MenuDataHelper.createLinkTypeMenu();
        stationTypeSelection.add(item1);
        tv_station_type_multi.setTextViews(item1.subItems, 0);
        tv_station_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                MenuDataHelper.setAllChecked(false, stationTypeSelection);
                // The model is updated from the view's state before the click, after all items
                // were unchecked, so at most one type stays checked.
                item1.subItems.get(pos).selected = !v.isSelected();
                tv_station_type_multi.setTextViews(stationTypeSelection.get(0).subItems, 0);
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    int selectedCount = MenuDataHelper.countChecked(stationTypeSelection);
                    if (selectedCount == 0) {
                        setStationTypeAllState(true, R.color.basic_white);
                        loadStationNamesByType();
                    } else {
                        setStationTypeAllState(false, R.color.basic_text_gray);
                    }
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                    if (stationTypeAll) {
                        setStationTypeAllState(false, R.color.basic_text_gray);
                    }
                    loadStationNamesByType();
                }
                // Forces the user to reopen the station name section before the participant header
                // will open again.
                stationNameChanged = true;
                resetStationSelection();
                hideParticipantList();
            }
        });
        tv_station_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetStationTypeFilter();
                    resetStationSelection();
                    hideParticipantList();
                    loadStationNamesByType();
                }
            }
        });
        // Runs once at setup so participant defaults exist before the user touches anything.
        loadStationNamesByType();
    }

    /**
     * Keeps stationTypeAll and the "all" chip's look in step.
     */
    private void setStationTypeAllState(boolean selected, int textColorResId) {
        stationTypeAll = selected;
        tv_station_type_all.setSelected(selected);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Requests participants for the chosen station type rather than loading station names. For
     * "-1" nothing is requested and defaultSourceCodes becomes "-1". For "0" or "1" the presenter
     * receives that type's cached codes with both flags true, so onParticipantsLoaded rebuilds the
     * participant list and also sets defaultSourceCodes. Any other id leaves everything unchanged.
     */
    private void loadStationNamesByType() {
        String typeIds = MenuDataHelper.getCheckedIds(stationTypeSelection);
        if (typeIds.equals("-1")) {
            defaultSourceCodes = "-1";
        }else if(typeIds.equals("0")) {
            presenter.loadParticipants(normalStationCodes, this, true, true);
        }else if(typeIds.equals("1")) {
            presenter.loadParticipants(otherStationCodes, this, true, true);
        }
    }

    /**
     * Builds a single group item whose subItems are one text bean per participant, keyed by
     * username and labelled with the full name, or the username when the full name is null or
     * empty. It appends to participantSelection, so the caller clears the list first. The adapter
     * is created once and then refreshed with setItems, and the listener is reattached on each
     * call.
     */
    private void setupParticipantList(List<WorkingOrderParticipantBean> list) {
        BeanForMenuMoreListItem allParticipants = new BeanForMenuMoreListItem();
        allParticipants.title = "全部";
        allParticipants.layoutType = -1;
        participantSelection.add(allParticipants);
        participantNames = MenuDataHelper.joinUsernames(list);
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j ++) {
                BeanForMenuMoreListItem.BeanForTextView bean = new BeanForMenuMoreListItem.BeanForTextView();
                bean.key = list.get(j).username;
                if (list.get(j).userFullname != null && !list.get(j).userFullname.isEmpty()){
                    bean.text = list.get(j).userFullname;
                }else {
                    bean.text = list.get(j).username;
                }
                bean.selected = false;
                bean.enabled =  false;
                allParticipants.subItems.add(bean);
            }
        }

        if (participantAdapter == null) {
            participantAdapter = new FilterAdapter(context, 1,
                    participantSelection, 96);
            recycler_participant_list.setAdapter(participantAdapter);
        } else {
            participantAdapter.setItems(participantSelection);
        }
        participantAdapter.setOnSelectListener(this);
    }

    /**
     * Maps a station type id to its cached list; an unrecognised id yields a new empty list, which
     * collectSelectedFilters turns into "-1".
     */
    private List<UserRecord> getStationsByType(String typeId) {
        List<UserRecord> typeStations = new ArrayList<>();
        if (typeId.equals("0")) {
            typeStations = normalStationItems;
        } else if (typeId.equals("1")) {
            typeStations = otherStationItems;
        } else if (typeId.equals("-1")) {
            typeStations = allStationItems;
        }
        return typeStations;
    }

    private String stationCodesLabel;

    /**
     * Null until the station name section is first opened; the participant header,
     * collectSelectedFilters and the usernames fallback all branch on whether it exists.
     */
    private FilterAdapter stationAdapter;
    /**
     * The comma-joined usernames of the most recent participant list, sent as the usernames when
     * the participant list exists but nothing in it is ticked.
     */
    private String participantNames;
    private FilterAdapter participantAdapter;
    /**
     * Set by resetParticipantSelection and hideParticipantList, and consumed by
     * loadStationNameList and the station adapter listener, so each forces exactly one participant
     * reload.
     */
    private boolean participantReloadPending;

    /**
     * Builds the station name groups for the checked station type only when none exist;
     * resetStationSelection empties them so the next open rebuilds. After building it requests
     * participants for the selected stations, or for all stations of the type when none are
     * ticked. The request runs when a reload is pending or the participant list is still empty.
     * The flags (true, false) make onParticipantsLoaded rebuild the participant list without
     * touching defaultSourceCodes.
     */
    private void loadStationNameList() {
        if (stationNameSelection.size() > 0){
            return;
        }
        String stationType = MenuDataHelper.getCheckedIds(stationTypeSelection);
        List<UserRecord> filtered = MenuDataHelper.filterStationsByType(stationType);
        stationCodesLabel = MenuDataHelper.joinEntryIds(filtered);
        // mergeIntoGroups receives the just-emptied list, so the groups come only from the
        // filtered stations.
        stationNameSelection = MenuDataHelper.mergeIntoGroups(stationNameSelection, filtered);

        if (stationAdapter == null) {
            stationAdapter = new FilterAdapter(context, 1,
                    stationNameSelection, 96);
            recycler_station_name_list.setAdapter(stationAdapter);
        } else {
            stationAdapter.setItems(stationNameSelection);
        }

        // Every station tick change clears the participant selection, which sets
        // participantReloadPending, so the check below passes and participants are reloaded for
        // the new station choice each time.
        stationAdapter.setOnSelectListener(new FilterAdapter.FilterAdapterListener(){
            @Override
            public void onSelectionChanged(boolean hasSelection, boolean shouldSendFilter, int userId, int stationId) {
                resetParticipantSelection();
               String selectedStationCodes = getSelectedStationOrDefault(stationType);
               if (participantReloadPending){
                   participantReloadPending = false;
                   loadParticipants(selectedStationCodes);
               }
            }
        });
        // Reads the adapter's current selection, which a freshly built list reports as empty, so
        // the type-wide fallback applies.
        String selectedStationCodes = getSelectedStationOrDefault(stationType);
        if (participantReloadPending){
            participantReloadPending = false;
            presenter.loadParticipants(selectedStationCodes, this, true, false);
        }else {
        if (participantSelection.size() > 0) {
            return;
        }
            presenter.loadParticipants(selectedStationCodes, this, true, false);

        }
    }

    /**
     * Returns the ticked station codes from the adapter, or, when that string is empty, the cached
     * codes for the type. Example: type "0" with nothing ticked returns normalStationCodes. An
     * unrecognised type gives "". It reads stationAdapter, so it can only run after
     * loadStationNameList has created it.
     */
    private String getSelectedStationOrDefault(String stationType) {
        String selectedStationCodes = stationAdapter.getSelectedValues();
        if (selectedStationCodes.equals("")) {
            if (stationType.equals("-1")) {
                selectedStationCodes = allStationCodes;
            } else if (stationType.equals("0")){
                selectedStationCodes = normalStationCodes;
            } else if (stationType.equals("1")){
                selectedStationCodes = otherStationCodes;
            } else {
                selectedStationCodes = "";
            }
        }
        return selectedStationCodes;
    }

    /**
     * Same request and flags as in loadStationNameList, used from the station adapter listener.
     */
    private void loadParticipants(String selectedStationCodes){
        presenter.loadParticipants(selectedStationCodes, this, true, false);
    }

    /**
     * Unchecks every station type, redraws the chips and reselects "all".
     */
    private void resetStationTypeFilter() {
        MenuDataHelper.setAllChecked(false, stationTypeSelection);
        tv_station_type_multi.setTextViews(stationTypeSelection.get(0).subItems, 0);
        setStationTypeAllState(true, R.color.basic_white);
    }



    /**
     * Empties the status list instead of just unchecking it, so ensureStatusLoaded or
     * collectSelectedFilters rebuilds it from the current order type. It also collapses the
     * section and puts its "all" chip back.
     */
    private void resetOrderStatusFilter() {
        orderStatusSelection.clear();
        MenuDataHelper.setAllChecked(false, orderStatusSelection);
        ll_order_status_data.setVisibility(View.GONE);
        rl_open_order_status.setSelected(false);
        tv_order_status_all.setSelected(true);
        orderStatusAll = true;
        tv_order_status_all.setTextColor(context.getResources().getColor(R.color.basic_white));
    }
    /**
     * Unchecks every status, redraws the chips and marks "all"; it reads get(0), so it is only
     * reached from listeners installed after a status item was added.
     */
    private void selectAllOrderStatus() {
        MenuDataHelper.setAllChecked(false,orderStatusSelection);
        tv_order_status_multi.setTextViews(orderStatusSelection.get(0).subItems,0);
        setOrderStatusAllState(true, R.color.basic_white);
    }
    /**
     * Builds the status chips from the order type id and orderId, and appends the item, so callers
     * check that the list is empty first. Each build installs new tag and "all" listeners bound to
     * the new item. Selection follows the multi-select rules of the defect groups: checking every
     * status collapses back to "all".
     */
    private void setupOrderStatusFilter(String checkedId) {

        BeanForMenuMoreListItem item1 = MenuDataHelper.createStatusMenu(checkedId, orderId);
        orderStatusSelection.add(item1);
        tv_order_status_multi.setTextViews(item1.subItems,0);
        tv_order_status_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int pos) {
                // The model is updated before the view is toggled, so the counts below include
                // this click.
                item1.subItems.get(pos).selected = !v.isSelected();
                if (v.isSelected()){
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_text_gray));
                    int selectedCount = MenuDataHelper.countChecked(orderStatusSelection);
                    if (selectedCount ==0){
                        setOrderStatusAllState(true, R.color.basic_white);
                    }
                }else {
                    // When this click would make every status checked, the group resets to "all"
                    // instead of keeping a full selection.
                    if (MenuDataHelper.countChecked(orderStatusSelection) < item1.subItems.size()){
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(R.color.basic_white));
                        if (orderStatusAll){
                            setOrderStatusAllState(false, R.color.basic_text_gray);
                        }
                    }else {
                        selectAllOrderStatus();
                    }
                }
            }
        });

        // Reattached on every rebuild so the "all" chip acts on the current status item.
        tv_order_status_all.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                if(!v.isSelected()){
                    v.setSelected(true);
                    selectAllOrderStatus();
                }
            }
        });

    }



    /**
     * Keeps orderStatusAll and the "all" chip's look in step.
     */
    private void setOrderStatusAllState(boolean selected, int textColorResId) {
        orderStatusAll = selected;
        tv_order_status_all.setSelected(selected);
        tv_order_status_all.setTextColor(ResourceUtils.getColor(textColorResId));
    }

    /**
     * Lets a touch on the content view close the panel.
     */
    @Override
    protected void bindContent(View contentView) {
        if (contentView != null) {
            contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // A touch to the left of the scroll area's x position applies the params and
                    // dismisses. It does not call collectSelectedFilters first, so it sends the
                    // values from the last OK, or the null defaults. The listener returns false,
                    // so the event is not consumed.
                    if ((int)  motionEvent.getX() < scroll_content_layout.getX()) {
                            applyFilterParams();
                        dismiss();

                        }
                    return false;
                }
            });

        }

    }

    /**
     * Handles the reset and OK buttons and every section header; the branches below compare each
     * view id against R.id constants.
     */
    @OnClick({2131492928, 2131492926, 2131493220, 2131493219, 2131493218, 2131493221, 2131493217, 2131493214,
            2131493215, 2131493216})
    public void onMenuClick(View view) {

        int viewId = view.getId();

        if (viewId == R.id.button_reset) {
            resetAllFilters();

        } else if (viewId == R.id.button_ok) {
            if (listener != null) {
                collectSelectedFilters();
                applyFilterParams();
                listener.onFilterChanged(orderId,
                        MenuDataHelper.getCheckedIds(stationTypeSelection),
                        stationCodes,
                        usernames,
                        MenuDataHelper.getCheckedIds(orderTypeSelection),
                        MenuDataHelper.getCheckedIds(defectLevelSelection),
                        MenuDataHelper.getCheckedIds(defectSourceSelection),
                        MenuDataHelper.getCheckedIds(timeRangeSelection),
                        statusParam);
            }
            dismiss();

        } else if (viewId == R.id.rl_open_station_type) {
            if (rl_open_station_type.isSelected()) {
                ll_station_type_data.setVisibility(View.VISIBLE);
                rl_open_station_type.setSelected(false);
            }else {
                ll_station_type_data.setVisibility(View.GONE);
                rl_open_station_type.setSelected(true);
            }

        } else if (viewId == R.id.rl_open_station_name) {
            // Opening or closing the station name section clears the change flag, which lets the
            // participant header open again.
            if (stationNameChanged){
                stationNameChanged = false;
            }
            // Runs on every header click; it returns early once the groups exist, so only the
            // first open after a reset builds the list.
            loadStationNameList();
            if (!rl_open_station_name.isSelected()) {
                recycler_station_name_list.setVisibility(View.VISIBLE);
                rl_open_station_name.setSelected(true);
            }else {
                recycler_station_name_list.setVisibility(View.GONE);
                rl_open_station_name.setSelected(false);
            }
        } else if (viewId == R.id.rl_open_participant) {
            // The participant section stays shut until the station name list exists and has been
            // opened since the last station type change; otherwise a toast is shown and the click
            // ends here.
            if (stationAdapter == null || stationAdapter.getSelectedValues() == null || stationNameChanged){
                ToastUtils.showToast("请先选择电站名称");
                return;
            }
            if (!rl_open_participant.isSelected()) {
                recycler_participant_list.setVisibility(View.VISIBLE);
                rl_open_participant.setSelected(true);
            }else {
                recycler_participant_list.setVisibility(View.GONE);
                rl_open_participant.setSelected(false);
            }

        }else if (viewId == R.id.rl_open_time_range) {
            if (rl_open_time_range.isSelected()) {
                ll_time_range_data.setVisibility(View.VISIBLE);
                rl_open_time_range.setSelected(false);
            }else {
                ll_time_range_data.setVisibility(View.GONE);
                rl_open_time_range.setSelected(true);
            }

        } else if (viewId == R.id.rl_open_order_type) {
            if (rl_open_order_type.isSelected()) {
                ll_order_type_data.setVisibility(View.VISIBLE);
                rl_open_order_type.setSelected(false);
            }else {
                ll_order_type_data.setVisibility(View.GONE);
                rl_open_order_type.setSelected(true);
            }

        } else if (viewId == R.id.rl_open_defect_level) {
            if (rl_open_defect_level.isSelected()) {
                ll_defect_level_data.setVisibility(View.VISIBLE);
                rl_open_defect_level.setSelected(false);
            }else {
                ll_defect_level_data.setVisibility(View.GONE);
                rl_open_defect_level.setSelected(true);

            }
        } else if (viewId == R.id.rl_open_defect_source) {
            if (rl_open_defect_source.isSelected()) {
                ll_defect_source_data.setVisibility(View.VISIBLE);
                rl_open_defect_source.setSelected(false);
            }else {
                ll_defect_source_data.setVisibility(View.GONE);
                rl_open_defect_source.setSelected(true);

            }
        }else if (viewId == R.id.rl_open_order_status) {
            // After an order type change the old status menu is dropped so ensureStatusLoaded
            // rebuilds it for the new type.
            if(orderStatusChanged){
                orderStatusSelection.clear();
                orderStatusChanged = false;
            }
            ensureStatusLoaded();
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
     * 收集筛选项
     */
    private void collectSelectedFilters() {
        // Resolves station codes. With a station list: the ticked codes, or, when none are ticked,
        // "-1" for type "-1" and every code of the type otherwise, after which the adapter commits
        // its selection. Without a list: the type's cached stations, with "-1" sent when the list
        // is empty or as large as the full set. Example: type "-1" gives allStationItems, whose
        // size matches, so "-1".
        String typeIds = MenuDataHelper.getCheckedIds(stationTypeSelection);
        if (stationAdapter != null) {
            stationCodes = stationAdapter.getSelectedValues();
            if (stationCodes == null || stationCodes.length() == 0) {
                if (typeIds.equals("-1")) {
                    stationCodes = "-1";
                } else {
                    stationCodes = MenuDataHelper.joinEntryIds(MenuDataHelper.filterStationsByType(typeIds));
                }
            }
            stationAdapter.commitSelection();
        }else {
            List<UserRecord> stations = getStationsByType(typeIds);
            if (stations.size() == 0){
                stationCodes = "-1";
            }else if (stations.size() == allStationItems.size()) {
                stationCodes = "-1";
            }else {
                stationCodes = MenuDataHelper.joinEntryIds(stations);
            }
        }

        // Resolves usernames: the ticked participants, or "-1" for station type "-1", or
        // participantNames otherwise. Without a participant list it falls back to defaultUsernames
        // when a station list exists, else to defaultSourceCodes.
        if (participantAdapter != null) {
            usernames = participantAdapter.getSelectedValues();
            if (usernames == null || usernames.length() == 0) {
                if (typeIds.equals("-1")) {
                    usernames = "-1";
                } else {
                    usernames = participantNames;
                }

            }
            participantAdapter.commitSelection();
        }else {
            if (stationAdapter != null){
                usernames = defaultUsernames;
            }else {
                usernames = defaultSourceCodes;
            }

        }

        // If the status section was never opened, the menu is built now and every status id is
        // sent; otherwise getCheckedOrAllIds supplies the value.
        if (orderStatusSelection.size() == 0){
            String checkedId = MenuDataHelper.getCheckedIdsOrDefault(orderTypeSelection);
            setupOrderStatusFilter(checkedId);
           statusParam = MenuDataHelper.getAllIds(orderStatusSelection);
        }else {
            statusParam = MenuDataHelper.getCheckedOrAllIds(orderStatusSelection);
        }

    }

    /**
     * Copies the collected values into params with defaults: a null stationCodes or usernames
     * becomes "-1", and a null statusParam becomes "0,1,3,4". When the order type resolves to "1",
     * statuses is forced to "-1" whatever was chosen. Finally, listener.dismiss() runs when
     * params.isReset() reports false and a listener exists.
     */
    private void applyFilterParams(){
        params.stationTypes = MenuDataHelper.getCheckedIds(stationTypeSelection);
        if (stationCodes == null){
            params.stationCodes = "-1";
        }else {
            params.stationCodes = stationCodes;
        }
        // Uses getCheckedIdsOrDefault here, while onFilterChanged receives the plain getCheckedIds
        // value for order types.
        params.orderTypes = MenuDataHelper.getCheckedIdsOrDefault(orderTypeSelection);
        params.sources = MenuDataHelper.getCheckedIds(defectSourceSelection);
        params.defectLevels = MenuDataHelper.getCheckedIds(defectLevelSelection);
        params.timeInterval = MenuDataHelper.getCheckedIds(timeRangeSelection);
        if (statusParam == null){
            params.statuses = "0,1,3,4";
        }else {
                if (MenuDataHelper.getCheckedIdsOrDefault(orderTypeSelection).equals("1")){
                    params.statuses = "-1";
                }else {
                    params.statuses = statusParam;
                }

        }

        if (usernames == null){
            params.usernames = "-1";
        }else {
            params.usernames = usernames;
        }

        if (!isParamsReset() && listener != null) {
            listener.dismiss();
        }
    }

    /**
     * Delegates to params.isReset(), so it reflects whatever applyFilterParams last wrote.
     */
    public boolean isParamsReset() {
        return params.isReset();
    }

    /**
     * 获取参与人
     */
    @Override
    public void onParticipantsLoaded(List<WorkingOrderParticipantBean> list, boolean isStationChanged, boolean isDefault) {
        if (isDefault) {
            defaultSourceCodes = MenuDataHelper.joinUsernames(list);
        }
        if (!isStationChanged) {
            defaultUsernames = MenuDataHelper.joinUsernames(list);
        } else {
            participantNames = MenuDataHelper.joinUsernames(list);
            participantSelection.clear();
            setupParticipantList(list);
            defaultUsernames = MenuDataHelper.joinUsernames(list);
        }
    }

    /**
     * 重置所有筛选项
     */
    private void resetAllFilters() {
        resetStationTypeFilter();
        loadStationNamesByType();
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
        resetStationSelection();
        resetParticipantSelection();
        resetOrderStatusFilter();
    }

    /**
     * Empties the participant data, unticks the adapter's items, hides the list and marks a reload
     * pending so the next station change or station name open requests participants again.
     */
    private void resetParticipantSelection() {
        participantReloadPending = true;
        participantSelection.clear();
        if (participantAdapter != null){
            participantAdapter.selectAllItems(false);
            participantAdapter.notifyDataSetChanged();
        }
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * Unlike resetParticipantSelection, this keeps the participant data and only hides the list
     * and marks a reload pending.
     */
    private void hideParticipantList() {
        participantReloadPending = true;
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * Emptying stationNameSelection re-enables loadStationNameList, which returns early while
     * groups exist; the section is also collapsed.
     */
    private void resetStationSelection() {
        stationNameSelection.clear();
        if (stationAdapter != null) {
            stationAdapter.selectAllItems(false);
            stationAdapter.notifyDataSetChanged();
        }

        rl_open_station_name.setSelected(false);
        recycler_station_name_list.setVisibility(View.GONE);
    }

    /**
     * Set as the participant adapter's listener but does nothing, so participant ticks are read
     * only when OK calls getSelectedValues.
     */
    @Override
    public void onSelectionChanged(boolean clear, boolean isClear, int usercode, int userid) {

    }
}
