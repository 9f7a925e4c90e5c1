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

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binding for activity_vip_introduce, with ten looked-up views under a FrameLayout root.
 * buyButton, buySvipButton and buyVipButton come from btn_buy, btn_buy_svip and btn_buy_vip.
 */
public final class VipIntroduceBinding implements c {
  @l0
  private final FrameLayout rootView;

  @l0
  public final VipIntroduceInfoBanner banner;

  @l0
  public final FrameLayout buyButton;

  @l0
  public final FixAspectRatioFrameLayout buySvipButton;

  @l0
  public final FixAspectRatioFrameLayout buyVipButton;

  @l0
  public final FrameLayout flayoutContainer;

  @l0
  public final FrameLayout ivBack;

  @l0
  public final InterceptTabLayout tablayout;

  @l0
  public final LargerSizeTextView tvBuySvipBtnText;

  @l0
  public final LargerSizeTextView tvBuyVipBtnText;

  @l0
  public final ViewPager viewpager;

  private VipIntroduceBinding(@l0 FrameLayout rootView,
      @l0 VipIntroduceInfoBanner banner, @l0 FrameLayout buyButton,
      @l0 FixAspectRatioFrameLayout buySvipButton,
      @l0 FixAspectRatioFrameLayout buyVipButton, @l0 FrameLayout flayoutContainer,
      @l0 FrameLayout ivBack, @l0 InterceptTabLayout tablayout,
      @l0 LargerSizeTextView tvBuySvipBtnText, @l0 LargerSizeTextView tvBuyVipBtnText,
      @l0 ViewPager viewpager) {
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
  @l0
  public FrameLayout d() {
    // Returns the inflated root. When attached, this is the child added to parent, not parent
    // itself.
    return rootView;
  }

  @l0
  public static VipIntroduceBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static VipIntroduceBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. With true, the inflater would return parent, and bind
    // would then look up and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_vip_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static VipIntroduceBinding bind(@l0 View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // If two views are missing, only the one checked first (banner before btn_buy, and so on)
    // appears in the exception.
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
      // Both buy buttons must be FixAspectRatioFrameLayout in the layout. A plain FrameLayout
      // there fails the implicit cast with ClassCastException.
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

      // The root's FrameLayout cast comes last, so a wrong root type is reported only after every
      // lookup has passed.
      return new VipIntroduceBinding((FrameLayout) rootView, banner, buyButton, buySvipButton,
          buyVipButton, flayoutContainer, ivBack, tablayout, tvBuySvipBtnText, tvBuyVipBtnText,
          viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
