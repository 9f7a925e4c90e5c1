/*
 * Binds the item_right_chat_voice layout, a LinearLayout root with a play icon, a duration text
 * and an untyped block view. bind resolves the three IDs in order and throws on the first missing
 * one. The inflate overloads build the tree and pass its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class RightChatVoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView voicePlayIcon;

  @NonNull
  public final TextView duration;

  @NonNull
  public final View blockView;

  private RightChatVoiceBinding(@NonNull LinearLayout rootView, @NonNull ImageView voicePlayIcon,
      @NonNull TextView duration, @NonNull View blockView) {
    this.rootView = rootView;
    this.voicePlayIcon = voicePlayIcon;
    this.duration = duration;
    this.blockView = blockView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightChatVoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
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
      // This lookup is kept as a plain View, so any view type in the layout satisfies it; only the
      // view_block ID has to match.
      View blockView = rootView.findViewById(id);
      if (blockView == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new RightChatVoiceBinding((LinearLayout) rootView, voicePlayIcon, duration, blockView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RightChatVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RightChatVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the root itself. A given parent still supplies layout
    // parameters, and attaching follows only when requested.
    View root = inflater.inflate(R.layout.item_right_chat_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
