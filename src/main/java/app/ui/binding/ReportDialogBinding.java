/*
 * Wraps the report popup layout, a LinearLayout root with two LargerSizeTextView children, one for
 * cancel and one for tipoff. inflate builds the layout and attaches it if asked. bind then looks
 * up both texts in order and throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView cancelText;

  @NonNull
  public final LargerSizeTextView tipoffText;

  private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull LargerSizeTextView cancelText,
      @NonNull LargerSizeTextView tipoffText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.tipoffText = tipoffText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout params but not attached by the inflater. The later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.popup_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportDialogBinding bind(@NonNull View rootView) {
    // Holds tv_cancel or tv_tipoff, whichever lookup is in progress. If both are absent, tv_cancel
    // is reported because it is checked first.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      LargerSizeTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_tipoff;
      LargerSizeTextView tipoffText = rootView.findViewById(id);
      if (tipoffText == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view message.
      return new ReportDialogBinding((LinearLayout) rootView, cancelText, tipoffText);
    }
    // The numeric id is resolved to its resource name so the message names the view's entry, for
    // example id/tv_tipoff.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
