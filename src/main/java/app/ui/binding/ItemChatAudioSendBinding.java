/*
 * Binds the view tree inflated from R.layout.item_chat_audio_send, whose root is a LinearLayout,
 * to three child views and one nested binding. bind looks each child up by id in order and throws
 * a NullPointerException naming the first id not found. Once all are present, it wraps the
 * timestamp_header view in MessagesDateHeaderBinding before building the instance.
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
import com.pelrotia.lovesnail.ui.msg.chat.record.VoiceRightItemView;

public final class ItemChatAudioSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VoiceRightItemView itemVoiceNormal;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout rootMsgVoiceNormal;

  /**
   * Holds the binding made from the timestamp_header view, not the view itself.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  private ItemChatAudioSendBinding(@NonNull LinearLayout rootView,
      @NonNull VoiceRightItemView itemVoiceNormal, @NonNull ImageView ivWarn,
      @NonNull LinearLayout rootMsgVoiceNormal, @NonNull MessagesDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.itemVoiceNormal = itemVoiceNormal;
    this.ivWarn = ivWarn;
    this.rootMsgVoiceNormal = rootMsgVoiceNormal;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root for bind, and the root is added
    // to parent only afterwards when asked. That step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_audio_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioSendBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_voice_normal;
      VoiceRightItemView itemVoiceNormal = rootView.findViewById(id);
      if (itemVoiceNormal == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.root_msg_voice_normal;
      LinearLayout rootMsgVoiceNormal = rootView.findViewById(id);
      if (rootMsgVoiceNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Kept as a plain View because it is only checked for presence here and then handed to
      // MessagesDateHeaderBinding.bind.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      // The cast needs the root to be a LinearLayout, or ClassCastException is thrown after all
      // lookups succeed.
      return new ItemChatAudioSendBinding((LinearLayout) rootView, itemVoiceNormal, ivWarn,
          rootMsgVoiceNormal, binding_timestampHeader);
    }
    // Reached only through a break, so id names the lookup that failed; a missing ivWarn gives a
    // message ending in id/ivWarn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
