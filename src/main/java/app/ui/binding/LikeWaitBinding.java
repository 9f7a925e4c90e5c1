/*
 * Holds typed references to nine children of the like_wait_layout layout, found by id, plus the
 * FrameLayout root, which is exposed both through getRoot and as rootContainer. inflate builds the
 * tree and calls bind. bind checks the ids in a fixed order and passes the views it finds to the
 * private constructor. The first id that cannot be found ends binding with a NullPointerException
 * naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class LikeWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LargerSizeTextView changeLikeType;

  @NonNull
  public final LargerSizeTextView changeWarning;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final ImageView likeSvga;

  @NonNull
  public final ImageView likeWaitPrevious;

  @NonNull
  public final ImageView likeWaitSelect;

  /**
   * This is the same object as rootView, so changes made through rootContainer or getRoot affect
   * one view.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final TextView warnText;

  private LikeWaitBinding(@NonNull FrameLayout rootView,
      @NonNull LargerSizeTextView changeLikeType, @NonNull LargerSizeTextView changeWarning,
      @NonNull RelativeLayout layoutContainer, @NonNull ImageView likeSvga,
      @NonNull ImageView likeWaitPrevious, @NonNull ImageView likeWaitSelect,
      @NonNull FrameLayout rootContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FrameLayout titleLayout, @NonNull TextView warnText) {
    this.rootView = rootView;
    this.changeLikeType = changeLikeType;
    this.changeWarning = changeWarning;
    this.layoutContainer = layoutContainer;
    this.likeSvga = likeSvga;
    this.likeWaitPrevious = likeWaitPrevious;
    this.likeWaitSelect = likeWaitSelect;
    this.rootContainer = rootContainer;
    this.refreshLayout = refreshLayout;
    this.titleLayout = titleLayout;
    this.warnText = warnText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent argument is optional, but it must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static LikeWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than parent,
    // which is the view bind expects.
    View root = inflater.inflate(R.layout.like_wait_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeWaitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each break jumps past the return to the throw below, with id left at the lookup that
    // returned null.
    missingId: {
      id = R.id.change_like_type;
      LargerSizeTextView changeLikeType = rootView.findViewById(id);
      if (changeLikeType == null) {
        break missingId;
      }

      id = R.id.change_warning;
      LargerSizeTextView changeWarning = rootView.findViewById(id);
      if (changeWarning == null) {
        break missingId;
      }

      id = R.id.layout_container;
      RelativeLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.like_svga;
      ImageView likeSvga = rootView.findViewById(id);
      if (likeSvga == null) {
        break missingId;
      }

      id = R.id.like_wait_iv_previous;
      ImageView likeWaitPrevious = rootView.findViewById(id);
      if (likeWaitPrevious == null) {
        break missingId;
      }

      id = R.id.like_wait_iv_select;
      ImageView likeWaitSelect = rootView.findViewById(id);
      if (likeWaitSelect == null) {
        break missingId;
      }

      // The root itself serves as rootContainer, so there is no id to check. The cast runs before
      // refreshLayout is looked up, so a root that is not a FrameLayout fails here with
      // ClassCastException, not with the missing-view error.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.refreshLayout;
      // findViewById returns its result as the declared type. If a view with this id exists but is
      // not a SmartRefreshLayout, the assignment throws ClassCastException instead of breaking.
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      FrameLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.warn_text;
      TextView warnText = rootView.findViewById(id);
      if (warnText == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. rootView is passed twice: once as the root,
      // and again through rootContainer.
      return new LikeWaitBinding((FrameLayout) rootView, changeLikeType, changeWarning,
          layoutContainer, likeSvga, likeWaitPrevious, likeWaitSelect, rootContainer, refreshLayout,
          titleLayout, warnText);
    }
    // For example, if warn_text is the only id not found, id still holds R.id.warn_text from the
    // last assignment, and that name is what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
