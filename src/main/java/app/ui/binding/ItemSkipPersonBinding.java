/*
 * Binds a person list item with a ConstraintLayout root, an inner content layout, a dot view, a
 * rounded avatar, a status container and text for the user's name and age. inflate builds the view
 * and calls bind, which resolves six ids in a fixed order, stops at the first one not found and
 * throws a NullPointerException naming it. Otherwise bind returns a holder whose final fields
 * point into that view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ItemSkipPersonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Typed as a plain View, so the item_dot lookup accepts whatever view class the layout uses,
   * without a cast.
   */
  @NonNull
  public final View itemDot;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TextView tvUserAge;

  @NonNull
  public final LargerSizeTextView tvUserName;

  private ItemSkipPersonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull View itemDot,
      @NonNull RoundedImageView ivAvatar, @NonNull FrameLayout statusContainer,
      @NonNull TextView tvUserAge, @NonNull LargerSizeTextView tvUserName) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.itemDot = itemDot;
    this.ivAvatar = ivAvatar;
    this.statusContainer = statusContainer;
    this.tvUserAge = tvUserAge;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSkipPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated against parent without attaching; when attachToParent is true, the root
   * is added with parent.addView, so parent must then be non-null.
   */
  @NonNull
  public static ItemSkipPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_skip_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSkipPersonBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.item_dot;
      // No cast is needed because findViewById already returns View, so this lookup can fail only
      // by returning null.
      View itemDot = rootView.findViewById(id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = (RoundedImageView) rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.status_container;
      FrameLayout statusContainer = (FrameLayout) rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.tv_user_age;
      TextView tvUserAge = (TextView) rootView.findViewById(id);
      if (tvUserAge == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      LargerSizeTextView tvUserName = (LargerSizeTextView) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Runs only after all six lookups have succeeded; the root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new ItemSkipPersonBinding((ConstraintLayout) rootView, clContent, itemDot, ivAvatar,
          statusContainer, tvUserAge, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
