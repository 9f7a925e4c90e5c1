/*
 * Binds the child_video layout, whose ConstraintLayout root must contain one RoundVolumePlayer
 * with id round_volume_player. Both inflate methods end in bind, which finds that view and wraps
 * it with the root, or throws NullPointerException naming the id when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.RoundVolumePlayer;

public final class ChildVideoBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final RoundVolumePlayer roundVolumePlayer;

    private ChildVideoBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
            @androidx.annotation.NonNull RoundVolumePlayer roundVolumePlayer) {
        this.rootView = rootView;
        this.roundVolumePlayer = roundVolumePlayer;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ChildVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ChildVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done below, so root is the
        // inflated layout and not the parent.
        View root = inflater.inflate(R.layout.child_video, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ChildVideoBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.round_volume_player;
            // findViewById searches the whole tree under rootView, so the player may sit at any
            // depth.
            RoundVolumePlayer roundVolumePlayer = rootView.findViewById(id);
            if (roundVolumePlayer == null) {
                break missingId;
            }

            // Fails with ClassCastException if rootView is not a ConstraintLayout.
            return new ChildVideoBinding((ConstraintLayout) rootView, roundVolumePlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
