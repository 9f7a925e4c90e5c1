/*
 * Wraps the view tree inflated from R.layout.fragment_feed, whose root is a RelativeLayout, and
 * holds direct references to thirteen of its child views. Both inflate overloads end in bind,
 * which looks each child up by id in a fixed order and builds the binding only once every lookup
 * succeeds. The first child not found stops the lookups and becomes a NullPointerException naming
 * its id. Every reference is final, so one binding stays tied to one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.tantanapp.media.ttmediaeffect.anim.AnimEffectPlayer;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.CommonEmptyView;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

public final class FragmentFeedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dislikeIcon;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final View feedCover;

  @NonNull
  public final ConstraintLayout headerItem;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final AnimEffectPlayer loading;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final InterceptTabLayout recommendTabLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final View superLikeIcon;

  @NonNull
  public final MomoSVGAImageView tabLoading;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private FragmentFeedBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull View dislikeIcon, @NonNull CommonEmptyView emptyView, @NonNull View feedCover,
      @NonNull ConstraintLayout headerItem, @NonNull ImageView ivPrevious,
      @NonNull ImageView ivSelect, @NonNull AnimEffectPlayer loading,
      @NonNull FrameLayout loadingLayout, @NonNull InterceptTabLayout recommendTabLayout,
      @NonNull HorizontalScrollView scrollView, @NonNull View superLikeIcon,
      @NonNull MomoSVGAImageView tabLoading) {
    this.rootView = rootView;
    this.container = container;
    this.dislikeIcon = dislikeIcon;
    this.emptyView = emptyView;
    this.feedCover = feedCover;
    this.headerItem = headerItem;
    this.ivPrevious = ivPrevious;
    this.ivSelect = ivSelect;
    this.loading = loading;
    this.loadingLayout = loadingLayout;
    this.recommendTabLayout = recommendTabLayout;
    this.scrollView = scrollView;
    this.superLikeIcon = superLikeIcon;
    this.tabLoading = tabLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, the tree in which every other field was found.
    return rootView;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent, which is what bind needs; passing parent still lets the root's layout params be
    // built for that parent.
    View root = inflater.inflate(R.layout.fragment_feed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A return inside this labeled block is the normal exit, so control reaches the code after it
    // only through a break from a failed lookup.
    missingId: {
      id = com.baidu.location.R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // Lookups stop at the first null, so if dislike_icon and feed_cover are both absent, only
      // dislike_icon is reported.
      id = R.id.dislike_icon;
      View dislikeIcon = rootView.findViewById(id);
      if (dislikeIcon == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.feed_cover;
      View feedCover = rootView.findViewById(id);
      if (feedCover == null) {
        break missingId;
      }

      id = R.id.header_item;
      ConstraintLayout headerItem = rootView.findViewById(id);
      if (headerItem == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = rootView.findViewById(id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.loading;
      AnimEffectPlayer loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recommend_tab_layout;
      InterceptTabLayout recommendTabLayout = rootView.findViewById(id);
      if (recommendTabLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.super_like_icon;
      View superLikeIcon = rootView.findViewById(id);
      if (superLikeIcon == null) {
        break missingId;
      }

      id = R.id.tab_loading;
      MomoSVGAImageView tabLoading = rootView.findViewById(id);
      if (tabLoading == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new FragmentFeedBinding((RelativeLayout) rootView, container, dislikeIcon, emptyView,
          feedCover, headerItem, ivPrevious, ivSelect, loading, loadingLayout, recommendTabLayout,
          scrollView, superLikeIcon, tabLoading);
    }
    // id still holds the failed lookup's id, and getResourceName gives its package:type/entry
    // name, so a missing iv_select yields a message ending in id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
