/*
 * Binds the three child views of the commerce_tab_recommend_item layout, whose root must be a
 * LinearLayout. The inflate methods build the tree and pass it to bind. bind finds contain_layout,
 * select_icon and title in that order, and if any lookup returns null it throws, naming the first
 * one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class CommerceTabRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containLayout;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final LargerSizeTextView title;

  private CommerceTabRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containLayout, @NonNull ImageView selectIcon,
      @NonNull LargerSizeTextView title) {
    this.rootView = rootView;
    this.containLayout = containLayout;
    this.selectIcon = selectIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommerceTabRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommerceTabRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params. The
    // addView below then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.commerce_tab_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommerceTabRecommendItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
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

      // Unlike the other two lookups, this id is read from com.mm.rifle.R, so the title view must
      // carry that exact id in the layout for the lookup to succeed.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CommerceTabRecommendItemBinding((LinearLayout) rootView, containLayout,
          selectIcon, title);
    }
    // This line is reached only through a break, so id still holds the id of the failed lookup,
    // which getResourceName turns into the readable name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
