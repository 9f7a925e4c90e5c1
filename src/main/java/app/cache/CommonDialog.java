/*
 * Builds and shows a configurable dialog from one layout, which holds either a paged area or a
 * text area (image or custom view, title, message, optional check box), plus positive, negative
 * and neutral buttons and a note line. Callers set options on the nested Builder, then call build,
 * create, show or showWithAnimation; each of these passes the builder to the constructor, which
 * inflates the layout and resolves every option once in setupViews. The dialog keeps the builder
 * after construction, and click handlers read its listeners at click time, so listeners replaced
 * later still take effect. Text setters change views that are already inflated.
 */
package app.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.lovesnail.privacy.v.VButton;
import com.pelrotia.lovesnail.privacy.v.VCheckBox;
import com.pelrotia.lovesnail.privacy.v.VImage;
import com.pelrotia.lovesnail.privacy.v.VPager;
import com.pelrotia.lovesnail.privacy.v.VPagerCircleIndicator;
import com.pelrotia.lovesnail.privacy.v.VText;
import com.pelrotia.lovesnail.privacy.v.pushbubble.VFrame;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import androidx.viewpager.widget.PagerAdapter;

import app.utils.DensityUtils;
import app.cache.UiUtils.ViewUtils;
import app.cache.FontHelper.Typefaces;

/**
 * Dialog whose look and behaviour come entirely from a Builder; the builder reference is kept for
 * the dialog's whole lifetime.
 */
public class CommonDialog extends PriorityDialog implements DialogHandle {

    /**
     * Read again on every button click and by getCustomView, so changes made through the listener
     * setters below reach this object.
     */
    private final Builder builder;

    /**
     * These view fields are assigned in setupViews; the title, message and check box fields stay
     * null when a pager adapter is used, and checkBox also stays null when no check box text was
     * given.
     */
    private VButton negativeButton;
    private VButton positiveButton;
    private VText neutralButton;
    private VText noteView;
    private VCheckBox checkBox;
    private VText messageView;
    private VText titleView;
    /**
     * Passed to the window just before showing; showWithAnimation replaces it between build and
     * show.
     */
    private int windowAnimations = R.style.WindowAnimation;

    /**
     * Order matters here: the views are wired before any listeners are attached, and the builder's
     * optional show, cancel and dismiss listeners are installed only after the self listeners are
     * registered.
     */
    public CommonDialog(Builder builder) {
        super(Builder.getContext(builder), true, resolveTheme(builder));
        this.builder = builder;
        View view = View.inflate(Builder.getContext(builder), R.layout.dialog_common, null);
        setupViews(builder, view);
        registerSelfShowListener();
        registerSelfDismissListener();
        if( Builder.getOnShowListener(builder) != null )
            setOnShowListener(Builder.getOnShowListener(builder));
        if( Builder.getOnCancelListener(builder) != null )
            setOnCancelListener(Builder.getOnCancelListener(builder));
        if( Builder.getOnDismissListener(builder) != null )
            setOnDismissListener(Builder.getOnDismissListener(builder));
        setCancelable(Builder.isCancelable(builder));
        setDialogContent(view);
    }

    /**
     * An explicit builder theme wins; with none set (0), a screen width of 1080 or more picks
     * LightDialog and anything narrower picks DarkDialog, so a 720-wide screen gets DarkDialog.
     */
    private static int resolveTheme(Builder builder) {
        if( Builder.getTheme(builder) != 0 ) {
            return Builder.getTheme(builder);
        } else {
           return ViewUtils.getScreenWidth() >= 1080 ? R.style.LightDialog : R.style.DarkDialog;
        }
    }

    /**
     * Flips the check box state when the whole row is tapped, not only the box itself.
     */
    private void toggleCheckBox(View view) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * The positive listener is looked up on the builder at click time and runs before the optional
     * dismiss, so a listener can still read isChecked or other view state before the dialog
     * closes.
     */
    private void onPositiveClick(Builder builder, View view) {
        if( Builder.getPositiveListener(builder) != null )
            Builder.getPositiveListener(builder).run();
        if( Builder.isDismissOnClick(builder) )
            dismiss();
    }

    /**
     * Same order as the positive handler: the negative listener runs first, then the dialog is
     * dismissed if dismissOnClick is set.
     */
    private void onNegativeClick(Builder builder, View view) {
        if( Builder.getNegativeListener(builder) != null )
            Builder.getNegativeListener(builder).run();
        if( Builder.isDismissOnClick(builder) )
            dismiss();
    }

    /**
     * Same order as the other handlers: the neutral listener runs first, then the dialog is
     * dismissed if dismissOnClick is set.
     */
    private void onNeutralClick(Builder builder, View view) {
        if( Builder.getNeutralListener(builder) != null )
            Builder.getNeutralListener(builder).run();
        if( Builder.isDismissOnClick(builder) )
            dismiss();
    }

    /**
     * Resolves every builder option into view state, with fixed precedence: a pager adapter hides
     * the whole text area, and inside the text area an image takes priority over a custom view.
     * Button setup runs in every case.
     */
    private void setupViews(Builder builder, View view) {
        View root = view.findViewById(R.id.dialog_background);
        // With an explicit theme the layout background is cleared; otherwise the builder's
        // drawable is used, which is bg_dialog unless it was replaced. The same test decides below
        // whether the note is shown.
        if( Builder.getTheme(builder) != 0 ) {
            root.setBackground(null);
        } else {
            root.setBackground(Builder.getBackground(builder));
        }
        View textContainer = view.findViewById(R.id.dialog_text_container);
        View pagerContainer = view.findViewById(R.id.dialog_pager_container);
        // Pager mode shows only the pager and its indicator, so the title, message and check box
        // are never looked up and their fields stay null.
        if( Builder.getPagerAdapter(builder) != null ) {
            pagerContainer.setVisibility(View.VISIBLE);
            textContainer.setVisibility(View.GONE);
            ViewPager pager = (VPager) view.findViewById(R.id.dialog_pager);
            VPagerCircleIndicator indicator = (VPagerCircleIndicator) view.findViewById(R.id.dialog_pager_indicator);
            pager.setAdapter(Builder.getPagerAdapter(builder));
            // The indicator is bound after the adapter is set, so it starts at the pager's current
            // item and can size itself from the adapter.
            indicator.setViewPager(pager, pager.getCurrentItem());
            indicator.invalidate();
        } else {
            pagerContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);

            // init views
            final VImage image = (VImage) view.findViewById(R.id.dialog_image);
            final Space space = (Space) view.findViewById(R.id.dialog_image_space);
            titleView = (VText) view.findViewById(R.id.dialog_title);
            messageView = (VText) view.findViewById(R.id.dialog_message);

            // The image resource takes priority. If both an image and a custom view are set, the
            // custom view is never added to the container. The spacer is shown only when there is
            // neither an image nor a custom view.
            if( Builder.getImageResource(builder) != -1 ) {
                // init image view
                image.setImageResource(Builder.getImageResource(builder));
                image.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
            } else if( Builder.getCustomView(builder) != null ) {
                // init custom view
                space.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
                // The custom view fills the container's width but keeps its own height.
                FrameLayout frame = (VFrame) view.findViewById(R.id.dialog_custom_container);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                frame.addView(Builder.getCustomView(builder), params);
            } else {
                space.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
            }
            // A null or empty title hides the title view entirely, and a present title is drawn
            // bold in typeface 3 from the font helper.
            if( !TextUtils.isEmpty(Builder.getTitle(builder)) ) {
                // init title view
                titleView.setTypeface(Typefaces.getTypeface(3), Typeface.BOLD);
                titleView.setText(Builder.getTitle(builder));
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if( !TextUtils.isEmpty(Builder.getMessage(builder)) ) {
                // init message view
                if( Builder.getImageResource(builder) == -1 && Builder.getPagerAdapter(builder) == null ) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) messageView.getLayoutParams();
                    // A margin of -1 means "use the default". For example, setMargins(0, 24) gives
                    // a top margin of 0 and a bottom margin of 24, while leaving both at -1 uses
                    // the DensityUtils values. Any value of 0 or more is taken as given.
                    params.topMargin = Builder.getTopMargin(builder) > -1 ? Builder.getTopMargin(builder) : DensityUtils.TOP_MARGIN;
                    params.bottomMargin = Builder.getBottomMargin(builder) > -1 ? Builder.getBottomMargin(builder) : DensityUtils.BOTTOM_MARGIN;
                    messageView.setLayoutParams(params);
                }
                messageView.setText(Builder.getMessage(builder));
                // Only a SpannableString gets link movement, so clickable spans in other
                // CharSequence types will not react to taps.
                if( Builder.getMessage(builder) instanceof SpannableString ) {
                    messageView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                messageView.setGravity(Builder.getGravity(builder));
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
                // When there is no message, the title takes the default top and bottom margins so
                // it keeps its spacing on its own.
                if( !TextUtils.isEmpty(Builder.getTitle(builder)) ) {
                    // just set margin top and bottom for the title
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
                    params.topMargin = DensityUtils.TOP_MARGIN;
                    params.bottomMargin = DensityUtils.BOTTOM_MARGIN;
                    titleView.setLayoutParams(params);
                }
            }
            // The check box row is made visible only when check box text is given; otherwise
            // checkBox stays null.
            if( !TextUtils.isEmpty(Builder.getCheckBoxText(builder)) ) {
                // init check box view
                checkBox = (VCheckBox) view.findViewById(R.id.dialog_check_box);
                ViewGroup region = (ViewGroup) view.findViewById(R.id.dialog_check_box_region);
                ViewUtils.setVisible(region, true);
                TextView textView = (TextView) view.findViewById(R.id.dialog_check_box_text);
                textView.setText(Builder.getCheckBoxText(builder));
                // The click listener sits on the whole row rather than the box, so tapping the
                // label also toggles the state.
                region.setOnClickListener(v -> toggleCheckBox(v));
            }
        }
        // init buttons
        positiveButton = (VButton) view.findViewById(R.id.dialog_positive_button);
        negativeButton = (VButton) view.findViewById(R.id.dialog_negative_button);
        neutralButton = (VText) view.findViewById(R.id.dialog_neutral_button);
        Space space = (Space) view.findViewById(R.id.dialog_button_space);
        noteView = (VText) view.findViewById(R.id.dialog_note);
        // A button is shown only when it has non-empty text; a custom background of -1 means "keep
        // the layout's own".
        if( !TextUtils.isEmpty(Builder.getPositiveText(builder)) ) {
            positiveButton.setText(Builder.getPositiveText(builder));
            if( Builder.getPositiveBackground(builder) != -1 )
                positiveButton.setBackgroundResource(Builder.getPositiveBackground(builder));
            positiveButton.setOnClickListener(v -> onPositiveClick(builder, v));
            positiveButton.setVisibility(View.VISIBLE);
        } else {
            positiveButton.setVisibility(View.GONE);
        }
        // This runs after the positive background is set, so highlighting overrides any custom
        // positive background, even when the positive button is hidden.
        if( Builder.isHighlightPositive(builder) ) {
            positiveButton.setBackgroundResource(R.drawable.bg_dialog_button_highlight);
        }
        if( !TextUtils.isEmpty(Builder.getNegativeText(builder)) ) {
            negativeButton.setText(Builder.getNegativeText(builder));
            if( Builder.getNegativeBackground(builder) != -1 )
                negativeButton.setBackgroundResource(Builder.getNegativeBackground(builder));
            negativeButton.setOnClickListener(v -> onNegativeClick(builder, v));
            negativeButton.setVisibility(View.VISIBLE);
        } else {
            negativeButton.setVisibility(View.GONE);
        }
        // The spacer next to the buttons appears only when there is no neutral button. It is also
        // hidden when a custom view is shown with no button text at all, which leaves the custom
        // view without trailing space.
        if( !TextUtils.isEmpty(Builder.getNeutralText(builder)) ) {
            neutralButton.setText(Builder.getNeutralText(builder));
            neutralButton.setOnClickListener(v -> onNeutralClick(builder, v));
            // A neutral color of 0 means "keep the layout's text color".
            if( Builder.getNeutralTextColor(builder) != 0 )
                neutralButton.setTextColor(Builder.getNeutralTextColor(builder));
            neutralButton.setVisibility(View.VISIBLE);
            space.setVisibility(View.GONE);
        } else if( Builder.getCustomView(builder) != null &&
                TextUtils.isEmpty(Builder.getPositiveText(builder)) && TextUtils.isEmpty(Builder.getNegativeText(builder))
                        && TextUtils.isEmpty(Builder.getNeutralText(builder)) ) {
            neutralButton.setVisibility(View.GONE);
            space.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.GONE);
            space.setVisibility(View.VISIBLE);
        }
        // The note appears only when there is note text and no explicit theme. A note color of 0
        // keeps the layout's color.
        if( !TextUtils.isEmpty(Builder.getNoteText(builder)) && Builder.getTheme(builder) == 0 ) {
            if( Builder.getNoteColor(builder) != 0 )
                noteView.setTextColor(Builder.getNoteColor(builder));
            noteView.setText(Builder.getNoteText(builder));
            noteView.setVisibility(View.VISIBLE);
        } else {
            noteView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the current state of the check box, which exists only when check box text was set and
     * no pager adapter was used.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Returns the builder's view whether or not it was placed; it is not added when an image
     * resource or pager adapter takes priority.
     */
    public final View getCustomView() {
        return Builder.getCustomView(builder);
    }

    /**
     * This setter and the other text setters change an already-built view and do nothing if that
     * view was not looked up; they do not update the builder.
     */
    public void setNoteText(CharSequence text) {
        if( noteView != null )
            noteView.setText(text);
    }

    public void setNeutralText(CharSequence text) {
        if( neutralButton != null )
            neutralButton.setText(text);
    }

    /**
     * Writes into the shared builder, and the click handlers read that builder on each click, so
     * the new listener applies from the next click on.
     */
    public void setNeutralListener(Runnable listener) {
        Builder.setNeutralListener(builder, listener);
    }

    public void setPositiveListener(Runnable listener) {
        Builder.setPositiveListener(builder, listener);
    }

    public void setNegativeListener(Runnable listener) {
        Builder.setNegativeListener(builder, listener);
    }

    public void setPositiveText(CharSequence text) {
        if( positiveButton != null )
            positiveButton.setText(text);
    }

    public void setNegativeText(CharSequence text) {
        if( negativeButton != null )
            negativeButton.setText(text);
    }

    /**
     * Mirrors setupViews: only a SpannableString enables link movement, and an earlier movement
     * method is not cleared for plain text.
     */
    public void setMessageText(CharSequence text) {
        if( messageView != null ) {
            messageView.setText(text);
            if( text instanceof SpannableString ) {
                messageView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    public void setTitleText(CharSequence text) {
        if( titleView != null )
            titleView.setText(text);
    }

    @Override
    public void show() {
        // Calling show from a thread other than the main one throws before the window is touched.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Dialogs can only be shown from the UI thread.");
        }
        // Set just before showing, so a value changed by showWithAnimation after build is the one
        // the window uses.
        getWindow().setWindowAnimations(
                windowAnimations);
        super.show();
    }

    /**
     * The builder class for a dialog.
     */
    public static class Builder {
        /**
         * Used to load string and drawable resources in the resource overloads below, and passed
         * on as the dialog's context.
         */
        private final Context context;
        /**
         * A value of -1 means no image; it is checked against -1, not 0.
         */
        @DrawableRes
        private int imageResource = -1;
        private CharSequence title;
        private CharSequence message;
        private View customView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private CharSequence noteText;
        private CharSequence checkBoxText;
        private Runnable positiveListener;
        private Runnable negativeListener;
        private Runnable neutralListener;
        /**
         * A value of -1 selects the DensityUtils default margins; see setupViews.
         */
        private int topMargin = -1;
        private int bottomMargin = -1;
        private int gravity = Gravity.CENTER;
        /**
         * 0 means "no explicit theme"; this lets resolveTheme choose by screen width, keeps the
         * background drawable and lets the note show.
         */
        private int theme = 0;
        private boolean highlightPositive;
        /**
         * -1 keeps the button background from the layout.
         */
        @DrawableRes
        private int positiveBackground = -1;
        @DrawableRes
        private int negativeBackground = -1;
        /**
         * 0 keeps the layout's color, so a fully transparent black color cannot be chosen here.
         */
        private int neutralTextColor = 0;
        /**
         * The default 0 also means "keep the layout's note color".
         */
        private int noteColor;
        /**
         * Defaults: the dialog can be canceled, and any button click dismisses it after its
         * listener has run.
         */
        private boolean cancelable = true;
        private boolean dismissOnClick = true;
        private Drawable background;
        private DialogInterface.OnShowListener onShowListener;
        private DialogInterface.OnCancelListener onCancelListener;
        private DialogInterface.OnDismissListener onDismissListener;
        private PagerAdapter pagerAdapter;

        /**
         * Create the builder.
         *
         * @param context context
         */
        public Builder(@NonNull Context context) {
            this.context = context;
            // The default background is loaded at construction and replaced only by setBackground
            // or setBackgroundRes.
            background = context.getDrawable(R.drawable.bg_dialog);
        }

        /**
         * These static accessors expose the private fields to the enclosing dialog and take the
         * builder as an explicit argument.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static DialogInterface.OnShowListener getOnShowListener(Builder builder) {
            return builder.onShowListener;
        }

        public static DialogInterface.OnCancelListener getOnCancelListener(Builder builder) {
            return builder.onCancelListener;
        }

        public static DialogInterface.OnDismissListener getOnDismissListener(Builder builder) {
            return builder.onDismissListener;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static int getTheme(Builder builder) {
            return builder.theme;
        }

        public static View getCustomView(Builder builder) {
            return builder.customView;
        }

        public static Runnable getPositiveListener(Builder builder) {
            return builder.positiveListener;
        }

        public static Drawable getBackground(Builder builder) {
            return builder.background;
        }

        /**
         * The static setters return the listener they assign, so the dialog can update a listener
         * after build.
         */
        public static Runnable setPositiveListener(Builder builder, Runnable listener) {
            return builder.positiveListener = listener;
        }

        public static PagerAdapter getPagerAdapter(Builder builder) {
            return builder.pagerAdapter;
        }

        public static int getImageResource(Builder builder) {
            return builder.imageResource;
        }

        public static CharSequence getTitle(Builder builder) {
            return builder.title;
        }

        public static CharSequence getMessage(Builder builder) {
            return builder.message;
        }

        public static int getTopMargin(Builder builder) {
            return builder.topMargin;
        }

        public static int getBottomMargin(Builder builder) {
            return builder.bottomMargin;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static CharSequence getCheckBoxText(Builder builder) {
            return builder.checkBoxText;
        }

        public static CharSequence getPositiveText(Builder builder) {
            return builder.positiveText;
        }

        public static Runnable getNegativeListener(Builder builder) {
            return builder.negativeListener;
        }

        public static int getPositiveBackground(Builder builder) {
            return builder.positiveBackground;
        }

        public static Runnable setNegativeListener(Builder builder, Runnable listener) {
            return builder.negativeListener = listener;
        }

        public static boolean isHighlightPositive(Builder builder) {
            return builder.highlightPositive;
        }

        public static CharSequence getNegativeText(Builder builder) {
            return builder.negativeText;
        }

        public static int getNegativeBackground(Builder builder) {
            return builder.negativeBackground;
        }

        public static CharSequence getNeutralText(Builder builder) {
            return builder.neutralText;
        }

        public static int getNeutralTextColor(Builder builder) {
            return builder.neutralTextColor;
        }

        public static CharSequence getNoteText(Builder builder) {
            return builder.noteText;
        }

        public static int getNoteColor(Builder builder) {
            return builder.noteColor;
        }

        public static boolean isDismissOnClick(Builder builder) {
            return builder.dismissOnClick;
        }

        public static Runnable getNeutralListener(Builder builder) {
            return builder.neutralListener;
        }

        public static Runnable setNeutralListener(Builder builder, Runnable listener) {
            return builder.neutralListener = listener;
        }

        /**
         * When false, button clicks run their listener but leave the dialog open.
         */
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setBackgroundRes(@DrawableRes int backgroundRes) {
            this.background = context.getDrawable(backgroundRes);
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        /**
         * The note string is formatted right away with the given arguments and stored as plain
         * text.
         */
        public Builder setNoteRes(@StringRes int res, Object... formatArgs) {
            setNoteText(context.getString(res, formatArgs));
            return this;
        }

        public Builder setNoteText(CharSequence text) {
            this.noteText = text;
            return this;
        }

        public Builder setNoteColor(@ColorInt int color) {
            this.noteColor = color;
            return this;
        }

        /**
         * Create a dialog with the options applied to this builder.
         *
         * @return Dialog instance
         */
        public CommonDialog build() {
            return new CommonDialog(this);
        }

        /**
         * Set whether the dialog is cancelable or not. Default is true.
         *
         * @param cancelable flag
         * @return Builder instance so you can chain calls to it
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Custom view layout resource.
         *
         * @param layoutRes layout resource
         * @return builder
         */
        public Builder setCustomLayout(@LayoutRes int layoutRes) {
            // Inflated with a null parent, so layout parameters from the root of the resource are
            // dropped; setupViews supplies its own match-parent width and wrap-content height.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            return setCustomView(view);
        }

        /**
         * Custom view.
         *
         * @param view view
         * @return builder
         */
        public Builder setCustomView(View view) {
            customView = view;
            return this;
        }

        public Builder setImageResource(@DrawableRes int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public Builder setNeutralButton(@StringRes int titleRes, Runnable listener) {
            setNeutralButton(context.getString(titleRes), listener);
            return this;
        }

        /**
         * Keeps any neutral listener already set, because the current field is passed back in; the
         * same holds for the overloads of the positive and negative buttons that take no listener.
         */
        public Builder setNeutralButton(@StringRes int titleRes, Object... formatArgs) {
            setNeutralButton(context.getString(titleRes, formatArgs), neutralListener);
            return this;
        }

        public Builder setNeutralButton(CharSequence title) {
            setNeutralButton(title, neutralListener);
            return this;
        }

        public Builder setNeutralButton(CharSequence title, Runnable listener) {
            this.neutralText = title;
            this.neutralListener = listener;
            return this;
        }

        public Builder setNeutralTextColor(@ColorInt int color) {
            this.neutralTextColor = color;
            return this;
        }

        /**
         * Keeps the positive listener already on the builder and replaces only the text.
         */
        public Builder setPositiveButton(@StringRes int titleRes) {
            setPositiveButton(context.getString(titleRes), positiveListener);
            return this;
        }

        public Builder setPositiveButton(@StringRes int titleRes, Runnable listener) {
            setPositiveButton(context.getString(titleRes), listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence title) {
            setPositiveButton(title, positiveListener);
            return this;
        }

        /**
         * Sets text and listener together, so passing a null listener clears any earlier one.
         */
        public Builder setPositiveButton(CharSequence title, Runnable listener) {
            this.positiveText = title;
            this.positiveListener = listener;
            return this;
        }

        public Builder setPositiveBackground(@DrawableRes int res) {
            this.positiveBackground = res;
            return this;
        }

        public Builder setHighlightPositive(boolean highlightPositive) {
            this.highlightPositive = highlightPositive;
            return this;
        }

        public Builder setNegativeButton(@StringRes int titleRes) {
            setNegativeButton(context.getString(titleRes), negativeListener);
            return this;
        }

        public Builder setNegativeButton(@StringRes int titleRes, Runnable listener) {
            setNegativeButton(context.getString(titleRes), listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence title) {
            setNegativeButton(title, negativeListener);
            return this;
        }

        public Builder setNegativeButton(CharSequence title, Runnable listener) {
            this.negativeText = title;
            this.negativeListener = listener;
            return this;
        }

        public Builder setNegativeBackground(@DrawableRes int res) {
            this.negativeBackground = res;
            return this;
        }

        public Builder setCheckBoxText(CharSequence checkBoxText) {
            this.checkBoxText = checkBoxText;
            return this;
        }

        /**
         * Set the callback to be invoked when the dialog is canceled.
         *
         * @param onCancelListener dialog callback
         * @return builder
         */
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        /**
         * Set the callback to be invoked when the dialog is dismissed.
         *
         * @param onDismissListener dialog callback
         * @return builder
         */
        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Set the callback to be invoked when the dialog is shown.
         *
         * @param onShowListener dialog callback
         * @return builder
         */
        public Builder setOnShowListener(DialogInterface.OnShowListener onShowListener) {
            this.onShowListener = onShowListener;
            return this;
        }

        public Builder setPagerAdapter(PagerAdapter adapter) {
            this.pagerAdapter = adapter;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Builds a new dialog on each call, so calling show twice creates two separate dialogs; it
         * must run on the main thread.
         */
        public CommonDialog show() {
            CommonDialog dialog = build();
            dialog.show();
            return dialog;
        }

        /**
         * Builds the dialog and raises its priority without showing it.
         */
        public CommonDialog create() {
            CommonDialog dialog = build();
            dialog.raisePriority();
            return dialog;
        }

        /**
         * Writes the animation into the private field before show, which is where the value is
         * applied to the window.
         */
        public CommonDialog showWithAnimation(int animResId) {
            CommonDialog dialog = build();
            dialog.windowAnimations = animResId;
            dialog.show();
            return dialog;
        }

        public Builder setMessage(@StringRes int messageRes, Object... formatArgs) {
            setMessage(context.getString(messageRes, formatArgs));
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * Both margins apply only when there is a message and no image resource; passing -1 for
         * either one falls back to its default.
         */
        public Builder setMargins(int top, int bottom) {
            this.topMargin = top;
            this.bottomMargin = bottom;
            return this;
        }

        /**
         * Any nonzero theme is used as-is, clears the background drawable and hides the note.
         */
        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        /**
         * The title is formatted immediately from the resource with the given arguments.
         */
        public Builder setTitle(@StringRes int titleRes, Object... formatArgs) {
            setTitle(context.getString(titleRes, formatArgs));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }
    }
}
