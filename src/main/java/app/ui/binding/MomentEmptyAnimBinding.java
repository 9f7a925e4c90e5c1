/*
 * Binds the moment_empty_anim_view layout, a ConstraintLayout root holding a header, four image
 * views, a LinearLayout, a RadiusContainer and a SmartRefreshLayout. inflate builds the tree and
 * passes its root to bind, which looks up these eight views in a set order and either returns a
 * holder with all of them or throws a NullPointerException naming the first ID not found. Callers
 * read the public final fields, and they reach the root only through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.base.SnailMaterialHeader;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class MomentEmptyAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SnailMaterialHeader header;

  @NonNull
  public final ImageView iconA1;

  @NonNull
  public final ImageView iconA2;

  @NonNull
  public final ImageView iconA3;

  @NonNull
  public final ImageView animStart;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final RadiusContainer sendLikeButton;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private MomentEmptyAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull SnailMaterialHeader header, @NonNull ImageView iconA1, @NonNull ImageView iconA2,
      @NonNull ImageView iconA3, @NonNull ImageView animStart, @NonNull LinearLayout emptyLayout,
      @NonNull RadiusContainer sendLikeButton, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.header = header;
    this.iconA1 = iconA1;
    this.iconA2 = iconA2;
    this.iconA3 = iconA3;
    this.animStart = animStart;
    this.emptyLayout = emptyLayout;
    this.sendLikeButton = sendLikeButton;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEmptyAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentEmptyAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below so the parent only supplies layout params;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_empty_anim_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEmptyAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.header;
      // The header is looked up first, so a missing header stops bind before any image view is
      // checked, and only its ID is reported even if others are also absent.
      SnailMaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_a1;
      ImageView iconA1 = rootView.findViewById(id);
      if (iconA1 == null) {
        break missingId;
      }

      id = R.id.iv_a2;
      ImageView iconA2 = rootView.findViewById(id);
      if (iconA2 == null) {
        break missingId;
      }

      id = R.id.iv_a3;
      ImageView iconA3 = rootView.findViewById(id);
      if (iconA3 == null) {
        break missingId;
      }

      id = R.id.iv_anim_start;
      ImageView animStart = rootView.findViewById(id);
      if (animStart == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.ll_send_like;
      RadiusContainer sendLikeButton = rootView.findViewById(id);
      if (sendLikeButton == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      // This is the last lookup: reaching it means the seven earlier views were all found, and if
      // it fails id is left as R.id.rl_layout.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if bind was given a view of
      // another type.
      return new MomentEmptyAnimBinding((ConstraintLayout) rootView, header, iconA1, iconA2, iconA3,
          animStart, emptyLayout, sendLikeButton, refreshLayout);
    }
    // Reached only after a break; the message carries the resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
