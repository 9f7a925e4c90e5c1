/*
 * Binds the post user education item: a LinearLayout root with a RadiusContainer, a split-line
 * image, a TopCommonView and three text views for title, university and verification. inflate
 * builds the tree and bind resolves the six children by id in order, then constructs the binding,
 * whose public final fields callers use to reach those views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.post.ui.TopCommonView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class PostUserEduBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under the id confirm_like and typed as a RadiusContainer container.
     */
    @NonNull
    public final RadiusContainer confirmLike;
    @NonNull
    public final ImageView splitLine;
    @NonNull
    public final TopCommonView topCommonView;
    @NonNull
    public final LargerSizeTextView tvTitle;
    @NonNull
    public final LargerSizeTextView tvUniversity;
    @NonNull
    public final TextView tvVerify;

    private PostUserEduBinding(@NonNull LinearLayout rootView, @NonNull RadiusContainer confirmLike,
            @NonNull ImageView splitLine, @NonNull TopCommonView topCommonView,
            @NonNull LargerSizeTextView tvTitle, @NonNull LargerSizeTextView tvUniversity,
            @NonNull TextView tvVerify) {
        this.rootView = rootView;
        this.confirmLike = confirmLike;
        this.splitLine = splitLine;
        this.topCommonView = topCommonView;
        this.tvTitle = tvTitle;
        this.tvUniversity = tvUniversity;
        this.tvVerify = tvVerify;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostUserEduBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostUserEduBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_post_user_edu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostUserEduBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.confirm_like;
            // Each lookup overwrites id before testing, so at the break the variable holds the id
            // of the view that was not found.
            RadiusContainer confirmLike = (RadiusContainer) rootView.findViewById(id);
            if (confirmLike == null) {
                break missingId;
            }

            id = R.id.split_line;
            ImageView splitLine = (ImageView) rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.top_common_view;
            // The cast ties this layout to TopCommonView; if the XML uses another class for this
            // id, ClassCastException is thrown here.
            TopCommonView topCommonView = (TopCommonView) rootView.findViewById(id);
            if (topCommonView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LargerSizeTextView tvTitle = (LargerSizeTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_university;
            LargerSizeTextView tvUniversity = (LargerSizeTextView) rootView.findViewById(id);
            if (tvUniversity == null) {
                break missingId;
            }

            id = R.id.tv_verify;
            TextView tvVerify = (TextView) rootView.findViewById(id);
            if (tvVerify == null) {
                break missingId;
            }

            // Arguments follow the constructor signature; tvTitle and tvUniversity share a type,
            // so swapping them would compile but bind the wrong views.
            return new PostUserEduBinding((LinearLayout) rootView, confirmLike, splitLine,
                    topCommonView, tvTitle, tvUniversity, tvVerify);
        }
        // Example: with split_line missing, id is R.id.split_line and the message names that
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
