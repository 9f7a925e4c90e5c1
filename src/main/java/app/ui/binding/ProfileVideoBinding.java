/*
 * Binds layout_profile_video, whose resource name does not follow this class's name, so searching
 * for the XML by class name will not find it. The binding exposes a ConstraintLayout root and
 * seven typed children, including a VideoView, an AlignTextView, three image views and two layout
 * containers. inflate builds the tree and hands it to bind. bind looks up each child in order and
 * either returns a complete binding or throws a NullPointerException carrying the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.player.VideoView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.AlignTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProfileVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView ivVideoCover;

    @NonNull
    public final RelativeLayout rlExpand;

    @NonNull
    public final AlignTextView tvDesc;

    @NonNull
    public final ImageView videoDesc;

    /**
     * This is the imported player class, not android.widget.VideoView. findViewById is generic, so
     * if the view with ID video_view is some other type, the assignment in bind throws a
     * ClassCastException.
     */
    @NonNull
    public final VideoView videoView;

    @NonNull
    public final ImageView volume;

    private ProfileVideoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout iconLayout,
            @NonNull ImageView ivVideoCover, @NonNull RelativeLayout rlExpand,
            @NonNull AlignTextView tvDesc, @NonNull ImageView videoDesc,
            @NonNull VideoView videoView, @NonNull ImageView volume) {
        this.rootView = rootView;
        this.iconLayout = iconLayout;
        this.ivVideoCover = ivVideoCover;
        this.rlExpand = rlExpand;
        this.tvDesc = tvDesc;
        this.videoDesc = videoDesc;
        this.videoView = videoView;
        this.volume = volume;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must place the returned root
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The resource here is layout_profile_video. Inflating against parent without attaching
        // returns the ConstraintLayout root itself, which the addView below then attaches when
        // asked; this requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_profile_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // If the layout has icon_layout, iv_video_cover and rl_expand but lacks tv_desc, id
            // ends as tv_desc and the three lookups after it are skipped.
            id = R.id.icon_layout;
            LinearLayout iconLayout = rootView.findViewById(id);
            if (iconLayout == null) {
                break missingId;
            }

            id = R.id.iv_video_cover;
            ImageView ivVideoCover = rootView.findViewById(id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.rl_expand;
            RelativeLayout rlExpand = rootView.findViewById(id);
            if (rlExpand == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            AlignTextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.video_desc;
            ImageView videoDesc = rootView.findViewById(id);
            if (videoDesc == null) {
                break missingId;
            }

            id = R.id.video_view;
            VideoView videoView = rootView.findViewById(id);
            if (videoView == null) {
                break missingId;
            }

            id = R.id.volume;
            ImageView volume = rootView.findViewById(id);
            if (volume == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. Three ImageView arguments are
            // adjacent in the call, so their order must match the constructor exactly.
            return new ProfileVideoBinding((ConstraintLayout) rootView, iconLayout, ivVideoCover,
                    rlExpand, tvDesc, videoDesc, videoView, volume);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
