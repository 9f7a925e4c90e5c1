/*
 * Collects typed references to the twenty-five views that bind requires from the
 * fragment_product_display layout, whose root is a FrameLayout. These include two aspect-ratio
 * button layouts, several images, top-view variants, pay and special-product sections, a product
 * list, a scroll view and a set of text views. The inflate overloads inflate that layout and pass
 * its root to bind, which looks up each id in the same order as the fields and builds the instance
 * only when all are present. The first id not found ends the search with a NullPointerException
 * naming it, so a layout that drops or renames any of these ids fails at bind time.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;
import com.pelrotia.lovesnail.view.ScrollRecyclerView;

public final class ProductDisplayBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, returned by getRoot; layoutRoot and viewGroup are separate
   * fields found by their own ids.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnWx and btnZfb are both FixAspectRatioLinearLayout; bind only checks that views with these
   * ids exist and can be assigned to that class.
   */
  @NonNull
  public final FixAspectRatioLinearLayout btnWx;

  @NonNull
  public final FixAspectRatioLinearLayout btnZfb;

  @NonNull
  public final ImageView ivAvatarMask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFromAvatar;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FixAspectRatioFrameLayout layoutRoot;

  @NonNull
  public final LinearLayout llayoutPayDes;

  @NonNull
  public final LinearLayout llayoutPayTool;

  @NonNull
  public final LinearLayout llayoutScroll;

  @NonNull
  public final LinearLayout llayoutSpecialProduct;

  /**
   * Both top-view avatar containers are ConstraintLayouts, while llayoutTopViewNormal is a
   * LinearLayout, so changing a container's type in the layout must be matched here.
   */
  @NonNull
  public final ConstraintLayout llayoutTopViewAvatar;

  @NonNull
  public final ConstraintLayout llayoutTopViewAvatarSub;

  @NonNull
  public final LinearLayout llayoutTopViewNormal;

  /**
   * Typed as ScrollRecyclerView, so a view of another class under recycler_product fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final ScrollRecyclerView recyclerProduct;

  @NonNull
  public final LinearLayout rllayoutTopView;

  /**
   * Its id comes from com.mm.rifle.R rather than the app's R class, so the scroll view in the
   * layout must carry that id.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout superLikeDesc;

  @NonNull
  public final ImageView superLikeDescIcon;

  @NonNull
  public final LargerSizeTextView tvPayTitle;

  @NonNull
  public final LargerSizeTextView tvPayTitleAvatar;

  /**
   * The only field typed as a plain TextView; the other text fields are LargerSizeTextView.
   */
  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final LargerSizeTextView tvSpecialProduceContent;

  @NonNull
  public final LargerSizeTextView tvSpecialProduceTitle;

  /**
   * Looked up by the view_group id like every other field and stored apart from rootView, even
   * though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout viewGroup;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded; the argument order
   * follows the field order.
   */
  private ProductDisplayBinding(@NonNull FrameLayout rootView, @NonNull FixAspectRatioLinearLayout btnWx,
      @NonNull FixAspectRatioLinearLayout btnZfb, @NonNull ImageView ivAvatarMask,
      @NonNull ImageView ivClose, @NonNull ImageView ivFromAvatar, @NonNull ImageView ivTop,
      @NonNull FixAspectRatioFrameLayout layoutRoot, @NonNull LinearLayout llayoutPayDes,
      @NonNull LinearLayout llayoutPayTool, @NonNull LinearLayout llayoutScroll,
      @NonNull LinearLayout llayoutSpecialProduct,
      @NonNull ConstraintLayout llayoutTopViewAvatar,
      @NonNull ConstraintLayout llayoutTopViewAvatarSub,
      @NonNull LinearLayout llayoutTopViewNormal, @NonNull ScrollRecyclerView recyclerProduct,
      @NonNull LinearLayout rllayoutTopView, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout superLikeDesc, @NonNull ImageView superLikeDescIcon,
      @NonNull LargerSizeTextView tvPayTitle, @NonNull LargerSizeTextView tvPayTitleAvatar,
      @NonNull TextView tvProtocol, @NonNull LargerSizeTextView tvSpecialProduceContent,
      @NonNull LargerSizeTextView tvSpecialProduceTitle, @NonNull FrameLayout viewGroup) {
    this.rootView = rootView;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.ivAvatarMask = ivAvatarMask;
    this.ivClose = ivClose;
    this.ivFromAvatar = ivFromAvatar;
    this.ivTop = ivTop;
    this.layoutRoot = layoutRoot;
    this.llayoutPayDes = llayoutPayDes;
    this.llayoutPayTool = llayoutPayTool;
    this.llayoutScroll = llayoutScroll;
    this.llayoutSpecialProduct = llayoutSpecialProduct;
    this.llayoutTopViewAvatar = llayoutTopViewAvatar;
    this.llayoutTopViewAvatarSub = llayoutTopViewAvatarSub;
    this.llayoutTopViewNormal = llayoutTopViewNormal;
    this.recyclerProduct = recyclerProduct;
    this.rllayoutTopView = rllayoutTopView;
    this.scrollView = scrollView;
    this.superLikeDesc = superLikeDesc;
    this.superLikeDescIcon = superLikeDescIcon;
    this.tvPayTitle = tvPayTitle;
    this.tvPayTitleAvatar = tvPayTitleAvatar;
    this.tvProtocol = tvProtocol;
    this.tvSpecialProduceContent = tvSpecialProduceContent;
    this.tvSpecialProduceTitle = tvSpecialProduceTitle;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied until a caller adds
    // it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; with true,
    // inflate would return parent instead, and bind would receive that as the root.
    View root = inflater.inflate(R.layout.fragment_product_display, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDisplayBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Twenty-five lookups follow, each setting id first; a break from any of them jumps past the
    // return to the throw, carrying the id of the missing view.
    missingId: {
      id = R.id.btn_wx;
      // The generic findViewById result is cast on assignment, so a view of the wrong class under
      // btn_wx throws ClassCastException before the null check runs.
      FixAspectRatioLinearLayout btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      FixAspectRatioLinearLayout btnZfb = rootView.findViewById(id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.iv_avatar_mask;
      ImageView ivAvatarMask = rootView.findViewById(id);
      if (ivAvatarMask == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_from_avatar;
      ImageView ivFromAvatar = rootView.findViewById(id);
      if (ivFromAvatar == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.layout_root;
      FixAspectRatioFrameLayout layoutRoot = rootView.findViewById(id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.llayout_pay_des;
      LinearLayout llayoutPayDes = rootView.findViewById(id);
      if (llayoutPayDes == null) {
        break missingId;
      }

      id = R.id.llayout_pay_tool;
      LinearLayout llayoutPayTool = rootView.findViewById(id);
      if (llayoutPayTool == null) {
        break missingId;
      }

      id = R.id.llayout_scroll;
      LinearLayout llayoutScroll = rootView.findViewById(id);
      if (llayoutScroll == null) {
        break missingId;
      }

      id = R.id.llayout_special_product;
      LinearLayout llayoutSpecialProduct = rootView.findViewById(id);
      if (llayoutSpecialProduct == null) {
        break missingId;
      }

      id = R.id.llayout_top_view_avatar;
      ConstraintLayout llayoutTopViewAvatar = rootView.findViewById(id);
      if (llayoutTopViewAvatar == null) {
        break missingId;
      }

      id = R.id.llayout_top_view_avatar_sub;
      ConstraintLayout llayoutTopViewAvatarSub = rootView.findViewById(id);
      if (llayoutTopViewAvatarSub == null) {
        break missingId;
      }

      id = R.id.llayout_top_view_normal;
      LinearLayout llayoutTopViewNormal = rootView.findViewById(id);
      if (llayoutTopViewNormal == null) {
        break missingId;
      }

      id = R.id.recycler_product;
      ScrollRecyclerView recyclerProduct = rootView.findViewById(id);
      if (recyclerProduct == null) {
        break missingId;
      }

      id = R.id.rllayout_top_view;
      LinearLayout rllayoutTopView = rootView.findViewById(id);
      if (rllayoutTopView == null) {
        break missingId;
      }

      // Unlike every other lookup in this method, this id is read from com.mm.rifle.R; a miss here
      // still ends in the same exception as the others.
      id = com.mm.rifle.R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.super_like_desc;
      LinearLayout superLikeDesc = rootView.findViewById(id);
      if (superLikeDesc == null) {
        break missingId;
      }

      id = R.id.super_like_desc_icon;
      ImageView superLikeDescIcon = rootView.findViewById(id);
      if (superLikeDescIcon == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      LargerSizeTextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_title_avatar;
      LargerSizeTextView tvPayTitleAvatar = rootView.findViewById(id);
      if (tvPayTitleAvatar == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_special_produce_content;
      LargerSizeTextView tvSpecialProduceContent = rootView.findViewById(id);
      if (tvSpecialProduceContent == null) {
        break missingId;
      }

      id = R.id.tv_special_produce_title;
      LargerSizeTextView tvSpecialProduceTitle = rootView.findViewById(id);
      if (tvSpecialProduceTitle == null) {
        break missingId;
      }

      id = R.id.view_group;
      FrameLayout viewGroup = rootView.findViewById(id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only when all twenty-five views are non-null; the root must be a FrameLayout, or
      // the cast throws ClassCastException.
      return new ProductDisplayBinding((FrameLayout) rootView, btnWx, btnZfb, ivAvatarMask,
          ivClose, ivFromAvatar, ivTop, layoutRoot, llayoutPayDes, llayoutPayTool, llayoutScroll,
          llayoutSpecialProduct, llayoutTopViewAvatar, llayoutTopViewAvatarSub,
          llayoutTopViewNormal, recyclerProduct, rllayoutTopView, scrollView, superLikeDesc,
          superLikeDescIcon, tvPayTitle, tvPayTitleAvatar, tvProtocol, tvSpecialProduceContent,
          tvSpecialProduceTitle, viewGroup);
    }
    // Example: if the layout lacked tv_protocol, the earlier lookups succeed, id becomes
    // R.id.tv_protocol, the break skips the remaining three lookups, and the message ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
