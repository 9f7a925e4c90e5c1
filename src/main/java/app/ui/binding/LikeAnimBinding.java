/*
 * Binds the activity_like_anim layout. inflate builds the tree and bind collects the
 * iv_anim_holder image and the send_super_like view beneath a FrameLayout root, throwing if either
 * ID is missing. The container field is not looked up by ID; it is the root itself, so container
 * and getRoot() refer to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;

/**
 * ViewBinding for {@code R.layout.activity_like_anim}
 */
public final class LikeAnimBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Set from the root cast in bind rather than from a child lookup, so this and getRoot() are
     * the same FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView animHolder;

    @NonNull
    public final MomoSVGAImageView sendSuperLike;

    private LikeAnimBinding(@NonNull FrameLayout rootView,
                            @NonNull FrameLayout container,
                            @NonNull ImageView animHolder,
                            @NonNull MomoSVGAImageView sendSuperLike) {
        this.rootView = rootView;
        this.container = container;
        this.animHolder = animHolder;
        this.sendSuperLike = sendSuperLike;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeAnimBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Attaching is left to addView below, so parent only supplies layout params; a true flag
        // with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_like_anim, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeAnimBinding bind(@NonNull View rootView) {
        View rootViewRef = rootView;
        FrameLayout container = (FrameLayout) rootViewRef;

        ImageView animHolder = rootViewRef.findViewById(R.id.iv_anim_holder);
        // Checks run in field order; the first missing ID stops binding with its resource name in
        // the message, and later views are not looked up.
        if (animHolder == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.iv_anim_holder));
        }

        MomoSVGAImageView sendSuperLike = rootViewRef.findViewById(R.id.send_super_like);
        if (sendSuperLike == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.send_super_like));
        }

        return new LikeAnimBinding((FrameLayout) rootViewRef, container, animHolder, sendSuperLike);
    }
}
