/*
 * Wraps the item_account_hide_great layout, exposing its ConstraintLayout root and three child
 * views as typed fields. Both inflate overloads funnel into bind, which resolves the three
 * children in a fixed order and builds the instance only if all of them are present. A missing
 * child aborts with a NullPointerException naming that ID. If a layout edit drops or renames one
 * of these IDs, the failure appears at the first bind rather than later as a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemAccountHideGreatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LargerSizeTextView btnClose;

    @NonNull
    public final FixAspectRatioLinearLayout llayoutContentRoot;

    @NonNull
    public final TextView tvTips;

    private ItemAccountHideGreatBinding(@NonNull ConstraintLayout rootView,
            @NonNull LargerSizeTextView btnClose,
            @NonNull FixAspectRatioLinearLayout llayoutContentRoot, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.llayoutContentRoot = llayoutContentRoot;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountHideGreatBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the item detached and without parent-derived layout params; the caller must add
        // it to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountHideGreatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout params.
        // attachToParent is applied separately below, so the value passed to bind is always the
        // inflated root and never the parent.
        View root = inflater.inflate(R.layout.item_account_hide_great, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountHideGreatBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first failure, so only one missing ID is
            // reported even if several are absent.
            id = R.id.btn_close;
            LargerSizeTextView btnClose = rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.llayout_content_root;
            FixAspectRatioLinearLayout llayoutContentRoot = rootView.findViewById(id);
            if (llayoutContentRoot == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = rootView.findViewById(id);
            if (tvTips == null) {
                break missingId;
            }

            // The cast assumes the layout's top-level element is a ConstraintLayout; otherwise a
            // ClassCastException is thrown here, after all lookups have succeeded.
            return new ItemAccountHideGreatBinding((ConstraintLayout) rootView, btnClose,
                    llayoutContentRoot, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
