package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

/**
 * Holds the views of moment_tab_recommend_item. Only bind creates instances, so every field is
 * non-null.
 */
public final class MomentTabRecommendBinding implements f.j0.c {
  @f.b.l0
  private final LinearLayout rootView;

  @f.b.l0
  public final LinearLayout containLayout;

  @f.b.l0
  public final ImageView selectIcon;

  @f.b.l0
  public final LargerSizeTextView title;

  private MomentTabRecommendBinding(@f.b.l0 LinearLayout rootView,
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
  public static MomentTabRecommendBinding inflate(@f.b.l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static MomentTabRecommendBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.moment_tab_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static MomentTabRecommendBinding bind(@f.b.l0 View rootView) {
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

      // This id comes from com.mm.rifle.R, unlike the others, so the lookup matches only if the
      // layout's title view uses that same id.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other class throws ClassCastException.
      return new MomentTabRecommendBinding((LinearLayout) rootView, containLayout, selectIcon,
          title);
    }
    // Names only the first missing id in the order checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
