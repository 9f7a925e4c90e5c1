/*
 * Holds direct references to the views of the screen_audio_img layout, so callers reach its title,
 * time, three images and two linear layouts without repeated lookups. Both inflate methods end in
 * bind, and callers may also pass an already inflated root to bind. bind looks up seven ids under
 * the root in a fixed order, and the first one not found is reported by resource name in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class AudioImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView holderPlay;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView startIcon;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView time;

  private AudioImgBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout voiceLayout,
      @NonNull TextView title, @NonNull ImageView holderPlay, @NonNull ImageView audioIcon,
      @NonNull ImageView startIcon, @NonNull LinearLayout contentContainer,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.voiceLayout = voiceLayout;
    this.title = title;
    this.holderPlay = holderPlay;
    this.audioIcon = audioIcon;
    this.startIcon = startIcon;
    this.contentContainer = contentContainer;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when asked to attach, so parent only supplies layout params
    // for the root. The addView below does the attaching, and bind runs on the same root either
    // way.
    View root = inflater.inflate(R.layout.screen_audio_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioImgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break leaves the id to report. The lookups run
      // in this order, so with av_voice and tv_time both absent, av_voice is the one named.
      id = R.id.av_voice;
      LinearLayout voiceLayout = (LinearLayout) rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_holder_play;
      ImageView holderPlay = (ImageView) rootView.findViewById(id);
      if (holderPlay == null) {
        break missingId;
      }

      id = R.id.iv_icon_audio;
      ImageView audioIcon = (ImageView) rootView.findViewById(id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.iv_start;
      ImageView startIcon = (ImageView) rootView.findViewById(id);
      if (startIcon == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = (LinearLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Every child has been found by this point; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new AudioImgBinding((ConstraintLayout) rootView, voiceLayout, title, holderPlay,
          audioIcon, startIcon, contentContainer, time);
    }
    // Reached only through a break; getResourceName turns the int id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
