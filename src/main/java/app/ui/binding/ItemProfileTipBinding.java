/*
 * Binds the item_profile_tip layout, whose root is a RadiusContainer holding a completion
 * container, its text and a tip text. inflate creates the hierarchy and forwards it to bind. bind
 * looks up each required child in a fixed order and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class ItemProfileTipBinding implements ViewBinding {
  @NonNull
  private final RadiusContainer rootView;

  @NonNull
  public final RadiusContainer completeLayout;

  @NonNull
  public final LargerSizeTextView completeText;

  @NonNull
  public final RadiusContainer rootContainer;

  @NonNull
  public final LargerSizeTextView tipText;

  private ItemProfileTipBinding(@NonNull RadiusContainer rootView,
      @NonNull RadiusContainer completeLayout, @NonNull LargerSizeTextView completeText,
      @NonNull RadiusContainer rootContainer, @NonNull LargerSizeTextView tipText) {
    this.rootView = rootView;
    this.completeLayout = completeLayout;
    this.completeText = completeText;
    this.rootContainer = rootContainer;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RadiusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.complete_layout;
      // findViewById searches the root and its descendants; a view with this id but a different
      // class fails the cast with ClassCastException rather than reaching the null check.
      RadiusContainer completeLayout = (RadiusContainer) rootView.findViewById(id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.complete_text;
      LargerSizeTextView completeText = (LargerSizeTextView) rootView.findViewById(id);
      if (completeText == null) {
        break missingId;
      }

      // The root container is the root itself, so rootContainer and rootView refer to the same
      // object. This cast sits between lookups but does not touch id, so a missing tip_text still
      // reports tip_text.
      RadiusContainer rootContainer = (RadiusContainer) rootView;

      id = R.id.tip_text;
      LargerSizeTextView tipText = (LargerSizeTextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new ItemProfileTipBinding((RadiusContainer) rootView, completeLayout, completeText,
          rootContainer, tipText);
    }
    // Reached only through a break, when id holds whichever of complete_layout, complete_text or
    // tip_text was tried last and returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
