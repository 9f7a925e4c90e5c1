/*
 * Binds the large-style like item: a ConstraintLayout root with avatar and content images, a
 * circular progress view, tip and message texts and several containers. bind looks up twelve
 * children by id in a fixed order, stopping at the first one missing, then passes them to the
 * constructor, which only stores them. The root is cast once and passed in two argument slots, so
 * rootView and the public layout field refer to the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class LikeBigStyleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundedImageView avatar;
    @NonNull
    public final RoundedImageView content;
    /**
     * Filled from the view with id circle_progress_normal.
     */
    @NonNull
    public final CircleProgressView circleProgress;
    /**
     * Filled from the view whose id is layout.
     */
    @NonNull
    public final FrameLayout frameLayout;
    /**
     * Not looked up by id: bind passes the root itself into this slot.
     */
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final ImageView newTip;
    @NonNull
    public final RadiusContainer progressBg;
    @NonNull
    public final LinearLayout progressLayout;
    @NonNull
    public final LargerSizeTextView tipText;
    @NonNull
    public final ImageView superLike;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final LargerSizeTextView tvUser;

    private LikeBigStyleBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
                                @NonNull RoundedImageView content, @NonNull CircleProgressView circleProgress,
                                @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout layout,
                                @NonNull LinearLayout messageLayout, @NonNull ImageView newTip,
                                @NonNull RadiusContainer progressBg, @NonNull LinearLayout progressLayout,
                                @NonNull LargerSizeTextView tipText, @NonNull ImageView superLike,
                                @NonNull TextView tvMessage, @NonNull LargerSizeTextView tvUser) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.circleProgress = circleProgress;
        this.frameLayout = frameLayout;
        this.layout = layout;
        this.messageLayout = messageLayout;
        this.newTip = newTip;
        this.progressBg = progressBg;
        this.progressLayout = progressLayout;
        this.tipText = tipText;
        this.superLike = superLike;
        this.tvMessage = tvMessage;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LikeBigStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LikeBigStyleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; a null parent with attachToParent true throws at
        // addView.
        View root = inflater.inflate(R.layout.item_like_big_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LikeBigStyleBinding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.circle_progress_normal;
            // The progress view is resolved before the root cast, so a missing progress view is
            // reported even when the root is not a ConstraintLayout.
            CircleProgressView circleProgressNormal = (CircleProgressView) rootView.findViewById(id);
            if (circleProgressNormal == null) {
                break missingId;
            }

            // Casting once and reusing this local keeps rootView and layout the same instance; a
            // root of another type throws ClassCastException here.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.iv_content;
            RoundedImageView ivContent = (RoundedImageView) rootView.findViewById(id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.iv_new_tip;
            ImageView ivNewTip = (ImageView) rootView.findViewById(id);
            if (ivNewTip == null) {
                break missingId;
            }

            id = R.id.iv_super_like;
            ImageView ivSuperLike = (ImageView) rootView.findViewById(id);
            if (ivSuperLike == null) {
                break missingId;
            }

            id = R.id.layout;
            // The view with id layout must be a FrameLayout; another class throws
            // ClassCastException at this cast rather than the missing-view error.
            FrameLayout layout = (FrameLayout) rootView.findViewById(id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.message_layout;
            LinearLayout messageLayout = (LinearLayout) rootView.findViewById(id);
            if (messageLayout == null) {
                break missingId;
            }

            id = R.id.progress_bg;
            RadiusContainer progressBg = (RadiusContainer) rootView.findViewById(id);
            if (progressBg == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = (LinearLayout) rootView.findViewById(id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tip_text;
            LargerSizeTextView tipText = (LargerSizeTextView) rootView.findViewById(id);
            if (tipText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = (TextView) rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_user;
            LargerSizeTextView tvUser = (LargerSizeTextView) rootView.findViewById(id);
            if (tvUser == null) {
                break missingId;
            }

            // Constructor order is root, avatar, content, progress, frame, layout, message layout,
            // new tip, progress background, progress layout, tip text, super like, message, user;
            // local names differ from field names, e.g. ivSuperLike goes to superLike and
            // circleProgressNormal to circleProgress.
            return new LikeBigStyleBinding(constraintLayout, ivAvatar, ivContent,
                    circleProgressNormal, layout, constraintLayout, messageLayout, ivNewTip,
                    progressBg, progressLayout, tipText, ivSuperLike, tvMessage, tvUser);
        }
        // Example: if iv_avatar is present but iv_content is absent, id was last set to
        // R.id.iv_content, so the message names iv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
