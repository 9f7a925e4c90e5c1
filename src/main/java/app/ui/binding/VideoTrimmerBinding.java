/*
 * Binds the video_trimmer_view layout, a ConstraintLayout root with twelve child views. These
 * include image views, a DragImageView, a RecyclerView, several layouts and labels, an
 * ExpandVideoView and a plain View. inflate builds the tree and passes it to bind. bind resolves
 * the twelve ids in a fixed order and either constructs the binding or throws with the name of the
 * first id not found. The binding stores references only.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.video.widget.DragImageView;
import com.pelrotia.lovesnail.ui.video.widget.ExpandVideoView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class VideoTrimmerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flayoutBar;

  @NonNull
  public final LinearLayout llayoutVolume;

  @NonNull
  public final LargerSizeTextView tvShortTime;

  /**
   * Declared as TextView even though its id is video_preview_iv_back, so the view in the layout
   * must be a TextView or a subclass for the cast in bind to hold.
   */
  @NonNull
  public final TextView previewBack;

  @NonNull
  public final ImageView previewPlay;

  @NonNull
  public final DragImageView previewPosition;

  @NonNull
  public final ImageView previewVolume;

  @NonNull
  public final RecyclerView previewFrameList;

  /**
   * This field is a LinearLayout, not a SeekBar widget; the video_preview_seek_bar id refers to a
   * layout container.
   */
  @NonNull
  public final LinearLayout previewSeekBar;

  @NonNull
  public final LargerSizeTextView previewComplete;

  @NonNull
  public final ExpandVideoView previewVideoView;

  /**
   * Typed as plain View, so any view class under view_baseline satisfies the lookup.
   */
  @NonNull
  public final View baselineView;

  private VideoTrimmerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flayoutBar,
      @NonNull LinearLayout llayoutVolume, @NonNull LargerSizeTextView tvShortTime,
      @NonNull TextView previewBack, @NonNull ImageView previewPlay,
      @NonNull DragImageView previewPosition, @NonNull ImageView previewVolume,
      @NonNull RecyclerView previewFrameList, @NonNull LinearLayout previewSeekBar,
      @NonNull LargerSizeTextView previewComplete, @NonNull ExpandVideoView previewVideoView,
      @NonNull View baselineView) {
    this.rootView = rootView;
    this.flayoutBar = flayoutBar;
    this.llayoutVolume = llayoutVolume;
    this.tvShortTime = tvShortTime;
    this.previewBack = previewBack;
    this.previewPlay = previewPlay;
    this.previewPosition = previewPosition;
    this.previewVolume = previewVolume;
    this.previewFrameList = previewFrameList;
    this.previewSeekBar = previewSeekBar;
    this.previewComplete = previewComplete;
    this.previewVideoView = previewVideoView;
    this.baselineView = baselineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTrimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTrimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is video_trimmer_view, whose name differs from this class's name. If a
    // parent is given, it only supplies layout params at this point.
    View root = inflater.inflate(R.layout.video_trimmer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTrimmerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The lookup order decides which id is reported when several are absent. With both flayout_bar
    // and view_baseline missing, only flayout_bar is named.
    missingId: {
      id = R.id.flayout_bar;
      FrameLayout flayoutBar = rootView.findViewById(id);
      if (flayoutBar == null) {
        break missingId;
      }

      id = R.id.llayout_volume;
      LinearLayout llayoutVolume = rootView.findViewById(id);
      if (llayoutVolume == null) {
        break missingId;
      }

      id = R.id.tv_short_time;
      LargerSizeTextView tvShortTime = rootView.findViewById(id);
      if (tvShortTime == null) {
        break missingId;
      }

      id = R.id.video_preview_iv_back;
      TextView previewBack = rootView.findViewById(id);
      if (previewBack == null) {
        break missingId;
      }

      id = R.id.video_preview_iv_play;
      ImageView previewPlay = rootView.findViewById(id);
      if (previewPlay == null) {
        break missingId;
      }

      id = R.id.video_preview_iv_position;
      // The generic findViewById result is cast to DragImageView on assignment, so a different
      // view class under this id throws ClassCastException instead of the missing-view error.
      DragImageView previewPosition = rootView.findViewById(id);
      if (previewPosition == null) {
        break missingId;
      }

      id = R.id.video_preview_iv_volume;
      ImageView previewVolume = rootView.findViewById(id);
      if (previewVolume == null) {
        break missingId;
      }

      id = R.id.video_preview_rv_frame;
      RecyclerView previewFrameList = rootView.findViewById(id);
      if (previewFrameList == null) {
        break missingId;
      }

      id = R.id.video_preview_seek_bar;
      LinearLayout previewSeekBar = rootView.findViewById(id);
      if (previewSeekBar == null) {
        break missingId;
      }

      id = R.id.video_preview_tv_complete;
      LargerSizeTextView previewComplete = rootView.findViewById(id);
      if (previewComplete == null) {
        break missingId;
      }

      id = R.id.video_preview_video_view;
      ExpandVideoView previewVideoView = rootView.findViewById(id);
      if (previewVideoView == null) {
        break missingId;
      }

      id = R.id.view_baseline;
      // Last lookup; if it passes, every argument to the constructor is non-null and the return is
      // reached.
      View baselineView = rootView.findViewById(id);
      if (baselineView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, matching getRoot's return type.
      return new VideoTrimmerBinding((ConstraintLayout) rootView, flayoutBar, llayoutVolume,
          tvShortTime, previewBack, previewPlay, previewPosition, previewVolume, previewFrameList,
          previewSeekBar, previewComplete, previewVideoView, baselineView);
    }
    // id still holds the id of the failed lookup here, because each break follows its own
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
