/*
 * Binds item_sendlike_audio: an audio view, a title, an icon and a content container under a
 * ConstraintLayout root that is also exposed as rootContainer. Both inflation and outside callers
 * reach bind. bind checks the four children that have ids in order and throws a
 * NullPointerException naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;

public final class ItemSendlikeAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioView audioView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LargerSizeTextView itemTitle;

  /**
   * Same object as the root returned by getRoot, stored under a second name.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Parameters run audioView, itemTitle, icon, contentContainer, rootContainer, which is not the
   * field order; bind follows this signature.
   */
  private ItemSendlikeAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioView audioView, @NonNull LargerSizeTextView itemTitle,
      @NonNull ImageView icon, @NonNull LinearLayout contentContainer,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.itemTitle = itemTitle;
    this.icon = icon;
    this.contentContainer = contentContainer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendlikeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendlikeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // parameters without adding it. The addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_sendlike_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendlikeAudioBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.av_voice;
      // findViewById is generic, so each assignment casts to the declared type; the view under
      // av_voice must be an AudioView.
      AudioView audioView = rootView.findViewById(id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.iv_icon_audio;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // Not looked up, so it adds no failure case beyond the ConstraintLayout cast.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new ItemSendlikeAudioBinding((ConstraintLayout) rootView, audioView, itemTitle, icon,
          contentContainer, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
