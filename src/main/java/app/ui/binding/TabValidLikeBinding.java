/*
 * Binds the tab_valid_like_item layout through the same ids and view types that
 * MomentTabRecommendBinding uses: contain_layout, select_icon and a title. Control passes from
 * inflate to bind to the private constructor. bind throws a NullPointerException naming the first
 * absent id instead of returning a partial binding, so every field of an instance refers to a
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class TabValidLikeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout containLayout;

  @androidx.annotation.NonNull
  public final ImageView selectIcon;

  /**
   * Filled through an id from a separately imported R class, unlike the other two fields.
   */
  @androidx.annotation.NonNull
  public final LargerSizeTextView title;

  private TabValidLikeBinding(@androidx.annotation.NonNull LinearLayout rootView,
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
  public static TabValidLikeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TabValidLikeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only provides layout params. Attaching happens below only
    // when requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.tab_valid_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TabValidLikeBinding bind(@androidx.annotation.NonNull View rootView) {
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

      // This id comes from another package's fully qualified R class, so the layout's title view
      // must use that id for the lookup to succeed.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views were found. A root that is not a LinearLayout makes this
      // cast throw.
      return new TabValidLikeBinding((LinearLayout) rootView, containLayout, selectIcon, title);
    }
    // Lookups run in order, so id names the first missing view. If both select_icon and the title
    // are absent, for example, only select_icon is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
