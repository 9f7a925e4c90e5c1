/*
 * Wraps an inflated card layout whose root is a LinearLayout and hands out typed references to its
 * avatar, title and RecyclerView. Either inflate method builds the view tree and passes it to
 * bind. bind looks each child up once by id and fails fast with a named exception if one is
 * absent, so callers reach views through the final fields rather than through repeated
 * findViewById calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ActivityUserLoadCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView itemAvatar;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind casts the root instead of searching for it by id.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private ActivityUserLoadCardBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView itemAvatar, @NonNull LargerSizeTextView itemTitle,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemTitle = itemTitle;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLoadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater resolve layout parameters without attaching, and the root is
   * added here instead. attachToParent true needs a non-null parent, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityUserLoadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_load_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLoadCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.item_avatar;
      RoundedImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup or id assignment happens here, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the named exception.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new ActivityUserLoadCardBinding((LinearLayout) rootView, itemAvatar, itemTitle,
          recyclerView, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
