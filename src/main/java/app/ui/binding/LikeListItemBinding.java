/*
 * Binds the item_like_list_new layout, a RelativeLayout root with seven required children: an
 * avatar, a circular progress view, a photo, time, message and user texts, and a marker image.
 * bind fetches each child by ID in declaration order and builds the binding only when all seven
 * are present. The inflate overloads create the tree and feed its root to bind.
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

public final class LikeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final CircleProgressView progressView;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final ImageView newImage;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView userName;

  private LikeListItemBinding(@NonNull RelativeLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull CircleProgressView progressView, @NonNull ImageView photo,
      @NonNull TextView createTime, @NonNull ImageView newImage, @NonNull TextView message,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.progressView = progressView;
    this.photo = photo;
    this.createTime = createTime;
    this.newImage = newImage;
    this.message = message;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ci_avatar;
      // Each findViewById walks the tree under the root, so one bind performs up to seven
      // searches. The fields then hold the results, so later access costs no further lookups.
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.circle_progress_normal;
      CircleProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.like_createtime;
      TextView createTime = rootView.findViewById(id);
      if (createTime == null) {
        break missingId;
      }

      // Suppose like_createtime resolves but like_new_img does not. id is then left at
      // R.id.like_new_img, and the message names that ID, not the time text found before it.
      id = R.id.like_new_img;
      ImageView newImage = rootView.findViewById(id);
      if (newImage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws ClassCastException after all
      // seven lookups succeeded.
      return new LikeListItemBinding((RelativeLayout) rootView, avatar, progressView, photo,
          createTime, newImage, message, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than the parent, and a given parent still
    // supplies its layout parameters.
    View root = inflater.inflate(R.layout.item_like_list_new, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
