/*
 * Binds the item_user_info layout, whose LinearLayout root carries a RadiusContainer, an ImageView
 * and a tip_layout subtree. bind wraps tip_layout in an ItemProfileTipBinding, so its children are
 * reached through tipLayout. The layout field is the root view itself rather than a separate
 * child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root it receives.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RadiusContainer otherInfo;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final ItemProfileTipBinding tipLayout;

  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull RadiusContainer otherInfo, @NonNull ImageView splitLine,
      @NonNull ItemProfileTipBinding tipLayout) {
    this.rootView = rootView;
    this.layout = layout;
    this.otherInfo = otherInfo;
    this.splitLine = splitLine;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before id is first assigned, so it needs no lookup and cannot take the missing-ID
      // path; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout layout = (LinearLayout) rootView;
      id = R.id.other_info;
      RadiusContainer otherInfo = rootView.findViewById(id);
      if (otherInfo == null) {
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
      // Runs before the constructor, so if ItemProfileTipBinding.bind throws, no UserInfoBinding
      // is created.
      ItemProfileTipBinding binding_tipLayout = ItemProfileTipBinding.bind(tipLayout);

      return new UserInfoBinding((LinearLayout) rootView, layout, otherInfo, splitLine,
          binding_tipLayout);
    }
    // id names the last lookup tried, for example R.id.split_line when other_info exists but the
    // image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
