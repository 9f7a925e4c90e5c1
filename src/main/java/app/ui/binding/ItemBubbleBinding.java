/*
 * Wraps a speech bubble item layout and exposes its single content text view. inflate inflates the
 * layout and passes the root to bind. bind finds tv_bubble_content and casts the root to
 * LinearLayout, or throws NullPointerException naming the ID when the view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code item_bubble.xml}.
 */
public final class ItemBubbleBinding implements ViewBinding {
  @NonNull
  public final LargerSizeTextView bubbleContentText;

  @NonNull
  private final LinearLayout root;

  private ItemBubbleBinding(@NonNull LinearLayout root,
      @NonNull LargerSizeTextView bubbleContentText) {
    this.root = root;
    this.bubbleContentText = bubbleContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not parent, comes back for bind. Attaching
    // happens on the next line only when requested, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBubbleBinding bind(@NonNull View rootView) {
    int id;
    // The single lookup sets id first, so a break leaves id holding tv_bubble_content for the
    // error message.
    missingId: {
      id = R.id.tv_bubble_content;
      LargerSizeTextView bubbleContentText = rootView.findViewById(id);
      if (bubbleContentText == null) {
        break missingId;
      }

      // The cast runs only after the lookup succeeds, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view error.
      return new ItemBubbleBinding((LinearLayout) rootView, bubbleContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
