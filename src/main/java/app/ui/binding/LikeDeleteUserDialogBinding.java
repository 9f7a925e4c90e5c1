package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code like_delete_user_dialog.xml}.
 */
public final class LikeDeleteUserDialogBinding implements c {
  @l0
  public final TextView cancelText;

  @l0
  public final TextView deleteText;

  @l0
  private final LinearLayout root;

  private LikeDeleteUserDialogBinding(@l0 LinearLayout root, @l0 TextView cancelText,
      @l0 TextView deleteText) {
    this.root = root;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
  }

  @Override
  @l0
  public LinearLayout d() {
    return root;
  }

  @l0
  public static LikeDeleteUserDialogBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached, then adds the root only when attachToParent is true. A null parent with
   * true throws at addView.
   */
  @l0
  public static LikeDeleteUserDialogBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.like_delete_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static LikeDeleteUserDialogBinding bind(@l0 View rootView) {
    int id;
    // tv_cancel is checked before tv_del, so if both are missing only tv_cancel is named.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LikeDeleteUserDialogBinding((LinearLayout) rootView, cancelText, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
