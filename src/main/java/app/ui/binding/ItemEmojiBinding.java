/*
 * Binds an item layout with a ConstraintLayout root and one required ImageView, iv_emoji. inflate
 * creates the view and passes it to bind, which finds the image by id or throws a
 * NullPointerException naming the missing id.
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

public final class ItemEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmoji;

  private ItemEmojiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmoji) {
    this.rootView = rootView;
    this.ivEmoji = ivEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params only; when attachToParent is true it must be non-null,
   * because addView is then called on it.
   */
  @NonNull
  public static ItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmojiBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_emoji;
      ImageView ivEmoji = (ImageView) rootView.findViewById(id);
      if (ivEmoji == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout; it
      // runs only after the image has been found.
      return new ItemEmojiBinding((ConstraintLayout) rootView, ivEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
