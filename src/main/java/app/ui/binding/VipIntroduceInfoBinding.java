package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.CircleImageView;
import com.pelrotia.lovesnail.view.RoundedImageView;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binds view_vip_introduce_info: eleven required children under a FrameLayout root. Construction
 * is all or nothing, so a binding never exists with a child missing.
 */
public final class VipIntroduceInfoBinding implements c {
  @l0
  private final FrameLayout rootView;

  @l0
  public final CircleImageView avatar;

  @l0
  public final RoundedImageView background;

  @l0
  public final ImageView abilityIcon;

  @l0
  public final ImageView vipTextIcon;

  @l0
  public final LinearLayout abilityLayout;

  @l0
  public final LinearLayout vipInfoLayout;

  @l0
  public final TextView abilityContent;

  @l0
  public final LargerSizeTextView abilityLightText;

  @l0
  public final LargerSizeTextView name;

  @l0
  public final TextView vipContent;

  /**
   * Found by the id view_height, not by an id matching the field name.
   */
  @l0
  public final ConstraintLayout contentLayout;

  private VipIntroduceInfoBinding(@l0 FrameLayout rootView, @l0 CircleImageView avatar,
      @l0 RoundedImageView background, @l0 ImageView abilityIcon,
      @l0 ImageView vipTextIcon, @l0 LinearLayout abilityLayout,
      @l0 LinearLayout vipInfoLayout, @l0 TextView abilityContent,
      @l0 LargerSizeTextView abilityLightText, @l0 LargerSizeTextView name,
      @l0 TextView vipContent, @l0 ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.background = background;
    this.abilityIcon = abilityIcon;
    this.vipTextIcon = vipTextIcon;
    this.abilityLayout = abilityLayout;
    this.vipInfoLayout = vipInfoLayout;
    this.abilityContent = abilityContent;
    this.abilityLightText = abilityLightText;
    this.name = name;
    this.vipContent = vipContent;
    this.contentLayout = contentLayout;
  }

  @Override
  @l0
  public FrameLayout d() {
    return rootView;
  }

  @l0
  public static VipIntroduceInfoBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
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

      id = R.id.iv_vip_txt;
      ImageView vipTextIcon = rootView.findViewById(id);
      if (vipTextIcon == null) {
        break missingId;
      }

      id = R.id.llayout_ability;
      LinearLayout abilityLayout = rootView.findViewById(id);
      if (abilityLayout == null) {
        break missingId;
      }

      id = R.id.llayout_vip_info;
      LinearLayout vipInfoLayout = rootView.findViewById(id);
      if (vipInfoLayout == null) {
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

      // name and abilityLightText are LargerSizeTextView, while abilityContent and vipContent are
      // plain TextView. The layout must match each type.
      id = R.id.tv_name;
      LargerSizeTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_vip_content;
      TextView vipContent = rootView.findViewById(id);
      if (vipContent == null) {
        break missingId;
      }

      // view_height must be on a ConstraintLayout. Any other class throws ClassCastException here
      // instead of reaching the missing-view path.
      id = R.id.view_height;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The root cast is the last check and throws if
      // the root is not a FrameLayout.
      return new VipIntroduceInfoBinding((FrameLayout) rootView, avatar, background, abilityIcon,
          vipTextIcon, abilityLayout, vipInfoLayout, abilityContent, abilityLightText, name,
          vipContent, contentLayout);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // replacing the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static VipIntroduceInfoBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static VipIntroduceInfoBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root itself, which bind requires. A given parent still
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.view_vip_introduce_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
