/*
 * Binds the popup dialog layout, whose only required child is a container. bind checks that child
 * and keeps the root both as the private root and as the public rootAlias. If the container is
 * absent, bind throws a NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.location.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class CommonPopupDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout rootAlias;

    private CommonPopupDialogBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
        @NonNull LinearLayout rootAlias) {
        this.root = root;
        this.container = container;
        this.rootAlias = rootAlias;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CommonPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id here is fully qualified from the app's R class, while bind looks up the
        // container through the imported R class of another package.
        View root = inflater.inflate(com.pelrotia.lovesnail.R.layout.common_popup_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonPopupDialogBinding bind(@NonNull View rootView) {
        // On a missing view, break out with its id and throw below.
        int id;
        missingId: {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                break missingId;
            }

            // Casting the root itself; a non-LinearLayout root throws ClassCastException instead
            // of the missing-view error.
            LinearLayout rootAlias = (LinearLayout) rootView;

            return new CommonPopupDialogBinding((LinearLayout) rootView, container, rootAlias);
        }
        // Only one id is ever checked, so this message can only name the container.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
