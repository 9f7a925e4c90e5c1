/*
 * Binds the item_like_text_list layout, a CardView root holding ten typed child views: an
 * AudioView, two ImageViews, two layout containers, a Space and four text views. inflate creates
 * the tree and calls bind, and bind can also take a tree produced elsewhere. bind resolves each
 * child in declaration order and reuses one id variable, so the ID that is reported is the first
 * one absent. Every field is final and was checked non-null before the object existed, so callers
 * can use the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemLikeTextListBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AudioView avVoice;

    @NonNull
    public final ImageView ciAvatar;

    @NonNull
    public final ConstraintLayout clLayout;

    @NonNull
    public final FrameLayout flLayout;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final Space marginSpacer;

    @NonNull
    public final LargerSizeTextView tvActive;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final LargerSizeTextView tvUser;

    /**
     * The private constructor only stores references; all checking happens in bind, which is its
     * only caller.
     */
    private ItemLikeTextListBinding(@NonNull CardView rootView, @NonNull AudioView avVoice,
            @NonNull ImageView ciAvatar, @NonNull ConstraintLayout clLayout,
            @NonNull FrameLayout flLayout, @NonNull ImageView ivPhoto, @NonNull Space marginSpacer,
            @NonNull LargerSizeTextView tvActive, @NonNull TextView tvMessage,
            @NonNull TextView tvText, @NonNull LargerSizeTextView tvUser) {
        this.rootView = rootView;
        this.avVoice = avVoice;
        this.ciAvatar = ciAvatar;
        this.clLayout = clLayout;
        this.flLayout = flLayout;
        this.ivPhoto = ivPhoto;
        this.marginSpacer = marginSpacer;
        this.tvActive = tvActive;
        this.tvMessage = tvMessage;
        this.tvText = tvText;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLikeTextListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLikeTextListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the item root itself. Attachment,
        // when requested, is done by the explicit addView, so bind always receives the CardView
        // root.
        View root = inflater.inflate(R.layout.item_like_text_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLikeTextListBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Ten lookups run in a row. For example, if av_voice and ci_avatar exist but cl_layout
            // does not, the block exits with id set to cl_layout, and the remaining seven IDs are
            // never searched.
            id = R.id.av_voice;
            AudioView avVoice = rootView.findViewById(id);
            if (avVoice == null) {
                break missingId;
            }

            id = R.id.ci_avatar;
            ImageView ciAvatar = rootView.findViewById(id);
            if (ciAvatar == null) {
                break missingId;
            }

            id = R.id.cl_layout;
            ConstraintLayout clLayout = rootView.findViewById(id);
            if (clLayout == null) {
                break missingId;
            }

            id = R.id.fl_layout;
            FrameLayout flLayout = rootView.findViewById(id);
            if (flLayout == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView ivPhoto = rootView.findViewById(id);
            if (ivPhoto == null) {
                break missingId;
            }

            // Unlike the other IDs this one is camel case, so the layout XML must keep the ID
            // spelled marginSpacer exactly for the lookup to match.
            id = R.id.marginSpacer;
            Space marginSpacer = rootView.findViewById(id);
            if (marginSpacer == null) {
                break missingId;
            }

            id = R.id.tv_active;
            LargerSizeTextView tvActive = rootView.findViewById(id);
            if (tvActive == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = rootView.findViewById(id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = rootView.findViewById(id);
            if (tvText == null) {
                break missingId;
            }

            id = R.id.tv_user;
            LargerSizeTextView tvUser = rootView.findViewById(id);
            if (tvUser == null) {
                break missingId;
            }

            // The cast requires the layout root to be a CardView or a subclass of it. The
            // arguments must follow the constructor's parameter order, because several of them
            // share a type and a swap would still compile.
            return new ItemLikeTextListBinding((CardView) rootView, avVoice, ciAvatar, clLayout,
                    flLayout, ivPhoto, marginSpacer, tvActive, tvMessage, tvText, tvUser);
        }
        // getResourceName turns the numeric ID back into its resource name for the message; it
        // throws Resources.NotFoundException if the root's resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
