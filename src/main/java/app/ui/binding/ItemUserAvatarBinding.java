/*
 * Wraps the user avatar item layout, which contains an image area, a like icon, verification
 * labels, a super-like SVGA animation and a zoom guide, plus two included sub-layouts. inflate
 * inflates the layout and passes the root to bind. bind finds each required view in order, and for
 * the two includes it passes the found view to that include's own bind to get a nested binding
 * object. Any missing ID stops construction with a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.RoundView;
import com.pelrotia.lovesnail.view.ZoomGuideView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code item_user_avatar.xml}.
 */
public final class ItemUserAvatarBinding implements ViewBinding {
  @NonNull
  public final RoundView imageLayout;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView notVerify;

  @NonNull
  public final TextView notVerifyText;

  /**
   * This view has the id root but is a descendant. It is distinct from the LinearLayout that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * A nested binding for the included status_container view, rather than the view itself. Callers
   * reach the include's children through it.
   */
  @NonNull
  public final ViewLikeStatusBinding statusContainer;

  @NonNull
  public final MomoSVGAImageView superLikeSvga;

  /**
   * A nested binding for the included tip_layout view, built the same way as statusContainer.
   */
  @NonNull
  public final ItemProfileTipBinding tipLayout;

  @NonNull
  public final ZoomGuideView zoomGuide;

  /**
   * The LinearLayout that bind casts the passed view to. It is separate from contentRoot.
   */
  @NonNull
  private final LinearLayout root;

  private ItemUserAvatarBinding(@NonNull LinearLayout root, @NonNull RoundView imageLayout,
      @NonNull ImageView avatar, @NonNull ImageView likeIcon, @NonNull TextView notVerify,
      @NonNull TextView notVerifyText, @NonNull ConstraintLayout contentRoot,
      @NonNull ViewLikeStatusBinding statusContainer, @NonNull MomoSVGAImageView superLikeSvga,
      @NonNull ItemProfileTipBinding tipLayout, @NonNull ZoomGuideView zoomGuide) {
    this.root = root;
    this.imageLayout = imageLayout;
    this.avatar = avatar;
    this.likeIcon = likeIcon;
    this.notVerify = notVerify;
    this.notVerifyText = notVerifyText;
    this.contentRoot = contentRoot;
    this.statusContainer = statusContainer;
    this.superLikeSvga = superLikeSvga;
    this.tipLayout = tipLayout;
    this.zoomGuide = zoomGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the item's own root, not parent, for bind.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and the first null result ends the block, so only that ID is
      // named in the exception.
      id = R.id.img_layout;
      RoundView imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.item_user_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.item_user_like;
      ImageView likeIcon = rootView.findViewById(id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.not_verify;
      TextView notVerify = rootView.findViewById(id);
      if (notVerify == null) {
        break missingId;
      }

      id = R.id.not_verify_text;
      TextView notVerifyText = rootView.findViewById(id);
      if (notVerifyText == null) {
        break missingId;
      }

      // The search covers rootView itself as well as its descendants, so the match depends on
      // which view in the tree carries R.id.root.
      id = R.id.root;
      ConstraintLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.status_container;
      // Looked up as a plain View because it is handed to the nested binding on the next lines and
      // not stored directly.
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      // This runs before the later lookups. Any exception thrown inside ViewLikeStatusBinding.bind
      // propagates straight out of this method instead of going through the missingId path.
      ViewLikeStatusBinding statusContainerBinding = ViewLikeStatusBinding.bind(statusContainer);

      id = R.id.svga_super_like;
      MomoSVGAImageView superLikeSvga = rootView.findViewById(id);
      if (superLikeSvga == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      View tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }
      // Same split as the status container: the null check covers tip_layout, and
      // ItemProfileTipBinding.bind checks its children.
      ItemProfileTipBinding tipLayoutBinding = ItemProfileTipBinding.bind(tipLayout);

      id = R.id.view_zoom_guide;
      ZoomGuideView zoomGuide = rootView.findViewById(id);
      if (zoomGuide == null) {
        break missingId;
      }

      // statusContainerBinding and tipLayoutBinding are passed in place of the raw views found by
      // ID, matching the constructor's binding-typed parameters.
      return new ItemUserAvatarBinding((LinearLayout) rootView, imageLayout, avatar, likeIcon,
          notVerify, notVerifyText, contentRoot, statusContainerBinding, superLikeSvga,
          tipLayoutBinding, zoomGuide);
    }
    // id still holds the last ID that was assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
