/*
 * Binds the home_end_service_dialog layout, whose RelativeLayout root holds a confirm text and two
 * title texts. bind resolves the children by ID, and inflate builds the tree first and then calls
 * bind. The resulting object keeps only the references bind found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class EndServiceDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private EndServiceDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView confirmButton, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndServiceDialogBinding bind(@NonNull View rootView) {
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

      // The title ID comes from the com.mm.rifle R class instead of the app's own R, so the layout
      // must use that exact ID. A missing match is reported under that ID's resource name.
      id = com.mm.rifle.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new EndServiceDialogBinding((RelativeLayout) rootView, confirmButton, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EndServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the RelativeLayout root itself. Attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.home_end_service_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
