/*
 * Binds a small description row from the layout_pay_des layout: a LinearLayout root, an icon and a
 * content text view. Both inflate variants end in bind, which requires both child ids and throws a
 * NullPointerException naming the first one not found, checking the icon before the text.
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

public final class PayDesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDesIcon;

  @NonNull
  public final LargerSizeTextView tvDesContent;

  private PayDesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDesIcon,
      @NonNull LargerSizeTextView tvDesContent) {
    this.rootView = rootView;
    this.ivDesIcon = ivDesIcon;
    this.tvDesContent = tvDesContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate calls this with a null parent and false, so no parent layout params
   * are applied and nothing is attached.
   */
  @NonNull
  public static PayDesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pay_des, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayDesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If a lookup returns null, the block is left with id still holding that view's id, which the
    // error path after the block turns into a name.
    missingId: {
      id = R.id.iv_des_icon;
      ImageView ivDesIcon = (ImageView) rootView.findViewById(id);
      if (ivDesIcon == null) {
        break missingId;
      }

      id = R.id.tv_des_content;
      LargerSizeTextView tvDesContent = (LargerSizeTextView) rootView.findViewById(id);
      if (tvDesContent == null) {
        break missingId;
      }

      // Reached once both lookups have returned non-null; the root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new PayDesBinding((LinearLayout) rootView, ivDesIcon, tvDesContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
