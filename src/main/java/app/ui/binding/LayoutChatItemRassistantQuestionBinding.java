/*
 * Wraps the layout_chat_item_rassistant_question layout as typed references: a LinearLayout root
 * with an avatar, a message container, a list and a title. inflate creates the tree and optionally
 * attaches it. bind then resolves the four children in field order and throws naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class LayoutChatItemRassistantQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llMsgRoot;

  /**
   * No adapter or layout manager is set on this list here; only the view reference is stored.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutChatItemRassistantQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivUserAvatar, @NonNull LinearLayout llMsgRoot,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatItemRassistantQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with a null parent, so the root is neither given
    // container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatItemRassistantQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_item_rassistant_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatItemRassistantQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    // If the avatar is absent, the block exits at once and none of the other three ids are
    // searched.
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

      id = R.id.rv_content;
      RecyclerView rvContent = rootView.findViewById(id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is unchecked until now. It runs after every lookup has succeeded and
      // throws ClassCastException for any other root type.
      return new LayoutChatItemRassistantQuestionBinding((LinearLayout) rootView, ivUserAvatar,
          llMsgRoot, rvContent, tvTitle);
    }
    // This line is reached only via a break, so id is whichever of the four lookups last returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
