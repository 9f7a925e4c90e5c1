/*
 * Binds the view_vip_introduce_info layout, a FrameLayout root with eleven required children:
 * avatar and background images, two icons, two LinearLayout groups, four texts and a
 * ConstraintLayout. bind looks the IDs up one after another and returns a binding only if every
 * one resolves; otherwise it throws, naming the first absent ID. Both inflate overloads inflate
 * this layout and then go through bind, so direct binding and inflation share those checks.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class VipIntroduceInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final RoundedImageView background;

  @NonNull
  public final ImageView abilityIcon;

  @NonNull
  public final ImageView vipTextIcon;

  @NonNull
  public final LinearLayout abilityLayout;

  @NonNull
  public final LinearLayout vipInfoLayout;

  @NonNull
  public final TextView abilityContent;

  @NonNull
  public final LargerSizeTextView abilityLightText;

  @NonNull
  public final LargerSizeTextView name;

  @NonNull
  public final TextView vipContent;

  /**
   * This field is bound to the view_height ID, not an ID matching its field name. The element
   * carrying view_height must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  private VipIntroduceInfoBinding(@NonNull FrameLayout rootView, @NonNull CircleImageView avatar,
      @NonNull RoundedImageView background, @NonNull ImageView abilityIcon,
      @NonNull ImageView vipTextIcon, @NonNull LinearLayout abilityLayout,
      @NonNull LinearLayout vipInfoLayout, @NonNull TextView abilityContent,
      @NonNull LargerSizeTextView abilityLightText, @NonNull LargerSizeTextView name,
      @NonNull TextView vipContent, @NonNull ConstraintLayout contentLayout) {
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
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipIntroduceInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // avatar is a CircleImageView while background is a RoundedImageView. Each layout element
      // must match its declared type, because the generic findViewById result is cast on
      // assignment.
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

      // tv_name is also used in DetailMatchDialogBinding. The lookup searches only this root's
      // tree, so the other layout's view with that ID is never returned here.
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

      // This is the last of eleven lookups. If only view_height is missing, ten lookups succeed
      // first and the message then names view_height.
      id = R.id.view_height;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, or this cast throws ClassCastException after every
      // child was found.
      return new VipIntroduceInfoBinding((FrameLayout) rootView, avatar, background, abilityIcon,
          vipTextIcon, abilityLayout, vipInfoLayout, abilityContent, abilityLightText, name,
          vipContent, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VipIntroduceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipIntroduceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root that bind expects. A given parent
    // still supplies its layout parameters.
    View root = inflater.inflate(R.layout.view_vip_introduce_info, parent, false);
    if (attachToParent) {
      // Attaching here requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
