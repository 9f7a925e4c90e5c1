/*
 * Gives typed access to the views of one inflated audio item layout: an AudioView and an ImageView
 * under a LinearLayout root. The inflate overloads build the layout and hand its root to bind.
 * bind looks both views up by id and either wraps them in a binding or throws, naming the first id
 * it could not find. Callers then read the public fields, or getRoot to place the item.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.AudioView;

public final class AudioItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AudioView audioVoice;

  @NonNull
  public final ImageView ivAudioControl;

  private AudioItemBinding(@NonNull LinearLayout root, @NonNull AudioView audioVoice,
      @NonNull ImageView ivAudioControl) {
    this.root = root;
    this.audioVoice = audioVoice;
    this.ivAudioControl = ivAudioControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters. Attaching is
    // done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_anduio_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. av_voice is checked first, so if both views are absent only av_voice is reported.
    missingId: {
      id = R.id.av_voice;
      AudioView audioVoice = rootView.findViewById(R.id.av_voice);
      if (audioVoice == null) {
        break missingId;
      }

      id = R.id.iv_audio_control;
      ImageView ivAudioControl = rootView.findViewById(R.id.iv_audio_control);
      if (ivAudioControl == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new AudioItemBinding((LinearLayout) rootView, audioVoice, ivAudioControl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
