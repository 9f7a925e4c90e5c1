/*
 * Binds the item_left_chat_voice layout, whose LinearLayout root must contain four children: an
 * ImageView, a TextView, a FixAspectRatioFrameLayout and a plain View. inflate creates the view
 * tree and hands it to bind. bind looks up each id in turn and returns a binding only when all
 * four are found; otherwise it throws a NullPointerException naming the missing id. The fields are
 * final and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

public final class LeftChatVoiceBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * The field name does not follow its id: it is filled from iv_left_play_voice.
   */
  @androidx.annotation.NonNull
  public final ImageView playVoiceIcon;

  @androidx.annotation.NonNull
  public final TextView tvDuration;

  @androidx.annotation.NonNull
  public final FixAspectRatioFrameLayout unplayVoice;

  /**
   * Typed as plain View, so any view type with id view_block satisfies bind.
   */
  @androidx.annotation.NonNull
  public final View viewBlock;

  private LeftChatVoiceBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView playVoiceIcon, @androidx.annotation.NonNull TextView tvDuration,
      @androidx.annotation.NonNull FixAspectRatioFrameLayout unplayVoice, @androidx.annotation.NonNull View viewBlock) {
    this.rootView = rootView;
    this.playVoiceIcon = playVoiceIcon;
    this.tvDuration = tvDuration;
    this.unplayVoice = unplayVoice;
    this.viewBlock = viewBlock;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static LeftChatVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static LeftChatVoiceBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater never attaches the root. parent only supplies
    // layout params, and the root is attached below only when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_left_chat_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static LeftChatVoiceBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_left_play_voice;
      ImageView playVoiceIcon = rootView.findViewById(id);
      if (playVoiceIcon == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.unplay_voice;
      FixAspectRatioFrameLayout unplayVoice = rootView.findViewById(id);
      if (unplayVoice == null) {
        break missingId;
      }

      id = R.id.view_block;
      View viewBlock = rootView.findViewById(id);
      if (viewBlock == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point. The root must be a LinearLayout, or the
      // cast throws.
      return new LeftChatVoiceBinding((LinearLayout) rootView, playVoiceIcon, tvDuration,
          unplayVoice, viewBlock);
    }
    // Every id fails the same way. For example, a missing view_block after three found views
    // yields view_block's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
