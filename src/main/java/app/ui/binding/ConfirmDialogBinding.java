/*
 * Holds the three text views of the dialog_confim_common layout under its LinearLayout root. The
 * inflate overloads create that tree and delegate to bind. bind looks up tvCancel, tvConfirm and
 * tvContent in that order and builds the binding only when all three exist. Otherwise it throws an
 * exception naming the first id that is missing.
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

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView tvCancel;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  @NonNull
  public final LargerSizeTextView tvContent;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LargerSizeTextView tvCancel, @NonNull LargerSizeTextView tvConfirm,
      @NonNull LargerSizeTextView tvContent) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so the root is added only through the addView call below; with
    // attachToParent true, a null parent fails at that call.
    View root = inflater.inflate(R.layout.dialog_confim_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before each lookup, so after a break it holds the id of the failed lookup.
    // For example, if tvCancel and tvConfirm are present but tvContent is not, the exception names
    // tvContent's resource.
    missingId: {
      id = R.id.tvCancel;
      LargerSizeTextView tvCancel = (LargerSizeTextView) rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      LargerSizeTextView tvConfirm = (LargerSizeTextView) rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LargerSizeTextView tvContent = (LargerSizeTextView) rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // Every argument here has already been checked for null, so a returned binding never holds a
      // missing view; a root that is not a LinearLayout fails at this cast.
      return new ConfirmDialogBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
