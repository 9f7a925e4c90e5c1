/*
 * Binds the item_my_page_child layout, exposing ten children of its FrameLayout root: image views,
 * plain and larger-size text views, a FrameLayout, a RadiusContainer and a
 * FixAspectRatioLinearLayout. bind resolves them in field order and constructs the binding only if
 * every one exists. inflate builds the tree first and then delegates to bind, so both routes apply
 * the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class MyPageChildBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView animImg;

  @NonNull
  public final LargerSizeTextView animText;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final RadiusContainer boostImage;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Despite the name, this is a child found by R.id.llayout_root and not this binding's root;
   * getRoot returns the FrameLayout instead.
   */
  @NonNull
  public final FixAspectRatioLinearLayout llayoutRoot;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final LargerSizeTextView tvTitle;

  /**
   * tvUnreadRed and tvUnreadRedDot have separate IDs and are both required, so removing either one
   * from the layout makes bind throw.
   */
  @NonNull
  public final TextView tvUnreadRed;

  @NonNull
  public final TextView tvUnreadRedDot;

  private MyPageChildBinding(@NonNull FrameLayout rootView, @NonNull ImageView animImg,
      @NonNull LargerSizeTextView animText, @NonNull FrameLayout avatarLayout,
      @NonNull RadiusContainer boostImage, @NonNull ImageView ivIcon,
      @NonNull FixAspectRatioLinearLayout llayoutRoot, @NonNull TextView tvDesc,
      @NonNull LargerSizeTextView tvTitle, @NonNull TextView tvUnreadRed,
      @NonNull TextView tvUnreadRedDot) {
    this.rootView = rootView;
    this.animImg = animImg;
    this.animText = animText;
    this.avatarLayout = avatarLayout;
    this.boostImage = boostImage;
    this.ivIcon = ivIcon;
    this.llayoutRoot = llayoutRoot;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUnreadRed = tvUnreadRed;
    this.tvUnreadRedDot = tvUnreadRedDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_ attributes on the XML root are not applied as layout params
   * until the caller adds the view somewhere.
   */
  @NonNull
  public static MyPageChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPageChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create layout params suited to it; attachToRoot
    // false makes inflate return the inflated root rather than parent for bind.
    View root = inflater.inflate(R.layout.item_my_page_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPageChildBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before every lookup lets the code after this block name the failing view. If
    // tv_title is missing, seven lookups have passed and id equals R.id.tv_title when control
    // leaves.
    missingId: {
      id = R.id.anim_img;
      ImageView animImg = rootView.findViewById(id);
      if (animImg == null) {
        break missingId;
      }

      id = R.id.anim_text;
      LargerSizeTextView animText = rootView.findViewById(id);
      if (animText == null) {
        break missingId;
      }

      id = R.id.avatar_layout;
      FrameLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.boost_image;
      RadiusContainer boostImage = rootView.findViewById(id);
      if (boostImage == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llayout_root;
      FixAspectRatioLinearLayout llayoutRoot = rootView.findViewById(id);
      if (llayoutRoot == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unread_red;
      TextView tvUnreadRed = rootView.findViewById(id);
      if (tvUnreadRed == null) {
        break missingId;
      }

      id = R.id.tv_unread_red_dot;
      TextView tvUnreadRedDot = rootView.findViewById(id);
      if (tvUnreadRedDot == null) {
        break missingId;
      }

      return new MyPageChildBinding((FrameLayout) rootView, animImg, animText, avatarLayout,
          boostImage, ivIcon, llayoutRoot, tvDesc, tvTitle, tvUnreadRed, tvUnreadRedDot);
    }
    // Reachable only through a break, since the block otherwise returns, so id is always the ID of
    // a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
