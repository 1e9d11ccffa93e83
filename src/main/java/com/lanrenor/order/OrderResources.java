/*
 * Collects R ids into nested classes grouped by resource kind. Each field reads the matching
 * com.lanrenor.R field, so a resource that is removed or renamed there fails to compile here. A
 * name is reachable only through the class that declares it: basic_text_color exists in color but
 * not in Color, so code that reads Color.basic_text_color does not compile.
 */
package com.lanrenor.order;

/**
 * Resource ids the order screens use, as constants pointing at the app's R. The screens name
 * them under two spellings (Id and id, Layout and layout, ...); both lead to the same ids.
 */
public final class OrderResources {
    /**
     * Never called; the class holds only static fields.
     */
    private OrderResources() {
    }

    /**
     * The same two anim ids as the lower-case anim class.
     */
    public static final class Anim {
        public static final int slide_right_in = com.lanrenor.R.anim.slide_right_in;
        public static final int slide_right_out = com.lanrenor.R.anim.slide_right_out;
    }

    /**
     * Color resource ids, not ARGB values; resolve one through the context's resources before
     * passing it to setTextColor or setBackgroundColor. basic_black, basic_text_gray and
     * basic_text_green also appear in color.
     */
    public static final class Color {
        public static final int basic_black = com.lanrenor.R.color.basic_black;
        public static final int basic_text_gray = com.lanrenor.R.color.basic_text_gray;
        public static final int basic_text_green = com.lanrenor.R.color.basic_text_green;
        public static final int basic_white = com.lanrenor.R.color.basic_white;
        public static final int basic_red = com.lanrenor.R.color.basic_red;
        public static final int bg_green = com.lanrenor.R.color.bg_green;
        public static final int hint_color = com.lanrenor.R.color.hint_color;
        public static final int station_detail_text_hint = com.lanrenor.R.color.station_detail_text_hint;
        public static final int theme_color = com.lanrenor.R.color.theme_color;
        public static final int ui_green_text_color = com.lanrenor.R.color.ui_green_text_color;
        public static final int unusual_bg = com.lanrenor.R.color.unusual_bg;
    }

    /**
     * A dimension id; the resources turn it into pixels for the current screen density.
     */
    public static final class Dimen {
        public static final int default_page_content_margin_left = com.lanrenor.R.dimen.default_page_content_margin_left;
    }

    /**
     * Drawable ids. The entries are not kept in alphabetical order, so search the class before
     * adding a name, since a second field with the same name does not compile. button_ok_able,
     * button_ok_enable, ic_camera and ic_camera_unnable also appear in drawable.
     */
    public static final class Drawable2 {
        public static final int bg_dialog_input = com.lanrenor.R.drawable.bg_dialog_input;
        public static final int bg_dialog_input_error = com.lanrenor.R.drawable.bg_dialog_input_error;
        public static final int bingo = com.lanrenor.R.drawable.bingo;
        public static final int button_next_able = com.lanrenor.R.drawable.button_next_able;
        public static final int button_next_unable = com.lanrenor.R.drawable.button_next_unable;
        public static final int button_ok_able = com.lanrenor.R.drawable.button_ok_able;
        public static final int button_ok_enable = com.lanrenor.R.drawable.button_ok_enable;
        public static final int close = com.lanrenor.R.drawable.close;
        public static final int defect_item_icon = com.lanrenor.R.drawable.defect_item_icon;
        public static final int delete = com.lanrenor.R.drawable.delete;
        public static final int divider_item_menu_stations = com.lanrenor.R.drawable.divider_item_menu_stations;
        public static final int fail = com.lanrenor.R.drawable.fail;
        public static final int havedone = com.lanrenor.R.drawable.havedone;
        public static final int ic_basic_message = com.lanrenor.R.drawable.ic_basic_message;
        public static final int ic_camera = com.lanrenor.R.drawable.ic_camera;
        public static final int ic_camera_unnable = com.lanrenor.R.drawable.ic_camera_unnable;
        public static final int ic_option_message = com.lanrenor.R.drawable.ic_option_message;
        public static final int ic_point_continue = com.lanrenor.R.drawable.ic_point_continue;
        public static final int ic_point_last = com.lanrenor.R.drawable.ic_point_last;
        public static final int ing_gd = com.lanrenor.R.drawable.ing_gd;
        public static final int inspect_item_icon = com.lanrenor.R.drawable.inspect_item_icon;
        public static final int pv_gray24 = com.lanrenor.R.drawable.pv_gray24;
        public static final int refuse = com.lanrenor.R.drawable.refuse;
        public static final int shenhe = com.lanrenor.R.drawable.shenhe;
        public static final int standard_down = com.lanrenor.R.drawable.standard_down;
        public static final int standard_down_green = com.lanrenor.R.drawable.standard_down_green;
        public static final int standard_right = com.lanrenor.R.drawable.standard_right;
        public static final int submit_waiting = com.lanrenor.R.drawable.submit_waiting;
        public static final int sucess = com.lanrenor.R.drawable.sucess;
        public static final int wind_gray26 = com.lanrenor.R.drawable.wind_gray26;
        public static final int xiafa = com.lanrenor.R.drawable.xiafa;
        public static final int yanshou = com.lanrenor.R.drawable.yanshou;
        public static final int green_corner_bg = com.lanrenor.R.drawable.green_corner_bg;
        public static final int green_stroke_bg = com.lanrenor.R.drawable.green_stroke_bg;
        public static final int lookgray = com.lanrenor.R.drawable.lookgray;
        public static final int lookgreen = com.lanrenor.R.drawable.lookgreen;
        public static final int red_corner_bg = com.lanrenor.R.drawable.red_corner_bg;
    }

    /**
     * Holds a mipmap id, not a drawable id, though it loads through the same drawable calls.
     */
    public static final class Drawables {
        public static final int ic_launcher = com.lanrenor.R.mipmap.ic_launcher;
    }

    /**
     * View ids for findViewById; an id looked up in a layout that lacks it yields null.
     * button_commit, btn_commit, button_to_speech, rl_device_type, rl_no_data_root,
     * text_input_count, toolbar and tv_no_data_show also appear in id.
     */
    public static final class Id {
        public static final int bt_del = com.lanrenor.R.id.bt_del;
        public static final int btn_commit = com.lanrenor.R.id.btn_commit;
        public static final int btn_create_defect = com.lanrenor.R.id.btn_create_defect;
        public static final int btn_make_inspection = com.lanrenor.R.id.btn_make_inspection;
        public static final int btn_order_filter = com.lanrenor.R.id.btn_order_filter;
        public static final int button_commit = com.lanrenor.R.id.button_commit;
        public static final int button_delete = com.lanrenor.R.id.button_delete;
        public static final int button_get_picture1 = com.lanrenor.R.id.button_get_picture1;
        public static final int button_get_picture2 = com.lanrenor.R.id.button_get_picture2;
        public static final int button_next_step = com.lanrenor.R.id.button_next_step;
        public static final int button_ok = com.lanrenor.R.id.button_ok;
        public static final int button_reset = com.lanrenor.R.id.button_reset;
        public static final int button_to_speech = com.lanrenor.R.id.button_to_speech;
        public static final int button_to_speech1 = com.lanrenor.R.id.button_to_speech1;
        public static final int button_to_speech2 = com.lanrenor.R.id.button_to_speech2;
        public static final int button_to_speech_defect_reason = com.lanrenor.R.id.button_to_speech_defect_reason;
        public static final int checkbox_exchange_device = com.lanrenor.R.id.checkbox_exchange_device;
        public static final int coordinate_icon = com.lanrenor.R.id.coordinate_icon;
        public static final int date_picker_date = com.lanrenor.R.id.date_picker_date;
        public static final int defect_reason = com.lanrenor.R.id.defect_reason;
        public static final int des_order_item = com.lanrenor.R.id.des_order_item;
        public static final int des_order_type = com.lanrenor.R.id.des_order_type;
        public static final int desc_tv = com.lanrenor.R.id.desc_tv;
        public static final int dialog_title = com.lanrenor.R.id.dialog_title;
        public static final int edit_bug_detail_bug_desc = com.lanrenor.R.id.edit_bug_detail_bug_desc;
        public static final int edit_bug_detail_bug_level = com.lanrenor.R.id.edit_bug_detail_bug_level;
        public static final int edit_bug_detail_bug_type = com.lanrenor.R.id.edit_bug_detail_bug_type;
        public static final int edit_bug_detail_device_name = com.lanrenor.R.id.edit_bug_detail_device_name;
        public static final int edit_bug_detail_device_type = com.lanrenor.R.id.edit_bug_detail_device_type;
        public static final int edit_bug_detail_handing_options = com.lanrenor.R.id.edit_bug_detail_handing_options;
        public static final int edit_bug_detail_power_station = com.lanrenor.R.id.edit_bug_detail_power_station;
        public static final int edit_defect_reason = com.lanrenor.R.id.edit_defect_reason;
        public static final int edit_input = com.lanrenor.R.id.edit_input;
        public static final int edit_input_device_info = com.lanrenor.R.id.edit_input_device_info;
        public static final int edt_deadline = com.lanrenor.R.id.edt_deadline;
        public static final int edt_station_name = com.lanrenor.R.id.edt_station_name;
        public static final int edt_station_type = com.lanrenor.R.id.edt_station_type;
        public static final int edt_xun_jian_name = com.lanrenor.R.id.edt_xun_jian_name;
        public static final int expand_list = com.lanrenor.R.id.expand_list;
        public static final int finish_inspect_tv = com.lanrenor.R.id.finish_inspect_tv;
        public static final int fl_order_list = com.lanrenor.R.id.fl_order_list;
        public static final int gridview_inspect = com.lanrenor.R.id.gridview_inspect;
        public static final int gv_get_picture_deal_submit = com.lanrenor.R.id.gv_get_picture_deal_submit;
        public static final int gv_get_picture_submit = com.lanrenor.R.id.gv_get_picture_submit;
        public static final int gv_option_picture = com.lanrenor.R.id.gv_option_picture;
        public static final int gv_picture = com.lanrenor.R.id.gv_picture;
        public static final int history_process = com.lanrenor.R.id.history_process;
        public static final int ic_point = com.lanrenor.R.id.ic_point;
        public static final int ic_point_last = com.lanrenor.R.id.ic_point_last;
        public static final int ic_point_last1 = com.lanrenor.R.id.ic_point_last1;
        public static final int icon_message_type = com.lanrenor.R.id.icon_message_type;
        public static final int icon_selected = com.lanrenor.R.id.icon_selected;
        public static final int icon_status_coordinate = com.lanrenor.R.id.icon_status_coordinate;
        public static final int icon_status_timeout = com.lanrenor.R.id.icon_status_timeout;
        public static final int image_order_item = com.lanrenor.R.id.image_order_item;
        public static final int inspect_history_tv = com.lanrenor.R.id.inspect_history_tv;
        public static final int inspect_process = com.lanrenor.R.id.inspect_process;
        public static final int inspect_track_tv = com.lanrenor.R.id.inspect_track_tv;
        public static final int iv_1 = com.lanrenor.R.id.iv_1;
        public static final int iv_2 = com.lanrenor.R.id.iv_2;
        public static final int iv_3 = com.lanrenor.R.id.iv_3;
        public static final int iv_4 = com.lanrenor.R.id.iv_4;
        public static final int iv_add_unusual = com.lanrenor.R.id.iv_add_unusual;
        public static final int iv_arrow = com.lanrenor.R.id.iv_arrow;
        public static final int iv_delete = com.lanrenor.R.id.iv_delete;
        public static final int iv_image = com.lanrenor.R.id.iv_image;
        public static final int iv_ll = com.lanrenor.R.id.iv_ll;
        public static final int iv_select_inspect = com.lanrenor.R.id.iv_select_inspect;
        public static final int iv_title = com.lanrenor.R.id.iv_title;
        public static final int iv_unusual_icon = com.lanrenor.R.id.iv_unusual_icon;
        public static final int layout_defect_reason = com.lanrenor.R.id.layout_defect_reason;
        public static final int layout_first_step = com.lanrenor.R.id.layout_first_step;
        public static final int layout_for_exchange_device = com.lanrenor.R.id.layout_for_exchange_device;
        public static final int layout_for_option_already = com.lanrenor.R.id.layout_for_option_already;
        public static final int layout_for_select_bug_level = com.lanrenor.R.id.layout_for_select_bug_level;
        public static final int layout_for_select_bug_type = com.lanrenor.R.id.layout_for_select_bug_type;
        public static final int layout_for_select_device_name = com.lanrenor.R.id.layout_for_select_device_name;
        public static final int layout_for_select_device_type = com.lanrenor.R.id.layout_for_select_device_type;
        public static final int layout_for_select_power_station = com.lanrenor.R.id.layout_for_select_power_station;
        public static final int layout_handling_opinions = com.lanrenor.R.id.layout_handling_opinions;
        public static final int layout_second_step = com.lanrenor.R.id.layout_second_step;
        public static final int left_operation = com.lanrenor.R.id.left_operation;
        public static final int list_option_history = com.lanrenor.R.id.list_option_history;
        public static final int menu_do = com.lanrenor.R.id.menu_do;
        public static final int middle_operation = com.lanrenor.R.id.middle_operation;
        public static final int name1_tv = com.lanrenor.R.id.name1_tv;
        public static final int name2_tv = com.lanrenor.R.id.name2_tv;
        public static final int name_order_item = com.lanrenor.R.id.name_order_item;
        public static final int operation_bottom = com.lanrenor.R.id.operation_bottom;
        public static final int process_desc = com.lanrenor.R.id.process_desc;
        public static final int process_name = com.lanrenor.R.id.process_name;
        public static final int process_time_1 = com.lanrenor.R.id.process_time_1;
        public static final int process_time_2 = com.lanrenor.R.id.process_time_2;
        public static final int process_user = com.lanrenor.R.id.process_user;
        public static final int radio_option_nok = com.lanrenor.R.id.radio_option_nok;
        public static final int radio_option_ok = com.lanrenor.R.id.radio_option_ok;
        public static final int recycler_view_order = com.lanrenor.R.id.recycler_view_order;
        public static final int refreshLayout_order = com.lanrenor.R.id.refreshLayout_order;
        public static final int replace_part = com.lanrenor.R.id.replace_part;
        public static final int right_operation = com.lanrenor.R.id.right_operation;
        public static final int rl_bg = com.lanrenor.R.id.rl_bg;
        public static final int rl_deadline = com.lanrenor.R.id.rl_deadline;
        public static final int rl_device_type = com.lanrenor.R.id.rl_device_type;
        public static final int rl_inspection_item = com.lanrenor.R.id.rl_inspection_item;
        public static final int rl_item = com.lanrenor.R.id.rl_item;
        public static final int rl_no_data_root = com.lanrenor.R.id.rl_no_data_root;
        public static final int rl_open_defect_level = com.lanrenor.R.id.rl_open_defect_level;
        public static final int rl_open_defect_source = com.lanrenor.R.id.rl_open_defect_source;
        public static final int rl_open_order_status = com.lanrenor.R.id.rl_open_order_status;
        public static final int rl_open_order_type = com.lanrenor.R.id.rl_open_order_type;
        public static final int rl_open_participant = com.lanrenor.R.id.rl_open_participant;
        public static final int rl_open_station_name = com.lanrenor.R.id.rl_open_station_name;
        public static final int rl_open_station_type = com.lanrenor.R.id.rl_open_station_type;
        public static final int rl_open_time_range = com.lanrenor.R.id.rl_open_time_range;
        public static final int rl_select = com.lanrenor.R.id.rl_select;
        public static final int rl_station_name = com.lanrenor.R.id.rl_station_name;
        public static final int running_icon = com.lanrenor.R.id.running_icon;
        public static final int state_tv = com.lanrenor.R.id.state_tv;
        public static final int status_order_item = com.lanrenor.R.id.status_order_item;
        public static final int text_all = com.lanrenor.R.id.text_all;
        public static final int text_basic_message = com.lanrenor.R.id.text_basic_message;
        public static final int text_bug_handling_opinions = com.lanrenor.R.id.text_bug_handling_opinions;
        public static final int text_common_language = com.lanrenor.R.id.text_common_language;
        public static final int text_defect_description = com.lanrenor.R.id.text_defect_description;
        public static final int text_defect_name = com.lanrenor.R.id.text_defect_name;
        public static final int text_defect_time = com.lanrenor.R.id.text_defect_time;
        public static final int text_defect_type = com.lanrenor.R.id.text_defect_type;
        public static final int text_defect_type_name = com.lanrenor.R.id.text_defect_type_name;
        public static final int text_defect_type_name_child = com.lanrenor.R.id.text_defect_type_name_child;
        public static final int text_input_count = com.lanrenor.R.id.text_input_count;
        public static final int text_input_count_defect_reason = com.lanrenor.R.id.text_input_count_defect_reason;
        public static final int text_input_count_handing_options = com.lanrenor.R.id.text_input_count_handing_options;
        public static final int text_option_message = com.lanrenor.R.id.text_option_message;
        public static final int text_province = com.lanrenor.R.id.text_province;
        public static final int text_stations = com.lanrenor.R.id.text_stations;
        public static final int text_verify_refuse_reason = com.lanrenor.R.id.text_verify_refuse_reason;
        public static final int time_order_item = com.lanrenor.R.id.time_order_item;
        public static final int timeout_icon = com.lanrenor.R.id.timeout_icon;
        public static final int toolbar = com.lanrenor.R.id.toolbar;
        public static final int track_btn = com.lanrenor.R.id.track_btn;
        public static final int tv_child_name = com.lanrenor.R.id.tv_child_name;
        public static final int tv_group_name = com.lanrenor.R.id.tv_group_name;
        public static final int tv_inspect_device = com.lanrenor.R.id.tv_inspect_device;
        public static final int tv_inspect_start_end_time = com.lanrenor.R.id.tv_inspect_start_end_time;
        public static final int tv_inspect_station_name = com.lanrenor.R.id.tv_inspect_station_name;
        public static final int tv_inspection_type_name = com.lanrenor.R.id.tv_inspection_type_name;
        public static final int tv_no_data_show = com.lanrenor.R.id.tv_no_data_show;
        public static final int tv_order_summary = com.lanrenor.R.id.tv_order_summary;
        public static final int tv_order_unread = com.lanrenor.R.id.tv_order_unread;
        public static final int tv_stand_xunjian = com.lanrenor.R.id.tv_stand_xunjian;
        public static final int tv_tab_all = com.lanrenor.R.id.tv_tab_all;
        public static final int tv_tab_history = com.lanrenor.R.id.tv_tab_history;
        public static final int tv_tab_today = com.lanrenor.R.id.tv_tab_today;
        public static final int tv_title = com.lanrenor.R.id.tv_title;
        public static final int tv_track_running = com.lanrenor.R.id.tv_track_running;
        public static final int tv_unusual_device_name = com.lanrenor.R.id.tv_unusual_device_name;
    }

    /**
     * Layout ids for setContentView or an inflater; none of these names is repeated in layout.
     */
    public static final class Layout {
        public static final int activity_execute_inspection_arguement = com.lanrenor.R.layout.activity_execute_inspection_arguement;
        public static final int activity_for_commit_bug = com.lanrenor.R.layout.activity_for_commit_bug;
        public static final int activity_for_defect_detail_manager = com.lanrenor.R.layout.activity_for_defect_detail_manager;
        public static final int activity_for_history_defect = com.lanrenor.R.layout.activity_for_history_defect;
        public static final int activity_make_inspection = com.lanrenor.R.layout.activity_make_inspection;
        public static final int activity_select_defect_type = com.lanrenor.R.layout.activity_select_defect_type;
        public static final int dialog_deadline_picker = com.lanrenor.R.layout.dialog_deadline_picker;
        public static final int dialog_reject_or_check_defect = com.lanrenor.R.layout.dialog_reject_or_check_defect;
        public static final int expandlist_group = com.lanrenor.R.layout.expandlist_group;
        public static final int expandlist_item = com.lanrenor.R.layout.expandlist_item;
        public static final int fragment_order_list = com.lanrenor.R.layout.fragment_order_list;
        public static final int fragment_work_order = com.lanrenor.R.layout.fragment_work_order;
        public static final int item_defect_process_list = com.lanrenor.R.layout.item_defect_process_list;
        public static final int item_ececute_inspection_standard = com.lanrenor.R.layout.item_ececute_inspection_standard;
        public static final int item_for_inspection_history = com.lanrenor.R.layout.item_for_inspection_history;
        public static final int item_for_warning_to_defect_defect_type = com.lanrenor.R.layout.item_for_warning_to_defect_defect_type;
        public static final int item_inspect_process_list = com.lanrenor.R.layout.item_inspect_process_list;
        public static final int item_inspection_standard = com.lanrenor.R.layout.item_inspection_standard;
        public static final int item_published_grida = com.lanrenor.R.layout.item_published_grida;
        public static final int item_unusual_device = com.lanrenor.R.layout.item_unusual_device;
        public static final int layout_menu_station_item = com.lanrenor.R.layout.layout_menu_station_item;
        public static final int more_select_new_order_list = com.lanrenor.R.layout.more_select_new_order_list;
        public static final int order_list_item = com.lanrenor.R.layout.order_list_item;
        public static final int toolbar_execute_inspection_arguement = com.lanrenor.R.layout.toolbar_execute_inspection_arguement;
        public static final int toolbar_for_defect_detail_manager = com.lanrenor.R.layout.toolbar_for_defect_detail_manager;
    }

    /**
     * String ids; d_80, hint_please_desc, hint_please_must_desc and no_data also appear in string.
     * The last three entries come after the alphabetical run, so search the whole class before
     * adding a name.
     */
    public static final class StringRes2 {
        public static final int d_80 = com.lanrenor.R.string.d_80;
        public static final int hint_please_desc = com.lanrenor.R.string.hint_please_desc;
        public static final int hint_please_must_desc = com.lanrenor.R.string.hint_please_must_desc;
        public static final int no_data = com.lanrenor.R.string.no_data;
        public static final int text_bug_handling_opinions = com.lanrenor.R.string.text_bug_handling_opinions;
        public static final int text_bug_option_process = com.lanrenor.R.string.text_bug_option_process;
        public static final int text_commit_bug_title = com.lanrenor.R.string.text_commit_bug_title;
        public static final int text_title_defect_detail = com.lanrenor.R.string.text_title_defect_detail;
        public static final int toast_defect_pass_back = com.lanrenor.R.string.toast_defect_pass_back;
        public static final int unusual_type = com.lanrenor.R.string.unusual_type;
        public static final int continue_inspection = com.lanrenor.R.string.continue_inspection;
        public static final int start_inspection = com.lanrenor.R.string.start_inspection;
        public static final int text_create_xj_task = com.lanrenor.R.string.text_create_xj_task;
    }

    public static final class Strings {
        public static final int app_name = com.lanrenor.R.string.app_name;
    }

    /**
     * A style id, the same one as style.ActionSheetDialogStyle, for places that take a theme id,
     * such as a Dialog constructor.
     */
    public static final class Style {
        public static final int ActionSheetDialogStyle = com.lanrenor.R.style.ActionSheetDialogStyle;
    }

    /**
     * Mirrors Anim. When an animation is added or renamed, keep both classes in step, because
     * screens read either spelling.
     */
    public static final class anim {
        public static final int slide_right_in = com.lanrenor.R.anim.slide_right_in;
        public static final int slide_right_out = com.lanrenor.R.anim.slide_right_out;
    }

    /**
     * Holds basic_text_color, which Color lacks.
     */
    public static final class color {
        public static final int basic_black = com.lanrenor.R.color.basic_black;
        public static final int basic_text_color = com.lanrenor.R.color.basic_text_color;
        public static final int basic_text_gray = com.lanrenor.R.color.basic_text_gray;
        public static final int basic_text_green = com.lanrenor.R.color.basic_text_green;
    }

    /**
     * Drawable ids under the second spelling; they are not in alphabetical order, so search before
     * adding a name.
     */
    public static final class drawable {
        public static final int button_ok_able = com.lanrenor.R.drawable.button_ok_able;
        public static final int button_ok_enable = com.lanrenor.R.drawable.button_ok_enable;
        public static final int add_gray = com.lanrenor.R.drawable.add_gray;
        public static final int add_green = com.lanrenor.R.drawable.add_green;
        public static final int bg_common_language = com.lanrenor.R.drawable.bg_common_language;
        public static final int ic_begin = com.lanrenor.R.drawable.ic_begin;
        public static final int ic_camera = com.lanrenor.R.drawable.ic_camera;
        public static final int ic_camera_unnable = com.lanrenor.R.drawable.ic_camera_unnable;
        public static final int ic_end = com.lanrenor.R.drawable.ic_end;
    }

    /**
     * View ids under the second spelling. As in Id, the alphabetical run restarts partway, at
     * add_record_title_iv, so search both halves before adding a name.
     */
    public static final class id {
        public static final int button_commit = com.lanrenor.R.id.button_commit;
        public static final int button_to_speech = com.lanrenor.R.id.button_to_speech;
        public static final int edit_verify_desc = com.lanrenor.R.id.edit_verify_desc;
        public static final int layout_for_deadline = com.lanrenor.R.id.layout_for_deadline;
        public static final int radio_close = com.lanrenor.R.id.radio_close;
        public static final int radio_five_day = com.lanrenor.R.id.radio_five_day;
        public static final int radio_grant = com.lanrenor.R.id.radio_grant;
        public static final int radio_group_deadline = com.lanrenor.R.id.radio_group_deadline;
        public static final int radio_group_result = com.lanrenor.R.id.radio_group_result;
        public static final int radio_no_limit = com.lanrenor.R.id.radio_no_limit;
        public static final int radio_one_day = com.lanrenor.R.id.radio_one_day;
        public static final int radio_refuse = com.lanrenor.R.id.radio_refuse;
        public static final int radio_three_day = com.lanrenor.R.id.radio_three_day;
        public static final int text_input_count = com.lanrenor.R.id.text_input_count;
        public static final int text_verify_desc = com.lanrenor.R.id.text_verify_desc;
        public static final int add_record_title_iv = com.lanrenor.R.id.add_record_title_iv;
        public static final int add_record_title_rl = com.lanrenor.R.id.add_record_title_rl;
        public static final int bmapView = com.lanrenor.R.id.bmapView;
        public static final int bt_del_1 = com.lanrenor.R.id.bt_del_1;
        public static final int bt_del_2 = com.lanrenor.R.id.bt_del_2;
        public static final int bt_del_3 = com.lanrenor.R.id.bt_del_3;
        public static final int bt_del_4 = com.lanrenor.R.id.bt_del_4;
        public static final int btn_commit = com.lanrenor.R.id.btn_commit;
        public static final int commit_inspect_track_tv = com.lanrenor.R.id.commit_inspect_track_tv;
        public static final int eList = com.lanrenor.R.id.eList;
        public static final int edit_unusual_desc = com.lanrenor.R.id.edit_unusual_desc;
        public static final int fab = com.lanrenor.R.id.fab;
        public static final int fab_iv = com.lanrenor.R.id.fab_iv;
        public static final int gv_get_pictures = com.lanrenor.R.id.gv_get_pictures;
        public static final int info = com.lanrenor.R.id.info;
        public static final int info_tv = com.lanrenor.R.id.info_tv;
        public static final int iv_image_1 = com.lanrenor.R.id.iv_image_1;
        public static final int iv_image_2 = com.lanrenor.R.id.iv_image_2;
        public static final int iv_image_3 = com.lanrenor.R.id.iv_image_3;
        public static final int iv_image_4 = com.lanrenor.R.id.iv_image_4;
        public static final int ll_photos = com.lanrenor.R.id.ll_photos;
        public static final int lv_menu = com.lanrenor.R.id.lv_menu;
        public static final int lv_unusual_device = com.lanrenor.R.id.lv_unusual_device;
        public static final int mv = com.lanrenor.R.id.mv;
        public static final int option_ll = com.lanrenor.R.id.option_ll;
        public static final int progressBar = com.lanrenor.R.id.progressBar;
        public static final int progressBar_ll = com.lanrenor.R.id.progressBar_ll;
        public static final int recycler_view = com.lanrenor.R.id.recycler_view;
        public static final int refresh_layout = com.lanrenor.R.id.refresh_layout;
        public static final int retry_tv = com.lanrenor.R.id.retry_tv;
        public static final int rl_defect_type = com.lanrenor.R.id.rl_defect_type;
        public static final int rl_device_name = com.lanrenor.R.id.rl_device_name;
        public static final int rl_device_type = com.lanrenor.R.id.rl_device_type;
        public static final int rl_image_group_1 = com.lanrenor.R.id.rl_image_group_1;
        public static final int rl_image_group_2 = com.lanrenor.R.id.rl_image_group_2;
        public static final int rl_image_group_3 = com.lanrenor.R.id.rl_image_group_3;
        public static final int rl_image_group_4 = com.lanrenor.R.id.rl_image_group_4;
        public static final int rl_no_data_root = com.lanrenor.R.id.rl_no_data_root;
        public static final int rl_send_photo = com.lanrenor.R.id.rl_send_photo;
        public static final int sliding_layout = com.lanrenor.R.id.sliding_layout;
        public static final int tab_left_tv = com.lanrenor.R.id.tab_left_tv;
        public static final int tab_right_tv = com.lanrenor.R.id.tab_right_tv;
        public static final int toolbar = com.lanrenor.R.id.toolbar;
        public static final int track_marker_name_tv = com.lanrenor.R.id.track_marker_name_tv;
        public static final int track_marker_time_tv = com.lanrenor.R.id.track_marker_time_tv;
        public static final int tv_defect_type = com.lanrenor.R.id.tv_defect_type;
        public static final int tv_device_name = com.lanrenor.R.id.tv_device_name;
        public static final int tv_device_type = com.lanrenor.R.id.tv_device_type;
        public static final int tv_no_data_show = com.lanrenor.R.id.tv_no_data_show;
        public static final int tv_send_photo = com.lanrenor.R.id.tv_send_photo;
        public static final int tv_unusual_desc = com.lanrenor.R.id.tv_unusual_desc;
    }

    /**
     * Layout ids under the second spelling, not in alphabetical order.
     */
    public static final class layout {
        public static final int activity_for_verify_defect = com.lanrenor.R.layout.activity_for_verify_defect;
        public static final int activity_add_unusual = com.lanrenor.R.layout.activity_add_unusual;
        public static final int activity_check_unusual_device = com.lanrenor.R.layout.activity_check_unusual_device;
        public static final int activity_common_menu = com.lanrenor.R.layout.activity_common_menu;
        public static final int activity_device_transition = com.lanrenor.R.layout.activity_device_transition;
        public static final int activity_inspect_multi_select = com.lanrenor.R.layout.activity_inspect_multi_select;
        public static final int activity_inspection_standard = com.lanrenor.R.layout.activity_inspection_standard;
        public static final int activity_track_history = com.lanrenor.R.layout.activity_track_history;
        public static final int track_record_marker_layout = com.lanrenor.R.layout.track_record_marker_layout;
        public static final int activity_inspection_history = com.lanrenor.R.layout.activity_inspection_history;
    }

    /**
     * String ids; confirm here reads the same R.string.confirm as LoginResources.StringRes2.
     */
    public static final class string {
        public static final int confirm = com.lanrenor.R.string.confirm;
        public static final int d_80 = com.lanrenor.R.string.d_80;
        public static final int hint_please_desc = com.lanrenor.R.string.hint_please_desc;
        public static final int hint_please_must_desc = com.lanrenor.R.string.hint_please_must_desc;
        public static final int text_verify_defect = com.lanrenor.R.string.text_verify_defect;
        public static final int text_verify_description = com.lanrenor.R.string.text_verify_description;
        public static final int text_verify_refuse_reason_str = com.lanrenor.R.string.text_verify_refuse_reason_str;
        public static final int accept_inspection = com.lanrenor.R.string.accept_inspection;
        public static final int add_unusual = com.lanrenor.R.string.add_unusual;
        public static final int check_unusual = com.lanrenor.R.string.check_unusual;
        public static final int inspect_track = com.lanrenor.R.string.inspect_track;
        public static final int no_data = com.lanrenor.R.string.no_data;
        public static final int select_defect_level = com.lanrenor.R.string.select_defect_level;
        public static final int select_defect_type = com.lanrenor.R.string.select_defect_type;
        public static final int select_device_type = com.lanrenor.R.string.select_device_type;
        public static final int select_station = com.lanrenor.R.string.select_station;
        public static final int stand_xunjian = com.lanrenor.R.string.stand_xunjian;
        public static final int transfer_defect = com.lanrenor.R.string.transfer_defect;
        public static final int inspect_history = com.lanrenor.R.string.inspect_history;
        public static final int execute_inspection = com.lanrenor.R.string.execute_inspection;
    }

    /**
     * The same style id as Style.
     */
    public static final class style {
        public static final int ActionSheetDialogStyle = com.lanrenor.R.style.ActionSheetDialogStyle;
    }
}
