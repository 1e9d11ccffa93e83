/*
 * Gathers the app's resource ids in one class as constants copied from com.lanrenor.R, grouped by
 * resource type. Shared widgets and dialogs refer to these constants instead of the R class
 * directly. A resource that is renamed or removed in the app makes this class fail to compile,
 * which shows the break in one place.
 */
package com.lanrenor.common;

/**
 * Resource ids the shared widgets and dialogs use, as constants pointing at the app's R.
 */
public final class ResourceIds {
    /**
     * Holds only constants and is never instantiated.
     */
    private ResourceIds() {
    }

    /**
     * Theme attribute ids, to be resolved against a theme rather than read as values.
     */
    public static final class Attr {
        public static final int colorPrimary = com.lanrenor.R.attr.colorPrimary;
    }

    /**
     * Color resource ids. The actual color comes from ContextCompat.getColor, as
     * MultipleTextViewGroup does with basic_white and basic_text_gray for selected and unselected
     * tags.
     */
    public static final class Color {
        public static final int basic_black = com.lanrenor.R.color.basic_black;
        public static final int basic_text_gray = com.lanrenor.R.color.basic_text_gray;
        public static final int basic_text_green = com.lanrenor.R.color.basic_text_green;
        public static final int basic_white = com.lanrenor.R.color.basic_white;
        public static final int tab_text_normal = com.lanrenor.R.color.tab_text_normal;
    }

    /**
     * More color resource ids, kept apart from Color.
     */
    public static final class ColorRes2 {
        public static final int black = com.lanrenor.R.color.black;
        public static final int green = com.lanrenor.R.color.green;
    }

    /**
     * A dimension resource id. The pixel value comes from Resources.getDimensionPixelSize or a
     * similar call.
     */
    public static final class DimenRes {
        public static final int x200 = com.lanrenor.R.dimen.x200;
    }

    /**
     * Drawable ids. bg_multiple_text_item is the background set on every tag that
     * MultipleTextViewGroup builds, and selected tags use its selected state.
     */
    public static final class Drawable {
        public static final int bg_multiple_text_item = com.lanrenor.R.drawable.bg_multiple_text_item;
        public static final int ic_visibility_on = com.lanrenor.R.drawable.ic_visibility_on;
    }

    /**
     * View ids looked up inside the layouts below. ConfirmDialog finds its two buttons as
     * button_cancel and button_ok, and tab_icon and tab_title belong to the tab view layout.
     */
    public static final class Id {
        public static final int button_cancel = com.lanrenor.R.id.button_cancel;
        public static final int button_ok = com.lanrenor.R.id.button_ok;
        public static final int layout_1 = com.lanrenor.R.id.layout_1;
        public static final int layout_2 = com.lanrenor.R.id.layout_2;
        public static final int layout_3 = com.lanrenor.R.id.layout_3;
        public static final int level_check = com.lanrenor.R.id.level_check;
        public static final int level_list = com.lanrenor.R.id.level_list;
        public static final int line_2 = com.lanrenor.R.id.line_2;
        public static final int line_3 = com.lanrenor.R.id.line_3;
        public static final int rl_level_click = com.lanrenor.R.id.rl_level_click;
        public static final int tab_icon = com.lanrenor.R.id.tab_icon;
        public static final int tab_title = com.lanrenor.R.id.tab_title;
        public static final int text_level = com.lanrenor.R.id.text_level;
        public static final int text_title_1 = com.lanrenor.R.id.text_title_1;
        public static final int text_title_2 = com.lanrenor.R.id.text_title_2;
        public static final int text_title_3 = com.lanrenor.R.id.text_title_3;
        public static final int wheel_view_1 = com.lanrenor.R.id.wheel_view_1;
        public static final int wheel_view_2 = com.lanrenor.R.id.wheel_view_2;
        public static final int wheel_view_3 = com.lanrenor.R.id.wheel_view_3;
    }

    /**
     * Layout ids inflated by dialogs and widgets.
     */
    public static final class Layout {
        public static final int dialog_for_defect_type = com.lanrenor.R.layout.dialog_for_defect_type;
        public static final int dialog_for_device_type = com.lanrenor.R.layout.dialog_for_device_type;
        public static final int dialog_warning_level_selector = com.lanrenor.R.layout.dialog_warning_level_selector;
        public static final int layout_for_levels_item = com.lanrenor.R.layout.layout_for_levels_item;
        public static final int ui_tab_view = com.lanrenor.R.layout.ui_tab_view;
    }

    /**
     * String resource ids, kept apart from other string groups.
     */
    public static final class StringRes2 {
        public static final int app_name = com.lanrenor.R.string.app_name;
        public static final int cancel = com.lanrenor.R.string.cancel;
        public static final int go = com.lanrenor.R.string.go;
        public static final int network_exception = com.lanrenor.R.string.network_exception;
        public static final int ok = com.lanrenor.R.string.ok;
        public static final int retry = com.lanrenor.R.string.retry;
        public static final int webview_ssl_error = com.lanrenor.R.string.webview_ssl_error;
        public static final int webview_ssl_go = com.lanrenor.R.string.webview_ssl_go;
    }

    /**
     * A dialog theme, like the one ConfirmDialog passes to Dialog's constructor.
     */
    public static final class Style {
        public static final int confirm_dialog = com.lanrenor.R.style.confirm_dialog;
    }

    /**
     * Each int[] lists a view's declared attributes and is passed to obtainStyledAttributes. Each
     * int constant is an index into that TypedArray, so it is valid only with its own array. For
     * example, WheelView_lineColor only works with the array obtained from WheelView.
     */
    public static final class Styleable {
        public static final int[] ClearableEditText = com.lanrenor.R.styleable.ClearableEditText;
        public static final int ClearableEditText_right_drawable_color = com.lanrenor.R.styleable.ClearableEditText_right_drawable_color;
        public static final int[] NavigateTabBarTemp = com.lanrenor.R.styleable.NavigateTabBarTemp;
        public static final int NavigateTabBarTemp_navigateTabSelectedTextColor = com.lanrenor.R.styleable.NavigateTabBarTemp_navigateTabSelectedTextColor;
        public static final int NavigateTabBarTemp_navigateTabTextColor = com.lanrenor.R.styleable.NavigateTabBarTemp_navigateTabTextColor;
        public static final int NavigateTabBarTemp_navigateTabTextSize = com.lanrenor.R.styleable.NavigateTabBarTemp_navigateTabTextSize;
        public static final int[] WheelView = com.lanrenor.R.styleable.WheelView;
        public static final int WheelView_isEnable = com.lanrenor.R.styleable.WheelView_isEnable;
        public static final int WheelView_itemNumber = com.lanrenor.R.styleable.WheelView_itemNumber;
        public static final int WheelView_lineColor = com.lanrenor.R.styleable.WheelView_lineColor;
        public static final int WheelView_lineHeight = com.lanrenor.R.styleable.WheelView_lineHeight;
        public static final int WheelView_maskHight = com.lanrenor.R.styleable.WheelView_maskHight;
        public static final int WheelView_noEmpty = com.lanrenor.R.styleable.WheelView_noEmpty;
        public static final int WheelView_normalTextColor = com.lanrenor.R.styleable.WheelView_normalTextColor;
        public static final int WheelView_normalTextSize = com.lanrenor.R.styleable.WheelView_normalTextSize;
        public static final int WheelView_selectedTextColor = com.lanrenor.R.styleable.WheelView_selectedTextColor;
        public static final int WheelView_selectedTextSize = com.lanrenor.R.styleable.WheelView_selectedTextSize;
        public static final int WheelView_unitHight = com.lanrenor.R.styleable.WheelView_unitHight;
    }
}
