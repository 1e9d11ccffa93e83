/*
 * Runs a popup filter panel for an order list, with collapsible sections for station type, station
 * name, participants, time range, order type, defect level, defect source and order status. Each
 * tag section keeps its choice twice: in the selected flags of a single MenuDataHelper menu and in
 * the views' selected state, with an "all" TextView that lights up when nothing specific is
 * chosen. The checked station type decides which stations are listed, and the chosen stations
 * drive ParticipantLoader requests whose results come back through onParticipantsLoaded. Any
 * order-type change drops the order-status menu, so it is rebuilt with the new type when needed.
 * On OK, collectSelections turns the choices into strings, applyToParams writes them into a
 * SelectForOrderListParams, and the FilterCallback receives them.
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
import com.lanrenor.order.OrderResources;
import com.lanrenor.order.R2;
import com.lanrenor.order.gps.MenuDataHelper;
import com.lanrenor.order.model.ParticipantLoader;
import com.lanrenor.order.net.request.SelectForOrderListParams;
import com.lanrenor.order.net.response.WorkingOrderParticipantBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择工单的popupWindow（全部）
 */
public class SelectForOrderListAllPopupWindow extends BasePopupWindow implements FilterAdapter.FilterAdapterListener, ParticipantLoader.ParticipantCallback {

    /**
     * Its x position marks the panel's left edge, which bindContent compares against each touch to
     * decide whether to close.
     */
    @BindView(R2.id.scroll_content_layout)
    NestedScrollView scroll_content_layout;


    /* 电站类型 */
    @BindView(R2.id.rl_open_station_type)
    RelativeLayout rl_open_station_type;
    @BindView(R2.id.ll_station_type)
    LinearLayout ll_station_type;
    @BindView(R2.id.ll_station_type_data)
    LinearLayout ll_station_type_data;
    @BindView(R2.id.tv_station_type_multi)
    MultipleTextViewGroup tv_station_type_multi;
    @BindView(R2.id.tv_station_type_all)
    TextView tv_station_type_all;
    /**
     * Mirrors the selected state of tv_station_type_all; it starts true to match
     * setDefaultSelections, and setStationTypeAll keeps the flag and the view in step.
     */
    private boolean stationTypeAllSelected = true;
    /**
     * Holds exactly one menu at index 0, whose subItems are the tags; the reset helpers and
     * MenuDataHelper read index 0, so the setup method clears the list before adding.
     */
    private List<BeanForMenuMoreListItem> stationTypeItems = new ArrayList<>();

    /* 电站名称 */
    @BindView(R2.id.rl_open_station_name)
    RelativeLayout rl_open_station_name;
    @BindView(R2.id.ll_station_name)
    LinearLayout ll_station_name;
    @BindView(R2.id.recycler_station_name_list)
    RecyclerView recycler_station_name_list;
    /**
     * Empty means "not loaded": loadStationList builds it on first opening, and resetStationNames
     * empties it so the next opening rebuilds it for the current station type.
     */
    private List<BeanForMenuMoreListItem> stationNameItems = new ArrayList<>();
    /**
     * Stays null until the station-name section is first opened; the participant section and
     * collectSelections branch on this.
     */
    private FilterAdapter stationAdapter;
    /**
     * Set in loadStationList from the filtered stations; local variables of the same name shadow
     * it elsewhere in the class.
     */
    private String stationNames;

    /* 参与人员 */
    @BindView(R2.id.rl_open_participant)
    RelativeLayout rl_open_participant;
    @BindView(R2.id.ll_participant)
    LinearLayout ll_participant;
    @BindView(R2.id.recycler_participant_list)
    RecyclerView recycler_participant_list;
    /**
     * Rebuilt by updateParticipants as one "全部" group that holds one entry per participant.
     */
    private List<BeanForMenuMoreListItem> participantItems = new ArrayList<>();
    private FilterAdapter participantAdapter;
    /**
     * Set by resetParticipants and hideParticipantList, and consumed by loadStationList and the
     * station-selection listener, so the participants are re-requested once after stations change.
     */
    private boolean participantsNeedReload;
    /**
     * Usernames of the list last shown; sent when no participant is picked and the station type is
     * not "-1".
     */
    private String participantNames;
    /**
     * Usernames from the latest loader result; sent when station names were loaded but the
     * participant list was never built.
     */
    private String participantUsernames;
    /**
     * Loads participants for a station id string; results arrive in onParticipantsLoaded because
     * this class is passed as the callback.
     */
    private final ParticipantLoader presenter;

    public boolean participantAllEnabled = true;

    /* 故障级别 */
    @BindView(R2.id.ll_defect_level)
    LinearLayout ll_defect_level;
    @BindView(R2.id.rl_open_defect_level)
    RelativeLayout rl_open_defect_level;
    @BindView(R2.id.ll_defect_level_data)
    LinearLayout ll_defect_level_data;
    @BindView(R2.id.tv_defect_level_multi)
    MultipleTextViewGroup tv_defect_level_multi;
    @BindView(R2.id.tv_defect_level_all)
    TextView tv_defect_level_all;
    /**
     * Same single-menu layout as stationTypeItems; the defect-level tags allow several choices at
     * once.
     */
    private List<BeanForMenuMoreListItem> defectLevelItems = new ArrayList<>();
    /**
     * Tracks tv_defect_level_all, kept in step by setDefectLevelAll.
     */
    private boolean defectLevelAllSelected = true;


    /* 故障来源 */
    @BindView(R2.id.ll_defect_source)
    LinearLayout ll_defect_source;
    @BindView(R2.id.rl_open_defect_source)
    RelativeLayout rl_open_defect_source;
    @BindView(R2.id.ll_defect_source_data)
    LinearLayout ll_defect_source_data;
    @BindView(R2.id.tv_defect_source_multi)
    MultipleTextViewGroup tv_defect_source_multi;
    @BindView(R2.id.tv_defect_source_all)
    TextView tv_defect_source_all;
    /**
     * Single-menu list for the defect-source tags, which allow several choices.
     */
    private List<BeanForMenuMoreListItem> defectSourceItems = new ArrayList<>();
    /**
     * Tracks tv_defect_source_all, kept in step by setSourceAll.
     */
    private boolean defectSourceAllSelected = true;


    /* 过滤时间 */
    @BindView(R2.id.rl_open_time_range)
    RelativeLayout rl_open_time_range;
    @BindView(R2.id.ll_time_range)
    LinearLayout ll_time_range;
    @BindView(R2.id.ll_time_range_data)
    LinearLayout ll_time_range_data;
    @BindView(R2.id.tv_time_range_multi)
    MultipleTextViewGroup tv_time_range_multi;
    @BindView(R2.id.tv_time_range_all)
    TextView tv_time_range_all;
    /**
     * Single-menu list for the time-range tags, of which at most one is chosen.
     */
    private List<BeanForMenuMoreListItem> timeRangeItems = new ArrayList<>();
    /**
     * Tracks tv_time_range_all, kept in step by setTimeRangeAll.
     */
    private boolean timeRangeAllSelected = true;


    /* 工单类型 */
    @BindView(R2.id.rl_open_order_type)
    RelativeLayout rl_open_order_type;
    @BindView(R2.id.ll_order_type)
    LinearLayout ll_order_type;
    @BindView(R2.id.ll_order_type_data)
    LinearLayout ll_order_type_data;
    @BindView(R2.id.tv_order_type_multi)
    MultipleTextViewGroup tv_order_type_multi;
    @BindView(R2.id.tv_order_type_all)
    TextView tv_order_type_all;
    /**
     * Single-menu list for the order-type tags, of which at most one is chosen; its checked id
     * also picks the order-status menu.
     */
    private List<BeanForMenuMoreListItem> orderTypeItems = new ArrayList<>();
    /**
     * Tracks tv_order_type_all, kept in step by setOrderTypeAll.
     */
    private boolean orderTypeAllSelected = true;


    /* 工单状态 */
    @BindView(R2.id.rl_open_order_status)
    RelativeLayout rl_open_order_status;
    @BindView(R2.id.ll_order_status)
    LinearLayout ll_order_status;
    @BindView(R2.id.ll_order_status_data)
    LinearLayout ll_order_status_data;
    @BindView(R2.id.tv_order_status_multi)
    MultipleTextViewGroup tv_order_status_multi;
    @BindView(R2.id.tv_order_status_all)
    TextView tv_order_status_all;
    /**
     * Empty means the status menu is not built; it is built lazily because its entries depend on
     * the chosen order type.
     */
    private List<BeanForMenuMoreListItem> orderStatusItems = new ArrayList<>();
    /**
     * Tracks tv_order_status_all, kept in step by setOrderStatusAll and clearOrderStatus.
     */
    private boolean orderStatusAllSelected = true;

    /* 工单类型变化 */
    private boolean orderTypeChanged;
    /**
     * Set on every station-type tag click; while true, the participant section refuses to open
     * until the station-name section is clicked, which clears it.
     */
    private boolean stationChanged = false;

    /**
     * Context used to build the dividers, layout managers and adapters.
     */
    Context context2;

    private FilterCallback callback;

    /**
     * Passed to the params and to the status menu factory, and returned unchanged to the callback.
     */
    private int listType;//工单列表类型

    /**
     * Filled by applyToParams; isQueryReset reports from it.
     */
    private SelectForOrderListParams queryParams;

    /**
     * Set only by collectSelections, so it stays null until OK is first pressed; applyToParams
     * then maps null to "-1".
     */
    private String selectedStationCodes;

    /**
     * Set only by collectSelections; applyToParams maps null to "-1".
     */
    private String selectedUsernames;

    /**
     * Set only by collectSelections; applyToParams maps null to a fixed default status list.
     */
    private String selectedStatuses;

    /**
     * Becomes "-1" when loadStationNames sees type "-1", or the joined usernames of a load flagged
     * isDefault; used when neither list adapter exists.
     */
    private String defaultParticipants;

    /**
     * Inflates the panel, binds the annotated views and click handlers, and creates the loader and
     * the query params before handing the view to the base popup.
     */
    public SelectForOrderListAllPopupWindow(Context context, int width, int height, int listType, FilterCallback callback) {
        super(context);
        this.context2 = context;
        // Inflated without a parent; the base popup receives the view through setSizeAndContent.
        View view = LayoutInflater.from(context).inflate(OrderResources.Layout.more_select_new_order_list, null);
        // Binding precedes setSizeAndContent so the annotated view fields are already populated
        // when the view reaches the base popup.
        ButterKnife.bind(this, view);
        this.listType = listType;
        this.callback = callback;
        presenter = new ParticipantLoader();
        // The params carry listType from the start; applyToParams later overwrites the filter
        // fields.
        queryParams = new SelectForOrderListParams(listType);
        setSizeAndContent(width, height, view);
    }

    /**
     * Builds the per-type station lists and their joined-id defaults, then each tag menu with its
     * click handlers.
     */
    @Override
    protected void initListeners() {
        // The three lists hold the stations for the type ids "-1", "0" and "1"; their joined ids
        // serve as station defaults when no station name is picked.
        allStationTypeOptions = MenuDataHelper.filterStationsByType("-1");
        zeroTypeOptions = MenuDataHelper.filterStationsByType("0");
        oneTypeOptions = MenuDataHelper.filterStationsByType("1");
        defaultAllTypeValue = MenuDataHelper.joinEntryIdList(allStationTypeOptions);
        defaultZeroTypeValue = MenuDataHelper.joinEntryIdList(zeroTypeOptions);
        defaultOneTypeValue = MenuDataHelper.joinEntryIdList(oneTypeOptions);
        // The defaults above must exist first, because setupStationType ends by calling
        // loadStationNames, which reads them.
        stationTypeItems.clear();
        setupStationType();
        timeRangeItems.clear();
        setupTimeRange();
        orderTypeItems.clear();
        setupOrderType();
        defectLevelItems.clear();
        setupDefectLevel();
        defectSourceItems.clear();
        setupSourceFilter();
    }

    /**
     * Applies the default "all" highlights, then configures both vertical lists with a shared
     * divider.
     */
    @Override
    protected void initViews() {
        // 默认选中全选和全部
        setDefaultSelections();

        // 电站名称
        DividerItemDecoration dividerItemDecorationForLink = new DividerItemDecoration(context2, DividerItemDecoration.VERTICAL);
        // One decoration instance is added to both the station and the participant list.
        dividerItemDecorationForLink.setDrawable(ResourceUtils.getDrawable(OrderResources.Drawable2.divider_item_menu_stations));
        recycler_station_name_list.addItemDecoration(dividerItemDecorationForLink);
        LinearLayoutManager linearLayoutManagerF1 = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        recycler_station_name_list.setLayoutManager(linearLayoutManagerF1);
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recycler_station_name_list.setNestedScrollingEnabled(false);
        recycler_station_name_list.setFocusableInTouchMode(false);
        recycler_station_name_list.requestFocus();

        // 参与人员
        LinearLayoutManager linearLayoutManagerF2 = new LinearLayoutManager(context2, LinearLayoutManager.VERTICAL, false);
        recycler_participant_list.addItemDecoration(dividerItemDecorationForLink);
        recycler_participant_list.setLayoutManager(linearLayoutManagerF2);
        recycler_participant_list.setNestedScrollingEnabled(false);
        recycler_participant_list.setFocusableInTouchMode(false);
        recycler_participant_list.requestFocus();
    }

    /**
     * 默认选中全选和全部
     */
    private void setDefaultSelections() {
        // 电站类型：默认全部
        tv_station_type_all.setSelected(true);
        // White text marks a selected tag and gray an unselected one throughout the panel, so
        // colour and selected state are always set together.
        tv_station_type_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));

        // 过滤时间：默认全部
        tv_time_range_all.setSelected(true);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));

        // 工单类型：默认全部
        tv_order_type_all.setSelected(true);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));

        //电站名称---无默认
        rl_open_station_name.setSelected(false);
        //参与人员---无默认
        rl_open_participant.setSelected(false);

        // 工单状态：收起
        rl_open_order_status.setSelected(false);
        // The status section starts collapsed, because its tags are built only when it is first
        // opened.
        ll_order_status_data.setVisibility(View.GONE);

        //故障级别：默认全部
        ll_defect_level.setVisibility(View.VISIBLE);
        tv_defect_level_all.setSelected(true);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));

        //故障来源：默认全部
        ll_defect_source.setVisibility(View.VISIBLE);
        tv_defect_source_all.setSelected(true);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));

        // 工单状态：默认全部
        tv_order_status_all.setSelected(true);
        tv_order_status_all.setTextColor(context2.getResources().getColor(OrderResources.Color.basic_white));   //全部
    }

    /**
     * 初始化工单状态
     */
    private void ensureOrderStatusLoaded() {
        // A non-empty list means the menu is already built for the current order type.
        if (orderStatusItems.size() > 0) {
            return;
        }
        // Uses the checked order-type ids, or the helper's default when none is checked, to pick
        // which statuses are offered.
        String typeCsv = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);
        setupOrderStatus(typeCsv);
    }

    /**
     * 故障来源
     */
    private void setupSourceFilter() {
        // Multi-select pattern: a tag toggles on its own, and "all" lights up when none or every
        // tag is chosen.
        final BeanForMenuMoreListItem menu = MenuDataHelper.createAlarmTypeMenu();
        defectSourceItems.add(menu);
        tv_defect_source_multi.setTextViews(menu.subItems, 0);

        tv_defect_source_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final View v, final int position) {
                // The model flag is flipped before the count, so countChecked already includes
                // this click. With 3 tags and 1 checked, picking a second gives 2 < 3 and it is
                // selected; picking the last one gives 3, not < 3, so everything resets to "all".
                menu.subItems.get(position).selected = !v.isSelected();
                // 对已选中的item取消选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 如果没有已选中的过滤类型，自动选中全部
                    int selectedCount = MenuDataHelper.countChecked(defectSourceItems);
                    // Turning off the last chosen tag leaves zero checked, so "all" is lit again;
                    // if other tags stay chosen, "all" is already off.
                    if (selectedCount == 0) {
                        setSourceAll(true, OrderResources.Color.basic_white);
                    }
                    // 对未选中的item进行选中
                } else {
                    // 已选择的过滤类型少于所有类型
                    int selectedCount = MenuDataHelper.countChecked(defectSourceItems);
                    if (selectedCount < menu.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                        // 进行全部取消选中判断
                        if (defectSourceAllSelected) {
                            setSourceAll(false, OrderResources.Color.basic_text_gray);
                        }
                        // 选择全部类型，自动设置为全部选中
                    } else {
                        resetSourceFilter();
                    }
                }
            }
        });

        // Tapping an already-lit "all" does nothing, so "all" cannot be turned off directly; it
        // goes off only when a tag is picked.
        tv_defect_source_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 全部选中
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetSourceFilter();
                }
            }
        });
    }

    /**
     * Keeps defectSourceAllSelected, the view's selected state and its colour consistent.
     */
    private void setSourceAll(boolean selected, int colorId) {
        defectSourceAllSelected = selected;
        tv_defect_source_all.setSelected(selected);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * Unchecks every flag, then re-renders the tags from the now-unchecked subItems, so the views
     * show nothing chosen.
     */
    private void resetSourceFilter() {
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, defectSourceItems);
        // 清空多级列表的tv选中状态
        tv_defect_source_multi.setTextViews(defectSourceItems.get(0).subItems, 0);
        setSourceAll(true, OrderResources.Color.basic_white);
    }

    /**
     * 故障级别
     */
    private void setupDefectLevel() {
        // Same multi-select rules as the defect-source section, applied to defect levels.
        final BeanForMenuMoreListItem menu = MenuDataHelper.createLevelMenu();
        defectLevelItems.add(menu);
        tv_defect_level_multi.setTextViews(menu.subItems, 0);

        tv_defect_level_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final View v, final int position) {
                // Flipped before counting, so the count includes this click; choosing the final
                // unchosen level makes the count equal the size and resets to "all".
                menu.subItems.get(position).selected = !v.isSelected();
                // 对已选中的item取消选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 如果没有已选中的过滤类型，自动选中全部
                    int selectedCount = MenuDataHelper.countChecked(defectLevelItems);
                    if (selectedCount == 0) {
                        setDefectLevelAll(true, OrderResources.Color.basic_white);
                    }
                    // 对未选中的item进行选中
                } else {
                    // 已选择的过滤类型少于所有类型
                    int selectedCount = MenuDataHelper.countChecked(defectLevelItems);
                    if (selectedCount < menu.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                        // 进行全部取消选中判断
                        if (defectLevelAllSelected) {
                            setDefectLevelAll(false, OrderResources.Color.basic_text_gray);
                        }
                        // 选择全部类型，自动设置为全部选中
                    } else {
                        resetDefectLevel();
                    }
                }
            }
        });


        tv_defect_level_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts when "all" is not already lit.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetDefectLevel();
                }
            }
        });
    }

    /**
     * Keeps defectLevelAllSelected, the view and its colour consistent.
     */
    private void setDefectLevelAll(boolean selected, int colorId) {
        defectLevelAllSelected = selected;
        tv_defect_level_all.setSelected(selected);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(colorId));
    }


    /**
     * Clears every level flag and re-renders the tags unchecked before lighting "all".
     */
    private void resetDefectLevel() {
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, defectLevelItems);
        // 清空多级列表的tv选中状态
        tv_defect_level_multi.setTextViews(defectLevelItems.get(0).subItems, 0);
        setDefectLevelAll(true, OrderResources.Color.basic_white);
    }

    /**
     * 工单类型
     */
    private void setupOrderType() {
        // Single-select pattern: every click first clears all flags, so at most one order type is
        // checked.
        final BeanForMenuMoreListItem menu = MenuDataHelper.createInspectionTypeMenu();
        orderTypeItems.add(menu);

        tv_order_type_multi.setTextViews(menu.subItems, 0);

        tv_order_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                // 设置所有item为未选中状态
                MenuDataHelper.setAllChecked(false, orderTypeItems);

                // Read from the tag view before it changes: clicking the chosen type leaves every
                // flag false, so "all" returns. For example, with type 0 chosen, clicking type 1
                // clears type 0 and checks type 1.
                menu.subItems.get(position).selected = !v.isSelected();

                // 清空多级列表的tv选中状态
                tv_order_type_multi.setTextViews(orderTypeItems.get(0).subItems, 0);

                // 对已选中的item设置为未选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 设置全部为选中状态
                    setOrderTypeAll(true, OrderResources.Color.basic_white);
                    // With no type chosen, both defect sections are shown.
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                    // 对未选中的item进行单选
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                    // The first order type hides the defect level and source sections; the second
                    // shows them. Deselecting shows them again.
                    if (position == 0) {
                        ll_defect_level.setVisibility(View.GONE);
                        ll_defect_source.setVisibility(View.GONE);
                    } else if (position == 1) {
                        ll_defect_level.setVisibility(View.VISIBLE);
                        ll_defect_source.setVisibility(View.VISIBLE);
                    }
                    if (orderTypeAllSelected) {
                        setOrderTypeAll(false, OrderResources.Color.basic_text_gray);
                    }
                }
                // Any order-type click empties the status menu and sets orderTypeChanged, so the
                // status section is rebuilt for the new type when it next opens.
                clearOrderStatus();
                orderTypeChanged = true;   //需要更新工單狀態
            }
        });

        // orderTypeChanged is not set here because clearOrderStatus already empties
        // orderStatusItems, which alone makes ensureOrderStatusLoaded rebuild the menu.
        tv_order_type_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    ll_defect_level.setVisibility(View.VISIBLE);
                    ll_defect_source.setVisibility(View.VISIBLE);
                    resetOrderType();
                    clearOrderStatus();
                }
            }
        });
    }

    /**
     * Keeps orderTypeAllSelected, the view and its colour consistent.
     */
    private void setOrderTypeAll(boolean selected, int colorId) {
        orderTypeAllSelected = selected;
        tv_order_type_all.setSelected(selected);
        tv_order_type_all.setTextColor(ResourceUtils.getColor(colorId));
    }


    /**
     * Unchecks all types and re-renders the tags before lighting "all".
     */
    private void resetOrderType() {
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, orderTypeItems);
        // 清空多级列表的tv选中状态
        tv_order_type_multi.setTextViews(orderTypeItems.get(0).subItems, 0);
        setOrderTypeAll(true, OrderResources.Color.basic_white);
    }


    /**
     * 过滤时间
     */
    private void setupTimeRange() {
        // Same single-select rules as the order-type section, without the side effects on other
        // sections.
        final BeanForMenuMoreListItem menu = MenuDataHelper.createTimeRangeMenu();
        timeRangeItems.add(menu);

        tv_time_range_multi.setTextViews(menu.subItems, 0);

        tv_time_range_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(View v, int position) {
                // 设置所有item为未选中状态
                MenuDataHelper.setAllChecked(false, timeRangeItems);

                // Clicking the chosen range leaves nothing checked, and the branch below restores
                // "all".
                menu.subItems.get(position).selected = !v.isSelected();

                // 清空多级列表的tv选中状态
                tv_time_range_multi.setTextViews(timeRangeItems.get(0).subItems, 0);

                // 对已选中的item设置为未选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 设置全部为选中状态
                    setTimeRangeAll(true, OrderResources.Color.basic_white);
                    // 对未选中的item进行单选
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                    if (timeRangeAllSelected) {
                        setTimeRangeAll(false, OrderResources.Color.basic_text_gray);
                    }
                }
            }
        });

        // Only acts when "all" is not already lit.
        tv_time_range_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetTimeRange();
                }
            }
        });

    }

    /**
     * Keeps timeRangeAllSelected, the view and its colour consistent.
     */
    private void setTimeRangeAll(boolean selected, int colorId) {
        timeRangeAllSelected = selected;
        tv_time_range_all.setSelected(selected);
        tv_time_range_all.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * Unchecks every range, re-renders the tags and lights "all".
     */
    private void resetTimeRange() {
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, timeRangeItems);

        // 清空多级列表的tv选中状态
        tv_time_range_multi.setTextViews(timeRangeItems.get(0).subItems, 0);

        setTimeRangeAll(true, OrderResources.Color.basic_white);
    }

    /**
     * 电站类型
     */
    private List<UserRecord> allStationTypeOptions;
    /**
     * Stations of type "0", filled in initListeners.
     */
    private List<UserRecord> zeroTypeOptions;
    /**
     * Stations of type "1", filled in initListeners.
     */
    private List<UserRecord> oneTypeOptions;

    /**
     * The joined ids of each list above; they stand in for "every station of this type" when no
     * station name is picked.
     */
    private String defaultAllTypeValue;
    private String defaultZeroTypeValue;
    private String defaultOneTypeValue;

    /**
     * Single-select station type; every change invalidates the station-name list and the
     * participant list, which depend on it.
     */
    private void setupStationType() {
        final BeanForMenuMoreListItem stationType = MenuDataHelper.createLinkTypeMenu();

        stationTypeItems.add(stationType);

        tv_station_type_multi.setTextViews(stationType.subItems, 0);

        tv_station_type_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final View v, final int position) {
                // 设置所有item为未选中状态
                MenuDataHelper.setAllChecked(false, stationTypeItems);

                // 切换当前点击的item
                stationType.subItems.get(position).selected = !v.isSelected();

                // 清空多级列表的tv选中状态
                tv_station_type_multi.setTextViews(stationTypeItems.get(0).subItems, 0);


                // 对选中的状态取消选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 如果没有选中的电站类型，自动设置为全部选中
                    int selectedCount = MenuDataHelper.countChecked(stationTypeItems);
                    // Because all flags were cleared first, deselecting the chosen type leaves
                    // zero checked, so "all" is lit.
                    if (selectedCount == 0) {
                        // 设置全部为选中状态
                        setStationTypeAll(true, OrderResources.Color.basic_white);
                    } else {
                        //设置全部为未选中状态，并设置文字颜色
                        setStationTypeAll(false, OrderResources.Color.basic_text_gray);
                    }
                    // 对未选中的状态进行选中
                } else {
                    v.setSelected(true);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                    // 如果全部为选中状态，需要进行取消
                    if (stationTypeAllSelected) {
                        //设置全部为未选中状态，并设置文字颜色
                        setStationTypeAll(false, OrderResources.Color.basic_text_gray);
                    }
                    // Picking a type starts a participant load for that type's stations through
                    // loadStationNames.
                    loadStationNames();
                }

                // Runs for every tag click: marks the station change, empties the station-name
                // list and hides the participants so both reload for the new type.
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
                    resetStationType();
                    resetStationNames();
                    hideParticipantList();
                    loadStationNames();
                }
            }
        });

        // Runs once at setup with the initial station-type state.
        loadStationNames();
    }

    /**
     * 设置电站类型全部的选中状态和颜色
     */
    private void setStationTypeAll(boolean selected, int colorId) {
        // Keeps stationTypeAllSelected, the view and its colour consistent.
        stationTypeAllSelected = selected;
        tv_station_type_all.setSelected(selected);
        tv_station_type_all.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * Maps the checked station type to a station id string: for "-1" no request is made and
     * defaultParticipants becomes "-1"; for "0" or "1" the loader is asked with isRequest and
     * isDefault set, so the result both rebuilds the participant list and becomes
     * defaultParticipants. Any other returned value matches no branch and nothing happens.
     */
    private void loadStationNames() {
        String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        String allStationName = null;
        if (stationType.equals("-1")) {
            allStationName = defaultAllTypeValue;
            defaultParticipants = "-1";
        } else if (stationType.equals("0")) {
            allStationName = defaultZeroTypeValue;
            presenter.loadParticipants(allStationName, this, true, true);
        } else if (stationType.equals("1")) {
            allStationName = defaultOneTypeValue;
            presenter.loadParticipants(allStationName, this, true, true);
        }
    }

    /**
     * Rebuilds the participant menu from a loader result, then creates the adapter once or hands
     * it the new items.
     */
    private void updateParticipants(List<WorkingOrderParticipantBean> participantBeans) {
        participantItems.clear();
        // 更新参与人员列表
        BeanForMenuMoreListItem participantMenu = new BeanForMenuMoreListItem();
        participantMenu.title = "全部";
        participantMenu.layoutType = -1;
        participantItems.add(participantMenu);

        // Kept as the fallback sent when the user picks no participant.
        participantNames = MenuDataHelper.joinUsernames(participantBeans);

        if (participantBeans.size() > 0) {
            for (int i = 0; i < participantBeans.size(); i++) {
                BeanForMenuMoreListItem.BeanForTextView tv3 = new BeanForMenuMoreListItem.BeanForTextView();
                tv3.key = participantBeans.get(i).username;
                // The display text falls back to the username: a participant with a null or empty
                // full name shows the username instead.
                if (participantBeans.get(i).userFullname == null || participantBeans.get(i).userFullname.isEmpty()) {
                    tv3.text = participantBeans.get(i).username;
                } else {
                    tv3.text = participantBeans.get(i).userFullname;
                }
                tv3.selected = false;
                tv3.enabled = false;
                participantMenu.subItems.add(tv3);
            }
        }

        // The adapter is created on the first load only; later loads replace its items.
        if (participantAdapter == null) {
            participantAdapter = new FilterAdapter(context2, 1, participantItems, 96);
            recycler_participant_list.setAdapter(participantAdapter);
        } else {
            participantAdapter.setItems(participantItems);
        }
        participantAdapter.setOnSelectListener(this);
    }

    /**
     * Returns the station list for the type id, or a new empty list for any other id;
     * collectSelections uses it when station names were never opened.
     */
    private List<UserRecord> getItemsByType(String type) {
        List<UserRecord> datas = new ArrayList<>();
        if (type.equals("0")) {
            datas = zeroTypeOptions;
        } else if (type.equals("1")) {
            datas = oneTypeOptions;
        } else if (type.equals("-1")) {
            datas = allStationTypeOptions;
        }
        return datas;
    }

    /**
     * Builds the station-name list for the checked station type and requests participants for the
     * chosen or default stations.
     */
    private void loadStationList() {
        // 如果电站名称已经加载，直接返回
        if (stationNameItems.size() > 0) {
            return;
        }

        final String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        // stationType is captured by the listener below; resetStationNames empties the list on
        // every type change, so the list and its listener are rebuilt with the new type.
        final List<UserRecord> datas = MenuDataHelper.filterStationsByType(stationType);

        stationNames = MenuDataHelper.joinEntryIds(datas);
        // The helper's result replaces the field, so the adapter is always given the current list
        // object.
        stationNameItems = MenuDataHelper.mergeIntoGroups(stationNameItems, datas);

        if (stationAdapter == null) {
            stationAdapter = new FilterAdapter(context2, 1, stationNameItems, 96);
            recycler_station_name_list.setAdapter(stationAdapter);
        } else {
            stationAdapter.setItems(stationNameItems);
        }

        // 电站名称选择变化时，重新加载参与人员
        stationAdapter.setOnSelectListener(new FilterAdapter.FilterAdapterListener() {
            @Override
            public void onSelectionChanged(boolean isGroupSelected, boolean isItemSelected, int groupIndex, int itemCount) {
                // resetParticipants sets participantsNeedReload, so the check below always passes
                // and every station selection change sends one participant request.
                resetParticipants();
                String stationNames = resolveStationNames(stationType);
                if (participantsNeedReload) {
                    participantsNeedReload = false;
                    requestStations(stationNames);
                }
            }
        });

        // Both branches make the same request; it runs when a reload is pending or no participants
        // are listed yet.
        String stationNames = resolveStationNames(stationType);
        if (participantsNeedReload) {
            participantsNeedReload = false;
            presenter.loadParticipants(stationNames, this, true, false);
        } else if (participantItems.size() <= 0) {
            presenter.loadParticipants(stationNames, this, true, false);

        }
    }

    /**
     * Returns the adapter's chosen station ids, or, when none are chosen, the default ids of the
     * station type; for example, type "0" with nothing picked yields defaultZeroTypeValue, and an
     * unknown type yields an empty string.
     */
    private String resolveStationNames(String stationType) {
        String stationNames = stationAdapter.getSelectedValues();
        if (stationNames.equals("")) {
            if (stationType.equals("-1")) {
                stationNames = defaultAllTypeValue;
            } else if (stationType.equals("0")) {
                stationNames = defaultZeroTypeValue;
            } else if (stationType.equals("1")) {
                stationNames = defaultOneTypeValue;
            } else {
                stationNames = "";
            }
        }
        return stationNames;
    }

    /**
     * Requests participants with isRequest set and isDefault unset, so the result rebuilds the
     * list without touching defaultParticipants.
     */
    private void requestStations(String allStationId) {
        presenter.loadParticipants(allStationId, this, true, false);
    }

    /**
     * Unchecks every station type, re-renders the tags and lights "all".
     */
    private void resetStationType() {
        MenuDataHelper.setAllChecked(false, stationTypeItems);
        // 清空多级列表的tv选中状态
        tv_station_type_multi.setTextViews(stationTypeItems.get(0).subItems, 0);
        setStationTypeAll(true, OrderResources.Color.basic_white);
    }

    /**
     * 清空工单状态的选择值
     */
    private void clearOrderStatus() {
        // 删除现有的选择项
        orderStatusItems.clear();
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, orderStatusItems);
        // 隐藏点击后展开的多级列表
        ll_order_status_data.setVisibility(View.GONE);
        // 设置重新点击时展开
        rl_open_order_status.setSelected(false);
        //设置全部为选中状态
        tv_order_status_all.setSelected(true);
        // After this the status list is empty, so ensureOrderStatusLoaded and collectSelections
        // rebuild it for the current order type.
        orderStatusAllSelected = true;
        tv_order_status_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
    }

    /**
     * 重置工单状态为默认状态
     */
    private void resetOrderStatusDefault() {
        // 清空多级列表的item选中状态
        MenuDataHelper.setAllChecked(false, orderStatusItems);
        // 清空多级列表的tv选中状态
        tv_order_status_multi.setTextViews(orderStatusItems.get(0).subItems, 50);
        // Reads index 0, so it is valid only once the status menu exists; both callers are
        // handlers that setupOrderStatus itself installs.
        setOrderStatusAll(true, OrderResources.Color.basic_white);
    }

    /**
     * 工单状态
     */
    private void setupOrderStatus(String type) {
        // The offered statuses depend on the order-type ids passed in and on listType.
        final BeanForMenuMoreListItem statusType = MenuDataHelper.createStatusMenu(type, listType);
        orderStatusItems.add(statusType);

        tv_order_status_multi.setTextViews(statusType.subItems, 50);

        // Multi-select rules like the defect-source section: picking every status collapses back
        // to "all", and removing the last one lights "all".
        tv_order_status_multi.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnTagClickListener() {
            @Override
            public void onTagClick(final View v, final int position) {
                // 切换当前点击的item
                statusType.subItems.get(position).selected = !v.isSelected();

                // 对已选中的item取消选中
                if (v.isSelected()) {
                    v.setSelected(false);
                    ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_text_gray));
                    // 如果没有已选中的过滤类型，自动选中全部
                    int selectedCount = MenuDataHelper.countChecked(orderStatusItems);
                    if (selectedCount == 0) {
                        setOrderStatusAll(true, OrderResources.Color.basic_white);
                    }
                    // 对未选中的item进行选中
                } else {
                    // 已选择的过滤类型少于所有类型
                    int selectedCount = MenuDataHelper.countChecked(orderStatusItems);
                    if (selectedCount < statusType.subItems.size()) {
                        v.setSelected(true);
                        ((TextView) v).setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
                        // 进行全部取消选中判断
                        if (orderStatusAllSelected) {
                            setOrderStatusAll(false, OrderResources.Color.basic_text_gray);
                        }
                        // 选择全部类型，自动设置为全部选中
                    } else {
                        resetOrderStatusDefault();
                    }
                }
            }
        });

        // setOnClickListener replaces the listener, so after a rebuild only the handler tied to
        // the newest menu is active.
        tv_order_status_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 已选中无需在重复选择
                if (!v.isSelected()) {
                    v.setSelected(true);
                    resetOrderStatusDefault();
                }
            }
        });
    }

    /**
     * Keeps orderStatusAllSelected, the view and its colour consistent.
     */
    private void setOrderStatusAll(boolean selected, int colorId) {
        orderStatusAllSelected = selected;
        tv_order_status_all.setSelected(selected);
        tv_order_status_all.setTextColor(ResourceUtils.getColor(colorId));
    }

    /**
     * 点击内容区域左侧时关闭弹窗
     *
     * @param contentRoot 内容区域的root控件
     */
    @Override
    protected void bindContent(View contentRoot) {
        // With a null root no touch listener is installed, so outside taps do not close the panel.
        if (contentRoot != null) {
            contentRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 当点击区域在内容区域菜单控制面板左侧时，关闭弹出矩形框
                    if (((int) event.getX()) < scroll_content_layout.getX()) {
                        applyToParams();
                        dismiss();
                    }
                    // The event is not consumed, so touches inside the panel still reach its
                    // views.
                    return false;
                }
            });
        }
    }

    /**
     * One handler for the buttons and every section header, dispatched by view id.
     */
    @OnClick({R2.id.button_reset, R2.id.button_ok, R2.id.rl_open_station_type, R2.id.rl_open_station_name, R2.id.rl_open_participant,
            R2.id.rl_open_time_range, R2.id.rl_open_order_type, R2.id.rl_open_defect_level, R2.id.rl_open_defect_source, R2.id.rl_open_order_status})
    public void onMenuClick(final View v) {
        int id = v.getId();
        // Reset only restores the controls; the query and the callback are untouched until OK.
        if (id == OrderResources.Id.button_reset) {
            resetAll();
        } else if (id == OrderResources.Id.button_ok) {
            // Without a callback, OK only dismisses.
            if (callback != null) {
                // collectSelections must run first, because applyToParams reads the
                // selectedStationCodes, selectedUsernames and selectedStatuses it sets.
                collectSelections();
                applyToParams();
                // The callback gets the raw checked ids, while queryParams.orderTypes uses the
                // default-filling variant, so the two can differ when no order type is checked.
                callback.onFilterCleared(listType,
                        MenuDataHelper.getCheckedIds(stationTypeItems),
                        selectedStationCodes,
                        selectedUsernames,
                        MenuDataHelper.getCheckedIds(orderTypeItems),
                        MenuDataHelper.getCheckedIds(defectLevelItems),
                        MenuDataHelper.getCheckedIds(defectSourceItems),
                        MenuDataHelper.getCheckedIds(timeRangeItems),
                        selectedStatuses
                );
            }
            dismiss();
        } else if (id == OrderResources.Id.rl_open_station_type) {
            // For this header and the time, order-type, defect-level and defect-source headers,
            // selected means collapsed; the station-name, participant and status headers use the
            // opposite meaning.
            if (rl_open_station_type.isSelected()) {
                ll_station_type_data.setVisibility(View.VISIBLE);
                rl_open_station_type.setSelected(false);
            } else {
                ll_station_type_data.setVisibility(View.GONE);
                rl_open_station_type.setSelected(true);
            }
        } else if (id == OrderResources.Id.rl_open_station_name) {
            // Opening the station-name section clears stationChanged, which unblocks the
            // participant section.
            if (stationChanged) {
                stationChanged = false;
            }
            // The list is filled before it is shown, and only when it was empty.
            loadStationList();
            if (!rl_open_station_name.isSelected()) {
                recycler_station_name_list.setVisibility(View.VISIBLE);
                rl_open_station_name.setSelected(true);
            } else {
                recycler_station_name_list.setVisibility(View.GONE);
                rl_open_station_name.setSelected(false);
            }


        } else if (id == OrderResources.Id.rl_open_participant) {
            // Participants depend on the station list: the section refuses to open before station
            // names were loaded, or after a station-type change until they are reopened.
            if (stationAdapter == null || stationAdapter.getSelectedValues() == null || stationChanged) {
                library.base.utils.ToastUtils.showToast("请先选择电站名称");
                return;
            }
            if (!rl_open_participant.isSelected()) {
                recycler_participant_list.setVisibility(View.VISIBLE);
                rl_open_participant.setSelected(true);
            } else {
                recycler_participant_list.setVisibility(View.GONE);
                rl_open_participant.setSelected(false);
            }
        } else if (id == OrderResources.Id.rl_open_time_range) {
            if (rl_open_time_range.isSelected()) {
                ll_time_range_data.setVisibility(View.VISIBLE);
                rl_open_time_range.setSelected(false);
            } else {
                ll_time_range_data.setVisibility(View.GONE);
                rl_open_time_range.setSelected(true);
            }
        } else if (id == OrderResources.Id.rl_open_order_type) {
            if (rl_open_order_type.isSelected()) {
                ll_order_type_data.setVisibility(View.VISIBLE);
                rl_open_order_type.setSelected(false);
            } else {
                ll_order_type_data.setVisibility(View.GONE);
                rl_open_order_type.setSelected(true);
            }
        } else if (id == OrderResources.Id.rl_open_defect_level) {
            if (rl_open_defect_level.isSelected()) {
                ll_defect_level_data.setVisibility(View.VISIBLE);
                rl_open_defect_level.setSelected(false);
            } else {
                ll_defect_level_data.setVisibility(View.GONE);
                rl_open_defect_level.setSelected(true);
            }
        } else if (id == OrderResources.Id.rl_open_defect_source) {
            if (rl_open_defect_source.isSelected()) {
                ll_defect_source_data.setVisibility(View.VISIBLE);
                rl_open_defect_source.setSelected(false);
            } else {
                ll_defect_source_data.setVisibility(View.GONE);
                rl_open_defect_source.setSelected(true);
            }
        } else if (id == OrderResources.Id.rl_open_order_status) {
            //工单类型变化后，清空工单状态
            if (orderTypeChanged) {
                // A pending order-type change empties the menu so the call below rebuilds it for
                // the new type.
                orderStatusItems.clear();
                orderTypeChanged = false;
            }
            ensureOrderStatusLoaded();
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
     * Converts the current choices into the station, participant and status strings sent on OK,
     * filling defaults for anything left unpicked.
     */
    private void collectSelections() {
        String stationType = MenuDataHelper.getCheckedIds(stationTypeItems);
        if (stationAdapter != null) {
            // An empty selection is replaced below; for example, type "0" with no station picked
            // sends the ids of every type-0 station.
            selectedStationCodes = stationAdapter.getSelectedValues();
            // An empty station selection means "all of the chosen type". For type "-1" this is
            // sent as "-1"; otherwise the ids of the chosen type's stations are sent.
            if (selectedStationCodes == null || selectedStationCodes.length() == 0) {
                if (stationType.equals("-1")) {
                    selectedStationCodes = "-1";
                } else {
                    selectedStationCodes = MenuDataHelper.joinEntryIds(MenuDataHelper.filterStationsByType(stationType));
                }
            }
            stationAdapter.selectAllItems(false);
        } else {
            // Station names were never opened: an empty list, or one as long as the full list, is
            // sent as "-1"; otherwise the type's station ids are joined. For example, 5 of 12
            // stations being type "0" sends those 5 ids.
            List<UserRecord> stations = getItemsByType(stationType);
            if (stations.size() == 0) {
                selectedStationCodes = "-1";
            } else if (stations.size() == allStationTypeOptions.size()) {
                selectedStationCodes = "-1";
            } else {
                selectedStationCodes = MenuDataHelper.joinEntryIds(stations);
            }
        }

        // No participant picked falls back to "-1" for station type "-1" and to the last shown
        // list's usernames otherwise.
        if (participantAdapter != null) {
            selectedUsernames = participantAdapter.getSelectedValues();
            if (selectedUsernames == null || selectedUsernames.length() == 0) {
                if (stationType.equals("-1")) {
                    selectedUsernames = "-1";
                } else {
                    selectedUsernames = participantNames;
                }
            }
            participantAdapter.selectAllItems(false);
        } else //有站名，無參與人员
            if (stationAdapter != null) {
                // Station names loaded but the participant list never built: the usernames of the
                // latest loader result are sent.
                selectedUsernames = participantUsernames;
            } else {//全部，無參與人员
                // Neither list was built, so the value set in loadStationNames or by a default
                // load is used.
                selectedUsernames = defaultParticipants;
            }

        // The status menu was never built or was cleared, so it is built now for the current order
        // type and every status id is sent.
        if (orderStatusItems.size() == 0) {
            String typeCsv = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);
            setupOrderStatus(typeCsv);  //沒有選中也為默認
            selectedStatuses = MenuDataHelper.getAllIds(orderStatusItems);
        } else {
            selectedStatuses = MenuDataHelper.getCheckedOrAllIds(orderStatusItems);
        }
    }

    /**
     * Copies the choices into queryParams, turning missing values into fixed defaults.
     */
    private void applyToParams() {

        queryParams.stationTypes = MenuDataHelper.getCheckedIds(stationTypeItems);
        // Null means OK was never pressed, so every station is meant.
        if (selectedStationCodes == null) {
            queryParams.stationCodes = "-1";
        } else {
            queryParams.stationCodes = selectedStationCodes;
        }
        queryParams.orderTypes = MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems);
        queryParams.sources = MenuDataHelper.getCheckedIds(defectSourceItems);
        queryParams.defectLevels = MenuDataHelper.getCheckedIds(defectLevelItems);
        queryParams.timeInterval = MenuDataHelper.getCheckedIds(timeRangeItems);
        //工单状态为空时，使用默认状态列表
        if (selectedStatuses == null) {
            // Used only before collectSelections has ever run.
            queryParams.statuses = "0,1,2,3,4";
        } else {
            // When the resolved order type is "1", the statuses become "-1" whatever was picked.
            if (MenuDataHelper.getCheckedIdsOrDefault(orderTypeItems).equals("1")) {
                queryParams.statuses = "-1";
            } else {
                queryParams.statuses = selectedStatuses;
            }
        }
        if (selectedUsernames == null) {
            queryParams.usernames = "-1";
        } else {
            queryParams.usernames = selectedUsernames;
        }
        // The callback's dismiss runs only when queryParams.isReset() returns false.
        if (!isQueryReset() && callback != null) {
            callback.dismiss();
        }
    }

    /**
     * Delegates to the params, which applyToParams fills.
     */
    public boolean isQueryReset() {
        return queryParams.isReset();
    }

    /**
     * Registered on the participant adapter; participant selection changes need no action because
     * they are read when OK is pressed.
     */
    @Override
    public void onSelectionChanged(boolean isGroupSelected, boolean isItemSelected, int groupIndex, int itemCount) {

    }

    /**
     * isDefault stores the usernames as defaultParticipants; isRequest also rebuilds the
     * participant list; in both cases participantUsernames records the latest usernames.
     */
    @Override
    public void onParticipantsLoaded(List<WorkingOrderParticipantBean> participantBeans, boolean isRequest, boolean isDefault) {
        if (isDefault) {
            defaultParticipants = MenuDataHelper.joinUsernames(participantBeans);
        }
        if (!isRequest) {   //只记录参与人员，不更新列表
            participantUsernames = MenuDataHelper.joinUsernames(participantBeans);
        } else {    //更新人员群组
            updateParticipants(participantBeans);
            participantUsernames = MenuDataHelper.joinUsernames(participantBeans);
        }
    }

    /**
     * Restores every section to "all", empties the station and participant lists so they reload,
     * and clears the status menu; the values sent on the last OK stay in the fields.
     */
    private void resetAll() {
        resetStationType();
        resetTimeRange();
        resetOrderType();
        // With order type back at "all", the defect sections that type 0 may have hidden are shown
        // again.
        ll_defect_level.setVisibility(View.VISIBLE);
        tv_defect_level_all.setSelected(true);
        tv_defect_level_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
        ll_defect_source.setVisibility(View.VISIBLE);
        tv_defect_source_all.setSelected(true);
        tv_defect_source_all.setTextColor(ResourceUtils.getColor(OrderResources.Color.basic_white));
        resetDefectLevel();
        resetSourceFilter();
        resetStationNames();
        resetParticipants();
        clearOrderStatus();
    }

    /**
     * Empties the participant menu, clears the adapter's selection and collapses the section;
     * participantsNeedReload makes the next station selection request a new list.
     */
    private void resetParticipants() {
        participantsNeedReload = true;
        participantItems.clear();
        if (participantAdapter != null) {
            participantAdapter.setAllSelected(false);
            participantAdapter.notifyDataSetChanged();
        }
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * Unlike resetParticipants, it keeps the current items and only collapses the section and
     * marks a reload.
     */
    private void hideParticipantList() {
        participantsNeedReload = true;
        recycler_participant_list.setVisibility(View.GONE);
        rl_open_participant.setSelected(false);
    }

    /**
     * The empty list makes loadStationList rebuild the station names on the next opening, and the
     * section is collapsed.
     */
    private void resetStationNames() {
        stationNameItems.clear();
        if (stationAdapter != null) {
            stationAdapter.setAllSelected(false);
            stationAdapter.notifyDataSetChanged();
        }
        rl_open_station_name.setSelected(false);
        recycler_station_name_list.setVisibility(View.GONE);
    }
}
