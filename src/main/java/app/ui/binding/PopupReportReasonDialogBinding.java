/*
 * Binds popup_report_reason_dialog, a LinearLayout root with one plain View and six TextViews, all
 * required. inflate builds the hierarchy and forwards the root to bind. bind looks the children up
 * in a fixed order and either returns a binding holding all of them or throws, naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class PopupReportReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as plain View because bind does not cast it, so any view class may carry the del id.
   */
  @NonNull
  public final View del;

  @NonNull
  public final TextView illegalCrime;

  @NonNull
  public final TextView netBoli;

  @NonNull
  public final TextView other;

  @NonNull
  public final TextView pornography;

  @NonNull
  public final TextView reason;

  @NonNull
  public final TextView underage;

  private PopupReportReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull View del,
      @NonNull TextView illegalCrime, @NonNull TextView netBoli, @NonNull TextView other,
      @NonNull TextView pornography, @NonNull TextView reason, @NonNull TextView underage) {
    this.rootView = rootView;
    this.del = del;
    this.illegalCrime = illegalCrime;
    this.netBoli = netBoli;
    this.other = other;
    this.pornography = pornography;
    this.reason = reason;
    this.underage = underage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attaching happens with addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_report_reason_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupReportReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break exits with id at the failing view. When several views
    // are absent, the order del, illegal_crime, net_boli, other, pornography, reason, underage
    // decides which one is reported.
    missingId: {
      id = R.id.del;
      View del = rootView.findViewById(id);
      if (del == null) {
        break missingId;
      }

      id = R.id.illegal_crime;
      TextView illegalCrime = (TextView) rootView.findViewById(id);
      if (illegalCrime == null) {
        break missingId;
      }

      id = R.id.net_boli;
      TextView netBoli = (TextView) rootView.findViewById(id);
      if (netBoli == null) {
        break missingId;
      }

      id = R.id.other;
      TextView other = (TextView) rootView.findViewById(id);
      if (other == null) {
        break missingId;
      }

      id = R.id.pornography;
      TextView pornography = (TextView) rootView.findViewById(id);
      if (pornography == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = (TextView) rootView.findViewById(id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.underage;
      TextView underage = (TextView) rootView.findViewById(id);
      if (underage == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, so a root that is not a LinearLayout fails
      // with ClassCastException instead of the missing-view error.
      return new PopupReportReasonDialogBinding((LinearLayout) rootView, del, illegalCrime, netBoli,
          other, pornography, reason, underage);
    }
    // For example, with only reason absent, the five lookups before it succeed, id stays at
    // reason, and the message ends with its resource entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
