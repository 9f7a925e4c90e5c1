/*
 * Binds the profile_voice_show layout, whose root is a LinearLayout, to six typed child fields: an
 * AudioView, two FrameLayouts, an ImageView, a nested LinearLayout and a LargerSizeTextView.
 * inflate creates the tree and passes its root to bind. bind resolves the six ids in a fixed order
 * and hands the views to the private constructor. The first id that is not found aborts with a
 * NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProfileVoiceBinding implements ViewBinding {
  /**
   * The bound view is cast to LinearLayout only after all six lookups pass, so a root of another
   * type fails with ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioView voiceView;

  @NonNull
  public final FrameLayout addVoiceLayout;

  @NonNull
  public final FrameLayout changeVoiceLayout;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final LinearLayout voiceLayout;

  @NonNull
  public final LargerSizeTextView voiceTitle;

  private ProfileVoiceBinding(@NonNull LinearLayout rootView, @NonNull AudioView voiceView,
      @NonNull FrameLayout addVoiceLayout, @NonNull FrameLayout changeVoiceLayout,
      @NonNull ImageView deleteButton, @NonNull LinearLayout voiceLayout,
      @NonNull LargerSizeTextView voiceTitle) {
    this.rootView = rootView;
    this.voiceView = voiceView;
    this.addVoiceLayout = addVoiceLayout;
    this.changeVoiceLayout = changeVoiceLayout;
    this.deleteButton = deleteButton;
    this.voiceLayout = voiceLayout;
    this.voiceTitle = voiceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root. Attachment, if requested, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.profile_voice_show, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileVoiceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Leaving this block by break means id names the first lookup that returned null. The throw
    // after the block uses that id.
    missingId: {
      id = R.id.av_voice;
      AudioView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.fl_add_voice;
      FrameLayout addVoiceLayout = rootView.findViewById(id);
      if (addVoiceLayout == null) {
        break missingId;
      }

      id = R.id.fl_change_voice;
      FrameLayout changeVoiceLayout = rootView.findViewById(id);
      if (changeVoiceLayout == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      // For example, if av_voice through iv_del are all found but ll_voice is absent, id holds
      // R.id.ll_voice and tv_voice_title is never looked up.
      id = R.id.ll_voice;
      LinearLayout voiceLayout = rootView.findViewById(id);
      if (voiceLayout == null) {
        break missingId;
      }

      id = R.id.tv_voice_title;
      LargerSizeTextView voiceTitle = rootView.findViewById(id);
      if (voiceTitle == null) {
        break missingId;
      }

      return new ProfileVoiceBinding((LinearLayout) rootView, voiceView, addVoiceLayout,
          changeVoiceLayout, deleteButton, voiceLayout, voiceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
