/*
 * Binds the view tree inflated from R.layout.item_user_load_card, whose root is a
 * RoundCornerFrameLayout, to six child views plus the root under a second name, frameRoot. bind
 * looks the six children up by id in order and throws a NullPointerException naming the first id
 * not found. It then reuses the root as frameRoot without a lookup and builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.talvetra.momo.android.view.RoundCornerFrameLayout;

public final class ItemUserLoadCardBinding implements ViewBinding {
  @NonNull
  private final RoundCornerFrameLayout rootView;

  @NonNull
  public final ImageView iconFinish;

  @NonNull
  public final ImageView itemAvatar;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final View progressBg;

  /**
   * Same object as rootView; this field is public, while rootView is reached through getRoot.
   */
  @NonNull
  public final RoundCornerFrameLayout frameRoot;

  /**
   * Private, so bind is the only way to get an instance, and each child argument has already
   * passed its null check there.
   */
  private ItemUserLoadCardBinding(@NonNull RoundCornerFrameLayout rootView,
      @NonNull ImageView iconFinish, @NonNull ImageView itemAvatar, @NonNull TextView itemDesc,
      @NonNull LinearLayout itemLayout, @NonNull LargerSizeTextView itemTitle,
      @NonNull View progressBg, @NonNull RoundCornerFrameLayout frameRoot) {
    this.rootView = rootView;
    this.iconFinish = iconFinish;
    this.itemAvatar = itemAvatar;
    this.itemDesc = itemDesc;
    this.itemLayout = itemLayout;
    this.itemTitle = itemTitle;
    this.progressBg = progressBg;
    this.frameRoot = frameRoot;
  }

  @Override
  @NonNull
  public RoundCornerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserLoadCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserLoadCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the returned view the layout root that bind casts. Passing parent
    // still lets the root's layout params be built for it.
    View root = inflater.inflate(R.layout.item_user_load_card, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserLoadCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A return inside this labeled block is the normal exit, so the exception after it is reached
    // only through a break.
    missingId: {
      id = R.id.icon_finish;
      ImageView iconFinish = rootView.findViewById(id);
      if (iconFinish == null) {
        break missingId;
      }

      id = R.id.item_avatar;
      ImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // itemTitle must be a LargerSizeTextView, while itemDesc may be any TextView; a view of the
      // wrong type throws ClassCastException at its lookup.
      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      // Order matters for reporting: if item_title and progress_bg are both absent, the lookup
      // stops at item_title and progress_bg is never checked.
      id = R.id.progress_bg;
      View progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      // The root is taken directly, so id keeps the last lookup's value and no null check is
      // needed. The cast throws ClassCastException if the root is not a RoundCornerFrameLayout.
      RoundCornerFrameLayout frameRoot = (RoundCornerFrameLayout) rootView;

      // The root is passed twice, as rootView and as frameRoot, so both fields point to the same
      // view.
      return new ItemUserLoadCardBinding((RoundCornerFrameLayout) rootView, iconFinish, itemAvatar,
          itemDesc, itemLayout, itemTitle, progressBg, frameRoot);
    }
    // id holds the failed lookup's id; a missing item_avatar gives a message ending in
    // id/item_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
