/*
 * Binds the dialog_detail_match layout, a ScrollView root whose six required children are an input
 * field, a RelativeLayout container, cancel and confirm buttons and two texts. bind checks the IDs
 * in the order the fields are declared and stops at the first one not found. inflate creates the
 * view tree and then delegates to bind, so both paths apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DetailMatchDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LargerSizeTextView confirmButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final LargerSizeTextView nameText;

  private DetailMatchDialogBinding(@NonNull ScrollView rootView, @NonNull EditText input,
      @NonNull RelativeLayout container, @NonNull TextView cancelButton,
      @NonNull LargerSizeTextView confirmButton, @NonNull TextView description,
      @NonNull LargerSizeTextView nameText) {
    this.rootView = rootView;
    this.input = input;
    this.container = container;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailMatchDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fl_container;
      // This field is bound to the fl_container ID but typed as RelativeLayout. The layout must
      // declare that ID on a RelativeLayout or a subclass, or the assignment of the findViewById
      // result throws ClassCastException.
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // Suppose et_input, fl_container, tv_cancel and tv_confirm all resolve but tv_des does not.
      // The block then breaks with id equal to R.id.tv_des, and the tv_name lookup never runs.
      id = R.id.tv_des;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_name;
      LargerSizeTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root must itself be a ScrollView for this cast to succeed.
      return new DetailMatchDialogBinding((ScrollView) rootView, input, container, cancelButton,
          confirmButton, description, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DetailMatchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailMatchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated ScrollView rather than the parent. A given parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_detail_match, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
