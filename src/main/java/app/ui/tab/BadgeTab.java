/*
 * Text tab that inflates a layout holding a scaled title, a badge text view and a dot view. Badge
 * text and dot visibility are kept in fields whether or not the view exists. createView reapplies
 * them once it has found the views, so the setters can run before or after the view is built.
 * animateBadge starts an animator on the badge, but only after createView.
 */
package app.ui.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.MomoTabLayout;
import com.google.android.material.tabs.ScaleLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device5.StringUtils;
import app.res.R;
import app.ui.animation.TextAnimator;
import app.ui.base.TabFragment;

public class BadgeTab extends TextTab {

    @Nullable
    private TextView badgeView;
    @Nullable
    private View dotView;

    @Nullable
    private CharSequence badgeText;

    private boolean dotVisible = false;

    public BadgeTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    @NonNull
    @Override
    public View createView(@NonNull MomoTabLayout parent) {
        // Inflated without attaching to parent; the views found below fill the inherited
        // scaleLayout and titleView fields as well as this class's own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_badge_item, parent, false);
        scaleLayout = view.findViewById(R.id.tab_scale_layout);
        titleView = view.findViewById(R.id.tab_title);
        badgeView = view.findViewById(R.id.tab_badge);
        dotView = view.findViewById(R.id.tab_dot);

        // styleTitle styles the title before the text is set, matching the order used in TextTab.
        styleTitle(titleView, parent);
        setTitle(title);

        // Replays values that were set before the view existed; without these calls, a badge or
        // dot set early would never show.
        setBadgeText(badgeText);
        setDotVisible(dotVisible);

        return view;
    }

    public boolean isDotVisible() {
        return dotVisible;
    }

    public void setDotVisible(boolean visible) {
        // The flag is stored even with no view, so createView can apply it later.
        dotVisible = visible;
        if (dotView != null) {
            dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBadgeText(@Nullable CharSequence text) {
        badgeText = text;
        if (badgeView != null) {
            if (StringUtils.isNotEmpty(text)) {
                badgeView.setText(text);
                badgeView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise the badge is cleared and set to GONE, so it takes no space in the
                // layout.
                badgeView.setText("");
                badgeView.setVisibility(View.GONE);
            }
        }
    }

    public void animateBadge() {
        // Does nothing before createView has run; each call starts a new animator on the badge.
        if (badgeView != null) {
            TextAnimator textAnimator = new TextAnimator();
            textAnimator.setTarget(badgeView);
            textAnimator.start();
        }
    }

    public BadgeTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args) {
        super(title, fragmentClass, args);
    }

    public BadgeTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args, boolean keepAlive) {
        super(title, fragmentClass, args, keepAlive);
    }
}
