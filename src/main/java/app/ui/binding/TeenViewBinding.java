/*
 * Binds the layout_teen_view layout, exposing its LinearLayout root, a TextView and a
 * FixAspectRatioFrameLayout. inflate builds the tree and hands its root to bind. bind checks
 * tv_change and then tv_next, throwing a NullPointerException with the resource name of the first
 * one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TeenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvChange;

  /**
   * Typed as FixAspectRatioFrameLayout, so bind fails with ClassCastException at assignment if the
   * view with this id is of another type.
   */
  @NonNull
  public final FixAspectRatioFrameLayout tvNext;

  private TeenViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvChange,
      @NonNull FixAspectRatioFrameLayout tvNext) {
    this.rootView = rootView;
    this.tvChange = tvChange;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; attaching happens
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_teen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.tv_change;
      TextView tvChange = rootView.findViewById(id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_next;
      FixAspectRatioFrameLayout tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when both children exist; the LinearLayout cast can still throw
      // ClassCastException for a root of another type.
      return new TeenViewBinding((LinearLayout) rootView, tvChange, tvNext);
    }
    // With both ids missing, id is still tv_change, since the break happens before tv_next is
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
