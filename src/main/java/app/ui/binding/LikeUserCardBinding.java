/*
 * Provides typed fields for a user card layout: two RoundedImageViews for avatar and content, a
 * super-like icon, a plain TextView for content and a LargerSizeTextView for the name, all inside
 * a ConstraintLayout root. Both inflate overloads end in bind, which finds the five children by id
 * in a fixed order. Either every view is found and the binding is built, or an exception names the
 * first missing id. The public fields never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class LikeUserCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RoundedImageView ivContent;

  @NonNull
  public final ImageView ivSuperLike;

  @NonNull
  public final TextView tvUserContent;

  @NonNull
  public final LargerSizeTextView tvUserName;

  private LikeUserCardBinding(@NonNull ConstraintLayout root, @NonNull RoundedImageView ivAvatar,
      @NonNull RoundedImageView ivContent, @NonNull ImageView ivSuperLike,
      @NonNull TextView tvUserContent, @NonNull LargerSizeTextView tvUserName) {
    this.root = root;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivSuperLike = ivSuperLike;
    this.tvUserContent = tvUserContent;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LikeUserCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeUserCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_like_user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeUserCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Views are looked up from iv_avatar through tv_user_name in field order. Each id is stored
    // before its lookup, so a failure at, say, tv_user_content leaves id equal to tv_user_content,
    // and tv_user_name is never checked.
    missingId: {
      id = R.id.iv_avatar;
      // iv_avatar and iv_content share the RoundedImageView type, so a layout swap between them
      // would still bind without error; only the id decides which field gets which view.
      RoundedImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      RoundedImageView ivContent = rootView.findViewById(R.id.iv_content);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_super_like;
      ImageView ivSuperLike = rootView.findViewById(R.id.iv_super_like);
      if (ivSuperLike == null) {
        break missingId;
      }

      id = R.id.tv_user_content;
      TextView tvUserContent = rootView.findViewById(R.id.tv_user_content);
      if (tvUserContent == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      LargerSizeTextView tvUserName = rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LikeUserCardBinding((ConstraintLayout) rootView, ivAvatar, ivContent, ivSuperLike,
          tvUserContent, tvUserName);
    }
    // The thrown message uses the resolved resource name of id, the first view that could not be
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
