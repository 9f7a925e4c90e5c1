/*
 * Binds the fragment_msg_list layout: a RelativeLayout root holding a header text, a FrameLayout
 * with id net_err and a RecyclerView. inflate creates the tree and passes it to bind. bind looks
 * the three children up in order and throws NullPointerException for the first one missing, so a
 * returned instance never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class FragmentMsgListBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final LargerSizeTextView msgHeader;

    @androidx.annotation.NonNull
    public final FrameLayout netErr;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    private FragmentMsgListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull LargerSizeTextView msgHeader,
            @androidx.annotation.NonNull FrameLayout netErr, @androidx.annotation.NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.msgHeader = msgHeader;
        this.netErr = netErr;
        this.recyclerView = recyclerView;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FragmentMsgListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are dropped, since there is no container
        // to build layout params from, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FragmentMsgListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result, so bind can cast it to
        // RelativeLayout even when a parent is given.
        View root = inflater.inflate(R.layout.fragment_msg_list, parent, false);
        if (attachToParent) {
            // Requires parent to be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FragmentMsgListBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Lookup order decides which id is reported when several views are missing: for a tree
        // lacking both net_err and recyclerView, only net_err is named.
        missingId: {
            id = R.id.msg_header;
            LargerSizeTextView msgHeader = rootView.findViewById(id);
            if (msgHeader == null) {
                break missingId;
            }

            id = R.id.net_err;
            FrameLayout netErr = rootView.findViewById(id);
            if (netErr == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentMsgListBinding((RelativeLayout) rootView, msgHeader, netErr, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
