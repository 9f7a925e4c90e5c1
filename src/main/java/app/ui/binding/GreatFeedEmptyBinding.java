/*
 * Maps the empty-state item of a feed list to typed views: a tip text, an icon and a
 * RadiusContainer, all under a ConstraintLayout root. inflate builds the layout and forwards its
 * root to bind. bind locates each child by id in sequence, so the binding exists only when all
 * three are present; otherwise it throws with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class GreatFeedEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LargerSizeTextView itemEmptyTip;

  @NonNull
  public final ImageView itemIconEmpty;

  @NonNull
  public final RadiusContainer rootContent;

  private GreatFeedEmptyBinding(@NonNull ConstraintLayout root,
      @NonNull LargerSizeTextView itemEmptyTip, @NonNull ImageView itemIconEmpty,
      @NonNull RadiusContainer rootContent) {
    this.root = root;
    this.itemEmptyTip = itemEmptyTip;
    this.itemIconEmpty = itemIconEmpty;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GreatFeedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreatFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater. When it is true, parent
    // must not be null; when it is false, parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_great_feed_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreatFeedEmptyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. id always
    // holds the id of the lookup in progress, so item_empty_tip, item_icon_empty and root_content
    // are reported in that order of priority.
    missingId: {
      id = R.id.item_empty_tip;
      LargerSizeTextView itemEmptyTip = rootView.findViewById(R.id.item_empty_tip);
      if (itemEmptyTip == null) {
        break missingId;
      }

      id = R.id.item_icon_empty;
      ImageView itemIconEmpty = rootView.findViewById(R.id.item_icon_empty);
      if (itemIconEmpty == null) {
        break missingId;
      }

      id = R.id.root_content;
      RadiusContainer rootContent = rootView.findViewById(R.id.root_content);
      if (rootContent == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. A root whose type is not ConstraintLayout
      // makes the cast fail.
      return new GreatFeedEmptyBinding((ConstraintLayout) rootView, itemEmptyTip, itemIconEmpty,
          rootContent);
    }
    // The numeric id is converted to its resource name so the exception text identifies the view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
