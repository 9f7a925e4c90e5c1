/*
 * Wraps a layout that has no named child views, exposing only its ConstraintLayout root. inflate
 * builds the layout and calls bind. Unlike bindings with children, bind has no lookups to fail, so
 * the only checks are for a null root and the root's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class SplashFakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  private SplashFakeBinding(@NonNull ConstraintLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SplashFakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters. When attachToParent is
    // true, addView attaches the root and the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_splash_fake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFakeBinding bind(@NonNull View rootView) {
    // Since there are no lookups, this explicit check is the only path that reports a problem by
    // name. A null argument gives an exception whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout, or the cast throws ClassCastException.
    return new SplashFakeBinding((ConstraintLayout) rootView);
  }
}
