/*
 * Binds the post action popup layout. inflate builds the tree and passes its root to bind, which
 * looks up three required text views in order and stores them with the root. If one is absent,
 * bind stops there and throws a NullPointerException naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PopupPostDelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LargerSizeTextView tvCancel;

    @NonNull
    public final LargerSizeTextView tvReport;

    @NonNull
    public final LargerSizeTextView tvShield;

    private PopupPostDelBinding(@NonNull LinearLayout root, @NonNull LargerSizeTextView tvCancel,
        @NonNull LargerSizeTextView tvReport, @NonNull LargerSizeTextView tvShield) {
        this.root = root;
        this.tvCancel = tvCancel;
        this.tvReport = tvReport;
        this.tvShield = tvShield;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopupPostDelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupPostDelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below; the parent, if any, only supplies layout
        // parameters, and a null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.popup_post_del, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupPostDelBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            LargerSizeTextView tvCancel = rootView.findViewById(R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_report;
            LargerSizeTextView tvReport = rootView.findViewById(R.id.tv_report);
            if (tvReport == null) {
                break missingId;
            }

            id = R.id.tv_shield;
            LargerSizeTextView tvShield = rootView.findViewById(R.id.tv_shield);
            if (tvShield == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after the three lookups; another root type throws
            // ClassCastException.
            return new PopupPostDelBinding((LinearLayout) rootView, tvCancel, tvReport, tvShield);
        }
        // If tv_report is absent, tv_cancel is found first, id is left at R.id.tv_report, and the
        // message ends with that entry's resource name. An id with no resource name makes
        // getResourceName throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
