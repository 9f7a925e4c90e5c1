package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

/**
 * Holds the views of tab_valid_like_item. It has the same fields and lookups as
 * MomentTabRecommendBinding, over a different layout.
 */
public final class TabValidLikeBinding implements f.j0.c {
  @f.b.l0
  private final LinearLayout rootView;

  @f.b.l0
  public final LinearLayout containLayout;

  @f.b.l0
  public final ImageView selectIcon;

  @f.b.l0
  public final LargerSizeTextView title;

  private TabValidLikeBinding(@f.b.l0 LinearLayout rootView,
      @f.b.l0 LinearLayout containLayout, @f.b.l0 ImageView selectIcon,
      @f.b.l0 LargerSizeTextView title) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.selectIcon = selectIcon;
    this.title = title;
  }

  @Override
  @f.b.l0
  public LinearLayout d() {
    return rootView;
  }

  @f.b.l0
  public static TabValidLikeBinding inflate(@f.b.l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static TabValidLikeBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    // The item root is inflated without attaching and returned for bind. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_valid_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static TabValidLikeBinding bind(@f.b.l0 View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.contain_layout;
      LinearLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.select_icon;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // The title id is taken from com.mm.rifle.R rather than this app's R, so the layout must use
      // that id for the lookup to succeed.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new TabValidLikeBinding((LinearLayout) rootView, containLayout, selectIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
