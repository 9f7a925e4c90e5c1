/*
 * Gives typed access to the item_vip_product layout: eleven required children under a FrameLayout
 * root. These are three plain Views, one FixAspectRatioFrameLayout, one LinearLayout, one
 * FrameLayout and five LargerSizeTextViews. inflate feeds bind, which checks the ids from bg_0
 * through tv_title1 in a fixed order and builds the binding only when every one is found. The
 * first missing id ends the lookups with a NullPointerException naming it. All fields are final
 * and are set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

public final class VipProductBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * bg0, bg1 and tagBg are typed as plain View, so bind accepts any view type under those ids, and
   * callers must cast to reach subclass methods.
   */
  @androidx.annotation.NonNull
  public final View bg0;

  @androidx.annotation.NonNull
  public final View bg1;

  @androidx.annotation.NonNull
  public final FixAspectRatioFrameLayout flayoutTag;

  @androidx.annotation.NonNull
  public final LinearLayout layoutBg;

  /**
   * Not the same reference as rootView: rootView is the view handed to bind, while this one is
   * found under it by id root_content.
   */
  @androidx.annotation.NonNull
  public final FrameLayout rootContent;

  @androidx.annotation.NonNull
  public final View tagBg;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvPriceReal;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvTag;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvTag1;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvTitle;

  @androidx.annotation.NonNull
  public final LargerSizeTextView tvTitle1;

  /**
   * Private, so bind is the only creator. The arguments follow the same order as bind's lookups.
   */
  private VipProductBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull View bg0,
      @androidx.annotation.NonNull View bg1, @androidx.annotation.NonNull FixAspectRatioFrameLayout flayoutTag,
      @androidx.annotation.NonNull LinearLayout layoutBg, @androidx.annotation.NonNull FrameLayout rootContent,
      @androidx.annotation.NonNull View tagBg, @androidx.annotation.NonNull LargerSizeTextView tvPriceReal,
      @androidx.annotation.NonNull LargerSizeTextView tvTag, @androidx.annotation.NonNull LargerSizeTextView tvTag1,
      @androidx.annotation.NonNull LargerSizeTextView tvTitle, @androidx.annotation.NonNull LargerSizeTextView tvTitle1) {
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
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static VipProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not turned into layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static VipProductBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching. Attaching is done below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static VipProductBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // The numbered ids are looked up on their own, so a layout that has tv_tag but not tv_tag1
      // still fails here.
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

      // Reached only after all eleven lookups succeeded. The root must be a FrameLayout, or this
      // cast throws.
      return new VipProductBinding((FrameLayout) rootView, bg0, bg1, flayoutTag, layoutBg,
          rootContent, tagBg, tvPriceReal, tvTag, tvTag1, tvTitle, tvTitle1);
    }
    // id holds the last id assigned before the break. For example, if only tv_price_real is
    // missing, the first six lookups pass, the message names tv_price_real, and tv_tag onward are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
