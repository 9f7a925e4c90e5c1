/*
 * Wraps the feed layout for a user video post, whose root is a FrameLayout, and resolves six
 * children: two RadiusContainer views, a divider image, a TopCommonView header, the title text and
 * a RoundVolumePlayer. The class name differs from the layout it inflates, item_post_user_video.
 * Both inflate overloads end in bind, which checks each id in a fixed order and throws a
 * NullPointerException naming the first absent one.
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
import com.pelrotia.lovesnail.ui.post.ui.TopCommonView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.RoundVolumePlayer;

public final class FeedUserVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer bgBlurView;

  @NonNull
  public final RadiusContainer layoutBg;

  @NonNull
  public final ImageView splitLine;

  @NonNull
  public final TopCommonView topCommonView;

  @NonNull
  public final LargerSizeTextView tvTitle;

  @NonNull
  public final RoundVolumePlayer video;

  private FeedUserVideoBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusContainer bgBlurView, @NonNull RadiusContainer layoutBg,
      @NonNull ImageView splitLine, @NonNull TopCommonView topCommonView,
      @NonNull LargerSizeTextView tvTitle, @NonNull RoundVolumePlayer video) {
    this.rootView = rootView;
    this.bgBlurView = bgBlurView;
    this.layoutBg = layoutBg;
    this.splitLine = splitLine;
    this.topCommonView = topCommonView;
    this.tvTitle = tvTitle;
    this.video = video;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedUserVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedUserVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that the root gets layout params of the parent's type, but attaching
    // is left to the addView below. That call needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_post_user_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedUserVideoBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when the block is left it names the first view that
    // findViewById did not return.
    int id;
    missingId: {
      id = R.id.bg_blur_view;
      RadiusContainer bgBlurView = rootView.findViewById(id);
      if (bgBlurView == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      RadiusContainer layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      id = R.id.top_common_view;
      TopCommonView topCommonView = rootView.findViewById(id);
      if (topCommonView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video;
      RoundVolumePlayer video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout, even when all six
      // children were found.
      return new FeedUserVideoBinding((FrameLayout) rootView, bgBlurView, layoutBg, splitLine,
          topCommonView, tvTitle, video);
    }
    // For example, if bg_blur_view and video were both absent, only bg_blur_view is named, because
    // its check comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
