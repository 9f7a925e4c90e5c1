/*
 * Binds item_like_small_style under a FrameLayout root. It collects a progress ring with its
 * background and layout, a new-tip icon, a like user card, two frame layouts, a tip text and an
 * included status view. bind looks up nine views by id in a fixed order. The status container is
 * not stored as a view but wrapped by ViewLikeStatusBinding.bind, so callers reach its children
 * through a nested binding. Any missing id stops the whole binding with a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.like.view.LikeUserCard;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class ItemLikeSmallStyleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleProgressView progressCircle;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ImageView newTipIcon;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LikeUserCard likeUserCard;

  @NonNull
  public final RadiusContainer progressBg;

  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Holds a nested binding built from the view found under status_container, not that view itself.
   */
  @NonNull
  public final ViewLikeStatusBinding statusContainer;

  @NonNull
  public final LargerSizeTextView tipText;

  /**
   * layout and contentFrame are both FrameLayout and sit third and fifth here, so bind must keep
   * them in this order; swapping them would compile and cross the fields.
   */
  private ItemLikeSmallStyleBinding(@NonNull FrameLayout rootView,
      @NonNull CircleProgressView progressCircle, @NonNull ImageView newTipIcon,
      @NonNull FrameLayout layout, @NonNull LikeUserCard likeUserCard,
      @NonNull FrameLayout contentFrame, @NonNull RadiusContainer progressBg,
      @NonNull LinearLayout progressLayout, @NonNull ViewLikeStatusBinding statusContainer,
      @NonNull LargerSizeTextView tipText) {
    this.rootView = rootView;
    this.progressCircle = progressCircle;
    this.layout = layout;
    this.newTipIcon = newTipIcon;
    this.contentFrame = contentFrame;
    this.likeUserCard = likeUserCard;
    this.progressBg = progressBg;
    this.progressLayout = progressLayout;
    this.statusContainer = statusContainer;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeSmallStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeSmallStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_small_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeSmallStyleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.circle_progress_normal;
      CircleProgressView progressCircle = rootView.findViewById(id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.iv_new_tip;
      ImageView newTipIcon = rootView.findViewById(id);
      if (newTipIcon == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.like_user_card_1;
      LikeUserCard likeUserCard = rootView.findViewById(id);
      if (likeUserCard == null) {
        break missingId;
      }

      id = R.id.ll_content;
      // ll_content is read here as a FrameLayout through the assignment cast, so this layout must
      // declare that id on a FrameLayout or a ClassCastException is thrown.
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.progress_bg;
      RadiusContainer progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.status_container;
      // Fetched as a plain View because only ViewLikeStatusBinding.bind uses it. The null check
      // comes first, so an absent container is reported as status_container instead of being
      // passed on.
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      // The nested binding is built before tip_text is checked, so it is created even when bind
      // later fails on tip_text.
      ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

      id = R.id.tip_text;
      LargerSizeTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new ItemLikeSmallStyleBinding((FrameLayout) rootView, progressCircle, newTipIcon,
          layout, likeUserCard, contentFrame, progressBg, progressLayout, binding_statusContainer,
          tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
