/*
 * Binds the item_vip_introduce layout to seven typed children under a LinearLayout root: two
 * icons, a background layout, a description text and three LargerSizeTextView labels. bind checks
 * each ID in turn and either builds the holder from all seven or throws, naming the first ID not
 * found. The inflate overloads create the views and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemVipIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout bgLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LargerSizeTextView leftText;

  @NonNull
  public final LargerSizeTextView rightText;

  @NonNull
  public final LargerSizeTextView titleText;

  private ItemVipIntroduceBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout bgLayout, @NonNull TextView descText,
      @NonNull LargerSizeTextView leftText, @NonNull LargerSizeTextView rightText,
      @NonNull LargerSizeTextView titleText) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.bgLayout = bgLayout;
    this.descText = descText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back unattached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's own root. If the inflater attached it here,
    // it would return the parent, and bind would then wrap the parent instead.
    View root = inflater.inflate(R.layout.item_vip_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipIntroduceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Lookups run in this order: left icon, right icon, background, description, then the left,
    // right and title texts. If tv_desc is absent, id stays at tv_desc, the three text lookups are
    // skipped and the throw names tv_desc.
    missingId: {
      id = R.id.iv_left;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout bgLayout = rootView.findViewById(id);
      if (bgLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_left;
      LargerSizeTextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.tv_right;
      LargerSizeTextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only on success, so bind requires the given view to be a
      // root of that type.
      return new ItemVipIntroduceBinding((LinearLayout) rootView, leftIcon, rightIcon, bgLayout,
          descText, leftText, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
