/*
 * Binds a user audio item with a LinearLayout root, exposing title text, three ImageViews, an
 * AudioView, a RadiusContainer, a content LinearLayout, an inner ConstraintLayout and an included
 * tip section. bind resolves nine ids in order. For the included tip, it wraps the found view in
 * ItemProfileTipBinding, so callers get a nested binding instead of a bare view. Any id missing
 * from this class's own checks ends in an exception that names it.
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
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.AudioView;

public final class ItemUserAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusContainer audioLayout;

  @NonNull
  public final AudioView avVoice;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final ImageView itemUserLike;

  @NonNull
  public final ImageView ivIconAudio;

  @NonNull
  public final LinearLayout llContentContainer;

  /**
   * A ConstraintLayout child with id root, not the binding's root: getRoot() returns the outer
   * LinearLayout held in rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView splitLine;

  /**
   * Nested binding built from the view with id tip_layout, so its children are reached through
   * this object rather than through this class.
   */
  @NonNull
  public final ItemProfileTipBinding tipLayout;

  private ItemUserAudioBinding(@NonNull LinearLayout rootView,
      @NonNull RadiusContainer audioLayout, @NonNull AudioView avVoice,
      @NonNull LargerSizeTextView itemTitle, @NonNull ImageView itemUserLike,
      @NonNull ImageView ivIconAudio, @NonNull LinearLayout llContentContainer,
      @NonNull ConstraintLayout root, @NonNull ImageView splitLine,
      @NonNull ItemProfileTipBinding tipLayout) {
    this.rootView = rootView;
    this.audioLayout = audioLayout;
    this.avVoice = avVoice;
    this.itemTitle = itemTitle;
    this.itemUserLike = itemUserLike;
    this.ivIconAudio = ivIconAudio;
    this.llContentContainer = llContentContainer;
    this.root = root;
    this.splitLine = splitLine;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The local root is the inflated tree and is unrelated to the root field. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static ItemUserAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAudioBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.audio_layout;
      RadiusContainer audioLayout = rootView.findViewById(id);
      if (audioLayout == null) {
        break missingId;
      }

      id = R.id.av_voice;
      AudioView avVoice = rootView.findViewById(id);
      if (avVoice == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_user_like;
      ImageView itemUserLike = rootView.findViewById(id);
      if (itemUserLike == null) {
        break missingId;
      }

      id = R.id.iv_icon_audio;
      ImageView ivIconAudio = rootView.findViewById(id);
      if (ivIconAudio == null) {
        break missingId;
      }

      id = R.id.ll_content_container;
      LinearLayout llContentContainer = rootView.findViewById(id);
      if (llContentContainer == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // Fetched as a plain View and checked for null here; the types of the views inside it are
      // left to ItemProfileTipBinding.bind.
      id = R.id.tip_layout;
      View tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind propagates as is, without the message built at
      // the end of this method.
      ItemProfileTipBinding binding_tipLayout = ItemProfileTipBinding.bind(tipLayout);

      // rootView is cast to LinearLayout only here, after all nine lookups have passed.
      return new ItemUserAudioBinding((LinearLayout) rootView, audioLayout, avVoice, itemTitle,
          itemUserLike, ivIconAudio, llContentContainer, root, splitLine, binding_tipLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
