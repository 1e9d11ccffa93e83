/*
 * Bar of equally weighted tabs, each inflated from a layout holding an icon and a title. addTab
 * builds a TabViewHolder per item, stores it both as the view's tag and in tabs, and selects it at
 * once if its index matches defaultSelectedTab. A click reads the tag back, tells the
 * TabSelectListener when the tab changes, then calls setCurrentSelectedTab, which swaps icons and
 * text colors between the old and new tab. The enabled flag blocks clicks and default selection
 * but not setCurrentSelectedTab itself.
 */
package com.lanrenor.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenor.common.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class NavigateTabBar extends LinearLayout implements View.OnClickListener {

    public NavigateTabBar(Context context) {
        this(context, null);
    }

    public NavigateTabBar(Context context, AttributeSet as) {
        this(context, as, 0);
    }

    public NavigateTabBar(Context context, AttributeSet as, int defStyle) {
        super(context, as, defStyle);
        // Text colors and size are optional XML attributes; each missing one falls back to a
        // default below.
        TypedArray a = context.getTheme().obtainStyledAttributes(as, ResourceIds.Styleable.NavigateTabBarTemp, 0, 0);
        ColorStateList sc = a.getColorStateList(ResourceIds.Styleable.NavigateTabBarTemp_navigateTabTextColor);
        ColorStateList scs = a.getColorStateList(ResourceIds.Styleable.NavigateTabBarTemp_navigateTabSelectedTextColor);
        // Unselected titles fall back to the tab_text_normal color resource when the attribute is
        // absent.
        tabTextColor = sc == null ? ColorStateList.valueOf(context.getResources().getColor(ResourceIds.Color.tab_text_normal)) : sc;

        if (scs != null) {
            selectedTabTextColor = scs;
        } else {
            // With no selected-color attribute, the theme's colorPrimary is resolved and used for
            // the selected title.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(ResourceIds.Attr.colorPrimary, typedValue, true);
            selectedTabTextColor = ColorStateList.valueOf(context.getResources().getColor(typedValue.resourceId));
        }
        // Zero means no size was given, and addTab then keeps the layout's own text size.
        tabTextSize = a.getDimensionPixelSize(ResourceIds.Styleable.NavigateTabBarTemp_navigateTabTextSize, 0);
        tabs = new ArrayList<TabViewHolder>();
    }

    /**
     * When false, clicks, setDefaultSelectedTab and the default selection inside addTab all do
     * nothing.
     */
    private boolean enabled = true;
    public void setBarEnable(boolean enable) {
        enabled = enable;
    }

    public static class TabItem {
        public int textResId;
        /**
         * A value of zero or below keeps the tab layout's own background, since addTab applies
         * only positive ids.
         */
        public int backgroundResId = android.R.color.white;
        public int unselectedIconResId;
        public int selectedIconResId;
        public String title;

        public TabItem(int un, int se, String ti) {
            unselectedIconResId = un;
            selectedIconResId = se;
            title = ti;
        }
    }

    /**
     * Per-tab views and data; position equals the tab's index in tabs because addTab takes it from
     * tabs.size() before adding.
     */
    public static class TabViewHolder {
        public TabItem item;
        public int position;
        public String title;
        public ImageView icon;
        public TextView titleView;
    }

    private TabSelectListener tabSelectListener;

    public void addTab(TabItem item) {
        int position = tabs.size();
        // Zero means no layout was chosen, so the ui_tab_view layout is used for every tab.
        if (tabLayoutId == 0) {
            tabLayoutId = ResourceIds.Layout.ui_tab_view;
        }

        // A non-empty title wins over textResId; the string resource is read only when title is
        // empty.
        if (TextUtils.isEmpty(item.title) && item.textResId != 0) {
            item.title = getContext().getString(item.textResId);
        }

        View v = LayoutInflater.from(getContext()).inflate(tabLayoutId, null);
        v.setFocusable(true);
        TabViewHolder holder = new TabViewHolder();
        holder.position = position;
        holder.title = item.title;
        holder.item = item;
        holder.icon = (ImageView) v.findViewById(ResourceIds.Id.tab_icon);
        holder.titleView = (TextView) v.findViewById(ResourceIds.Id.tab_title);
        // INVISIBLE rather than GONE keeps the title's space in the tab layout.
        if (TextUtils.isEmpty(item.title)) {
            holder.titleView.setVisibility(INVISIBLE);
        } else {
            holder.titleView.setText(item.title);
        }
        if (tabTextSize != 0) {
            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
        }
        if (tabTextColor != null) {
            holder.titleView.setTextColor(tabTextColor);
        }
        if (item.backgroundResId > 0) {
            v.setBackgroundResource(item.backgroundResId);
        }
        if (item.unselectedIconResId > 0) {
            holder.icon.setImageResource(item.unselectedIconResId);
        } else {
            holder.icon.setVisibility(INVISIBLE);
        }
        v.setTag(holder);
        v.setOnClickListener(this);
        tabs.add(holder);
        // Weight 1 on every tab splits the bar's length evenly among the tabs.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
        addView(v, params);
        // With the default of 0 the first tab added is selected immediately; a disabled bar skips
        // this.
        if (position == defaultSelectedTab) {
            if (!enabled)
                return;
            setCurrentSelectedTab(holder.position);
        }
    }

    @Override
    public void onClick(View v) {
        if (!enabled)
            return;
        if (v.getTag() instanceof TabViewHolder) {
            TabViewHolder viewHolder = (TabViewHolder) v.getTag();
            // Selection moves only when a listener is registered, and the listener hears only
            // changes, not taps on the current tab.
            if (tabSelectListener != null) {
                if (currentSelectedTab != viewHolder.position)
                    tabSelectListener.onTabSelected(viewHolder.position);
                setCurrentSelectedTab(viewHolder.position);
            }
        }
    }

    public void setSelectedTabTextColor(ColorStateList selectedTabTextColor) {
        this.selectedTabTextColor = selectedTabTextColor;
    }

    public void setSelectedTabTextColor(int color) {
        this.selectedTabTextColor = ColorStateList.valueOf(color);
    }

    public void setTabTextColor(ColorStateList tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    public void setTabTextColor(int color) {
        this.tabTextColor = ColorStateList.valueOf(color);
    }

    public interface TabSelectListener {
        void onTabSelected(int position);
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Must run after the tab at position was added, because an out-of-range position is ignored
     * and not stored.
     */
    public void setDefaultSelectedTab(int position) {
        if (!enabled)
            return;
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        this.defaultSelectedTab = position;
        setCurrentSelectedTab(tabs.get(defaultSelectedTab).position);
    }

    /**
     * One pass restores the old tab's unselected icon and color and highlights the new tab.
     * Example: current 0, position 2 resets tab 0 and highlights tab 2; when position equals
     * current, the same holder is reset then re-highlighted, ending selected. A position with no
     * tab clears the highlight yet is still stored.
     */
    public void setCurrentSelectedTab(int position) {
        for (TabViewHolder holder : tabs) {
            if (this.currentSelectedTab == holder.position) {
                holder.icon.setImageResource(holder.item.unselectedIconResId);
                holder.titleView.setTextColor(tabTextColor);
            }
            if (position == holder.position) {
                holder.icon.setImageResource(holder.item.selectedIconResId);
                holder.titleView.setTextColor(selectedTabTextColor);
            }
        }
        currentSelectedTab = position;
    }

    public int getCurrentSelectedTab() {
        return currentSelectedTab;
    }

    private ColorStateList tabTextColor;
    private ColorStateList selectedTabTextColor;
    private float tabTextSize;
    private List<TabViewHolder> tabs;
    private int defaultSelectedTab = 0;
    /**
     * Starts at 0, so the first setCurrentSelectedTab call resets tab 0 before highlighting the
     * requested tab.
     */
    private int currentSelectedTab;
    private int tabLayoutId = 0;
}
