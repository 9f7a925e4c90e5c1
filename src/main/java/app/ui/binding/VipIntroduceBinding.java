/*
 * Holds typed references to the ten children of the activity_vip_introduce layout, among them a
 * ViewPager, an InterceptTabLayout and a VipIntroduceInfoBanner, with a FrameLayout root. inflate
 * builds the tree and passes the root to bind. bind looks up each id in turn and, only if all are
 * found, passes them to the private constructor. The first missing id stops binding with a
 * NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.pay.view.VipIntroduceInfoBanner;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class VipIntroduceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VipIntroduceInfoBanner banner;

  @NonNull
  public final FrameLayout buyButton;

  /**
   * buySvipButton and buyVipButton share the FixAspectRatioFrameLayout type and differ only by id,
   * btn_buy_svip versus btn_buy_vip. A mix-up in the layout would not be caught by the type check.
   */
  @NonNull
  public final FixAspectRatioFrameLayout buySvipButton;

  @NonNull
  public final FixAspectRatioFrameLayout buyVipButton;

  @NonNull
  public final FrameLayout flayoutContainer;

  /**
   * Despite the name, this is typed as a FrameLayout, so the view under iv_back must be a
   * FrameLayout or the lookup throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final InterceptTabLayout tablayout;

  @NonNull
  public final LargerSizeTextView tvBuySvipBtnText;

  @NonNull
  public final LargerSizeTextView tvBuyVipBtnText;

  @NonNull
  public final ViewPager viewpager;

  private VipIntroduceBinding(@NonNull FrameLayout rootView,
      @NonNull VipIntroduceInfoBanner banner, @NonNull FrameLayout buyButton,
      @NonNull FixAspectRatioFrameLayout buySvipButton,
      @NonNull FixAspectRatioFrameLayout buyVipButton, @NonNull FrameLayout flayoutContainer,
      @NonNull FrameLayout ivBack, @NonNull InterceptTabLayout tablayout,
      @NonNull LargerSizeTextView tvBuySvipBtnText, @NonNull LargerSizeTextView tvBuyVipBtnText,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.buyButton = buyButton;
    this.buySvipButton = buySvipButton;
    this.buyVipButton = buyVipButton;
    this.flayoutContainer = flayoutContainer;
    this.ivBack = ivBack;
    this.tablayout = tablayout;
    this.tvBuySvipBtnText = tvBuySvipBtnText;
    this.tvBuyVipBtnText = tvBuyVipBtnText;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root and not parent. The parent,
    // if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_vip_introduce, parent, false);
    // Manual attachment assumes parent is non-null whenever attachToParent is true. Otherwise
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipIntroduceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break exits this block with id unchanged, skipping the return so the code after the block
    // can name the failed id.
    missingId: {
      id = R.id.banner;
      VipIntroduceInfoBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      FrameLayout buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btn_buy_svip;
      FixAspectRatioFrameLayout buySvipButton = rootView.findViewById(id);
      if (buySvipButton == null) {
        break missingId;
      }

      id = R.id.btn_buy_vip;
      FixAspectRatioFrameLayout buyVipButton = rootView.findViewById(id);
      if (buyVipButton == null) {
        break missingId;
      }

      id = R.id.flayout_container;
      FrameLayout flayoutContainer = rootView.findViewById(id);
      if (flayoutContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      // For example, if every lookup up to iv_back succeeds but tablayout is missing, id is
      // R.id.tablayout, and the three later views are never searched for.
      id = R.id.tablayout;
      InterceptTabLayout tablayout = rootView.findViewById(id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.tv_buy_svip_btn_text;
      LargerSizeTextView tvBuySvipBtnText = rootView.findViewById(id);
      if (tvBuySvipBtnText == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_btn_text;
      LargerSizeTextView tvBuyVipBtnText = rootView.findViewById(id);
      if (tvBuyVipBtnText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view. The root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new VipIntroduceBinding((FrameLayout) rootView, banner, buyButton, buySvipButton,
          buyVipButton, flayoutContainer, ivBack, tablayout, tvBuySvipBtnText, tvBuyVipBtnText,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
