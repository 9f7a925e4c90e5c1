/*
 * Binds the item_chat_text_send layout, a LinearLayout root with eight child entries. One of them,
 * timestamp_header, is an included layout wrapped in its own MessagesDateHeaderBinding rather than
 * kept as a plain view. inflate builds the tree and calls bind. bind resolves each id in order and
 * returns a binding only when all are found; otherwise it throws, naming the first missing id.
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
import com.pelrotia.lovesnail.ui.msg.chat.view.ChatReferView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemChatTextSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChatReferView chatReferView;

  @NonNull
  public final VoiceRightItemView itemVoiceNormal;

  @NonNull
  public final ImageView ivSingleEmoji;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout rootMsgNormal;

  /**
   * Nested binding for the timestamp_header subtree; its views are reached through this object
   * rather than through fields of this class.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView tvNormalText;

  private ItemChatTextSendBinding(@NonNull LinearLayout rootView,
      @NonNull ChatReferView chatReferView, @NonNull VoiceRightItemView itemVoiceNormal,
      @NonNull ImageView ivSingleEmoji, @NonNull ImageView ivWarn, @NonNull LinearLayout llText,
      @NonNull LinearLayout rootMsgNormal, @NonNull MessagesDateHeaderBinding timestampHeader,
      @NonNull LargerSizeTextView tvNormalText) {
    this.rootView = rootView;
    this.chatReferView = chatReferView;
    this.itemVoiceNormal = itemVoiceNormal;
    this.ivSingleEmoji = ivSingleEmoji;
    this.ivWarn = ivWarn;
    this.llText = llText;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_text_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextSendBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.chat_refer_view;
      ChatReferView chatReferView = rootView.findViewById(id);
      if (chatReferView == null) {
        break missingId;
      }

      id = R.id.item_voice_normal;
      VoiceRightItemView itemVoiceNormal = rootView.findViewById(id);
      if (itemVoiceNormal == null) {
        break missingId;
      }

      id = R.id.iv_single_emoji;
      ImageView ivSingleEmoji = rootView.findViewById(id);
      if (ivSingleEmoji == null) {
        break missingId;
      }

      // This id is written ivWarn in camel case, unlike its snake-case neighbours, so the id in
      // the layout must match it exactly.
      id = R.id.ivWarn;
      ImageView ivWarn = rootView.findViewById(id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      LinearLayout rootMsgNormal = rootView.findViewById(id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Looked up as a plain View first, so a missing include is reported by this method's own
      // error under the timestamp_header name.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This bind runs before tv_normal_text is looked up, so the header has already been bound
      // even if this method later fails on that last id.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      LargerSizeTextView tvNormalText = rootView.findViewById(id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout; the other arguments are
      // the references found above, in constructor order.
      return new ItemChatTextSendBinding((LinearLayout) rootView, chatReferView, itemVoiceNormal,
          ivSingleEmoji, ivWarn, llText, rootMsgNormal, binding_timestampHeader, tvNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
