/*
 * Holds the two icons of the dialog_quote layout under a FrameLayout root. inflate feeds into
 * bind, which looks up both icons by id and builds the binding, or throws naming the first id it
 * cannot find.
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

public final class DialogQuoteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downIcon;

  @NonNull
  public final ImageView upIcon;

  /**
   * downIcon and upIcon are both ImageView, so swapping them in the call from bind would compile
   * and silently cross the fields.
   */
  private DialogQuoteBinding(@NonNull FrameLayout rootView, @NonNull ImageView downIcon,
      @NonNull ImageView upIcon) {
    this.rootView = rootView;
    this.downIcon = downIcon;
    this.upIcon = upIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it. With
    // false the root stays detached but still takes its layout parameters from the parent.
    View root = inflater.inflate(R.layout.dialog_quote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuoteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // iv_down is tried first, so when both icons are missing the error names iv_down.
      id = R.id.iv_down;
      ImageView downIcon = rootView.findViewById(id);
      if (downIcon == null) {
        break missingId;
      }

      id = R.id.iv_up;
      ImageView upIcon = rootView.findViewById(id);
      if (upIcon == null) {
        break missingId;
      }

      return new DialogQuoteBinding((FrameLayout) rootView, downIcon, upIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
