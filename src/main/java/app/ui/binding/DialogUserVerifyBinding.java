/*
 * Wraps the dialog_user_verify layout so callers get its root LinearLayout and three child views
 * as typed fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands it to bind, which looks up each child by ID. bind can also be called directly on a tree
 * inflated elsewhere. The constructor is private, so instances come only from these static
 * methods, and the fields cannot change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogUserVerifyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View delView;

    @NonNull
    public final FrameLayout delLayout;

    @NonNull
    public final TextView goComplete;

    private DialogUserVerifyBinding(@NonNull LinearLayout rootView, @NonNull View delView,
            @NonNull FrameLayout delLayout, @NonNull TextView goComplete) {
        this.rootView = rootView;
        this.delView = delView;
        this.delLayout = delLayout;
        this.goComplete = goComplete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the layout params declared on the XML root are not
        // applied until a caller adds the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater build layout params that fit
        // parent's type while still returning the inflated root rather than parent. The addView
        // below then attaches it when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_user_verify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUserVerifyBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.del;
            View delView = rootView.findViewById(id);
            if (delView == null) {
                break missingId;
            }

            id = R.id.del_layout;
            FrameLayout delLayout = rootView.findViewById(id);
            if (delLayout == null) {
                break missingId;
            }

            id = R.id.go_complete;
            TextView goComplete = rootView.findViewById(id);
            if (goComplete == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type fails here with a ClassCastException.
            return new DialogUserVerifyBinding((LinearLayout) rootView, delView, delLayout,
                    goComplete);
        }
        // id still holds the last ID tried, so the message names the first missing view: if del
        // exists but del_layout does not, the message names del_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
