/*
 * Binds the commerce_activity_like_detail layout to typed references. inflate builds the view tree
 * and hands it to bind, which looks up the container and the iv_dis_like icon and throws if either
 * is absent. Otherwise bind wraps both children with the root in an immutable holder, and getRoot
 * returns that root for callers to show or attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.baidu.location.R;

/**
 * ViewBinding for {@code R.layout.commerce_activity_like_detail}
 */
public final class CommerceLikeDetailBinding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so binding a tree whose root is another type
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView disLikeIcon;

    private CommerceLikeDetailBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull FrameLayout container,
                                      @NonNull ImageView disLikeIcon) {
        this.rootView = rootView;
        this.container = container;
        this.disLikeIcon = disLikeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommerceLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommerceLikeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false even when attaching is requested, so parent only lends layout
        // params and the addView below does the attaching; with attachToParent true a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(com.pelrotia.lovesnail.R.layout.commerce_activity_like_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommerceLikeDetailBinding bind(@NonNull View rootView) {
        View rootViewRef = rootView;
        FrameLayout container = rootViewRef.findViewById(R.id.container);
        if (container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(R.id.container));
        }

        ImageView disLikeIcon = rootViewRef.findViewById(com.pelrotia.lovesnail.R.id.iv_dis_like);
        if (disLikeIcon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootViewRef.getResources().getResourceName(com.pelrotia.lovesnail.R.id.iv_dis_like));
        }

        // The cast comes after both child checks, so a missing child is reported before a wrong
        // root type.
        return new CommerceLikeDetailBinding((ConstraintLayout) rootViewRef, container, disLikeIcon);
    }
}
