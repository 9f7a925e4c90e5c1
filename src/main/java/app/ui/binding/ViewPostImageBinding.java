/*
 * Wraps an inflated view_post_image layout whose root is a FrameLayout and exposes an image view,
 * two RadiusContainer views and two text views. inflate builds the tree, attaches it to parent
 * only on request, and hands the root to bind. bind looks up the five views in a fixed order and
 * builds the binding only when all are found. Otherwise it throws with the first missing id's
 * name.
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

public final class ViewPostImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final RadiusContainer llMaskContainer;

  @NonNull
  public final RadiusContainer llTipsContainer;

  @NonNull
  public final LargerSizeTextView tvCenterMask;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so a binding can only come from bind with all five views resolved.
   */
  private ViewPostImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivImage,
      @NonNull RadiusContainer llMaskContainer, @NonNull RadiusContainer llTipsContainer,
      @NonNull LargerSizeTextView tvCenterMask, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.llMaskContainer = llMaskContainer;
    this.llTipsContainer = llTipsContainer;
    this.tvCenterMask = tvCenterMask;
    this.tvTips = tvTips;
  }

  /**
   * Returns the FrameLayout passed to the constructor, typed narrowly to avoid casts at call
   * sites.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides layout params; with attachToRoot false the FrameLayout root itself is
    // returned.
    View root = inflater.inflate(R.layout.view_post_image, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Control leaves through a break at the first absent view: if iv_image and ll_mask_container
    // are found but ll_tips_container is not, id names ll_tips_container.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_mask_container;
      // The assignment casts to RadiusContainer, so a view of another type under this id throws
      // ClassCastException instead of breaking out.
      RadiusContainer llMaskContainer = rootView.findViewById(id);
      if (llMaskContainer == null) {
        break missingId;
      }

      id = R.id.ll_tips_container;
      RadiusContainer llTipsContainer = rootView.findViewById(id);
      if (llTipsContainer == null) {
        break missingId;
      }

      id = R.id.tv_center_mask;
      LargerSizeTextView tvCenterMask = rootView.findViewById(id);
      if (tvCenterMask == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout; any other root type throws here.
      return new ViewPostImageBinding((FrameLayout) rootView, ivImage, llMaskContainer,
          llTipsContainer, tvCenterMask, tvTips);
    }
    // getResourceName yields the package:type/entry string used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
