/*
 * Binds the user preview title row: a LinearLayout root with a split-line image and a title text.
 * bind finds split_line first and then the title, and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class UserPreviewTitleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView splitLine;
    @NonNull
    public final LargerSizeTextView title;

    private UserPreviewTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView splitLine,
            @NonNull LargerSizeTextView title) {
        this.rootView = rootView;
        this.splitLine = splitLine;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserPreviewTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserPreviewTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.user_preview_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPreviewTitleBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.split_line;
            ImageView splitLine = (ImageView) rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            // The title id comes from a different R class than the layout and split_line ids;
            // findViewById compares integer values only, so the lookup succeeds only if that
            // constant equals the id given to the title view in user_preview_title.
            id = com.mm.rifle.R.id.title;
            LargerSizeTextView title = (LargerSizeTextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new UserPreviewTitleBinding((LinearLayout) rootView, splitLine, title);
        }
        // When the title is missing, the name comes from the resource table entry for that other
        // class's id value, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
