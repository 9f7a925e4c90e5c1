/*
 * Gives callers typed access to the video preview layout's load-click view and its
 * VideoTrimmerView, so they do not call findViewById themselves. Both inflate methods inflate the
 * layout and pass its root to bind. bind looks up both children, then builds an immutable binding,
 * or throws if either child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.video.widget.VideoTrimmerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code activity_video_preview.xml}.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final View loadClick;

  @NonNull
  public final VideoTrimmerView trimmerView;

  @NonNull
  private final ConstraintLayout root;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout root, @NonNull View loadClick,
      @NonNull VideoTrimmerView trimmerView) {
    this.root = root;
    this.loadClick = loadClick;
    this.trimmerView = trimmerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root and not
    // parent, and bind needs that root; parent still supplies layout params. When attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.load_click;
      View loadClick = rootView.findViewById(id);
      if (loadClick == null) {
        break missingId;
      }

      id = R.id.video_preview_trimmer_view;
      VideoTrimmerView trimmerView = rootView.findViewById(id);
      if (trimmerView == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, loadClick, trimmerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
