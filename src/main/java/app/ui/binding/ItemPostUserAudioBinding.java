/*
 * Binds the item_post_user_audio layout, a LinearLayout root with an audio container, an audio
 * view, titles, an icon, a content container, a divider image and a top header view. inflate
 * creates the tree and hands it to bind. bind checks eight child ids in a fixed order and throws
 * NullPointerException naming the first missing one. The ninth field, rootLayout, is not looked
 * up: it is the root itself, so rootLayout and getRoot return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.post.ui.TopCommonView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.AudioView;

public final class ItemPostUserAudioBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final RadiusContainer audioLayout;

    @androidx.annotation.NonNull
    public final AudioView avVoice;

    @androidx.annotation.NonNull
    public final LargerSizeTextView itemTitle;

    @androidx.annotation.NonNull
    public final ImageView ivIconAudio;

    @androidx.annotation.NonNull
    public final LinearLayout llContentContainer;

    /**
     * Refers to the same LinearLayout as rootView; bind assigns it from the root without any id
     * lookup.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    public final ImageView splitLine;

    @androidx.annotation.NonNull
    public final TopCommonView topCommonView;

    @androidx.annotation.NonNull
    public final LargerSizeTextView tvTitle;

    /**
     * Private, so only bind creates instances, after all null checks; rootView and rootLayout
     * arrive as the same reference.
     */
    private ItemPostUserAudioBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull RadiusContainer audioLayout,
            @androidx.annotation.NonNull AudioView avVoice, @androidx.annotation.NonNull LargerSizeTextView itemTitle,
            @androidx.annotation.NonNull ImageView ivIconAudio,
            @androidx.annotation.NonNull LinearLayout llContentContainer,
            @androidx.annotation.NonNull LinearLayout rootLayout, @androidx.annotation.NonNull ImageView splitLine,
            @androidx.annotation.NonNull TopCommonView topCommonView,
            @androidx.annotation.NonNull LargerSizeTextView tvTitle) {
        this.rootView = rootView;
        this.audioLayout = audioLayout;
        this.avVoice = avVoice;
        this.itemTitle = itemTitle;
        this.ivIconAudio = ivIconAudio;
        this.llContentContainer = llContentContainer;
        this.rootLayout = rootLayout;
        this.splitLine = splitLine;
        this.topCommonView = topCommonView;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ItemPostUserAudioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, no attaching.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ItemPostUserAudioBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. With a parent given, only layout params come from it, and
        // the root stays the layout's LinearLayout that bind expects.
        View root = inflater.inflate(R.layout.item_post_user_audio, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ItemPostUserAudioBinding bind(@androidx.annotation.NonNull View rootView) {
        // Breaks out of the block with the id of the first missing view.
        int id;
        // Views are checked in the order of the fields; when a check fails, id still holds the id
        // of the missing view.
        missingId: {
            id = R.id.audio_layout;
            RadiusContainer audioLayout = rootView.findViewById(id);
            if (audioLayout == null) {
                break missingId;
            }

            id = R.id.av_voice;
            AudioView avVoice = rootView.findViewById(id);
            if (avVoice == null) {
                break missingId;
            }

            id = R.id.item_title;
            LargerSizeTextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.iv_icon_audio;
            ImageView ivIconAudio = rootView.findViewById(id);
            if (ivIconAudio == null) {
                break missingId;
            }

            id = R.id.ll_content_container;
            LinearLayout llContentContainer = rootView.findViewById(id);
            if (llContentContainer == null) {
                break missingId;
            }

            // No null check here: the root is the argument itself, so this step can't fail on a
            // missing view, only with ClassCastException when rootView is not a LinearLayout.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.split_line;
            ImageView splitLine = rootView.findViewById(id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.top_common_view;
            TopCommonView topCommonView = rootView.findViewById(id);
            if (topCommonView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LargerSizeTextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast again here and passed alongside rootLayout, so both fields get the
            // same reference.
            return new ItemPostUserAudioBinding((LinearLayout) rootView, audioLayout, avVoice, itemTitle, ivIconAudio,
                    llContentContainer, rootLayout, splitLine, topCommonView, tvTitle);
        }
        // Example: if top_common_view is absent, the six earlier lookups and the root step pass,
        // id equals R.id.top_common_view, and the message ends with that view's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
