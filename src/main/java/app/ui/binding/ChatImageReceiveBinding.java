/*
 * Binds the item_chat_image_receive layout to an object whose final fields hold its avatar
 * ImageView, a LinearLayout, a RoundedImageView and a nested MessagesDateHeaderBinding. Both
 * inflate overloads end in bind, and bind can also wrap a tree inflated elsewhere. bind looks each
 * child up once, in field order, and throws rather than return a partly filled object.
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
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ChatImageReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final RoundedImageView rootMsgPicNormal;

  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  private ChatImageReceiveBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llMsgRoot, @NonNull RoundedImageView rootMsgPicNormal,
      @NonNull MessagesDateHeaderBinding timestampHeader) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.rootMsgPicNormal = rootMsgPicNormal;
    this.timestampHeader = timestampHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's own root, not parent, which is
    // what bind needs. The parent still supplies layout params, and attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.item_chat_image_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImageReceiveBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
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

      id = R.id.root_msg_pic_normal;
      RoundedImageView rootMsgPicNormal = rootView.findViewById(id);
      if (rootMsgPicNormal == null) {
        break missingId;
      }

      // The header is found as a plain View and then handed to MessagesDateHeaderBinding.bind, so its
      // type is not checked here.
      id = R.id.timestamp_header;
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new ChatImageReceiveBinding((RelativeLayout) rootView, ivUserAvatar, llMsgRoot,
          rootMsgPicNormal, binding_timestampHeader);
    }
    // Reached only by a break, so the exception names the first view not found, as a full resource
    // name from getResourceName; views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
