/*
 * Wraps the item_expired_container layout, whose LinearLayout root holds a single RecyclerView
 * exposed as a typed field. The inflate overloads create the tree and pass it to bind. bind fails
 * fast with a NullPointerException naming the ID when the RecyclerView is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemExpiredContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    private ItemExpiredContainerBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExpiredContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExpiredContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_expired_container, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExpiredContainerBinding bind(@NonNull View rootView) {
            // With only one required child, a plain check replaces the labelled-block pattern; the
            // error message is built from the same id that was just looked up.
            int id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                String missingId = rootView.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }

        // Reached only after the lookup succeeds; the cast still fails if the root element is not
        // a LinearLayout.
        return new ItemExpiredContainerBinding((LinearLayout) rootView, recyclerView);
    }
}
