/*
 * Collects the likes screen's views into one holder built around a RelativeLayout root. inflate
 * loads the layout and hands it to bind. bind finds fifteen children by id in the same order as
 * the constructor parameters. The sixteenth field, rootLayout, is the root view itself rather than
 * a lookup, so rootLayout and getRoot() return the same object. The first child that cannot be
 * found aborts binding with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.like.view.ReceiveLikeNoticeView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.CommonEmptyView;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

public final class LikeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; identical to the public rootLayout field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyPaddingView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final FrameLayout flayoutEmpty;

  @NonNull
  public final ImageView exposeImage;

  /**
   * Bound to the like_refresh id and typed as the custom notice view; the pull-to-refresh
   * container is refreshLayout, not this field.
   */
  @NonNull
  public final ReceiveLikeNoticeView likeRefresh;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to the rl_layout id, while likeRefresh holds the view at like_refresh.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Not a separate child: bind assigns the root view here, so anything done to it also affects
   * getRoot().
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LargerSizeTextView titleText;

  @NonNull
  public final LargerSizeTextView updateTimeText;

  @NonNull
  public final InterceptTabLayout validLikeTabLayout;

  /** The "back to all likes" bar. */
  @NonNull
  public final LinearLayout layoutBackAll;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final RelativeLayout layoutTop;

  /** The boost (super exposure) entry. */
  @NonNull
  public final ImageView ivBoost;

  /**
   * Takes the root twice, once as rootView and once as rootLayout, because bind passes the same
   * view for both.
   */
  private LikeFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout emptyPaddingView, @NonNull CommonEmptyView emptyView,
      @NonNull FrameLayout flayoutEmpty, @NonNull ImageView exposeImage,
      @NonNull ReceiveLikeNoticeView likeRefresh, @NonNull LinearLayout contentRoot,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rootLayout, @NonNull LargerSizeTextView titleText,
      @NonNull LargerSizeTextView updateTimeText,
      @NonNull InterceptTabLayout validLikeTabLayout, @NonNull LinearLayout layoutBackAll,
      @NonNull RelativeLayout layoutTitle, @NonNull RelativeLayout layoutTop,
      @NonNull ImageView ivBoost) {
    this.rootView = rootView;
    this.emptyPaddingView = emptyPaddingView;
    this.emptyView = emptyView;
    this.flayoutEmpty = flayoutEmpty;
    this.exposeImage = exposeImage;
    this.likeRefresh = likeRefresh;
    this.contentRoot = contentRoot;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.updateTimeText = updateTimeText;
    this.validLikeTabLayout = validLikeTabLayout;
    this.layoutBackAll = layoutBackAll;
    this.layoutTitle = layoutTitle;
    this.layoutTop = layoutTop;
    this.ivBoost = ivBoost;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView below, so
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Each step first stores the id it is about to look up, so a break leaves id naming the child
    // that was not found.
    missingId: {
      id = R.id.empty_padding_view;
      LinearLayout emptyPaddingView = rootView.findViewById(id);
      if (emptyPaddingView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.flayout_empty;
      FrameLayout flayoutEmpty = rootView.findViewById(id);
      if (flayoutEmpty == null) {
        break missingId;
      }

      id = R.id.iv_expose;
      ImageView exposeImage = rootView.findViewById(id);
      if (exposeImage == null) {
        break missingId;
      }

      id = R.id.like_refresh;
      ReceiveLikeNoticeView likeRefresh = rootView.findViewById(id);
      if (likeRefresh == null) {
        break missingId;
      }

      id = R.id.llayout_content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself is cast, so this step cannot take the missing-view path
      // and id still holds rl_layout; a root of another type throws ClassCastException instead.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      LargerSizeTextView updateTimeText = rootView.findViewById(id);
      if (updateTimeText == null) {
        break missingId;
      }

      id = R.id.valid_like_tab_layout;
      InterceptTabLayout validLikeTabLayout = rootView.findViewById(id);
      if (validLikeTabLayout == null) {
        break missingId;
      }

      id = R.id.layout_back_all;
      LinearLayout layoutBackAll = rootView.findViewById(id);
      if (layoutBackAll == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_top;
      RelativeLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.iv_boost;
      ImageView ivBoost = rootView.findViewById(id);
      if (ivBoost == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded by this point, so every @NonNull field receives a real
      // view.
      return new LikeFragmentBinding((RelativeLayout) rootView, emptyPaddingView, emptyView,
          flayoutEmpty, exposeImage, likeRefresh, contentRoot, recyclerView, refreshLayout,
          rootLayout, titleText, updateTimeText, validLikeTabLayout, layoutBackAll, layoutTitle,
          layoutTop, ivBoost);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
