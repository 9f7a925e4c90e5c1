/*
 * Holds typed references to the popup_msg_tipoff layout's three LargerSizeTextView entries and its
 * cancelMatchRes TextView, all under a LinearLayout root. Both inflate overloads end in bind,
 * which checks cancel_match, cancel_match_res, report and tv_cancel in that order. It throws a
 * NullPointerException naming the first one not found; otherwise it returns an instance whose
 * fields stay fixed for its lifetime.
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
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class PopupMsgTipoffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView cancelMatch;

  /**
   * Declared as a plain TextView, so any TextView subclass with the cancel_match_res id satisfies
   * the lookup.
   */
  @NonNull
  public final TextView cancelMatchRes;

  @NonNull
  public final LargerSizeTextView report;

  @NonNull
  public final LargerSizeTextView tvCancel;

  private PopupMsgTipoffBinding(@NonNull LinearLayout rootView,
      @NonNull LargerSizeTextView cancelMatch, @NonNull TextView cancelMatchRes,
      @NonNull LargerSizeTextView report, @NonNull LargerSizeTextView tvCancel) {
    this.rootView = rootView;
    this.cancelMatch = cancelMatch;
    this.cancelMatchRes = cancelMatchRes;
    this.report = report;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsgTipoffBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsgTipoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_msg_tipoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsgTipoffBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    // Example: if report is absent, id was last set to R.id.report, the break skips the tv_cancel
    // lookup, and the message names report.
    missingId: {
      id = R.id.cancel_match;
      LargerSizeTextView cancelMatch = rootView.findViewById(id);
      if (cancelMatch == null) {
        break missingId;
      }

      id = R.id.cancel_match_res;
      TextView cancelMatchRes = rootView.findViewById(id);
      if (cancelMatchRes == null) {
        break missingId;
      }

      id = R.id.report;
      LargerSizeTextView report = rootView.findViewById(id);
      if (report == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      LargerSizeTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      return new PopupMsgTipoffBinding((LinearLayout) rootView, cancelMatch, cancelMatchRes, report,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
