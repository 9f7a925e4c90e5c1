/*
 * Maps the item_like_text_list_new layout onto a binding object with a RelativeLayout root and
 * seven required child views. inflate produces the tree, optionally attaches it to a parent, and
 * passes its root to bind. bind looks the children up in declaration order and aborts on the first
 * missing one with a NullPointerException that carries the resource name. A successfully built
 * instance therefore holds non-null references for all seven fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;
import com.pelrotia.lovesnail.view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LikeTextListItemBinding implements ViewBinding {
  /**
   * Private so that callers go through getRoot, which returns it already typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ciAvatar;

  @NonNull
  public final CircleProgressView circleProgressNormal;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final TextView likeCreatetime;

  @NonNull
  public final ImageView likeNewImg;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvUser;

  private LikeTextListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ciAvatar, @NonNull CircleProgressView circleProgressNormal,
      @NonNull ImageView ivPhoto, @NonNull TextView likeCreatetime, @NonNull ImageView likeNewImg,
      @NonNull TextView tvMessage, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ciAvatar = ciAvatar;
    this.circleProgressNormal = circleProgressNormal;
    this.ivPhoto = ivPhoto;
    this.likeCreatetime = likeCreatetime;
    this.likeNewImg = likeNewImg;
    this.tvMessage = tvMessage;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeTextListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the parentless case; the resulting root is detached and its layout_* attributes
    // from the root element are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeTextListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root, not parent; attaching is
    // done afterwards only if requested. A true attachToParent with a null parent fails at addView
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.item_like_text_list_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeTextListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order here decides which id appears in the exception when several are missing:
      // ci_avatar is checked before every other child.
      id = R.id.ci_avatar;
      RoundedImageView ciAvatar = rootView.findViewById(id);
      if (ciAvatar == null) {
        break missingId;
      }

      id = R.id.circle_progress_normal;
      CircleProgressView circleProgressNormal = rootView.findViewById(id);
      if (circleProgressNormal == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.like_createtime;
      TextView likeCreatetime = rootView.findViewById(id);
      if (likeCreatetime == null) {
        break missingId;
      }

      id = R.id.like_new_img;
      ImageView likeNewImg = rootView.findViewById(id);
      if (likeNewImg == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = rootView.findViewById(id);
      if (tvUser == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all seven lookups pass; a root of another type
      // then throws ClassCastException rather than the missing-view error.
      return new LikeTextListItemBinding((RelativeLayout) rootView, ciAvatar, circleProgressNormal,
          ivPhoto, likeCreatetime, likeNewImg, tvMessage, tvUser);
    }
    // getResourceName turns the numeric id from the failed lookup into its resource name; with
    // tv_message and tv_user both absent, tv_message is reported since it comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
