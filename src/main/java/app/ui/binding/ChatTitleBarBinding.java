/*
 * Inflates or wraps the chat title bar layout and resolves its seven child views once, keeping
 * them in public final fields so callers avoid repeated findViewById calls. Both inflate overloads
 * end in bind, which runs the lookups in a fixed order and either builds the holder or throws on
 * the first absent view. The root must be a LinearLayout, because bind casts it to that type for
 * getRoot.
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
import com.pelrotia.lovesnail.ui.msg.msglist.view.MsgListCircleProgress;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ChatTitleBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final MsgListCircleProgress freezeProgress;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final LargerSizeTextView leftText;

  @NonNull
  public final LargerSizeTextView progressText;

  private ChatTitleBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull MsgListCircleProgress freezeProgress, @NonNull RelativeLayout avatarLayout,
      @NonNull LargerSizeTextView leftText, @NonNull LargerSizeTextView progressText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.freezeProgress = freezeProgress;
    this.avatarLayout = avatarLayout;
    this.leftText = leftText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still handing over the parent lets the inflater create layout params
    // that fit the parent's type. Attaching is done by hand below, so the view returned here is
    // the inflated root and not the parent.
    View root = inflater.inflate(R.layout.view_chat_titlebar, parent, false);
    // parent is dereferenced on this path, so attachToParent set to true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatTitleBarBinding bind(@NonNull View rootView) {
    // Assigned before each lookup. When the labeled block is left by break, id names the view that
    // was not found, and when several are absent only the first in this order is reported.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView leftImage = rootView.findViewById(id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView rightImage = rootView.findViewById(id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.pg_msg_list_freeze;
      MsgListCircleProgress freezeProgress = rootView.findViewById(id);
      if (freezeProgress == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.tvLeft;
      LargerSizeTextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      LargerSizeTextView progressText = rootView.findViewById(id);
      if (progressText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ChatTitleBarBinding((LinearLayout) rootView, avatarImage, leftImage, rightImage,
          freezeProgress, avatarLayout, leftText, progressText);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if the
    // first lookup failed, the message ends in id/iv_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
