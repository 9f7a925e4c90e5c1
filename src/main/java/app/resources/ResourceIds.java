/*
 * Holds twelve static nested classes of named int constants, each copied at class load from the
 * matching nested member of the imported R class, plus int arrays in StyleableIds. No field reads
 * another field of this file, so values flow only from R into these names and then out to whatever
 * code reads them. No method, mutable state or call order is involved. Each nested class is
 * initialized on its own, the first time one of its non-constant fields is read.
 */
package app.resources;

import com.bytedance.labcv.bytedcertsdk.R;

/**
 * Declares no fields or methods of its own and serves only as a namespace for the nested classes.
 * Code reaches a value with two qualifiers, for example ResourceIds.ViewIds.home. Loading
 * ResourceIds does not load any nested class, and using one nested class does not load the others.
 */
public final class ResourceIds {

    /**
     * Every initializer here reads R.id, and each field keeps the same name as the R member it
     * copies. Adding a field needs a matching member in R.id, or compilation fails with an
     * unresolved symbol. Renaming or removing a member in R.id likewise breaks the matching line
     * here at compile time, not at run time.
     */
    public static final class ViewIds {
        /**
         * If R.id.action_bar is a constant variable, the compiler copies its value into this field
         * and into every class that reads the field. In that case, changing R needs those callers
         * recompiled too. If it is not a constant variable, the value is read once, when ViewIds
         * is first initialized, and stays fixed afterwards.
         */
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_container = R.id.action_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_image = R.id.action_image;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        public static final int action_text = R.id.action_text;
        public static final int actions = R.id.actions;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * A field with a short, generic name such as add can clash with other names when it is
         * brought in by a static import. Qualifying it as ViewIds.add keeps a read unambiguous.
         */
        public static final int add = R.id.add;
        public static final int alertTitle = R.id.alertTitle;
        public static final int applog_tag_ignore = R.id.applog_tag_ignore;
        public static final int applog_tag_view_id = R.id.applog_tag_view_id;
        public static final int applog_tag_view_name = R.id.applog_tag_view_name;
        public static final int async = R.id.async;
        public static final int blocking = R.id.blocking;
        public static final int bottom = R.id.bottom;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int checkbox = R.id.checkbox;
        public static final int chronometer = R.id.chronometer;
        /**
         * Only equality with R.id.content is defined by this line. The code gives the number no
         * order or range, so comparing ids with less-than or doing arithmetic on them has no
         * meaning here.
         */
        public static final int content = R.id.content;
        public static final int contentPanel = R.id.contentPanel;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int edit_query = R.id.edit_query;
        public static final int end = R.id.end;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int forever = R.id.forever;
        public static final int group_divider = R.id.group_divider;
        /**
         * A field like this can serve as a switch case label only if R.id.home is a compile-time
         * constant. For example, case ResourceIds.ViewIds.home: compiles under that condition and
         * fails with a "constant expression required" error otherwise.
         */
        public static final int home = R.id.home;
        /**
         * AttrIds declares a field with this same simple name, icon, fed from R.attr instead of
         * R.id. If a file statically imports both ViewIds.* and AttrIds.*, a bare icon is
         * ambiguous and will not compile. Write ViewIds.icon or AttrIds.icon instead.
         */
        public static final int icon = R.id.icon;
        public static final int icon_group = R.id.icon_group;
        public static final int image = R.id.image;
        public static final int info = R.id.info;
        public static final int italic = R.id.italic;
        public static final int left = R.id.left;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int listMode = R.id.listMode;
        public static final int list_item = R.id.list_item;
        public static final int message = R.id.message;
        public static final int multiply = R.id.multiply;
        /**
         * The field name none is only a Java identifier that mirrors R.id.none. The int itself
         * carries no "nothing" meaning in this code.
         */
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int parentPanel = R.id.parentPanel;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int radio = R.id.radio;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int screen = R.id.screen;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int shortcut = R.id.shortcut;
        public static final int spacer = R.id.spacer;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int start = R.id.start;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int tabMode = R.id.tabMode;
        /**
         * Names starting with tag_ are plain R.id copies like their neighbours. Nothing in this
         * file treats them differently from the other view ids.
         */
        public static final int tag_transition_group = R.id.tag_transition_group;
        public static final int tag_unhandled_key_event_manager = R.id.tag_unhandled_key_event_manager;
        public static final int tag_unhandled_key_listeners = R.id.tag_unhandled_key_listeners;
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int text_tip = R.id.text_tip;
        public static final int time = R.id.time;
        /**
         * AttrIds.title shares this simple name but copies R.attr.title. The two constants come
         * from different R members, so nothing here makes them equal. Swapping one for the other
         * compiles without error but passes a different value.
         */
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        public static final int uniform = R.id.uniform;
        public static final int up = R.id.up;
        /**
         * The closing field of ViewIds. Fields in this class appear roughly sorted by name. Static
         * initializers run in textual order, but since no initializer reads another field here,
         * reordering or inserting lines changes no value.
         */
        public static final int wrap_content = R.id.wrap_content;
    }

    /**
     * Every initializer copies a member of R.anim under the same name. Like the other groups, the
     * class loads lazily, on first read of a field that is not a compile-time constant.
     */
    public static final class AnimIds {
        public static final int abc_fade_in = R.anim.abc_fade_in;
        public static final int abc_fade_out = R.anim.abc_fade_out;
        /**
         * The initializer wraps onto the next unnumbered line only for width. It is still one
         * assignment from R.anim.abc_grow_fade_in_from_bottom.
         */
        public static final int abc_grow_fade_in_from_bottom =
            R.anim.abc_grow_fade_in_from_bottom;
        public static final int abc_popup_enter = R.anim.abc_popup_enter;
        public static final int abc_popup_exit = R.anim.abc_popup_exit;
        public static final int abc_shrink_fade_out_from_bottom =
            R.anim.abc_shrink_fade_out_from_bottom;
        public static final int abc_slide_in_bottom = R.anim.abc_slide_in_bottom;
        public static final int abc_slide_in_top = R.anim.abc_slide_in_top;
        public static final int abc_slide_out_bottom = R.anim.abc_slide_out_bottom;
        public static final int abc_slide_out_top = R.anim.abc_slide_out_top;
        public static final int abc_tooltip_enter = R.anim.abc_tooltip_enter;
        public static final int abc_tooltip_exit = R.anim.abc_tooltip_exit;
    }

    /**
     * Every initializer copies a member of R.attr under the same name. Several names here also
     * exist in StyleableIds with a group prefix, for example actionBarSize and
     * AppCompatTheme_actionBarSize. Those pairs are fed from different R members (R.attr versus
     * R.styleable), so they are separate values and not interchangeable.
     */
    public static final class AttrIds {
        public static final int actionBarDivider = R.attr.actionBarDivider;
        public static final int actionBarItemBackground =
            R.attr.actionBarItemBackground;
        public static final int actionBarPopupTheme = R.attr.actionBarPopupTheme;
        /**
         * AppCompatTheme_actionBarSize in StyleableIds looks related by name. That field is
         * assigned from R.styleable, this one from R.attr, and no line in this file ties the two
         * numbers together.
         */
        public static final int actionBarSize = R.attr.actionBarSize;
        public static final int actionBarSplitStyle = R.attr.actionBarSplitStyle;
        public static final int actionBarStyle = R.attr.actionBarStyle;
        public static final int actionBarTabBarStyle = R.attr.actionBarTabBarStyle;
        public static final int actionBarTabStyle = R.attr.actionBarTabStyle;
        public static final int actionBarTabTextStyle = R.attr.actionBarTabTextStyle;
        public static final int actionBarTheme = R.attr.actionBarTheme;
        public static final int actionBarWidgetTheme = R.attr.actionBarWidgetTheme;
        public static final int actionButtonStyle = R.attr.actionButtonStyle;
        public static final int actionDropDownStyle = R.attr.actionDropDownStyle;
        public static final int actionLayout = R.attr.actionLayout;
        public static final int actionMenuTextAppearance =
            R.attr.actionMenuTextAppearance;
        public static final int actionMenuTextColor = R.attr.actionMenuTextColor;
        public static final int actionModeBackground = R.attr.actionModeBackground;
        public static final int actionModeCloseButtonStyle =
            R.attr.actionModeCloseButtonStyle;
        public static final int actionModeCloseDrawable =
            R.attr.actionModeCloseDrawable;
        public static final int actionModeCopyDrawable = R.attr.actionModeCopyDrawable;
        public static final int actionModeCutDrawable = R.attr.actionModeCutDrawable;
        public static final int actionModeFindDrawable =
            R.attr.actionModeFindDrawable;
        public static final int actionModePasteDrawable =
            R.attr.actionModePasteDrawable;
        public static final int actionModePopupWindowStyle =
            R.attr.actionModePopupWindowStyle;
        public static final int actionModeSelectAllDrawable =
            R.attr.actionModeSelectAllDrawable;
        public static final int actionModeShareDrawable =
            R.attr.actionModeShareDrawable;
        public static final int actionModeSplitBackground =
            R.attr.actionModeSplitBackground;
        public static final int actionModeStyle = R.attr.actionModeStyle;
        public static final int actionModeWebSearchDrawable =
            R.attr.actionModeWebSearchDrawable;
        public static final int actionOverflowButtonStyle =
            R.attr.actionOverflowButtonStyle;
        public static final int actionOverflowMenuStyle =
            R.attr.actionOverflowMenuStyle;
        public static final int actionProviderClass = R.attr.actionProviderClass;
        public static final int actionViewClass = R.attr.actionViewClass;
        public static final int activityChooserViewStyle =
            R.attr.activityChooserViewStyle;
        public static final int alertDialogButtonGroupStyle =
            R.attr.alertDialogButtonGroupStyle;
        public static final int alertDialogCenterButtons =
            R.attr.alertDialogCenterButtons;
        public static final int alertDialogStyle = R.attr.alertDialogStyle;
        public static final int alertDialogTheme = R.attr.alertDialogTheme;
        public static final int allowStacking = R.attr.allowStacking;
        /**
         * Only the name alpha is shared with ColorStateListItem_alpha in StyleableIds. That field
         * copies R.styleable.ColorStateListItem_alpha, a different member from R.attr.alpha.
         */
        public static final int alpha = R.attr.alpha;
        public static final int alphabeticModifiers = R.attr.alphabeticModifiers;
        public static final int arrowHeadLength = R.attr.arrowHeadLength;
        public static final int arrowShaftLength = R.attr.arrowShaftLength;
        public static final int autoCompleteTextViewStyle =
            R.attr.autoCompleteTextViewStyle;
        public static final int autoSizeMaxTextSize = R.attr.autoSizeMaxTextSize;
        public static final int autoSizeMinTextSize = R.attr.autoSizeMinTextSize;
        public static final int autoSizePresetSizes = R.attr.autoSizePresetSizes;
        public static final int autoSizeStepGranularity =
            R.attr.autoSizeStepGranularity;
        public static final int autoSizeTextType = R.attr.autoSizeTextType;
        /**
         * Several StyleableIds fields end in _background (ActionBar_background,
         * ActionMode_background). Each one is assigned from its own R.styleable member, not from
         * this R.attr value.
         */
        public static final int background = R.attr.background;
        public static final int backgroundSplit = R.attr.backgroundSplit;
        public static final int backgroundStacked = R.attr.backgroundStacked;
        public static final int backgroundTint = R.attr.backgroundTint;
        public static final int backgroundTintMode = R.attr.backgroundTintMode;
        public static final int barLength = R.attr.barLength;
        public static final int borderlessButtonStyle =
            R.attr.borderlessButtonStyle;
        public static final int buttonBarButtonStyle = R.attr.buttonBarButtonStyle;
        public static final int buttonBarNegativeButtonStyle =
            R.attr.buttonBarNegativeButtonStyle;
        public static final int buttonBarNeutralButtonStyle =
            R.attr.buttonBarNeutralButtonStyle;
        public static final int buttonBarPositiveButtonStyle =
            R.attr.buttonBarPositiveButtonStyle;
        public static final int buttonBarStyle = R.attr.buttonBarStyle;
        public static final int buttonGravity = R.attr.buttonGravity;
        public static final int buttonIconDimen = R.attr.buttonIconDimen;
        public static final int buttonPanelSideLayout =
            R.attr.buttonPanelSideLayout;
        public static final int buttonStyle = R.attr.buttonStyle;
        public static final int buttonStyleSmall = R.attr.buttonStyleSmall;
        public static final int buttonTint = R.attr.buttonTint;
        public static final int buttonTintMode = R.attr.buttonTintMode;
        public static final int checkboxStyle = R.attr.checkboxStyle;
        public static final int checkedTextViewStyle = R.attr.checkedTextViewStyle;
        public static final int closeIcon = R.attr.closeIcon;
        public static final int closeItemLayout = R.attr.closeItemLayout;
        public static final int collapseContentDescription =
            R.attr.collapseContentDescription;
        public static final int collapseIcon = R.attr.collapseIcon;
        /**
         * DrawerArrowToggle_color in StyleableIds ends with the same word but reads R.styleable,
         * so the two values are unrelated in this code.
         */
        public static final int color = R.attr.color;
        public static final int colorAccent = R.attr.colorAccent;
        public static final int colorBackgroundFloating =
            R.attr.colorBackgroundFloating;
        public static final int colorButtonNormal = R.attr.colorButtonNormal;
        public static final int colorControlActivated =
            R.attr.colorControlActivated;
        public static final int colorControlHighlight =
            R.attr.colorControlHighlight;
        public static final int colorControlNormal = R.attr.colorControlNormal;
        public static final int colorError = R.attr.colorError;
        public static final int colorPrimary = R.attr.colorPrimary;
        public static final int colorPrimaryDark = R.attr.colorPrimaryDark;
        public static final int colorSwitchThumbNormal =
            R.attr.colorSwitchThumbNormal;
        public static final int commitIcon = R.attr.commitIcon;
        public static final int contentDescription = R.attr.contentDescription;
        public static final int contentInsetEnd = R.attr.contentInsetEnd;
        public static final int contentInsetEndWithActions =
            R.attr.contentInsetEndWithActions;
        public static final int contentInsetLeft = R.attr.contentInsetLeft;
        public static final int contentInsetRight = R.attr.contentInsetRight;
        public static final int contentInsetStart = R.attr.contentInsetStart;
        public static final int contentInsetStartWithNavigation =
            R.attr.contentInsetStartWithNavigation;
        public static final int controlBackground = R.attr.controlBackground;
        public static final int coordinatorLayoutStyle =
            R.attr.coordinatorLayoutStyle;
        public static final int customNavigationLayout =
            R.attr.customNavigationLayout;
        public static final int defaultQueryHint = R.attr.defaultQueryHint;
        public static final int dialogCornerRadius = R.attr.dialogCornerRadius;
        public static final int dialogPreferredPadding =
            R.attr.dialogPreferredPadding;
        public static final int dialogTheme = R.attr.dialogTheme;
        public static final int displayOptions = R.attr.displayOptions;
        public static final int divider = R.attr.divider;
        public static final int dividerHorizontal = R.attr.dividerHorizontal;
        public static final int dividerPadding = R.attr.dividerPadding;
        public static final int dividerVertical = R.attr.dividerVertical;
        public static final int drawableSize = R.attr.drawableSize;
        public static final int drawerArrowStyle = R.attr.drawerArrowStyle;
        public static final int dropDownListViewStyle =
            R.attr.dropDownListViewStyle;
        public static final int dropdownListPreferredItemHeight =
            R.attr.dropdownListPreferredItemHeight;
        public static final int editTextBackground = R.attr.editTextBackground;
        public static final int editTextColor = R.attr.editTextColor;
        public static final int editTextStyle = R.attr.editTextStyle;
        public static final int elevation = R.attr.elevation;
        public static final int expandActivityOverflowButtonDrawable =
            R.attr.expandActivityOverflowButtonDrawable;
        public static final int firstBaselineToTopHeight =
            R.attr.firstBaselineToTopHeight;
        public static final int font = R.attr.font;
        public static final int fontFamily = R.attr.fontFamily;
        public static final int fontProviderAuthority =
            R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy =
            R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout =
            R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = R.attr.fontProviderPackage;
        public static final int fontProviderQuery = R.attr.fontProviderQuery;
        public static final int fontStyle = R.attr.fontStyle;
        public static final int fontVariationSettings =
            R.attr.fontVariationSettings;
        public static final int fontWeight = R.attr.fontWeight;
        public static final int gapBetweenBars = R.attr.gapBetweenBars;
        public static final int goIcon = R.attr.goIcon;
        public static final int height = R.attr.height;
        public static final int hideOnContentScroll = R.attr.hideOnContentScroll;
        public static final int homeAsUpIndicator = R.attr.homeAsUpIndicator;
        public static final int homeLayout = R.attr.homeLayout;
        /**
         * Same simple name as ViewIds.icon. The two fields are reached through different nested
         * classes, and only a static import of both makes a bare icon ambiguous.
         */
        public static final int icon = R.attr.icon;
        public static final int iconTint = R.attr.iconTint;
        public static final int iconTintMode = R.attr.iconTintMode;
        public static final int iconifiedByDefault = R.attr.iconifiedByDefault;
        public static final int imageButtonStyle = R.attr.imageButtonStyle;
        public static final int indeterminateProgressStyle =
            R.attr.indeterminateProgressStyle;
        public static final int initialActivityCount = R.attr.initialActivityCount;
        public static final int isLightTheme = R.attr.isLightTheme;
        public static final int itemPadding = R.attr.itemPadding;
        public static final int keylines = R.attr.keylines;
        public static final int lastBaselineToBottomHeight =
            R.attr.lastBaselineToBottomHeight;
        /**
         * SearchView_layout in StyleableIds ends with this word but copies a different R member.
         * Keep the two apart when passing values on.
         */
        public static final int layout = R.attr.layout;
        public static final int layout_anchor = R.attr.layout_anchor;
        public static final int layout_anchorGravity = R.attr.layout_anchorGravity;
        public static final int layout_behavior = R.attr.layout_behavior;
        public static final int layout_dodgeInsetEdges =
            R.attr.layout_dodgeInsetEdges;
        public static final int layout_insetEdge = R.attr.layout_insetEdge;
        public static final int layout_keyline = R.attr.layout_keyline;
        public static final int lineHeight = R.attr.lineHeight;
        public static final int listChoiceBackgroundIndicator =
            R.attr.listChoiceBackgroundIndicator;
        public static final int listDividerAlertDialog =
            R.attr.listDividerAlertDialog;
        public static final int listItemLayout = R.attr.listItemLayout;
        public static final int listLayout = R.attr.listLayout;
        public static final int listMenuViewStyle = R.attr.listMenuViewStyle;
        public static final int listPopupWindowStyle = R.attr.listPopupWindowStyle;
        public static final int listPreferredItemHeight =
            R.attr.listPreferredItemHeight;
        public static final int listPreferredItemHeightLarge =
            R.attr.listPreferredItemHeightLarge;
        public static final int listPreferredItemHeightSmall =
            R.attr.listPreferredItemHeightSmall;
        public static final int listPreferredItemPaddingLeft =
            R.attr.listPreferredItemPaddingLeft;
        public static final int listPreferredItemPaddingRight =
            R.attr.listPreferredItemPaddingRight;
        public static final int logo = R.attr.logo;
        public static final int logoDescription = R.attr.logoDescription;
        public static final int maxButtonHeight = R.attr.maxButtonHeight;
        public static final int measureWithLargestChild =
            R.attr.measureWithLargestChild;
        public static final int multiChoiceItemLayout =
            R.attr.multiChoiceItemLayout;
        public static final int navigationContentDescription =
            R.attr.navigationContentDescription;
        public static final int navigationIcon = R.attr.navigationIcon;
        public static final int navigationMode = R.attr.navigationMode;
        public static final int numericModifiers = R.attr.numericModifiers;
        public static final int overlapAnchor = R.attr.overlapAnchor;
        public static final int paddingBottomNoButtons =
            R.attr.paddingBottomNoButtons;
        public static final int paddingEnd = R.attr.paddingEnd;
        public static final int paddingStart = R.attr.paddingStart;
        public static final int paddingTopNoTitle = R.attr.paddingTopNoTitle;
        public static final int panelBackground = R.attr.panelBackground;
        public static final int panelMenuListTheme = R.attr.panelMenuListTheme;
        public static final int panelMenuListWidth = R.attr.panelMenuListWidth;
        public static final int popupMenuStyle = R.attr.popupMenuStyle;
        public static final int popupTheme = R.attr.popupTheme;
        public static final int popupWindowStyle = R.attr.popupWindowStyle;
        public static final int preserveIconSpacing = R.attr.preserveIconSpacing;
        public static final int progressBarPadding = R.attr.progressBarPadding;
        public static final int progressBarStyle = R.attr.progressBarStyle;
        public static final int queryBackground = R.attr.queryBackground;
        public static final int queryHint = R.attr.queryHint;
        public static final int radioButtonStyle = R.attr.radioButtonStyle;
        public static final int ratingBarStyle = R.attr.ratingBarStyle;
        public static final int ratingBarStyleIndicator =
            R.attr.ratingBarStyleIndicator;
        public static final int ratingBarStyleSmall = R.attr.ratingBarStyleSmall;
        public static final int searchHintIcon = R.attr.searchHintIcon;
        public static final int searchIcon = R.attr.searchIcon;
        public static final int searchViewStyle = R.attr.searchViewStyle;
        public static final int seekBarStyle = R.attr.seekBarStyle;
        public static final int selectableItemBackground =
            R.attr.selectableItemBackground;
        public static final int selectableItemBackgroundBorderless =
            R.attr.selectableItemBackgroundBorderless;
        public static final int showAsAction = R.attr.showAsAction;
        public static final int showDividers = R.attr.showDividers;
        public static final int showText = R.attr.showText;
        public static final int showTitle = R.attr.showTitle;
        public static final int singleChoiceItemLayout =
            R.attr.singleChoiceItemLayout;
        public static final int spinBars = R.attr.spinBars;
        public static final int spinnerDropDownItemStyle =
            R.attr.spinnerDropDownItemStyle;
        public static final int spinnerStyle = R.attr.spinnerStyle;
        public static final int splitTrack = R.attr.splitTrack;
        public static final int srcCompat = R.attr.srcCompat;
        public static final int state_above_anchor = R.attr.state_above_anchor;
        public static final int statusBarBackground = R.attr.statusBarBackground;
        public static final int subMenuArrow = R.attr.subMenuArrow;
        public static final int submitBackground = R.attr.submitBackground;
        public static final int subtitle = R.attr.subtitle;
        public static final int subtitleTextAppearance =
            R.attr.subtitleTextAppearance;
        public static final int subtitleTextColor = R.attr.subtitleTextColor;
        public static final int subtitleTextStyle = R.attr.subtitleTextStyle;
        public static final int suggestionRowLayout = R.attr.suggestionRowLayout;
        public static final int switchMinWidth = R.attr.switchMinWidth;
        public static final int switchPadding = R.attr.switchPadding;
        public static final int switchStyle = R.attr.switchStyle;
        public static final int switchTextAppearance = R.attr.switchTextAppearance;
        public static final int textAllCaps = R.attr.textAllCaps;
        public static final int textAppearanceLargePopupMenu =
            R.attr.textAppearanceLargePopupMenu;
        public static final int textAppearanceListItem =
            R.attr.textAppearanceListItem;
        public static final int textAppearanceListItemSecondary =
            R.attr.textAppearanceListItemSecondary;
        public static final int textAppearanceListItemSmall =
            R.attr.textAppearanceListItemSmall;
        public static final int textAppearancePopupMenuHeader =
            R.attr.textAppearancePopupMenuHeader;
        public static final int textAppearanceSearchResultSubtitle =
            R.attr.textAppearanceSearchResultSubtitle;
        public static final int textAppearanceSearchResultTitle =
            R.attr.textAppearanceSearchResultTitle;
        public static final int textAppearanceSmallPopupMenu =
            R.attr.textAppearanceSmallPopupMenu;
        public static final int textColorAlertDialogListItem =
            R.attr.textColorAlertDialogListItem;
        public static final int textColorSearchUrl = R.attr.textColorSearchUrl;
        /**
         * The names theme here and View_theme in StyleableIds come from R.attr and R.styleable
         * respectively. They hold separate values.
         */
        public static final int theme = R.attr.theme;
        public static final int thickness = R.attr.thickness;
        public static final int thumbTextPadding = R.attr.thumbTextPadding;
        public static final int thumbTint = R.attr.thumbTint;
        public static final int thumbTintMode = R.attr.thumbTintMode;
        public static final int tickMark = R.attr.tickMark;
        public static final int tickMarkTint = R.attr.tickMarkTint;
        public static final int tickMarkTintMode = R.attr.tickMarkTintMode;
        public static final int tint = R.attr.tint;
        public static final int tintMode = R.attr.tintMode;
        /**
         * Counterpart of ViewIds.title. A mix-up between them compiles cleanly, since both are
         * int, so the qualifier is the only guard.
         */
        public static final int title = R.attr.title;
        public static final int titleMargin = R.attr.titleMargin;
        public static final int titleMarginBottom = R.attr.titleMarginBottom;
        public static final int titleMarginEnd = R.attr.titleMarginEnd;
        public static final int titleMarginStart = R.attr.titleMarginStart;
        public static final int titleMarginTop = R.attr.titleMarginTop;
        public static final int titleMargins = R.attr.titleMargins;
        public static final int titleTextAppearance = R.attr.titleTextAppearance;
        public static final int titleTextColor = R.attr.titleTextColor;
        public static final int titleTextStyle = R.attr.titleTextStyle;
        public static final int toolbarNavigationButtonStyle =
            R.attr.toolbarNavigationButtonStyle;
        public static final int toolbarStyle = R.attr.toolbarStyle;
        public static final int tooltipForegroundColor =
            R.attr.tooltipForegroundColor;
        public static final int tooltipFrameBackground =
            R.attr.tooltipFrameBackground;
        public static final int tooltipText = R.attr.tooltipText;
        public static final int track = R.attr.track;
        public static final int trackTint = R.attr.trackTint;
        public static final int trackTintMode = R.attr.trackTintMode;
        public static final int ttcIndex = R.attr.ttcIndex;
        public static final int viewInflaterClass = R.attr.viewInflaterClass;
        public static final int voiceIcon = R.attr.voiceIcon;
        public static final int windowActionBar = R.attr.windowActionBar;
        public static final int windowActionBarOverlay =
            R.attr.windowActionBarOverlay;
        public static final int windowActionModeOverlay =
            R.attr.windowActionModeOverlay;
        public static final int windowFixedHeightMajor =
            R.attr.windowFixedHeightMajor;
        public static final int windowFixedHeightMinor =
            R.attr.windowFixedHeightMinor;
        public static final int windowFixedWidthMajor =
            R.attr.windowFixedWidthMajor;
        public static final int windowFixedWidthMinor =
            R.attr.windowFixedWidthMinor;
        public static final int windowMinWidthMajor = R.attr.windowMinWidthMajor;
        public static final int windowMinWidthMinor = R.attr.windowMinWidthMinor;
        /**
         * The closing field of AttrIds. As in every group, each initializer depends only on R, so
         * lines can be reordered without changing any value.
         */
        public static final int windowNoTitle = R.attr.windowNoTitle;
    }

    /**
     * Holds three constants, each copied from R.bool under the same name. The fields are int, not
     * boolean. They mirror the R.bool members and are not the result of any test in this file.
     */
    public static final class BoolIds {
        public static final int abc_action_bar_embed_tabs =
            R.bool.abc_action_bar_embed_tabs;
        public static final int abc_allow_stacked_button_bar =
            R.bool.abc_allow_stacked_button_bar;
        public static final int abc_config_actionMenuItemAllCaps =
            R.bool.abc_config_actionMenuItemAllCaps;
    }

    /**
     * Every initializer copies a member of R.color under the same name. The fields are plain int
     * constants; this file decodes, blends or resolves no colour from them.
     */
    public static final class ColorIds {
        public static final int abc_background_cache_hint_selector_material_dark =
            R.color.abc_background_cache_hint_selector_material_dark;
        public static final int abc_background_cache_hint_selector_material_light =
            R.color.abc_background_cache_hint_selector_material_light;
        public static final int abc_btn_colored_borderless_text_material =
            R.color.abc_btn_colored_borderless_text_material;
        public static final int abc_btn_colored_text_material =
            R.color.abc_btn_colored_text_material;
        public static final int abc_color_highlight_material =
            R.color.abc_color_highlight_material;
        public static final int abc_hint_foreground_material_dark =
            R.color.abc_hint_foreground_material_dark;
        public static final int abc_hint_foreground_material_light =
            R.color.abc_hint_foreground_material_light;
        public static final int abc_input_method_navigation_guard =
            R.color.abc_input_method_navigation_guard;
        public static final int abc_primary_text_disable_only_material_dark =
            R.color.abc_primary_text_disable_only_material_dark;
        public static final int abc_primary_text_disable_only_material_light =
            R.color.abc_primary_text_disable_only_material_light;
        public static final int abc_primary_text_material_dark =
            R.color.abc_primary_text_material_dark;
        public static final int abc_primary_text_material_light =
            R.color.abc_primary_text_material_light;
        public static final int abc_search_url_text = R.color.abc_search_url_text;
        public static final int abc_search_url_text_normal =
            R.color.abc_search_url_text_normal;
        public static final int abc_search_url_text_pressed =
            R.color.abc_search_url_text_pressed;
        public static final int abc_search_url_text_selected =
            R.color.abc_search_url_text_selected;
        public static final int abc_secondary_text_material_dark =
            R.color.abc_secondary_text_material_dark;
        public static final int abc_secondary_text_material_light =
            R.color.abc_secondary_text_material_light;
        public static final int abc_tint_btn_checkable =
            R.color.abc_tint_btn_checkable;
        public static final int abc_tint_default = R.color.abc_tint_default;
        public static final int abc_tint_edittext = R.color.abc_tint_edittext;
        public static final int abc_tint_seek_thumb = R.color.abc_tint_seek_thumb;
        public static final int abc_tint_spinner = R.color.abc_tint_spinner;
        public static final int abc_tint_switch_track =
            R.color.abc_tint_switch_track;
        public static final int accent_material_dark =
            R.color.accent_material_dark;
        public static final int accent_material_light =
            R.color.accent_material_light;
        public static final int background_floating_material_dark =
            R.color.background_floating_material_dark;
        public static final int background_floating_material_light =
            R.color.background_floating_material_light;
        public static final int background_material_dark =
            R.color.background_material_dark;
        public static final int background_material_light =
            R.color.background_material_light;
        public static final int bright_foreground_disabled_material_dark =
            R.color.bright_foreground_disabled_material_dark;
        public static final int bright_foreground_disabled_material_light =
            R.color.bright_foreground_disabled_material_light;
        public static final int bright_foreground_inverse_material_dark =
            R.color.bright_foreground_inverse_material_dark;
        public static final int bright_foreground_inverse_material_light =
            R.color.bright_foreground_inverse_material_light;
        public static final int bright_foreground_material_dark =
            R.color.bright_foreground_material_dark;
        public static final int bright_foreground_material_light =
            R.color.bright_foreground_material_light;
        public static final int button_material_dark =
            R.color.button_material_dark;
        public static final int button_material_light =
            R.color.button_material_light;
        public static final int dim_foreground_disabled_material_dark =
            R.color.dim_foreground_disabled_material_dark;
        public static final int dim_foreground_disabled_material_light =
            R.color.dim_foreground_disabled_material_light;
        public static final int dim_foreground_material_dark =
            R.color.dim_foreground_material_dark;
        public static final int dim_foreground_material_light =
            R.color.dim_foreground_material_light;
        public static final int error_color_material_dark =
            R.color.error_color_material_dark;
        public static final int error_color_material_light =
            R.color.error_color_material_light;
        public static final int foreground_material_dark =
            R.color.foreground_material_dark;
        public static final int foreground_material_light =
            R.color.foreground_material_light;
        public static final int highlighted_text_material_dark =
            R.color.highlighted_text_material_dark;
        public static final int highlighted_text_material_light =
            R.color.highlighted_text_material_light;
        public static final int material_blue_grey_800 =
            R.color.material_blue_grey_800;
        public static final int material_blue_grey_900 =
            R.color.material_blue_grey_900;
        public static final int material_blue_grey_950 =
            R.color.material_blue_grey_950;
        public static final int material_deep_teal_200 =
            R.color.material_deep_teal_200;
        public static final int material_deep_teal_500 =
            R.color.material_deep_teal_500;
        public static final int material_grey_100 = R.color.material_grey_100;
        public static final int material_grey_300 = R.color.material_grey_300;
        /**
         * material_grey_50 sits after material_grey_300 because the names are ordered as text,
         * where the character 5 sorts after 3. Position has no effect on value, since no
         * initializer in ColorIds reads another field.
         */
        public static final int material_grey_50 = R.color.material_grey_50;
        public static final int material_grey_600 = R.color.material_grey_600;
        public static final int material_grey_800 = R.color.material_grey_800;
        public static final int material_grey_850 = R.color.material_grey_850;
        public static final int material_grey_900 = R.color.material_grey_900;
        public static final int notification_action_color_filter =
            R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color =
            R.color.notification_icon_bg_color;
        public static final int primary_dark_material_dark =
            R.color.primary_dark_material_dark;
        public static final int primary_dark_material_light =
            R.color.primary_dark_material_light;
        public static final int primary_material_dark =
            R.color.primary_material_dark;
        public static final int primary_material_light =
            R.color.primary_material_light;
        public static final int primary_text_default_material_dark =
            R.color.primary_text_default_material_dark;
        public static final int primary_text_default_material_light =
            R.color.primary_text_default_material_light;
        public static final int primary_text_disabled_material_dark =
            R.color.primary_text_disabled_material_dark;
        public static final int primary_text_disabled_material_light =
            R.color.primary_text_disabled_material_light;
        public static final int ripple_material_dark = R.color.ripple_material_dark;
        public static final int ripple_material_light =
            R.color.ripple_material_light;
        public static final int secondary_text_default_material_dark =
            R.color.secondary_text_default_material_dark;
        public static final int secondary_text_default_material_light =
            R.color.secondary_text_default_material_light;
        public static final int secondary_text_disabled_material_dark =
            R.color.secondary_text_disabled_material_dark;
        public static final int secondary_text_disabled_material_light =
            R.color.secondary_text_disabled_material_light;
        public static final int switch_thumb_disabled_material_dark =
            R.color.switch_thumb_disabled_material_dark;
        public static final int switch_thumb_disabled_material_light =
            R.color.switch_thumb_disabled_material_light;
        public static final int switch_thumb_material_dark =
            R.color.switch_thumb_material_dark;
        public static final int switch_thumb_material_light =
            R.color.switch_thumb_material_light;
        public static final int switch_thumb_normal_material_dark =
            R.color.switch_thumb_normal_material_dark;
        public static final int switch_thumb_normal_material_light =
            R.color.switch_thumb_normal_material_light;
        public static final int tooltip_background_dark =
            R.color.tooltip_background_dark;
        public static final int tooltip_background_light =
            R.color.tooltip_background_light;
    }

    /**
     * Every initializer copies a member of R.dimen under the same name. Each field is an int that
     * equals its R member. This file performs no pixel or density conversion.
     */
    public static final class DimenIds {
        public static final int abc_action_bar_content_inset_material =
            R.dimen.abc_action_bar_content_inset_material;
        public static final int abc_action_bar_content_inset_with_nav =
            R.dimen.abc_action_bar_content_inset_with_nav;
        public static final int abc_action_bar_default_height_material =
            R.dimen.abc_action_bar_default_height_material;
        public static final int abc_action_bar_default_padding_end_material =
            R.dimen.abc_action_bar_default_padding_end_material;
        public static final int abc_action_bar_default_padding_start_material =
            R.dimen.abc_action_bar_default_padding_start_material;
        public static final int abc_action_bar_elevation_material =
            R.dimen.abc_action_bar_elevation_material;
        public static final int abc_action_bar_icon_vertical_padding_material =
            R.dimen.abc_action_bar_icon_vertical_padding_material;
        public static final int abc_action_bar_overflow_padding_end_material =
            R.dimen.abc_action_bar_overflow_padding_end_material;
        public static final int abc_action_bar_overflow_padding_start_material =
            R.dimen.abc_action_bar_overflow_padding_start_material;
        public static final int abc_action_bar_stacked_max_height =
            R.dimen.abc_action_bar_stacked_max_height;
        public static final int abc_action_bar_stacked_tab_max_width =
            R.dimen.abc_action_bar_stacked_tab_max_width;
        public static final int abc_action_bar_subtitle_bottom_margin_material =
            R.dimen.abc_action_bar_subtitle_bottom_margin_material;
        public static final int abc_action_bar_subtitle_top_margin_material =
            R.dimen.abc_action_bar_subtitle_top_margin_material;
        public static final int abc_action_button_min_height_material =
            R.dimen.abc_action_button_min_height_material;
        public static final int abc_action_button_min_width_material =
            R.dimen.abc_action_button_min_width_material;
        public static final int abc_action_button_min_width_overflow_material =
            R.dimen.abc_action_button_min_width_overflow_material;
        public static final int abc_alert_dialog_button_bar_height =
            R.dimen.abc_alert_dialog_button_bar_height;
        public static final int abc_alert_dialog_button_dimen =
            R.dimen.abc_alert_dialog_button_dimen;
        public static final int abc_button_inset_horizontal_material =
            R.dimen.abc_button_inset_horizontal_material;
        public static final int abc_button_inset_vertical_material =
            R.dimen.abc_button_inset_vertical_material;
        public static final int abc_button_padding_horizontal_material =
            R.dimen.abc_button_padding_horizontal_material;
        public static final int abc_button_padding_vertical_material =
            R.dimen.abc_button_padding_vertical_material;
        public static final int abc_cascading_menus_min_smallest_width =
            R.dimen.abc_cascading_menus_min_smallest_width;
        public static final int abc_config_prefDialogWidth =
            R.dimen.abc_config_prefDialogWidth;
        public static final int abc_control_corner_material =
            R.dimen.abc_control_corner_material;
        public static final int abc_control_inset_material =
            R.dimen.abc_control_inset_material;
        public static final int abc_control_padding_material =
            R.dimen.abc_control_padding_material;
        public static final int abc_dialog_corner_radius_material =
            R.dimen.abc_dialog_corner_radius_material;
        public static final int abc_dialog_fixed_height_major =
            R.dimen.abc_dialog_fixed_height_major;
        public static final int abc_dialog_fixed_height_minor =
            R.dimen.abc_dialog_fixed_height_minor;
        public static final int abc_dialog_fixed_width_major =
            R.dimen.abc_dialog_fixed_width_major;
        public static final int abc_dialog_fixed_width_minor =
            R.dimen.abc_dialog_fixed_width_minor;
        public static final int abc_dialog_list_padding_bottom_no_buttons =
            R.dimen.abc_dialog_list_padding_bottom_no_buttons;
        public static final int abc_dialog_list_padding_top_no_title =
            R.dimen.abc_dialog_list_padding_top_no_title;
        public static final int abc_dialog_min_width_major =
            R.dimen.abc_dialog_min_width_major;
        public static final int abc_dialog_min_width_minor =
            R.dimen.abc_dialog_min_width_minor;
        public static final int abc_dialog_padding_material =
            R.dimen.abc_dialog_padding_material;
        public static final int abc_dialog_padding_top_material =
            R.dimen.abc_dialog_padding_top_material;
        public static final int abc_dialog_title_divider_material =
            R.dimen.abc_dialog_title_divider_material;
        /**
         * Fields named with alpha, such as abc_disabled_alpha_material_dark, are still int copies
         * of R.dimen members. No fractional value is computed or stored here.
         */
        public static final int abc_disabled_alpha_material_dark =
            R.dimen.abc_disabled_alpha_material_dark;
        public static final int abc_disabled_alpha_material_light =
            R.dimen.abc_disabled_alpha_material_light;
        public static final int abc_dropdownitem_icon_width =
            R.dimen.abc_dropdownitem_icon_width;
        public static final int abc_dropdownitem_text_padding_left =
            R.dimen.abc_dropdownitem_text_padding_left;
        public static final int abc_dropdownitem_text_padding_right =
            R.dimen.abc_dropdownitem_text_padding_right;
        public static final int abc_edit_text_inset_bottom_material =
            R.dimen.abc_edit_text_inset_bottom_material;
        public static final int abc_edit_text_inset_horizontal_material =
            R.dimen.abc_edit_text_inset_horizontal_material;
        public static final int abc_edit_text_inset_top_material =
            R.dimen.abc_edit_text_inset_top_material;
        public static final int abc_floating_window_z =
            R.dimen.abc_floating_window_z;
        public static final int abc_list_item_padding_horizontal_material =
            R.dimen.abc_list_item_padding_horizontal_material;
        public static final int abc_panel_menu_list_width =
            R.dimen.abc_panel_menu_list_width;
        public static final int abc_progress_bar_height_material =
            R.dimen.abc_progress_bar_height_material;
        public static final int abc_search_view_preferred_height =
            R.dimen.abc_search_view_preferred_height;
        public static final int abc_search_view_preferred_width =
            R.dimen.abc_search_view_preferred_width;
        public static final int abc_seekbar_track_background_height_material =
            R.dimen.abc_seekbar_track_background_height_material;
        public static final int abc_seekbar_track_progress_height_material =
            R.dimen.abc_seekbar_track_progress_height_material;
        public static final int abc_select_dialog_padding_start_material =
            R.dimen.abc_select_dialog_padding_start_material;
        public static final int abc_switch_padding = R.dimen.abc_switch_padding;
        public static final int abc_text_size_body_1_material =
            R.dimen.abc_text_size_body_1_material;
        public static final int abc_text_size_body_2_material =
            R.dimen.abc_text_size_body_2_material;
        public static final int abc_text_size_button_material =
            R.dimen.abc_text_size_button_material;
        public static final int abc_text_size_caption_material =
            R.dimen.abc_text_size_caption_material;
        public static final int abc_text_size_display_1_material =
            R.dimen.abc_text_size_display_1_material;
        public static final int abc_text_size_display_2_material =
            R.dimen.abc_text_size_display_2_material;
        public static final int abc_text_size_display_3_material =
            R.dimen.abc_text_size_display_3_material;
        public static final int abc_text_size_display_4_material =
            R.dimen.abc_text_size_display_4_material;
        public static final int abc_text_size_headline_material =
            R.dimen.abc_text_size_headline_material;
        public static final int abc_text_size_large_material =
            R.dimen.abc_text_size_large_material;
        public static final int abc_text_size_medium_material =
            R.dimen.abc_text_size_medium_material;
        public static final int abc_text_size_menu_header_material =
            R.dimen.abc_text_size_menu_header_material;
        public static final int abc_text_size_menu_material =
            R.dimen.abc_text_size_menu_material;
        public static final int abc_text_size_small_material =
            R.dimen.abc_text_size_small_material;
        public static final int abc_text_size_subhead_material =
            R.dimen.abc_text_size_subhead_material;
        public static final int abc_text_size_subtitle_material_toolbar =
            R.dimen.abc_text_size_subtitle_material_toolbar;
        public static final int abc_text_size_title_material =
            R.dimen.abc_text_size_title_material;
        public static final int abc_text_size_title_material_toolbar =
            R.dimen.abc_text_size_title_material_toolbar;
        public static final int compat_button_inset_horizontal_material =
            R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material =
            R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material =
            R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material =
            R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material =
            R.dimen.compat_control_corner_material;
        public static final int compat_notification_large_icon_max_height =
            R.dimen.compat_notification_large_icon_max_height;
        public static final int compat_notification_large_icon_max_width =
            R.dimen.compat_notification_large_icon_max_width;
        public static final int disabled_alpha_material_dark =
            R.dimen.disabled_alpha_material_dark;
        public static final int disabled_alpha_material_light =
            R.dimen.disabled_alpha_material_light;
        public static final int highlight_alpha_material_colored =
            R.dimen.highlight_alpha_material_colored;
        public static final int highlight_alpha_material_dark =
            R.dimen.highlight_alpha_material_dark;
        public static final int highlight_alpha_material_light =
            R.dimen.highlight_alpha_material_light;
        public static final int hint_alpha_material_dark =
            R.dimen.hint_alpha_material_dark;
        public static final int hint_alpha_material_light =
            R.dimen.hint_alpha_material_light;
        public static final int hint_pressed_alpha_material_dark =
            R.dimen.hint_pressed_alpha_material_dark;
        public static final int hint_pressed_alpha_material_light =
            R.dimen.hint_pressed_alpha_material_light;
        public static final int notification_action_icon_size =
            R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size =
            R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin =
            R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start =
            R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height =
            R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width =
            R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top =
            R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin =
            R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size =
            R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top =
            R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding =
            R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large =
            R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size =
            R.dimen.notification_subtext_size;
        public static final int notification_top_pad =
            R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text =
            R.dimen.notification_top_pad_large_text;
        public static final int tooltip_corner_radius =
            R.dimen.tooltip_corner_radius;
        public static final int tooltip_horizontal_padding =
            R.dimen.tooltip_horizontal_padding;
        public static final int tooltip_margin = R.dimen.tooltip_margin;
        public static final int tooltip_precise_anchor_extra_offset =
            R.dimen.tooltip_precise_anchor_extra_offset;
        public static final int tooltip_precise_anchor_threshold =
            R.dimen.tooltip_precise_anchor_threshold;
        public static final int tooltip_vertical_padding =
            R.dimen.tooltip_vertical_padding;
        public static final int tooltip_y_offset_non_touch =
            R.dimen.tooltip_y_offset_non_touch;
        public static final int tooltip_y_offset_touch =
            R.dimen.tooltip_y_offset_touch;
    }

    /**
     * Every initializer copies a member of R.drawable under the same name. Numeric suffixes such
     * as _000 and _015 are part of the identifiers. The code does not read them as numbers or as
     * steps in a sequence.
     */
    public static final class DrawableIds {
        public static final int abc_ab_share_pack_mtrl_alpha =
            R.drawable.abc_ab_share_pack_mtrl_alpha;
        public static final int abc_action_bar_item_background_material =
            R.drawable.abc_action_bar_item_background_material;
        public static final int abc_btn_borderless_material =
            R.drawable.abc_btn_borderless_material;
        public static final int abc_btn_check_material =
            R.drawable.abc_btn_check_material;
        public static final int abc_btn_check_to_on_mtrl_000 =
            R.drawable.abc_btn_check_to_on_mtrl_000;
        public static final int abc_btn_check_to_on_mtrl_015 =
            R.drawable.abc_btn_check_to_on_mtrl_015;
        public static final int abc_btn_colored_material =
            R.drawable.abc_btn_colored_material;
        public static final int abc_btn_default_mtrl_shape =
            R.drawable.abc_btn_default_mtrl_shape;
        public static final int abc_btn_radio_material =
            R.drawable.abc_btn_radio_material;
        public static final int abc_btn_radio_to_on_mtrl_000 =
            R.drawable.abc_btn_radio_to_on_mtrl_000;
        public static final int abc_btn_radio_to_on_mtrl_015 =
            R.drawable.abc_btn_radio_to_on_mtrl_015;
        public static final int abc_btn_switch_to_on_mtrl_00001 =
            R.drawable.abc_btn_switch_to_on_mtrl_00001;
        public static final int abc_btn_switch_to_on_mtrl_00012 =
            R.drawable.abc_btn_switch_to_on_mtrl_00012;
        public static final int abc_cab_background_internal_bg =
            R.drawable.abc_cab_background_internal_bg;
        public static final int abc_cab_background_top_material =
            R.drawable.abc_cab_background_top_material;
        public static final int abc_cab_background_top_mtrl_alpha =
            R.drawable.abc_cab_background_top_mtrl_alpha;
        public static final int abc_control_background_material =
            R.drawable.abc_control_background_material;
        public static final int abc_dialog_material_background =
            R.drawable.abc_dialog_material_background;
        public static final int abc_edit_text_material =
            R.drawable.abc_edit_text_material;
        public static final int abc_ic_ab_back_material =
            R.drawable.abc_ic_ab_back_material;
        public static final int abc_ic_arrow_drop_right_black_24dp =
            R.drawable.abc_ic_arrow_drop_right_black_24dp;
        public static final int abc_ic_clear_material =
            R.drawable.abc_ic_clear_material;
        public static final int abc_ic_commit_search_api_mtrl_alpha =
            R.drawable.abc_ic_commit_search_api_mtrl_alpha;
        public static final int abc_ic_go_search_api_material =
            R.drawable.abc_ic_go_search_api_material;
        public static final int abc_ic_menu_copy_mtrl_am_alpha =
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha;
        public static final int abc_ic_menu_cut_mtrl_alpha =
            R.drawable.abc_ic_menu_cut_mtrl_alpha;
        public static final int abc_ic_menu_overflow_material =
            R.drawable.abc_ic_menu_overflow_material;
        public static final int abc_ic_menu_paste_mtrl_am_alpha =
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha;
        public static final int abc_ic_menu_selectall_mtrl_alpha =
            R.drawable.abc_ic_menu_selectall_mtrl_alpha;
        public static final int abc_ic_menu_share_mtrl_alpha =
            R.drawable.abc_ic_menu_share_mtrl_alpha;
        public static final int abc_ic_search_api_material =
            R.drawable.abc_ic_search_api_material;
        /**
         * The sizes in these names (16dp, 36dp, 48dp) are parts of identifiers only. Nothing in
         * this file chooses among them by size.
         */
        public static final int abc_ic_star_black_16dp =
            R.drawable.abc_ic_star_black_16dp;
        public static final int abc_ic_star_black_36dp =
            R.drawable.abc_ic_star_black_36dp;
        public static final int abc_ic_star_black_48dp =
            R.drawable.abc_ic_star_black_48dp;
        public static final int abc_ic_star_half_black_16dp =
            R.drawable.abc_ic_star_half_black_16dp;
        public static final int abc_ic_star_half_black_36dp =
            R.drawable.abc_ic_star_half_black_36dp;
        public static final int abc_ic_star_half_black_48dp =
            R.drawable.abc_ic_star_half_black_48dp;
        public static final int abc_ic_voice_search_api_material =
            R.drawable.abc_ic_voice_search_api_material;
        public static final int abc_item_background_holo_dark =
            R.drawable.abc_item_background_holo_dark;
        public static final int abc_item_background_holo_light =
            R.drawable.abc_item_background_holo_light;
        public static final int abc_list_divider_material =
            R.drawable.abc_list_divider_material;
        public static final int abc_list_divider_mtrl_alpha =
            R.drawable.abc_list_divider_mtrl_alpha;
        public static final int abc_list_focused_holo =
            R.drawable.abc_list_focused_holo;
        public static final int abc_list_longpressed_holo =
            R.drawable.abc_list_longpressed_holo;
        public static final int abc_list_pressed_holo_dark =
            R.drawable.abc_list_pressed_holo_dark;
        public static final int abc_list_pressed_holo_light =
            R.drawable.abc_list_pressed_holo_light;
        public static final int abc_list_selector_background_transition_holo_dark =
            R.drawable.abc_list_selector_background_transition_holo_dark;
        public static final int abc_list_selector_background_transition_holo_light =
            R.drawable.abc_list_selector_background_transition_holo_light;
        public static final int abc_list_selector_disabled_holo_dark =
            R.drawable.abc_list_selector_disabled_holo_dark;
        public static final int abc_list_selector_disabled_holo_light =
            R.drawable.abc_list_selector_disabled_holo_light;
        public static final int abc_list_selector_holo_dark =
            R.drawable.abc_list_selector_holo_dark;
        public static final int abc_list_selector_holo_light =
            R.drawable.abc_list_selector_holo_light;
        public static final int abc_menu_hardkey_panel_mtrl_mult =
            R.drawable.abc_menu_hardkey_panel_mtrl_mult;
        public static final int abc_popup_background_mtrl_mult =
            R.drawable.abc_popup_background_mtrl_mult;
        public static final int abc_ratingbar_indicator_material =
            R.drawable.abc_ratingbar_indicator_material;
        public static final int abc_ratingbar_material =
            R.drawable.abc_ratingbar_material;
        public static final int abc_ratingbar_small_material =
            R.drawable.abc_ratingbar_small_material;
        public static final int abc_scrubber_control_off_mtrl_alpha =
            R.drawable.abc_scrubber_control_off_mtrl_alpha;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 =
            R.drawable.abc_scrubber_control_to_pressed_mtrl_000;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 =
            R.drawable.abc_scrubber_control_to_pressed_mtrl_005;
        public static final int abc_scrubber_primary_mtrl_alpha =
            R.drawable.abc_scrubber_primary_mtrl_alpha;
        public static final int abc_scrubber_track_mtrl_alpha =
            R.drawable.abc_scrubber_track_mtrl_alpha;
        public static final int abc_seekbar_thumb_material =
            R.drawable.abc_seekbar_thumb_material;
        public static final int abc_seekbar_tick_mark_material =
            R.drawable.abc_seekbar_tick_mark_material;
        public static final int abc_seekbar_track_material =
            R.drawable.abc_seekbar_track_material;
        public static final int abc_spinner_mtrl_am_alpha =
            R.drawable.abc_spinner_mtrl_am_alpha;
        public static final int abc_spinner_textfield_background_material =
            R.drawable.abc_spinner_textfield_background_material;
        public static final int abc_switch_thumb_material =
            R.drawable.abc_switch_thumb_material;
        public static final int abc_switch_track_mtrl_alpha =
            R.drawable.abc_switch_track_mtrl_alpha;
        public static final int abc_tab_indicator_material =
            R.drawable.abc_tab_indicator_material;
        public static final int abc_tab_indicator_mtrl_alpha =
            R.drawable.abc_tab_indicator_mtrl_alpha;
        public static final int abc_text_cursor_material =
            R.drawable.abc_text_cursor_material;
        public static final int abc_text_select_handle_left_mtrl_dark =
            R.drawable.abc_text_select_handle_left_mtrl_dark;
        public static final int abc_text_select_handle_left_mtrl_light =
            R.drawable.abc_text_select_handle_left_mtrl_light;
        public static final int abc_text_select_handle_middle_mtrl_dark =
            R.drawable.abc_text_select_handle_middle_mtrl_dark;
        public static final int abc_text_select_handle_middle_mtrl_light =
            R.drawable.abc_text_select_handle_middle_mtrl_light;
        public static final int abc_text_select_handle_right_mtrl_dark =
            R.drawable.abc_text_select_handle_right_mtrl_dark;
        public static final int abc_text_select_handle_right_mtrl_light =
            R.drawable.abc_text_select_handle_right_mtrl_light;
        public static final int abc_textfield_activated_mtrl_alpha =
            R.drawable.abc_textfield_activated_mtrl_alpha;
        public static final int abc_textfield_default_mtrl_alpha =
            R.drawable.abc_textfield_default_mtrl_alpha;
        public static final int abc_textfield_search_activated_mtrl_alpha =
            R.drawable.abc_textfield_search_activated_mtrl_alpha;
        public static final int abc_textfield_search_default_mtrl_alpha =
            R.drawable.abc_textfield_search_default_mtrl_alpha;
        public static final int abc_textfield_search_material =
            R.drawable.abc_textfield_search_material;
        /**
         * Like its neighbours, this constant is assigned from R.drawable with no extra step.
         * Whether anything reads it is decided outside this class.
         */
        public static final int abc_vector_test = R.drawable.abc_vector_test;
        public static final int notification_action_background =
            R.drawable.notification_action_background;
        public static final int notification_bg = R.drawable.notification_bg;
        public static final int notification_bg_low = R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal =
            R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed =
            R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal =
            R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed =
            R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background =
            R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg =
            R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg =
            R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg =
            R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg =
            R.drawable.notify_panel_notification_icon_bg;
        public static final int tooltip_frame_dark =
            R.drawable.tooltip_frame_dark;
        public static final int tooltip_frame_light =
            R.drawable.tooltip_frame_light;
    }

    /**
     * Five constants, each copied from R.integer under the same name. The field values equal those
     * R members. No arithmetic or range check is applied here.
     */
    public static final class IntegerIds {
        public static final int abc_config_activityDefaultDur =
            R.integer.abc_config_activityDefaultDur;
        public static final int abc_config_activityShortDur =
            R.integer.abc_config_activityShortDur;
        public static final int cancel_button_image_alpha =
            R.integer.cancel_button_image_alpha;
        public static final int config_tooltipAnimTime =
            R.integer.config_tooltipAnimTime;
        public static final int status_bar_notification_info_maxnum =
            R.integer.status_bar_notification_info_maxnum;
    }

    /**
     * Every initializer copies a member of R.string under the same name. The fields are int.
     * Turning one into text takes a lookup elsewhere; this class stores no strings.
     */
    public static final class StringIds {
        public static final int abc_action_bar_home_description =
            R.string.abc_action_bar_home_description;
        public static final int abc_action_bar_up_description =
            R.string.abc_action_bar_up_description;
        public static final int abc_action_menu_overflow_description =
            R.string.abc_action_menu_overflow_description;
        public static final int abc_action_mode_done = R.string.abc_action_mode_done;
        public static final int abc_activity_chooser_view_see_all =
            R.string.abc_activity_chooser_view_see_all;
        public static final int abc_activitychooserview_choose_application =
            R.string.abc_activitychooserview_choose_application;
        public static final int abc_capital_off = R.string.abc_capital_off;
        public static final int abc_capital_on = R.string.abc_capital_on;
        public static final int abc_font_family_body_1_material =
            R.string.abc_font_family_body_1_material;
        public static final int abc_font_family_body_2_material =
            R.string.abc_font_family_body_2_material;
        public static final int abc_font_family_button_material =
            R.string.abc_font_family_button_material;
        public static final int abc_font_family_caption_material =
            R.string.abc_font_family_caption_material;
        public static final int abc_font_family_display_1_material =
            R.string.abc_font_family_display_1_material;
        public static final int abc_font_family_display_2_material =
            R.string.abc_font_family_display_2_material;
        public static final int abc_font_family_display_3_material =
            R.string.abc_font_family_display_3_material;
        public static final int abc_font_family_display_4_material =
            R.string.abc_font_family_display_4_material;
        public static final int abc_font_family_headline_material =
            R.string.abc_font_family_headline_material;
        public static final int abc_font_family_menu_material =
            R.string.abc_font_family_menu_material;
        public static final int abc_font_family_subhead_material =
            R.string.abc_font_family_subhead_material;
        public static final int abc_font_family_title_material =
            R.string.abc_font_family_title_material;
        public static final int abc_menu_alt_shortcut_label =
            R.string.abc_menu_alt_shortcut_label;
        public static final int abc_menu_ctrl_shortcut_label =
            R.string.abc_menu_ctrl_shortcut_label;
        public static final int abc_menu_delete_shortcut_label =
            R.string.abc_menu_delete_shortcut_label;
        public static final int abc_menu_enter_shortcut_label =
            R.string.abc_menu_enter_shortcut_label;
        public static final int abc_menu_function_shortcut_label =
            R.string.abc_menu_function_shortcut_label;
        public static final int abc_menu_meta_shortcut_label =
            R.string.abc_menu_meta_shortcut_label;
        public static final int abc_menu_shift_shortcut_label =
            R.string.abc_menu_shift_shortcut_label;
        public static final int abc_menu_space_shortcut_label =
            R.string.abc_menu_space_shortcut_label;
        public static final int abc_menu_sym_shortcut_label =
            R.string.abc_menu_sym_shortcut_label;
        public static final int abc_prepend_shortcut_label =
            R.string.abc_prepend_shortcut_label;
        public static final int abc_search_hint = R.string.abc_search_hint;
        public static final int abc_searchview_description_clear =
            R.string.abc_searchview_description_clear;
        public static final int abc_searchview_description_query =
            R.string.abc_searchview_description_query;
        public static final int abc_searchview_description_search =
            R.string.abc_searchview_description_search;
        public static final int abc_searchview_description_submit =
            R.string.abc_searchview_description_submit;
        public static final int abc_searchview_description_voice =
            R.string.abc_searchview_description_voice;
        public static final int abc_shareactionprovider_share_with =
            R.string.abc_shareactionprovider_share_with;
        public static final int abc_shareactionprovider_share_with_application =
            R.string.abc_shareactionprovider_share_with_application;
        public static final int abc_toolbar_collapse_description =
            R.string.abc_toolbar_collapse_description;
        /**
         * app_name sits among the copied members like any other field. Changing the member in
         * R.string changes this value at the next build or class initialization, with no edit
         * here.
         */
        public static final int app_name = R.string.app_name;
        public static final int search_menu_title = R.string.search_menu_title;
        public static final int status_bar_notification_info_overflow =
            R.string.status_bar_notification_info_overflow;
    }

    /**
     * Every initializer copies a member of R.layout under the same name. This file inflates or
     * builds no layout.
     */
    public static final class LayoutIds {
        public static final int abc_action_bar_title_item =
            R.layout.abc_action_bar_title_item;
        public static final int abc_action_bar_up_container =
            R.layout.abc_action_bar_up_container;
        public static final int abc_action_menu_item_layout =
            R.layout.abc_action_menu_item_layout;
        public static final int abc_action_menu_layout =
            R.layout.abc_action_menu_layout;
        public static final int abc_action_mode_bar =
            R.layout.abc_action_mode_bar;
        public static final int abc_action_mode_close_item_material =
            R.layout.abc_action_mode_close_item_material;
        public static final int abc_activity_chooser_view =
            R.layout.abc_activity_chooser_view;
        public static final int abc_activity_chooser_view_list_item =
            R.layout.abc_activity_chooser_view_list_item;
        public static final int abc_alert_dialog_button_bar_material =
            R.layout.abc_alert_dialog_button_bar_material;
        public static final int abc_alert_dialog_material =
            R.layout.abc_alert_dialog_material;
        public static final int abc_alert_dialog_title_material =
            R.layout.abc_alert_dialog_title_material;
        public static final int abc_cascading_menu_item_layout =
            R.layout.abc_cascading_menu_item_layout;
        public static final int abc_dialog_title_material =
            R.layout.abc_dialog_title_material;
        public static final int abc_expanded_menu_layout =
            R.layout.abc_expanded_menu_layout;
        public static final int abc_list_menu_item_checkbox =
            R.layout.abc_list_menu_item_checkbox;
        public static final int abc_list_menu_item_icon =
            R.layout.abc_list_menu_item_icon;
        public static final int abc_list_menu_item_layout =
            R.layout.abc_list_menu_item_layout;
        public static final int abc_list_menu_item_radio =
            R.layout.abc_list_menu_item_radio;
        public static final int abc_popup_menu_header_item_layout =
            R.layout.abc_popup_menu_header_item_layout;
        public static final int abc_popup_menu_item_layout =
            R.layout.abc_popup_menu_item_layout;
        public static final int abc_screen_content_include =
            R.layout.abc_screen_content_include;
        public static final int abc_screen_simple = R.layout.abc_screen_simple;
        public static final int abc_screen_simple_overlay_action_mode =
            R.layout.abc_screen_simple_overlay_action_mode;
        public static final int abc_screen_toolbar = R.layout.abc_screen_toolbar;
        public static final int abc_search_dropdown_item_icons_2line =
            R.layout.abc_search_dropdown_item_icons_2line;
        public static final int abc_search_view = R.layout.abc_search_view;
        public static final int abc_select_dialog_material =
            R.layout.abc_select_dialog_material;
        public static final int abc_tooltip = R.layout.abc_tooltip;
        public static final int applog_activity_simulate =
            R.layout.applog_activity_simulate;
        public static final int notification_action = R.layout.notification_action;
        public static final int notification_action_tombstone =
            R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big =
            R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group =
            R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer =
            R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time =
            R.layout.notification_template_part_time;
        public static final int select_dialog_item_material =
            R.layout.select_dialog_item_material;
        public static final int select_dialog_multichoice_material =
            R.layout.select_dialog_multichoice_material;
        public static final int select_dialog_singlechoice_material =
            R.layout.select_dialog_singlechoice_material;
        public static final int support_simple_spinner_dropdown_item =
            R.layout.support_simple_spinner_dropdown_item;
    }

    /**
     * Every initializer copies a member of R.style under the same name. Underscores in these names
     * stand in place of the dots of dotted style names, so Base_Theme_AppCompat_Light mirrors
     * R.style.Base_Theme_AppCompat_Light exactly. No parent or child link between styles is
     * modelled here.
     */
    public static final class StyleIds {
        public static final int AlertDialog_AppCompat =
            R.style.AlertDialog_AppCompat;
        public static final int AlertDialog_AppCompat_Light =
            R.style.AlertDialog_AppCompat_Light;
        public static final int Animation_AppCompat_Dialog =
            R.style.Animation_AppCompat_Dialog;
        public static final int Animation_AppCompat_DropDownUp =
            R.style.Animation_AppCompat_DropDownUp;
        public static final int Animation_AppCompat_Tooltip =
            R.style.Animation_AppCompat_Tooltip;
        public static final int Base_AlertDialog_AppCompat =
            R.style.Base_AlertDialog_AppCompat;
        public static final int Base_AlertDialog_AppCompat_Light =
            R.style.Base_AlertDialog_AppCompat_Light;
        public static final int Base_Animation_AppCompat_Dialog =
            R.style.Base_Animation_AppCompat_Dialog;
        public static final int Base_Animation_AppCompat_DropDownUp =
            R.style.Base_Animation_AppCompat_DropDownUp;
        public static final int Base_Animation_AppCompat_Tooltip =
            R.style.Base_Animation_AppCompat_Tooltip;
        public static final int Base_DialogWindowTitleBackground_AppCompat =
            R.style.Base_DialogWindowTitleBackground_AppCompat;
        public static final int Base_DialogWindowTitle_AppCompat =
            R.style.Base_DialogWindowTitle_AppCompat;
        public static final int Base_TextAppearance_AppCompat =
            R.style.Base_TextAppearance_AppCompat;
        public static final int Base_TextAppearance_AppCompat_Body1 =
            R.style.Base_TextAppearance_AppCompat_Body1;
        public static final int Base_TextAppearance_AppCompat_Body2 =
            R.style.Base_TextAppearance_AppCompat_Body2;
        public static final int Base_TextAppearance_AppCompat_Button =
            R.style.Base_TextAppearance_AppCompat_Button;
        public static final int Base_TextAppearance_AppCompat_Caption =
            R.style.Base_TextAppearance_AppCompat_Caption;
        public static final int Base_TextAppearance_AppCompat_Display1 =
            R.style.Base_TextAppearance_AppCompat_Display1;
        public static final int Base_TextAppearance_AppCompat_Display2 =
            R.style.Base_TextAppearance_AppCompat_Display2;
        public static final int Base_TextAppearance_AppCompat_Display3 =
            R.style.Base_TextAppearance_AppCompat_Display3;
        public static final int Base_TextAppearance_AppCompat_Display4 =
            R.style.Base_TextAppearance_AppCompat_Display4;
        public static final int Base_TextAppearance_AppCompat_Headline =
            R.style.Base_TextAppearance_AppCompat_Headline;
        public static final int Base_TextAppearance_AppCompat_Inverse =
            R.style.Base_TextAppearance_AppCompat_Inverse;
        public static final int Base_TextAppearance_AppCompat_Large =
            R.style.Base_TextAppearance_AppCompat_Large;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse =
            R.style.Base_TextAppearance_AppCompat_Large_Inverse;
        /**
         * Long names wrap onto the next line only for width. The assignment still reads one
         * R.style member of identical name.
         */
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large =
            R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small =
            R.style.Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Medium =
            R.style.Base_TextAppearance_AppCompat_Medium;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse =
            R.style.Base_TextAppearance_AppCompat_Medium_Inverse;
        public static final int Base_TextAppearance_AppCompat_Menu =
            R.style.Base_TextAppearance_AppCompat_Menu;
        public static final int Base_TextAppearance_AppCompat_SearchResult =
            R.style.Base_TextAppearance_AppCompat_SearchResult;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle =
            R.style.Base_TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title =
            R.style.Base_TextAppearance_AppCompat_SearchResult_Title;
        public static final int Base_TextAppearance_AppCompat_Small =
            R.style.Base_TextAppearance_AppCompat_Small;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse =
            R.style.Base_TextAppearance_AppCompat_Small_Inverse;
        public static final int Base_TextAppearance_AppCompat_Subhead =
            R.style.Base_TextAppearance_AppCompat_Subhead;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse =
            R.style.Base_TextAppearance_AppCompat_Subhead_Inverse;
        public static final int Base_TextAppearance_AppCompat_Title =
            R.style.Base_TextAppearance_AppCompat_Title;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse =
            R.style.Base_TextAppearance_AppCompat_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Tooltip =
            R.style.Base_TextAppearance_AppCompat_Tooltip;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title =
            R.style.Base_TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int Base_TextAppearance_AppCompat_Widget_Button =
            R.style.Base_TextAppearance_AppCompat_Widget_Button;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored =
            R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored =
            R.style.Base_TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse =
            R.style.Base_TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem =
            R.style.Base_TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header =
            R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large =
            R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small =
            R.style.Base_TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch =
            R.style.Base_TextAppearance_AppCompat_Widget_Switch;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem =
            R.style.Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item =
            R.style.Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle =
            R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title =
            R.style.Base_TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int Base_ThemeOverlay_AppCompat =
            R.style.Base_ThemeOverlay_AppCompat;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar =
            R.style.Base_ThemeOverlay_AppCompat_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dark =
            R.style.Base_ThemeOverlay_AppCompat_Dark;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar =
            R.style.Base_ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int Base_ThemeOverlay_AppCompat_Dialog =
            R.style.Base_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert =
            R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int Base_ThemeOverlay_AppCompat_Light =
            R.style.Base_ThemeOverlay_AppCompat_Light;
        public static final int Base_Theme_AppCompat =
            R.style.Base_Theme_AppCompat;
        public static final int Base_Theme_AppCompat_CompactMenu =
            R.style.Base_Theme_AppCompat_CompactMenu;
        public static final int Base_Theme_AppCompat_Dialog =
            R.style.Base_Theme_AppCompat_Dialog;
        public static final int Base_Theme_AppCompat_DialogWhenLarge =
            R.style.Base_Theme_AppCompat_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Dialog_Alert =
            R.style.Base_Theme_AppCompat_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Dialog_FixedSize =
            R.style.Base_Theme_AppCompat_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Dialog_MinWidth =
            R.style.Base_Theme_AppCompat_Dialog_MinWidth;
        public static final int Base_Theme_AppCompat_Light =
            R.style.Base_Theme_AppCompat_Light;
        public static final int Base_Theme_AppCompat_Light_DarkActionBar =
            R.style.Base_Theme_AppCompat_Light_DarkActionBar;
        public static final int Base_Theme_AppCompat_Light_Dialog =
            R.style.Base_Theme_AppCompat_Light_Dialog;
        public static final int Base_Theme_AppCompat_Light_DialogWhenLarge =
            R.style.Base_Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Base_Theme_AppCompat_Light_Dialog_Alert =
            R.style.Base_Theme_AppCompat_Light_Dialog_Alert;
        public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize =
            R.style.Base_Theme_AppCompat_Light_Dialog_FixedSize;
        public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth =
            R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth;
        /**
         * Version-like parts such as V21, V26 and V28 are characters in the identifier. Nothing in
         * this file checks a platform level or picks between these constants.
         */
        public static final int Base_V21_ThemeOverlay_AppCompat_Dialog =
            R.style.Base_V21_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat =
            R.style.Base_V21_Theme_AppCompat;
        public static final int Base_V21_Theme_AppCompat_Dialog =
            R.style.Base_V21_Theme_AppCompat_Dialog;
        public static final int Base_V21_Theme_AppCompat_Light =
            R.style.Base_V21_Theme_AppCompat_Light;
        public static final int Base_V21_Theme_AppCompat_Light_Dialog =
            R.style.Base_V21_Theme_AppCompat_Light_Dialog;
        public static final int Base_V22_Theme_AppCompat =
            R.style.Base_V22_Theme_AppCompat;
        public static final int Base_V22_Theme_AppCompat_Light =
            R.style.Base_V22_Theme_AppCompat_Light;
        public static final int Base_V23_Theme_AppCompat =
            R.style.Base_V23_Theme_AppCompat;
        public static final int Base_V23_Theme_AppCompat_Light =
            R.style.Base_V23_Theme_AppCompat_Light;
        public static final int Base_V26_Theme_AppCompat =
            R.style.Base_V26_Theme_AppCompat;
        public static final int Base_V26_Theme_AppCompat_Light =
            R.style.Base_V26_Theme_AppCompat_Light;
        public static final int Base_V26_Widget_AppCompat_Toolbar =
            R.style.Base_V26_Widget_AppCompat_Toolbar;
        public static final int Base_V28_Theme_AppCompat =
            R.style.Base_V28_Theme_AppCompat;
        public static final int Base_V28_Theme_AppCompat_Light =
            R.style.Base_V28_Theme_AppCompat_Light;
        public static final int Base_V7_ThemeOverlay_AppCompat_Dialog =
            R.style.Base_V7_ThemeOverlay_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat =
            R.style.Base_V7_Theme_AppCompat;
        public static final int Base_V7_Theme_AppCompat_Dialog =
            R.style.Base_V7_Theme_AppCompat_Dialog;
        public static final int Base_V7_Theme_AppCompat_Light =
            R.style.Base_V7_Theme_AppCompat_Light;
        public static final int Base_V7_Theme_AppCompat_Light_Dialog =
            R.style.Base_V7_Theme_AppCompat_Light_Dialog;
        public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView =
            R.style.Base_V7_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_V7_Widget_AppCompat_EditText =
            R.style.Base_V7_Widget_AppCompat_EditText;
        public static final int Base_V7_Widget_AppCompat_Toolbar =
            R.style.Base_V7_Widget_AppCompat_Toolbar;
        public static final int Base_Widget_AppCompat_ActionBar =
            R.style.Base_Widget_AppCompat_ActionBar;
        public static final int Base_Widget_AppCompat_ActionBar_Solid =
            R.style.Base_Widget_AppCompat_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_ActionBar_TabBar =
            R.style.Base_Widget_AppCompat_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_ActionBar_TabText =
            R.style.Base_Widget_AppCompat_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_ActionBar_TabView =
            R.style.Base_Widget_AppCompat_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_ActionButton =
            R.style.Base_Widget_AppCompat_ActionButton;
        public static final int Base_Widget_AppCompat_ActionButton_CloseMode =
            R.style.Base_Widget_AppCompat_ActionButton_CloseMode;
        public static final int Base_Widget_AppCompat_ActionButton_Overflow =
            R.style.Base_Widget_AppCompat_ActionButton_Overflow;
        public static final int Base_Widget_AppCompat_ActionMode =
            R.style.Base_Widget_AppCompat_ActionMode;
        public static final int Base_Widget_AppCompat_ActivityChooserView =
            R.style.Base_Widget_AppCompat_ActivityChooserView;
        public static final int Base_Widget_AppCompat_AutoCompleteTextView =
            R.style.Base_Widget_AppCompat_AutoCompleteTextView;
        public static final int Base_Widget_AppCompat_Button =
            R.style.Base_Widget_AppCompat_Button;
        public static final int Base_Widget_AppCompat_ButtonBar =
            R.style.Base_Widget_AppCompat_ButtonBar;
        public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog =
            R.style.Base_Widget_AppCompat_ButtonBar_AlertDialog;
        public static final int Base_Widget_AppCompat_Button_Borderless =
            R.style.Base_Widget_AppCompat_Button_Borderless;
        public static final int Base_Widget_AppCompat_Button_Borderless_Colored =
            R.style.Base_Widget_AppCompat_Button_Borderless_Colored;
        public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog =
            R.style.Base_Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static final int Base_Widget_AppCompat_Button_Colored =
            R.style.Base_Widget_AppCompat_Button_Colored;
        public static final int Base_Widget_AppCompat_Button_Small =
            R.style.Base_Widget_AppCompat_Button_Small;
        public static final int Base_Widget_AppCompat_CompoundButton_CheckBox =
            R.style.Base_Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Base_Widget_AppCompat_CompoundButton_RadioButton =
            R.style.Base_Widget_AppCompat_CompoundButton_RadioButton;
        public static final int Base_Widget_AppCompat_CompoundButton_Switch =
            R.style.Base_Widget_AppCompat_CompoundButton_Switch;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle =
            R.style.Base_Widget_AppCompat_DrawerArrowToggle;
        public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common =
            R.style.Base_Widget_AppCompat_DrawerArrowToggle_Common;
        public static final int Base_Widget_AppCompat_DropDownItem_Spinner =
            R.style.Base_Widget_AppCompat_DropDownItem_Spinner;
        public static final int Base_Widget_AppCompat_EditText =
            R.style.Base_Widget_AppCompat_EditText;
        public static final int Base_Widget_AppCompat_ImageButton =
            R.style.Base_Widget_AppCompat_ImageButton;
        public static final int Base_Widget_AppCompat_Light_ActionBar =
            R.style.Base_Widget_AppCompat_Light_ActionBar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_Solid =
            R.style.Base_Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar =
            R.style.Base_Widget_AppCompat_Light_ActionBar_TabBar;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText =
            R.style.Base_Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse =
            R.style.Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Base_Widget_AppCompat_Light_ActionBar_TabView =
            R.style.Base_Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Base_Widget_AppCompat_Light_PopupMenu =
            R.style.Base_Widget_AppCompat_Light_PopupMenu;
        public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow =
            R.style.Base_Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_ListMenuView =
            R.style.Base_Widget_AppCompat_ListMenuView;
        public static final int Base_Widget_AppCompat_ListPopupWindow =
            R.style.Base_Widget_AppCompat_ListPopupWindow;
        public static final int Base_Widget_AppCompat_ListView =
            R.style.Base_Widget_AppCompat_ListView;
        public static final int Base_Widget_AppCompat_ListView_DropDown =
            R.style.Base_Widget_AppCompat_ListView_DropDown;
        public static final int Base_Widget_AppCompat_ListView_Menu =
            R.style.Base_Widget_AppCompat_ListView_Menu;
        public static final int Base_Widget_AppCompat_PopupMenu =
            R.style.Base_Widget_AppCompat_PopupMenu;
        public static final int Base_Widget_AppCompat_PopupMenu_Overflow =
            R.style.Base_Widget_AppCompat_PopupMenu_Overflow;
        public static final int Base_Widget_AppCompat_PopupWindow =
            R.style.Base_Widget_AppCompat_PopupWindow;
        public static final int Base_Widget_AppCompat_ProgressBar =
            R.style.Base_Widget_AppCompat_ProgressBar;
        public static final int Base_Widget_AppCompat_ProgressBar_Horizontal =
            R.style.Base_Widget_AppCompat_ProgressBar_Horizontal;
        public static final int Base_Widget_AppCompat_RatingBar =
            R.style.Base_Widget_AppCompat_RatingBar;
        public static final int Base_Widget_AppCompat_RatingBar_Indicator =
            R.style.Base_Widget_AppCompat_RatingBar_Indicator;
        public static final int Base_Widget_AppCompat_RatingBar_Small =
            R.style.Base_Widget_AppCompat_RatingBar_Small;
        public static final int Base_Widget_AppCompat_SearchView =
            R.style.Base_Widget_AppCompat_SearchView;
        public static final int Base_Widget_AppCompat_SearchView_ActionBar =
            R.style.Base_Widget_AppCompat_SearchView_ActionBar;
        public static final int Base_Widget_AppCompat_SeekBar =
            R.style.Base_Widget_AppCompat_SeekBar;
        public static final int Base_Widget_AppCompat_SeekBar_Discrete =
            R.style.Base_Widget_AppCompat_SeekBar_Discrete;
        public static final int Base_Widget_AppCompat_Spinner =
            R.style.Base_Widget_AppCompat_Spinner;
        public static final int Base_Widget_AppCompat_Spinner_Underlined =
            R.style.Base_Widget_AppCompat_Spinner_Underlined;
        public static final int Base_Widget_AppCompat_TextView_SpinnerItem =
            R.style.Base_Widget_AppCompat_TextView_SpinnerItem;
        public static final int Base_Widget_AppCompat_Toolbar =
            R.style.Base_Widget_AppCompat_Toolbar;
        public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation =
            R.style.Base_Widget_AppCompat_Toolbar_Button_Navigation;
        public static final int Platform_AppCompat = R.style.Platform_AppCompat;
        public static final int Platform_AppCompat_Light =
            R.style.Platform_AppCompat_Light;
        public static final int Platform_ThemeOverlay_AppCompat =
            R.style.Platform_ThemeOverlay_AppCompat;
        public static final int Platform_ThemeOverlay_AppCompat_Dark =
            R.style.Platform_ThemeOverlay_AppCompat_Dark;
        public static final int Platform_ThemeOverlay_AppCompat_Light =
            R.style.Platform_ThemeOverlay_AppCompat_Light;
        public static final int Platform_V21_AppCompat =
            R.style.Platform_V21_AppCompat;
        public static final int Platform_V21_AppCompat_Light =
            R.style.Platform_V21_AppCompat_Light;
        public static final int Platform_V25_AppCompat =
            R.style.Platform_V25_AppCompat;
        public static final int Platform_V25_AppCompat_Light =
            R.style.Platform_V25_AppCompat_Light;
        public static final int Platform_Widget_AppCompat_Spinner =
            R.style.Platform_Widget_AppCompat_Spinner;
        public static final int RtlOverlay_DialogWindowTitle_AppCompat =
            R.style.RtlOverlay_DialogWindowTitle_AppCompat;
        public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem =
            R.style.RtlOverlay_Widget_AppCompat_ActionBar_TitleItem;
        public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon =
            R.style.RtlOverlay_Widget_AppCompat_DialogTitle_Icon;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Text;
        public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title =
            R.style.RtlOverlay_Widget_AppCompat_PopupMenuItem_Title;
        public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon =
            R.style.RtlOverlay_Widget_AppCompat_SearchView_MagIcon;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown =
            R.style.RtlOverlay_Widget_AppCompat_Search_DropDown;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 =
            R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 =
            R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query =
            R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Query;
        public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text =
            R.style.RtlOverlay_Widget_AppCompat_Search_DropDown_Text;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton =
            R.style.RtlUnderlay_Widget_AppCompat_ActionButton;
        public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow =
            R.style.RtlUnderlay_Widget_AppCompat_ActionButton_Overflow;
        public static final int TextAppearance_AppCompat =
            R.style.TextAppearance_AppCompat;
        public static final int TextAppearance_AppCompat_Body1 =
            R.style.TextAppearance_AppCompat_Body1;
        public static final int TextAppearance_AppCompat_Body2 =
            R.style.TextAppearance_AppCompat_Body2;
        public static final int TextAppearance_AppCompat_Button =
            R.style.TextAppearance_AppCompat_Button;
        public static final int TextAppearance_AppCompat_Caption =
            R.style.TextAppearance_AppCompat_Caption;
        public static final int TextAppearance_AppCompat_Display1 =
            R.style.TextAppearance_AppCompat_Display1;
        public static final int TextAppearance_AppCompat_Display2 =
            R.style.TextAppearance_AppCompat_Display2;
        public static final int TextAppearance_AppCompat_Display3 =
            R.style.TextAppearance_AppCompat_Display3;
        public static final int TextAppearance_AppCompat_Display4 =
            R.style.TextAppearance_AppCompat_Display4;
        public static final int TextAppearance_AppCompat_Headline =
            R.style.TextAppearance_AppCompat_Headline;
        public static final int TextAppearance_AppCompat_Inverse =
            R.style.TextAppearance_AppCompat_Inverse;
        public static final int TextAppearance_AppCompat_Large =
            R.style.TextAppearance_AppCompat_Large;
        public static final int TextAppearance_AppCompat_Large_Inverse =
            R.style.TextAppearance_AppCompat_Large_Inverse;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle =
            R.style.TextAppearance_AppCompat_Light_SearchResult_Subtitle;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title =
            R.style.TextAppearance_AppCompat_Light_SearchResult_Title;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large =
            R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Large;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small =
            R.style.TextAppearance_AppCompat_Light_Widget_PopupMenu_Small;
        public static final int TextAppearance_AppCompat_Medium =
            R.style.TextAppearance_AppCompat_Medium;
        public static final int TextAppearance_AppCompat_Medium_Inverse =
            R.style.TextAppearance_AppCompat_Medium_Inverse;
        public static final int TextAppearance_AppCompat_Menu =
            R.style.TextAppearance_AppCompat_Menu;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle =
            R.style.TextAppearance_AppCompat_SearchResult_Subtitle;
        public static final int TextAppearance_AppCompat_SearchResult_Title =
            R.style.TextAppearance_AppCompat_SearchResult_Title;
        public static final int TextAppearance_AppCompat_Small =
            R.style.TextAppearance_AppCompat_Small;
        public static final int TextAppearance_AppCompat_Small_Inverse =
            R.style.TextAppearance_AppCompat_Small_Inverse;
        public static final int TextAppearance_AppCompat_Subhead =
            R.style.TextAppearance_AppCompat_Subhead;
        public static final int TextAppearance_AppCompat_Subhead_Inverse =
            R.style.TextAppearance_AppCompat_Subhead_Inverse;
        public static final int TextAppearance_AppCompat_Title =
            R.style.TextAppearance_AppCompat_Title;
        public static final int TextAppearance_AppCompat_Title_Inverse =
            R.style.TextAppearance_AppCompat_Title_Inverse;
        public static final int TextAppearance_AppCompat_Tooltip =
            R.style.TextAppearance_AppCompat_Tooltip;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu =
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Menu;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle =
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse =
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title =
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Title;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse =
            R.style.TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle =
            R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse =
            R.style.TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title =
            R.style.TextAppearance_AppCompat_Widget_ActionMode_Title;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse =
            R.style.TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse;
        public static final int TextAppearance_AppCompat_Widget_Button =
            R.style.TextAppearance_AppCompat_Widget_Button;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored =
            R.style.TextAppearance_AppCompat_Widget_Button_Borderless_Colored;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored =
            R.style.TextAppearance_AppCompat_Widget_Button_Colored;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse =
            R.style.TextAppearance_AppCompat_Widget_Button_Inverse;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem =
            R.style.TextAppearance_AppCompat_Widget_DropDownItem;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header =
            R.style.TextAppearance_AppCompat_Widget_PopupMenu_Header;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large =
            R.style.TextAppearance_AppCompat_Widget_PopupMenu_Large;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small =
            R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small;
        public static final int TextAppearance_AppCompat_Widget_Switch =
            R.style.TextAppearance_AppCompat_Widget_Switch;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem =
            R.style.TextAppearance_AppCompat_Widget_TextView_SpinnerItem;
        public static final int TextAppearance_Compat_Notification =
            R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info =
            R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2 =
            R.style.TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time =
            R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title =
            R.style.TextAppearance_Compat_Notification_Title;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item =
            R.style.TextAppearance_Widget_AppCompat_ExpandedMenu_Item;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle =
            R.style.TextAppearance_Widget_AppCompat_Toolbar_Subtitle;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title =
            R.style.TextAppearance_Widget_AppCompat_Toolbar_Title;
        public static final int ThemeOverlay_AppCompat =
            R.style.ThemeOverlay_AppCompat;
        public static final int ThemeOverlay_AppCompat_ActionBar =
            R.style.ThemeOverlay_AppCompat_ActionBar;
        public static final int ThemeOverlay_AppCompat_Dark =
            R.style.ThemeOverlay_AppCompat_Dark;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar =
            R.style.ThemeOverlay_AppCompat_Dark_ActionBar;
        public static final int ThemeOverlay_AppCompat_Dialog =
            R.style.ThemeOverlay_AppCompat_Dialog;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert =
            R.style.ThemeOverlay_AppCompat_Dialog_Alert;
        public static final int ThemeOverlay_AppCompat_Light =
            R.style.ThemeOverlay_AppCompat_Light;
        public static final int Theme_AppCompat = R.style.Theme_AppCompat;
        public static final int Theme_AppCompat_CompactMenu =
            R.style.Theme_AppCompat_CompactMenu;
        public static final int Theme_AppCompat_DayNight =
            R.style.Theme_AppCompat_DayNight;
        public static final int Theme_AppCompat_DayNight_DarkActionBar =
            R.style.Theme_AppCompat_DayNight_DarkActionBar;
        public static final int Theme_AppCompat_DayNight_Dialog =
            R.style.Theme_AppCompat_DayNight_Dialog;
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge =
            R.style.Theme_AppCompat_DayNight_DialogWhenLarge;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert =
            R.style.Theme_AppCompat_DayNight_Dialog_Alert;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth =
            R.style.Theme_AppCompat_DayNight_Dialog_MinWidth;
        public static final int Theme_AppCompat_DayNight_NoActionBar =
            R.style.Theme_AppCompat_DayNight_NoActionBar;
        public static final int Theme_AppCompat_Dialog =
            R.style.Theme_AppCompat_Dialog;
        public static final int Theme_AppCompat_DialogWhenLarge =
            R.style.Theme_AppCompat_DialogWhenLarge;
        public static final int Theme_AppCompat_Dialog_Alert =
            R.style.Theme_AppCompat_Dialog_Alert;
        public static final int Theme_AppCompat_Dialog_MinWidth =
            R.style.Theme_AppCompat_Dialog_MinWidth;
        public static final int Theme_AppCompat_Light =
            R.style.Theme_AppCompat_Light;
        public static final int Theme_AppCompat_Light_DarkActionBar =
            R.style.Theme_AppCompat_Light_DarkActionBar;
        public static final int Theme_AppCompat_Light_Dialog =
            R.style.Theme_AppCompat_Light_Dialog;
        public static final int Theme_AppCompat_Light_DialogWhenLarge =
            R.style.Theme_AppCompat_Light_DialogWhenLarge;
        public static final int Theme_AppCompat_Light_Dialog_Alert =
            R.style.Theme_AppCompat_Light_Dialog_Alert;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth =
            R.style.Theme_AppCompat_Light_Dialog_MinWidth;
        public static final int Theme_AppCompat_Light_NoActionBar =
            R.style.Theme_AppCompat_Light_NoActionBar;
        public static final int Theme_AppCompat_NoActionBar =
            R.style.Theme_AppCompat_NoActionBar;
        public static final int Widget_AppCompat_ActionBar =
            R.style.Widget_AppCompat_ActionBar;
        public static final int Widget_AppCompat_ActionBar_Solid =
            R.style.Widget_AppCompat_ActionBar_Solid;
        public static final int Widget_AppCompat_ActionBar_TabBar =
            R.style.Widget_AppCompat_ActionBar_TabBar;
        public static final int Widget_AppCompat_ActionBar_TabText =
            R.style.Widget_AppCompat_ActionBar_TabText;
        public static final int Widget_AppCompat_ActionBar_TabView =
            R.style.Widget_AppCompat_ActionBar_TabView;
        public static final int Widget_AppCompat_ActionButton =
            R.style.Widget_AppCompat_ActionButton;
        public static final int Widget_AppCompat_ActionButton_CloseMode =
            R.style.Widget_AppCompat_ActionButton_CloseMode;
        public static final int Widget_AppCompat_ActionButton_Overflow =
            R.style.Widget_AppCompat_ActionButton_Overflow;
        public static final int Widget_AppCompat_ActionMode =
            R.style.Widget_AppCompat_ActionMode;
        public static final int Widget_AppCompat_ActivityChooserView =
            R.style.Widget_AppCompat_ActivityChooserView;
        public static final int Widget_AppCompat_AutoCompleteTextView =
            R.style.Widget_AppCompat_AutoCompleteTextView;
        public static final int Widget_AppCompat_Button =
            R.style.Widget_AppCompat_Button;
        public static final int Widget_AppCompat_ButtonBar =
            R.style.Widget_AppCompat_ButtonBar;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog =
            R.style.Widget_AppCompat_ButtonBar_AlertDialog;
        public static final int Widget_AppCompat_Button_Borderless =
            R.style.Widget_AppCompat_Button_Borderless;
        public static final int Widget_AppCompat_Button_Borderless_Colored =
            R.style.Widget_AppCompat_Button_Borderless_Colored;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog =
            R.style.Widget_AppCompat_Button_ButtonBar_AlertDialog;
        public static final int Widget_AppCompat_Button_Colored =
            R.style.Widget_AppCompat_Button_Colored;
        public static final int Widget_AppCompat_Button_Small =
            R.style.Widget_AppCompat_Button_Small;
        public static final int Widget_AppCompat_CompoundButton_CheckBox =
            R.style.Widget_AppCompat_CompoundButton_CheckBox;
        public static final int Widget_AppCompat_CompoundButton_RadioButton =
            R.style.Widget_AppCompat_CompoundButton_RadioButton;
        public static final int Widget_AppCompat_CompoundButton_Switch =
            R.style.Widget_AppCompat_CompoundButton_Switch;
        public static final int Widget_AppCompat_DrawerArrowToggle =
            R.style.Widget_AppCompat_DrawerArrowToggle;
        public static final int Widget_AppCompat_DropDownItem_Spinner =
            R.style.Widget_AppCompat_DropDownItem_Spinner;
        public static final int Widget_AppCompat_EditText =
            R.style.Widget_AppCompat_EditText;
        public static final int Widget_AppCompat_ImageButton =
            R.style.Widget_AppCompat_ImageButton;
        public static final int Widget_AppCompat_Light_ActionBar =
            R.style.Widget_AppCompat_Light_ActionBar;
        public static final int Widget_AppCompat_Light_ActionBar_Solid =
            R.style.Widget_AppCompat_Light_ActionBar_Solid;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse =
            R.style.Widget_AppCompat_Light_ActionBar_Solid_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar =
            R.style.Widget_AppCompat_Light_ActionBar_TabBar;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse =
            R.style.Widget_AppCompat_Light_ActionBar_TabBar_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabText =
            R.style.Widget_AppCompat_Light_ActionBar_TabText;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse =
            R.style.Widget_AppCompat_Light_ActionBar_TabText_Inverse;
        public static final int Widget_AppCompat_Light_ActionBar_TabView =
            R.style.Widget_AppCompat_Light_ActionBar_TabView;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse =
            R.style.Widget_AppCompat_Light_ActionBar_TabView_Inverse;
        public static final int Widget_AppCompat_Light_ActionButton =
            R.style.Widget_AppCompat_Light_ActionButton;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode =
            R.style.Widget_AppCompat_Light_ActionButton_CloseMode;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow =
            R.style.Widget_AppCompat_Light_ActionButton_Overflow;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse =
            R.style.Widget_AppCompat_Light_ActionMode_Inverse;
        public static final int Widget_AppCompat_Light_ActivityChooserView =
            R.style.Widget_AppCompat_Light_ActivityChooserView;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView =
            R.style.Widget_AppCompat_Light_AutoCompleteTextView;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner =
            R.style.Widget_AppCompat_Light_DropDownItem_Spinner;
        public static final int Widget_AppCompat_Light_ListPopupWindow =
            R.style.Widget_AppCompat_Light_ListPopupWindow;
        public static final int Widget_AppCompat_Light_ListView_DropDown =
            R.style.Widget_AppCompat_Light_ListView_DropDown;
        public static final int Widget_AppCompat_Light_PopupMenu =
            R.style.Widget_AppCompat_Light_PopupMenu;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow =
            R.style.Widget_AppCompat_Light_PopupMenu_Overflow;
        public static final int Widget_AppCompat_Light_SearchView =
            R.style.Widget_AppCompat_Light_SearchView;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar =
            R.style.Widget_AppCompat_Light_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_ListMenuView =
            R.style.Widget_AppCompat_ListMenuView;
        public static final int Widget_AppCompat_ListPopupWindow =
            R.style.Widget_AppCompat_ListPopupWindow;
        public static final int Widget_AppCompat_ListView =
            R.style.Widget_AppCompat_ListView;
        public static final int Widget_AppCompat_ListView_DropDown =
            R.style.Widget_AppCompat_ListView_DropDown;
        public static final int Widget_AppCompat_ListView_Menu =
            R.style.Widget_AppCompat_ListView_Menu;
        public static final int Widget_AppCompat_PopupMenu =
            R.style.Widget_AppCompat_PopupMenu;
        public static final int Widget_AppCompat_PopupMenu_Overflow =
            R.style.Widget_AppCompat_PopupMenu_Overflow;
        public static final int Widget_AppCompat_PopupWindow =
            R.style.Widget_AppCompat_PopupWindow;
        public static final int Widget_AppCompat_ProgressBar =
            R.style.Widget_AppCompat_ProgressBar;
        public static final int Widget_AppCompat_ProgressBar_Horizontal =
            R.style.Widget_AppCompat_ProgressBar_Horizontal;
        public static final int Widget_AppCompat_RatingBar =
            R.style.Widget_AppCompat_RatingBar;
        public static final int Widget_AppCompat_RatingBar_Indicator =
            R.style.Widget_AppCompat_RatingBar_Indicator;
        public static final int Widget_AppCompat_RatingBar_Small =
            R.style.Widget_AppCompat_RatingBar_Small;
        public static final int Widget_AppCompat_SearchView =
            R.style.Widget_AppCompat_SearchView;
        public static final int Widget_AppCompat_SearchView_ActionBar =
            R.style.Widget_AppCompat_SearchView_ActionBar;
        public static final int Widget_AppCompat_SeekBar =
            R.style.Widget_AppCompat_SeekBar;
        public static final int Widget_AppCompat_SeekBar_Discrete =
            R.style.Widget_AppCompat_SeekBar_Discrete;
        public static final int Widget_AppCompat_Spinner =
            R.style.Widget_AppCompat_Spinner;
        public static final int Widget_AppCompat_Spinner_DropDown =
            R.style.Widget_AppCompat_Spinner_DropDown;
        public static final int Widget_AppCompat_Spinner_DropDown_ActionBar =
            R.style.Widget_AppCompat_Spinner_DropDown_ActionBar;
        public static final int Widget_AppCompat_Spinner_Underlined =
            R.style.Widget_AppCompat_Spinner_Underlined;
        public static final int Widget_AppCompat_TextView_SpinnerItem =
            R.style.Widget_AppCompat_TextView_SpinnerItem;
        public static final int Widget_AppCompat_Toolbar =
            R.style.Widget_AppCompat_Toolbar;
        public static final int Widget_AppCompat_Toolbar_Button_Navigation =
            R.style.Widget_AppCompat_Toolbar_Button_Navigation;
        public static final int Widget_Compat_NotificationActionContainer =
            R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText =
            R.style.Widget_Compat_NotificationActionText;
        public static final int Widget_Support_CoordinatorLayout =
            R.style.Widget_Support_CoordinatorLayout;
    }

    /**
     * The only group that declares int[] fields. Each array field is followed by int fields whose
     * names start with the array's name and an underscore, for example ActionBar then
     * ActionBar_background. The Java code itself does not link an int to its array. All values
     * come from R.styleable under the same names.
     */
    public static final class StyleableIds {
        /**
         * Assigning an array copies only the reference, so this field and R.styleable.ActionBar
         * name the same array object. Writing ActionBar[0] = x would also change what
         * R.styleable.ActionBar holds. final stops the field from being reassigned but not its
         * elements from being changed. If a file statically imports this field along with a type
         * also named ActionBar, then in a name like ActionBar.X the variable wins over the type,
         * and the line fails to compile.
         */
        public static final int[] ActionBar = R.styleable.ActionBar;
        /**
         * If this value is used as an index into ActionBar, Java checks the bound at run time. A
         * value that is negative, or not below ActionBar.length, throws
         * ArrayIndexOutOfBoundsException. This file does no such check itself.
         */
        public static final int ActionBar_background =
            R.styleable.ActionBar_background;
        public static final int ActionBar_backgroundSplit =
            R.styleable.ActionBar_backgroundSplit;
        public static final int ActionBar_backgroundStacked =
            R.styleable.ActionBar_backgroundStacked;
        public static final int ActionBar_contentInsetEnd =
            R.styleable.ActionBar_contentInsetEnd;
        public static final int ActionBar_contentInsetEndWithActions =
            R.styleable.ActionBar_contentInsetEndWithActions;
        public static final int ActionBar_contentInsetLeft =
            R.styleable.ActionBar_contentInsetLeft;
        public static final int ActionBar_contentInsetRight =
            R.styleable.ActionBar_contentInsetRight;
        public static final int ActionBar_contentInsetStart =
            R.styleable.ActionBar_contentInsetStart;
        public static final int ActionBar_contentInsetStartWithNavigation =
            R.styleable.ActionBar_contentInsetStartWithNavigation;
        public static final int ActionBar_customNavigationLayout =
            R.styleable.ActionBar_customNavigationLayout;
        public static final int ActionBar_displayOptions =
            R.styleable.ActionBar_displayOptions;
        public static final int ActionBar_divider = R.styleable.ActionBar_divider;
        public static final int ActionBar_elevation = R.styleable.ActionBar_elevation;
        public static final int ActionBar_height = R.styleable.ActionBar_height;
        public static final int ActionBar_hideOnContentScroll =
            R.styleable.ActionBar_hideOnContentScroll;
        public static final int ActionBar_homeAsUpIndicator =
            R.styleable.ActionBar_homeAsUpIndicator;
        public static final int ActionBar_homeLayout = R.styleable.ActionBar_homeLayout;
        public static final int ActionBar_icon = R.styleable.ActionBar_icon;
        public static final int ActionBar_indeterminateProgressStyle =
            R.styleable.ActionBar_indeterminateProgressStyle;
        public static final int ActionBar_itemPadding =
            R.styleable.ActionBar_itemPadding;
        public static final int ActionBar_logo = R.styleable.ActionBar_logo;
        public static final int ActionBar_navigationMode =
            R.styleable.ActionBar_navigationMode;
        public static final int ActionBar_popupTheme =
            R.styleable.ActionBar_popupTheme;
        public static final int ActionBar_progressBarPadding =
            R.styleable.ActionBar_progressBarPadding;
        public static final int ActionBar_progressBarStyle =
            R.styleable.ActionBar_progressBarStyle;
        public static final int ActionBar_subtitle = R.styleable.ActionBar_subtitle;
        public static final int ActionBar_subtitleTextStyle =
            R.styleable.ActionBar_subtitleTextStyle;
        public static final int ActionBar_title = R.styleable.ActionBar_title;
        public static final int ActionBar_titleTextStyle =
            R.styleable.ActionBar_titleTextStyle;
        /**
         * Although ActionBarLayout begins with ActionBar, it is a separate array, assigned from
         * its own R.styleable member. Only the fields prefixed ActionBarLayout_, here
         * ActionBarLayout_android_layout_gravity, follow it by name.
         */
        public static final int[] ActionBarLayout = R.styleable.ActionBarLayout;
        public static final int ActionBarLayout_android_layout_gravity =
            R.styleable.ActionBarLayout_android_layout_gravity;
        public static final int[] ActionMenuItemView =
            R.styleable.ActionMenuItemView;
        public static final int ActionMenuItemView_android_minWidth =
            R.styleable.ActionMenuItemView_android_minWidth;
        /**
         * ActionMenuView is an array with no int fields prefixed by its name in this file. It
         * stands alone, so no index constant exists here to use with it.
         */
        public static final int[] ActionMenuView = R.styleable.ActionMenuView;
        /**
         * ActionMode and AppCompatTheme hold their own arrays. For example, ActionMode_height and
         * ActionBar_height copy different R.styleable members, so a value from one group is not
         * valid for the other by anything this file guarantees.
         */
        public static final int[] ActionMode = R.styleable.ActionMode;
        public static final int ActionMode_background =
            R.styleable.ActionMode_background;
        public static final int ActionMode_backgroundSplit =
            R.styleable.ActionMode_backgroundSplit;
        public static final int ActionMode_closeItemLayout =
            R.styleable.ActionMode_closeItemLayout;
        public static final int ActionMode_height = R.styleable.ActionMode_height;
        public static final int ActionMode_subtitleTextStyle =
            R.styleable.ActionMode_subtitleTextStyle;
        public static final int ActionMode_titleTextStyle =
            R.styleable.ActionMode_titleTextStyle;
        public static final int[] ActivityChooserView =
            R.styleable.ActivityChooserView;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable =
            R.styleable.ActivityChooserView_expandActivityOverflowButtonDrawable;
        public static final int ActivityChooserView_initialActivityCount =
            R.styleable.ActivityChooserView_initialActivityCount;
        /**
         * Shares its simple name with the AlertDialog widget types of the platform libraries. With
         * a static import of this field, the variable obscures the type in an expression such as
         * AlertDialog.Builder, and that expression no longer compiles.
         */
        public static final int[] AlertDialog = R.styleable.AlertDialog;
        /**
         * Fields with an android_ infix, such as AlertDialog_android_layout, copy their own
         * R.styleable member like the rest. The infix is only part of the name.
         */
        public static final int AlertDialog_android_layout =
            R.styleable.AlertDialog_android_layout;
        public static final int AlertDialog_buttonIconDimen =
            R.styleable.AlertDialog_buttonIconDimen;
        public static final int AlertDialog_buttonPanelSideLayout =
            R.styleable.AlertDialog_buttonPanelSideLayout;
        public static final int AlertDialog_listItemLayout =
            R.styleable.AlertDialog_listItemLayout;
        public static final int AlertDialog_listLayout =
            R.styleable.AlertDialog_listLayout;
        public static final int AlertDialog_multiChoiceItemLayout =
            R.styleable.AlertDialog_multiChoiceItemLayout;
        public static final int AlertDialog_showTitle =
            R.styleable.AlertDialog_showTitle;
        public static final int AlertDialog_singleChoiceItemLayout =
            R.styleable.AlertDialog_singleChoiceItemLayout;
        /**
         * The three AnimatedStateListDrawable arrays (Compat, Item and Transition) are distinct
         * fields with distinct sources. Their following ints are grouped by the longest matching
         * prefix, so AnimatedStateListDrawableItem_android_id goes with
         * AnimatedStateListDrawableItem, not with the Compat array.
         */
        public static final int[] AnimatedStateListDrawableCompat =
            R.styleable.AnimatedStateListDrawableCompat;
        public static final int AnimatedStateListDrawableCompat_android_constantSize =
            R.styleable.AnimatedStateListDrawableCompat_android_constantSize;
        public static final int AnimatedStateListDrawableCompat_android_dither =
            R.styleable.AnimatedStateListDrawableCompat_android_dither;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration =
            R.styleable.AnimatedStateListDrawableCompat_android_enterFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration =
            R.styleable.AnimatedStateListDrawableCompat_android_exitFadeDuration;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding =
            R.styleable.AnimatedStateListDrawableCompat_android_variablePadding;
        public static final int AnimatedStateListDrawableCompat_android_visible =
            R.styleable.AnimatedStateListDrawableCompat_android_visible;
        public static final int[] AnimatedStateListDrawableItem =
            R.styleable.AnimatedStateListDrawableItem;
        public static final int AnimatedStateListDrawableItem_android_drawable =
            R.styleable.AnimatedStateListDrawableItem_android_drawable;
        public static final int AnimatedStateListDrawableItem_android_id =
            R.styleable.AnimatedStateListDrawableItem_android_id;
        public static final int[] AnimatedStateListDrawableTransition =
            R.styleable.AnimatedStateListDrawableTransition;
        public static final int AnimatedStateListDrawableTransition_android_drawable =
            R.styleable.AnimatedStateListDrawableTransition_android_drawable;
        public static final int AnimatedStateListDrawableTransition_android_fromId =
            R.styleable.AnimatedStateListDrawableTransition_android_fromId;
        public static final int AnimatedStateListDrawableTransition_android_reversible =
            R.styleable.AnimatedStateListDrawableTransition_android_reversible;
        public static final int AnimatedStateListDrawableTransition_android_toId =
            R.styleable.AnimatedStateListDrawableTransition_android_toId;
        public static final int[] AppCompatImageView =
            R.styleable.AppCompatImageView;
        public static final int AppCompatImageView_android_src =
            R.styleable.AppCompatImageView_android_src;
        public static final int AppCompatImageView_srcCompat =
            R.styleable.AppCompatImageView_srcCompat;
        public static final int AppCompatImageView_tint =
            R.styleable.AppCompatImageView_tint;
        public static final int AppCompatImageView_tintMode =
            R.styleable.AppCompatImageView_tintMode;
        public static final int[] AppCompatSeekBar = R.styleable.AppCompatSeekBar;
        public static final int AppCompatSeekBar_android_thumb =
            R.styleable.AppCompatSeekBar_android_thumb;
        public static final int AppCompatSeekBar_tickMark =
            R.styleable.AppCompatSeekBar_tickMark;
        public static final int AppCompatSeekBar_tickMarkTint =
            R.styleable.AppCompatSeekBar_tickMarkTint;
        public static final int AppCompatSeekBar_tickMarkTintMode =
            R.styleable.AppCompatSeekBar_tickMarkTintMode;
        /**
         * AppCompatTextHelper and AppCompatTextView both have an android_textAppearance field. The
         * two are separate R.styleable copies, and either may differ from the other.
         */
        public static final int[] AppCompatTextHelper =
            R.styleable.AppCompatTextHelper;
        public static final int AppCompatTextHelper_android_drawableBottom =
            R.styleable.AppCompatTextHelper_android_drawableBottom;
        public static final int AppCompatTextHelper_android_drawableEnd =
            R.styleable.AppCompatTextHelper_android_drawableEnd;
        public static final int AppCompatTextHelper_android_drawableLeft =
            R.styleable.AppCompatTextHelper_android_drawableLeft;
        public static final int AppCompatTextHelper_android_drawableRight =
            R.styleable.AppCompatTextHelper_android_drawableRight;
        public static final int AppCompatTextHelper_android_drawableStart =
            R.styleable.AppCompatTextHelper_android_drawableStart;
        public static final int AppCompatTextHelper_android_drawableTop =
            R.styleable.AppCompatTextHelper_android_drawableTop;
        public static final int AppCompatTextHelper_android_textAppearance =
            R.styleable.AppCompatTextHelper_android_textAppearance;
        public static final int[] AppCompatTextView = R.styleable.AppCompatTextView;
        public static final int AppCompatTextView_android_textAppearance =
            R.styleable.AppCompatTextView_android_textAppearance;
        public static final int AppCompatTextView_autoSizeMaxTextSize =
            R.styleable.AppCompatTextView_autoSizeMaxTextSize;
        public static final int AppCompatTextView_autoSizeMinTextSize =
            R.styleable.AppCompatTextView_autoSizeMinTextSize;
        public static final int AppCompatTextView_autoSizePresetSizes =
            R.styleable.AppCompatTextView_autoSizePresetSizes;
        public static final int AppCompatTextView_autoSizeStepGranularity =
            R.styleable.AppCompatTextView_autoSizeStepGranularity;
        public static final int AppCompatTextView_autoSizeTextType =
            R.styleable.AppCompatTextView_autoSizeTextType;
        public static final int AppCompatTextView_firstBaselineToTopHeight =
            R.styleable.AppCompatTextView_firstBaselineToTopHeight;
        public static final int AppCompatTextView_fontFamily =
            R.styleable.AppCompatTextView_fontFamily;
        public static final int AppCompatTextView_lastBaselineToBottomHeight =
            R.styleable.AppCompatTextView_lastBaselineToBottomHeight;
        public static final int AppCompatTextView_lineHeight =
            R.styleable.AppCompatTextView_lineHeight;
        public static final int AppCompatTextView_textAllCaps =
            R.styleable.AppCompatTextView_textAllCaps;
        /**
         * The largest group in this class. Its array holds a reference shared with
         * R.styleable.AppCompatTheme, and the ints after it copy members named AppCompatTheme_
         * followed by an attribute name. Most of those attribute names also appear, unprefixed, in
         * AttrIds.
         */
        public static final int[] AppCompatTheme = R.styleable.AppCompatTheme;
        /**
         * Contrast with AttrIds.actionBarDivider. This field copies
         * R.styleable.AppCompatTheme_actionBarDivider, so it is a separate value from the R.attr
         * copy, even though only the prefix differs in the name.
         */
        public static final int AppCompatTheme_actionBarDivider =
            R.styleable.AppCompatTheme_actionBarDivider;
        public static final int AppCompatTheme_actionBarItemBackground =
            R.styleable.AppCompatTheme_actionBarItemBackground;
        public static final int AppCompatTheme_actionBarPopupTheme =
            R.styleable.AppCompatTheme_actionBarPopupTheme;
        public static final int AppCompatTheme_actionBarSize =
            R.styleable.AppCompatTheme_actionBarSize;
        public static final int AppCompatTheme_actionBarSplitStyle =
            R.styleable.AppCompatTheme_actionBarSplitStyle;
        public static final int AppCompatTheme_actionBarStyle =
            R.styleable.AppCompatTheme_actionBarStyle;
        public static final int AppCompatTheme_actionBarTabBarStyle =
            R.styleable.AppCompatTheme_actionBarTabBarStyle;
        public static final int AppCompatTheme_actionBarTabStyle =
            R.styleable.AppCompatTheme_actionBarTabStyle;
        public static final int AppCompatTheme_actionBarTabTextStyle =
            R.styleable.AppCompatTheme_actionBarTabTextStyle;
        public static final int AppCompatTheme_actionBarTheme =
            R.styleable.AppCompatTheme_actionBarTheme;
        public static final int AppCompatTheme_actionBarWidgetTheme =
            R.styleable.AppCompatTheme_actionBarWidgetTheme;
        public static final int AppCompatTheme_actionButtonStyle =
            R.styleable.AppCompatTheme_actionButtonStyle;
        public static final int AppCompatTheme_actionDropDownStyle =
            R.styleable.AppCompatTheme_actionDropDownStyle;
        public static final int AppCompatTheme_actionMenuTextAppearance =
            R.styleable.AppCompatTheme_actionMenuTextAppearance;
        public static final int AppCompatTheme_actionMenuTextColor =
            R.styleable.AppCompatTheme_actionMenuTextColor;
        public static final int AppCompatTheme_actionModeBackground =
            R.styleable.AppCompatTheme_actionModeBackground;
        public static final int AppCompatTheme_actionModeCloseButtonStyle =
            R.styleable.AppCompatTheme_actionModeCloseButtonStyle;
        public static final int AppCompatTheme_actionModeCloseDrawable =
            R.styleable.AppCompatTheme_actionModeCloseDrawable;
        public static final int AppCompatTheme_actionModeCopyDrawable =
            R.styleable.AppCompatTheme_actionModeCopyDrawable;
        public static final int AppCompatTheme_actionModeCutDrawable =
            R.styleable.AppCompatTheme_actionModeCutDrawable;
        public static final int AppCompatTheme_actionModeFindDrawable =
            R.styleable.AppCompatTheme_actionModeFindDrawable;
        public static final int AppCompatTheme_actionModePasteDrawable =
            R.styleable.AppCompatTheme_actionModePasteDrawable;
        public static final int AppCompatTheme_actionModePopupWindowStyle =
            R.styleable.AppCompatTheme_actionModePopupWindowStyle;
        public static final int AppCompatTheme_actionModeSelectAllDrawable =
            R.styleable.AppCompatTheme_actionModeSelectAllDrawable;
        public static final int AppCompatTheme_actionModeShareDrawable =
            R.styleable.AppCompatTheme_actionModeShareDrawable;
        public static final int AppCompatTheme_actionModeSplitBackground =
            R.styleable.AppCompatTheme_actionModeSplitBackground;
        public static final int AppCompatTheme_actionModeStyle =
            R.styleable.AppCompatTheme_actionModeStyle;
        public static final int AppCompatTheme_actionModeWebSearchDrawable =
            R.styleable.AppCompatTheme_actionModeWebSearchDrawable;
        public static final int AppCompatTheme_actionOverflowButtonStyle =
            R.styleable.AppCompatTheme_actionOverflowButtonStyle;
        public static final int AppCompatTheme_actionOverflowMenuStyle =
            R.styleable.AppCompatTheme_actionOverflowMenuStyle;
        public static final int AppCompatTheme_activityChooserViewStyle =
            R.styleable.AppCompatTheme_activityChooserViewStyle;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle =
            R.styleable.AppCompatTheme_alertDialogButtonGroupStyle;
        public static final int AppCompatTheme_alertDialogCenterButtons =
            R.styleable.AppCompatTheme_alertDialogCenterButtons;
        public static final int AppCompatTheme_alertDialogStyle =
            R.styleable.AppCompatTheme_alertDialogStyle;
        public static final int AppCompatTheme_alertDialogTheme =
            R.styleable.AppCompatTheme_alertDialogTheme;
        /**
         * The android_ infix marks names like AppCompatTheme_android_windowIsFloating. The
         * ordering puts them between alertDialogTheme and autoCompleteTextViewStyle only by text
         * sort, which has no effect on values.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle =
            R.styleable.AppCompatTheme_android_windowAnimationStyle;
        public static final int AppCompatTheme_android_windowIsFloating =
            R.styleable.AppCompatTheme_android_windowIsFloating;
        public static final int AppCompatTheme_autoCompleteTextViewStyle =
            R.styleable.AppCompatTheme_autoCompleteTextViewStyle;
        public static final int AppCompatTheme_borderlessButtonStyle =
            R.styleable.AppCompatTheme_borderlessButtonStyle;
        public static final int AppCompatTheme_buttonBarButtonStyle =
            R.styleable.AppCompatTheme_buttonBarButtonStyle;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle =
            R.styleable.AppCompatTheme_buttonBarNegativeButtonStyle;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle =
            R.styleable.AppCompatTheme_buttonBarNeutralButtonStyle;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle =
            R.styleable.AppCompatTheme_buttonBarPositiveButtonStyle;
        public static final int AppCompatTheme_buttonBarStyle =
            R.styleable.AppCompatTheme_buttonBarStyle;
        public static final int AppCompatTheme_buttonStyle =
            R.styleable.AppCompatTheme_buttonStyle;
        public static final int AppCompatTheme_buttonStyleSmall =
            R.styleable.AppCompatTheme_buttonStyleSmall;
        public static final int AppCompatTheme_checkboxStyle =
            R.styleable.AppCompatTheme_checkboxStyle;
        public static final int AppCompatTheme_checkedTextViewStyle =
            R.styleable.AppCompatTheme_checkedTextViewStyle;
        public static final int AppCompatTheme_colorAccent =
            R.styleable.AppCompatTheme_colorAccent;
        public static final int AppCompatTheme_colorBackgroundFloating =
            R.styleable.AppCompatTheme_colorBackgroundFloating;
        public static final int AppCompatTheme_colorButtonNormal =
            R.styleable.AppCompatTheme_colorButtonNormal;
        public static final int AppCompatTheme_colorControlActivated =
            R.styleable.AppCompatTheme_colorControlActivated;
        public static final int AppCompatTheme_colorControlHighlight =
            R.styleable.AppCompatTheme_colorControlHighlight;
        public static final int AppCompatTheme_colorControlNormal =
            R.styleable.AppCompatTheme_colorControlNormal;
        public static final int AppCompatTheme_colorError =
            R.styleable.AppCompatTheme_colorError;
        public static final int AppCompatTheme_colorPrimary =
            R.styleable.AppCompatTheme_colorPrimary;
        public static final int AppCompatTheme_colorPrimaryDark =
            R.styleable.AppCompatTheme_colorPrimaryDark;
        public static final int AppCompatTheme_colorSwitchThumbNormal =
            R.styleable.AppCompatTheme_colorSwitchThumbNormal;
        public static final int AppCompatTheme_controlBackground =
            R.styleable.AppCompatTheme_controlBackground;
        public static final int AppCompatTheme_dialogCornerRadius =
            R.styleable.AppCompatTheme_dialogCornerRadius;
        public static final int AppCompatTheme_dialogPreferredPadding =
            R.styleable.AppCompatTheme_dialogPreferredPadding;
        public static final int AppCompatTheme_dialogTheme =
            R.styleable.AppCompatTheme_dialogTheme;
        public static final int AppCompatTheme_dividerHorizontal =
            R.styleable.AppCompatTheme_dividerHorizontal;
        public static final int AppCompatTheme_dividerVertical =
            R.styleable.AppCompatTheme_dividerVertical;
        public static final int AppCompatTheme_dropDownListViewStyle =
            R.styleable.AppCompatTheme_dropDownListViewStyle;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight =
            R.styleable.AppCompatTheme_dropdownListPreferredItemHeight;
        public static final int AppCompatTheme_editTextBackground =
            R.styleable.AppCompatTheme_editTextBackground;
        public static final int AppCompatTheme_editTextColor =
            R.styleable.AppCompatTheme_editTextColor;
        public static final int AppCompatTheme_editTextStyle =
            R.styleable.AppCompatTheme_editTextStyle;
        public static final int AppCompatTheme_homeAsUpIndicator =
            R.styleable.AppCompatTheme_homeAsUpIndicator;
        public static final int AppCompatTheme_imageButtonStyle =
            R.styleable.AppCompatTheme_imageButtonStyle;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator =
            R.styleable.AppCompatTheme_listChoiceBackgroundIndicator;
        public static final int AppCompatTheme_listDividerAlertDialog =
            R.styleable.AppCompatTheme_listDividerAlertDialog;
        public static final int AppCompatTheme_listMenuViewStyle =
            R.styleable.AppCompatTheme_listMenuViewStyle;
        public static final int AppCompatTheme_listPopupWindowStyle =
            R.styleable.AppCompatTheme_listPopupWindowStyle;
        public static final int AppCompatTheme_listPreferredItemHeight =
            R.styleable.AppCompatTheme_listPreferredItemHeight;
        public static final int AppCompatTheme_listPreferredItemHeightLarge =
            R.styleable.AppCompatTheme_listPreferredItemHeightLarge;
        public static final int AppCompatTheme_listPreferredItemHeightSmall =
            R.styleable.AppCompatTheme_listPreferredItemHeightSmall;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft =
            R.styleable.AppCompatTheme_listPreferredItemPaddingLeft;
        public static final int AppCompatTheme_listPreferredItemPaddingRight =
            R.styleable.AppCompatTheme_listPreferredItemPaddingRight;
        public static final int AppCompatTheme_panelBackground =
            R.styleable.AppCompatTheme_panelBackground;
        public static final int AppCompatTheme_panelMenuListTheme =
            R.styleable.AppCompatTheme_panelMenuListTheme;
        public static final int AppCompatTheme_panelMenuListWidth =
            R.styleable.AppCompatTheme_panelMenuListWidth;
        public static final int AppCompatTheme_popupMenuStyle =
            R.styleable.AppCompatTheme_popupMenuStyle;
        public static final int AppCompatTheme_popupWindowStyle =
            R.styleable.AppCompatTheme_popupWindowStyle;
        public static final int AppCompatTheme_radioButtonStyle =
            R.styleable.AppCompatTheme_radioButtonStyle;
        public static final int AppCompatTheme_ratingBarStyle =
            R.styleable.AppCompatTheme_ratingBarStyle;
        public static final int AppCompatTheme_ratingBarStyleIndicator =
            R.styleable.AppCompatTheme_ratingBarStyleIndicator;
        public static final int AppCompatTheme_ratingBarStyleSmall =
            R.styleable.AppCompatTheme_ratingBarStyleSmall;
        public static final int AppCompatTheme_searchViewStyle =
            R.styleable.AppCompatTheme_searchViewStyle;
        public static final int AppCompatTheme_seekBarStyle =
            R.styleable.AppCompatTheme_seekBarStyle;
        public static final int AppCompatTheme_selectableItemBackground =
            R.styleable.AppCompatTheme_selectableItemBackground;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless =
            R.styleable.AppCompatTheme_selectableItemBackgroundBorderless;
        public static final int AppCompatTheme_spinnerDropDownItemStyle =
            R.styleable.AppCompatTheme_spinnerDropDownItemStyle;
        public static final int AppCompatTheme_spinnerStyle =
            R.styleable.AppCompatTheme_spinnerStyle;
        public static final int AppCompatTheme_switchStyle =
            R.styleable.AppCompatTheme_switchStyle;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu =
            R.styleable.AppCompatTheme_textAppearanceLargePopupMenu;
        public static final int AppCompatTheme_textAppearanceListItem =
            R.styleable.AppCompatTheme_textAppearanceListItem;
        public static final int AppCompatTheme_textAppearanceListItemSecondary =
            R.styleable.AppCompatTheme_textAppearanceListItemSecondary;
        public static final int AppCompatTheme_textAppearanceListItemSmall =
            R.styleable.AppCompatTheme_textAppearanceListItemSmall;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader =
            R.styleable.AppCompatTheme_textAppearancePopupMenuHeader;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle =
            R.styleable.AppCompatTheme_textAppearanceSearchResultSubtitle;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle =
            R.styleable.AppCompatTheme_textAppearanceSearchResultTitle;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu =
            R.styleable.AppCompatTheme_textAppearanceSmallPopupMenu;
        public static final int AppCompatTheme_textColorAlertDialogListItem =
            R.styleable.AppCompatTheme_textColorAlertDialogListItem;
        public static final int AppCompatTheme_textColorSearchUrl =
            R.styleable.AppCompatTheme_textColorSearchUrl;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle =
            R.styleable.AppCompatTheme_toolbarNavigationButtonStyle;
        public static final int AppCompatTheme_toolbarStyle =
            R.styleable.AppCompatTheme_toolbarStyle;
        public static final int AppCompatTheme_tooltipForegroundColor =
            R.styleable.AppCompatTheme_tooltipForegroundColor;
        public static final int AppCompatTheme_tooltipFrameBackground =
            R.styleable.AppCompatTheme_tooltipFrameBackground;
        public static final int AppCompatTheme_viewInflaterClass =
            R.styleable.AppCompatTheme_viewInflaterClass;
        public static final int AppCompatTheme_windowActionBar =
            R.styleable.AppCompatTheme_windowActionBar;
        public static final int AppCompatTheme_windowActionBarOverlay =
            R.styleable.AppCompatTheme_windowActionBarOverlay;
        public static final int AppCompatTheme_windowActionModeOverlay =
            R.styleable.AppCompatTheme_windowActionModeOverlay;
        public static final int AppCompatTheme_windowFixedHeightMajor =
            R.styleable.AppCompatTheme_windowFixedHeightMajor;
        public static final int AppCompatTheme_windowFixedHeightMinor =
            R.styleable.AppCompatTheme_windowFixedHeightMinor;
        public static final int AppCompatTheme_windowFixedWidthMajor =
            R.styleable.AppCompatTheme_windowFixedWidthMajor;
        public static final int AppCompatTheme_windowFixedWidthMinor =
            R.styleable.AppCompatTheme_windowFixedWidthMinor;
        public static final int AppCompatTheme_windowMinWidthMajor =
            R.styleable.AppCompatTheme_windowMinWidthMajor;
        public static final int AppCompatTheme_windowMinWidthMinor =
            R.styleable.AppCompatTheme_windowMinWidthMinor;
        public static final int AppCompatTheme_windowNoTitle =
            R.styleable.AppCompatTheme_windowNoTitle;
        /**
         * A one-entry group: the array plus ButtonBarLayout_allowStacking. Both are plain copies,
         * and their count and order here do not set the length of the array.
         */
        public static final int[] ButtonBarLayout = R.styleable.ButtonBarLayout;
        public static final int ButtonBarLayout_allowStacking =
            R.styleable.ButtonBarLayout_allowStacking;
        public static final int[] ColorStateListItem =
            R.styleable.ColorStateListItem;
        public static final int ColorStateListItem_alpha =
            R.styleable.ColorStateListItem_alpha;
        public static final int ColorStateListItem_android_alpha =
            R.styleable.ColorStateListItem_android_alpha;
        public static final int ColorStateListItem_android_color =
            R.styleable.ColorStateListItem_android_color;
        /**
         * Shares its simple name with the platform CompoundButton widget type. A static import of
         * this field makes the variable win over that type in an expression like
         * CompoundButton.OnCheckedChangeListener, which then fails to compile.
         */
        public static final int[] CompoundButton = R.styleable.CompoundButton;
        public static final int CompoundButton_android_button =
            R.styleable.CompoundButton_android_button;
        public static final int CompoundButton_buttonTint =
            R.styleable.CompoundButton_buttonTint;
        public static final int CompoundButton_buttonTintMode =
            R.styleable.CompoundButton_buttonTintMode;
        /**
         * CoordinatorLayout and CoordinatorLayout_Layout, declared a few lines down, are two
         * different arrays. CoordinatorLayout_keylines follows the first array by name, and
         * CoordinatorLayout_Layout_layout_keyline follows the second.
         */
        public static final int[] CoordinatorLayout =
            R.styleable.CoordinatorLayout;
        public static final int CoordinatorLayout_keylines =
            R.styleable.CoordinatorLayout_keylines;
        public static final int CoordinatorLayout_statusBarBackground =
            R.styleable.CoordinatorLayout_statusBarBackground;
        /**
         * To pair an int with its array, match the longest array name that prefixes it.
         * CoordinatorLayout_Layout_layout_anchor starts with both CoordinatorLayout_ and
         * CoordinatorLayout_Layout_, and goes with the longer one, CoordinatorLayout_Layout.
         */
        public static final int[] CoordinatorLayout_Layout =
            R.styleable.CoordinatorLayout_Layout;
        public static final int CoordinatorLayout_Layout_android_layout_gravity =
            R.styleable.CoordinatorLayout_Layout_android_layout_gravity;
        public static final int CoordinatorLayout_Layout_layout_anchor =
            R.styleable.CoordinatorLayout_Layout_layout_anchor;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity =
            R.styleable.CoordinatorLayout_Layout_layout_anchorGravity;
        public static final int CoordinatorLayout_Layout_layout_behavior =
            R.styleable.CoordinatorLayout_Layout_layout_behavior;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges =
            R.styleable.CoordinatorLayout_Layout_layout_dodgeInsetEdges;
        public static final int CoordinatorLayout_Layout_layout_insetEdge =
            R.styleable.CoordinatorLayout_Layout_layout_insetEdge;
        public static final int CoordinatorLayout_Layout_layout_keyline =
            R.styleable.CoordinatorLayout_Layout_layout_keyline;
        public static final int[] DrawerArrowToggle =
            R.styleable.DrawerArrowToggle;
        public static final int DrawerArrowToggle_arrowHeadLength =
            R.styleable.DrawerArrowToggle_arrowHeadLength;
        public static final int DrawerArrowToggle_arrowShaftLength =
            R.styleable.DrawerArrowToggle_arrowShaftLength;
        public static final int DrawerArrowToggle_barLength =
            R.styleable.DrawerArrowToggle_barLength;
        public static final int DrawerArrowToggle_color =
            R.styleable.DrawerArrowToggle_color;
        public static final int DrawerArrowToggle_drawableSize =
            R.styleable.DrawerArrowToggle_drawableSize;
        public static final int DrawerArrowToggle_gapBetweenBars =
            R.styleable.DrawerArrowToggle_gapBetweenBars;
        public static final int DrawerArrowToggle_spinBars =
            R.styleable.DrawerArrowToggle_spinBars;
        public static final int DrawerArrowToggle_thickness =
            R.styleable.DrawerArrowToggle_thickness;
        /**
         * FontFamily and FontFamilyFont are separate arrays. FontFamilyFont_font starts with
         * FontFamily as well, but the longer prefix FontFamilyFont places it in the second group.
         */
        public static final int[] FontFamily = R.styleable.FontFamily;
        public static final int FontFamily_fontProviderAuthority =
            R.styleable.FontFamily_fontProviderAuthority;
        public static final int FontFamily_fontProviderCerts =
            R.styleable.FontFamily_fontProviderCerts;
        public static final int FontFamily_fontProviderFetchStrategy =
            R.styleable.FontFamily_fontProviderFetchStrategy;
        public static final int FontFamily_fontProviderFetchTimeout =
            R.styleable.FontFamily_fontProviderFetchTimeout;
        public static final int FontFamily_fontProviderPackage =
            R.styleable.FontFamily_fontProviderPackage;
        public static final int FontFamily_fontProviderQuery =
            R.styleable.FontFamily_fontProviderQuery;
        public static final int[] FontFamilyFont = R.styleable.FontFamilyFont;
        /**
         * FontFamilyFont lists both android_-infixed and plain variants, such as
         * FontFamilyFont_android_font and FontFamilyFont_font. They are two fields copying two R
         * members, not aliases of one value.
         */
        public static final int FontFamilyFont_android_font =
            R.styleable.FontFamilyFont_android_font;
        public static final int FontFamilyFont_android_fontStyle =
            R.styleable.FontFamilyFont_android_fontStyle;
        public static final int FontFamilyFont_android_fontVariationSettings =
            R.styleable.FontFamilyFont_android_fontVariationSettings;
        public static final int FontFamilyFont_android_fontWeight =
            R.styleable.FontFamilyFont_android_fontWeight;
        public static final int FontFamilyFont_android_ttcIndex =
            R.styleable.FontFamilyFont_android_ttcIndex;
        public static final int FontFamilyFont_font =
            R.styleable.FontFamilyFont_font;
        public static final int FontFamilyFont_fontStyle =
            R.styleable.FontFamilyFont_fontStyle;
        public static final int FontFamilyFont_fontVariationSettings =
            R.styleable.FontFamilyFont_fontVariationSettings;
        public static final int FontFamilyFont_fontWeight =
            R.styleable.FontFamilyFont_fontWeight;
        public static final int FontFamilyFont_ttcIndex =
            R.styleable.FontFamilyFont_ttcIndex;
        /**
         * GradientColor and GradientColorItem are separate arrays. GradientColorItem_android_color
         * joins the Item group by the longer prefix rule.
         */
        public static final int[] GradientColor = R.styleable.GradientColor;
        public static final int GradientColor_android_centerColor =
            R.styleable.GradientColor_android_centerColor;
        public static final int GradientColor_android_centerX =
            R.styleable.GradientColor_android_centerX;
        public static final int GradientColor_android_centerY =
            R.styleable.GradientColor_android_centerY;
        public static final int GradientColor_android_endColor =
            R.styleable.GradientColor_android_endColor;
        public static final int GradientColor_android_endX =
            R.styleable.GradientColor_android_endX;
        public static final int GradientColor_android_endY =
            R.styleable.GradientColor_android_endY;
        public static final int GradientColor_android_gradientRadius =
            R.styleable.GradientColor_android_gradientRadius;
        public static final int GradientColor_android_startColor =
            R.styleable.GradientColor_android_startColor;
        public static final int GradientColor_android_startX =
            R.styleable.GradientColor_android_startX;
        public static final int GradientColor_android_startY =
            R.styleable.GradientColor_android_startY;
        public static final int GradientColor_android_tileMode =
            R.styleable.GradientColor_android_tileMode;
        public static final int GradientColor_android_type =
            R.styleable.GradientColor_android_type;
        public static final int[] GradientColorItem =
            R.styleable.GradientColorItem;
        public static final int GradientColorItem_android_color =
            R.styleable.GradientColorItem_android_color;
        public static final int GradientColorItem_android_offset =
            R.styleable.GradientColorItem_android_offset;
        /**
         * LinearLayoutCompat_divider and AttrIds.divider both carry the name divider. They come
         * from R.styleable and R.attr respectively, so they are independent values.
         */
        public static final int[] LinearLayoutCompat =
            R.styleable.LinearLayoutCompat;
        public static final int LinearLayoutCompat_android_baselineAligned =
            R.styleable.LinearLayoutCompat_android_baselineAligned;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex =
            R.styleable.LinearLayoutCompat_android_baselineAlignedChildIndex;
        public static final int LinearLayoutCompat_android_gravity =
            R.styleable.LinearLayoutCompat_android_gravity;
        public static final int LinearLayoutCompat_android_orientation =
            R.styleable.LinearLayoutCompat_android_orientation;
        public static final int LinearLayoutCompat_android_weightSum =
            R.styleable.LinearLayoutCompat_android_weightSum;
        public static final int LinearLayoutCompat_divider =
            R.styleable.LinearLayoutCompat_divider;
        public static final int LinearLayoutCompat_dividerPadding =
            R.styleable.LinearLayoutCompat_dividerPadding;
        public static final int LinearLayoutCompat_measureWithLargestChild =
            R.styleable.LinearLayoutCompat_measureWithLargestChild;
        public static final int LinearLayoutCompat_showDividers =
            R.styleable.LinearLayoutCompat_showDividers;
        /**
         * Same longest-prefix reading as CoordinatorLayout_Layout.
         * LinearLayoutCompat_Layout_android_layout_weight belongs with this array, not with
         * LinearLayoutCompat.
         */
        public static final int[] LinearLayoutCompat_Layout =
            R.styleable.LinearLayoutCompat_Layout;
        public static final int LinearLayoutCompat_Layout_android_layout_gravity =
            R.styleable.LinearLayoutCompat_Layout_android_layout_gravity;
        public static final int LinearLayoutCompat_Layout_android_layout_height =
            R.styleable.LinearLayoutCompat_Layout_android_layout_height;
        public static final int LinearLayoutCompat_Layout_android_layout_weight =
            R.styleable.LinearLayoutCompat_Layout_android_layout_weight;
        public static final int LinearLayoutCompat_Layout_android_layout_width =
            R.styleable.LinearLayoutCompat_Layout_android_layout_width;
        public static final int[] ListPopupWindow = R.styleable.ListPopupWindow;
        public static final int ListPopupWindow_android_dropDownHorizontalOffset =
            R.styleable.ListPopupWindow_android_dropDownHorizontalOffset;
        public static final int ListPopupWindow_android_dropDownVerticalOffset =
            R.styleable.ListPopupWindow_android_dropDownVerticalOffset;
        /**
         * MenuGroup_android_id and MenuItem_android_id share a suffix. Each copies its own
         * R.styleable member, so either may hold a different number.
         */
        public static final int[] MenuGroup = R.styleable.MenuGroup;
        public static final int MenuGroup_android_checkableBehavior =
            R.styleable.MenuGroup_android_checkableBehavior;
        public static final int MenuGroup_android_enabled =
            R.styleable.MenuGroup_android_enabled;
        public static final int MenuGroup_android_id =
            R.styleable.MenuGroup_android_id;
        public static final int MenuGroup_android_menuCategory =
            R.styleable.MenuGroup_android_menuCategory;
        public static final int MenuGroup_android_orderInCategory =
            R.styleable.MenuGroup_android_orderInCategory;
        public static final int MenuGroup_android_visible =
            R.styleable.MenuGroup_android_visible;
        /**
         * Shares its simple name with the platform MenuItem interface. A static import of this
         * int[] field obscures the type in a qualified expression such as
         * MenuItem.SHOW_AS_ACTION_ALWAYS, which then fails to compile.
         */
        public static final int[] MenuItem = R.styleable.MenuItem;
        public static final int MenuItem_actionLayout =
            R.styleable.MenuItem_actionLayout;
        public static final int MenuItem_actionProviderClass =
            R.styleable.MenuItem_actionProviderClass;
        public static final int MenuItem_actionViewClass =
            R.styleable.MenuItem_actionViewClass;
        public static final int MenuItem_alphabeticModifiers =
            R.styleable.MenuItem_alphabeticModifiers;
        public static final int MenuItem_android_alphabeticShortcut =
            R.styleable.MenuItem_android_alphabeticShortcut;
        public static final int MenuItem_android_checkable =
            R.styleable.MenuItem_android_checkable;
        public static final int MenuItem_android_checked =
            R.styleable.MenuItem_android_checked;
        public static final int MenuItem_android_enabled =
            R.styleable.MenuItem_android_enabled;
        public static final int MenuItem_android_icon =
            R.styleable.MenuItem_android_icon;
        public static final int MenuItem_android_id = R.styleable.MenuItem_android_id;
        public static final int MenuItem_android_menuCategory =
            R.styleable.MenuItem_android_menuCategory;
        public static final int MenuItem_android_numericShortcut =
            R.styleable.MenuItem_android_numericShortcut;
        public static final int MenuItem_android_onClick =
            R.styleable.MenuItem_android_onClick;
        public static final int MenuItem_android_orderInCategory =
            R.styleable.MenuItem_android_orderInCategory;
        public static final int MenuItem_android_title =
            R.styleable.MenuItem_android_title;
        public static final int MenuItem_android_titleCondensed =
            R.styleable.MenuItem_android_titleCondensed;
        public static final int MenuItem_android_visible =
            R.styleable.MenuItem_android_visible;
        public static final int MenuItem_contentDescription =
            R.styleable.MenuItem_contentDescription;
        public static final int MenuItem_iconTint = R.styleable.MenuItem_iconTint;
        public static final int MenuItem_iconTintMode =
            R.styleable.MenuItem_iconTintMode;
        public static final int MenuItem_numericModifiers =
            R.styleable.MenuItem_numericModifiers;
        public static final int MenuItem_showAsAction =
            R.styleable.MenuItem_showAsAction;
        public static final int MenuItem_tooltipText =
            R.styleable.MenuItem_tooltipText;
        /**
         * MenuView's ints mix android_-infixed names and plain names such as
         * MenuView_subMenuArrow. All of them are direct copies with no derived value.
         */
        public static final int[] MenuView = R.styleable.MenuView;
        public static final int MenuView_android_headerBackground =
            R.styleable.MenuView_android_headerBackground;
        public static final int MenuView_android_horizontalDivider =
            R.styleable.MenuView_android_horizontalDivider;
        public static final int MenuView_android_itemBackground =
            R.styleable.MenuView_android_itemBackground;
        public static final int MenuView_android_itemIconDisabledAlpha =
            R.styleable.MenuView_android_itemIconDisabledAlpha;
        public static final int MenuView_android_itemTextAppearance =
            R.styleable.MenuView_android_itemTextAppearance;
        public static final int MenuView_android_verticalDivider =
            R.styleable.MenuView_android_verticalDivider;
        public static final int MenuView_android_windowAnimationStyle =
            R.styleable.MenuView_android_windowAnimationStyle;
        public static final int MenuView_preserveIconSpacing =
            R.styleable.MenuView_preserveIconSpacing;
        public static final int MenuView_subMenuArrow =
            R.styleable.MenuView_subMenuArrow;
        /**
         * Shares its simple name with the platform PopupWindow widget type.
         * PopupWindowBackgroundState after it is a separate array whose name merely starts with
         * PopupWindow. Its single int joins it by the longest-prefix rule.
         */
        public static final int[] PopupWindow = R.styleable.PopupWindow;
        public static final int PopupWindow_android_popupAnimationStyle =
            R.styleable.PopupWindow_android_popupAnimationStyle;
        public static final int PopupWindow_android_popupBackground =
            R.styleable.PopupWindow_android_popupBackground;
        public static final int PopupWindow_overlapAnchor =
            R.styleable.PopupWindow_overlapAnchor;
        public static final int[] PopupWindowBackgroundState =
            R.styleable.PopupWindowBackgroundState;
        public static final int PopupWindowBackgroundState_state_above_anchor =
            R.styleable.PopupWindowBackgroundState_state_above_anchor;
        /**
         * A two-field group. RecycleListView_paddingTopNoTitle and AttrIds.paddingTopNoTitle copy
         * different R members and are not interchangeable.
         */
        public static final int[] RecycleListView = R.styleable.RecycleListView;
        public static final int RecycleListView_paddingBottomNoButtons =
            R.styleable.RecycleListView_paddingBottomNoButtons;
        public static final int RecycleListView_paddingTopNoTitle =
            R.styleable.RecycleListView_paddingTopNoTitle;
        /**
         * Shares its simple name with the platform SearchView widget type, so the same obscuring
         * applies under a static import. Its ints include plain and android_-infixed attribute
         * names, each copied as is.
         */
        public static final int[] SearchView = R.styleable.SearchView;
        public static final int SearchView_android_focusable =
            R.styleable.SearchView_android_focusable;
        public static final int SearchView_android_imeOptions =
            R.styleable.SearchView_android_imeOptions;
        public static final int SearchView_android_inputType =
            R.styleable.SearchView_android_inputType;
        public static final int SearchView_android_maxWidth =
            R.styleable.SearchView_android_maxWidth;
        public static final int SearchView_closeIcon =
            R.styleable.SearchView_closeIcon;
        public static final int SearchView_commitIcon =
            R.styleable.SearchView_commitIcon;
        public static final int SearchView_defaultQueryHint =
            R.styleable.SearchView_defaultQueryHint;
        public static final int SearchView_goIcon = R.styleable.SearchView_goIcon;
        public static final int SearchView_iconifiedByDefault =
            R.styleable.SearchView_iconifiedByDefault;
        public static final int SearchView_layout = R.styleable.SearchView_layout;
        public static final int SearchView_queryBackground =
            R.styleable.SearchView_queryBackground;
        public static final int SearchView_queryHint = R.styleable.SearchView_queryHint;
        public static final int SearchView_searchHintIcon =
            R.styleable.SearchView_searchHintIcon;
        public static final int SearchView_searchIcon = R.styleable.SearchView_searchIcon;
        public static final int SearchView_submitBackground =
            R.styleable.SearchView_submitBackground;
        public static final int SearchView_suggestionRowLayout =
            R.styleable.SearchView_suggestionRowLayout;
        public static final int SearchView_voiceIcon = R.styleable.SearchView_voiceIcon;
        /**
         * Shares its simple name with the platform Spinner widget type. Spinner_popupTheme here,
         * Toolbar_popupTheme and ActionBar_popupTheme are three fields fed from three R.styleable
         * members.
         */
        public static final int[] Spinner = R.styleable.Spinner;
        public static final int Spinner_android_dropDownWidth =
            R.styleable.Spinner_android_dropDownWidth;
        public static final int Spinner_android_entries =
            R.styleable.Spinner_android_entries;
        public static final int Spinner_android_popupBackground =
            R.styleable.Spinner_android_popupBackground;
        public static final int Spinner_android_prompt =
            R.styleable.Spinner_android_prompt;
        public static final int Spinner_popupTheme = R.styleable.Spinner_popupTheme;
        /**
         * StateListDrawable and StateListDrawableItem are separate arrays. The one field
         * StateListDrawableItem_android_drawable joins the Item array by the longer prefix.
         */
        public static final int[] StateListDrawable = R.styleable.StateListDrawable;
        public static final int StateListDrawable_android_constantSize =
            R.styleable.StateListDrawable_android_constantSize;
        public static final int StateListDrawable_android_dither =
            R.styleable.StateListDrawable_android_dither;
        public static final int StateListDrawable_android_enterFadeDuration =
            R.styleable.StateListDrawable_android_enterFadeDuration;
        public static final int StateListDrawable_android_exitFadeDuration =
            R.styleable.StateListDrawable_android_exitFadeDuration;
        public static final int StateListDrawable_android_variablePadding =
            R.styleable.StateListDrawable_android_variablePadding;
        public static final int StateListDrawable_android_visible =
            R.styleable.StateListDrawable_android_visible;
        public static final int[] StateListDrawableItem =
            R.styleable.StateListDrawableItem;
        public static final int StateListDrawableItem_android_drawable =
            R.styleable.StateListDrawableItem_android_drawable;
        /**
         * SwitchCompat carries the longest tail of plain attribute names in this area, each copied
         * from R.styleable. Names such as SwitchCompat_thumbTint and AttrIds.thumbTint still come
         * from different R members.
         */
        public static final int[] SwitchCompat = R.styleable.SwitchCompat;
        public static final int SwitchCompat_android_textOff =
            R.styleable.SwitchCompat_android_textOff;
        public static final int SwitchCompat_android_textOn =
            R.styleable.SwitchCompat_android_textOn;
        public static final int SwitchCompat_android_thumb =
            R.styleable.SwitchCompat_android_thumb;
        public static final int SwitchCompat_showText = R.styleable.SwitchCompat_showText;
        public static final int SwitchCompat_splitTrack =
            R.styleable.SwitchCompat_splitTrack;
        public static final int SwitchCompat_switchMinWidth =
            R.styleable.SwitchCompat_switchMinWidth;
        public static final int SwitchCompat_switchPadding =
            R.styleable.SwitchCompat_switchPadding;
        public static final int SwitchCompat_switchTextAppearance =
            R.styleable.SwitchCompat_switchTextAppearance;
        public static final int SwitchCompat_thumbTextPadding =
            R.styleable.SwitchCompat_thumbTextPadding;
        public static final int SwitchCompat_thumbTint =
            R.styleable.SwitchCompat_thumbTint;
        public static final int SwitchCompat_thumbTintMode =
            R.styleable.SwitchCompat_thumbTintMode;
        public static final int SwitchCompat_track = R.styleable.SwitchCompat_track;
        public static final int SwitchCompat_trackTint =
            R.styleable.SwitchCompat_trackTint;
        public static final int SwitchCompat_trackTintMode =
            R.styleable.SwitchCompat_trackTintMode;
        /**
         * Shares its simple name with TextAppearance_* constants in StyleIds only by prefix. Those
         * copy R.style and are ints, while this is an int[] from R.styleable. The class qualifier
         * decides which one a read gets.
         */
        public static final int[] TextAppearance = R.styleable.TextAppearance;
        public static final int TextAppearance_android_fontFamily =
            R.styleable.TextAppearance_android_fontFamily;
        public static final int TextAppearance_android_shadowColor =
            R.styleable.TextAppearance_android_shadowColor;
        public static final int TextAppearance_android_shadowDx =
            R.styleable.TextAppearance_android_shadowDx;
        public static final int TextAppearance_android_shadowDy =
            R.styleable.TextAppearance_android_shadowDy;
        public static final int TextAppearance_android_shadowRadius =
            R.styleable.TextAppearance_android_shadowRadius;
        public static final int TextAppearance_android_textColor =
            R.styleable.TextAppearance_android_textColor;
        public static final int TextAppearance_android_textColorHint =
            R.styleable.TextAppearance_android_textColorHint;
        public static final int TextAppearance_android_textColorLink =
            R.styleable.TextAppearance_android_textColorLink;
        public static final int TextAppearance_android_textSize =
            R.styleable.TextAppearance_android_textSize;
        public static final int TextAppearance_android_textStyle =
            R.styleable.TextAppearance_android_textStyle;
        public static final int TextAppearance_android_typeface =
            R.styleable.TextAppearance_android_typeface;
        public static final int TextAppearance_fontFamily =
            R.styleable.TextAppearance_fontFamily;
        public static final int TextAppearance_textAllCaps =
            R.styleable.TextAppearance_textAllCaps;
        /**
         * Shares its simple name with the platform Toolbar widget type. Under a static import, an
         * expression such as Toolbar.LayoutParams resolves Toolbar to this int[] field and no
         * longer compiles.
         */
        public static final int[] Toolbar = R.styleable.Toolbar;
        public static final int Toolbar_android_gravity =
            R.styleable.Toolbar_android_gravity;
        public static final int Toolbar_android_minHeight =
            R.styleable.Toolbar_android_minHeight;
        public static final int Toolbar_buttonGravity =
            R.styleable.Toolbar_buttonGravity;
        public static final int Toolbar_collapseContentDescription =
            R.styleable.Toolbar_collapseContentDescription;
        public static final int Toolbar_collapseIcon =
            R.styleable.Toolbar_collapseIcon;
        public static final int Toolbar_contentInsetEnd =
            R.styleable.Toolbar_contentInsetEnd;
        public static final int Toolbar_contentInsetEndWithActions =
            R.styleable.Toolbar_contentInsetEndWithActions;
        public static final int Toolbar_contentInsetLeft =
            R.styleable.Toolbar_contentInsetLeft;
        public static final int Toolbar_contentInsetRight =
            R.styleable.Toolbar_contentInsetRight;
        public static final int Toolbar_contentInsetStart =
            R.styleable.Toolbar_contentInsetStart;
        public static final int Toolbar_contentInsetStartWithNavigation =
            R.styleable.Toolbar_contentInsetStartWithNavigation;
        public static final int Toolbar_logo = R.styleable.Toolbar_logo;
        public static final int Toolbar_logoDescription =
            R.styleable.Toolbar_logoDescription;
        public static final int Toolbar_maxButtonHeight =
            R.styleable.Toolbar_maxButtonHeight;
        public static final int Toolbar_navigationContentDescription =
            R.styleable.Toolbar_navigationContentDescription;
        public static final int Toolbar_navigationIcon =
            R.styleable.Toolbar_navigationIcon;
        public static final int Toolbar_popupTheme = R.styleable.Toolbar_popupTheme;
        public static final int Toolbar_subtitle = R.styleable.Toolbar_subtitle;
        public static final int Toolbar_subtitleTextAppearance =
            R.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_subtitleTextColor =
            R.styleable.Toolbar_subtitleTextColor;
        public static final int Toolbar_title = R.styleable.Toolbar_title;
        public static final int Toolbar_titleMargin = R.styleable.Toolbar_titleMargin;
        public static final int Toolbar_titleMarginBottom =
            R.styleable.Toolbar_titleMarginBottom;
        public static final int Toolbar_titleMarginEnd =
            R.styleable.Toolbar_titleMarginEnd;
        public static final int Toolbar_titleMarginStart =
            R.styleable.Toolbar_titleMarginStart;
        public static final int Toolbar_titleMarginTop =
            R.styleable.Toolbar_titleMarginTop;
        public static final int Toolbar_titleMargins = R.styleable.Toolbar_titleMargins;
        public static final int Toolbar_titleTextAppearance =
            R.styleable.Toolbar_titleTextAppearance;
        public static final int Toolbar_titleTextColor =
            R.styleable.Toolbar_titleTextColor;
        /**
         * Shares its simple name with the platform View type. If a file statically imports
         * StyleableIds.*, then View.GONE there names this int[] variable, which has no such
         * member, and compilation fails. Qualify it as StyleableIds.View, or avoid the static
         * import.
         */
        public static final int[] View = R.styleable.View;
        public static final int View_android_focusable =
            R.styleable.View_android_focusable;
        public static final int View_android_theme = R.styleable.View_android_theme;
        public static final int View_paddingEnd = R.styleable.View_paddingEnd;
        public static final int View_paddingStart = R.styleable.View_paddingStart;
        public static final int View_theme = R.styleable.View_theme;
        /**
         * ViewBackgroundHelper is a separate array from View, even though its name begins with
         * View. ViewBackgroundHelper_backgroundTint goes with it by the longer prefix.
         */
        public static final int[] ViewBackgroundHelper =
            R.styleable.ViewBackgroundHelper;
        public static final int ViewBackgroundHelper_android_background =
            R.styleable.ViewBackgroundHelper_android_background;
        public static final int ViewBackgroundHelper_backgroundTint =
            R.styleable.ViewBackgroundHelper_backgroundTint;
        public static final int ViewBackgroundHelper_backgroundTintMode =
            R.styleable.ViewBackgroundHelper_backgroundTintMode;
        /**
         * The closing group of the file. ViewStubCompat_android_id, _inflatedId and _layout copy
         * three R.styleable members. Like every int here, each becomes a valid index into the
         * array only if its value is below ViewStubCompat.length at run time.
         */
        public static final int[] ViewStubCompat = R.styleable.ViewStubCompat;
        public static final int ViewStubCompat_android_id =
            R.styleable.ViewStubCompat_android_id;
        public static final int ViewStubCompat_android_inflatedId =
            R.styleable.ViewStubCompat_android_inflatedId;
        public static final int ViewStubCompat_android_layout =
            R.styleable.ViewStubCompat_android_layout;
    }
}
