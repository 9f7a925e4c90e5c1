/*
 * Every entry is a static field copied from the app's R class, grouped in nested holders by
 * resource type; the outer class has a private constructor and holds nothing itself. Some
 * resources appear under two names, such as the loading rotation animation in both AnimIds and
 * AnimationIds, so either field gives the same id. The styleable groups pair each int array, the
 * attribute set a view passes when reading its XML attributes, with the indexes of single
 * attributes within that array and within the TypedArray it yields.
 */
package app.config4;

import com.pelrotia.lovesnail.R;

/** The app resources that the dialogs, widgets and drawables read by role. */
public final class AppResources {
    private AppResources() {
    }

    /**
     * A layout id is what LayoutInflater.inflate or setContentView takes. The field names mix
     * camel case and snake case (digital_keyboard, en_floating_view) and stand as written.
     */
    public static final class LayoutIds {
        public static final int dialogFrame = R.layout.core_dialog_frame;
        public static final int dialogList = R.layout.core_dialog_list;
        public static final int dialogListItem = R.layout.core_dialog_list_item;
        public static final int loadingLayout = R.layout.core_loading_layout;
        public static final int optionDialogLayout = R.layout.core_option_dialog;
        public static final int optionItemLayout = R.layout.core_option_item;
        public static final int submitDialogLayout = R.layout.core_submit_dialog;
        public static final int digital_keyboard = R.layout.core_digital_keyboard;
        public static final int en_floating_view = R.layout.core_en_floating_view;
        public static final int circleAvatarAnimView = R.layout.core_circle_avatar_anim_view;
    }

    /**
     * R.id values matched against android:id in the inflated views; findViewById on a view that
     * has no child with that id returns null.
     */
    public static final class ViewIds {
        public static final int dialogContent = R.id.dialogContent;
        public static final int dialogListView = R.id.dialogListView;
        public static final int itemText = R.id.itemText;
        public static final int itemIcon = R.id.itemIcon;
        public static final int itemSelected = R.id.itemSelected;
        public static final int loadingSpinner = R.id.loadingSpinner;
        public static final int optionList = R.id.optionList;
        public static final int primaryText = R.id.primaryText;
        public static final int secondaryText = R.id.secondaryText;
        public static final int messageText = R.id.messageText;
        public static final int submitSpinner = R.id.submitSpinner;
        /**
         * Ids are unrelated ints, so key_0 + 1 need not equal key_1; mapping a digit to its key
         * has to go through these fields, for example an array built from them in order.
         */
        public static final int key_0 = R.id.key_0;
        public static final int key_1 = R.id.key_1;
        public static final int key_2 = R.id.key_2;
        public static final int key_3 = R.id.key_3;
        public static final int key_4 = R.id.key_4;
        public static final int key_5 = R.id.key_5;
        public static final int key_6 = R.id.key_6;
        public static final int key_7 = R.id.key_7;
        public static final int key_8 = R.id.key_8;
        public static final int key_9 = R.id.key_9;
        public static final int key_dot = R.id.key_dot;
        public static final int key_delete = R.id.key_delete;
        public static final int icon_image = R.id.icon_image;
        public static final int channel_name = R.id.channel_name;
        public static final int imgAvatar = R.id.imgAvatar;
        public static final int animRing = R.id.animRing;
        public static final int ring = R.id.ring;
        public static final int status_bar_placeholder = R.id.status_bar_placeholder;
    }

    /**
     * Context.getString resolves each id in the current locale, so these default dialog texts
     * follow the device language.
     */
    public static final class StringIds {
        public static final int dialogDefaultTitle = R.string.dialog_default_title;
        public static final int dialogPositive = R.string.dialog_positive;
        public static final int dialogNegative = R.string.dialog_negative;
    }

    /**
     * Style resource ids, such as a theme passed to a Dialog constructor; they are not attribute
     * indexes and belong only where a style resource is expected.
     */
    public static final class StyleIds {
        public static final int buttonDialog = R.style.CoreButtonDialog;
        public static final int dialogTheme = R.style.CoreDialogTheme;
        public static final int loadingTheme = R.style.CoreLoadingTheme;
    }

    /**
     * AnimIds.loadingRotate and AnimationIds.spinAnimationRes both hold
     * R.anim.core_loading_rotate, so AnimationUtils.loadAnimation gives the same animation for
     * either; pointing one of them at a new resource leaves the other on the old one.
     */
    public static final class AnimIds {
        public static final int loadingRotate = R.anim.core_loading_rotate;
    }

    public static final class AnimationIds {
        public static final int spinAnimationRes = R.anim.core_loading_rotate;
    }

    public static final class Drawables {
        public static final int COUNT_ICON = R.drawable.core_count_icon;
        public static final int PLACEHOLDER_IMAGE = R.drawable.core_placeholder_image;
    }

    /**
     * These are colour resource ids, not colour values: passing HIGHLIGHT_COLOR to Paint.setColor
     * would draw the id as an ARGB int. Resolve it first with ContextCompat.getColor.
     */
    public static final class ThemeColors {
        public static final int HIGHLIGHT_COLOR = R.color.core_highlight;
        public static final int LINK_TEXT = R.color.core_link_text;
        public static final int appbarLineColor = R.color.core_appbar_line;
        public static final int defaultBorderLine = R.color.core_border_line;
        public static final int defaultRingColor = R.color.core_ring;
        public static final int maskColorRes = R.color.core_mask;
    }

    /**
     * Holds only the attribute arrays of these two views, without any per-attribute indexes; the
     * lowercase class name follows R's own styleable class.
     */
    public static final class styleable {
        public static final int[] CircleImageView = R.styleable.CircleImageView;
        public static final int[] FixAspectRatioFrameLayout = R.styleable.FixAspectRatioFrameLayout;
    }

    /**
     * Each int[] is the attribute set for Context.obtainStyledAttributes(set, array); each int
     * after it is an index into that array and into the returned TypedArray, e.g.
     * typedArray.getDimension(RoundCorner_radius, 0f). An index means something only with its own
     * array: RoundCorner_radius used on a CircleDrawable TypedArray picks another attribute or
     * none.
     */
    public static final class AttrIds {
        public static final int[] RoundCorner = R.styleable.RoundCorner;
        public static final int RoundCorner_radius = R.styleable.RoundCorner_radius;
        public static final int RoundCorner_topLeftRadius = R.styleable.RoundCorner_topLeftRadius;
        public static final int RoundCorner_topRightRadius = R.styleable.RoundCorner_topRightRadius;
        public static final int RoundCorner_bottomLeftRadius = R.styleable.RoundCorner_bottomLeftRadius;
        public static final int RoundCorner_bottomRightRadius = R.styleable.RoundCorner_bottomRightRadius;
        public static final int RoundCorner_borderWidth = R.styleable.RoundCorner_borderWidth;
        public static final int RoundCorner_borderColor = R.styleable.RoundCorner_borderColor;

        public static final int[] CircleDrawable = R.styleable.CircleDrawable;
        /**
         * The field is CircleDrawable_style, but the attribute itself is circleDrawableStyle, and
         * that is the name to set in XML.
         */
        public static final int CircleDrawable_style = R.styleable.CircleDrawable_circleDrawableStyle;
        public static final int CircleDrawable_color = R.styleable.CircleDrawable_color;
        public static final int CircleDrawable_backgroundColor = R.styleable.CircleDrawable_backgroundColor;
        public static final int CircleDrawable_insideRadius = R.styleable.CircleDrawable_insideRadius;
        public static final int CircleDrawable_showBackground = R.styleable.CircleDrawable_showBackground;
        public static final int CircleDrawable_showForeground = R.styleable.CircleDrawable_showForeground;

        public static final int[] SpokeLoadingDrawable = R.styleable.SpokeLoadingDrawable;
        /**
         * Likewise, the XML attribute behind this index is spokeStyle, not style.
         */
        public static final int SpokeLoadingDrawable_style = R.styleable.SpokeLoadingDrawable_spokeStyle;
        public static final int SpokeLoadingDrawable_shown = R.styleable.SpokeLoadingDrawable_shown;
        public static final int SpokeLoadingDrawable_innerRadius = R.styleable.SpokeLoadingDrawable_innerRadius;
        public static final int SpokeLoadingDrawable_color = R.styleable.SpokeLoadingDrawable_color;
        public static final int SpokeLoadingDrawable_count = R.styleable.SpokeLoadingDrawable_count;
        public static final int SpokeLoadingDrawable_barWidth = R.styleable.SpokeLoadingDrawable_barWidth;
        public static final int SpokeLoadingDrawable_starPeak = R.styleable.SpokeLoadingDrawable_starPeak;
        public static final int SpokeLoadingDrawable_clipEnabled = R.styleable.SpokeLoadingDrawable_clipEnabled;

        public static final int[] BorderLine = R.styleable.BorderLine;
        public static final int BorderLine_lineColor = R.styleable.BorderLine_lineColor;
        public static final int BorderLine_drawTop = R.styleable.BorderLine_drawTop;
        public static final int BorderLine_drawBottom = R.styleable.BorderLine_drawBottom;
        public static final int BorderLine_drawLeft = R.styleable.BorderLine_drawLeft;
        public static final int BorderLine_drawRight = R.styleable.BorderLine_drawRight;
        public static final int BorderLine_insetLeft = R.styleable.BorderLine_insetLeft;
        public static final int BorderLine_insetTop = R.styleable.BorderLine_insetTop;
        public static final int BorderLine_insetRight = R.styleable.BorderLine_insetRight;
        public static final int BorderLine_insetBottom = R.styleable.BorderLine_insetBottom;

        public static final int[] ShadowStyle = R.styleable.ShadowStyle;
        /**
         * Shape, gravity and style here map to the attributes shadowShape, shadowGravity and
         * shadowStyle, so the field names differ from the XML names.
         */
        public static final int ShadowStyle_shape = R.styleable.ShadowStyle_shadowShape;
        public static final int ShadowStyle_gravity = R.styleable.ShadowStyle_shadowGravity;
        public static final int ShadowStyle_backgroundColor = R.styleable.ShadowStyle_backgroundColor;
        public static final int ShadowStyle_shadowColor = R.styleable.ShadowStyle_shadowColor;
        public static final int ShadowStyle_style = R.styleable.ShadowStyle_shadowStyle;
        public static final int ShadowStyle_shadowSize = R.styleable.ShadowStyle_shadowSize;

        /**
         * The upper-case pairs here and below work the same way: ALPHA_TRANSFORMER is the array
         * and ALPHA_TRANSFORMER_ALPHA the index of transformAlpha within it.
         */
        public static final int[] ALPHA_TRANSFORMER = R.styleable.AlphaTransformer;
        public static final int ALPHA_TRANSFORMER_ALPHA = R.styleable.AlphaTransformer_transformAlpha;
        public static final int[] CAMERA_ROTATE_TRANSFORMER = R.styleable.CameraRotateTransformer;
        public static final int CAMERA_ROTATE_TRANSFORMER_DEGREE = R.styleable.CameraRotateTransformer_maxDegree;

        public static final int[] CircleAvatarAnimView = R.styleable.CircleAvatarAnimView;
        public static final int CircleAvatarAnimView_animDiameter = R.styleable.CircleAvatarAnimView_animDiameter;
        public static final int CircleAvatarAnimView_animRingWidth = R.styleable.CircleAvatarAnimView_animRingWidth;
        public static final int CircleAvatarAnimView_animRingColor = R.styleable.CircleAvatarAnimView_animRingColor;

        /**
         * RingView reads diameter, ringWidth and ringColor, while the attributes of
         * CircleAvatarAnimView above carry the anim prefix; the two sets share no indexes.
         */
        public static final int[] RingView = R.styleable.RingView;
        public static final int RingView_diameter = R.styleable.RingView_diameter;
        public static final int RingView_ringWidth = R.styleable.RingView_ringWidth;
        public static final int RingView_ringColor = R.styleable.RingView_ringColor;

        /** LinesShimmerImageView: the styleable and its attrs under the names that view reads. */
        public static final int[] Ka = R.styleable.LinesShimmerImageView;
        public static final int La = R.styleable.LinesShimmerImageView_autoRun;
        public static final int Ma = R.styleable.LinesShimmerImageView_lineAlpha;
        public static final int Na = R.styleable.LinesShimmerImageView_lineColor;
        public static final int Oa = R.styleable.LinesShimmerImageView_angle;
        public static final int Pa = R.styleable.LinesShimmerImageView_duration;
        public static final int Qa = R.styleable.LinesShimmerImageView_repeatDelay;
        public static final int Ra = R.styleable.LinesShimmerImageView_location;
        public static final int Sa = R.styleable.LinesShimmerImageView_repeatCount;
        public static final int Ta = R.styleable.LinesShimmerImageView_repeatMode;
        public static final int Ua = R.styleable.LinesShimmerImageView_startDelay;
        public static final int Va = R.styleable.LinesShimmerImageView_lineWidth;

        public static final int[] LikeAnimButton = R.styleable.LikeAnimButton;
        /**
         * The XML attribute behind this index is likeAnimButtonStyle.
         */
        public static final int LikeAnimButton_style = R.styleable.LikeAnimButton_likeAnimButtonStyle;
        public static final int LikeAnimButton_minInsideRadius = R.styleable.LikeAnimButton_minInsideRadius;
        public static final int LikeAnimButton_maxInsideRadius = R.styleable.LikeAnimButton_maxInsideRadius;
        public static final int LikeAnimButton_normalDrawable = R.styleable.LikeAnimButton_normalDrawable;
        public static final int LikeAnimButton_likedDrawable = R.styleable.LikeAnimButton_likedDrawable;
        public static final int LikeAnimButton_likeDrawablePadding = R.styleable.LikeAnimButton_likeDrawablePadding;
        public static final int LikeAnimButton_ringStartColor = R.styleable.LikeAnimButton_ringStartColor;
        public static final int LikeAnimButton_ringEndColor = R.styleable.LikeAnimButton_ringEndColor;
        public static final int LikeAnimButton_ringPadding = R.styleable.LikeAnimButton_ringPadding;
        public static final int LikeAnimButton_ringInitRadius = R.styleable.LikeAnimButton_ringInitRadius;
        public static final int LikeAnimButton_ringMaxRadius = R.styleable.LikeAnimButton_ringMaxRadius;
        public static final int LikeAnimButton_doRingAnimSameTime = R.styleable.LikeAnimButton_doRingAnimSameTime;

        public static final int[] ANIM_TEXT_VIEW = R.styleable.AnimTextView;
        /**
         * STYLE is the index of animTextStyle in a TypedArray made with ANIM_TEXT_VIEW, not a
         * style resource id.
         */
        public static final int STYLE = R.styleable.AnimTextView_animTextStyle;
        public static final int ANIM_DURATION = R.styleable.AnimTextView_animDuration;
        public static final int ANIM_TYPE = R.styleable.AnimTextView_animType;
        public static final int INIT_CLEAR_SIZE = R.styleable.AnimTextView_initClearSize;
        public static final int FIXED_POINT = R.styleable.AnimTextView_fixedPoint;
        public static final int CLEAR_ANIM_DURATION = R.styleable.AnimTextView_clearAnimDuration;
        public static final int NOT_SHOW_TEXT_AT_FIRST = R.styleable.AnimTextView_notShowTextAtFirst;

        public static final int[] LAYOUT_TEXT_VIEW = R.styleable.LayoutTextView;
        public static final int TEXT_ALIGN = R.styleable.LayoutTextView_textAlign;

        /**
         * Field names drop the SquareImageGridLayout prefix and can differ from the XML name:
         * CORNER_RADIUS is the index of imageCornerRadius.
         */
        public static final int[] SQUARE_IMAGE_GRID_LAYOUT = R.styleable.SquareImageGridLayout;
        public static final int COLUMN_COUNT = R.styleable.SquareImageGridLayout_columnCount;
        public static final int MAX_IMAGE_COUNT = R.styleable.SquareImageGridLayout_maxImageCount;
        public static final int HORIZONTAL_ITEM_SPACE = R.styleable.SquareImageGridLayout_horizontalItemSpace;
        public static final int VERTICAL_ITEM_SPACE = R.styleable.SquareImageGridLayout_verticalItemSpace;
        public static final int IMAGE_RATIO = R.styleable.SquareImageGridLayout_imageRatio;
        public static final int CORNER_RADIUS = R.styleable.SquareImageGridLayout_imageCornerRadius;
        public static final int DEFAULT_BG_COLOR = R.styleable.SquareImageGridLayout_defaultBgColor;
        public static final int SHOW_COUNT_TIP = R.styleable.SquareImageGridLayout_showCountTip;
        public static final int IMAGE_CLICKABLE = R.styleable.SquareImageGridLayout_imageClickable;
        public static final int SINGLE_IMAGE_SCALE = R.styleable.SquareImageGridLayout_singleImageScale;
        public static final int FIXED_ITEM_WIDTH = R.styleable.SquareImageGridLayout_fixedItemWidth;

        /**
         * Each array here comes with a single index: fps for the first and fadeDuration for the
         * second.
         */
        public static final int[] MomoLottieAnimationView = R.styleable.MomoLottieAnimationView;
        public static final int MomoLottieAnimationView_fps = R.styleable.MomoLottieAnimationView_fps;
        public static final int[] SmartImageView = R.styleable.SmartImageView;
        public static final int SmartImageView_fadeDuration = R.styleable.SmartImageView_fadeDuration;

        /**
         * Lower camel case names; compatAppbarLayoutShowBottomLine is the index of showBottomLine
         * in this array.
         */
        public static final int[] compatAppbarLayout = R.styleable.CompatAppbarLayout;
        public static final int compatAppbarLayoutShowBottomLine = R.styleable.CompatAppbarLayout_showBottomLine;
        public static final int compatAppbarLayoutBottomLineColor = R.styleable.CompatAppbarLayout_bottomLineColor;

        /**
         * The four indexes after roundCornerAttrs are valid only against that array, and
         * useGrayScaleAttr only against grayScaleAttrs.
         */
        public static final int[] roundCornerAttrs = R.styleable.NewProfileRoundCornerImageView;
        public static final int cornerRadiusAttr = R.styleable.NewProfileRoundCornerImageView_cornerRadius;
        public static final int roundCornerAttr = R.styleable.NewProfileRoundCornerImageView_roundCorner;
        public static final int grayMaskAttr = R.styleable.NewProfileRoundCornerImageView_grayMask;
        public static final int maskDrawableAttr = R.styleable.NewProfileRoundCornerImageView_maskDrawable;
        public static final int[] grayScaleAttrs = R.styleable.GrayScaleImageView;
        public static final int useGrayScaleAttr = R.styleable.GrayScaleImageView_useGrayScale;

        public static final int[] DigitalKeyboard = R.styleable.DigitalKeyboard;
        /**
         * A TypedArray in which showDot is not set returns whatever default the getBoolean call
         * passes for this index.
         */
        public static final int DigitalKeyboard_showDot = R.styleable.DigitalKeyboard_showDot;
    }
}
