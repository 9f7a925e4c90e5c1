/*
 * Binds the item_special_product_v2 layout to a holder with a FrameLayout root and eight public
 * views. The inflate overloads create the tree and route its root through bind. bind finds seven
 * children by id and uses the root itself for the eighth. A missing child stops the search and
 * produces a NullPointerException naming its id. Every field of a returned instance is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SpecialProductItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; rootContainer refers to the same FrameLayout instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer itemBuyContainer;

  @NonNull
  public final ImageView ivDiscount;

  /**
   * Unlike the other fields it is not a descendant; bind assigns it the root view itself.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LargerSizeTextView tvPrice;

  @NonNull
  public final LargerSizeTextView tvRealPrice;

  @NonNull
  public final LargerSizeTextView tvSubtitle;

  @NonNull
  public final LargerSizeTextView tvSymbol;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private SpecialProductItemBinding(@NonNull FrameLayout rootView,
      @NonNull RadiusContainer itemBuyContainer, @NonNull ImageView ivDiscount,
      @NonNull FrameLayout rootContainer, @NonNull LargerSizeTextView tvPrice,
      @NonNull LargerSizeTextView tvRealPrice, @NonNull LargerSizeTextView tvSubtitle,
      @NonNull LargerSizeTextView tvSymbol, @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.itemBuyContainer = itemBuyContainer;
    this.ivDiscount = ivDiscount;
    this.rootContainer = rootContainer;
    this.tvPrice = tvPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvSubtitle = tvSubtitle;
    this.tvSymbol = tvSymbol;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and its own layout_* attributes are not
    // applied as params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes inflate return the layout root itself, and parent only contributes
    // layout params. If attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_special_product_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialProductItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.item_buy_container;
      RadiusContainer itemBuyContainer = rootView.findViewById(id);
      if (itemBuyContainer == null) {
        break missingId;
      }

      id = R.id.iv_discount;
      ImageView ivDiscount = rootView.findViewById(id);
      if (ivDiscount == null) {
        break missingId;
      }

      // No findViewById and no id are involved, so this step can never trigger the missing-view
      // path. A root of another type throws ClassCastException here, before tv_price is checked.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tv_price;
      LargerSizeTextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      LargerSizeTextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      LargerSizeTextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      LargerSizeTextView tvSymbol = rootView.findViewById(id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same cast object, so getRoot() == rootContainer
      // always holds.
      return new SpecialProductItemBinding((FrameLayout) rootView, itemBuyContainer, ivDiscount,
          rootContainer, tvPrice, tvRealPrice, tvSubtitle, tvSymbol, tvTitle);
    }
    // id holds the id whose lookup returned null; if tv_real_price and tv_title are both missing,
    // tv_real_price is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
