/*
 * Binds the item_great_feed_vip_lead layout, whose root is a ConstraintLayout, to five typed
 * children, including a nested FrameLayout found under root_content. inflate creates the view tree
 * and calls bind. bind resolves the ids in a fixed order and passes them to the private
 * constructor. A missing id ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class VipLeadItemBinding implements ViewBinding {
  /**
   * The root is distinct from rootContent: rootContent is a child found by id, while this is the
   * view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadiusContainer buyButton;

  @NonNull
  public final LargerSizeTextView buyText;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final FrameLayout rootContent;

  private VipLeadItemBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusContainer buyButton,
      @NonNull LargerSizeTextView buyText, @NonNull TextView itemDesc,
      @NonNull LargerSizeTextView itemTitle, @NonNull FrameLayout rootContent) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyText = buyText;
    this.itemDesc = itemDesc;
    this.itemTitle = itemTitle;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipLeadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipLeadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, which bind needs.
    View root = inflater.inflate(R.layout.item_great_feed_vip_lead, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipLeadItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break leaves this block with id holding the lookup that returned null, and control
    // reaches the throw.
    missingId: {
      id = R.id.item_buy_button;
      RadiusContainer buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.item_buy_text;
      LargerSizeTextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // For example, if the four item_ ids are found but root_content is not, id is
      // R.id.root_content and the exception names it.
      id = R.id.root_content;
      FrameLayout rootContent = rootView.findViewById(id);
      if (rootContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new VipLeadItemBinding((ConstraintLayout) rootView, buyButton, buyText, itemDesc,
          itemTitle, rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
