/*
 * Binds the moment_top_info layout: a ConstraintLayout root with three images, a content text and
 * a name text. Both inflate methods end in bind. bind finds the five views by id in field order
 * and throws NullPointerException naming the first one missing, so an instance never has a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class MomentTopInfoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ImageView ivAvatarTop;

    @androidx.annotation.NonNull
    public final ImageView ivMoreTop;

    @androidx.annotation.NonNull
    public final TextView tvContentTop;

    @androidx.annotation.NonNull
    public final LargerSizeTextView tvNameTop;

    @androidx.annotation.NonNull
    public final ImageView vDot;

    private MomentTopInfoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ImageView ivAvatarTop,
            @androidx.annotation.NonNull ImageView ivMoreTop, @androidx.annotation.NonNull TextView tvContentTop,
            @androidx.annotation.NonNull LargerSizeTextView tvNameTop, @androidx.annotation.NonNull ImageView vDot) {
        this.rootView = rootView;
        this.ivAvatarTop = ivAvatarTop;
        this.ivMoreTop = ivMoreTop;
        this.tvContentTop = tvContentTop;
        this.tvNameTop = tvNameTop;
        this.vDot = vDot;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static MomentTopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with neither parent nor attaching, so the root's layout_ attributes are not
        // applied.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static MomentTopInfoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the result as the inflated root; attaching, if requested, happens next and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.moment_top_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static MomentTopInfoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // The labelled block lets each failed lookup leave by break with id already set, so one
        // throw at the end serves all five views.
        missingId: {
            id = R.id.iv_avatar_top;
            ImageView ivAvatarTop = rootView.findViewById(id);
            if (ivAvatarTop == null) {
                break missingId;
            }

            id = R.id.iv_more_top;
            ImageView ivMoreTop = rootView.findViewById(id);
            if (ivMoreTop == null) {
                break missingId;
            }

            id = R.id.tv_content_top;
            TextView tvContentTop = rootView.findViewById(id);
            if (tvContentTop == null) {
                break missingId;
            }

            id = R.id.tv_name_top;
            // Cast to LargerSizeTextView: a plain TextView under tv_name_top fails with
            // ClassCastException, not with the missing-view error.
            LargerSizeTextView tvNameTop = rootView.findViewById(id);
            if (tvNameTop == null) {
                break missingId;
            }

            id = R.id.v_dot;
            ImageView vDot = rootView.findViewById(id);
            if (vDot == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout for this cast to succeed.
            return new MomentTopInfoBinding((ConstraintLayout) rootView, ivAvatarTop, ivMoreTop, tvContentTop,
                    tvNameTop, vDot);
        }
        // For a tree missing both tv_content_top and v_dot, id stops at R.id.tv_content_top, so
        // only that one is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
