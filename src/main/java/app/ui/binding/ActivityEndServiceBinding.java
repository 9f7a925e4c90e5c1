/*
 * Wraps the activity_end_service layout, holding only its FrameLayout root; both inflate overloads
 * build the view tree and pass it to bind, which casts and wraps the root without looking up any
 * child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ActivityEndServiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityEndServiceBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEndServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_end_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEndServiceBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so this check is what stops a null root from being stored in the
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityEndServiceBinding((FrameLayout) rootView);
  }
}
