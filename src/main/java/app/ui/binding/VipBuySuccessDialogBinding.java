/*
 * Gives typed access to the dialog_vip_buy_suc layout: a LinearLayout root plus seven required
 * children. Both inflate overloads inflate the layout detached, optionally add it to a parent, and
 * delegate to bind. bind walks the ids in a fixed order and throws a NullPointerException naming
 * the first id it cannot resolve. Construction succeeds only with all seven children present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class VipBuySuccessDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixAspectRatioFrameLayout btnConfirm;

  /**
   * Found by id among the views under the root, so it is a separate view from rootView despite its
   * name.
   */
  @NonNull
  public final FixAspectRatioFrameLayout flayoutRoot;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final LargerSizeTextView tvBar;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  @NonNull
  public final LargerSizeTextView tvContent;

  @NonNull
  public final LargerSizeTextView tvTitle;

  private VipBuySuccessDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioFrameLayout btnConfirm,
      @NonNull FixAspectRatioFrameLayout flayoutRoot, @NonNull ImageView ivBg,
      @NonNull LargerSizeTextView tvBar, @NonNull LargerSizeTextView tvConfirm,
      @NonNull LargerSizeTextView tvContent, @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.flayoutRoot = flayoutRoot;
    this.ivBg = ivBg;
    this.tvBar = tvBar;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipBuySuccessDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the dialog view unattached; a caller typically passes getRoot() on to whatever
    // displays it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipBuySuccessDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false guarantees inflate returns the layout root for bind. When attachToParent
    // is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_vip_buy_suc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuySuccessDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // btn_confirm is checked first, so it is the id named when it and any later child are
      // missing together.
      id = R.id.btn_confirm;
      FixAspectRatioFrameLayout btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.flayout_root;
      FixAspectRatioFrameLayout flayoutRoot = rootView.findViewById(id);
      if (flayoutRoot == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_bar;
      LargerSizeTextView tvBar = rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last; a root of another type throws ClassCastException after
      // all children were found.
      return new VipBuySuccessDialogBinding((LinearLayout) rootView, btnConfirm, flayoutRoot, ivBg,
          tvBar, tvConfirm, tvContent, tvTitle);
    }
    // id keeps the value of the failed lookup. For example, if iv_bg is absent, tv_bar through
    // tv_title are never looked up and iv_bg is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
