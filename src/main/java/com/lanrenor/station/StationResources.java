/*
 * Gives station code its resource ids as constants, each copied from the same-named field of the
 * matching nested class of com.lanrenor.R, grouped by kind into nested holders. The groups
 * overlap: colours sit in ColorRes and color, dimensions in DimenRes and dimen, drawables in
 * DrawableRes, Drawables and drawable, ids in IdRes, IdRes2, Ids and id, layouts in LayoutRes,
 * LayoutRes2 and layout, and strings in StringRes, Strings and string. A name found in two groups
 * copies the same source field, so either reference gives the same id. Nothing is computed or
 * stored beyond these constants, and each nested class is initialised on its own first use.
 */
package com.lanrenor.station;

/**
 * The station part's resource ids, under the nested names its code uses them by.
 */
public final class StationResources {

    /**
     * The private constructor and the final class stop StationResources from being instantiated or
     * extended; code reaches the values only through the static nested classes, as in
     * StationResources.id.chart.
     */
    private StationResources() {
    }

    /**
     * Colour ids. Each field matches its twin in color below, except basic_page_bg, which only
     * this class has; basic_text_gray and color_power exist only in color. Adding or renaming a
     * colour here does not touch color, so keep both in step wherever the same name is wanted in
     * both.
     */
    public static final class ColorRes {
        /**
         * Every field is a static final int assigned from another field; it counts as a
         * compile-time constant, and so works as a switch case label, only if the right-hand field
         * is a constant too; otherwise it is read when this nested class is first initialised.
         */
        public static final int basic_page_bg = com.lanrenor.R.color.basic_page_bg;
        public static final int basic_white = com.lanrenor.R.color.basic_white;
        public static final int color_a6a6a6 = com.lanrenor.R.color.color_a6a6a6;
        public static final int color_rbfz = com.lanrenor.R.color.color_rbfz;
        public static final int color_yellow11 = com.lanrenor.R.color.color_yellow11;
        /**
         * station_blue and station_yellow copy different source fields, so they are two distinct
         * colour ids, not two names for one.
         */
        public static final int station_blue = com.lanrenor.R.color.station_blue;
        public static final int station_yellow = com.lanrenor.R.color.station_yellow;
        public static final int text_select = com.lanrenor.R.color.text_select;
        public static final int theme_color = com.lanrenor.R.color.theme_color;
        /**
         * The left-hand name may change freely, but the right-hand field must exist in
         * com.lanrenor.R.color, or this class no longer compiles.
         */
        public static final int ui_color_line = com.lanrenor.R.color.ui_color_line;
    }

    /**
     * Dimension ids, the same two as in dimen below. They hold ids, not lengths, so code must
     * resolve dp_5 through Resources, for example with getDimensionPixelSize, before using it as a
     * size.
     */
    public static final class DimenRes {
        public static final int dp_1 = com.lanrenor.R.dimen.dp_1;
        public static final int dp_5 = com.lanrenor.R.dimen.dp_5;
    }

    /**
     * Drawable ids shared with drawable below: oelec01, oelec02 and oelec04 copy the same fields
     * there, while oelec03 can be reached only as drawable.oelec03.
     */
    public static final class DrawableRes {
        public static final int oelec01 = com.lanrenor.R.drawable.oelec01;
        public static final int oelec02 = com.lanrenor.R.drawable.oelec02;
        public static final int oelec04 = com.lanrenor.R.drawable.oelec04;
    }

    /**
     * Another drawable group. None of its names appears in DrawableRes or drawable, so any
     * drawable listed here can be reached only through Drawables.
     */
    public static final class Drawables {
        public static final int bg_dialog_input = com.lanrenor.R.drawable.bg_dialog_input;
        public static final int bg_dialog_input_error = com.lanrenor.R.drawable.bg_dialog_input_error;
        public static final int bg_message_count1 = com.lanrenor.R.drawable.bg_message_count1;
        public static final int bg_message_count2 = com.lanrenor.R.drawable.bg_message_count2;
        /**
         * bingo, close, fail, refuse and the rest are plain copies; nothing in this class ties
         * them to any status, so that choice is made by whatever reads them.
         */
        public static final int bingo = com.lanrenor.R.drawable.bingo;
        public static final int close = com.lanrenor.R.drawable.close;
        public static final int defect_item_icon = com.lanrenor.R.drawable.defect_item_icon;
        public static final int divider_item_menu_stations = com.lanrenor.R.drawable.divider_item_menu_stations;
        public static final int fail = com.lanrenor.R.drawable.fail;
        public static final int ing_gd = com.lanrenor.R.drawable.ing_gd;
        public static final int inspect_item_icon = com.lanrenor.R.drawable.inspect_item_icon;
        public static final int refuse = com.lanrenor.R.drawable.refuse;
        public static final int shenhe = com.lanrenor.R.drawable.shenhe;
        public static final int station_above_sun = com.lanrenor.R.drawable.station_above_sun;
        public static final int station_above_sun_only = com.lanrenor.R.drawable.station_above_sun_only;
        public static final int station_above_wind = com.lanrenor.R.drawable.station_above_wind;
        public static final int station_above_wind_only = com.lanrenor.R.drawable.station_above_wind_only;
        public static final int station_above_wind_white = com.lanrenor.R.drawable.station_above_wind_white;
        public static final int sucess = com.lanrenor.R.drawable.sucess;
        public static final int sun_white = com.lanrenor.R.drawable.sun_white;
        public static final int xiafa = com.lanrenor.R.drawable.xiafa;
        /**
         * Last entry of this group; adding one needs the resource to exist first, since the
         * right-hand side must already be a field of com.lanrenor.R.drawable.
         */
        public static final int yanshou = com.lanrenor.R.drawable.yanshou;
    }

    /**
     * View ids. button_ok and button_reset also appear in IdRes2, and iv_month_left,
     * iv_month_right and tv_month_year also appear in id; each pair copies one source field, so
     * findViewById with either reference finds the same view. The checkbox_, layout_ and text_ ids
     * and station_list appear only here.
     */
    public static final class IdRes {
        /**
         * IdRes.button_ok equals IdRes2.button_ok, and the same holds for button_reset, so code
         * may compare a clicked view's id against either.
         */
        public static final int button_ok = com.lanrenor.R.id.button_ok;
        public static final int button_reset = com.lanrenor.R.id.button_reset;
        public static final int checkbox_down = com.lanrenor.R.id.checkbox_down;
        public static final int checkbox_sunshine = com.lanrenor.R.id.checkbox_sunshine;
        public static final int checkbox_up = com.lanrenor.R.id.checkbox_up;
        public static final int checkbox_wind = com.lanrenor.R.id.checkbox_wind;
        public static final int iv_month_left = com.lanrenor.R.id.iv_month_left;
        public static final int iv_month_right = com.lanrenor.R.id.iv_month_right;
        public static final int layout_down = com.lanrenor.R.id.layout_down;
        public static final int layout_sunshine = com.lanrenor.R.id.layout_sunshine;
        public static final int layout_up = com.lanrenor.R.id.layout_up;
        public static final int layout_wind = com.lanrenor.R.id.layout_wind;
        /**
         * station_list exists only in IdRes, so code that uses only the id group cannot reach it.
         */
        public static final int station_list = com.lanrenor.R.id.station_list;
        public static final int text_down = com.lanrenor.R.id.text_down;
        public static final int text_up = com.lanrenor.R.id.text_up;
        public static final int tv_month_year = com.lanrenor.R.id.tv_month_year;
    }

    /**
     * A second view-id group that overlaps heavily with id: header_ll, ll_total, the rl_ names
     * ending in 11 and most tv_ fields copy the same sources there. Its list, dialog, menu and
     * order-item ids, such as edit_input and timeout_icon, appear only here, as do button_ok and
     * button_reset apart from IdRes.
     */
    public static final class IdRes2 {
        public static final int button_ok = com.lanrenor.R.id.button_ok;
        public static final int button_reset = com.lanrenor.R.id.button_reset;
        public static final int communication_state_list = com.lanrenor.R.id.communication_state_list;
        public static final int coordinate_icon = com.lanrenor.R.id.coordinate_icon;
        public static final int des_order_item = com.lanrenor.R.id.des_order_item;
        public static final int des_order_type = com.lanrenor.R.id.des_order_type;
        public static final int device_status_list = com.lanrenor.R.id.device_status_list;
        public static final int dialog_title = com.lanrenor.R.id.dialog_title;
        /**
         * dialog_title and edit_input sit in no other group, so if the source resource is renamed,
         * this is the only line among the groups that needs editing.
         */
        public static final int edit_input = com.lanrenor.R.id.edit_input;
        public static final int header_ll = com.lanrenor.R.id.header_ll;
        public static final int image_order_item = com.lanrenor.R.id.image_order_item;
        public static final int iv_ri_zhao_fu_icon = com.lanrenor.R.id.iv_ri_zhao_fu_icon;
        public static final int left_operation = com.lanrenor.R.id.left_operation;
        public static final int ll_layout = com.lanrenor.R.id.ll_layout;
        public static final int ll_menu11 = com.lanrenor.R.id.ll_menu11;
        public static final int ll_station_detail_bg = com.lanrenor.R.id.ll_station_detail_bg;
        public static final int ll_total = com.lanrenor.R.id.ll_total;
        public static final int menu_communication_state = com.lanrenor.R.id.menu_communication_state;
        public static final int menu_device_status = com.lanrenor.R.id.menu_device_status;
        public static final int middle_operation = com.lanrenor.R.id.middle_operation;
        public static final int name_order_item = com.lanrenor.R.id.name_order_item;
        public static final int operation_bottom = com.lanrenor.R.id.operation_bottom;
        public static final int right_operation = com.lanrenor.R.id.right_operation;
        /**
         * rl_more11 and rl_more are separate source fields, as are the other names ending in 11
         * and their plain forms in Ids and id; they are not aliases and must not be swapped.
         */
        public static final int rl_more11 = com.lanrenor.R.id.rl_more11;
        public static final int rl_real_time_power11 = com.lanrenor.R.id.rl_real_time_power11;
        public static final int rl_station_name11 = com.lanrenor.R.id.rl_station_name11;
        public static final int rl_station_type11 = com.lanrenor.R.id.rl_station_type11;
        public static final int running_icon = com.lanrenor.R.id.running_icon;
        public static final int status_order_item = com.lanrenor.R.id.status_order_item;
        public static final int time_order_item = com.lanrenor.R.id.time_order_item;
        public static final int timeout_icon = com.lanrenor.R.id.timeout_icon;
        /**
         * tv_cumulative_generating_capacity and tv_generating_capacity appear only in this group;
         * the other tv_ capacity fields below have twins in id.
         */
        public static final int tv_cumulative_generating_capacity = com.lanrenor.R.id.tv_cumulative_generating_capacity;
        public static final int tv_generating_capacity = com.lanrenor.R.id.tv_generating_capacity;
        /**
         * IdRes2.tv_month_generating_capacity and id.tv_month_generating_capacity copy one source
         * field, so both find the same view.
         */
        public static final int tv_month_generating_capacity = com.lanrenor.R.id.tv_month_generating_capacity;
        public static final int tv_month_generating_capacity_kwh = com.lanrenor.R.id.tv_month_generating_capacity_kwh;
        public static final int tv_more11 = com.lanrenor.R.id.tv_more11;
        public static final int tv_real_power11 = com.lanrenor.R.id.tv_real_power11;
        public static final int tv_ri_generating_capacity = com.lanrenor.R.id.tv_ri_generating_capacity;
        public static final int tv_ri_generating_capacity_kwh = com.lanrenor.R.id.tv_ri_generating_capacity_kwh;
        public static final int tv_ri_zhao = com.lanrenor.R.id.tv_ri_zhao;
        public static final int tv_ri_zhao_fu = com.lanrenor.R.id.tv_ri_zhao_fu;
        public static final int tv_station_above_num = com.lanrenor.R.id.tv_station_above_num;
        public static final int tv_station_name11 = com.lanrenor.R.id.tv_station_name11;
        public static final int tv_station_num = com.lanrenor.R.id.tv_station_num;
        public static final int tv_station_power = com.lanrenor.R.id.tv_station_power;
        public static final int tv_station_type11 = com.lanrenor.R.id.tv_station_type11;
        public static final int tv_year_generating_capacity = com.lanrenor.R.id.tv_year_generating_capacity;
        public static final int tv_year_generating_capacity_kwh = com.lanrenor.R.id.tv_year_generating_capacity_kwh;
        public static final int tv_year_power_generate = com.lanrenor.R.id.tv_year_power_generate;
        public static final int tv_zhaung_ji_summary_capacity = com.lanrenor.R.id.tv_zhaung_ji_summary_capacity;
        /**
         * tv_zhaung_ji_summary_capacity and tv_zhaungji_capacity are separate fields despite the
         * shared stem, and both also appear in id.
         */
        public static final int tv_zhaungji_capacity = com.lanrenor.R.id.tv_zhaungji_capacity;
    }

    /**
     * Every field here also appears in id with the same source, so Ids.rl_more equals id.rl_more;
     * Ids is the smaller of the two lists.
     */
    public static final class Ids {
        public static final int button_message_center = com.lanrenor.R.id.button_message_center;
        public static final int fl_no_data_root = com.lanrenor.R.id.fl_no_data_root;
        public static final int iv_expand_station = com.lanrenor.R.id.iv_expand_station;
        public static final int rl_more = com.lanrenor.R.id.rl_more;
        public static final int rl_more11 = com.lanrenor.R.id.rl_more11;
        public static final int rl_real_time_power = com.lanrenor.R.id.rl_real_time_power;
        public static final int rl_real_time_power11 = com.lanrenor.R.id.rl_real_time_power11;
        public static final int rl_station_name = com.lanrenor.R.id.rl_station_name;
        public static final int rl_station_name11 = com.lanrenor.R.id.rl_station_name11;
        public static final int rl_station_type = com.lanrenor.R.id.rl_station_type;
        public static final int rl_station_type11 = com.lanrenor.R.id.rl_station_type11;
    }

    /**
     * Layout ids. fragment_month matches layout.fragment_month; the three layout_menu_ entries
     * here appear in no other group, while layout_menu_station_more is in LayoutRes2 and
     * layout_menu_station_item is in layout.
     */
    public static final class LayoutRes {
        /**
         * fragment_month here equals layout.fragment_month, so inflating either gives the same
         * layout.
         */
        public static final int fragment_month = com.lanrenor.R.layout.fragment_month;
        public static final int layout_menu_power_order = com.lanrenor.R.layout.layout_menu_power_order;
        public static final int layout_menu_station_name = com.lanrenor.R.layout.layout_menu_station_name;
        public static final int layout_menu_station_type = com.lanrenor.R.layout.layout_menu_station_type;
    }

    /**
     * None of these eight layouts appears in LayoutRes or layout, so each can be reached only
     * through LayoutRes2.
     */
    public static final class LayoutRes2 {
        public static final int chat_marker = com.lanrenor.R.layout.chat_marker;
        public static final int dialog_reject_or_check_defect = com.lanrenor.R.layout.dialog_reject_or_check_defect;
        public static final int fragment_station = com.lanrenor.R.layout.fragment_station;
        public static final int layout_menu_station_more = com.lanrenor.R.layout.layout_menu_station_more;
        public static final int order_list_item = com.lanrenor.R.layout.order_list_item;
        public static final int station_footerview_layout = com.lanrenor.R.layout.station_footerview_layout;
        public static final int station_headerview_layout = com.lanrenor.R.layout.station_headerview_layout;
        public static final int tab_fragment_header = com.lanrenor.R.layout.tab_fragment_header;
    }

    /**
     * String ids. confirm, text_station_name and text_warning_button_more also appear in Strings,
     * and energy_consumption, power_consumption_rate and power_generate_num also appear in string;
     * _99, load_error_try and no_data appear only here.
     */
    public static final class StringRes {
        /**
         * _99 is a legal Java name only because of its leading underscore, since an identifier
         * cannot start with a digit; keep that underscore if the field is renamed.
         */
        public static final int _99 = com.lanrenor.R.string._99;
        public static final int confirm = com.lanrenor.R.string.confirm;
        public static final int energy_consumption = com.lanrenor.R.string.energy_consumption;
        public static final int load_error_try = com.lanrenor.R.string.load_error_try;
        /**
         * no_data and load_error_try exist only in StringRes, so the lowercase string group cannot
         * supply them.
         */
        public static final int no_data = com.lanrenor.R.string.no_data;
        public static final int power_consumption_rate = com.lanrenor.R.string.power_consumption_rate;
        public static final int power_generate_num = com.lanrenor.R.string.power_generate_num;
        public static final int text_station_name = com.lanrenor.R.string.text_station_name;
        public static final int text_warning_button_more = com.lanrenor.R.string.text_warning_button_more;
    }

    /**
     * All three fields duplicate StringRes exactly, with the same names and sources, so
     * Strings.confirm equals StringRes.confirm.
     */
    public static final class Strings {
        public static final int confirm = com.lanrenor.R.string.confirm;
        public static final int text_station_name = com.lanrenor.R.string.text_station_name;
        public static final int text_warning_button_more = com.lanrenor.R.string.text_warning_button_more;
    }

    /**
     * Lowercase colour group, named like the nested class it copies from; it adds basic_text_gray
     * and color_power to the ColorRes set and leaves out basic_page_bg.
     */
    public static final class color {
        public static final int basic_text_gray = com.lanrenor.R.color.basic_text_gray;
        public static final int basic_white = com.lanrenor.R.color.basic_white;
        public static final int color_a6a6a6 = com.lanrenor.R.color.color_a6a6a6;
        public static final int color_power = com.lanrenor.R.color.color_power;
        public static final int color_rbfz = com.lanrenor.R.color.color_rbfz;
        public static final int color_yellow11 = com.lanrenor.R.color.color_yellow11;
        public static final int station_blue = com.lanrenor.R.color.station_blue;
        public static final int station_yellow = com.lanrenor.R.color.station_yellow;
        public static final int text_select = com.lanrenor.R.color.text_select;
        public static final int theme_color = com.lanrenor.R.color.theme_color;
        public static final int ui_color_line = com.lanrenor.R.color.ui_color_line;
    }

    /**
     * The same two dimension ids as DimenRes, under the lowercase name; DimenRes.dp_1 and
     * dimen.dp_1 are equal.
     */
    public static final class dimen {
        public static final int dp_1 = com.lanrenor.R.dimen.dp_1;
        public static final int dp_5 = com.lanrenor.R.dimen.dp_5;
    }

    /**
     * Lowercase drawable group and the only one with oelec03 and the blue and yellow pairs such as
     * station_num_blue and station_num_yellow; oelec01, oelec02 and oelec04 duplicate DrawableRes.
     */
    public static final class drawable {
        public static final int bg_station_detail_blue = com.lanrenor.R.drawable.bg_station_detail_blue;
        public static final int bg_station_detail_yellow = com.lanrenor.R.drawable.bg_station_detail_yellow;
        public static final int blue_line = com.lanrenor.R.drawable.blue_line;
        public static final int ic_sunshine_after = com.lanrenor.R.drawable.ic_sunshine_after;
        public static final int ic_wind_after = com.lanrenor.R.drawable.ic_wind_after;
        public static final int oelec01 = com.lanrenor.R.drawable.oelec01;
        public static final int oelec02 = com.lanrenor.R.drawable.oelec02;
        public static final int oelec03 = com.lanrenor.R.drawable.oelec03;
        public static final int oelec04 = com.lanrenor.R.drawable.oelec04;
        /**
         * Blue and yellow variants are separate ids; nothing here picks between them, so the
         * reading code must choose one.
         */
        public static final int station_num_blue = com.lanrenor.R.drawable.station_num_blue;
        public static final int station_num_yellow = com.lanrenor.R.drawable.station_num_yellow;
        public static final int station_power_blue = com.lanrenor.R.drawable.station_power_blue;
        public static final int station_power_yellow = com.lanrenor.R.drawable.station_power_yellow;
        public static final int sun_yellow = com.lanrenor.R.drawable.sun_yellow;
        public static final int wind_blue = com.lanrenor.R.drawable.wind_blue;
        public static final int yellow_line = com.lanrenor.R.drawable.yellow_line;
        public static final int zhji_capacity_blue = com.lanrenor.R.drawable.zhji_capacity_blue;
        public static final int zhji_capacity_yellow = com.lanrenor.R.drawable.zhji_capacity_yellow;
    }

    /**
     * The largest view-id group. It contains every Ids field, shares iv_month_left, iv_month_right
     * and tv_month_year with IdRes and many fields with IdRes2, and alone holds ids such as chart,
     * recycler_view and refresh_layout.
     */
    public static final class id {
        public static final int button_message_center = com.lanrenor.R.id.button_message_center;
        public static final int chart = com.lanrenor.R.id.chart;
        public static final int fl_no_data_root = com.lanrenor.R.id.fl_no_data_root;
        public static final int fl_tendency_container = com.lanrenor.R.id.fl_tendency_container;
        public static final int header_ll = com.lanrenor.R.id.header_ll;
        public static final int iv_expand_station = com.lanrenor.R.id.iv_expand_station;
        public static final int iv_month_left = com.lanrenor.R.id.iv_month_left;
        public static final int iv_month_right = com.lanrenor.R.id.iv_month_right;
        public static final int iv_ri_zhao_fu_icon = com.lanrenor.R.id.iv_ri_zhao_fu_icon;
        public static final int iv_ri_zhao_icon = com.lanrenor.R.id.iv_ri_zhao_icon;
        public static final int iv_station_icon = com.lanrenor.R.id.iv_station_icon;
        public static final int iv_station_power_icon = com.lanrenor.R.id.iv_station_power_icon;
        public static final int iv_zhaungji_capacity_icon = com.lanrenor.R.id.iv_zhaungji_capacity_icon;
        public static final int iv_zhuang_ji_icon = com.lanrenor.R.id.iv_zhuang_ji_icon;
        public static final int left_icon = com.lanrenor.R.id.left_icon;
        public static final int left_text = com.lanrenor.R.id.left_text;
        public static final int li_alarm_total_num = com.lanrenor.R.id.li_alarm_total_num;
        public static final int line1 = com.lanrenor.R.id.line1;
        public static final int line2 = com.lanrenor.R.id.line2;
        public static final int ll_alarm_detail_num = com.lanrenor.R.id.ll_alarm_detail_num;
        public static final int ll_chart = com.lanrenor.R.id.ll_chart;
        public static final int ll_header = com.lanrenor.R.id.ll_header;
        public static final int ll_item_item = com.lanrenor.R.id.ll_item_item;
        public static final int ll_lost_item_container = com.lanrenor.R.id.ll_lost_item_container;
        public static final int ll_menu = com.lanrenor.R.id.ll_menu;
        public static final int ll_menu11 = com.lanrenor.R.id.ll_menu11;
        public static final int ll_paint = com.lanrenor.R.id.ll_paint;
        public static final int ll_power_indicator = com.lanrenor.R.id.ll_power_indicator;
        public static final int ll_station_detail_bg = com.lanrenor.R.id.ll_station_detail_bg;
        public static final int ll_total = com.lanrenor.R.id.ll_total;
        public static final int message_count = com.lanrenor.R.id.message_count;
        public static final int monitor_station_name = com.lanrenor.R.id.monitor_station_name;
        public static final int recycler_view = com.lanrenor.R.id.recycler_view;
        public static final int refresh_layout = com.lanrenor.R.id.refresh_layout;
        public static final int ri_zhao_fu_zhi_text = com.lanrenor.R.id.ri_zhao_fu_zhi_text;
        public static final int right_icon = com.lanrenor.R.id.right_icon;
        public static final int right_text = com.lanrenor.R.id.right_text;
        public static final int rl_alarm_total = com.lanrenor.R.id.rl_alarm_total;
        public static final int rl_check_tendency = com.lanrenor.R.id.rl_check_tendency;
        public static final int rl_dealing_work_order = com.lanrenor.R.id.rl_dealing_work_order;
        public static final int rl_energy_consumption = com.lanrenor.R.id.rl_energy_consumption;
        public static final int rl_more = com.lanrenor.R.id.rl_more;
        public static final int rl_more11 = com.lanrenor.R.id.rl_more11;
        public static final int rl_plan_complete = com.lanrenor.R.id.rl_plan_complete;
        public static final int rl_real_time_power = com.lanrenor.R.id.rl_real_time_power;
        public static final int rl_real_time_power11 = com.lanrenor.R.id.rl_real_time_power11;
        public static final int rl_station_name = com.lanrenor.R.id.rl_station_name;
        public static final int rl_station_name11 = com.lanrenor.R.id.rl_station_name11;
        public static final int rl_station_type = com.lanrenor.R.id.rl_station_type;
        public static final int rl_station_type11 = com.lanrenor.R.id.rl_station_type11;
        public static final int tab_recycler_view = com.lanrenor.R.id.tab_recycler_view;
        public static final int text_all = com.lanrenor.R.id.text_all;
        public static final int text_province = com.lanrenor.R.id.text_province;
        public static final int text_stations = com.lanrenor.R.id.text_stations;
        public static final int tv_alarm_total = com.lanrenor.R.id.tv_alarm_total;
        public static final int tv_data_interrupt = com.lanrenor.R.id.tv_data_interrupt;
        public static final int tv_dealing_work_order = com.lanrenor.R.id.tv_dealing_work_order;
        public static final int tv_energy_consumption = com.lanrenor.R.id.tv_energy_consumption;
        public static final int tv_energy_consumption_describe = com.lanrenor.R.id.tv_energy_consumption_describe;
        public static final int tv_energy_consumption_num = com.lanrenor.R.id.tv_energy_consumption_num;
        public static final int tv_fulfillment_ratio_of_plan = com.lanrenor.R.id.tv_fulfillment_ratio_of_plan;
        /**
         * tv_level1 to tv_level4 are four separate constants; nothing here makes their values
         * consecutive, so code should name each one rather than add an offset to tv_level1.
         */
        public static final int tv_level1 = com.lanrenor.R.id.tv_level1;
        public static final int tv_level2 = com.lanrenor.R.id.tv_level2;
        public static final int tv_level3 = com.lanrenor.R.id.tv_level3;
        public static final int tv_level4 = com.lanrenor.R.id.tv_level4;
        public static final int tv_loss_power_summary = com.lanrenor.R.id.tv_loss_power_summary;
        public static final int tv_month_generating_capacity = com.lanrenor.R.id.tv_month_generating_capacity;
        public static final int tv_month_generating_capacity_kwh = com.lanrenor.R.id.tv_month_generating_capacity_kwh;
        public static final int tv_month_year = com.lanrenor.R.id.tv_month_year;
        public static final int tv_more = com.lanrenor.R.id.tv_more;
        public static final int tv_more11 = com.lanrenor.R.id.tv_more11;
        public static final int tv_no_data_show = com.lanrenor.R.id.tv_no_data_show;
        public static final int tv_power_indicator_num = com.lanrenor.R.id.tv_power_indicator_num;
        public static final int tv_real_power = com.lanrenor.R.id.tv_real_power;
        public static final int tv_real_power11 = com.lanrenor.R.id.tv_real_power11;
        public static final int tv_real_time_power = com.lanrenor.R.id.tv_real_time_power;
        public static final int tv_resource_describe = com.lanrenor.R.id.tv_resource_describe;
        public static final int tv_resource_num = com.lanrenor.R.id.tv_resource_num;
        public static final int tv_ri_generating_capacity = com.lanrenor.R.id.tv_ri_generating_capacity;
        public static final int tv_ri_generating_capacity_kwh = com.lanrenor.R.id.tv_ri_generating_capacity_kwh;
        public static final int tv_ri_zhao = com.lanrenor.R.id.tv_ri_zhao;
        public static final int tv_ri_zhao_fu = com.lanrenor.R.id.tv_ri_zhao_fu;
        public static final int tv_ri_zhao_fu_num = com.lanrenor.R.id.tv_ri_zhao_fu_num;
        public static final int tv_ri_zhao_text = com.lanrenor.R.id.tv_ri_zhao_text;
        public static final int tv_station_above_num = com.lanrenor.R.id.tv_station_above_num;
        public static final int tv_station_breakdown = com.lanrenor.R.id.tv_station_breakdown;
        public static final int tv_station_halt = com.lanrenor.R.id.tv_station_halt;
        public static final int tv_station_name = com.lanrenor.R.id.tv_station_name;
        public static final int tv_station_name11 = com.lanrenor.R.id.tv_station_name11;
        public static final int tv_station_num = com.lanrenor.R.id.tv_station_num;
        public static final int tv_station_power = com.lanrenor.R.id.tv_station_power;
        public static final int tv_station_type = com.lanrenor.R.id.tv_station_type;
        public static final int tv_station_type11 = com.lanrenor.R.id.tv_station_type11;
        public static final int tv_station_uncertainty = com.lanrenor.R.id.tv_station_uncertainty;
        public static final int tv_tab_month = com.lanrenor.R.id.tv_tab_month;
        public static final int tv_tab_year = com.lanrenor.R.id.tv_tab_year;
        public static final int tv_year_generating_capacity = com.lanrenor.R.id.tv_year_generating_capacity;
        public static final int tv_year_generating_capacity_kwh = com.lanrenor.R.id.tv_year_generating_capacity_kwh;
        public static final int tv_year_power_generate = com.lanrenor.R.id.tv_year_power_generate;
        public static final int tv_zhaung_ji_summary_capacity = com.lanrenor.R.id.tv_zhaung_ji_summary_capacity;
        public static final int tv_zhaungji_capacity = com.lanrenor.R.id.tv_zhaungji_capacity;
        /**
         * Final id entry; adding a view id here does not make it visible through IdRes, IdRes2 or
         * Ids, which are separate lists.
         */
        public static final int view_divider = com.lanrenor.R.id.view_divider;
    }

    /**
     * Layout ids. fragment_month also appears in LayoutRes; the other six appear only here.
     */
    public static final class layout {
        public static final int activity_station_detail = com.lanrenor.R.layout.activity_station_detail;
        public static final int activity_station_order_list = com.lanrenor.R.layout.activity_station_order_list;
        public static final int activity_tendency_detail = com.lanrenor.R.layout.activity_tendency_detail;
        public static final int dialog_month_picker = com.lanrenor.R.layout.dialog_month_picker;
        public static final int fragment_month = com.lanrenor.R.layout.fragment_month;
        public static final int item_for_my_station = com.lanrenor.R.layout.item_for_my_station;
        /**
         * layout_menu_station_item is only here; layout_menu_station_more in LayoutRes2 and the
         * menu layouts in LayoutRes copy different fields.
         */
        public static final int layout_menu_station_item = com.lanrenor.R.layout.layout_menu_station_item;
    }

    /**
     * Lowercase string group. cancel and ok appear only here, while confirm appears only in
     * StringRes and Strings.
     */
    public static final class string {
        public static final int cancel = com.lanrenor.R.string.cancel;
        public static final int dealing_work_order = com.lanrenor.R.string.dealing_work_order;
        public static final int energy_consumption = com.lanrenor.R.string.energy_consumption;
        /**
         * ok here and confirm in StringRes copy different source fields, so they are distinct
         * string ids.
         */
        public static final int ok = com.lanrenor.R.string.ok;
        public static final int power_consumption_rate = com.lanrenor.R.string.power_consumption_rate;
        public static final int power_generate_num = com.lanrenor.R.string.power_generate_num;
        public static final int ri_zhao_fu = com.lanrenor.R.string.ri_zhao_fu;
        /**
         * station_alarm_level1 to station_alarm_level4 are four independent constants, like the
         * tv_level ids; nothing here makes their values consecutive or ordered.
         */
        public static final int station_alarm_level1 = com.lanrenor.R.string.station_alarm_level1;
        public static final int station_alarm_level2 = com.lanrenor.R.string.station_alarm_level2;
        public static final int station_alarm_level3 = com.lanrenor.R.string.station_alarm_level3;
        public static final int station_alarm_level4 = com.lanrenor.R.string.station_alarm_level4;
        public static final int station_alarm_total = com.lanrenor.R.string.station_alarm_total;
        /**
         * The three _title strings sit only in this group, so code that reads from StringRes or
         * Strings cannot find them.
         */
        public static final int station_detail_title = com.lanrenor.R.string.station_detail_title;
        public static final int station_order_list_title = com.lanrenor.R.string.station_order_list_title;
        public static final int sun_current = com.lanrenor.R.string.sun_current;
        /**
         * Last string entry; a string added here stays out of StringRes and Strings unless it is
         * copied there too.
         */
        public static final int tendency_title = com.lanrenor.R.string.tendency_title;
    }
}
