/*
 * Binds the tab_profile_item layout, a RelativeLayout root with an ImageView and a text view found
 * by ID; inflate builds the tree, and bind checks the two children in order and throws a
 * NullPointerException with the resource name of the first one missing.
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

public final class ProfileTabItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tabLine;

  @NonNull
  public final LargerSizeTextView tabTitle;

  private ProfileTabItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView tabLine,
      @NonNull LargerSizeTextView tabTitle) {
    this.rootView = rootView;
    this.tabLine = tabLine;
    this.tabTitle = tabTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the caller must add the root to a container, and no layout
    // params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tab_profile_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTabItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_tab_line;
      // The line image is checked before the title, so if both are missing only R.id.chat_tab_line
      // is reported.
      ImageView tabLine = rootView.findViewById(id);
      if (tabLine == null) {
        break missingId;
      }

      id = R.id.chat_tab_title;
      LargerSizeTextView tabTitle = rootView.findViewById(id);
      if (tabTitle == null) {
        break missingId;
      }

      // The root cast means bind accepts only a RelativeLayout; any other root throws
      // ClassCastException after both lookups pass.
      return new ProfileTabItemBinding((RelativeLayout) rootView, tabLine, tabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
