/*
 * Binds a tip item laid out in a ConstraintLayout, exposing its CircleImageView avatar, its title
 * text and a RadiusContainer content area. The inflate overloads build the tree and pass it to
 * bind, which checks the three ids in order and throws on the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.CircleImageView;

public final class ItemGreatFeedSuperlikeTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView itemAvatar;

  @NonNull
  public final LargerSizeTextView itemTitle;

  /**
   * A child found by root_content, distinct from rootView, which is the ConstraintLayout returned
   * by getRoot.
   */
  @NonNull
  public final RadiusContainer rootContent;

  private ItemGreatFeedSuperlikeTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView itemAvatar, @NonNull LargerSizeTextView itemTitle,
      @NonNull RadiusContainer rootContent) {
    this.rootView = rootView;
    this.itemAvatar = itemAvatar;
    this.itemTitle = itemTitle;
    this.rootContent = rootContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreatFeedSuperlikeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so this method controls the adding. With attachToParent
   * true, parent must not be null.
   */
  @NonNull
  public static ItemGreatFeedSuperlikeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_great_feed_superlike_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreatFeedSuperlikeTipBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named in the exception below.
    int id;
    // The block label lets any failed lookup jump straight to the exception after it, skipping
    // construction.
    missingId: {
      id = R.id.item_avatar;
      CircleImageView itemAvatar = rootView.findViewById(id);
      if (itemAvatar == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.root_content;
      RadiusContainer rootContent = rootView.findViewById(id);
      if (rootContent == null) {
        break missingId;
      }

      // The root is cast only now, so a wrong root type surfaces as ClassCastException after all
      // lookups pass.
      return new ItemGreatFeedSuperlikeTipBinding((ConstraintLayout) rootView, itemAvatar,
          itemTitle, rootContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
