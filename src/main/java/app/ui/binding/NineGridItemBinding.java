/*
 * Wraps the item_ninegridlayout layout, a FrameLayout root holding one required NineGridlayout, so
 * callers get it as a typed field. Both inflate overloads end in bind. bind either returns the
 * binding or throws a NullPointerException naming iv_ngrid_layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.post.ui.NineGridlayout;

public final class NineGridItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  /**
   * Filled from id iv_ngrid_layout; the field name does not follow the id.
   */
  @androidx.annotation.NonNull
  public final NineGridlayout nineGridLayout;

  private NineGridItemBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull NineGridlayout nineGridLayout) {
    this.rootView = rootView;
    this.nineGridLayout = nineGridLayout;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NineGridItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NineGridItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, since attachToRoot is false. A true attachToParent needs
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_ninegridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NineGridItemBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up the child view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_ngrid_layout;
      NineGridlayout nineGridLayout = rootView.findViewById(id);
      if (nineGridLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new NineGridItemBinding((FrameLayout) rootView, nineGridLayout);
    }
    // With only one lookup, id here is always iv_ngrid_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
