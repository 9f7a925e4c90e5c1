/*
 * Binds the inflated head info item layout to typed fields for its name text, its more icon and
 * its name row. bind uses the root itself as the container field. It then requires three child
 * views by id, in order, and throws a NullPointerException naming the first id that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class HeadInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as root, because bind assigns the cast root view to both fields.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LargerSizeTextView itemUserName;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout nameLayout;

  private HeadInfoBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
      @NonNull LargerSizeTextView itemUserName, @NonNull ImageView ivMore,
      @NonNull LinearLayout nameLayout) {
    this.root = root;
    this.container = container;
    this.itemUserName = itemUserName;
    this.ivMore = ivMore;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static HeadInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. When attachToParent is true the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_head_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeadInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a RelativeLayout therefore fails
      // with ClassCastException before any missing-id check runs.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.item_user_name;
      LargerSizeTextView itemUserName = rootView.findViewById(id);
      if (itemUserName == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = rootView.findViewById(id);
      if (nameLayout == null) {
        break missingId;
      }

      return new HeadInfoBinding((RelativeLayout) rootView, container, itemUserName, ivMore,
          nameLayout);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
