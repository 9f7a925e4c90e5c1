/*
 * Wraps the item_chat_text_receive layout, a RelativeLayout root for one received text message. It
 * holds a quote view, a single emoji image, the sender avatar, two message containers, a
 * long-click container, a date header and the message text. inflate creates the tree, optionally
 * attaches it, then calls bind. bind resolves each child in field order, builds the date header's
 * own binding from its included view, and throws naming the first id it cannot find.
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
import com.pelrotia.lovesnail.ui.msg.chat.view.ChatReferView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.InterceptLongClickLinearlayout;

public final class ItemChatTextReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ChatReferView chatReferView;

  @NonNull
  public final ImageView ivSingleEmoji;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final InterceptLongClickLinearlayout rootMsgNormal;

  /**
   * The header is held as a binding, not a view, because it is an included layout with its own
   * children.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView tvNormalText;

  private ItemChatTextReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull ChatReferView chatReferView, @NonNull ImageView ivSingleEmoji,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llMsgRoot,
      @NonNull LinearLayout llText, @NonNull InterceptLongClickLinearlayout rootMsgNormal,
      @NonNull MessagesDateHeaderBinding timestampHeader,
      @NonNull LargerSizeTextView tvNormalText) {
    this.rootView = rootView;
    this.chatReferView = chatReferView;
    this.ivSingleEmoji = ivSingleEmoji;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.llText = llText;
    this.rootMsgNormal = rootMsgNormal;
    this.timestampHeader = timestampHeader;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTextReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTextReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false sizes the root for that parent without attaching it. Attaching
    // happens only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_chat_text_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTextReceiveBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // The eight lookups run in field order. For example, a missing llText stops the search before
    // root_msg_normal, timestamp_header and tv_normal_text are ever tried.
    missingId: {
      id = R.id.chat_refer_view;
      ChatReferView chatReferView = rootView.findViewById(id);
      if (chatReferView == null) {
        break missingId;
      }

      id = R.id.iv_single_emoji;
      ImageView ivSingleEmoji = rootView.findViewById(id);
      if (ivSingleEmoji == null) {
        break missingId;
      }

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

      id = R.id.ll_text;
      LinearLayout llText = rootView.findViewById(id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.root_msg_normal;
      InterceptLongClickLinearlayout rootMsgNormal = rootView.findViewById(id);
      if (rootMsgNormal == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // The header is found as a plain View and wrapped below, so this null check covers only the
      // include itself, not the views inside it.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // This runs before tv_normal_text is looked up, so anything this call throws comes ahead of
      // a later missing id.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      LargerSizeTextView tvNormalText = rootView.findViewById(id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only once all eight children are found; a root of another
      // type throws ClassCastException here.
      return new ItemChatTextReceiveBinding((RelativeLayout) rootView, chatReferView,
          ivSingleEmoji, ivUserAvatar, llMsgRoot, llText, rootMsgNormal, binding_timestampHeader,
          tvNormalText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
