/*
 * Binds the item_my_vertify_status layout, a FrameLayout root with a RadiusContainer, two text
 * views, two image views and an inner LinearLayout. inflate creates the tree and passes it to
 * bind, which looks up the six views in order and returns a holder for all of them, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class VerifyStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer completeButton;

  @NonNull
  public final LargerSizeTextView completeText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView statusIcon;

  /**
   * An inner LinearLayout found under R.id.llayout_root; the binding's root, returned by getRoot,
   * is the FrameLayout and not this view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LargerSizeTextView descText;

  private VerifyStatusBinding(@NonNull FrameLayout rootView, @NonNull RadiusContainer completeButton,
      @NonNull LargerSizeTextView completeText, @NonNull ImageView arrowIcon,
      @NonNull ImageView statusIcon, @NonNull LinearLayout contentLayout,
      @NonNull LargerSizeTextView descText) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.completeText = completeText;
    this.arrowIcon = arrowIcon;
    this.statusIcon = statusIcon;
    this.contentLayout = contentLayout;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_my_vertify_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_complete;
      // The container is checked before the btn_complete_text view, so if both are missing the
      // error names R.id.btn_complete.
      RadiusContainer completeButton = rootView.findViewById(id);
      if (completeButton == null) {
        break missingId;
      }

      id = R.id.btn_complete_text;
      LargerSizeTextView completeText = rootView.findViewById(id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.llayout_root;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      LargerSizeTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      // All six lookups have passed; the root cast throws ClassCastException if bind was given
      // something other than a FrameLayout.
      return new VerifyStatusBinding((FrameLayout) rootView, completeButton, completeText,
          arrowIcon, statusIcon, contentLayout, descText);
    }
    // getResourceName gives the package-qualified name of the failed ID, so for R.id.tv_desc the
    // message ends with id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
