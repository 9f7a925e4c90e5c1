/*
 * Wraps a delete-user dialog layout and exposes its cancel and delete text views. An inflate
 * method inflates the layout and passes the root to bind. bind finds tv_cancel and then tv_del,
 * and throws NullPointerException naming the first missing ID. Otherwise it casts the root to
 * LinearLayout and stores all three views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code like_delete_user_dialog.xml}.
 */
public final class LikeDeleteUserDialogBinding implements ViewBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  private final LinearLayout root;

  private LikeDeleteUserDialogBinding(@NonNull LinearLayout root, @NonNull TextView cancelText,
      @NonNull TextView deleteText) {
    this.root = root;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LikeDeleteUserDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeDeleteUserDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, is returned for bind. Attaching is
    // done by hand afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.like_delete_user_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeDeleteUserDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the view that was not found, for
    // example tv_cancel if both views are absent.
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

      // The cast is reached only when both lookups succeed. A root of another type throws
      // ClassCastException here instead of the missing-view error.
      return new LikeDeleteUserDialogBinding((LinearLayout) rootView, cancelText, deleteText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
