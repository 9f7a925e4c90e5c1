/*
 * Binds the card_like_from_me layout, whose ConstraintLayout root holds two RoundedImageViews, two
 * text views, a plain View with an ImageView, and a nested status block. bind resolves each child
 * by ID and wraps the status_container subtree in its own ViewLikeStatusBinding. Callers therefore
 * reach that block's views through statusContainer rather than through this class. Any absent
 * child stops bind with an exception naming its ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class CardLikeFromMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgHasSendLike;

  @NonNull
  public final ImageView icHasSendLike;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivContent;

  /**
   * A nested binding rather than a view; its root is the view found at R.id.status_container.
   */
  @NonNull
  public final ViewLikeStatusBinding statusContainer;

  @NonNull
  public final LargerSizeTextView tvUserAge;

  @NonNull
  public final LargerSizeTextView tvUserName;

  private CardLikeFromMeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHasSendLike,
      @NonNull ImageView icHasSendLike, @NonNull RoundedImageView ivAvatar,
      @NonNull RoundedImageView ivContent, @NonNull ViewLikeStatusBinding statusContainer,
      @NonNull LargerSizeTextView tvUserAge, @NonNull LargerSizeTextView tvUserName) {
    this.rootView = rootView;
    this.bgHasSendLike = bgHasSendLike;
    this.icHasSendLike = icHasSendLike;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.statusContainer = statusContainer;
    this.tvUserAge = tvUserAge;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLikeFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLikeFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_like_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLikeFromMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_has_send_like;
      View bgHasSendLike = rootView.findViewById(id);
      if (bgHasSendLike == null) {
        break missingId;
      }

      id = R.id.ic_has_send_like;
      ImageView icHasSendLike = rootView.findViewById(id);
      if (icHasSendLike == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      RoundedImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.status_container;
      // Looked up as a plain View because it is only handed to ViewLikeStatusBinding.bind, and
      // anything that call throws propagates before tv_user_age and tv_user_name are searched.
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

      id = R.id.tv_user_age;
      LargerSizeTextView tvUserAge = rootView.findViewById(id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      LargerSizeTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout whose root has another class throws
      // ClassCastException even after every child was found.
      return new CardLikeFromMeBinding((ConstraintLayout) rootView, bgHasSendLike, icHasSendLike,
          ivAvatar, ivContent, binding_statusContainer, tvUserAge, tvUserName);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null, for
    // example R.id.iv_content when the three views before it exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
