/*
 * Binds a profile section with four LinearLayout rows for drink, income, marriage and smoking,
 * each paired with a LargerSizeTextView, plus two ImageViews. The inflate overloads create the
 * tree and hand it to bind, which looks up all ten ids in a fixed order and stops at the first
 * missing one. The private constructor is reached only from bind, so each field of an instance
 * refers to a view found in that tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ProfileOtherInfomationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by iv_income_delete_tip, while ivMarryNameDeleteTip uses iv_marry_name_delete_tip. A
   * rename of either resource must be matched in bind.
   */
  @NonNull
  public final ImageView ivIncomeDeleteTip;

  @NonNull
  public final ImageView ivMarryNameDeleteTip;

  @NonNull
  public final LinearLayout llDrink;

  @NonNull
  public final LinearLayout llIncome;

  @NonNull
  public final LinearLayout llMarry;

  @NonNull
  public final LinearLayout llSmoke;

  @NonNull
  public final LargerSizeTextView tvDrink;

  @NonNull
  public final LargerSizeTextView tvIncome;

  @NonNull
  public final LargerSizeTextView tvMarry;

  @NonNull
  public final LargerSizeTextView tvSmoke;

  private ProfileOtherInfomationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIncomeDeleteTip, @NonNull ImageView ivMarryNameDeleteTip,
      @NonNull LinearLayout llDrink, @NonNull LinearLayout llIncome, @NonNull LinearLayout llMarry,
      @NonNull LinearLayout llSmoke, @NonNull LargerSizeTextView tvDrink,
      @NonNull LargerSizeTextView tvIncome, @NonNull LargerSizeTextView tvMarry,
      @NonNull LargerSizeTextView tvSmoke) {
    this.rootView = rootView;
    this.ivIncomeDeleteTip = ivIncomeDeleteTip;
    this.ivMarryNameDeleteTip = ivMarryNameDeleteTip;
    this.llDrink = llDrink;
    this.llIncome = llIncome;
    this.llMarry = llMarry;
    this.llSmoke = llSmoke;
    this.tvDrink = tvDrink;
    this.tvIncome = tvIncome;
    this.tvMarry = tvMarry;
    this.tvSmoke = tvSmoke;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileOtherInfomationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout parameters be resolved against it without attaching.
   * attachToParent true then adds the root once via addView and needs a non-null parent.
   */
  @NonNull
  public static ProfileOtherInfomationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_other_infomation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any LinearLayout tree that contains all ten ids; inflate is one source of such a tree,
   * not the only one.
   */
  @NonNull
  public static ProfileOtherInfomationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    // A missing view breaks out of this block with id still set to its resource. For example, if
    // ll_marry is absent, iv_income_delete_tip through ll_income succeed and the message names
    // id/ll_marry.
    missingId: {
      id = R.id.iv_income_delete_tip;
      ImageView ivIncomeDeleteTip = rootView.findViewById(id);
      if (ivIncomeDeleteTip == null) {
        break missingId;
      }

      id = R.id.iv_marry_name_delete_tip;
      ImageView ivMarryNameDeleteTip = rootView.findViewById(id);
      if (ivMarryNameDeleteTip == null) {
        break missingId;
      }

      id = R.id.ll_drink;
      LinearLayout llDrink = rootView.findViewById(id);
      if (llDrink == null) {
        break missingId;
      }

      id = R.id.ll_income;
      LinearLayout llIncome = rootView.findViewById(id);
      if (llIncome == null) {
        break missingId;
      }

      id = R.id.ll_marry;
      LinearLayout llMarry = rootView.findViewById(id);
      if (llMarry == null) {
        break missingId;
      }

      id = R.id.ll_smoke;
      LinearLayout llSmoke = rootView.findViewById(id);
      if (llSmoke == null) {
        break missingId;
      }

      id = R.id.tv_drink;
      LargerSizeTextView tvDrink = rootView.findViewById(id);
      if (tvDrink == null) {
        break missingId;
      }

      id = R.id.tv_income;
      LargerSizeTextView tvIncome = rootView.findViewById(id);
      if (tvIncome == null) {
        break missingId;
      }

      id = R.id.tv_marry;
      LargerSizeTextView tvMarry = rootView.findViewById(id);
      if (tvMarry == null) {
        break missingId;
      }

      id = R.id.tv_smoke;
      LargerSizeTextView tvSmoke = rootView.findViewById(id);
      if (tvSmoke == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The LinearLayout cast on rootView is
      // the one check left, and it throws ClassCastException instead of the named exception.
      return new ProfileOtherInfomationBinding((LinearLayout) rootView, ivIncomeDeleteTip,
          ivMarryNameDeleteTip, llDrink, llIncome, llMarry, llSmoke, tvDrink, tvIncome, tvMarry,
          tvSmoke);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
