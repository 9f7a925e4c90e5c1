/*
 * Binds the item_special_product layout, exposing a FrameLayout root and seven typed children as
 * final fields. inflate produces the tree and delegates to bind. bind locates each child by ID in
 * a fixed order and either returns a fully populated instance or throws a NullPointerException
 * naming the first missing ID. Instances share no state; each binding holds references into
 * exactly one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemSpecialProductBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FixAspectRatioFrameLayout flayoutTag;

    @NonNull
    public final LinearLayout layoutBg;

    @NonNull
    public final LargerSizeTextView tvPriceReal;

    @NonNull
    public final TextView tvPriceTag;

    @NonNull
    public final LargerSizeTextView tvTag;

    @NonNull
    public final LargerSizeTextView tvTitle;

    /**
     * Differs from tvTitle only by its ID; both must exist in the layout for binding to succeed.
     */
    @NonNull
    public final LargerSizeTextView tvTitle1;

    /**
     * Parameters follow the same order as bind's lookups. Adding a view means updating the field,
     * this signature, the lookup and the constructor call together. Four parameters share one
     * type, so a misordered call would still compile and would silently swap views.
     */
    private ItemSpecialProductBinding(@NonNull FrameLayout rootView,
            @NonNull FixAspectRatioFrameLayout flayoutTag, @NonNull LinearLayout layoutBg,
            @NonNull LargerSizeTextView tvPriceReal, @NonNull TextView tvPriceTag,
            @NonNull LargerSizeTextView tvTag, @NonNull LargerSizeTextView tvTitle,
            @NonNull LargerSizeTextView tvTitle1) {
        this.rootView = rootView;
        this.flayoutTag = flayoutTag;
        this.layoutBg = layoutBg;
        this.tvPriceReal = tvPriceReal;
        this.tvPriceTag = tvPriceTag;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSpecialProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree with no parent-derived layout params; attaching it is left to
        // the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSpecialProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater build layout params for that container. Passing false
        // keeps the return value as the FrameLayout root that bind expects, and attachment is
        // deferred to the addView call.
        View root = inflater.inflate(R.layout.item_special_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSpecialProductBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Example: if a layout has every child except tv_price_tag, the first three checks
            // pass, id is set to tv_price_tag and the block exits there, skipping tv_tag through
            // tv_title1.
            id = R.id.flayout_tag;
            FixAspectRatioFrameLayout flayoutTag = rootView.findViewById(id);
            if (flayoutTag == null) {
                break missingId;
            }

            id = R.id.layout_bg;
            LinearLayout layoutBg = rootView.findViewById(id);
            if (layoutBg == null) {
                break missingId;
            }

            id = R.id.tv_price_real;
            LargerSizeTextView tvPriceReal = rootView.findViewById(id);
            if (tvPriceReal == null) {
                break missingId;
            }

            id = R.id.tv_price_tag;
            TextView tvPriceTag = rootView.findViewById(id);
            if (tvPriceTag == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            LargerSizeTextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LargerSizeTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            LargerSizeTextView tvTitle1 = rootView.findViewById(id);
            if (tvTitle1 == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout root is not a FrameLayout,
            // even though all seven children were found.
            return new ItemSpecialProductBinding((FrameLayout) rootView, flayoutTag, layoutBg,
                    tvPriceReal, tvPriceTag, tvTag, tvTitle, tvTitle1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
