/*
 * Binds the item_info_item layout: a ConstraintLayout root with an image, a content text and a
 * verify text. bind looks these up in that order and returns the holder only if all three exist.
 * The first absent one is named in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LargerSizeTextView content;

  @NonNull
  public final TextView verify;

  private ItemInfoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull LargerSizeTextView content, @NonNull TextView verify) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
    this.verify = verify;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. With attachToParent true, the root is added by
    // hand, and a null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.item_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInfoItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // If iv_img and tv_content are present but tv_verify is not, the break leaves id set to
    // tv_verify, and that is the name the exception carries.
    missingId: {
      id = R.id.iv_img;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_content;
      // findViewById's result is cast to LargerSizeTextView at this assignment, so a view of
      // another class under tv_content throws ClassCastException, not the missing-ID exception.
      LargerSizeTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView verify = rootView.findViewById(id);
      if (verify == null) {
        break missingId;
      }

      return new ItemInfoItemBinding((ConstraintLayout) rootView, image, content, verify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
