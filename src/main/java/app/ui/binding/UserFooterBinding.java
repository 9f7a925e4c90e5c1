package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binding for item_user_footer, with a single looked-up view, llayout_to_top.
 */
public final class UserFooterBinding implements c {
  @l0
  private final ConstraintLayout rootView;

  @l0
  public final RadiusContainer toTopLayout;

  private UserFooterBinding(@l0 ConstraintLayout rootView,
      @l0 RadiusContainer toTopLayout) {
    this.rootView = rootView;
    this.toTopLayout = toTopLayout;
  }

  @Override
  @l0
  public ConstraintLayout d() {
    return rootView;
  }

  @l0
  public static UserFooterBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static UserFooterBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_user_footer, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static UserFooterBinding bind(@l0 View rootView) {
    // The lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.llayout_to_top;
      RadiusContainer toTopLayout = rootView.findViewById(id);
      if (toTopLayout == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the lookup has
      // passed.
      return new UserFooterBinding((ConstraintLayout) rootView, toTopLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
