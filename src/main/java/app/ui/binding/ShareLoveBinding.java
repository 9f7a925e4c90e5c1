/*
 * Binds the share_love layout, a FrameLayout root holding two ImageViews found by R.id.e_code and
 * R.id.logo. bind checks e_code first and throws NullPointerException naming whichever one is
 * absent first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ShareLoveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found with findViewById on the root, so the view may be the root or any descendant but must be
   * an ImageView.
   */
  @NonNull
  public final ImageView eCode;

  @NonNull
  public final ImageView logo;

  private ShareLoveBinding(@NonNull FrameLayout rootView, @NonNull ImageView eCode,
      @NonNull ImageView logo) {
    this.rootView = rootView;
    this.eCode = eCode;
    this.logo = logo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareLoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareLoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_love, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareLoveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.e_code;
      ImageView eCode = rootView.findViewById(id);
      if (eCode == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Reached only when both images were found; the FrameLayout cast still throws
      // ClassCastException if the root has another class.
      return new ShareLoveBinding((FrameLayout) rootView, eCode, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
