/*
 * Builds a header bar by inflating a fixed layout into this FrameLayout and caching its child
 * views, then offers setters that fill or hide a title, subtitle, avatar and left icon, and
 * containers that take caller-supplied buttons or views. The views must be looked up in initViews
 * before any setter runs, so both constructors call it first. The XML constructor then applies an
 * optional title attribute. The title is kept in a field as well as in its TextView.
 */
package com.talvetra.momo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.config.AppResourceIds;
import app.device5.StringUtils;

@Deprecated
public class HeaderLayout extends FrameLayout {

    /* headerbar layout resource */
    private static final int layoutRes = AppResourceIds.LayoutResourceIds.header_layout;

    /* animations */
    private Animation inAnimation;
    private Animation outAnimation;

    /* child components */
    private LinearLayout contentLayout = null;
    private View leftIconContainer = null;
    private LinearLayout buttonContainer = null;
    private LinearLayout centerContainer = null;
    private LinearLayout actionContainer = null;
    private LinearLayout rightButtonContainer = null;

    private ImageView avatarView = null;
    private ImageView leftIconView = null;
    private TextView titleView = null;
    private TextView subtitleView = null;
    private HeaderSpinner spinner = null;
    private FrameLayout bodyContainer;
    private View dividerLeft = null;
    private View dividerRight = null;
    private View spacerView;

    /* flags */
    private CharSequence titleText = "";
    private boolean showDividers = true;
    private boolean showTitle = true;

    /**
     * Views are inflated before the styled attributes are read, because setTitleText writes to
     * titleView; a null or empty title attribute leaves the default empty title untouched.
     */
    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

        TypedArray a = context.obtainStyledAttributes(attrs, AppResourceIds.Styleable.HeaderLayout);
        String title = a.getString(AppResourceIds.Styleable.HeaderLayout_title);
        if (!StringUtils.isEmpty(title)) {
            setTitleText(title);
        }
        a.recycle();
    }

    /**
     * Used from code; no XML attributes are read, so the title starts empty until setTitleText is
     * called.
     */
    public HeaderLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below search them; a view whose class differs from its cast makes the
        // cast throw ClassCastException.
        li.inflate(getLayout(), this, true);

        contentLayout = (LinearLayout) findViewById(AppResourceIds.ResId.header_content);
        leftIconContainer = findViewById(AppResourceIds.ResId.header_left_icon_container);
        buttonContainer = (LinearLayout) findViewById(AppResourceIds.ResId.header_button_container);
        centerContainer = (LinearLayout) findViewById(AppResourceIds.ResId.header_center_container);
        rightButtonContainer = (LinearLayout) findViewById(AppResourceIds.ResId.header_right_container);
        actionContainer = (LinearLayout) findViewById(AppResourceIds.ResId.header_action_container);
        avatarView = (ImageView) findViewById(AppResourceIds.ResId.header_avatar);
        bodyContainer = (FrameLayout) findViewById(AppResourceIds.ResId.header_body);
        titleView = (TextView) findViewById(AppResourceIds.ResId.header_title);
        subtitleView = (TextView) findViewById(AppResourceIds.ResId.header_subtitle);
        leftIconView = (ImageView) findViewById(AppResourceIds.ResId.header_left_icon);
        spinner = (HeaderSpinner) findViewById(AppResourceIds.ResId.header_spinner);
        dividerLeft = findViewById(AppResourceIds.ResId.header_divider_left);
        dividerRight = findViewById(AppResourceIds.ResId.header_divider_right);
    }

    /**
     * @see #addButtonAt(HeaderButton, android.view.View.OnClickListener, int)
     */
    public void addLeftButton(HeaderButton btn, View.OnClickListener clickListener) {
        if (btn == null)
            return;
        // Index 0 puts each new button at the far left, so adding A then B shows B before A.
        addButtonAt(btn, clickListener, 0);
    }

    /**
     * Add button to specific position of left container.
     *
     * @param btn          the button
     * @param clickListener The listener of the button, ignored if null
     * @param indexFromLeft    0 for leftmost, 1 for second. etc.
     */
    public void addButtonAt(final HeaderButton btn, View.OnClickListener clickListener, int indexFromLeft) {
        if (btn == null)
            return;
        if (clickListener != null) {
            btn.setOnClickListener(clickListener);
        }
        // The container is made visible on every add and nothing in this class hides it again.
        buttonContainer.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // addView takes -1 to append; an index above the current child count makes it throw
        // IndexOutOfBoundsException.
        buttonContainer.addView(btn, indexFromLeft, params);
    }

    /**
     * @param view the custom view
     */
    public void addRightView(View view) {
        if (view == null) {
            return;
        }
        // Appended after any earlier right views, using the container's default layout params.
        rightButtonContainer.addView(view);
        rightButtonContainer.setVisibility(View.VISIBLE);
    }

    public HeaderSpinner getHeaderSpinner() {
        return spinner;
    }

    public int getLayout() {
        return layoutRes;
    }

    public CharSequence getSubTitleText() {
        return subtitleView.getText();
    }

    public CharSequence getTitleText() {
        // Returns the stored value, which setTitleText turns into an empty string when given null,
        // not the TextView's text.
        return titleText;
    }

    /**
     * Set the avatar icon
     *
     * @param resid if<=0, hide the avatar
     */
    public void setAvatar(int resid) {
        if (resid <= 0) {
            avatarView.setVisibility(View.GONE);
        } else {
            avatarView.setImageResource(resid);
            avatarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the leftIcon button icon
     *
     * @param resid if<=0, hide the left icon
     */
    public void setLeftIcon(int resid) {
        if (resid <= 0) {
            // The whole container is hidden, not just the image, so it takes no layout space.
            leftIconContainer.setVisibility(View.GONE);
        } else {
            leftIconContainer.setVisibility(View.VISIBLE);
            leftIconView.setImageResource(resid);
        }
    }

    public void setLeftIconViewOnClickListener(OnClickListener lis) {
        // The listener goes on the image, not on the container that setLeftIcon shows or hides.
        leftIconView.setOnClickListener(lis);
    }

    public void setSubTitleText(CharSequence subtitle) {
        // Null is ignored, leaving the previous subtitle and its visibility as they were.
        if (subtitle == null)
            return;
        subtitleView.setText(subtitle);
        // Whitespace-only text is still set but hides the view; for example "  " trims to length 0
        // and gives GONE.
        if (subtitle.toString().trim().length() > 0) {
            subtitleView.setVisibility(View.VISIBLE);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    /**
     * Set title.<br>
     * if the title specified empty, it will be hidden from view.
     *
     * @param title
     */
    public void setTitleText(CharSequence title) {
        // Null becomes an empty string, so titleText and getTitleText never hold or return null.
        titleText = (title == null) ? "" : title;
        titleView.setText(titleText);

        if (titleText.toString().trim().length() > 0) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's layout space when it is blank, unlike
            // the subtitle.
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitleViewOnClickListener(OnClickListener lis) {
        titleView.setOnClickListener(lis);
    }

    public void setTitleText(int resid) {
        // Resolves the string resource; an unknown id makes getString throw
        // Resources.NotFoundException.
        setTitleText(getResources().getString(resid));
    }
}
