/*
 * Holds typed references to the two required children of the profile_dating_purpose layout, whose
 * root is a LinearLayout. The inflate overloads produce the root and pass it to bind, and bind can
 * also be used on an already inflated view. On either path a binding is returned only when both
 * children resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DatingPurposeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout purposeLayout;

  @NonNull
  public final LargerSizeTextView purposeText;

  private DatingPurposeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout purposeLayout,
      @NonNull LargerSizeTextView purposeText) {
    this.rootView = rootView;
    this.purposeLayout = purposeLayout;
    this.purposeText = purposeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatingPurposeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // findViewById checks the root itself before its descendants, so a root carrying
      // ll_dating_purpose would be returned as purposeLayout.
      id = R.id.ll_dating_purpose;
      LinearLayout purposeLayout = rootView.findViewById(id);
      if (purposeLayout == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      LargerSizeTextView purposeText = rootView.findViewById(id);
      if (purposeText == null) {
        break missingId;
      }

      // The passed view must itself be a LinearLayout, or this cast throws ClassCastException even
      // though both children were found.
      return new DatingPurposeBinding((LinearLayout) rootView, purposeLayout, purposeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DatingPurposeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatingPurposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root instead of the parent, which bind
    // requires.
    View root = inflater.inflate(R.layout.profile_dating_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
