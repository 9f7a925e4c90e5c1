/*
 * Holds typed references to the views of the item_chat_text_link layout, so callers need not look
 * each one up. Either inflate overload produces the root view and hands it to bind. bind finds the
 * avatar, the two linear layouts, the timestamp header and the text view, and wraps the header in
 * its own MessagesDateHeaderBinding. If any of these ids is absent, bind throws a
 * NullPointerException naming the first missing one instead of returning a partly filled object.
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
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ChatTextLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMsgRoot;

  @NonNull
  public final LinearLayout llTextContainer;

  /**
   * Wraps the included header view; bind creates it only after that view is found, so it never
   * wraps null.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView tvNormalText;

  private ChatTextLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llMsgRoot, @NonNull LinearLayout llTextContainer,
      @NonNull MessagesDateHeaderBinding timestampHeader, @NonNull LargerSizeTextView tvNormalText) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.llTextContainer = llTextContainer;
    this.timestampHeader = timestampHeader;
    this.tvNormalText = tvNormalText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root is inflated without a parent's layout params and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTextLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so inflate returns the
    // layout's own root rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_chat_text_link, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTextLinkBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Each lookup sets id before searching, and a miss breaks out of this block to the throw
    // below, so the message names the first absent view in this order; when every lookup succeeds,
    // the method returns from inside the block.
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

      id = R.id.ll_text_container;
      LinearLayout llTextContainer = rootView.findViewById(id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The included header is bound by MessagesDateHeaderBinding, and this happens before
      // tv_normal_text is checked.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_normal_text;
      LargerSizeTextView tvNormalText = rootView.findViewById(id);
      if (tvNormalText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind throws ClassCastException if given a root of
      // another type.
      return new ChatTextLinkBinding((RelativeLayout) rootView, ivUserAvatar, llMsgRoot,
          llTextContainer, binding_timestampHeader, tvNormalText);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
