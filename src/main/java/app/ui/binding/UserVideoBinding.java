/*
 * Binds the item_user_video layout, a LinearLayout root whose ten looked-up descendants include a
 * RoundVolumePlayer and an included tip view held as its own ItemProfileTipBinding. inflate builds
 * the tree and hands its root to bind, which runs the lookups in a fixed order, stops at the first
 * absent view and throws a NullPointerException carrying that view's resource name. The returned
 * holder's public final fields are set once, in the private constructor.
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
import com.pelrotia.lovesnail.view.RoundVolumePlayer;

public final class UserVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadiusContainer bgBlurView;

  @NonNull
  public final ImageView userLikeIcon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final RadiusContainer layoutBg;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A ConstraintLayout found under R.id.root; in any binding that bind returns it is a different
   * object from rootView, because one view cannot be both the LinearLayout root and a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  @NonNull
  public final ImageView splitLine;

  /**
   * Holds the binding for the tip view rather than the raw View found at R.id.tip_layout.
   */
  @NonNull
  public final ItemProfileTipBinding tipLayout;

  @NonNull
  public final LargerSizeTextView tagText;

  @NonNull
  public final RoundVolumePlayer videoPlayer;

  private UserVideoBinding(@NonNull LinearLayout rootView, @NonNull RadiusContainer bgBlurView,
      @NonNull ImageView userLikeIcon, @NonNull ImageView tagIcon,
      @NonNull RadiusContainer layoutBg, @NonNull LinearLayout contentLayout,
      @NonNull ConstraintLayout rootConstraint, @NonNull ImageView splitLine,
      @NonNull ItemProfileTipBinding tipLayout, @NonNull LargerSizeTextView tagText,
      @NonNull RoundVolumePlayer videoPlayer) {
    this.rootView = rootView;
    this.bgBlurView = bgBlurView;
    this.userLikeIcon = userLikeIcon;
    this.tagIcon = tagIcon;
    this.layoutBg = layoutBg;
    this.contentLayout = contentLayout;
    this.rootConstraint = rootConstraint;
    this.splitLine = splitLine;
    this.tipLayout = tipLayout;
    this.tagText = tagText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches through addView afterwards, so passing true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Example: if every view except R.id.split_line is present, the first six lookups succeed, id
    // is set to R.id.split_line, the break skips the rest, and the error path names split_line.
    missingId: {
      id = R.id.bg_blur_view;
      RadiusContainer bgBlurView = rootView.findViewById(id);
      if (bgBlurView == null) {
        break missingId;
      }

      id = R.id.item_user_like;
      ImageView userLikeIcon = rootView.findViewById(id);
      if (userLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      RadiusContainer layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.root;
      // The assignment casts to ConstraintLayout, so a view with this ID but another class throws
      // ClassCastException rather than reaching the missing-view path.
      ConstraintLayout rootConstraint = rootView.findViewById(id);
      if (rootConstraint == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      View tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }
      // ItemProfileTipBinding.bind can throw for its own missing children before tv_tag and video are
      // checked.
      ItemProfileTipBinding binding_tipLayout = ItemProfileTipBinding.bind(tipLayout);

      id = R.id.tv_tag;
      LargerSizeTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.video;
      RoundVolumePlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new UserVideoBinding((LinearLayout) rootView, bgBlurView, userLikeIcon, tagIcon,
          layoutBg, contentLayout, rootConstraint, splitLine, binding_tipLayout, tagText,
          videoPlayer);
    }
    // Runs only after a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
