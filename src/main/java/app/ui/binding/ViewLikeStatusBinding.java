/*
 * Binds view_like_status, a FrameLayout root holding a dot view, a state text and a LinearLayout,
 * all required. inflate builds the views and passes the root to bind. bind resolves the three
 * children in order and throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ViewLikeStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind stores the root under both fields.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final View itemDot;

  @NonNull
  public final LargerSizeTextView itemState;

  @NonNull
  public final LinearLayout llStatus;

  private ViewLikeStatusBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootFrame,
      @NonNull View itemDot, @NonNull LargerSizeTextView itemState,
      @NonNull LinearLayout llStatus) {
    this.rootView = rootView;
    this.rootFrame = rootFrame;
    this.itemDot = itemDot;
    this.itemState = itemState;
    this.llStatus = llStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLikeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_like_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLikeStatusBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a FrameLayout fails with
    // ClassCastException even when all children exist. The result of the cast becomes rootFrame.
    FrameLayout rootFrame = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.item_dot;
      View itemDot = rootView.findViewById(id);
      if (itemDot == null) {
        break missingId;
      }

      id = R.id.item_state;
      LargerSizeTextView itemState = (LargerSizeTextView) rootView.findViewById(id);
      if (itemState == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = (LinearLayout) rootView.findViewById(id);
      if (llStatus == null) {
        break missingId;
      }

      // The root is passed twice: once as the private root returned by getRoot and once as
      // rootFrame.
      return new ViewLikeStatusBinding((FrameLayout) rootView, rootFrame, itemDot, itemState,
          llStatus);
    }
    // Reached only by a break, with id left at item_dot, item_state or ll_status, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
