/*
 * Binds item_send_like_imge, pairing an avatar image with a nested status binding under a
 * FrameLayout root. bind finds iv_user, then status_container, wraps the latter with
 * ViewLikeStatusBinding.bind and passes both to the private constructor. The inflate methods only
 * create the tree and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ItemSendLikeImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Nested binding over the status_container subtree, wrapped the same way as in the small-style
   * like item.
   */
  @NonNull
  public final ViewLikeStatusBinding statusContainer;

  private ItemSendLikeImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ViewLikeStatusBinding statusContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendLikeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendLikeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_send_like_imge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendLikeImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_user;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.status_container;
      // A null here breaks out with id still set to status_container, so the nested bind is never
      // reached for an absent container.
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

      // Reached only once both lookups pass; the root cast to FrameLayout is unchecked.
      return new ItemSendLikeImageBinding((FrameLayout) rootView, avatar, binding_statusContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
