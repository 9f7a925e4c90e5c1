/*
 * Inflates or binds the like-detail activity layout, whose root is a ConstraintLayout, and exposes
 * its single FrameLayout container. Both inflate overloads end in bind, which looks up the
 * container by id and either builds the binding or throws a NullPointerException naming the id
 * that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ActivityLikeDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flayoutContainer;

    private ActivityLikeDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flayoutContainer) {
        this.rootView = rootView;
        this.flayoutContainer = flayoutContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLikeDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is done by hand below; parent must be non-null whenever attachToParent is true, or
        // addView throws.
        View root = inflater.inflate(R.layout.activity_like_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLikeDetailBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.flayout_container;
            FrameLayout flayoutContainer = (FrameLayout) rootView.findViewById(id);
            if (flayoutContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new ActivityLikeDetailBinding((ConstraintLayout) rootView, flayoutContainer);
        }
        // getResourceName turns the integer id into its full name, in the form package:id/entry,
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
