package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

public final class EndServiceDialogBinding implements c {
  @l0
  private final RelativeLayout rootView;

  @l0
  public final TextView confirmButton;

  @l0
  public final TextView subtitle;

  @l0
  public final TextView title;

  private EndServiceDialogBinding(@l0 RelativeLayout rootView,
      @l0 TextView confirmButton, @l0 TextView subtitle, @l0 TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @l0
  public RelativeLayout d() {
    return rootView;
  }

  @l0
  public static EndServiceDialogBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.confirm;
      TextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // This id comes from com.mm.rifle.R, not the app's R. The title view in
      // home_end_service_dialog must use that same id.
      id = com.mm.rifle.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new EndServiceDialogBinding((RelativeLayout) rootView, confirmButton, subtitle, title);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static EndServiceDialogBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static EndServiceDialogBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_end_service_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null here. The view is attached before bind, so a bind failure leaves
      // it in parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
