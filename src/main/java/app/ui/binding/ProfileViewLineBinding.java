package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * A view binding for {@code profile_view_line.xml}. Both {@link #d()} and
 * {@link #rootView} refer to the inflated root view.
 */
public final class ProfileViewLineBinding implements c {
  @l0
  private final View root;

  /**
   * Holds the same reference as root. Both are set from the single view bind receives.
   */
  @l0
  public final View rootView;

  private ProfileViewLineBinding(@l0 View root, @l0 View rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @l0
  public View d() {
    return root;
  }

  @l0
  public static ProfileViewLineBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static ProfileViewLineBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_view_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static ProfileViewLineBinding bind(@l0 View rootView) {
    // This layout has no child lookups, so a null root is caught here. It then throws with the
    // message "rootView" rather than failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileViewLineBinding(rootView, rootView);
  }
}
