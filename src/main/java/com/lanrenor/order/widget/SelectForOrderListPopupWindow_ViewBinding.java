/*
 * Connects the filter popup to the views of its inflated layout, then later disconnects them. The
 * constructor looks up each view by id in the given root view and stores it, typed, in a field of
 * the popup. It also sends clicks on ten views to the popup's onMenuClick: eight section header
 * rows plus the reset and ok buttons. Those ten views are also kept in this object's own fields,
 * so that unbind can remove their listeners. The popup must build this binding after its layout
 * exists. It must call unbind exactly once when it is finished with the views.
 */
package com.lanrenor.order.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenor.common.widget.MultipleTextViewGroup;
import com.lanrenor.order.R;

/**
 * Each group block in the constructor has the same shape: an outer LinearLayout, a clickable
 * RelativeLayout header, then either a data LinearLayout with an "all" TextView and a
 * MultipleTextViewGroup, or a RecyclerView list for the station name and participant groups.
 */
public class SelectForOrderListPopupWindow_ViewBinding implements Unbinder {
    /**
     * Popup whose fields are filled in. It is set to null by unbind, and that null is how a
     * repeated unbind is detected.
     */
    private SelectForOrderListPopupWindow target;

    /**
     * The eight header rows are kept here as plain Views only so that unbind can detach their
     * click listeners.
     */
    private View stationTypeOpenView;
    private View stationNameOpenView;
    private View participantOpenView;
    private View timeRangeOpenView;
    private View orderTypeOpenView;
    private View defectLevelOpenView;
    private View defectSourceOpenView;
    private View orderStatusOpenView;
    /**
     * The reset and ok buttons have no field on the popup, so this binding holds the only
     * reference that unbind can use.
     */
    private View resetButton;
    private View okButton;

    /**
     * The source view must contain every id used below. ButterKnife's required lookups throw an
     * exception if an id is missing or its view has an unexpected type, so a layout change without
     * a matching change here fails during construction.
     */
    @UiThread
    public SelectForOrderListPopupWindow_ViewBinding(SelectForOrderListPopupWindow target, View source) {
        this.target = target;

        // Temporary variable, reused for each clickable view so that the same instance is stored
        // on the popup, kept in the local field and given a listener.
        View view;
        // Plain fields are fetched and cast in one step. Clickable ones use findRequiredView
        // followed by castView, because the untyped View is needed again afterwards.
        target.scroll_content_layout = Utils.findRequiredViewAsType(source, R.id.scroll_content_layout, "field 'scroll_content_layout'", NestedScrollView.class);
        target.ll_station_type = Utils.findRequiredViewAsType(source, R.id.ll_station_type, "field 'll_station_type'", LinearLayout.class);
        // The description string passed to each lookup only appears in the exception message when
        // the view is not found.
        view = Utils.findRequiredView(source, R.id.rl_open_station_type, "field 'rl_open_station_type' and method 'onMenuClick'");
        target.rl_open_station_type = Utils.castView(view, R.id.rl_open_station_type, "field 'rl_open_station_type'", RelativeLayout.class);
        stationTypeOpenView = view;
        // The debouncing listener suppresses a second click that arrives before the previous one
        // has been handled. This keeps a quick double tap from toggling a section twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All ten click targets go to the same onMenuClick, so the popup must tell them
                // apart by the id of the view it receives.
                target.onMenuClick(view);
            }
        });
        // The data container is bound separately from its header row, which lets the popup show or
        // hide the options while keeping the header visible.
        target.ll_station_type_data = Utils.findRequiredViewAsType(source, R.id.ll_station_type_data, "field 'll_station_type_data'", LinearLayout.class);
        target.tv_station_type_all = Utils.findRequiredViewAsType(source, R.id.tv_station_type_all, "field 'tv_station_type_all'", TextView.class);
        target.tv_station_type_multi = Utils.findRequiredViewAsType(source, R.id.tv_station_type_multi, "field 'tv_station_type_multi'", MultipleTextViewGroup.class);
        target.ll_station_name = Utils.findRequiredViewAsType(source, R.id.ll_station_name, "field 'll_station_name'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_station_name, "field 'rl_open_station_name' and method 'onMenuClick'");
        target.rl_open_station_name = Utils.castView(view, R.id.rl_open_station_name, "field 'rl_open_station_name'", RelativeLayout.class);
        stationNameOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        // The station name group uses a RecyclerView list instead of the "all" and multi-select
        // pair, so no data LinearLayout is bound for it. The participant group below follows the
        // same pattern.
        target.recycler_station_name_list = Utils.findRequiredViewAsType(source, R.id.recycler_station_name_list, "field 'recycler_station_name_list'", RecyclerView.class);
        target.ll_participant = Utils.findRequiredViewAsType(source, R.id.ll_participant, "field 'll_participant'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_participant, "field 'rl_open_participant' and method 'onMenuClick'");
        target.rl_open_participant = Utils.castView(view, R.id.rl_open_participant, "field 'rl_open_participant'", RelativeLayout.class);
        participantOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.recycler_participant_list = Utils.findRequiredViewAsType(source, R.id.recycler_participant_list, "field 'recycler_participant_list'", RecyclerView.class);
        target.ll_time_range = Utils.findRequiredViewAsType(source, R.id.ll_time_range, "field 'll_time_range'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_time_range, "field 'rl_open_time_range' and method 'onMenuClick'");
        target.rl_open_time_range = Utils.castView(view, R.id.rl_open_time_range, "field 'rl_open_time_range'", RelativeLayout.class);
        timeRangeOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.ll_time_range_data = Utils.findRequiredViewAsType(source, R.id.ll_time_range_data, "field 'll_time_range_data'", LinearLayout.class);
        target.tv_time_range_all = Utils.findRequiredViewAsType(source, R.id.tv_time_range_all, "field 'tv_time_range_all'", TextView.class);
        // The time range group uses the same "all" plus multi-select pair as the other tag-based
        // groups, even though the callback receives time as a single string.
        target.tv_time_range_multi = Utils.findRequiredViewAsType(source, R.id.tv_time_range_multi, "field 'tv_time_range_multi'", MultipleTextViewGroup.class);
        target.ll_order_type = Utils.findRequiredViewAsType(source, R.id.ll_order_type, "field 'll_order_type'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_order_type, "field 'rl_open_order_type' and method 'onMenuClick'");
        target.rl_open_order_type = Utils.castView(view, R.id.rl_open_order_type, "field 'rl_open_order_type'", RelativeLayout.class);
        orderTypeOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.ll_order_type_data = Utils.findRequiredViewAsType(source, R.id.ll_order_type_data, "field 'll_order_type_data'", LinearLayout.class);
        target.tv_order_type_all = Utils.findRequiredViewAsType(source, R.id.tv_order_type_all, "field 'tv_order_type_all'", TextView.class);
        target.tv_order_type_multi = Utils.findRequiredViewAsType(source, R.id.tv_order_type_multi, "field 'tv_order_type_multi'", MultipleTextViewGroup.class);
        target.ll_defect_level = Utils.findRequiredViewAsType(source, R.id.ll_defect_level, "field 'll_defect_level'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_defect_level, "field 'rl_open_defect_level' and method 'onMenuClick'");
        target.rl_open_defect_level = Utils.castView(view, R.id.rl_open_defect_level, "field 'rl_open_defect_level'", RelativeLayout.class);
        defectLevelOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.ll_defect_level_data = Utils.findRequiredViewAsType(source, R.id.ll_defect_level_data, "field 'll_defect_level_data'", LinearLayout.class);
        target.tv_defect_level_all = Utils.findRequiredViewAsType(source, R.id.tv_defect_level_all, "field 'tv_defect_level_all'", TextView.class);
        target.tv_defect_level_multi = Utils.findRequiredViewAsType(source, R.id.tv_defect_level_multi, "field 'tv_defect_level_multi'", MultipleTextViewGroup.class);
        target.ll_defect_source = Utils.findRequiredViewAsType(source, R.id.ll_defect_source, "field 'll_defect_source'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_defect_source, "field 'rl_open_defect_source' and method 'onMenuClick'");
        target.rl_open_defect_source = Utils.castView(view, R.id.rl_open_defect_source, "field 'rl_open_defect_source'", RelativeLayout.class);
        defectSourceOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.ll_defect_source_data = Utils.findRequiredViewAsType(source, R.id.ll_defect_source_data, "field 'll_defect_source_data'", LinearLayout.class);
        target.tv_defect_source_all = Utils.findRequiredViewAsType(source, R.id.tv_defect_source_all, "field 'tv_defect_source_all'", TextView.class);
        target.tv_defect_source_multi = Utils.findRequiredViewAsType(source, R.id.tv_defect_source_multi, "field 'tv_defect_source_multi'", MultipleTextViewGroup.class);
        target.ll_order_status = Utils.findRequiredViewAsType(source, R.id.ll_order_status, "field 'll_order_status'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_open_order_status, "field 'rl_open_order_status' and method 'onMenuClick'");
        target.rl_open_order_status = Utils.castView(view, R.id.rl_open_order_status, "field 'rl_open_order_status'", RelativeLayout.class);
        orderStatusOpenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        target.ll_order_status_data = Utils.findRequiredViewAsType(source, R.id.ll_order_status_data, "field 'll_order_status_data'", LinearLayout.class);
        target.tv_order_status_all = Utils.findRequiredViewAsType(source, R.id.tv_order_status_all, "field 'tv_order_status_all'", TextView.class);
        target.tv_order_status_multi = Utils.findRequiredViewAsType(source, R.id.tv_order_status_multi, "field 'tv_order_status_multi'", MultipleTextViewGroup.class);
        // Only the click is bound for reset and ok. No field on the popup is set for them.
        view = Utils.findRequiredView(source, R.id.button_reset, "method 'onMenuClick'");
        resetButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
        // Same lookup as reset. A click here lands in the same onMenuClick, and the popup has to
        // tell the two buttons apart by view id.
        view = Utils.findRequiredView(source, R.id.button_ok, "method 'onMenuClick'");
        okButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMenuClick(view);
            }
        });
    }

    /**
     * Subclasses that override this must call super so that the fields and listeners are still
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectForOrderListPopupWindow target = this.target;
        // A second call finds target already null and throws, so the owner must call this exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked as cleared before any field is touched, so a failure part way
        // through still prevents a second attempt.
        this.target = null;

        // Nulling the popup's 37 view fields lets the view hierarchy be collected even while the
        // popup object lives on. Any use of these fields afterwards will find null.
        target.scroll_content_layout = null;
        target.ll_station_type = null;
        target.rl_open_station_type = null;
        target.ll_station_type_data = null;
        target.tv_station_type_all = null;
        target.tv_station_type_multi = null;
        target.ll_station_name = null;
        target.rl_open_station_name = null;
        target.recycler_station_name_list = null;
        target.ll_participant = null;
        target.rl_open_participant = null;
        target.recycler_participant_list = null;
        target.ll_time_range = null;
        target.rl_open_time_range = null;
        target.ll_time_range_data = null;
        target.tv_time_range_all = null;
        target.tv_time_range_multi = null;
        target.ll_order_type = null;
        target.rl_open_order_type = null;
        target.ll_order_type_data = null;
        target.tv_order_type_all = null;
        target.tv_order_type_multi = null;
        target.ll_defect_level = null;
        target.rl_open_defect_level = null;
        target.ll_defect_level_data = null;
        target.tv_defect_level_all = null;
        target.tv_defect_level_multi = null;
        target.ll_defect_source = null;
        target.rl_open_defect_source = null;
        target.ll_defect_source_data = null;
        target.tv_defect_source_all = null;
        target.tv_defect_source_multi = null;
        target.ll_order_status = null;
        target.rl_open_order_status = null;
        target.ll_order_status_data = null;
        target.tv_order_status_all = null;
        target.tv_order_status_multi = null;

        // Each anonymous listener captures the popup, so removing it from the view breaks that
        // link. It also stops any later click from reaching onMenuClick on a popup whose fields
        // are already null.
        stationTypeOpenView.setOnClickListener(null);
        stationTypeOpenView = null;
        stationNameOpenView.setOnClickListener(null);
        stationNameOpenView = null;
        participantOpenView.setOnClickListener(null);
        participantOpenView = null;
        timeRangeOpenView.setOnClickListener(null);
        timeRangeOpenView = null;
        orderTypeOpenView.setOnClickListener(null);
        orderTypeOpenView = null;
        defectLevelOpenView.setOnClickListener(null);
        defectLevelOpenView = null;
        defectSourceOpenView.setOnClickListener(null);
        defectSourceOpenView = null;
        orderStatusOpenView.setOnClickListener(null);
        orderStatusOpenView = null;
        // The reset and ok buttons are detached last in the same way. Each local reference is
        // nulled only after its own listener has been removed.
        resetButton.setOnClickListener(null);
        resetButton = null;
        okButton.setOnClickListener(null);
        okButton = null;
    }
}
