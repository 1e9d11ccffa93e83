/*
 * Exposes the filter panel's view ids as plain int constants, each copied from the R id of the
 * same name when the class is initialized, so code can look up a view or compare a view's id
 * without naming R. The ids form one group per filter section, named by a shared pattern, plus the
 * two buttons and the scroll container.
 */
package com.lanrenor.order.resource;

/**
 * View ids of the order-list filter panel (more_select_new_order_list), as constants pointing at
 * the app's R.
 */
public final class ViewIds {
    /**
     * Private and empty so no instance can be created; the class only carries static fields.
     */
    private ViewIds() {
    }

    /**
     * Each constant equals the R id of the same name, so renaming an id in the layout has to be
     * mirrored here, or this class stops compiling.
     */
    public static final int button_ok = com.lanrenor.R.id.button_ok;
    public static final int button_reset = com.lanrenor.R.id.button_reset;
    /**
     * Defect level, defect source, order status, order type, station type and time range each have
     * an ll_X and ll_X_data pair, an rl_open_X, and a tv_X_all and tv_X_multi pair.
     */
    public static final int ll_defect_level = com.lanrenor.R.id.ll_defect_level;
    public static final int ll_defect_level_data = com.lanrenor.R.id.ll_defect_level_data;
    public static final int ll_defect_source = com.lanrenor.R.id.ll_defect_source;
    public static final int ll_defect_source_data = com.lanrenor.R.id.ll_defect_source_data;
    public static final int ll_order_status = com.lanrenor.R.id.ll_order_status;
    public static final int ll_order_status_data = com.lanrenor.R.id.ll_order_status_data;
    public static final int ll_order_type = com.lanrenor.R.id.ll_order_type;
    public static final int ll_order_type_data = com.lanrenor.R.id.ll_order_type_data;
    /**
     * Participant and station name have no _data or tv_ ids; each of these sections pairs ll_X and
     * rl_open_X with a recycler_X_list instead.
     */
    public static final int ll_participant = com.lanrenor.R.id.ll_participant;
    public static final int ll_station_name = com.lanrenor.R.id.ll_station_name;
    public static final int ll_station_type = com.lanrenor.R.id.ll_station_type;
    public static final int ll_station_type_data = com.lanrenor.R.id.ll_station_type_data;
    public static final int ll_time_range = com.lanrenor.R.id.ll_time_range;
    public static final int ll_time_range_data = com.lanrenor.R.id.ll_time_range_data;
    public static final int recycler_participant_list = com.lanrenor.R.id.recycler_participant_list;
    public static final int recycler_station_name_list = com.lanrenor.R.id.recycler_station_name_list;
    public static final int rl_open_defect_level = com.lanrenor.R.id.rl_open_defect_level;
    public static final int rl_open_defect_source = com.lanrenor.R.id.rl_open_defect_source;
    public static final int rl_open_order_status = com.lanrenor.R.id.rl_open_order_status;
    public static final int rl_open_order_type = com.lanrenor.R.id.rl_open_order_type;
    public static final int rl_open_participant = com.lanrenor.R.id.rl_open_participant;
    public static final int rl_open_station_name = com.lanrenor.R.id.rl_open_station_name;
    public static final int rl_open_station_type = com.lanrenor.R.id.rl_open_station_type;
    public static final int rl_open_time_range = com.lanrenor.R.id.rl_open_time_range;
    /**
     * The only id here that belongs to neither a filter section nor the button pair.
     */
    public static final int scroll_content_layout = com.lanrenor.R.id.scroll_content_layout;
    public static final int tv_defect_level_all = com.lanrenor.R.id.tv_defect_level_all;
    public static final int tv_defect_level_multi = com.lanrenor.R.id.tv_defect_level_multi;
    public static final int tv_defect_source_all = com.lanrenor.R.id.tv_defect_source_all;
    public static final int tv_defect_source_multi = com.lanrenor.R.id.tv_defect_source_multi;
    public static final int tv_order_status_all = com.lanrenor.R.id.tv_order_status_all;
    public static final int tv_order_status_multi = com.lanrenor.R.id.tv_order_status_multi;
    public static final int tv_order_type_all = com.lanrenor.R.id.tv_order_type_all;
    public static final int tv_order_type_multi = com.lanrenor.R.id.tv_order_type_multi;
    public static final int tv_station_type_all = com.lanrenor.R.id.tv_station_type_all;
    public static final int tv_station_type_multi = com.lanrenor.R.id.tv_station_type_multi;
    public static final int tv_time_range_all = com.lanrenor.R.id.tv_time_range_all;
    public static final int tv_time_range_multi = com.lanrenor.R.id.tv_time_range_multi;
}
