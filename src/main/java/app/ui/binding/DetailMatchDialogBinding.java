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

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binds dialog_detail_match under a ScrollView root. A ScrollView accepts only one direct child,
 * so at most one of these views is its direct child. findViewById searches the whole tree.
 */
public final class DetailMatchDialogBinding implements c {
  @l0
  private final ScrollView rootView;

  @l0
  public final EditText input;

  /**
   * Looked up by fl_container but typed RelativeLayout, so the view in the layout must be a
   * RelativeLayout.
   */
  @l0
  public final RelativeLayout container;

  @l0
  public final TextView cancelButton;

  @l0
  public final LargerSizeTextView confirmButton;

  @l0
  public final TextView description;

  @l0
  public final LargerSizeTextView nameText;

  private DetailMatchDialogBinding(@l0 ScrollView rootView, @l0 EditText input,
      @l0 RelativeLayout container, @l0 TextView cancelButton,
      @l0 LargerSizeTextView confirmButton, @l0 TextView description,
      @l0 LargerSizeTextView nameText) {
    this.rootView = rootView;
    this.input = input;
    this.container = container;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.description = description;
    this.nameText = nameText;
  }

  @Override
  @l0
  public ScrollView d() {
    return rootView;
  }

  @l0
  public static DetailMatchDialogBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.fl_container;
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

      // Throws ClassCastException if the root is not a ScrollView.
      return new DetailMatchDialogBinding((ScrollView) rootView, input, container, cancelButton,
          confirmButton, description, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static DetailMatchDialogBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static DetailMatchDialogBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of parent. With a parent, the LayoutParams still
    // come from it.
    View root = inflater.inflate(R.layout.dialog_detail_match, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
}
