/*
 * Binds the layout_smart_refresh_head layout, a FrameLayout root holding one MomoSVGAImageView
 * child. bind checks for that child and then returns a binding whose container field is the root
 * object itself. As a result, getRoot() and container refer to the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LayoutSmartRefreshHeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MomoSVGAImageView ivHeader;

    /**
     * This is the same object as rootView, not a separate child, so anything added to or removed
     * from container changes the root directly.
     */
    @NonNull
    public final FrameLayout container;

    private LayoutSmartRefreshHeadBinding(@NonNull FrameLayout rootView,
            @NonNull MomoSVGAImageView ivHeader, @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.ivHeader = ivHeader;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSmartRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSmartRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated without attaching, so the FrameLayout root rather than parent
        // reaches bind; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_smart_refresh_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSmartRefreshHeadBinding bind(@NonNull View rootView) {
            // Only iv_header is looked up; no child lookup is made for container, and both
            // constructor casts fail with a ClassCastException if the root is not a FrameLayout.
            int id = R.id.iv_header;
            MomoSVGAImageView ivHeader = rootView.findViewById(id);
            if (ivHeader == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

        // The root view doubles as the container.
        return new LayoutSmartRefreshHeadBinding((FrameLayout) rootView, ivHeader, (FrameLayout) rootView);
    }
}
