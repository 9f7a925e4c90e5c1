/*
 * Holds typed references to the voice-record panel's views so callers can skip repeated
 * findViewById calls. Either inflate overload loads the layout and passes the root to bind. bind
 * also works on a view that was inflated elsewhere. It finds the five required children by id and
 * builds the holder around them. The root must be a RelativeLayout or the cast in bind fails, and
 * a missing child makes bind throw with that child's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tantanapp.media.ttmediaeffect.anim.AnimEffectPlayer;
import com.pelrotia.lovesnail.R;

public final class ChatVoiceRecordBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as the concrete layout so callers get
   * RelativeLayout methods without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final TextView voiceText;

  @NonNull
  public final TextView voiceTipsText;

  @NonNull
  public final AnimEffectPlayer waveBar;

  private ChatVoiceRecordBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flContent,
      @NonNull ImageView iconDelete, @NonNull TextView voiceText, @NonNull TextView voiceTipsText,
      @NonNull AnimEffectPlayer waveBar) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.iconDelete = iconDelete;
    this.voiceText = voiceText;
    this.voiceTipsText = voiceTipsText;
    this.waveBar = waveBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatVoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container;
    // use the three-argument form when the eventual parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatVoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below with addView, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.chat_voice_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatVoiceRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup break out with id still set to the child that was
    // not found; only a fully resolved set of views reaches the return inside it.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.tv_record_voice;
      TextView voiceText = rootView.findViewById(id);
      if (voiceText == null) {
        break missingId;
      }

      id = R.id.tv_record_voice_tips;
      TextView voiceTipsText = rootView.findViewById(id);
      if (voiceTipsText == null) {
        break missingId;
      }

      id = R.id.wave_bar;
      AnimEffectPlayer waveBar = rootView.findViewById(id);
      if (waveBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; binding any other root
      // throws ClassCastException here, after all lookups have succeeded.
      return new ChatVoiceRecordBinding((RelativeLayout) rootView, flContent, iconDelete, voiceText,
          voiceTipsText, waveBar);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
