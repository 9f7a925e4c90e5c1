/*
 * Holds typed references to the ten child views of the activity_liked layout, plus its FrameLayout
 * root. The inflate methods build the view tree and hand it to bind; bind can also be called
 * directly on a tree that already exists. bind looks up each required view by id in a fixed order.
 * It then either passes all of them to the private constructor or throws, naming the first id it
 * could not find. The instance only keeps these references and has no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.base.SnailMaterialHeader;
import com.pelrotia.lovesnail.ui.commerce.component.LikeTitleBar;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

public final class ActivityLikedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SnailMaterialHeader header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final InterceptTabLayout tabLayout;

  @NonNull
  public final LikeTitleBar titleBar;

  @NonNull
  public final LargerSizeTextView tvUnlock;

  @NonNull
  public final TextView changeLikeType;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final LinearLayout netErrorLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind has already
   * checked every reference it passes here for null.
   */
  private ActivityLikedBinding(@NonNull FrameLayout rootView, @NonNull SnailMaterialHeader header,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull InterceptTabLayout tabLayout, @NonNull LikeTitleBar titleBar,
      @NonNull LargerSizeTextView tvUnlock, @NonNull TextView changeLikeType, @NonNull TextView tvEmpty, @NonNull LinearLayout netErrorLayout, @NonNull LinearLayout emptyLayout) {
    this.changeLikeType = changeLikeType;
    this.tvEmpty = tvEmpty;
    this.netErrorLayout = netErrorLayout;
    this.emptyLayout = emptyLayout;
    this.rootView = rootView;
    this.header = header;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvUnlock = tvUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLikedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLikedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot always false lets the inflater build layout params that
    // suit parent, while the attach itself is left to the addView below. When attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_liked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLikedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each break jumps past the return to the throw. The block therefore ends either with a
    // finished binding or with id still naming the missing view. Lookups stop at the first gap, so
    // only one missing id is ever reported.
    missingId: {
      id = R.id.header;
      SnailMaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field is refreshLayout but the lookup id is rl_layout, so an error at this step shows
      // rl_layout.
      id = R.id.rl_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      InterceptTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LikeTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      LargerSizeTextView tvUnlock = rootView.findViewById(id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.change_like_type;

      TextView changeLikeType = rootView.findViewById(id);

      if (changeLikeType == null) {

        break missingId;

      }


      id = R.id.tv_empty;

      TextView tvEmpty = rootView.findViewById(id);

      if (tvEmpty == null) {

        break missingId;

      }


      id = R.id.net_error_layout;

      LinearLayout netErrorLayout = rootView.findViewById(id);

      if (netErrorLayout == null) {

        break missingId;

      }


      id = R.id.empty_layout;

      LinearLayout emptyLayout = rootView.findViewById(id);

      if (emptyLayout == null) {

        break missingId;

      }


      // The cast requires the root itself to be a FrameLayout; any other root type fails here with
      // a ClassCastException rather than the missing-view error.
      return new ActivityLikedBinding((FrameLayout) rootView, header, recyclerView, refreshLayout,
          tabLayout, titleBar, tvUnlock, changeLikeType, tvEmpty, netErrorLayout, emptyLayout);
    }
    // For example, if tv_empty is absent, the seven lookups before it succeed and id holds
    // R.id.tv_empty at the break. The message then ends with that id's full resource name, in the
    // package:id/tv_empty form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
