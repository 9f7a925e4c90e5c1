/*
 * Wraps the popup_msg_unmatch layout as typed references: a LinearLayout root with three
 * larger-size texts for a title, a cancel option and a warning. bind checks title, tv_cancel and
 * warning in that order and throws naming the first missing id. inflate only creates and
 * optionally attaches the tree first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.rifle.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class PopupMsgUnmatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView title;

  @NonNull
  public final LargerSizeTextView tvCancel;

  @NonNull
  public final LargerSizeTextView warning;

  private PopupMsgUnmatchBinding(@NonNull LinearLayout rootView, @NonNull LargerSizeTextView title,
      @NonNull LargerSizeTextView tvCancel, @NonNull LargerSizeTextView warning) {
    this.rootView = rootView;
    this.title = title;
    this.tvCancel = tvCancel;
    this.warning = warning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMsgUnmatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMsgUnmatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it;
    // a true flag with a null parent fails at addView.
    View root = inflater.inflate(com.pelrotia.lovesnail.R.layout.popup_msg_unmatch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMsgUnmatchBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // The first lookup sets id before any break, so the message below always names an id that
      // was actually searched.
      id = R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = com.pelrotia.lovesnail.R.id.tv_cancel;
      LargerSizeTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = com.pelrotia.lovesnail.R.id.warning;
      LargerSizeTextView warning = rootView.findViewById(id);
      if (warning == null) {
        break missingId;
      }

      // All three texts were found, so the cast to LinearLayout is the only step left that can
      // fail, with a ClassCastException.
      return new PopupMsgUnmatchBinding((LinearLayout) rootView, title, tvCancel, warning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
