/*
 * Wraps the item_activity_cell layout so callers get its root ConstraintLayout and four child
 * views as typed final fields instead of repeated lookups. Either inflate overload builds the
 * layout and hands its root to bind. bind finds each child by id and throws a NullPointerException
 * naming the first absent id. Otherwise it constructs the immutable holder. Callers may also call
 * bind directly on a view tree they inflated themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivityCellBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type narrows the ViewBinding
   * contract to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityRedDot;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final LinearLayout layoutActivity;

  @NonNull
  public final TextView tvActivity;

  private ActivityCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityRedDot, @NonNull ImageView ivActivity,
      @NonNull LinearLayout layoutActivity, @NonNull TextView tvActivity) {
    this.rootView = rootView;
    this.activityRedDot = activityRedDot;
    this.ivActivity = ivActivity;
    this.layoutActivity = layoutActivity;
    this.tvActivity = tvActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate has no container to derive layout params from, so the root's
    // layout_* attributes are not turned into params; use the three-argument form when a container
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than parent, while parent
    // still supplies layout params. Attaching is then done by hand, so parent must be non-null
    // whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_activity_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCellBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.activity_red_dot;
      ImageView activityRedDot = rootView.findViewById(id);
      if (activityRedDot == null) {
        break missingId;
      }

      id = R.id.iv_activity;
      ImageView ivActivity = rootView.findViewById(id);
      if (ivActivity == null) {
        break missingId;
      }

      id = R.id.layout_activity;
      LinearLayout layoutActivity = rootView.findViewById(id);
      if (layoutActivity == null) {
        break missingId;
      }

      id = R.id.tv_activity;
      TextView tvActivity = rootView.findViewById(id);
      if (tvActivity == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout,
      // even when all four children were found.
      return new ActivityCellBinding((ConstraintLayout) rootView, activityRedDot, ivActivity,
          layoutActivity, tvActivity);
    }
    // Reached only through a break, so id holds the first lookup that returned null; if both
    // iv_activity and tv_activity are absent, only iv_activity is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
