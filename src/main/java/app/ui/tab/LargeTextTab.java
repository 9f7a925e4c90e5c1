/*
 * Badge tab whose title uses a fixed text size in dip, 19 by default, applied on top of the
 * inherited title styling. The size is read only inside styleTitle, which runs from createView, so
 * setTextSize affects only views built afterwards. updateTextColor re-reads the tab layout's text
 * colors onto an existing title.
 */
package app.ui.tab;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.MomoTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.base.TabFragment;

public class LargeTextTab extends BadgeTab {

    private float textSize = 19f;

    public LargeTextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass) {
        super(title, fragmentClass);
    }

    public LargeTextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args) {
        super(title, fragmentClass, args);
    }

    public LargeTextTab(@Nullable CharSequence title, @NonNull Class<? extends TabFragment> fragmentClass, @Nullable Bundle args, boolean keepAlive) {
        super(title, fragmentClass, args, keepAlive);
    }

    @Override
    public void styleTitle(@NonNull TextView textView, @NonNull MomoTabLayout parent) {
        super.styleTitle(textView, parent);
        // Runs after super.styleTitle so this size, in dip, overrides whatever text size it set.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    /**
     * Returns null until createView has run.
     */
    public View getTitleView() {
        return titleView;
    }

    /**
     * Only stores the size. An existing titleView keeps its size until styleTitle runs again.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void updateTextColor(@NonNull MomoTabLayout parent) {
        // Does nothing before the view exists, and the color is not stored for later.
        if (titleView != null) {
            titleView.setTextColor(parent.getTabTextColors());
        }
    }
}
