package com.lanrenor.station.ui;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.event.SignalEvent;
import com.lanrenor.common.inter.Callback;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.common.util.JsonParser;
import com.lanrenor.common.util.ResourceUtils;
import com.lanrenor.common.widget.recycler.ListDividerDecoration;
import com.lanrenor.common.widget.recycler.listener.OnItemClickListener;
import com.lanrenor.station.R2;
import com.lanrenor.station.StationResources;
import com.lanrenor.station.contract.StationContact;
import com.lanrenor.station.display.PowerFormatter;
import com.lanrenor.station.display.SelectionFlags;
import com.lanrenor.station.net.request.StationListParams;
import com.lanrenor.station.net.request.StationMenuSelectParams;
import com.lanrenor.station.net.response.BeanForStationConfig;
import com.lanrenor.station.net.response.StationMenuSelectBean;
import com.lanrenor.station.net.response.StationMyItemListBean;
import com.lanrenor.station.net.response.StationRTSSummaryBean;
import com.lanrenor.station.presenter.StationPresenter;
import com.lanrenor.station.ui.adapter.StationFooterProvider;
import com.lanrenor.station.ui.adapter.StationHeaderItemView;
import com.lanrenor.station.ui.adapter.StationListAdapter;
import com.lanrenor.station.ui.selector.StationMoreMenuSelector;
import com.lanrenor.station.ui.selector.StationNameSelector;
import com.lanrenor.station.ui.selector.StationPowerOrderSelector;
import com.lanrenor.station.ui.selector.StationSelectListener;
import com.lanrenor.station.ui.selector.StationTypeMenuSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import library.base.IBasePresenter;
import library.base.BaseFragment;
import library.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/module_station/StationFragment")
public class StationFragment extends BaseFragment implements Callback, StationContact.StationView,
        StationHeaderItemView.MenuClickListener, StationSelectListener {

    @BindView(R2.id.rl_station_type)
    RelativeLayout rlStationType;
    @BindView(R2.id.rl_station_type11)
    RelativeLayout rlStationType11;
    @BindView(R2.id.rl_station_name)
    RelativeLayout rlStationName;
    @BindView(R2.id.rl_station_name11)
    RelativeLayout rlStationName11;
    @BindView(R2.id.rl_real_time_power)
    RelativeLayout rlRealTimePower;
    @BindView(R2.id.rl_real_time_power11)
    RelativeLayout rlRealTimePower11;
    @BindView(R2.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R2.id.rl_more11)
    RelativeLayout rlMore11;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R2.id.fl_no_data_root)
    FrameLayout fl_no_data_root;


    private boolean moreFilterEnabled = true;
    private boolean powerFilterEnabled = true;
    private boolean nameFilterEnabled = true;
    private boolean typeFilterEnabled = true;

    private StationNameSelector nameSelector;
    private StationMoreMenuSelector moreMenuSelector;
    private StationPowerOrderSelector powerOrderSelector;
    private StationTypeMenuSelector typeMenuSelector;

    @BindView(R2.id.ll_total)
    LinearLayout ll_total;
    @BindView(R2.id.ll_header)
    LinearLayout ll_header;
    @BindView(R2.id.header_ll)
    LinearLayout header_ll;
    @BindView(R2.id.ll_station_detail_bg)
    LinearLayout llStationDetailBg;
    @BindView(R2.id.iv_expand_station)
    ImageView ivExpandStation;
    @BindView(R2.id.iv_ri_zhao_fu_icon)
    ImageView ivRiZhaoFuIcon;
    @BindView(R2.id.tv_station_above_num)
    TextView tvStationAboveNum;
    @BindView(R2.id.tv_ri_zhao)
    TextView tvRiZhao;
    @BindView(R2.id.tv_ri_zhao_fu)
    TextView tvRiZhaoFu;
    @BindView(R2.id.tv_station_num)
    TextView tvStationNum;
    @BindView(R2.id.tv_zhaungji_capacity)
    TextView tvZhaungJiCapacity;
    @BindView(R2.id.tv_station_power)
    TextView tvStationPower;
    @BindView(R2.id.tv_ri_generating_capacity)
    TextView tvRiGeneratingCapacity;
    @BindView(R2.id.tv_ri_generating_capacity_kwh)
    TextView tvRiGeneratingCapacity_kwh;
    @BindView(R2.id.tv_month_generating_capacity)
    TextView tvMonthGeneratingCapacity;
    @BindView(R2.id.tv_month_generating_capacity_kwh)
    TextView tvMonthGeneratingCapacity_kwh;
    @BindView(R2.id.tv_year_generating_capacity)
    TextView tvYearGeneratingCapacity;
    @BindView(R2.id.tv_year_generating_capacity_kwh)
    TextView tvYearGeneratingCapacity_kwh;

    @BindView(R2.id.tv_year_power_generate)
    TextView tvYearPowerGenerate;
    @BindView(R2.id.tv_zhaung_ji_summary_capacity)
    TextView tvZhaungJiSummaryCapacity;
    StationListAdapter listAdapter;
    StationHeaderItemView headerView;
    StationFooterProvider footerProvider;

    private StationListParams listParams;
    private int scrollState;
    private StationMenuSelectParams selectParams;
    boolean needRefresh = true;

    @BindView(R2.id.tv_more)
    TextView tvMore;
    @BindView(R2.id.tv_more11)
    TextView tvMore11;
    @BindView(R2.id.tv_station_type)
    TextView tvStationType;
    @BindView(R2.id.tv_station_type11)
    TextView tvStationType11;
    @BindView(R2.id.tv_station_name)
    TextView tvStationName;
    @BindView(R2.id.tv_station_name11)
    TextView tvStationName11;
    @BindView(R2.id.tv_real_power)
    TextView tvRealPower;
    @BindView(R2.id.tv_real_power11)
    TextView tvRealPower11;
    @BindView(R2.id.tv_no_data_show)
    TextView tv_no_data_show;
    @BindView(R2.id.message_count)
    TextView messageCount;

    @BindView(R2.id.ll_menu)
    LinearLayout llMenu;
    @BindView(R2.id.ll_menu11)
    LinearLayout llMenu11;

    private List<StationMyItemListBean> stationItems;
    private boolean powerSelected = false;
    private int scrollOffset = 0;
    boolean firstListLoad = true;
    private boolean dataRequested = false;
    private boolean visibleToUser = false;
    private StationRTSSummaryBean summaryBean;
    private boolean detailExpanded = true;
    private BeanForStationConfig stationConfig;
    private boolean noDataShown;
    private int stationType;
    private LocalDataStore stationStore;

    @Override
    protected IBasePresenter initPresenter() {
        return getPresenter2();
    }

    @Override
    protected int getLayoutId() {
        return StationResources.LayoutRes2.fragment_station;
    }

    protected StationContact.Presenter getPresenter2() {
        return new StationPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        selectParams = new StationMenuSelectParams();
        stationStore = new LocalDataStore();

    }

    @Override
    protected void loadData() {
        super.loadData();
        ((StationContact.Presenter) presenter).loadStationConfig();
        ((StationContact.Presenter) presenter).loadSummary();
        ((StationContact.Presenter) presenter).refreshAllStations(true);
        dataRequested = true;
        loadOnVisible();
    }

    @Override
    protected void initView() {
        llMenu.setVisibility(View.GONE);
        ivExpandStation.setVisibility(View.GONE);
        SelectionFlags.powerOrderConfirmed = false;
        SelectionFlags.powerOrderChecked = false;

        // The station type must be read before the header view is built, since the header takes it
        // in its constructor.
        stationType = stationStore.getStationType();
        updateTypeMenuVisibility();

        listAdapter = new StationListAdapter();
        headerView = new StationHeaderItemView(stationType, this);
        footerProvider = new StationFooterProvider();
        listAdapter.addHeaderView(headerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //添加线条
        if (getActivity() != null) {
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 1));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //滚动结束时判断recyclerView是否已滚动到顶部
                    if (!recyclerView.canScrollVertically(-1)) {
                        scrollOffset = 0;
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // scrollOffset adds up dy from all scroll events and is reset only when the list
                // settles at the very top, so it tracks how far the list has moved from the top.
                scrollOffset += dy;
                if (dy > 0) {//dy>0 向上滑动，滑动时折叠电站头部
                    if (SelectionFlags.headerExpanded) {
                        int headerHeight = headerView.getHeaderHeight();
                        if (headerHeight > 0) {
                            // Once the list has scrolled past the whole header height, the header
                            // collapses and the sticky menu bar appears in its place.
                            if (scrollOffset > headerHeight) {
                                SelectionFlags.headerExpanded = false;
                                ivExpandStation.setVisibility(View.VISIBLE);
                                // Collapsing shrinks the header while RecyclerView is still in a
                                // layout or scroll pass, so the change and the jump to the top are
                                // posted to run after it.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        headerView.setCollapsed(true);
                                        llMenu.setVisibility(View.VISIBLE);
                                    }
                                });
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        recyclerView.scrollToPosition(0);
                                    }
                                });
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(listAdapter);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                needRefresh = true;
                // A pull reloads the filtered list when a filter has changed and list params exist;
                // otherwise all stations are reloaded without the loading dialog.
                if (selectParams.isSelectChange()) {
                    if (listParams == null) {
                        ((StationContact.Presenter) presenter).refreshAllStations(false);
                    } else {
                        ((StationContact.Presenter) presenter).loadStationsByParams(listParams);
                    }
                } else {
                    ((StationContact.Presenter) presenter).refreshAllStations(false);
                }

                // Pulling to refresh always drops power ordering, since the reload returns the
                // list in server order.
                if (SelectionFlags.powerOrderChecked || SelectionFlags.powerOrderConfirmed) {
                    if (powerOrderSelector != null) {
                        powerOrderSelector.reset();
                    }
                    SelectionFlags.powerOrderChecked = false;
                    SelectionFlags.powerOrderConfirmed = false;
                }
                resetPowerFilter();
                selectParams.stationPowerIsSelect = -1;
                // The summary is only reloaded while the header is expanded, because it is not
                // visible when collapsed.
                if (SelectionFlags.headerExpanded) {
                    ((StationContact.Presenter) presenter).loadSummary();
                }
            }
        });
    }

    // 类型 0：仅风电，1：仅光伏，此时隐藏类型筛选
    private void updateTypeMenuVisibility() {
        // Types 0 and 1 mean a single kind of station, so there is nothing to filter by type.
        if (stationType == 0 || stationType == 1) {
            rlStationType.setVisibility(View.GONE);
            rlStationType11.setVisibility(View.GONE);
        } else {
            rlStationType.setVisibility(View.VISIBLE);
            rlStationType11.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initBackKeyListener();
        if (presenter != null) {
            ((StationContact.Presenter) presenter).watchUnreadCount();
        }
    }

    @Override
    public void showStationConfig(BeanForStationConfig config) {
        this.stationConfig = config;
        refreshHeader();
    }

    /**
     * Fired when base station data changes; the type is read again and the menu and header follow
     * it.
     */
    @Subscribe
    public void onStationBaseDataEvent(SignalEvent e) {
        stationType = stationStore.getStationType();
        updateTypeMenuVisibility();
        refreshHeader();
    }

    private void refreshHeader() {
        if (headerView != null) {
            headerView.updateType(stationType, stationConfig);
        }
        if (listAdapter != null) {
            listAdapter.setConfig(stationConfig);
        }
    }

    /**
     * The root view has to take focus, or its key listener never receives the back key.
     */
    private void initBackKeyListener() {
        if (getView() == null) {
            return;
        }
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back first closes whichever filter menu is open, in the order type, name, more,
                // power, and is consumed; with no menu open it passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
                        typeMenuSelector.dismiss();
                        rlStationType.setSelected(false);
                        return true;
                    } else if (nameSelector != null && nameSelector.isShowing()) {
                        nameSelector.dismiss();
                        rlStationName.setSelected(false);
                        return true;
                    } else if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
                        moreMenuSelector.dismiss();
                        rlMore.setSelected(false);
                        return true;
                    } else if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
                        powerOrderSelector.dismiss();
                        rlRealTimePower.setSelected(false);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R2.id.rl_station_type, R2.id.rl_station_name, R2.id.rl_real_time_power, R2.id.rl_more})
    public void onClick(View view) {
        if (view.getId() == StationResources.Ids.rl_station_type) {
            toggleTypeMenu();
        } else if (view.getId() == StationResources.Ids.rl_station_name) {
            toggleNameMenu();
        } else if (view.getId() == StationResources.Ids.rl_real_time_power) {
            togglePowerMenu();
        } else if (view.getId() == StationResources.Ids.rl_more) {
            toggleMoreMenu();
        }
    }

    private void toggleMoreMenu() {
        if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
            typeMenuSelector.dismiss();
        }
        if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
            powerOrderSelector.dismiss();
        }
        if (nameSelector != null && nameSelector.isShowing()) {
            nameSelector.dismiss();
        }
        // Before one menu opens, the other buttons are cleared only when their filter is inactive,
        // so a button with an applied filter stays highlighted.
        if (!powerFilterEnabled) rlRealTimePower.setSelected(false);
        if (nameFilterEnabled) rlStationName.setSelected(false);
        if (typeFilterEnabled) rlStationType.setSelected(false);
        // Unfiltered: the button toggles the menu. Filtered: the button stays selected and a tap
        // only opens or closes the menu.
        if (moreFilterEnabled) {  //未被过滤过
            if (rlMore.isSelected()) {  //已被选中
                rlMore.setSelected(false); //设置成未被选中
                if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
                    moreMenuSelector.dismiss();
                }
            } else {   //未被选中
                rlMore.setSelected(true); //设置成选中
                if (moreMenuSelector == null) {
                    moreMenuSelector = new StationMoreMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                moreMenuSelector.showAtOffset(llMenu, 0.0F);
            }
        } else {  //被过滤过
            if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
                moreMenuSelector.dismiss();
            } else {
                rlMore.setSelected(true); //设置成选中
                if (moreMenuSelector == null) {
                    moreMenuSelector = new StationMoreMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                moreMenuSelector.showAtOffset(llMenu, 0.0F);
            }
        }
    }

    private void togglePowerMenu() {
        if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
            typeMenuSelector.dismiss();
        }
        if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
            moreMenuSelector.dismiss();
        }
        if (nameSelector != null && nameSelector.isShowing()) {
            nameSelector.dismiss();
        }
        if (moreFilterEnabled) rlMore.setSelected(false);
        if (nameFilterEnabled) rlStationName.setSelected(false);
        if (typeFilterEnabled) rlStationType.setSelected(false);
        if (!powerFilterEnabled) {
            if (rlRealTimePower.isSelected()) {
                rlRealTimePower.setSelected(false);
                if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
                    powerOrderSelector.dismiss();
                }
            } else {
                rlRealTimePower.setSelected(true);
                if (powerOrderSelector == null) {
                    powerOrderSelector = new StationPowerOrderSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                powerOrderSelector.showAtOffset(llMenu, 0.0F);
            }
        } else {
            if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
                powerOrderSelector.dismiss();
            } else {
                rlRealTimePower.setSelected(true);
                if (powerOrderSelector == null) {
                    powerOrderSelector = new StationPowerOrderSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                powerOrderSelector.showAtOffset(llMenu, 0.0F);
            }
        }
    }

    private void toggleNameMenu() {
        if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
            typeMenuSelector.dismiss();
        }
        if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
            powerOrderSelector.dismiss();
        }
        if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
            moreMenuSelector.dismiss();
        }
        if (moreFilterEnabled) rlMore.setSelected(false);
        if (!powerFilterEnabled) rlRealTimePower.setSelected(false);
        if (typeFilterEnabled) rlStationType.setSelected(false);
        if (nameFilterEnabled) {  //站名没被过滤过
            if (rlStationName.isSelected()) {
                rlStationName.setSelected(false);
                if (nameSelector != null && nameSelector.isShowing()) {
                    nameSelector.dismiss();
                }
            } else {
                rlStationName.setSelected(true);
                if (nameSelector == null) {
                    nameSelector = new StationNameSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                nameSelector.showAtOffset(llMenu, 0.0F);
            }
        } else {
            if (nameSelector != null && nameSelector.isShowing()) {
                nameSelector.dismiss();
            } else {
                if (nameSelector == null) {
                    nameSelector = new StationNameSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                nameSelector.showAtOffset(llMenu, 0.0F);
            }
        }
    }

    private void toggleTypeMenu() {
        if (nameSelector != null && nameSelector.isShowing()) {
            nameSelector.dismiss();
        }
        if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
            powerOrderSelector.dismiss();
        }
        if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
            moreMenuSelector.dismiss();
        }
        if (moreFilterEnabled) rlMore.setSelected(false);
        if (!powerFilterEnabled) rlRealTimePower.setSelected(false);
        if (nameFilterEnabled) rlStationName.setSelected(false);
        if (typeFilterEnabled) {  //类型没被过滤过
            if (rlStationType.isSelected()) {
                rlStationType.setSelected(false);
                if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
                    typeMenuSelector.dismiss();
                }
            } else {
                rlStationType.setSelected(true);
                if (typeMenuSelector == null) {
                    typeMenuSelector = new StationTypeMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                typeMenuSelector.showAtOffset(llMenu, 0.0F);
            }
        } else {
            if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
                typeMenuSelector.dismiss();
            } else {
                if (typeMenuSelector == null) {
                    typeMenuSelector = new StationTypeMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, this);
                }
                typeMenuSelector.showAtOffset(llMenu, 0.0F);
            }
        }
    }

    @OnClick({R2.id.iv_expand_station, R2.id.button_message_center, R2.id.fl_no_data_root})
    public void onClickView(View view) {
        // Before expanding, any open menu is closed through its listener method with null
        // arguments, which dismisses it without changing filters.
        if (view.getId() == StationResources.Ids.iv_expand_station) {
            if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
                onTypesSelected(null, true);
            }
            if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
                onPowerOrderSelected(null, false);
            }
            if (nameSelector != null && nameSelector.isShowing()) {
                onStationsSelected(null, true);
            }
            if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
                onStationsSelectedWithTypes(null, true, null, true);
            }
            SelectionFlags.headerExpanded = true;
            ivExpandStation.setVisibility(View.GONE);
            llMenu.setVisibility(View.GONE);
            // If the list is still flinging, the offset would otherwise keep a stale value and
            // re-collapse the header at once.
            if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                scrollOffset = 0;
            }
            ((StationContact.Presenter) presenter).loadSummary();
            // The current choices are copied through JSON into a bean so the header can show them
            // without sharing the live params object.
            final StationMenuSelectBean menuSelectBean = JsonParser.getInstance().fromJson(selectParams.getJson(), StationMenuSelectBean.class);
            // With no list shown there is no header row, so the summary is drawn in the standalone
            // header layout instead.
            if (noDataShown) {
                ll_header.setVisibility(View.VISIBLE);
                updateHeaderSummary(summaryBean, menuSelectBean);
                fl_no_data_root.setVisibility(View.GONE);
            } else {
                // The header must be expanded before scrolling; jumping to row 1 first and then
                // smooth scrolling to 0 after a short delay makes the grown header slide into
                // view.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        headerView.setData(summaryBean, menuSelectBean);
                        headerView.setCollapsed(false);
                        recyclerView.scrollToPosition(1);
                    }
                });
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.smoothScrollToPosition(0);
                    }
                }, 30L);// 延迟后再滚动到最顶部
            }
        } else if (view.getId() == StationResources.Ids.button_message_center) {
            Router.getInstance().navigate("/module_message/MessageCenterActivity");
        } else if (view.getId() == StationResources.Ids.fl_no_data_root) {
            ((StationContact.Presenter) presenter).loadSummary();
            ((StationContact.Presenter) presenter).refreshAllStations(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadOnVisible();
    }

    /**
     * The main screen switches tabs by hiding and showing them.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        loadOnVisible();
    }

    /**
     * Nothing happens until loadData has run, so a visibility hint before that does not reach a
     * presenter with no data yet.
     */
    private void loadOnVisible() {
        if (!dataRequested) {
            return;
        }
        // Each time the page becomes visible, the unread count is watched again and the 10 s
        // refresh starts; on becoming hidden after having been shown, the refresh stops.
        if (getUserVisibleHint() && !isHidden()) {
            if (presenter != null) {
                ((StationContact.Presenter) presenter).watchUnreadCount();
                ((StationContact.Presenter) presenter).startAutoRefresh();
            }
            visibleToUser = true;
        } else if (visibleToUser) {
            if (presenter != null) {
                ((StationContact.Presenter) presenter).stopAutoRefresh();
            }
        }
    }

    @Override
    public StationListParams getStationListParams() {
        return listParams;
    }

    @Override
    public StationMenuSelectParams getMenuSelectParams() {
        return selectParams;
    }

    /**
     * Negative and zero counts both hide the badge; values from 100 up show a fixed capped text
     * with a wider background.
     */
    @Override
    public void showUnreadCount(int count) {
        if (messageCount != null) {
            if (count < 0) {
                messageCount.setVisibility(View.INVISIBLE);
            } else if (count == 0) {
                messageCount.setVisibility(View.INVISIBLE);
            } else if (count < 100) {
                messageCount.setVisibility(View.VISIBLE);
                messageCount.setText(String.valueOf(count));
                messageCount.setBackgroundResource(StationResources.Drawables.bg_message_count1);
            } else {
                messageCount.setVisibility(View.VISIBLE);
                messageCount.setText(StationResources.StringRes._99);
                messageCount.setBackgroundResource(StationResources.Drawables.bg_message_count2);
            }
        }
    }

    @Override
    public void showSummary(StationRTSSummaryBean data) {
        summaryBean = data;
        headerView.setData(summaryBean, JsonParser.getInstance().fromJson(selectParams.getJson(), StationMenuSelectBean.class));
        refreshHeader();
    }

    /**
     * The detail view is disabled here and enabled only by showLoadFailed on a retry, so a tap on
     * it reloads only after an error.
     */
    @Override
    public void showStationList(final List<StationMyItemListBean> items) {
        fl_no_data_root.setEnabled(false);
        if (items != null && items.size() > 0) {
            noDataShown = false;
            fl_no_data_root.setVisibility(View.GONE);

            refreshLayout.setVisibility(View.VISIBLE);
            stationItems = items;
            listAdapter.clear();
            listAdapter.setData(stationItems);
            // The footer is added once, on the first non-empty load, so repeated loads do not
            // stack footers.
            if (firstListLoad) {
                firstListLoad = false;
                listAdapter.addFooterView(footerProvider);
            }

            if (listAdapter != null) {
                listAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent detailIntent = new Intent(getActivity(), StationDetailActivity.class);
                        detailIntent.putExtra("stationConfig", stationConfig);
                        // The listener reads from this call's items list, so positions refer to
                        // the list passed in at this load.
                        detailIntent.putExtra("stationCode", items.get(position).stationCode);
                        detailIntent.putExtra("stationName", items.get(position).stationName);
                        startActivity(detailIntent);
                    }
                });
            }

        } else {
            // An empty or null list swaps the refresh layout for the no-data view.
            noDataShown = true;

            refreshLayout.setVisibility(View.GONE);
            fl_no_data_root.setVisibility(View.VISIBLE);
            tv_no_data_show.setText(ResourceUtils.getString(StationResources.StringRes.no_data));
        }
    }

    @Override
    public void showSelectState(Boolean state, boolean enabled) {
        onPowerOrderSelected(state, enabled);
    }

    @Override
    public void onPowerOrderSelected(Boolean state, boolean enabled) {
        if (powerOrderSelector != null && powerOrderSelector.isShowing()) {
            powerOrderSelector.dismiss();
        }
        // Note that powerFilterEnabled is read with the opposite sense to the other three flags in
        // the toggle methods, where false means the power menu opens from its unselected state.
        if (powerFilterEnabled) {
            if (powerSelected) {
                setPowerSelected(true);
            } else {
                setPowerSelected(false);
            }
        }
        // A null state means the menu closed without an order; only the flag is cleared, the list
        // order is left unchanged.
        if (state == null) {
            selectParams.stationPowerIsSelect = -1;
            return;
        }
        selectParams.stationPowerIsSelect = 1;

        powerFilterEnabled = enabled;
        if (!powerFilterEnabled) {
            if (powerSelected) {
                setPowerSelected(true);
            } else {
                setPowerSelected(false);
            }
        } else {
            setPowerSelected(true);
            powerSelected = true;
        }
        // The presenter reorders the cached items in place, so the adapter must be notified
        // afterwards to redraw them.
        if (state) {
            ((StationContact.Presenter) presenter).refreshStationItems(stationItems, StationPresenter.StationComparator.SORT_BY_POWER_U_L);
        } else {
            ((StationContact.Presenter) presenter).refreshStationItems(stationItems, StationPresenter.StationComparator.SORT_BY_POWER_D_L);
        }
        listAdapter.notifyDataSetChanged();
    }

    private void setPowerSelected(boolean selected) {
        rlRealTimePower.setSelected(selected);
        tvRealPower.setSelected(selected);
    }

    @Override
    public void onStationsSelected(List<Integer> map, boolean enabled) {
        if (nameSelector != null && nameSelector.isShowing()) {
            nameSelector.dismiss();
        }
        if (nameFilterEnabled) {
            rlStationName.setSelected(false);
            tvStationName.setSelected(false);
        }

        // A null list means the menu was closed without applying; the power flag is cleared so the
        // header copy no longer shows power as selected.
        if (map == null) {
            selectParams.stationPowerIsSelect = -1;
            SelectionFlags.powerSortActive = false;
            return;
        }

        nameFilterEnabled = enabled;

        if (!nameFilterEnabled) {
            rlStationName.setSelected(true);
            tvStationName.setSelected(true);
        } else {
            rlStationName.setSelected(false);
            tvStationName.setSelected(false);

        }

        if (nameFilterEnabled) {
            tvStationName.setText(ResourceUtils.getString(StationResources.StringRes.text_station_name));
            selectParams.stationSelectName = -1;
        } else {
            int nameCount = map.size();
            tvStationName.setText(ResourceUtils.getString(StationResources.StringRes.text_station_name) + "(" + nameCount + ")");
            selectParams.stationSelectName = nameCount;
        }
        if (listParams == null) {

            listParams = new StationListParams();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            list.add(String.valueOf(map.get(i)));
        }
        listParams.putStringArr("stationCodes", list);

        ((StationContact.Presenter) presenter).loadStationsByParams(listParams);

        // A new filter reloads the list from the server, which drops any power ordering, so the
        // power button and selector are reset to match.
        if (SelectionFlags.powerSortActive == true) {
            resetPowerFilter();
            selectParams.stationPowerIsSelect = -1;
            SelectionFlags.powerSortActive = false;
        }

        // Closes any pending pull-to-refresh so the spinner does not keep running once the
        // filtered load starts.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onTypesSelected(List<Integer> map, boolean enabled) {
        if (typeMenuSelector != null && typeMenuSelector.isShowing()) {
            typeMenuSelector.dismiss();
        }
        if (typeFilterEnabled) {
            rlStationType.setSelected(false);
            tvStationType.setSelected(false);
        }

        // Closed without a choice: keep the current type filter and request nothing.
        if (map == null) {

            return;
        }

        // One type picked marks the type filter active; two picked means all types, so the filter
        // counts as inactive; any other size leaves the previous flag.
        if (map.size() == 1) {
            selectParams.stationTypeIsSelect = 1;
        } else if (map.size() == 2) {
            selectParams.stationTypeIsSelect = -1;
        }
        typeFilterEnabled = enabled;

        if (!typeFilterEnabled) {
            rlStationType.setSelected(true);
            tvStationType.setSelected(true);
        } else {
            rlStationType.setSelected(false);
            tvStationType.setSelected(false);

        }

        if (listParams == null) {

            listParams = new StationListParams();
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < map.size(); i++) {
            list.add(String.valueOf(map.get(i)));
        }
        listParams.putStringArr("stationType", list);

        ((StationContact.Presenter) presenter).loadStationsByParams(listParams);

        if (SelectionFlags.powerSortActive == true) {
            resetPowerFilter();
            selectParams.stationPowerIsSelect = -1;
            SelectionFlags.powerSortActive = false;
        }

        refreshLayout.finishRefresh();
    }

    private void resetPowerFilter() {

        rlRealTimePower.setSelected(false);
        if (powerOrderSelector != null) {
            powerOrderSelector.reset();
        }
    }

    @Override
    public void onStationsSelectedWithTypes(List<Integer> warningMap1, boolean blank1, List<Integer> stationStatusMap, boolean blank) {
        if (moreMenuSelector != null && moreMenuSelector.isShowing()) {
            moreMenuSelector.dismiss();
        }
        if (moreFilterEnabled) {   //已被过滤过
            rlMore.setSelected(false);
            tvMore.setSelected(false);
        }
        // Either list being null means the menu closed without a choice, so the existing filter
        // and button state stay as they were.
        if (warningMap1 == null || stationStatusMap == null) {
            return;
        }


        if (listParams == null) {

            listParams = new StationListParams();
        }

        List<String> list = new ArrayList<>();

        for (int i = 0; i < warningMap1.size(); i++) {
            list.add(String.valueOf(warningMap1.get(i)));
        }
        listParams.putStringArr("warningStatus", list);

        List<String> list1 = new ArrayList<>();
        for (int i = 0; i < stationStatusMap.size(); i++) {
            list1.add(String.valueOf(stationStatusMap.get(i)));
        }
        listParams.putStringArr("stationStatus", list1);

        // The more menu counts as unfiltered only when both of its groups are blank; if either
        // holds picks, the button stays selected and shows the summed count, e.g. two warning
        // states plus one station status gives "(3)".
        moreFilterEnabled = blank1 && blank;
        if (!moreFilterEnabled) {
            rlMore.setSelected(true);
            tvMore.setSelected(true);
        } else {
            rlMore.setSelected(false);
            tvMore.setSelected(false);

        }
        if (moreFilterEnabled) {
            tvMore.setText(StationResources.StringRes.text_warning_button_more);
            selectParams.stationSelectMore = -1;
        } else {
            int count1 = 0;
            int count2 = 0;
            if (!blank1) {
                count1 = warningMap1.size();
            }
            if (!blank) {
                count2 = stationStatusMap.size();
            }
            tvMore.setText(String.format("%s(%d)", getString(StationResources.StringRes.text_warning_button_more), count1 + count2));
            selectParams.stationSelectMore = count1 + count2;
        }
        ((StationContact.Presenter) presenter).loadStationsByParams(listParams);
        if (SelectionFlags.powerSortActive == true) {
            resetPowerFilter();
            selectParams.stationPowerIsSelect = -1;
            SelectionFlags.powerSortActive = false;
        }
        refreshLayout.finishRefresh();
    }

    /**
     * Unregistering and clearing the load flags here keeps events and visibility hints from
     * reaching a destroyed view.
     */
    @Override
    public void onDestroyView() {

        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        dataRequested = false;
        visibleToUser = false;
        if (stationStore != null) {
            stationStore.close();
        }
    }

    @Override
    public void onStationTypeClick() {
        resetHeaderState();
        toggleTypeMenu();
    }

    /**
     * A header menu tap first collapses the header so the menu can drop down from the sticky bar.
     */
    private void resetHeaderState() {
        SelectionFlags.headerExpanded = false;

        headerView.setCollapsed(true);
        llMenu.setVisibility(View.VISIBLE);

        ivExpandStation.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStationNameClick() {
        resetHeaderState();

        toggleNameMenu();
    }

    @Override
    public void onRealPowerClick() {
        resetHeaderState();

        togglePowerMenu();
    }

    @Override
    public void onMoreClick() {
        resetHeaderState();
        toggleMoreMenu();
    }

    @Override
    public void showLoadFailed(boolean isRetry) {
        if (isRetry) {
            fl_no_data_root.setEnabled(true);

            refreshLayout.setVisibility(View.GONE);
            fl_no_data_root.setVisibility(View.VISIBLE);
            tv_no_data_show.setText(StationResources.StringRes.load_error_try);
        } else {

            refreshLayout.setVisibility(View.VISIBLE);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showEmpty() {

        finishRefreshNow();
    }

    /**
     * After a finished load the summary is reloaded, the list is fetched again with any active
     * filters or in full, and the unread count is watched again.
     */
    @Override
    public void onComplete() {
        if (presenter != null) {
            ((StationContact.Presenter) presenter).loadSummary();
            if (listParams == null) {

                ((StationContact.Presenter) presenter).refreshAllStations(false);
            } else {
                ((StationContact.Presenter) presenter).loadStationsByParams(listParams);
            }
            ((StationContact.Presenter) presenter).watchUnreadCount();
        }


    }

    private void finishRefreshNow() {
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
    }

    /**
     * Header summary shown in place of the list when the no-data view is up; type 0 shows only
     * wind, type 1 only solar, any other type lets a tap on the background switch between the two.
     */
    private void updateHeaderSummary(final StationRTSSummaryBean summary, final StationMenuSelectBean selectBean) {
        switch (stationType) {
            case 0:
                fillWindSummary(summary, true);
                llStationDetailBg.setOnClickListener(null);
                break;
            case 1:
                fillSolarSummary(summary, true);
                llStationDetailBg.setOnClickListener(null);
                break;
            default:
                if (detailExpanded) {
                    fillWindSummary(summary, false);
                } else {
                    fillSolarSummary(summary, false);
                }
                // 风电、光伏汇总点击切换
                llStationDetailBg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (detailExpanded) {
                            fillSolarSummary(summary, false);
                            detailExpanded = false;
                        } else {
                            fillWindSummary(summary, false);
                            detailExpanded = true;
                        }
                    }
                });
                break;
        }


        // A value of -1 in the select bean means that menu has no active filter, so its header
        // copy is drawn unselected; any other value marks it selected, and for name and more it is
        // the count shown in brackets, e.g. three picked codes give "(3)".
        if (selectBean != null) {
            if (selectBean.stationTypeIsSelect == -1) {
                rlStationType11.setSelected(false);
                tvStationType11.setSelected(false);
            } else {
                rlStationType11.setSelected(true);
                tvStationType11.setSelected(true);
            }
            if (selectBean.stationPowerIsSelect == -1) {
                rlRealTimePower11.setSelected(false);
                tvRealPower11.setSelected(false);
            } else {
                rlRealTimePower11.setSelected(true);
                tvRealPower11.setSelected(true);
            }
            if (selectBean.stationSelectName == -1) {
                rlStationName11.setSelected(false);
                tvStationName11.setSelected(false);
                tvStationName11.setText(ResourceUtils.getString(StationResources.StringRes.text_station_name));
            } else {
                rlStationName11.setSelected(true);
                tvStationName11.setSelected(true);
                tvStationName11.setText(String.format("%s(%d)", getString(StationResources.StringRes.text_station_name), selectBean.stationSelectName));
            }
            if (selectBean.stationSelectMore == -1) {
                rlMore11.setSelected(false);
                tvMore11.setSelected(false);
                tvMore11.setText(ResourceUtils.getString(StationResources.StringRes.text_warning_button_more));
            } else {
                rlMore11.setSelected(true);
                tvMore11.setSelected(true);
                tvMore11.setText(String.format("%s(%d)", getString(StationResources.StringRes.text_warning_button_more), selectBean.stationSelectMore));
            }
        }
    }

    private void fillSolarSummary(StationRTSSummaryBean summary, boolean longBg) {
        llStationDetailBg.setBackgroundResource(longBg ? StationResources.Drawables.station_above_sun_only : StationResources.Drawables.station_above_sun);
        // The background is set even with no summary, so the layout is right before the data
        // arrives.
        if (summary == null) return;
        tvYearPowerGenerate.setText(PowerFormatter.formatPower(summary.yearGen, stationConfig));
        tvZhaungJiSummaryCapacity.setText(PowerFormatter.formatRealCapacity(summary.stationCapacity, stationConfig));

        tvStationAboveNum.setText(summary.stationUnitCount == null ? "--" : summary.stationUnitCount);
        tvRiZhao.setText("日曝辐值");
        ivRiZhaoFuIcon.setBackgroundResource(StationResources.Drawables.sun_white);
        tvRiZhaoFu.setText(summary.pvResourceValue == null ? "--" : summary.pvResourceValue + "MJ/m2");
        tvStationNum.setText(summary.pvStationUnit == null ? "--" : summary.pvStationUnit);
        tvZhaungJiCapacity.setText(PowerFormatter.formatRealCapacity(summary.pvStationCapacity, stationConfig));
        tvStationPower.setText(PowerFormatter.formatRealTimePower(summary.pvOutputPower, stationConfig));

        // splitPower gives value and unit as two parts; null shows "--" in both fields.
        String[] pvdaygenNums = PowerFormatter.splitPower(summary.pvDayGen, stationConfig);
        tvRiGeneratingCapacity.setText(pvdaygenNums == null ? "--" : pvdaygenNums[0]);
        tvRiGeneratingCapacity_kwh.setText(pvdaygenNums == null ? "--" : pvdaygenNums[1]);
        String[] pvmonthgenNums = PowerFormatter.splitPower(summary.pvMonthGen, stationConfig);
        tvMonthGeneratingCapacity.setText(pvmonthgenNums == null ? "--" : pvmonthgenNums[0]);
        tvMonthGeneratingCapacity_kwh.setText(pvmonthgenNums == null ? "--" : pvmonthgenNums[1]);
        String[] pvyeargenNums = PowerFormatter.splitPower(summary.pvYearGen, stationConfig);
        tvYearGeneratingCapacity.setText(pvyeargenNums == null ? "--" : pvyeargenNums[0]);
        tvYearGeneratingCapacity_kwh.setText(pvyeargenNums == null ? "--" : pvyeargenNums[1]);
    }

    private void fillWindSummary(StationRTSSummaryBean summary, boolean longBg) {
        llStationDetailBg.setBackgroundResource(longBg ? StationResources.Drawables.station_above_wind_only : StationResources.Drawables.station_above_wind);
        if (summary == null) return;
        tvYearPowerGenerate.setText(PowerFormatter.formatPower(summary.yearGen, stationConfig));
        tvZhaungJiSummaryCapacity.setText(PowerFormatter.formatRealCapacity(summary.stationCapacity, stationConfig));

        tvStationAboveNum.setText(summary.stationUnitCount == null ? "--" : summary.stationUnitCount);
        tvRiZhao.setText("平均风速");
        ivRiZhaoFuIcon.setBackgroundResource(StationResources.Drawables.station_above_wind_white);
        tvRiZhaoFu.setText(summary.windResourceValue == null ? "--" : summary.windResourceValue + "m/s");
        tvStationNum.setText(summary.windStationUnit == null ? "--" : summary.windStationUnit);

        tvZhaungJiCapacity.setText(PowerFormatter.formatRealCapacity(summary.windStationCapacity, stationConfig));

        tvStationPower.setText(PowerFormatter.formatRealTimePower(summary.windOutputPower, stationConfig));
        String[] max_pvdaygenList = PowerFormatter.splitPower(summary.windDayGen, stationConfig);
        tvRiGeneratingCapacity.setText(max_pvdaygenList == null ? "--" : max_pvdaygenList[0]);
        tvRiGeneratingCapacity_kwh.setText(max_pvdaygenList == null ? "--" : max_pvdaygenList[1]);

        String[] pvmonthgenNums = PowerFormatter.splitPower(summary.windMonthGen, stationConfig);
        tvMonthGeneratingCapacity.setText(pvmonthgenNums == null ? "--" : pvmonthgenNums[0]);
        tvMonthGeneratingCapacity_kwh.setText(pvmonthgenNums == null ? "--" : pvmonthgenNums[1]);
        String[] pvyeargenNums = PowerFormatter.splitPower(summary.windYearGen, stationConfig);
        tvYearGeneratingCapacity.setText(pvyeargenNums == null ? "--" : pvyeargenNums[0]);
        tvYearGeneratingCapacity_kwh.setText(pvyeargenNums == null ? "--" : pvyeargenNums[1]);
    }

    /**
     * These are the copies of the filter buttons in the standalone header; each one routes to the
     * same menu and then hides that header.
     */
    @OnClick({R2.id.rl_station_type11, R2.id.rl_station_name11, R2.id.rl_real_time_power11, R2.id.rl_more11})
    public void onHeaderClick(View view) {
        if (view.getId() == StationResources.Ids.rl_station_type11) {
            onStationTypeClick();
            ll_header.setVisibility(View.GONE);
        } else if (view.getId() == StationResources.Ids.rl_station_name11) {
            onStationNameClick();
            ll_header.setVisibility(View.GONE);
        } else if (view.getId() == StationResources.Ids.rl_real_time_power11) {
            onRealPowerClick();
            ll_header.setVisibility(View.GONE);
        } else if (view.getId() == StationResources.Ids.rl_more11) {
            onMoreClick();
            ll_header.setVisibility(View.GONE);
        }
    }
}
