/*
 * Binds the item_chat_image_send layout, a LinearLayout root with picture frames, a warning icon,
 * a loading animation view and an included timestamp header. Both inflate methods end in bind,
 * which checks seven ids in a fixed order and throws NullPointerException naming the first absent
 * one. Six lookups keep the found view itself. The timestamp_header view is instead handed to
 * MessagesDateHeaderBinding.bind, so that field holds a nested binding for the included sub-tree
 * rather than a plain view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ItemChatImageSendBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final RoundCornerFrameLayout flNormalPic;

    @androidx.annotation.NonNull
    public final RoundedImageView ivNormalPic;

    @androidx.annotation.NonNull
    public final ImageView ivWarn;

    /**
     * Holds the view with id pic_loading; the field name and the id differ, so search the layout
     * by the id.
     */
    @androidx.annotation.NonNull
    public final RoundCornerFrameLayout flPicLoading;

    @androidx.annotation.NonNull
    public final LinearLayout rootMsgPicNormal;

    @androidx.annotation.NonNull
    public final MomoSVGAImageView svgPicLoading;

    /**
     * Nested binding for the included header, built in bind from the view with id
     * timestamp_header.
     */
    @androidx.annotation.NonNull
    public final MessagesDateHeaderBinding timestampHeader;

    /**
     * Private, so only bind constructs instances, after every lookup has succeeded.
     */
    private ItemChatImageSendBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull RoundCornerFrameLayout flNormalPic,
            @androidx.annotation.NonNull RoundedImageView ivNormalPic,
            @androidx.annotation.NonNull ImageView ivWarn, @androidx.annotation.NonNull RoundCornerFrameLayout flPicLoading,
            @androidx.annotation.NonNull LinearLayout rootMsgPicNormal,
            @androidx.annotation.NonNull MomoSVGAImageView svgPicLoading,
            @androidx.annotation.NonNull MessagesDateHeaderBinding timestampHeader) {
        this.rootView = rootView;
        this.flNormalPic = flNormalPic;
        this.ivNormalPic = ivNormalPic;
        this.ivWarn = ivWarn;
        this.flPicLoading = flPicLoading;
        this.rootMsgPicNormal = rootMsgPicNormal;
        this.svgPicLoading = svgPicLoading;
        this.timestampHeader = timestampHeader;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemChatImageSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemChatImageSendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields the layout's own LinearLayout
        // root, which bind then casts; attaching, if asked for, follows separately.
        View root = inflater.inflate(R.layout.item_chat_image_send, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemChatImageSendBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.fl_normal_pic;
            RoundCornerFrameLayout flNormalPic = rootView.findViewById(id);
            if (flNormalPic == null) {
                break missingId;
            }

            id = R.id.iv_normal_pic;
            RoundedImageView ivNormalPic = rootView.findViewById(id);
            if (ivNormalPic == null) {
                break missingId;
            }

            // This id is spelled ivWarn in the layout, unlike the snake_case ids around it.
            id = R.id.ivWarn;
            ImageView ivWarn = rootView.findViewById(id);
            if (ivWarn == null) {
                break missingId;
            }

            id = R.id.pic_loading;
            RoundCornerFrameLayout flPicLoading = rootView.findViewById(id);
            if (flPicLoading == null) {
                break missingId;
            }

            id = R.id.root_msg_pic_normal;
            LinearLayout rootMsgPicNormal = rootView.findViewById(id);
            if (rootMsgPicNormal == null) {
                break missingId;
            }

            id = R.id.svg_pic_loading;
            MomoSVGAImageView svgPicLoading = rootView.findViewById(id);
            if (svgPicLoading == null) {
                break missingId;
            }

            id = R.id.timestamp_header;
            // Looked up as a plain View, because the binding for the included layout takes only
            // its root.
            View timestampHeader = rootView.findViewById(id);
            if (timestampHeader == null) {
                break missingId;
            }
            // Runs only after the null check, so MessagesDateHeaderBinding.bind is never handed
            // null.
            MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

            return new ItemChatImageSendBinding((LinearLayout) rootView, flNormalPic, ivNormalPic, ivWarn,
                    flPicLoading, rootMsgPicNormal, svgPicLoading, binding_timestampHeader);
        }
        // id still holds the last value set before the break, for example R.id.svg_pic_loading
        // when the loading animation view is absent, so the message names exactly that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
