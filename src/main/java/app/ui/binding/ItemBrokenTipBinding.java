/*
 * Binds a tip item whose root is a RadiusContainer, giving fields for the tip text and for a
 * completion container with its own text. bind fetches the three child views by id and throws,
 * naming the id, if any is missing.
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

public final class ItemBrokenTipBinding implements ViewBinding {
  @NonNull
  private final RadiusContainer rootView;

  @NonNull
  public final RadiusContainer completeLayout;

  @NonNull
  public final LargerSizeTextView completeText;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final RadiusContainer rootContainer;

  @NonNull
  public final LargerSizeTextView tipText;

  private ItemBrokenTipBinding(@NonNull RadiusContainer rootView,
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

  /**
   * Inflates without a parent, so the caller must place getRoot() into a container.
   */
  @NonNull
  public static ItemBrokenTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemBrokenTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_broken_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrokenTipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.complete_layout;
      RadiusContainer completeLayout = rootView.findViewById(id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.complete_text;
      LargerSizeTextView completeText = rootView.findViewById(id);
      if (completeText == null) {
        break missingId;
      }

      // This cast needs no id and cannot break out of the block. A root of another type throws
      // ClassCastException here, before tip_text is checked.
      RadiusContainer rootContainer = (RadiusContainer) rootView;

      id = R.id.tip_text;
      LargerSizeTextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      return new ItemBrokenTipBinding((RadiusContainer) rootView, completeLayout, completeText,
          rootContainer, tipText);
    }
    // id is definitely assigned here because every break follows an id assignment. A missing
    // tip_text, for example, gives a message ending in id/tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
