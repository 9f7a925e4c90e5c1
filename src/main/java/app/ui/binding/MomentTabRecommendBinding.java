/*
 * Wraps the moment_tab_recommend_item layout: a LinearLayout root holding a container layout, a
 * selection ImageView and a title view. Construction always follows one path, from inflate to bind
 * to the private constructor. bind never returns a binding with any of the three views missing;
 * instead it throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class MomentTabRecommendBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout containLayout;

  @androidx.annotation.NonNull
  public final ImageView selectIcon;

  /**
   * Unlike the other two fields, this one is filled through an id from a separately imported R
   * class.
   */
  @androidx.annotation.NonNull
  public final LargerSizeTextView title;

  private MomentTabRecommendBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull LinearLayout containLayout, @androidx.annotation.NonNull ImageView selectIcon,
      @androidx.annotation.NonNull LargerSizeTextView title) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.selectIcon = selectIcon;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static MomentTabRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static MomentTabRecommendBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the root's layout params. The addView below does
    // the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_tab_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static MomentTabRecommendBinding bind(@androidx.annotation.NonNull View rootView) {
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

      // This id comes from a fully qualified R class of another package, not this app's R. The
      // layout's title view must carry that id, or bind fails on this lookup.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires the inflated or supplied root to be a
      // LinearLayout.
      return new MomentTabRecommendBinding((LinearLayout) rootView, containLayout, selectIcon,
          title);
    }
    // id is the one whose lookup failed. With select_icon missing, for example, the message names
    // select_icon, and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
