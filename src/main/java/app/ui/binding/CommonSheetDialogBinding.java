/*
 * Wraps the bottom-sheet dialog layout. The root LinearLayout is exposed twice, as the private
 * root and as the public container, alongside the item layout and the cancel text. inflate builds
 * the layout and delegates to bind, which looks up the two children by id and throws if either is
 * absent.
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

public final class CommonSheetDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView cancelButtonText;

  private CommonSheetDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout itemLayout,
      @NonNull TextView cancelButtonText) {
    this.rootView = rootView;
    this.container = container;
    this.itemLayout = itemLayout;
    this.cancelButtonText = cancelButtonText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the root gets layout params for that
    // parent. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.common_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSheetDialogBinding bind(@NonNull View rootView) {
    // After a break this holds the id of the first absent child. The container cast sets no id, so
    // only the two lookups can be reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException rather than with the missing-id error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.layout_item;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.text_cancel_button;
      TextView cancelButtonText = rootView.findViewById(id);
      if (cancelButtonText == null) {
        break missingId;
      }

      return new CommonSheetDialogBinding((LinearLayout) rootView, container, itemLayout,
          cancelButtonText);
    }
    // Reached only through break, so id always holds one of the two looked-up ids, for example
    // ending in id/layout_item if that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
