/*
 * Gives typed access to thirty required child views of the fragment_vip_product_display layout,
 * whose root is a FrameLayout. The inflate overloads create the tree and pass it to bind. bind
 * checks each child by id in a fixed order and builds the binding only when all are present. The
 * first missing id ends the lookup with a NullPointerException naming it, and a view of the wrong
 * class raises ClassCastException at its cast instead.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;
import com.pelrotia.lovesnail.view.ScrollRecyclerView;

/**
 * Binds and inflates the views defined in layout fragment_vip_product_display. Use one of the
 * static methods: {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)},
 * or {@link #bind(View)}.
 */
public final class VipProductDisplayBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout; bind's cast of the given root requires that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnSureBg, btnWx and btnZfb are all FixAspectRatioLinearLayout, so bind's casts need views of
   * that class or a subclass under btn_sure_bg, btn_wx and btn_zfb.
   */
  @NonNull
  public final FixAspectRatioLinearLayout btnSureBg;

  @NonNull
  public final FixAspectRatioLinearLayout btnWx;

  @NonNull
  public final FixAspectRatioLinearLayout btnZfb;

  @NonNull
  public final FrameLayout flayoutBgMain;

  /**
   * Typed as ImageView, unlike flayoutBgMain and flayoutPayment, so the view under
   * flayout_bg_second must be an ImageView for the cast in bind.
   */
  @NonNull
  public final ImageView flayoutBgSecond;

  @NonNull
  public final FrameLayout flayoutPayment;

  /**
   * This is a child found by id and is separate from rootView. It must be a
   * FixAspectRatioFrameLayout, while the root itself only needs to be a FrameLayout.
   */
  @NonNull
  public final FixAspectRatioFrameLayout flayoutRoot;

  @NonNull
  public final ImageView ivBarIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProtocol;

  @NonNull
  public final ImageView ivSinglePayment;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final ImageView ivZfbIcon;

  @NonNull
  public final LinearLayout llayoutMorePayment;

  @NonNull
  public final LinearLayout llayoutScroll;

  @NonNull
  public final LinearLayout llayoutSinglePayment;

  /**
   * Must be a ScrollRecyclerView or a subclass for the cast in bind to pass.
   */
  @NonNull
  public final ScrollRecyclerView recyclerProduct;

  /**
   * This field's id comes from a different R class than every other field's, as the lookup in bind
   * shows. The layout must declare the view with that same id for it to be found.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The text fields mix LargerSizeTextView and plain TextView. Changing a view's class in the
   * layout to a type that cannot be assigned to its field makes bind throw ClassCastException.
   */
  @NonNull
  public final LargerSizeTextView tvBarDesc;

  @NonNull
  public final LargerSizeTextView tvBuyBtnText;

  @NonNull
  public final LargerSizeTextView tvBuyBtnText1;

  @NonNull
  public final LargerSizeTextView tvBuyBtnText2;

  @NonNull
  public final LargerSizeTextView tvPaymentTxt;

  @NonNull
  public final TextView tvProductRemark;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final LargerSizeTextView tvSinglePayment;

  @NonNull
  public final TextView tvSinglePaymentTxt1;

  @NonNull
  public final TextView tvSinglePaymentTxt2;

  @NonNull
  public final LargerSizeTextView tvWxText;

  @NonNull
  public final LargerSizeTextView tvZfbText;

  /**
   * Called only from bind once all thirty lookups have succeeded. The argument order matches the
   * field order, and because many arguments share a type, a swapped pair would compile but bind
   * the wrong views.
   */
  private VipProductDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioLinearLayout btnSureBg, @NonNull FixAspectRatioLinearLayout btnWx,
      @NonNull FixAspectRatioLinearLayout btnZfb, @NonNull FrameLayout flayoutBgMain,
      @NonNull ImageView flayoutBgSecond, @NonNull FrameLayout flayoutPayment,
      @NonNull FixAspectRatioFrameLayout flayoutRoot, @NonNull ImageView ivBarIcon,
      @NonNull ImageView ivClose, @NonNull ImageView ivProtocol, @NonNull ImageView ivSinglePayment,
      @NonNull ImageView ivWxIcon, @NonNull ImageView ivZfbIcon,
      @NonNull LinearLayout llayoutMorePayment, @NonNull LinearLayout llayoutScroll,
      @NonNull LinearLayout llayoutSinglePayment, @NonNull ScrollRecyclerView recyclerProduct,
      @NonNull NestedScrollView scrollView, @NonNull LargerSizeTextView tvBarDesc,
      @NonNull LargerSizeTextView tvBuyBtnText, @NonNull LargerSizeTextView tvBuyBtnText1,
      @NonNull LargerSizeTextView tvBuyBtnText2, @NonNull LargerSizeTextView tvPaymentTxt,
      @NonNull TextView tvProductRemark, @NonNull TextView tvProtocol,
      @NonNull LargerSizeTextView tvSinglePayment, @NonNull TextView tvSinglePaymentTxt1,
      @NonNull TextView tvSinglePaymentTxt2, @NonNull LargerSizeTextView tvWxText,
      @NonNull LargerSizeTextView tvZfbText) {
    this.rootView = rootView;
    this.btnSureBg = btnSureBg;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.flayoutBgMain = flayoutBgMain;
    this.flayoutBgSecond = flayoutBgSecond;
    this.flayoutPayment = flayoutPayment;
    this.flayoutRoot = flayoutRoot;
    this.ivBarIcon = ivBarIcon;
    this.ivClose = ivClose;
    this.ivProtocol = ivProtocol;
    this.ivSinglePayment = ivSinglePayment;
    this.ivWxIcon = ivWxIcon;
    this.ivZfbIcon = ivZfbIcon;
    this.llayoutMorePayment = llayoutMorePayment;
    this.llayoutScroll = llayoutScroll;
    this.llayoutSinglePayment = llayoutSinglePayment;
    this.recyclerProduct = recyclerProduct;
    this.scrollView = scrollView;
    this.tvBarDesc = tvBarDesc;
    this.tvBuyBtnText = tvBuyBtnText;
    this.tvBuyBtnText1 = tvBuyBtnText1;
    this.tvBuyBtnText2 = tvBuyBtnText2;
    this.tvPaymentTxt = tvPaymentTxt;
    this.tvProductRemark = tvProductRemark;
    this.tvProtocol = tvProtocol;
    this.tvSinglePayment = tvSinglePayment;
    this.tvSinglePaymentTxt1 = tvSinglePaymentTxt1;
    this.tvSinglePaymentTxt2 = tvSinglePaymentTxt2;
    this.tvWxText = tvWxText;
    this.tvZfbText = tvZfbText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing from which to build layout params for the root, so
   * the root's layout attributes are not applied and the root is returned unattached.
   */
  @NonNull
  public static VipProductDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProductDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so that layout params can be derived; attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_product_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipProductDisplayBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block exits only through the return at its end or through a break. After a break,
    // control skips to the code following the block with id left at the failed lookup.
    missingId: {
      // Lookups follow the field order. For example, if btn_sure_bg is present but btn_wx is
      // absent, the break leaves id as R.id.btn_wx, and the message names btn_wx whatever else is
      // missing later.
      id = R.id.btn_sure_bg;
      FixAspectRatioLinearLayout btnSureBg = (FixAspectRatioLinearLayout) rootView.findViewById(id);
      if (btnSureBg == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      FixAspectRatioLinearLayout btnWx = (FixAspectRatioLinearLayout) rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      FixAspectRatioLinearLayout btnZfb = (FixAspectRatioLinearLayout) rootView.findViewById(id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.flayout_bg_main;
      FrameLayout flayoutBgMain = (FrameLayout) rootView.findViewById(id);
      if (flayoutBgMain == null) {
        break missingId;
      }

      id = R.id.flayout_bg_second;
      ImageView flayoutBgSecond = (ImageView) rootView.findViewById(id);
      if (flayoutBgSecond == null) {
        break missingId;
      }

      id = R.id.flayout_payment;
      FrameLayout flayoutPayment = (FrameLayout) rootView.findViewById(id);
      if (flayoutPayment == null) {
        break missingId;
      }

      // findViewById searches rootView itself and all its descendants, so flayout_root is found at
      // any depth below the root.
      id = R.id.flayout_root;
      FixAspectRatioFrameLayout flayoutRoot = (FixAspectRatioFrameLayout) rootView.findViewById(id);
      if (flayoutRoot == null) {
        break missingId;
      }

      id = R.id.iv_bar_icon;
      ImageView ivBarIcon = (ImageView) rootView.findViewById(id);
      if (ivBarIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_protocol;
      ImageView ivProtocol = (ImageView) rootView.findViewById(id);
      if (ivProtocol == null) {
        break missingId;
      }

      id = R.id.iv_single_payment;
      ImageView ivSinglePayment = (ImageView) rootView.findViewById(id);
      if (ivSinglePayment == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon;
      ImageView ivWxIcon = (ImageView) rootView.findViewById(id);
      if (ivWxIcon == null) {
        break missingId;
      }

      id = R.id.iv_zfb_icon;
      ImageView ivZfbIcon = (ImageView) rootView.findViewById(id);
      if (ivZfbIcon == null) {
        break missingId;
      }

      id = R.id.llayout_more_payment;
      LinearLayout llayoutMorePayment = (LinearLayout) rootView.findViewById(id);
      if (llayoutMorePayment == null) {
        break missingId;
      }

      id = R.id.llayout_scroll;
      LinearLayout llayoutScroll = (LinearLayout) rootView.findViewById(id);
      if (llayoutScroll == null) {
        break missingId;
      }

      id = R.id.llayout_single_payment;
      LinearLayout llayoutSinglePayment = (LinearLayout) rootView.findViewById(id);
      if (llayoutSinglePayment == null) {
        break missingId;
      }

      id = R.id.recycler_product;
      ScrollRecyclerView recyclerProduct = (ScrollRecyclerView) rootView.findViewById(id);
      if (recyclerProduct == null) {
        break missingId;
      }

      // Because this constant is read from another package's R class, its value is resolved there
      // rather than from the app's own resources, unlike the other twenty-nine lookups.
      id = com.mm.rifle.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_bar_desc;
      LargerSizeTextView tvBarDesc = (LargerSizeTextView) rootView.findViewById(id);
      if (tvBarDesc == null) {
        break missingId;
      }

      id = R.id.tv_buy_btn_text;
      LargerSizeTextView tvBuyBtnText = (LargerSizeTextView) rootView.findViewById(id);
      if (tvBuyBtnText == null) {
        break missingId;
      }

      id = R.id.tv_buy_btn_text1;
      LargerSizeTextView tvBuyBtnText1 = (LargerSizeTextView) rootView.findViewById(id);
      if (tvBuyBtnText1 == null) {
        break missingId;
      }

      id = R.id.tv_buy_btn_text2;
      LargerSizeTextView tvBuyBtnText2 = (LargerSizeTextView) rootView.findViewById(id);
      if (tvBuyBtnText2 == null) {
        break missingId;
      }

      id = R.id.tv_payment_txt;
      LargerSizeTextView tvPaymentTxt = (LargerSizeTextView) rootView.findViewById(id);
      if (tvPaymentTxt == null) {
        break missingId;
      }

      id = R.id.tv_product_remark;
      TextView tvProductRemark = (TextView) rootView.findViewById(id);
      if (tvProductRemark == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = (TextView) rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_single_payment;
      LargerSizeTextView tvSinglePayment = (LargerSizeTextView) rootView.findViewById(id);
      if (tvSinglePayment == null) {
        break missingId;
      }

      id = R.id.tv_single_payment_txt1;
      TextView tvSinglePaymentTxt1 = (TextView) rootView.findViewById(id);
      if (tvSinglePaymentTxt1 == null) {
        break missingId;
      }

      id = R.id.tv_single_payment_txt2;
      TextView tvSinglePaymentTxt2 = (TextView) rootView.findViewById(id);
      if (tvSinglePaymentTxt2 == null) {
        break missingId;
      }

      id = R.id.tv_wx_text;
      LargerSizeTextView tvWxText = (LargerSizeTextView) rootView.findViewById(id);
      if (tvWxText == null) {
        break missingId;
      }

      // This is the last of the thirty lookups; reaching the return below means none of them was
      // null.
      id = R.id.tv_zfb_text;
      LargerSizeTextView tvZfbText = (LargerSizeTextView) rootView.findViewById(id);
      if (tvZfbText == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a FrameLayout
      // still fails here with ClassCastException even when every child exists.
      return new VipProductDisplayBinding((FrameLayout) rootView, btnSureBg, btnWx, btnZfb,
          flayoutBgMain, flayoutBgSecond, flayoutPayment, flayoutRoot, ivBarIcon, ivClose,
          ivProtocol, ivSinglePayment, ivWxIcon, ivZfbIcon, llayoutMorePayment, llayoutScroll,
          llayoutSinglePayment, recyclerProduct, scrollView, tvBarDesc, tvBuyBtnText,
          tvBuyBtnText1, tvBuyBtnText2, tvPaymentTxt, tvProductRemark, tvProtocol, tvSinglePayment,
          tvSinglePaymentTxt1, tvSinglePaymentTxt2, tvWxText, tvZfbText);
    }
    // Runs only after a break. id then holds the first failed lookup, and getResourceName converts
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
