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

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code item_user_avatar.xml}.
 */
public final class ItemUserAvatarBinding implements c {
  @l0
  public final RoundView imageLayout;

  @l0
  public final ImageView avatar;

  @l0
  public final ImageView likeIcon;

  @l0
  public final TextView notVerify;

  @l0
  public final TextView notVerifyText;

  /**
   * This view has the id root but is a descendant. It is distinct from the LinearLayout that d()
   * returns.
   */
  @l0
  public final ConstraintLayout contentRoot;

  /**
   * A nested binding over an included layout. Its own bind checks that layout's children.
   */
  @l0
  public final ViewLikeStatusBinding statusContainer;

  @l0
  public final MomoSVGAImageView superLikeSvga;

  @l0
  public final TipLayoutBinding tipLayout;

  @l0
  public final ZoomGuideView zoomGuide;

  @l0
  private final LinearLayout root;

  private ItemUserAvatarBinding(@l0 LinearLayout root, @l0 RoundView imageLayout,
      @l0 ImageView avatar, @l0 ImageView likeIcon, @l0 TextView notVerify,
      @l0 TextView notVerifyText, @l0 ConstraintLayout contentRoot,
      @l0 ViewLikeStatusBinding statusContainer, @l0 MomoSVGAImageView superLikeSvga,
      @l0 TipLayoutBinding tipLayout, @l0 ZoomGuideView zoomGuide) {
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
  @l0
  public LinearLayout d() {
    return root;
  }

  @l0
  public static ItemUserAvatarBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the root still gets layout params from parent, then adds it when
   * attachToParent is true. parent must then be non-null, or addView throws.
   */
  @l0
  public static ItemUserAvatarBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static ItemUserAvatarBinding bind(@l0 View rootView) {
    int id;
    // Lookups run in this order, and only the first missing id is reported. Views checked later
    // may also be absent.
    missingId: {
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

      id = R.id.root;
      ConstraintLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.status_container;
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      // A missing status_container breaks out here with this id. A missing child inside it fails
      // in ViewLikeStatusBinding.bind instead, with that binding's error.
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
      // TipLayoutBinding.bind checks its children.
      TipLayoutBinding tipLayoutBinding = TipLayoutBinding.bind(tipLayout);

      id = R.id.view_zoom_guide;
      ZoomGuideView zoomGuide = rootView.findViewById(id);
      if (zoomGuide == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout. This happens only
      // after every lookup has succeeded.
      return new ItemUserAvatarBinding((LinearLayout) rootView, imageLayout, avatar, likeIcon,
          notVerify, notVerifyText, contentRoot, statusContainerBinding, superLikeSvga,
          tipLayoutBinding, zoomGuide);
    }
    // Converts the numeric id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
