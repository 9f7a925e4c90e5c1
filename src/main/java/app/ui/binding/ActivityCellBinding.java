package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binds item_activity_cell, whose root must be a ConstraintLayout. All four child fields are
 * non-null because only bind constructs it.
 */
public final class ActivityCellBinding implements c {
  @l0
  private final ConstraintLayout rootView;

  @l0
  public final ImageView activityRedDot;

  @l0
  public final ImageView ivActivity;

  @l0
  public final LinearLayout layoutActivity;

  @l0
  public final TextView tvActivity;

  private ActivityCellBinding(@l0 ConstraintLayout rootView,
      @l0 ImageView activityRedDot, @l0 ImageView ivActivity,
      @l0 LinearLayout layoutActivity, @l0 TextView tvActivity) {
    this.rootView = rootView;
    this.activityRedDot = activityRedDot;
    this.ivActivity = ivActivity;
    this.layoutActivity = layoutActivity;
    this.tvActivity = tvActivity;
  }

  @Override
  @l0
  public ConstraintLayout d() {
    return rootView;
  }

  @l0
  public static ActivityCellBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static ActivityCellBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // Returning the inflated view rather than the parent relies on attachToRoot being false here.
    // The manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static ActivityCellBinding bind(@l0 View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id the exception names when more than one child is absent.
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

      // Throws ClassCastException, not the missing-view error, when the root has another type.
      return new ActivityCellBinding((ConstraintLayout) rootView, activityRedDot, ivActivity,
          layoutActivity, tvActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
