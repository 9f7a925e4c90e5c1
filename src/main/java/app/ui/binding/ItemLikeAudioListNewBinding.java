/*
 * Binds the item_like_audio_list_new layout, a RelativeLayout root with an avatar, a circular
 * progress view, a photo, a marker image and three text views. inflate builds the tree and passes
 * it to bind. bind finds the seven children by id in a fixed order and throws NullPointerException
 * with the resource name of the first one absent. A returned instance therefore always has all
 * seven fields set, and getRoot returns the same RelativeLayout that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ItemLikeAudioListNewBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as RoundedImageView, so the view with id ci_avatar must be of that class or a
     * subclass. A view of another class there makes bind throw ClassCastException at the
     * assignment, not the NullPointerException used for missing ids.
     */
    @androidx.annotation.NonNull
    public final RoundedImageView ciAvatar;

    @androidx.annotation.NonNull
    public final CircleProgressView circleProgressNormal;

    @androidx.annotation.NonNull
    public final ImageView ivPhoto;

    @androidx.annotation.NonNull
    public final TextView likeCreatetime;

    @androidx.annotation.NonNull
    public final ImageView likeNewImg;

    @androidx.annotation.NonNull
    public final TextView tvMessage;

    @androidx.annotation.NonNull
    public final TextView tvUser;

    /**
     * Takes views already checked for null by bind, in the same order they are looked up.
     */
    private ItemLikeAudioListNewBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RoundedImageView ciAvatar,
            @androidx.annotation.NonNull CircleProgressView circleProgressNormal,
            @androidx.annotation.NonNull ImageView ivPhoto,
            @androidx.annotation.NonNull TextView likeCreatetime, @androidx.annotation.NonNull ImageView likeNewImg,
            @androidx.annotation.NonNull TextView tvMessage, @androidx.annotation.NonNull TextView tvUser) {
        this.rootView = rootView;
        this.ciAvatar = ciAvatar;
        this.circleProgressNormal = circleProgressNormal;
        this.ivPhoto = ivPhoto;
        this.likeCreatetime = likeCreatetime;
        this.likeNewImg = likeNewImg;
        this.tvMessage = tvMessage;
        this.tvUser = tvUser;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemLikeAudioListNewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and without attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemLikeAudioListNewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflated root as the result so bind can cast it; the view is
        // added to the parent below only on request.
        View root = inflater.inflate(R.layout.item_like_audio_list_new, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemLikeAudioListNewBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Every step sets id before the lookup; after a break, the code below reads it to say
        // which view was missing.
        missingId: {
            id = R.id.ci_avatar;
            RoundedImageView ciAvatar = rootView.findViewById(id);
            if (ciAvatar == null) {
                break missingId;
            }

            id = R.id.circle_progress_normal;
            CircleProgressView circleProgressNormal = rootView.findViewById(id);
            if (circleProgressNormal == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            id = R.id.like_createtime;
            TextView likeCreatetime = rootView.findViewById(id);
            if (likeCreatetime == null) {
                break missingId;
            }

            id = R.id.like_new_img;
            ImageView likeNewImg = rootView.findViewById(id);
            if (likeNewImg == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = rootView.findViewById(id);
            if (tvUser == null) {
                break missingId;
            }

            // ClassCastException here if rootView is not a RelativeLayout.
            return new ItemLikeAudioListNewBinding((RelativeLayout) rootView, ciAvatar, circleProgressNormal, ivPhoto,
                    likeCreatetime, likeNewImg, tvMessage, tvUser);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
