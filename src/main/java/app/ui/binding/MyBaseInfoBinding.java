/*
 * Binds item_my_baseinfo: a LinearLayout root holding an avatar image, a name text and a
 * verification icon. The inflate methods build the tree and pass its root to bind. bind looks up
 * iv_head, tv_name and tv_verify_icon in order and throws a NullPointerException naming the first
 * one missing.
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
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class MyBaseInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final LargerSizeTextView name;

  /**
   * Found under tv_verify_icon but typed as an ImageView; the cast in bind throws
   * ClassCastException if that view is not one.
   */
  @NonNull
  public final ImageView verifyIcon;

  private MyBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull LargerSizeTextView name, @NonNull ImageView verifyIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.verifyIcon = verifyIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; addView below attaches the root
    // when asked.
    View root = inflater.inflate(R.layout.item_my_baseinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBaseInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves it naming the missing view for the
      // throw below.
      id = R.id.iv_head;
      RoundedImageView avatar = (RoundedImageView) rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LargerSizeTextView name = (LargerSizeTextView) rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_verify_icon;
      ImageView verifyIcon = (ImageView) rootView.findViewById(id);
      if (verifyIcon == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MyBaseInfoBinding((LinearLayout) rootView, avatar, name, verifyIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
