/*
 * Wraps the moment_empty_sub_view layout, whose LinearLayout root is the only view it exposes. No
 * child is looked up, so bind cannot fail for a missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class MomentEmptySubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MomentEmptySubViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentEmptySubViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentEmptySubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the root itself, which is all bind needs.
    View root = inflater.inflate(R.layout.moment_empty_sub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEmptySubViewBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast, even though the
    // parameter is marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MomentEmptySubViewBinding((LinearLayout) rootView);
  }
}
