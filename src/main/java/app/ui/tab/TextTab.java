/*
 * Tab with a plain text title wrapped in a ScaleLayout. createView styles the title before setting
 * its text, and the title is kept in a field so setTitle works before or after the view exists.
 * onSelectProgress maps selection progress to a scale on the ScaleLayout and a bold or normal
 * weight on the title. BadgeTab builds its own views but fills the same titleView and scaleLayout
 * fields, so this progress handling applies to it too.
 */
package app.ui.tab;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.MomoTabLayout;
import com.google.android.material.tabs.ScaleLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.TabFragment;

public class TextTab extends FragmentTab {
    @Nullable
    public ScaleLayout scaleLayout;
    @Nullable
    public TextView titleView;

    /**
     * Writing this public field directly does not update titleView; setTitle does both.
     */
    @Nullable
    public CharSequence title;

    public TextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass) {
        this(title, fragmentClass, null, false);
    }

    public TextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args) {
        this(title, fragmentClass, args, false);
    }

    public TextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args, boolean keepAlive) {
        super(fragmentClass, args, keepAlive);
        this.title = title;
    }

    @NonNull
    @Override
    public View createView(@NonNull MomoTabLayout parent) {
        titleView = new TextView(parent.getContext());
        styleTitle(titleView, parent);
        titleView.setText(title);
        // The ScaleLayout, not the TextView, is returned, so scaling acts on the whole title.
        scaleLayout = new ScaleLayout(titleView);
        return scaleLayout;
    }

    @Override
    public void onSelectProgress(@NonNull MomoTabLayout parent, @NonNull View decorView, float percent) {
        // Scaling happens only when parent.isScaleEnabled() is true: percent 1 gives 1.6x and 0.5 gives 1.3x.
        if (parent.isScaleEnabled()) {
            if (scaleLayout != null) {
                scaleLayout.setChildScale(1 + percent * 0.6f, 1 + percent * 0.6f);
            }
        }

        if (titleView != null) {
            // Bold applies past 0.3 progress whatever parent.isScaleEnabled() returns, so the weight flips
            // partway through a swipe.
            titleView.setTypeface(null, percent > 0.3 ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    @Nullable
    public CharSequence getTitle() {
        return title;
    }

    /**
     * The title is stored even before the view exists, so createView can apply it later.
     */
    public void setTitle(@Nullable CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
