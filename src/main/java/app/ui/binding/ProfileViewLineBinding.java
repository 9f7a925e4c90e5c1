/*
 * Inflates or wraps the profile_view_line layout, which has no child views to look up, so the
 * binding carries only the root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding for {@code profile_view_line.xml}. Both {@link #getRoot()} and
 * {@link #rootView} refer to the inflated root view.
 */
public final class ProfileViewLineBinding implements ViewBinding {
  @NonNull
  private final View root;

  /**
   * Public access to the same view that getRoot() returns, because bind passes one argument for
   * both parameters.
   */
  @NonNull
  public final View rootView;

  private ProfileViewLineBinding(@NonNull View root, @NonNull View rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ProfileViewLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileViewLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root, not parent, comes back for bind. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.profile_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileViewLineBinding bind(@NonNull View rootView) {
    // This check still runs even though the parameter is annotated NonNull. A null argument fails
    // here with the message rootView instead of producing a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileViewLineBinding(rootView, rootView);
  }
}
