/*
 * Binds the item_user_footer layout, a ConstraintLayout root with a single required child,
 * toTopLayout, found under llayout_to_top. inflate builds the tree and calls bind. bind checks
 * that one id before calling the private constructor, and throws a NullPointerException naming the
 * id if the child is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class UserFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusContainer toTopLayout;

  private UserFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusContainer toTopLayout) {
    this.rootView = rootView;
    this.toTopLayout = toTopLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning parent, so bind always receives the layout root.
    View root = inflater.inflate(R.layout.item_user_footer, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFooterBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    // With only one lookup, any break leaves id as R.id.llayout_to_top, so that is the only name
    // the exception can report.
    missingId: {
      id = R.id.llayout_to_top;
      RadiusContainer toTopLayout = rootView.findViewById(id);
      if (toTopLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new UserFooterBinding((ConstraintLayout) rootView, toTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
