/*
 * Binds the item_my_vip layout, a FrameLayout root with nine named children: a fixed-aspect
 * layout, a rounded image, three ImageViews, a LinearLayout, a TextView and two
 * LargerSizeTextViews. bind looks each one up in the order the fields are declared. If any is
 * absent, it throws with the resource name of the first missing one; otherwise it returns a holder
 * whose public fields give direct access. inflate creates the tree first and always finishes
 * through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ItemMyVipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout vipButton;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final ImageView abilityIcon;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView txtIcon;

  @NonNull
  public final LinearLayout abilityLayout;

  @NonNull
  public final TextView abilityContent;

  @NonNull
  public final LargerSizeTextView abilityLightText;

  @NonNull
  public final LargerSizeTextView vipBtnText;

  private ItemMyVipBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout vipButton, @NonNull RoundedImageView background,
      @NonNull ImageView abilityIcon, @NonNull ImageView arrowIcon, @NonNull ImageView txtIcon,
      @NonNull LinearLayout abilityLayout, @NonNull TextView abilityContent,
      @NonNull LargerSizeTextView abilityLightText, @NonNull LargerSizeTextView vipBtnText) {
    this.rootView = rootView;
    this.vipButton = vipButton;
    this.background = background;
    this.abilityIcon = abilityIcon;
    this.arrowIcon = arrowIcon;
    this.txtIcon = txtIcon;
    this.abilityLayout = abilityLayout;
    this.abilityContent = abilityContent;
    this.abilityLightText = abilityLightText;
    this.vipBtnText = vipBtnText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root has no parent layout params, and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout params apply to the root while attaching stays manual.
    // This keeps the root, not the parent, as what bind receives.
    View root = inflater.inflate(R.layout.item_my_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Nine lookups share one id variable, and each break leaves it at the ID that failed. For
    // example, a missing iv_vip_arrow after three successes makes the message name iv_vip_arrow
    // and skips the remaining five lookups.
    missingId: {
      id = R.id.btn_become_vip;
      // The found view is cast to its declared type at this assignment, so a layout view of
      // another class throws ClassCastException here instead of the missing-ID exception.
      FixAspectRatioFrameLayout vipButton = rootView.findViewById(id);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      RoundedImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.iv_vip_ability;
      ImageView abilityIcon = rootView.findViewById(id);
      if (abilityIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip_txt;
      ImageView txtIcon = rootView.findViewById(id);
      if (txtIcon == null) {
        break missingId;
      }

      id = R.id.llayout_ability;
      LinearLayout abilityLayout = rootView.findViewById(id);
      if (abilityLayout == null) {
        break missingId;
      }

      id = R.id.tv_ability_content;
      TextView abilityContent = rootView.findViewById(id);
      if (abilityContent == null) {
        break missingId;
      }

      id = R.id.tv_ability_light_text;
      LargerSizeTextView abilityLightText = rootView.findViewById(id);
      if (abilityLightText == null) {
        break missingId;
      }

      id = R.id.tv_vip_btn_style;
      LargerSizeTextView vipBtnText = rootView.findViewById(id);
      if (vipBtnText == null) {
        break missingId;
      }

      return new ItemMyVipBinding((FrameLayout) rootView, vipButton, background, abilityIcon,
          arrowIcon, txtIcon, abilityLayout, abilityContent, abilityLightText, vipBtnText);
    }
    // Only reached through a break, so id is always the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
