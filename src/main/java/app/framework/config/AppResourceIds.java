/*
 * Points the framework code's resource lookups at this app's generated R class. Each nested class
 * groups one kind of resource: layouts, view ids, drawables, colors, strings, styles, styleables
 * or animations. Each field holds the id of the R entry it is initialized from. Callers reach an
 * id as AppResourceIds.Kind.field, so changing one initializer here moves every user of that field
 * to another resource. Several resources are exposed under two field names, and both names must be
 * changed together to stay in step.
 */
package app.framework.config;

import com.pelrotia.lovesnail.R;

/** Resources of the framework views (header, buttons, lists, popups) and the legacy base screens. */
public final class AppResourceIds {
    /**
     * The constructor is private and never called: the class only groups the nested holders and
     * has no instance state.
     */
    private AppResourceIds() {
    }

    /**
     * Layout ids for inflating framework views. Most field names drop the core_ prefix of their
     * layout file, and some differ further: dropdownItemLayout is core_dropdown_item, and
     * loadMoreButtonLayout is core_load_more_button.
     */
    public static final class LayoutResourceIds {
        public static final int action_button = R.layout.core_action_button;
        public static final int dropdownItemLayout = R.layout.core_dropdown_item;
        public static final int header_button = R.layout.core_header_button;
        public static final int header_layout = R.layout.core_header_layout;
        public static final int header_spinner = R.layout.core_header_spinner;
        public static final int image_button = R.layout.core_image_button;
        public static final int list_empty_view = R.layout.core_list_empty_view;
        public static final int listview_footer_loadmore = R.layout.core_listview_footer_loadmore;
        public static final int listview_refresh_header = R.layout.core_listview_refresh_header;
        public static final int listview_refreshing_header = R.layout.core_listview_refreshing_header;
        /**
         * This field and LOAD_MORE_LAYOUT on the next line hold the same layout id. Repointing one
         * without the other would make their users inflate different layouts.
         */
        public static final int loadMoreButtonLayout = R.layout.core_load_more_button;
        public static final int LOAD_MORE_LAYOUT = R.layout.core_load_more_button;
        public static final int popup_action_bar = R.layout.core_popup_action_bar;
        public static final int activity_ptr_list = R.layout.core_activity_ptr_list;
        public static final int topTip = R.layout.core_top_tip;
    }

    /**
     * View ids looked up inside the inflated framework layouts. Unlike the layouts, every field
     * here shares its name with its R.id entry, which is why MESSAGE_TEXT and PROGRESS_ICON keep
     * their upper-case spelling.
     */
    public static final class ResId {
        public static final int MESSAGE_TEXT = R.id.MESSAGE_TEXT;
        public static final int PROGRESS_ICON = R.id.PROGRESS_ICON;
        public static final int action_button_container = R.id.action_button_container;
        public static final int action_button_content = R.id.action_button_content;
        public static final int action_button_icon = R.id.action_button_icon;
        public static final int action_button_text = R.id.action_button_text;
        public static final int btn_load_more = R.id.btn_load_more;
        public static final int checkArea = R.id.checkArea;
        public static final int checkIcon = R.id.checkIcon;
        public static final int custom_view_container = R.id.custom_view_container;
        public static final int divider = R.id.divider;
        public static final int empty_content = R.id.empty_content;
        public static final int empty_desc = R.id.empty_desc;
        public static final int empty_icon = R.id.empty_icon;
        public static final int header_action_container = R.id.header_action_container;
        public static final int header_avatar = R.id.header_avatar;
        public static final int header_body = R.id.header_body;
        public static final int header_button_container = R.id.header_button_container;
        public static final int header_button_icon = R.id.header_button_icon;
        public static final int header_button_label = R.id.header_button_label;
        public static final int header_button_left_line = R.id.header_button_left_line;
        public static final int header_button_point = R.id.header_button_point;
        public static final int header_button_right_line = R.id.header_button_right_line;
        public static final int header_center_container = R.id.header_center_container;
        public static final int header_content = R.id.header_content;
        public static final int header_divider_left = R.id.header_divider_left;
        public static final int header_divider_right = R.id.header_divider_right;
        public static final int header_left_icon = R.id.header_left_icon;
        public static final int header_left_icon_container = R.id.header_left_icon_container;
        public static final int header_right_container = R.id.header_right_container;
        /**
         * This is a view id. It is a different value from LayoutResourceIds.header_spinner, the
         * layout with the same name, because R.id and R.layout entries are separate ids.
         */
        public static final int header_spinner = R.id.header_spinner;
        public static final int header_spinner_arrow = R.id.header_spinner_arrow;
        public static final int header_spinner_indicator = R.id.header_spinner_indicator;
        public static final int header_spinner_text = R.id.header_spinner_text;
        public static final int header_spinner_toggle = R.id.header_spinner_toggle;
        public static final int header_subtitle = R.id.header_subtitle;
        public static final int header_title = R.id.header_title;
        public static final int image_button_container = R.id.image_button_container;
        public static final int image_button_left_icon = R.id.image_button_left_icon;
        public static final int image_button_right_icon = R.id.image_button_right_icon;
        public static final int image_button_text = R.id.image_button_text;
        public static final int loading_container = R.id.loading_container;
        public static final int loading_image = R.id.loading_image;
        public static final int refresh_arrow = R.id.refresh_arrow;
        public static final int subtitle = R.id.subtitle;
        public static final int title = R.id.title;
        public static final int titleText = R.id.titleText;
        public static final int activity_tab_pager = R.id.activity_tab_pager;
        public static final int fragment_tab_pager = R.id.fragment_tab_pager;
        /**
         * Like header_spinner, header_layout exists both as a view id here and as a layout in
         * LayoutResourceIds. The two fields are not interchangeable.
         */
        public static final int header_layout = R.id.header_layout;
        public static final int listview = R.id.listview;
        public static final int ptr_swipe_refresh_layout = R.id.ptr_swipe_refresh_layout;
        public static final int tipsMessageTag = R.id.tipsMessageTag;
        public static final int topTipContainer = R.id.topTipContainer;
        public static final int topTipLeftIcon = R.id.topTipLeftIcon;
        public static final int topTipRightIcon = R.id.topTipRightIcon;
        public static final int topTipSubtitle = R.id.topTipSubtitle;
        public static final int topTipTitle = R.id.topTipTitle;
    }

    /**
     * Drawables for framework views. Names differ most from the resources here: popupBackground is
     * popup_background, with no core_ prefix, and ic_header_back is core_header_back.
     */
    public static final class ItemDrawableRes {
        public static final int header_button_default_background = R.drawable.core_header_button_bg;
        public static final int header_button_default_icon = R.drawable.core_header_button_icon;
        public static final int loading_icon = R.drawable.core_loading_icon;
        /**
         * The two multi-select drawables name item states. The selected-state color is held
         * separately, in ColorResourceIds.multiselect_item_selected.
         */
        public static final int multiselect_item_normal = R.drawable.core_multiselect_normal;
        public static final int multiselect_item_selecting = R.drawable.core_multiselect_selecting;
        public static final int popupBackground = R.drawable.popup_background;
        public static final int ic_header_back = R.drawable.core_header_back;
        public static final int topTipClickableIcon = R.drawable.core_top_tip_icon;
    }

    public static final class ColorResourceIds {
        /**
         * PULL_REFRESH_COLOR and refreshSchemeColor both hold core_refresh_scheme. Changing the
         * refresh color means editing both lines so that users of either name agree.
         */
        public static final int PULL_REFRESH_COLOR = R.color.core_refresh_scheme;
        public static final int refreshSchemeColor = R.color.core_refresh_scheme;
        public static final int loading_button_text = R.color.core_loading_button_text;
        public static final int multiselect_item_selected = R.color.core_multiselect_selected;
    }

    /**
     * Strings of the multi-select title and cancel action. They are kept apart from the load-more
     * strings in StringResourceIds below, and the two holders differ only in grouping and naming
     * style.
     */
    public static final class StringRes {
        public static final int multiselect_title = R.string.multiselect_title;
        public static final int multiselect_cancel = R.string.multiselect_cancel;
    }

    /**
     * Footer texts for the three load-more states, taken from the resources load_more_loading,
     * load_more_no_more and load_more_error.
     */
    public static final class StringResourceIds {
        public static final int STRING_LOADING = R.string.load_more_loading;
        public static final int STRING_NO_MORE = R.string.load_more_no_more;
        public static final int STRING_ERROR = R.string.load_more_error;
    }

    /**
     * A style resource id, not an animation id, so it is used wherever a style is expected.
     */
    public static final class StyleResIds {
        public static final int popupAnimation = R.style.CorePopupAnimation;
    }

    /**
     * HeaderLayout refers to the same array object as R.styleable.HeaderLayout, not a copy.
     * HeaderLayout_title is a position inside that array, so it only indexes attributes read with
     * this array, as with a TypedArray from obtainStyledAttributes.
     */
    public static final class Styleable {
        public static final int[] HeaderLayout = R.styleable.HeaderLayout;
        public static final int HeaderLayout_title = R.styleable.HeaderLayout_title;
    }

    /**
     * Anim and AnimResourceIds below both hold R.anim ids. This class has only the flash
     * animation.
     */
    public static final class Anim {
        public static final int image_button_flash = R.anim.core_flash;
    }

    public static final class AnimResourceIds {
        /**
         * LOADING_ANIM and loading_rotate are two names for core_loading_rotate, the same doubling
         * as in the layout and color holders.
         */
        public static final int LOADING_ANIM = R.anim.core_loading_rotate;
        public static final int loading_rotate = R.anim.core_loading_rotate;
    }
}
