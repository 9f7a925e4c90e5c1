/*
 * Wraps the view tree of the activity_like_after_match layout in one object with a typed field per
 * child view. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already built tree to bind directly. bind looks up eight child views by
 * id in a fixed order. It stops at the first one absent and throws with that id's resource name,
 * so a returned instance always holds every view. The root is cast to ConstraintLayout and kept
 * private, reachable only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.CircleImageView;

public final class ActivityLikeAfterMatchBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private so the root is read through getRoot, the one method the ViewBinding interface
     * declares.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final ScrollView animRoot;

    @androidx.annotation.NonNull
    public final FrameLayout flContainer;

    @androidx.annotation.NonNull
    public final CircleImageView ivAvatar;

    @androidx.annotation.NonNull
    public final LinearLayout llRoot;

    @androidx.annotation.NonNull
    public final TextView tvCancel;

    @androidx.annotation.NonNull
    public final LargerSizeTextView tvConfirm;

    @androidx.annotation.NonNull
    public final TextView tvDes;

    @androidx.annotation.NonNull
    public final TextView tvName;

    /**
     * Private, so instances only come from bind, after every lookup has returned a non-null view;
     * the arguments are stored as given.
     */
    private ActivityLikeAfterMatchBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull ScrollView animRoot,
            @androidx.annotation.NonNull FrameLayout flContainer, @androidx.annotation.NonNull CircleImageView ivAvatar,
            @androidx.annotation.NonNull LinearLayout llRoot, @androidx.annotation.NonNull TextView tvCancel,
            @androidx.annotation.NonNull LargerSizeTextView tvConfirm, @androidx.annotation.NonNull TextView tvDes,
            @androidx.annotation.NonNull TextView tvName) {
        this.rootView = rootView;
        this.animRoot = animRoot;
        this.flContainer = flContainer;
        this.ivAvatar = ivAvatar;
        this.llRoot = llRoot;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDes = tvDes;
        this.tvName = tvName;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ActivityLikeAfterMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActivityLikeAfterMatchBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The attach argument is false here even when the caller wants attaching. The parent, if
        // given, is only used to build layout params, and attaching happens on the next lines, so
        // bind always runs on the layout's own root rather than on the parent.
        View root = inflater.inflate(R.layout.activity_like_after_match, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, otherwise this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ActivityLikeAfterMatchBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Each step stores the id before the lookup, so when a lookup returns null, id still names
        // the view that was not found; findViewById searches rootView itself and all its
        // descendants.
        missingId: {
            id = R.id.anim_root;
            ScrollView animRoot = rootView.findViewById(id);
            if (animRoot == null) {
                break missingId;
            }

            id = R.id.fl_container;
            FrameLayout flContainer = rootView.findViewById(id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            CircleImageView ivAvatar = rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = rootView.findViewById(id);
            if (llRoot == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            LargerSizeTextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_des;
            TextView tvDes = rootView.findViewById(id);
            if (tvDes == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast assumes rootView is a ConstraintLayout; passing any other view whose
            // children match throws ClassCastException here.
            return new ActivityLikeAfterMatchBinding((ConstraintLayout) rootView, animRoot, flContainer, ivAvatar,
                    llRoot, tvCancel, tvConfirm, tvDes, tvName);
        }
        // Reached only after a break. For example, if tv_confirm is absent, id holds
        // R.id.tv_confirm and the message ends with its name in the package:id/name form that
        // getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
