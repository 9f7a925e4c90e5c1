package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.post.ui.NineGridlayout;

/**
 * Holds item_ninegridlayout, whose root must be a FrameLayout with one NineGridlayout child.
 */
public final class NineGridItemBinding implements f.j0.c {
  @f.b.l0
  private final FrameLayout rootView;

  @f.b.l0
  public final NineGridlayout nineGridLayout;

  private NineGridItemBinding(@f.b.l0 FrameLayout rootView,
      @f.b.l0 NineGridlayout nineGridLayout) {
    this.rootView = rootView;
    this.nineGridLayout = nineGridLayout;
  }

  @Override
  @f.b.l0
  public FrameLayout d() {
    return rootView;
  }

  @f.b.l0
  public static NineGridItemBinding inflate(@f.b.l0 LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static NineGridItemBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ninegridlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static NineGridItemBinding bind(@f.b.l0 View rootView) {
    // Looks up the child view; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_ngrid_layout;
      NineGridlayout nineGridLayout = rootView.findViewById(id);
      if (nineGridLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new NineGridItemBinding((FrameLayout) rootView, nineGridLayout);
    }
    // Reached only through the break above; the message names the missing id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
