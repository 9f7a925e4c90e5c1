/*
 * Binds the upgrade_content layout, a LinearLayout root with three LargerSizeTextView children
 * whose ids are btn_agree, tv_disagree and tv_upgrade_content. inflate builds the tree and passes
 * it to bind. bind finds the three views by id in that order and throws NullPointerException
 * naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class UpgradeContentBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final LargerSizeTextView btnAgree;

    @androidx.annotation.NonNull
    public final LargerSizeTextView tvDisagree;

    @androidx.annotation.NonNull
    public final LargerSizeTextView tvUpgradeContent;

    /**
     * Only bind calls this, after all three views are found.
     */
    private UpgradeContentBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LargerSizeTextView btnAgree,
            @androidx.annotation.NonNull LargerSizeTextView tvDisagree,
            @androidx.annotation.NonNull LargerSizeTextView tvUpgradeContent) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.tvDisagree = tvDisagree;
        this.tvUpgradeContent = tvUpgradeContent;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static UpgradeContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so no container layout params are
        // applied.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static UpgradeContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout params; the root is attached separately,
        // so bind receives the layout's own root.
        View root = inflater.inflate(R.layout.upgrade_content, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static UpgradeContentBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // id is updated before every lookup, so the error below can name the view that was not
        // found.
        missingId: {
            id = R.id.btn_agree;
            LargerSizeTextView btnAgree = rootView.findViewById(id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.tv_disagree;
            LargerSizeTextView tvDisagree = rootView.findViewById(id);
            if (tvDisagree == null) {
                break missingId;
            }

            id = R.id.tv_upgrade_content;
            LargerSizeTextView tvUpgradeContent = rootView.findViewById(id);
            if (tvUpgradeContent == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new UpgradeContentBinding((LinearLayout) rootView, btnAgree, tvDisagree, tvUpgradeContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined with one resource name, for example the name of
        // R.id.tv_disagree when btn_agree is found but tv_disagree is not.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
