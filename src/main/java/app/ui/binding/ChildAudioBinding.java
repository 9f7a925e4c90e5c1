/*
 * Binds the child_audio layout, a LinearLayout root holding an AudioView and a title text view;
 * inflate produces the tree, and bind finds both children by ID in that order and throws a
 * NullPointerException naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;

public final class ChildAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AudioView voiceView;

  @NonNull
  public final LargerSizeTextView titleText;

  private ChildAudioBinding(@NonNull LinearLayout rootView, @NonNull AudioView voiceView,
      @NonNull LargerSizeTextView titleText) {
    this.rootView = rootView;
    this.voiceView = voiceView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so the parent is used only for layout params; a null parent
    // with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.child_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.av_voice;
      AudioView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // Both lookups have succeeded by this point; the cast to LinearLayout throws
      // ClassCastException if bind was given another kind of root.
      return new ChildAudioBinding((LinearLayout) rootView, voiceView, titleText);
    }
    // id still holds the lookup that broke out, e.g. R.id.tv_title when only the AudioView was
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
