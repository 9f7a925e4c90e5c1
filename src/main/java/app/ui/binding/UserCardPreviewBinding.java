/*
 * Binds the user_card_preview_layout layout under a FrameLayout root. inflate builds the tree, and
 * bind looks up seven children: two LargerSizeTextView views, a TextView, two FrameLayouts, a
 * LinearLayout and a plain View. bind throws on the first absent ID. The resulting holder exposes
 * the children as public final fields alongside getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

/**
 * ViewBinding for {@code R.layout.user_card_preview_layout}
 */
public final class UserCardPreviewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LargerSizeTextView cancel;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameLayout enterMainPager;

    @NonNull
    public final TextView jumpHome;

    @NonNull
    public final LargerSizeTextView share;

    @NonNull
    public final LinearLayout shareLayout;

    /**
     * Declared as a plain View, so whatever view type sits under v_line binds without a cast
     * failure.
     */
    @NonNull
    public final View lineView;

    private UserCardPreviewBinding(@NonNull FrameLayout rootView,
                                   @NonNull LargerSizeTextView cancel,
                                   @NonNull FrameLayout container,
                                   @NonNull FrameLayout enterMainPager,
                                   @NonNull TextView jumpHome,
                                   @NonNull LargerSizeTextView share,
                                   @NonNull LinearLayout shareLayout,
                                   @NonNull View lineView) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.container = container;
        this.enterMainPager = enterMainPager;
        this.jumpHome = jumpHome;
        this.share = share;
        this.shareLayout = shareLayout;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserCardPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Attaching is done only by addView below, so passing parent here just gives the root
        // layout params from it; attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.user_card_preview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserCardPreviewBinding bind(@NonNull View rootView) {
        // Alias of rootView used for every lookup; both names refer to the same object.
        View rootViewRef = rootView;
        LargerSizeTextView cancel = rootViewRef.findViewById(R.id.cancel);
        // Locals are declared up front but assigned only after cancel passes its check, so a
        // missing cancel throws before any other lookup.
        FrameLayout container;
        FrameLayout enterMainPager;
        TextView jumpHome;
        LargerSizeTextView share;
        LinearLayout shareLayout;
        View lineView;
        // The order of checks decides what is reported: with both share and v_line absent, the
        // exception names share because its check comes first and throws.
        if (cancel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.cancel));
        }

        // container's ID is referenced through a different package than the other IDs; the lookup
        // and the error message both use that same ID.
        container = rootViewRef.findViewById(com.baidu.location.R.id.container);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(com.baidu.location.R.id.container));
        }

        enterMainPager = rootViewRef.findViewById(R.id.enter_main_pager);
        if (enterMainPager == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.enter_main_pager));
        }

        jumpHome = rootViewRef.findViewById(R.id.jump_home);
        if (jumpHome == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.jump_home));
        }

        share = rootViewRef.findViewById(R.id.share);
        if (share == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.share));
        }

        shareLayout = rootViewRef.findViewById(R.id.share_layout);
        if (shareLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.share_layout));
        }

        lineView = rootViewRef.findViewById(R.id.v_line);
        if (lineView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.v_line));
        }

        // The root is cast to FrameLayout only after all seven children are found, so a wrong root
        // type surfaces as ClassCastException only once the missing-view checks have passed.
        return new UserCardPreviewBinding((FrameLayout) rootViewRef, cancel, container,
                enterMainPager, jumpHome, share, shareLayout, lineView);
    }
}
