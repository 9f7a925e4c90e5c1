/*
 * Wraps the sent-video chat item layout. It resolves the warning icon, the picture container and
 * the video player, then gives the timestamp header view to its own binding class. Both inflate
 * overloads end in bind, which checks each id in order and throws on the first one that is absent.
 * The nested header binding is created only after its container view has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.msg.chat.record.ChatVideoPlayer;

/**
 * Binds item_chat_video_send. The timestamp_header view itself is not kept, and the field holds
 * the MessagesDateHeaderBinding built from it.
 */
public final class ChatVideoSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final LinearLayout normalPicLayout;

  @NonNull
  public final ChatVideoPlayer videoPlayer;

  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  private ChatVideoSendBinding(@NonNull LinearLayout rootView, @NonNull ImageView warnIcon,
      @NonNull LinearLayout normalPicLayout, @NonNull ChatVideoPlayer videoPlayer,
      @NonNull MessagesDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.warnIcon = warnIcon;
    this.normalPicLayout = normalPicLayout;
    this.videoPlayer = videoPlayer;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVideoSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVideoSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params suited to that
    // parent. The optional addView below then attaches it, and it requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_video_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVideoSendBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the first view that
    // was absent.
    int id;
    missingId: {
      id = R.id.ivWarn;
      ImageView warnIcon = rootView.findViewById(id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.root_msg_pic_normal;
      LinearLayout normalPicLayout = rootView.findViewById(id);
      if (normalPicLayout == null) {
        break missingId;
      }

      id = R.id.root_msg_video_normal;
      ChatVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Found as a plain View, so only its presence is checked before it is handed to
      // MessagesDateHeaderBinding.bind.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This runs only after the null check above, so the header bind always receives a non-null
      // view. Any lookups it makes inside the header are its own and are not reported through this
      // method's id.
      MessagesDateHeaderBinding timestampHeaderBinding = MessagesDateHeaderBinding.bind(timestampHeader);

      // The root is cast to LinearLayout only here, after all the lookups. A root of another type
      // therefore fails with ClassCastException, not with the missing-view error.
      return new ChatVideoSendBinding((LinearLayout) rootView, warnIcon, normalPicLayout,
          videoPlayer, timestampHeaderBinding);
    }
    // The numeric id is turned into its resource name for the message, for example ending in
    // id/ivWarn if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
