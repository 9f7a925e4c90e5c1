/*
 * Binds the sticky header row used on commerce items: a RelativeLayout root with a user-name text
 * and two image views. inflate produces the tree and bind checks the three children by id before
 * building the binding. The root is stored twice, as the private rootView and as the public layout
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class CommerceItemHeadInfoStickBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LargerSizeTextView itemUserName;
    /**
     * The same object that getRoot returns, so changes made through layout act on the root itself.
     */
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final ImageView ivLeft;
    @NonNull
    public final ImageView ivMore;

    private CommerceItemHeadInfoStickBinding(@NonNull RelativeLayout rootView,
            @NonNull LargerSizeTextView itemUserName, @NonNull RelativeLayout layout,
            @NonNull ImageView ivLeft, @NonNull ImageView ivMore) {
        this.rootView = rootView;
        this.itemUserName = itemUserName;
        this.layout = layout;
        this.ivLeft = ivLeft;
        this.ivMore = ivMore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommerceItemHeadInfoStickBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommerceItemHeadInfoStickBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by addView below, which needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.commerce_item_head_info_stick, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommerceItemHeadInfoStickBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            // The root view itself doubles as the layout field.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;

            id = R.id.item_user_name;
            LargerSizeTextView itemUserName = (LargerSizeTextView) rootView.findViewById(id);
            if (itemUserName == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            ImageView ivLeft = (ImageView) rootView.findViewById(id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView ivMore = (ImageView) rootView.findViewById(id);
            if (ivMore == null) {
                break missingId;
            }

            return new CommerceItemHeadInfoStickBinding((RelativeLayout) rootView, itemUserName,
                    relativeLayout, ivLeft, ivMore);
        }
        // Reached only through a break, so id holds item_user_name, ivLeft or iv_more, whichever
        // lookup returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
