/*
 * Binds the fragment_great_feed layout, whose FrameLayout root holds a super-like button and its
 * count text, an update-time text, a RecyclerView and a loading layout with a loading view.
 * inflate builds the view tree and delegates to bind. bind looks up seven required children by ID
 * and either returns a holder of typed references or throws a NullPointerException naming the
 * missing ID. Nothing here shows, hides or fills any view; callers do that through the public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class FragmentGreatFeedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FixAspectRatioLinearLayout superLikeButton;

  @NonNull
  public final FrameLayout contentRoot;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final RecyclerView greatRecyclerView;

  @NonNull
  public final LargerSizeTextView superLikeCountText;

  @NonNull
  public final LargerSizeTextView updateTimeText;

  @NonNull
  public final MomoSVGAImageView loadingView;

  private FragmentGreatFeedBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout superLikeButton, @NonNull FrameLayout contentRoot,
      @NonNull FrameLayout loadingLayout, @NonNull RecyclerView greatRecyclerView,
      @NonNull LargerSizeTextView superLikeCountText, @NonNull LargerSizeTextView updateTimeText,
      @NonNull MomoSVGAImageView loadingView) {
    this.rootView = rootView;
    this.superLikeButton = superLikeButton;
    this.contentRoot = contentRoot;
    this.loadingLayout = loadingLayout;
    this.greatRecyclerView = greatRecyclerView;
    this.superLikeCountText = superLikeCountText;
    this.updateTimeText = updateTimeText;
    this.loadingView = loadingView;
  }

  /**
   * The root is kept private and returned here with its type narrowed to FrameLayout, so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGreatFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGreatFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView separately means bind always receives the layout's own
    // root. LayoutInflater returns the parent instead when it attaches. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_great_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGreatFeedBinding bind(@NonNull View rootView) {
    // Lookups go in resource-name order, btn_superlike through tv_update_time. With several views
    // absent, the exception reports the earliest in that order, not the first in the layout.
    int id;
    missingId: {
      id = R.id.btn_superlike;
      FixAspectRatioLinearLayout superLikeButton = rootView.findViewById(id);
      if (superLikeButton == null) {
        break missingId;
      }

      // Each lookup searches the root's whole subtree, so these views can sit at any depth under
      // the root.
      id = R.id.flayout_content_root;
      FrameLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.loading;
      MomoSVGAImageView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerview_great;
      RecyclerView greatRecyclerView = rootView.findViewById(id);
      if (greatRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_superlike_num;
      LargerSizeTextView superLikeCountText = rootView.findViewById(id);
      if (superLikeCountText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      LargerSizeTextView updateTimeText = rootView.findViewById(id);
      if (updateTimeText == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed. A layout that has every ID but a
      // root that is not a FrameLayout fails with a ClassCastException rather than the
      // missing-view exception.
      return new FragmentGreatFeedBinding((FrameLayout) rootView, superLikeButton, contentRoot,
          loadingLayout, greatRecyclerView, superLikeCountText, updateTimeText, loadingView);
    }
    // Reached only through a break, when id still names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
