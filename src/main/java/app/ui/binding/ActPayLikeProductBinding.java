/*
 * Holds typed references to the views of the act_pay_like_product layout, so callers can reach
 * them without their own lookups. A caller either inflates the layout through an inflate overload
 * or passes an already inflated root to bind. Both routes end in bind, which looks up each
 * required child by ID, stops at the first one absent, and only then runs the private constructor.
 * Each instance is immutable and tied to one view tree, and getRoot returns that tree's
 * FrameLayout so it can be set as content or added to a container.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvetra.android.module.nearbypeople.presentation.stack.card.ScrollAvatarsView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class ActPayLikeProductBinding implements ViewBinding {
  /**
   * Same object as rootLayout, because bind casts the one root view for both references.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LargerSizeTextView btnHome;

  @NonNull
  public final FixAspectRatioLinearLayout btnWx;

  @NonNull
  public final FixAspectRatioLinearLayout btnZfb;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llayoutRoot;

  /**
   * Only exposed here; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerProduct;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final LargerSizeTextView tvPayDesc;

  @NonNull
  public final LargerSizeTextView tvPayTitle;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final ScrollAvatarsView viewScrollAvatars;

  /**
   * Reachable only through bind, which passes each argument only after its lookup returned
   * non-null, so the non-null declarations hold.
   */
  private ActPayLikeProductBinding(@NonNull FrameLayout rootView,
      @NonNull LargerSizeTextView btnHome, @NonNull FixAspectRatioLinearLayout btnWx,
      @NonNull FixAspectRatioLinearLayout btnZfb, @NonNull ImageView ivClose,
      @NonNull LinearLayout llayoutRoot, @NonNull RecyclerView recyclerProduct,
      @NonNull FrameLayout rootLayout, @NonNull LargerSizeTextView tvPayDesc,
      @NonNull LargerSizeTextView tvPayTitle, @NonNull TextView tvProtocol,
      @NonNull ScrollAvatarsView viewScrollAvatars) {
    this.rootView = rootView;
    this.btnHome = btnHome;
    this.btnWx = btnWx;
    this.btnZfb = btnZfb;
    this.ivClose = ivClose;
    this.llayoutRoot = llayoutRoot;
    this.recyclerProduct = recyclerProduct;
    this.rootLayout = rootLayout;
    this.tvPayDesc = tvPayDesc;
    this.tvPayTitle = tvPayTitle;
    this.tvProtocol = tvProtocol;
    this.viewScrollAvatars = viewScrollAvatars;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPayLikeProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false makes the inflater build layout params for parent while
   * still returning the inflated root rather than parent, so bind always receives the layout root.
   * A true flag with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActPayLikeProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_pay_like_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPayLikeProductBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first child not found, and later children are never searched. With
    // btn_home and btn_wx present but btn_zfb absent, control leaves at the third check with id
    // equal to R.id.btn_zfb.
    missingId: {
      id = R.id.btn_home;
      LargerSizeTextView btnHome = rootView.findViewById(id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_wx;
      FixAspectRatioLinearLayout btnWx = rootView.findViewById(id);
      if (btnWx == null) {
        break missingId;
      }

      id = R.id.btn_zfb;
      FixAspectRatioLinearLayout btnZfb = rootView.findViewById(id);
      if (btnZfb == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llayout_root;
      LinearLayout llayoutRoot = rootView.findViewById(id);
      if (llayoutRoot == null) {
        break missingId;
      }

      id = R.id.recycler_product;
      RecyclerView recyclerProduct = rootView.findViewById(id);
      if (recyclerProduct == null) {
        break missingId;
      }

      // The root itself fills this field with no lookup, and the cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.tv_pay_desc;
      LargerSizeTextView tvPayDesc = rootView.findViewById(id);
      if (tvPayDesc == null) {
        break missingId;
      }

      id = R.id.tv_pay_title;
      LargerSizeTextView tvPayTitle = rootView.findViewById(id);
      if (tvPayTitle == null) {
        break missingId;
      }

      id = R.id.tv_protocol;
      TextView tvProtocol = rootView.findViewById(id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.view_scroll_avatars;
      ScrollAvatarsView viewScrollAvatars = rootView.findViewById(id);
      if (viewScrollAvatars == null) {
        break missingId;
      }

      return new ActPayLikeProductBinding((FrameLayout) rootView, btnHome, btnWx, btnZfb, ivClose,
          llayoutRoot, recyclerProduct, rootLayout, tvPayDesc, tvPayTitle, tvProtocol,
          viewScrollAvatars);
    }
    // getResourceName turns the stored ID into package:type/entry form, so the message ends with
    // an entry such as id/btn_zfb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
