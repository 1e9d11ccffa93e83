package com.lanrenor.warning.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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
import com.lanrenor.common.event.StatusEvent;
import com.lanrenor.common.inter.Callback;
import com.lanrenor.common.push2.LocalDataStore;
import com.lanrenor.warning.WarningResources;
import com.lanrenor.warning.contract.WarningContract;
import com.lanrenor.warning.net.event.PagedWarningList;
import com.lanrenor.warning.net.request.WarningListParams;
import com.lanrenor.warning.net.response.BeanForWarning;
import com.lanrenor.warning.presenter2.WarningPresenter;
import com.lanrenor.warning.ui.adapter.WarningListAdapter;
import com.lanrenor.warning.ui.selector.OnMenuConfirmListener;
import com.lanrenor.warning.ui.selector.WarningLevelsMenuSelector;
import com.lanrenor.warning.ui.selector.WarningMoreMenuSelector;
import com.lanrenor.warning.ui.selector.WarningStationTypeMenuSelector;
import com.lanrenor.warning.ui.selector.WarningTimeOrderMenuSelector;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import library.base.BaseFragment;
import library.base.IBasePresenter;
import library.router.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Warning list screen with four filter menus (level, time order, station type, more). Each menu's
 * button stays highlighted while its menu is open, or while its filter is not the default. Network
 * results arrive through EventBus, matched by the request id 10010.
 */
@Route(path = "/module_warning/WarningFragment")
public class WarningFragment extends BaseFragment
        implements Callback, WarningContract.View2, WarningListAdapter.OnItemClickListener, OnMenuConfirmListener {
    @BindView(WarningResources.id.alarm_title)
    Toolbar alarmTitle;
    @BindView(WarningResources.id.button_to_sheet)
    ImageView buttonToSheet;

    @BindView(2131493058)
    RecyclerView recyclerView;
    @BindView(2131493059)
    SmartRefreshLayout refreshLayout;
    private WarningListAdapter adapter;
    @BindView(2131493146)
    TextView textWarningCount;
    @BindView(WarningResources.id.button_level_selector)
    TextView buttonLevelSelector;
    @BindView(WarningResources.id.button_station_type_selector)
    TextView buttonStationTypeSelector;
    @BindView(2131493068)
    RelativeLayout rlStationType;

    private WarningTimeOrderMenuSelector timeOrderSelector;
    private WarningLevelsMenuSelector levelsSelector;
    private WarningStationTypeMenuSelector stationTypeSelector;
    private WarningMoreMenuSelector moreSelector;
    @BindView(2131493171)
    TextView tv_no_data_show;
    @BindView(WarningResources.id.fl_no_data_root)
    FrameLayout fl_no_data_root;
    private WarningListParams listParams;
    @BindView(WarningResources.id.icon_message_center)
    ImageView iconMessageCenter;
    @BindView(WarningResources.id.button_message_center)
    RelativeLayout buttonMessageCenter;
    @BindView(WarningResources.id.message_count)
    TextView messageCount;
    @BindView(WarningResources.id.button_more)
    TextView buttonMore;
    @BindView(WarningResources.id.button_select)
    TextView buttonSelect;
    @BindView(WarningResources.id.button_time_selector)
    TextView buttonTimeSelector;

    @BindView(WarningResources.id.layout_menu)
    LinearLayout layoutMenu;
    @BindView(2131493186)
    TextView warningTitle;

    private boolean levelDefault=true;
    private boolean timeDefault=true;
    private  boolean stationTypeDefault=true;
    private boolean moreDefault=true;

    private LocalDataStore dataHelper;

    @Override
    protected IBasePresenter initPresenter() {
        return createPresenter();
    }

    @Override
    protected int getLayoutId() {
        return WarningResources.layout.fragment_warning;
    }

    protected WarningContract.Presenter createPresenter() {
        return new WarningPresenter(this);
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        dataHelper=new LocalDataStore();
    }

    @Override
    protected void initView() {
        super.initView();
        //判断电站类型
        int state = dataHelper.getStationType();
        if (state == 0 || state == 1) {
            rlStationType.setVisibility(View.GONE);
        } else {
            rlStationType.setVisibility(View.VISIBLE);
        }


        if(getContext() == null) return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);

        if (adapter == null) {
            adapter = new WarningListAdapter(getContext());
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Loading more appends after the rows already shown, so the next page's start
                // index is the current item count. The flag tells onWarningListResult to append
                // rather than replace.
                refreshingUp = false;
                loadData(adapter.getItemCount());
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from index 0, and the result replaces the whole list.
                refreshingUp = true;
                loadData(0);
            }
        });
    }

    /**
     * Always asks for 50 rows. onWarningListResult treats a page shorter than 50 as the last one,
     * so the two numbers must stay equal.
     */
    private void loadData(int startIndex) {
        if(presenter != null) {
            if (listParams == null) {
                listParams = new WarningListParams(0, 50);
            }
            listParams.startIndex = startIndex;
            listParams.count = 50;
            // A reload from the top clears any earlier "no more data" state so paging can resume.
            if (startIndex == 0) refreshLayout.setLoadmoreFinished(false);
            ((WarningContract.Presenter) presenter).loadWarningList(listParams, 10010);
        }
    }

    @Override
    public void onLevelsSelected(List<String> warningLevel, boolean isDefault) {
        if (levelsSelector != null && levelsSelector.isShowing()) levelsSelector.dismiss();
        // While this filter is at its default, the button is highlighted only while the menu is
        // open, so closing the menu clears it. A non-default filter keeps its highlight, which is
        // set below.
        if (levelDefault) buttonLevelSelector.setSelected(false);
        // A null list means the menu closed without a choice. Stored filters and the list stay as
        // they were.
        if(warningLevel == null) return;
        // An empty selection resets only the button text. listParams.warningLevel keeps its
        // earlier value and no reload starts.
        if (warningLevel.size() == 0) {
            buttonLevelSelector.setText(getResources().getString(WarningResources.string.text_warning_button_level));
        } else {
            levelDefault=isDefault;
            if (!levelDefault)
                buttonLevelSelector.setSelected(true);
            else{
                buttonLevelSelector.setSelected(false);
            }
            // All four levels selected counts as no filter, so no count is shown. For example, 2
            // chosen levels shows the label followed by "(2)".
            if (warningLevel.size() != 4) { //4个等级
                buttonLevelSelector.setText(getResources().getString(WarningResources.string.text_warning_button_level)
                        + "(" + warningLevel.size() + ")");
            } else {
                buttonLevelSelector.setText(getResources().getString(WarningResources.string.text_warning_button_level));
            }

            if (listParams == null) listParams = new WarningListParams(0, 50);
            listParams.warningLevel = warningLevel;

            recyclerView.scrollToPosition(0);
            // Starts a refresh from the top. Judging by the refresh listener above, the new filter
            // reaches the server through loadData(0).
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Kept apart from the selector so every later page can be re-sorted the same way in
     * onWarningListResult.
     */
    private boolean timeOrderAsc = true;
    @Override
    public void onTimeOrderChanged(Boolean ascending, boolean isDefault) {
        if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
        if (timeDefault) buttonTimeSelector.setSelected(false);
        if (ascending == null) return;
        timeOrderAsc = ascending;
        timeDefault=isDefault;
        if (!timeDefault)
            buttonTimeSelector.setSelected(true);
        else{
            buttonTimeSelector.setSelected(false);
        }
        // Time order is applied on the client only: the adapter re-sorts the rows it holds, and
        // the server is not queried again. Sort type 4 is used for ascending and 3 for descending.
        if (ascending) {
            adapter.sortByType(4);
        } else {
            adapter.sortByType(3);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStationTypeSelected(String stationType, boolean isDefault) {
        if (stationTypeSelector != null && stationTypeSelector.isShowing())
            stationTypeSelector.dismiss();
        if (stationTypeDefault) buttonStationTypeSelector.setSelected(false);
        // A null type means the menu closed without a choice, so the stored filter is kept.
        if (stationType == null) return;
        stationTypeDefault=isDefault;
        if (!stationTypeDefault)
            buttonStationTypeSelector.setSelected(true);
        else{
            buttonStationTypeSelector.setSelected(false);
        }

        if (listParams == null) listParams = new WarningListParams(0, 50);
        listParams.stationType = stationType;

        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onMoreFiltersSelected(List<String> stationCode, boolean stationAll, List<String> deviceTypeCode,
                                      boolean deviceTypeAll, List<String> durationType, boolean durationAll) {
        if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();
        if(moreDefault) buttonMore.setSelected(false);
        // The params are created before the null checks, so even a cancelled menu leaves
        // listParams non-null.
        if (listParams == null) listParams = new WarningListParams(0, 50);
        // Each null return leaves the fields set before it already stored. A null durationType
        // therefore still updates stationCode and deviceTypeCode, but no reload starts.
        if(stationCode == null) return;
        listParams.stationCode = stationCode;
        if(deviceTypeCode==null) return;
        listParams.deviceTypeCode = deviceTypeCode;
        if(durationType==null) return;
        // The button counts as default only when all three groups are set to "all".
        moreDefault=stationAll&&deviceTypeAll&&durationAll;
        if(!moreDefault) {
            buttonMore.setSelected(true);
        }
        else{
            buttonMore.setSelected(false);
        }
        //更多按钮文字效果

        if(moreDefault){
            buttonMore.setText(getResources().getString(WarningResources.string.text_warning_button_more));
        }else{
            // A group set to "all" adds nothing to the count. For example, 3 stations plus all
            // device types plus 2 durations shows "(5)".
            int size1=0,size2=0,size3=0;
            if(!stationAll)
                 size1=stationCode.size();
            if(!deviceTypeAll)
                 size2=deviceTypeCode.size();
            if(!durationAll)
                 size3=durationType.size();
            int size=size1+size2+size3;
            buttonMore.setText(getResources().getString(WarningResources.string.text_warning_button_more)+"("+size+")");
        }
        listParams.durationType = durationType;
        recyclerView.scrollToPosition(0);
        refreshLayout.autoRefresh();
    }

    /**
     * One handler serves all the header buttons. Each filter button first closes the other three
     * menus so that only one is open at a time.
     */
    @OnClick({2131492913, 2131492923, 2131492912, 2131492922, 2131492921, 2131492914, 2131492966})
    public void onButtonClick(View view) {
        int viewId = view.getId();
        if (viewId == WarningResources.id.button_to_sheet) {
            //跳转告警工单界面
            if (getContext() != null) {
                Intent intent=new Intent();
                intent.setClass(getContext(),WarningOrderActivity.class);
                startActivity(intent);
            }
        }
        else if(viewId==WarningResources.id.button_message_center){
            Router.getInstance().navigate("/module_message/MessageCenterActivity");
        }
        else if (viewId == WarningResources.id.button_level_selector) {
            if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
            if (stationTypeSelector != null && stationTypeSelector.isShowing())
                stationTypeSelector.dismiss();
            if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();

            // Clears the highlight on other buttons whose filters are default, because their menus
            // were just closed. Non-default buttons stay highlighted.
            if(moreDefault) buttonMore.setSelected(false);
            if (timeDefault) buttonTimeSelector.setSelected(false);
            if (stationTypeDefault) buttonStationTypeSelector.setSelected(false);

            // When the filter is default, the highlight tracks whether the menu is open, so the
            // button works as a toggle. When it is not default, the highlight stays on and only
            // the menu's visibility toggles.
            if (levelDefault) {
                if (buttonLevelSelector.isSelected()) {
                    buttonLevelSelector.setSelected(false);
                    if (levelsSelector != null && levelsSelector.isShowing())
                        levelsSelector.dismiss();
                } else {
                    buttonLevelSelector.setSelected(true);
                    if (levelsSelector == null) {
                        // The menu is created lazily on first open and reused after that, so its
                        // selection state carries over between openings.
                        levelsSelector = new WarningLevelsMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    levelsSelector.showAtOffset(layoutMenu, 0);
                }
            }
            else {
                if (levelsSelector != null && levelsSelector.isShowing()) levelsSelector.dismiss();
                else {
                    if (levelsSelector == null) {
                        levelsSelector = new WarningLevelsMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    levelsSelector.showAtOffset(layoutMenu, 0);
                }
            }
        } else if (viewId == WarningResources.id.button_time_selector) {
            if (levelsSelector != null && levelsSelector.isShowing()) levelsSelector.dismiss();
            if (stationTypeSelector != null && stationTypeSelector.isShowing())
                stationTypeSelector.dismiss();
            if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();

            if (moreDefault) buttonMore.setSelected(false);
            if (levelDefault) buttonLevelSelector.setSelected(false);
            if (stationTypeDefault) buttonStationTypeSelector.setSelected(false);
            if (timeDefault) {
                if(buttonTimeSelector.isSelected()){
                    buttonTimeSelector.setSelected(false);
                    if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
                } else {
                    buttonTimeSelector.setSelected(true);
                    if (timeOrderSelector == null) {
                        timeOrderSelector = new WarningTimeOrderMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    timeOrderSelector.showAtOffset(layoutMenu, 0);
                }
            }
            else {
                if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
                else {
                    if (timeOrderSelector == null) {
                        timeOrderSelector = new WarningTimeOrderMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    timeOrderSelector.showAtOffset(layoutMenu, 0);
                }
            }
        } else if (viewId == WarningResources.id.button_station_type_selector) {
            if (levelsSelector != null && levelsSelector.isShowing()) levelsSelector.dismiss();
            if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
            if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();

            if (moreDefault) buttonMore.setSelected(false);
            if (levelDefault) buttonLevelSelector.setSelected(false);
            if (timeDefault) buttonTimeSelector.setSelected(false);
            if (stationTypeDefault) {
                if (buttonStationTypeSelector.isSelected()) {
                    buttonStationTypeSelector.setSelected(false);
                    if (stationTypeSelector != null && stationTypeSelector.isShowing())
                        stationTypeSelector.dismiss();
                } else {
                    buttonStationTypeSelector.setSelected(true);
                    if (stationTypeSelector == null) {
                        stationTypeSelector = new WarningStationTypeMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    // This menu is anchored with showAsDropDown, while the others use showAtOffset.
                    stationTypeSelector.showAsDropDown(layoutMenu, 0, 0);
                }
            }
            else {
                if (stationTypeSelector != null && stationTypeSelector.isShowing())
                    stationTypeSelector.dismiss();
                else {
                    if (stationTypeSelector == null) {
                        stationTypeSelector = new WarningStationTypeMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    stationTypeSelector.showAsDropDown(layoutMenu, 0, 0);
                }
            }
        } else if (viewId == WarningResources.id.button_more) {
            if (levelsSelector != null && levelsSelector.isShowing()) levelsSelector.dismiss();
            if (timeOrderSelector != null && timeOrderSelector.isShowing()) timeOrderSelector.dismiss();
            if (stationTypeSelector != null && stationTypeSelector.isShowing())
                stationTypeSelector.dismiss();

            if (levelDefault) buttonLevelSelector.setSelected(false);
            if (stationTypeDefault) buttonStationTypeSelector.setSelected(false);
            if (timeDefault) buttonTimeSelector.setSelected(false);

            if (moreDefault) {
                if(buttonMore.isSelected()) {
                    buttonMore.setSelected(false);
                    if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();
                }
                else {
                    buttonMore.setSelected(true);
                    if (moreSelector == null) {
                        moreSelector = new WarningMoreMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    moreSelector.showAtOffset(layoutMenu, 0);
                }
            }
            else {
                if (moreSelector != null && moreSelector.isShowing()) moreSelector.dismiss();
                else {
                    if (moreSelector == null) {
                        moreSelector = new WarningMoreMenuSelector(getContext(), ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT, this);
                    }
                    moreSelector.showAtOffset(layoutMenu, 0);
                }
            }
        } else if (viewId == WarningResources.id.fl_no_data_root) {
            fl_no_data_root.setVisibility(View.GONE);
            refreshLayout.autoRefresh();
            if(presenter != null) {
                ((WarningContract.Presenter)presenter).watchUnreadCount();
            }
        }
    }

    private boolean firstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume, the refresh animation drives the list load through the listener.
        // Later resumes call refresh() directly, which reloads the first page and re-attaches the
        // back-key handling.
        if (firstResume) {
            firstResume = false;
            refreshLayout.autoRefresh();
            if(presenter != null) {
                ((WarningContract.Presenter)presenter).watchUnreadCount();
            }
        }
        else refresh();
    }

    @Override
    public void onComplete() {
        fl_no_data_root.setVisibility(View.GONE);
        refresh();
    }

    private void refresh() {
        refreshingUp = true;
        loadData(0);
        if(presenter != null) {
            ((WarningContract.Presenter)presenter).watchUnreadCount();
        }
        // The key listener works only while the root view holds focus. Calling this on every
        // refresh takes focus back after other views may have taken it.
        setupBackKeyListener();
    }

    private void setupBackKeyListener() {
        if(getView() == null) return;
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Handles only ACTION_UP, so each back press is acted on once. It closes one open
                // menu per press and consumes the key. With no menu open it returns false, so
                // normal back handling runs.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (levelsSelector != null && levelsSelector.isShowing()) {
                        levelsSelector.dismiss();
                        // Clears the highlight even on non-default filters. The next open or close
                        // through a menu callback sets it again.
                        buttonLevelSelector.setSelected(false);
                        return true;
                    } else if (timeOrderSelector != null && timeOrderSelector.isShowing()) {
                        timeOrderSelector.dismiss();
                        buttonTimeSelector.setSelected(false);
                        return true;
                    } else if (moreSelector != null && moreSelector.isShowing()) {
                        moreSelector.dismiss();
                        buttonMore.setSelected(false);
                        return true;
                    }
                    else if (stationTypeSelector != null && stationTypeSelector.isShowing()) {
                        stationTypeSelector.dismiss();
                        buttonStationTypeSelector.setSelected(false);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData. dataHelper is opened there too and released
        // here.
        EventBus.getDefault().unregister(this);
        if(dataHelper!=null){
            dataHelper.close();
        }
    }

    @Subscribe
    public void onResponseResult(StatusEvent event) {
        if(event == null) return;
        if(event.eventId == 10010 && !event.success) {
            if(adapter != null && adapter.getItemCount() > 0) {
                fl_no_data_root.setVisibility(View.GONE);
            }
            else {
                fl_no_data_root.setVisibility(View.VISIBLE);
                tv_no_data_show.setText(WarningResources.string.load_error_try);
            }
            // Ends both the refresh and the load-more animations, whichever one is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    private boolean refreshingUp = true;
    @Subscribe
    public void onWarningListResult(PagedWarningList result) {
        if(result.eventId == 10010) {
            // A total of zero or below shows as 0.
            if(result.total > 0){
                if(textWarningCount != null){
                    textWarningCount.setText(getResources().getString(WarningResources.string.text_total)+result.total);
                }
            }
            else {
                if(textWarningCount != null){
                    textWarningCount.setText(getResources().getString(WarningResources.string.text_total)+"0");
                }
            }
            if(refreshingUp) {
                // A page with fewer than 50 rows, or an empty page, marks the end so load-more
                // stops. Replacing with an empty list clears the rows left from earlier filters.
                if(result.warnings != null && result.warnings.size() > 0) {
                    adapter.setWarnings(result.warnings);
                    if (result.warnings.size() < 50) {
                        refreshLayout.setLoadmoreFinished(true);
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }
                else{
                    adapter.setWarnings(new ArrayList<>());
                    refreshLayout.setLoadmoreFinished(true);
                }
            }
            else {
                if(result.warnings != null && result.warnings.size() > 0) {
                    adapter.addWarnings(result.warnings);
                    if (result.warnings.size() < 50) {
                        refreshLayout.setLoadmoreFinished(true);
                    } else {
                        refreshLayout.setLoadmoreFinished(false);
                    }
                }
                else{
                    // An empty page appends nothing but still marks the end of the data.
                    adapter.addWarnings(new ArrayList<>());
                    refreshLayout.setLoadmoreFinished(true);
                }
            }
            if(adapter.getItemCount() > 0) {
                fl_no_data_root.setVisibility(View.GONE);
                // Rows are re-sorted after every page with the current time order, because the
                // order is applied only on the client.
                if(timeOrderAsc) {
                    adapter.sortByType(4);
                }
                else {
                    adapter.sortByType(3);
                }
            }
            else {
                fl_no_data_root.setVisibility(View.VISIBLE);
                tv_no_data_show.setText("暂无数据");
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onItemClick(BeanForWarning warning, int position) {
        if(warning != null && getContext() != null) {
            Intent intent=new Intent();
            intent.setClass(getContext(),WarningDetailActivity.class);
            intent.putExtra("warning_item",warning);
            intent.putExtra("is_exchange_defect","3".equals(warning.warningStatus));
            // Opens the detail screen with the request code 10010. This is the same number as the
            // list event id, but it belongs to a separate channel.
            startActivityForResult(intent,10010);
        }
    }

    @Override
    public void showUnreadCount(int count) {
        if (messageCount != null) {
            if (count < 0) {
                messageCount.setVisibility(View.INVISIBLE);
            } else {
                if (count == 0) {
                    messageCount.setVisibility(View.INVISIBLE);
                } else if (count < 100) {
                    messageCount.setVisibility(View.VISIBLE);
                    messageCount.setText(String.valueOf(count));
                    messageCount.setBackgroundResource(WarningResources.drawable.bg_message_count1);
                } else {
                    messageCount.setVisibility(View.VISIBLE);
                    messageCount.setText(WarningResources.string._99);
                    messageCount.setBackgroundResource(WarningResources.drawable.bg_message_count2);
                }
            }
        }
    }
}
