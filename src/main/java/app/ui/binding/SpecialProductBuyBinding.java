/*
 * Binds activity_special_product_buy, whose resource name differs from this class's name, to a
 * ConstraintLayout root and a single BlurBgView child. The inflate overloads create the tree and
 * call bind. bind checks that one child and throws a NullPointerException naming its ID if it is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.BlurBgView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SpecialProductBuyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BlurBgView blurBg;

    private SpecialProductBuyBinding(@NonNull ConstraintLayout rootView,
            @NonNull BlurBgView blurBg) {
        this.rootView = rootView;
        this.blurBg = blurBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialProductBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialProductBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; actual attachment happens through
        // addView, so bind always receives the layout's own root.
        View root = inflater.inflate(R.layout.activity_special_product_buy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialProductBuyBinding bind(@NonNull View rootView) {
            // The field is named blurBg but the layout ID is iv_blur_bg, so renaming one side does
            // not rename the other.
            int id = R.id.iv_blur_bg;
            BlurBgView blurBg = rootView.findViewById(id);
            if (blurBg == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

        // The cast fails with a ClassCastException if the layout's root element is not a
        // ConstraintLayout.
        return new SpecialProductBuyBinding((ConstraintLayout) rootView, blurBg);
    }
}
