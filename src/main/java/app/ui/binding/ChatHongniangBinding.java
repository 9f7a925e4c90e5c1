/*
 * Wraps the item_chat_hongniang layout so callers reach its views through typed final fields
 * instead of repeated id lookups. Both inflate overloads end in bind, which finds every required
 * child by id, turns the timestamp_header subtree into a MessagesDateHeaderBinding, and passes
 * everything to the private constructor. If a child is missing, bind throws a NullPointerException
 * naming that id, so a returned binding holds no null views. getRoot hands back the LinearLayout
 * that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class ChatHongniangBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @androidx.annotation.NonNull
  public final ImageView ivContent;

  @androidx.annotation.NonNull
  public final ImageView ivUserAvatar;

  @androidx.annotation.NonNull
  public final LinearLayout llMsgRoot;

  @androidx.annotation.NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvBtn;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvContent;

  /**
   * Private, so bind is the only place that builds an instance, and it calls this only after every
   * lookup has found its view.
   */
  private ChatHongniangBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FixAspectRatioLinearLayout contentRoot, @androidx.annotation.NonNull ImageView ivContent,
      @androidx.annotation.NonNull ImageView ivUserAvatar, @androidx.annotation.NonNull LinearLayout llMsgRoot,
      @androidx.annotation.NonNull MessagesDateHeaderBinding timestampHeader, @androidx.annotation.NonNull LargerSizeTextView tvBtn,
      @androidx.annotation.NonNull LargerSizeTextView tvContent) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ivContent = ivContent;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.timestampHeader = timestampHeader;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ChatHongniangBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not turned into layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ChatHongniangBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot forced to false lets the inflater build the root's layout
    // params from parent without adding it. Attaching is done by hand below, so parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_chat_hongniang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ChatHongniangBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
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

      id = R.id.timestamp_header;
      // Looked up as a plain View because it is passed on to MessagesDateHeaderBinding.bind, and only
      // after the null check.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The header is bound here, before tv_btn and tv_content are looked up.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_btn;
      LargerSizeTextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout. Any other root type raises
      // ClassCastException, even when every child was found.
      return new ChatHongniangBinding((LinearLayout) rootView, contentRoot, ivContent, ivUserAvatar,
          llMsgRoot, binding_timestampHeader, tvBtn, tvContent);
    }
    // Reached only through a break, so id holds the first id that was not found. With iv_content
    // missing, the message ends with its resource name in package:id/iv_content form, and the ids
    // after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
