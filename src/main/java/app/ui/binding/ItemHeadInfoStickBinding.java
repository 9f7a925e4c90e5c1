/*
 * Binds the view tree inflated from R.layout.item_head_info_stick, whose root is a RelativeLayout,
 * to four child views plus the root under a second name. bind looks the children up by id in order
 * and throws a NullPointerException naming the first id not found. The root itself needs no lookup
 * and is stored as itemRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemHeadInfoStickBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View itemDot;

  /**
   * Same object as rootView; this field is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final RelativeLayout itemRoot;

  @NonNull
  public final LargerSizeTextView itemState;

  @NonNull
  public final LargerSizeTextView itemUserName;

  @NonNull
  public final ImageView ivMore;

  private ItemHeadInfoStickBinding(@NonNull RelativeLayout rootView, @NonNull View itemDot,
      @NonNull RelativeLayout itemRoot, @NonNull LargerSizeTextView itemState,
      @NonNull LargerSizeTextView itemUserName, @NonNull ImageView ivMore) {
    this.rootView = rootView;
    this.itemDot = itemDot;
    this.itemRoot = itemRoot;
    this.itemState = itemState;
    this.itemUserName = itemUserName;
    this.ivMore = ivMore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeadInfoStickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeadInfoStickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the layout root for bind; a true value needs a
    // non-null parent for the later addView.
    View root = inflater.inflate(R.layout.item_head_info_stick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeadInfoStickBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_dot;
      View itemDot = rootView.findViewById(id);
      if (itemDot == null) {
        break missingId;
      }

      // The root is taken directly, not looked up, so id is left unchanged and no null check is
      // needed. The cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout itemRoot = (RelativeLayout) rootView;

      id = R.id.item_state;
      LargerSizeTextView itemState = rootView.findViewById(id);
      if (itemState == null) {
        break missingId;
      }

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

      // rootView goes in twice, as the root and as itemRoot, so both fields point to the same
      // view.
      return new ItemHeadInfoStickBinding((RelativeLayout) rootView, itemDot, itemRoot, itemState,
          itemUserName, ivMore);
    }
    // Reached only through a break; if item_dot is present but item_state is absent, id holds
    // R.id.item_state and the message ends in id/item_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
