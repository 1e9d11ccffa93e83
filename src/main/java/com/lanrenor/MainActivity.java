/*
 * Builds the home screen's bottom tab bar from two parallel tables and swaps one fragment per tab
 * in a single container. initViews adds the tabs, picks the start tab from the launching intent
 * and shows its fragment. onTabSelected hides every known fragment, then shows the chosen one or
 * creates it through the router. The fragments array is the shared state between these calls.
 */
package com.lanrenor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanrenor.common.widget.NavigateTabBar;

import library.base.BaseActivity;
import library.router.Router;

/**
 * The main screen: one tab each for stations, alarms, work orders and settings. Each tab's fragment
 * is found by its route, so a part that is not in the build leaves its tab empty.
 */
@Route(path = "/module_main/MainActivity")
public class MainActivity extends BaseActivity implements NavigateTabBar.TabSelectListener {

    /**
     * Index i here, in TAB_TITLES and in fragments is the same tab, so the tables must keep the
     * same order and length. Each route also serves as its fragment's tag.
     */
    private static final String[] TAB_ROUTES = {"/module_station/StationFragment",
            "/module_warning/WarningFragment", "/module_order/WorkOrderFragment", "/module_set/SettingFragment"};
    private static final int[] TAB_TITLES = {R.string.tab_station, R.string.tab_warning,
            R.string.tab_order, R.string.tab_setting};

    /**
     * Holds null until a tab is first shown or its fragment is found again by tag.
     */
    private final Fragment[] fragments = new Fragment[TAB_ROUTES.length];
    private NavigateTabBar tabBar;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        tabBar = findViewById(R.id.main_tab_bar);
        for (int title : TAB_TITLES) {
            tabBar.addTab(new NavigateTabBar.TabItem(R.drawable.ic_tab_normal, R.drawable.ic_tab_selected, getString(title)));
        }
        tabBar.setTabSelectListener(this);
        // A missing extra gives tab 0. A value outside 0..3 selects nothing, because onTabSelected
        // returns early.
        int index = getIntent().getIntExtra("intent_params_tab_index", 0);
        tabBar.setCurrentSelectedTab(index);
        // Called directly so the start tab's fragment is added along with the tab bar's selection.
        onTabSelected(index);
    }

    @Override
    public void onTabSelected(int position) {
        if (position < 0 || position >= TAB_ROUTES.length) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] == null) {
                // After the activity is recreated, the fragment manager restores fragments it
                // already holds. Looking them up by tag reuses them instead of adding a second
                // copy on top.
                fragments[i] = getSupportFragmentManager().findFragmentByTag(TAB_ROUTES[i]);
            }
            if (fragments[i] != null) {
                transaction.hide(fragments[i]);
            }
        }
        if (fragments[position] == null) {
            // A route that resolves to null or to a non-Fragment adds nothing, so that tab shows
            // an empty container.
            Object tab = Router.getInstance().resolveObject(TAB_ROUTES[position]);
            if (tab instanceof Fragment) {
                fragments[position] = (Fragment) tab;
                transaction.add(R.id.main_container, fragments[position], TAB_ROUTES[position]);
            }
        } else {
            transaction.show(fragments[position]);
        }
        // Commits even after the activity has saved its state, instead of throwing, at the cost of
        // possibly losing this switch.
        transaction.commitAllowingStateLoss();
    }
}
