/*
 * Binds a layout with no required child views, so bind only checks the root for null and wraps it.
 * root and rootAlias refer to the same LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemLikeFromMeBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout rootAlias;

    private ItemLikeFromMeBottomBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootAlias) {
        this.root = root;
        this.rootAlias = rootAlias;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemLikeFromMeBottomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLikeFromMeBottomBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only supplies layout parameters; addView attaches, and throws when
        // attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.item_like_from_me_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLikeFromMeBottomBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null rootView would produce a
        // binding whose root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a LinearLayout throws ClassCastException here.
        LinearLayout rootAlias = (LinearLayout) rootView;

        return new ItemLikeFromMeBottomBinding((LinearLayout) rootView, rootAlias);
    }
}
