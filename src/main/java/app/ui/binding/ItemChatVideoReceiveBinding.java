/*
 * Binds a received video chat message item. bind looks up three required views and the header
 * view, then binds the header's own views through MessagesDateHeaderBinding, so this binding holds
 * a nested binding next to plain views. Lookups stop at the first view not found and bind throws a
 * NullPointerException naming it; any exception from the nested bind leaves this method as is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.msg.chat.record.ChatVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemChatVideoReceiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView ivUserAvatar;

    @NonNull
    public final LinearLayout llMsgRoot;

    @NonNull
    public final ChatVideoPlayer videoPlayer;

    /**
     * A nested binding for the header subtree rather than a view; the header's own views are
     * reached through it.
     */
    @NonNull
    public final MessagesDateHeaderBinding timestampHeader;

    private ItemChatVideoReceiveBinding(@NonNull RelativeLayout root, @NonNull ImageView ivUserAvatar,
        @NonNull LinearLayout llMsgRoot, @NonNull ChatVideoPlayer videoPlayer,
        @NonNull MessagesDateHeaderBinding timestampHeader) {
        this.root = root;
        this.ivUserAvatar = ivUserAvatar;
        this.llMsgRoot = llMsgRoot;
        this.videoPlayer = videoPlayer;
        this.timestampHeader = timestampHeader;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemChatVideoReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatVideoReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; addView does that on request, and throws if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.item_chat_video_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatVideoReceiveBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id and throw below.
        int id;
        missingId: {
            id = R.id.iv_user_avatar;
            ImageView ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
            if (ivUserAvatar == null) {
                break missingId;
            }

            id = R.id.llMsgRoot;
            LinearLayout llMsgRoot = rootView.findViewById(R.id.llMsgRoot);
            if (llMsgRoot == null) {
                break missingId;
            }

            // The player's id is root_msg_video_normal, which does not match the field name.
            id = R.id.root_msg_video_normal;
            ChatVideoPlayer videoPlayer = rootView.findViewById(R.id.root_msg_video_normal);
            if (videoPlayer == null) {
                break missingId;
            }

            id = R.id.timestamp_header;
            // Found as a plain View because only its presence is checked here; its children are
            // bound by MessagesDateHeaderBinding.
            View timestampHeader = rootView.findViewById(R.id.timestamp_header);
            if (timestampHeader == null) {
                break missingId;
            }
            // Runs only once the header view is known to exist. Any exception thrown by
            // MessagesDateHeaderBinding.bind propagates out of this method unchanged, bypassing
            // the missing-id message below.
            MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

            // The root is cast to RelativeLayout only after every lookup and the nested bind
            // succeed.
            return new ItemChatVideoReceiveBinding((RelativeLayout) rootView, ivUserAvatar,
                llMsgRoot, videoPlayer, binding_timestampHeader);
        }
        // id holds the last id set, so a missing timestamp_header is reported by name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
