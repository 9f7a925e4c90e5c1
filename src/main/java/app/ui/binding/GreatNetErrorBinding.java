/*
 * Binds the item_great_net_error layout: a ConstraintLayout root holding a close button, a content
 * container and a tips text. inflate builds the view tree and passes its root to bind. bind looks
 * up btn_close, llayout_content_root and tv_tips in that order and throws a NullPointerException
 * naming the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class GreatNetErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LargerSizeTextView closeButton;

  @NonNull
  public final FixAspectRatioLinearLayout contentRoot;

  @NonNull
  public final TextView tips;

  private GreatNetErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LargerSizeTextView closeButton,
      @NonNull FixAspectRatioLinearLayout contentRoot, @NonNull TextView tips) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentRoot = contentRoot;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreatNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached, without layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreatNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when attachToParent is set, addView below adds the root after
    // parent has given it layout params.
    View root = inflater.inflate(R.layout.item_great_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreatNetErrorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      // Storing the id before each lookup lets the single throw after the block report whichever
      // view broke out first.
      id = R.id.btn_close;
      LargerSizeTextView closeButton = (LargerSizeTextView) rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.llayout_content_root;
      FixAspectRatioLinearLayout contentRoot = (FixAspectRatioLinearLayout) rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tips = (TextView) rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new GreatNetErrorBinding((ConstraintLayout) rootView, closeButton, contentRoot, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
