/*
 * Binds a frame-rooted layout that holds a SmartRefreshLayout, a tab layout, a RecyclerView, an
 * empty container and popup views, exposing ten child views as final fields. The inflate overloads
 * create the tree and defer to bind, which resolves every child by id in a fixed order and throws
 * on the first one missing. The constructor is private and only bind calls it, so every field of
 * an instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.base.SnailMaterialHeader;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

public final class FragProxyPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer btnGoto;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SnailMaterialHeader header;

  @NonNull
  public final ImageView ivEditPop;

  @NonNull
  public final RadiusContainer popupContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout rlLayout;

  @NonNull
  public final InterceptTabLayout tabLayout;

  @NonNull
  public final TextView tvGoto;

  @NonNull
  public final LargerSizeTextView tvTextPop;

  private FragProxyPostBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusContainer btnGoto, @NonNull FrameLayout emptyContainer,
      @NonNull SnailMaterialHeader header, @NonNull ImageView ivEditPop,
      @NonNull RadiusContainer popupContainer, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout rlLayout, @NonNull InterceptTabLayout tabLayout,
      @NonNull TextView tvGoto, @NonNull LargerSizeTextView tvTextPop) {
    this.rootView = rootView;
    this.btnGoto = btnGoto;
    this.emptyContainer = emptyContainer;
    this.header = header;
    this.ivEditPop = ivEditPop;
    this.popupContainer = popupContainer;
    this.recyclerView = recyclerView;
    this.rlLayout = rlLayout;
    this.tabLayout = tabLayout;
    this.tvGoto = tvGoto;
    this.tvTextPop = tvTextPop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the result is detached, and the caller must add
   * getRoot() to a container.
   */
  @NonNull
  public static FragProxyPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach. When attachToParent is true, the root is added with
   * addView afterwards, and parent must then be non-null.
   */
  @NonNull
  public static FragProxyPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_proxy_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that is a FrameLayout and contains all ten ids, not only one produced
   * by inflate; findViewById searches rootView and its descendants.
   */
  @NonNull
  public static FragProxyPostBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.btn_goto;
      RadiusContainer btnGoto = rootView.findViewById(id);
      if (btnGoto == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = rootView.findViewById(id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.header;
      SnailMaterialHeader header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_edit_pop;
      ImageView ivEditPop = rootView.findViewById(id);
      if (ivEditPop == null) {
        break missingId;
      }

      id = R.id.popup_container;
      RadiusContainer popupContainer = rootView.findViewById(id);
      if (popupContainer == null) {
        break missingId;
      }

      // This id is R.id.recyclerView, a separate resource from R.id.recyclerview used in
      // ActivityUserLoadCardBinding.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_layout;
      SmartRefreshLayout rlLayout = rootView.findViewById(id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      InterceptTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_goto;
      TextView tvGoto = rootView.findViewById(id);
      if (tvGoto == null) {
        break missingId;
      }

      id = R.id.tv_text_pop;
      LargerSizeTextView tvTextPop = rootView.findViewById(id);
      if (tvTextPop == null) {
        break missingId;
      }

      // The FrameLayout cast is unchecked until here, so a root of another type throws
      // ClassCastException only after all ten lookups succeed.
      return new FragProxyPostBinding((FrameLayout) rootView, btnGoto, emptyContainer, header,
          ivEditPop, popupContainer, recyclerView, rlLayout, tabLayout, tvGoto, tvTextPop);
    }
    // Reached only through a break, when id holds the lookup that failed. For example, a missing
    // tv_goto yields a message ending in id/tv_goto, since getResourceName returns the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
