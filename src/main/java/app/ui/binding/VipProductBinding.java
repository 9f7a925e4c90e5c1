package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

/**
 * Holds the eleven views of item_vip_product. The constructor is private, so instances come only
 * from bind and all fields are non-null.
 */
public final class VipProductBinding implements f.j0.c {
  @f.b.l0
  private final FrameLayout rootView;

  @f.b.l0
  public final View bg0;

  @f.b.l0
  public final View bg1;

  @f.b.l0
  public final FixAspectRatioFrameLayout flayoutTag;

  @f.b.l0
  public final LinearLayout layoutBg;

  @f.b.l0
  public final FrameLayout rootContent;

  @f.b.l0
  public final View tagBg;

  @f.b.l0
  public final LargerSizeTextView tvPriceReal;

  @f.b.l0
  public final LargerSizeTextView tvTag;

  @f.b.l0
  public final LargerSizeTextView tvTag1;

  @f.b.l0
  public final LargerSizeTextView tvTitle;

  @f.b.l0
  public final LargerSizeTextView tvTitle1;

  private VipProductBinding(@f.b.l0 FrameLayout rootView, @f.b.l0 View bg0,
      @f.b.l0 View bg1, @f.b.l0 FixAspectRatioFrameLayout flayoutTag,
      @f.b.l0 LinearLayout layoutBg, @f.b.l0 FrameLayout rootContent,
      @f.b.l0 View tagBg, @f.b.l0 LargerSizeTextView tvPriceReal,
      @f.b.l0 LargerSizeTextView tvTag, @f.b.l0 LargerSizeTextView tvTag1,
      @f.b.l0 LargerSizeTextView tvTitle, @f.b.l0 LargerSizeTextView tvTitle1) {
    this.rootView = rootView;
    this.bg0 = bg0;
    this.bg1 = bg1;
    this.flayoutTag = flayoutTag;
    this.layoutBg = layoutBg;
    this.rootContent = rootContent;
    this.tagBg = tagBg;
    this.tvPriceReal = tvPriceReal;
    this.tvTag = tvTag;
    this.tvTag1 = tvTag1;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
  }

  @Override
  @f.b.l0
  public FrameLayout d() {
    return rootView;
  }

  @f.b.l0
  public static VipProductBinding inflate(@f.b.l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static VipProductBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root. With attachToParent true, a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static VipProductBinding bind(@f.b.l0 View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // bg0, bg1 and tagBg are typed View, so any widget class with these ids passes. The typed
      // lookups below throw ClassCastException on a class mismatch instead of breaking out.
      id = R.id.bg_0;
      View bg0 = rootView.findViewById(id);
      if (bg0 == null) {
        break missingId;
      }

      id = R.id.bg_1;
      View bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.flayout_tag;
      FixAspectRatioFrameLayout flayoutTag = rootView.findViewById(id);
      if (flayoutTag == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      LinearLayout layoutBg = rootView.findViewById(id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.root_content;
      // This is found by id and is separate from rootView, unless the root itself carries this id,
      // in which case findViewById returns the root.
      FrameLayout rootContent = rootView.findViewById(id);
      if (rootContent == null) {
        break missingId;
      }

      id = R.id.tag_bg;
      View tagBg = rootView.findViewById(id);
      if (tagBg == null) {
        break missingId;
      }

      id = R.id.tv_price_real;
      LargerSizeTextView tvPriceReal = rootView.findViewById(id);
      if (tvPriceReal == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      LargerSizeTextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      LargerSizeTextView tvTag1 = rootView.findViewById(id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      LargerSizeTextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Casts the layout root to FrameLayout; a root of another class throws ClassCastException.
      return new VipProductBinding((FrameLayout) rootView, bg0, bg1, flayoutTag, layoutBg,
          rootContent, tagBg, tvPriceReal, tvTag, tvTag1, tvTitle, tvTitle1);
    }
    // Only the first missing id in check order is named. getResourceName resolves it through
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
