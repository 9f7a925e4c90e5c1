/*
 * Wraps the inflated layout for a received audio chat item and gives typed, non-null references to
 * its avatar image, message container, voice view and timestamp header. inflate builds the view
 * tree and hands it to bind. bind looks up each view by id in a fixed order and builds the
 * instance only when all of them are found; otherwise it throws a NullPointerException naming the
 * first id that was absent. The header gets its own MessagesDateHeaderBinding, so its inner views
 * are reached through that object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.msg.chat.record.VoiceLeftItemView;

public final class AudioReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final VoiceLeftItemView rootMsgVoiceNormal;

  /**
   * Nested binding over the included header, built from the view found under
   * R.id.timestamp_header.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  private AudioReceiveBinding(@NonNull RelativeLayout root, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llMsgRoot, @NonNull VoiceLeftItemView rootMsgVoiceNormal,
      @NonNull MessagesDateHeaderBinding timestampHeader) {
    this.root = root;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.rootMsgVoiceNormal = rootMsgVoiceNormal;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so a given parent only supplies
    // layout params, and attachment happens below when asked. A true attachToParent dereferences
    // parent, so that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_audio_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, and id still
    // holds the id that failed.
    missingId: {
      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      LinearLayout llMsgRoot = rootView.findViewById(id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_voice_normal;
      VoiceLeftItemView rootMsgVoiceNormal = rootView.findViewById(id);
      if (rootMsgVoiceNormal == null) {
        break missingId;
      }

      // The timestamp header is an included layout. Only its root is checked here, and its
      // contents are bound through MessagesDateHeaderBinding.
      id = R.id.timestamp_header;
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      return new AudioReceiveBinding((RelativeLayout) rootView, ivUserAvatar, llMsgRoot,
          rootMsgVoiceNormal, binding_timestampHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
