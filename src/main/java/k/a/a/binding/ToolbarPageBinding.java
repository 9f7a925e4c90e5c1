/*
 * Wraps a layout whose root is a FrameLayout and exposes eight child views: two ImageViews, two
 * LinearLayouts, a Toolbar and three TextViews. The flow is the same as in the other binding:
 * inflate creates the view tree, attaches it to parent only when asked, and passes the root to
 * bind. bind resolves every child by ID in a fixed order and stops at the first one that is
 * missing, so a returned binding never holds a null view.
 */
package k.a.a.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.web.container.R;

public final class ToolbarPageBinding implements ViewBinding {
    /**
     * Kept private and handed out only through getRoot, typed as FrameLayout to match the cast in
     * bind.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView shareButton;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView counterView;

    private ToolbarPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView shareButton, @NonNull LinearLayout leftContainer,
            @NonNull LinearLayout rightContainer, @NonNull Toolbar toolbar,
            @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView counterView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.shareButton = shareButton;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.counterView = counterView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root gets no layout params from a parent and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the inflated root rather than the parent;
        // attachment is handled by the addView call that follows.
        View root = inflater.inflate(R.layout.G0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarPageBinding bind(@NonNull View rootView) {
        // Look up each required view; leave the block at the first missing one.
        int id;
        // The lookups run in declaration order, so when several views are missing only the first
        // in this order is reported.
        missingId: {
            id = R.id.C2;
            ImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.D2;
            ImageView shareButton = rootView.findViewById(id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.c3;
            LinearLayout leftContainer = rootView.findViewById(id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.d3;
            LinearLayout rightContainer = rootView.findViewById(id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.p6;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.r6;
            TextView titleView = rootView.findViewById(id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.J6;
            TextView subtitleView = rootView.findViewById(id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.M6;
            TextView counterView = rootView.findViewById(id);
            if (counterView == null) {
                break missingId;
            }

            // The root must be a FrameLayout; a layout with another root type throws
            // ClassCastException at this cast instead of the missing-view error.
            return new ToolbarPageBinding((FrameLayout) rootView, backButton, shareButton,
                    leftContainer, rightContainer, toolbar, titleView, subtitleView, counterView);
        }
        // id was overwritten before each lookup, so it names exactly the view that came back null,
        // and its resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
