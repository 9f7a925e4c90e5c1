package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

public final class SplashBinding implements c {
  @l0
  private final FrameLayout rootView;

  private SplashBinding(@l0 FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @l0
  public FrameLayout d() {
    return rootView;
  }

  @l0
  public static SplashBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static SplashBinding inflate(@l0 LayoutInflater inflater, @n0 ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static SplashBinding bind(@l0 View rootView) {
    // The layout has no required children, so null is the only input rejected here. Any root other
    // than a FrameLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SplashBinding((FrameLayout) rootView);
  }
}
