/*
 * Binds the item_like_audio_list layout, whose root is a CardView, to ten typed fields: an
 * AudioView, two ImageViews, a ConstraintLayout, a FrameLayout, a Space and four text views, two
 * of them LargerSizeTextView. inflate builds the tree and hands it to bind, and bind can also wrap
 * a tree inflated elsewhere. bind checks the ids in field order and stops at the first it cannot
 * find, so the object either holds all ten views or is never made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;

public final class LikeAudioItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AudioView avVoice;

  @NonNull
  public final ImageView ciAvatar;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final Space marginSpacer;

  @NonNull
  public final LargerSizeTextView tvActive;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final LargerSizeTextView tvUser;

  private LikeAudioItemBinding(@NonNull CardView rootView, @NonNull AudioView avVoice,
      @NonNull ImageView ciAvatar, @NonNull ConstraintLayout clLayout,
      @NonNull FrameLayout flLayout, @NonNull ImageView ivPhoto, @NonNull Space marginSpacer,
      @NonNull LargerSizeTextView tvActive, @NonNull TextView tvMessage, @NonNull TextView tvText,
      @NonNull LargerSizeTextView tvUser) {
    this.rootView = rootView;
    this.avVoice = avVoice;
    this.ciAvatar = ciAvatar;
    this.clLayout = clLayout;
    this.flLayout = flLayout;
    this.ivPhoto = ivPhoto;
    this.marginSpacer = marginSpacer;
    this.tvActive = tvActive;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params, so
    // whoever adds the card later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card itself rather than parent, as bind requires;
    // attaching, when asked for, happens through the addView right after.
    View root = inflater.inflate(R.layout.item_like_audio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeAudioItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    // Any break out of this block skips the constructor and falls through to the throw below, with
    // id left on the view that failed.
    missingId: {
      id = R.id.av_voice;
      AudioView avVoice = rootView.findViewById(id);
      if (avVoice == null) {
        break missingId;
      }

      id = R.id.ci_avatar;
      ImageView ciAvatar = rootView.findViewById(id);
      if (ciAvatar == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      ConstraintLayout clLayout = rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.fl_layout;
      FrameLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      Space marginSpacer = rootView.findViewById(id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.tv_active;
      // findViewById's result is cast to the declared type on assignment, so a plain TextView
      // under tv_active throws ClassCastException here rather than reaching the null check.
      LargerSizeTextView tvActive = rootView.findViewById(id);
      if (tvActive == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_user;
      LargerSizeTextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The root is cast to CardView, so the layout's top element must be a CardView.
      return new LikeAudioItemBinding((CardView) rootView, avVoice, ciAvatar, clLayout, flLayout,
          ivPhoto, marginSpacer, tvActive, tvMessage, tvText, tvUser);
    }
    // For example, if only tv_user is missing, all nine earlier lookups pass, id is R.id.tv_user
    // here, and the message ends with its package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
