/*
 * Binds a guide overlay whose ConstraintLayout root holds a single MomoSVGAImageView. bind checks
 * that one child by id and builds the binding, throwing with the id's name if the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;

public final class LayoutZoomGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, exposed under the name container; it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MomoSVGAImageView svgaGuide;

  private LayoutZoomGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull MomoSVGAImageView svgaGuide) {
    this.rootView = rootView;
    this.container = container;
    this.svgaGuide = svgaGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent.
   */
  @NonNull
  public static LayoutZoomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZoomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_zoom_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZoomGuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      // The cast runs before id is ever assigned, which compiles because no break comes before the
      // first assignment. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.svga_guide;
      MomoSVGAImageView svgaGuide = rootView.findViewById(id);
      if (svgaGuide == null) {
        break missingId;
      }

      return new LayoutZoomGuideBinding((ConstraintLayout) rootView, container, svgaGuide);
    }
    // Only svga_guide can fail, so the message always ends in id/svga_guide.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
