/*
 * Wraps an inflated layout_header_info_anim layout, rooted in a FrameLayout, and exposes two child
 * FrameLayouts. bind finds both by id in order and throws with the name of the first one missing.
 * inflate feeds bind the root it creates.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class LayoutHeaderInfoAnimBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flayoutHeaderInfo;

  /**
   * Typed as FrameLayout, so whatever view carries the iv_back id must be a FrameLayout or
   * subclass.
   */
  @NonNull
  public final FrameLayout ivBack;

  private LayoutHeaderInfoAnimBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flayoutHeaderInfo, @NonNull FrameLayout ivBack) {
    this.rootView = rootView;
    this.flayoutHeaderInfo = flayoutHeaderInfo;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderInfoAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderInfoAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the FrameLayout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.layout_header_info_anim, parent, false);
    if (attachToParent) {
      // parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderInfoAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.flayout_header_info;
      FrameLayout flayoutHeaderInfo = rootView.findViewById(id);
      if (flayoutHeaderInfo == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // A view with this id that is not a FrameLayout makes the assignment throw
      // ClassCastException instead of breaking out.
      FrameLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout.
      return new LayoutHeaderInfoAnimBinding((FrameLayout) rootView, flayoutHeaderInfo, ivBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
