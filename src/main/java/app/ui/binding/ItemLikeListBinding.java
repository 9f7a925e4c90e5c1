/*
 * Wraps an inflated item_like_list layout whose root is a CardView and exposes eleven of its
 * descendant views as final fields. inflate creates the tree, attaches it to parent only on
 * request, and passes the root to bind. bind resolves each view in the order of the fields and
 * constructs the binding only when all of them are present. On the first absent view it throws
 * with that view's resource name.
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

public final class ItemLikeListBinding implements ViewBinding {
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
  public final ImageView ivVideoIcon;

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

  /**
   * Reachable only through bind, so every field is known to be non-null once a binding exists.
   */
  private ItemLikeListBinding(@NonNull CardView rootView, @NonNull AudioView avVoice,
      @NonNull ImageView ciAvatar, @NonNull ConstraintLayout clLayout,
      @NonNull FrameLayout flLayout, @NonNull ImageView ivPhoto, @NonNull ImageView ivVideoIcon,
      @NonNull Space marginSpacer, @NonNull LargerSizeTextView tvActive,
      @NonNull TextView tvMessage, @NonNull TextView tvText, @NonNull LargerSizeTextView tvUser) {
    this.rootView = rootView;
    this.avVoice = avVoice;
    this.ciAvatar = ciAvatar;
    this.clLayout = clLayout;
    this.flLayout = flLayout;
    this.ivPhoto = ivPhoto;
    this.ivVideoIcon = ivVideoIcon;
    this.marginSpacer = marginSpacer;
    this.tvActive = tvActive;
    this.tvMessage = tvMessage;
    this.tvText = tvText;
    this.tvUser = tvUser;
  }

  /**
   * Returns the CardView given to the constructor; the covariant type saves callers a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the CardView root, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.item_like_list, parent, false);
    if (attachToParent) {
      // parent cannot be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first gap: with av_voice through fl_layout
    // present and iv_photo missing, id holds R.id.iv_photo when control leaves this block.
    missingId: {
      id = R.id.av_voice;
      // The assignment casts the found view to AudioView, so a view of another type under this id
      // throws ClassCastException.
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

      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = rootView.findViewById(id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.marginSpacer;
      // A Space is still looked up and checked like any other view, so removing it from the layout
      // breaks bind.
      Space marginSpacer = rootView.findViewById(id);
      if (marginSpacer == null) {
        break missingId;
      }

      id = R.id.tv_active;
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

      // The cast requires the inflated root to be a CardView.
      return new ItemLikeListBinding((CardView) rootView, avVoice, ciAvatar, clLayout, flLayout,
          ivPhoto, ivVideoIcon, marginSpacer, tvActive, tvMessage, tvText, tvUser);
    }
    // getResourceName gives a readable package:type/entry string for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
