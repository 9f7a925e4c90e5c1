/*
 * Binds the super-like guide layout. inflate builds the tree and passes its root to bind, which
 * looks up six required children in order and stores them with the FrameLayout root in final
 * public fields. The first absent child stops the lookups and makes bind throw a
 * NullPointerException carrying that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class FragmentSuperLikeGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LargerSizeTextView itemTitle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFromAvatar;

    /**
     * A child found by the id layout_root; it is a separate view from the FrameLayout returned by
     * getRoot.
     */
    @NonNull
    public final FixAspectRatioFrameLayout layoutRoot;

    @NonNull
    public final RadiusContainer sendSuperLike;

    /**
     * Found by the id view_group; a child of the root, not the root.
     */
    @NonNull
    public final FrameLayout viewGroup;

    private FragmentSuperLikeGuideBinding(@NonNull FrameLayout root,
        @NonNull LargerSizeTextView itemTitle, @NonNull ImageView ivClose,
        @NonNull ImageView ivFromAvatar, @NonNull FixAspectRatioFrameLayout layoutRoot,
        @NonNull RadiusContainer sendSuperLike, @NonNull FrameLayout viewGroup) {
        this.root = root;
        this.itemTitle = itemTitle;
        this.ivClose = ivClose;
        this.ivFromAvatar = ivFromAvatar;
        this.layoutRoot = layoutRoot;
        this.sendSuperLike = sendSuperLike;
        this.viewGroup = viewGroup;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentSuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root stays detached and has no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; a given parent only shapes layout parameters, and
        // addView attaches when asked. attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_super_like_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuperLikeGuideBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            // Each step sets id before its lookup, so the failure path reports the right view.
            id = R.id.item_title;
            LargerSizeTextView itemTitle = rootView.findViewById(R.id.item_title);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_from_avatar;
            ImageView ivFromAvatar = rootView.findViewById(R.id.iv_from_avatar);
            if (ivFromAvatar == null) {
                break missingId;
            }

            id = R.id.layout_root;
            FixAspectRatioFrameLayout layoutRoot = rootView.findViewById(R.id.layout_root);
            if (layoutRoot == null) {
                break missingId;
            }

            id = R.id.send_super_like;
            RadiusContainer sendSuperLike = rootView.findViewById(R.id.send_super_like);
            if (sendSuperLike == null) {
                break missingId;
            }

            id = R.id.view_group;
            FrameLayout viewGroup = rootView.findViewById(R.id.view_group);
            if (viewGroup == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after all six lookups succeed; a root of
            // another type throws ClassCastException here.
            return new FragmentSuperLikeGuideBinding((FrameLayout) rootView, itemTitle, ivClose,
                ivFromAvatar, layoutRoot, sendSuperLike, viewGroup);
        }
        // If iv_from_avatar is absent, the first two lookups succeed, id is left at
        // R.id.iv_from_avatar, and the message ends with that entry's resource name.
        // getResourceName throws Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
