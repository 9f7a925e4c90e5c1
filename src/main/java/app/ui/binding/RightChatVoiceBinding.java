package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binds item_right_chat_voice. blockView is only required to be a View, so any view class under
 * view_block satisfies bind.
 */
public final class RightChatVoiceBinding implements c {
  @l0
  private final LinearLayout rootView;

  @l0
  public final ImageView voicePlayIcon;

  @l0
  public final TextView duration;

  @l0
  public final View blockView;

  private RightChatVoiceBinding(@l0 LinearLayout rootView, @l0 ImageView voicePlayIcon,
      @l0 TextView duration, @l0 View blockView) {
    this.rootView = rootView;
    this.voicePlayIcon = voicePlayIcon;
    this.duration = duration;
    this.blockView = blockView;
  }

  @Override
  @l0
  public LinearLayout d() {
    return rootView;
  }

  @l0
  public static RightChatVoiceBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Reordering these steps changes which id is reported when several views are missing.
      id = R.id.iv_play_voice;
      ImageView voicePlayIcon = rootView.findViewById(id);
      if (voicePlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView duration = rootView.findViewById(id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.view_block;
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new RightChatVoiceBinding((LinearLayout) rootView, voicePlayIcon, duration, blockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static RightChatVoiceBinding inflate(@l0 LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no LayoutParams, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @l0
  public static RightChatVoiceBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_right_chat_voice, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
