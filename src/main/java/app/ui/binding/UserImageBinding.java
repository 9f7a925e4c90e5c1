/*
 * Binds item_user_image, a LinearLayout root whose children make up an image area and a content
 * area, plus an included tip layout. Either inflate builds the tree and passes the root to bind.
 * bind looks up nineteen ids under that root in a fixed order, casts each view to its declared
 * type, and breaks out at the first lookup that returns null. After the block, the last id stored
 * is turned into its resource name and thrown in a NullPointerException. Only the tip layout is
 * kept as a nested ItemProfileTipBinding rather than as a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.loopviewpager.LoopViewPager;
import com.pelrotia.lovesnail.ui.views.AlignTextView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.InterceptClickView;
import com.pelrotia.lovesnail.view.RoundView;
import com.pelrotia.lovesnail.view.UIndicator;
import com.pelrotia.lovesnail.view.ZoomGuideView;

public final class UserImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout holder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LoopViewPager images;

  @NonNull
  public final ConstraintLayout imgLayout;

  @NonNull
  public final InterceptClickView interceptClickView;

  @NonNull
  public final ImageView userLike;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView tagIcon;

  @NonNull
  public final RadiusContainer layoutBg;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView notVerifyText;

  @NonNull
  public final UIndicator rectIndicator;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final RoundView roundView;

  @NonNull
  public final ImageView splitLine;

  /**
   * Holds the nested binding of the included tip layout, not the included view itself; bind
   * creates it from the view found under tip_layout.
   */
  @NonNull
  public final ItemProfileTipBinding tipLayout;

  @NonNull
  public final AlignTextView descText;

  @NonNull
  public final LargerSizeTextView tagText;

  @NonNull
  public final ZoomGuideView zoomGuide;

  /**
   * Only bind calls this private constructor, and only after all nineteen lookups have succeeded,
   * so no field is null.
   */
  private UserImageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout holder,
      @NonNull ImageView image, @NonNull LoopViewPager images,
      @NonNull ConstraintLayout imgLayout, @NonNull InterceptClickView interceptClickView,
      @NonNull ImageView userLike, @NonNull ImageView icon, @NonNull ImageView tagIcon,
      @NonNull RadiusContainer layoutBg, @NonNull LinearLayout contentLayout,
      @NonNull TextView notVerifyText, @NonNull UIndicator rectIndicator,
      @NonNull RelativeLayout expandLayout, @NonNull RoundView roundView,
      @NonNull ImageView splitLine, @NonNull ItemProfileTipBinding tipLayout,
      @NonNull AlignTextView descText, @NonNull LargerSizeTextView tagText,
      @NonNull ZoomGuideView zoomGuide) {
    this.rootView = rootView;
    this.holder = holder;
    this.image = image;
    this.images = images;
    this.imgLayout = imgLayout;
    this.interceptClickView = interceptClickView;
    this.userLike = userLike;
    this.icon = icon;
    this.tagIcon = tagIcon;
    this.layoutBg = layoutBg;
    this.contentLayout = contentLayout;
    this.notVerifyText = notVerifyText;
    this.rectIndicator = rectIndicator;
    this.expandLayout = expandLayout;
    this.roundView = roundView;
    this.splitLine = splitLine;
    this.tipLayout = tipLayout;
    this.descText = descText;
    this.tagText = tagText;
    this.zoomGuide = zoomGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the returned root is detached and has no layout
    // params made by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attachToParent is set, so parent only lets the inflater build
    // matching layout params. addView below attaches the root, and bind still receives it.
    View root = inflater.inflate(R.layout.item_user_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserImageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // id is overwritten before each lookup and the lookups run in this order. When several views
      // are missing, only the first in this list is named; holder is named whenever it is absent.
      id = R.id.holder;
      FrameLayout holder = (FrameLayout) rootView.findViewById(id);
      if (holder == null) {
        break missingId;
      }

      // Unlike every other id here, this one comes from another package's R class, so the layout's
      // view must carry exactly that id to be found.
      id = com.mm.rifle.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.images;
      LoopViewPager images = (LoopViewPager) rootView.findViewById(id);
      if (images == null) {
        break missingId;
      }

      id = R.id.img_layout;
      ConstraintLayout imgLayout = (ConstraintLayout) rootView.findViewById(id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.intercept_clickview;
      InterceptClickView interceptClickView = (InterceptClickView) rootView.findViewById(id);
      if (interceptClickView == null) {
        break missingId;
      }

      id = R.id.item_user_like;
      ImageView userLike = (ImageView) rootView.findViewById(id);
      if (userLike == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView tagIcon = (ImageView) rootView.findViewById(id);
      if (tagIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      // A view with this id but of another type makes the cast throw ClassCastException, not the
      // NullPointerException below.
      RadiusContainer layoutBg = (RadiusContainer) rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.not_verify_text;
      TextView notVerifyText = (TextView) rootView.findViewById(id);
      if (notVerifyText == null) {
        break missingId;
      }

      id = R.id.rect_indicator;
      UIndicator rectIndicator = (UIndicator) rootView.findViewById(id);
      if (rectIndicator == null) {
        break missingId;
      }

      id = R.id.rl_expand;
      RelativeLayout expandLayout = (RelativeLayout) rootView.findViewById(id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.round_view;
      RoundView roundView = (RoundView) rootView.findViewById(id);
      if (roundView == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = (ImageView) rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      // Kept as a plain View; the included layout's root is passed to ItemProfileTipBinding.bind
      // instead of being cast.
      View tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }
      // Bound before tv_desc, tv_tag and view_zoom_guide are checked, so an error from
      // ItemProfileTipBinding appears ahead of any of those being missing.
      ItemProfileTipBinding binding_tipLayout = ItemProfileTipBinding.bind(tipLayout);

      id = R.id.tv_desc;
      AlignTextView descText = (AlignTextView) rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      LargerSizeTextView tagText = (LargerSizeTextView) rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // Last lookup; getting past this check means every required id was present.
      id = R.id.view_zoom_guide;
      ZoomGuideView zoomGuide = (ZoomGuideView) rootView.findViewById(id);
      if (zoomGuide == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new UserImageBinding((LinearLayout) rootView, holder, image, images, imgLayout,
          interceptClickView, userLike, icon, tagIcon, layoutBg, contentLayout, notVerifyText,
          rectIndicator, expandLayout, roundView, splitLine, binding_tipLayout, descText, tagText,
          zoomGuide);
    }
    // Only a break reaches here; getResourceName renders id with its package, which also shows
    // which R class the missing id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
