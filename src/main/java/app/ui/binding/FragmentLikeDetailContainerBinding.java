/*
 * Binds the fragment_like_detail_container layout, whose FrameLayout root holds one
 * FeedLikeDetailView. bind finds that child by ID and then returns a holder in which both the root
 * and the container field refer to the same FrameLayout. Views added through container therefore
 * appear under the view that getRoot returns.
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
import com.pelrotia.lovesnail.ui.like.detail.FeedLikeDetailView;

public final class FragmentLikeDetailContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FeedLikeDetailView feedLikeDetail;

  @NonNull
  public final FrameLayout container;

  private FragmentLikeDetailContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FeedLikeDetailView feedLikeDetail, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.feedLikeDetail = feedLikeDetail;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeDetailContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeDetailContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the layout root itself. Attaching afterwards
    // with addView requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_like_detail_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeDetailContainerBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.feed_like;
      FeedLikeDetailView feedLikeDetail = rootView.findViewById(id);
      // A missing feed_like child is the only way this bind reaches the throw, since the container
      // is not looked up by ID.
      if (feedLikeDetail == null) {
        break missingId;
      }

      // The root view itself is the container.
      FrameLayout container = (FrameLayout) rootView;

      // The same object is passed twice, as root and as container, so the two fields never hold
      // different views.
      return new FragmentLikeDetailContainerBinding(container, feedLikeDetail,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
