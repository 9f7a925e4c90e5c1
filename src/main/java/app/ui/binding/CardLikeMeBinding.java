/*
 * Holds typed references to the views of the card_like_me layout so callers reach them without
 * repeated lookups. Either inflate overload inflates the layout, adds it to a parent only on
 * request, and hands the root to bind. bind looks up each required child by ID and wraps the
 * status include in its own binding. It then returns a holder whose fields are set once in the
 * private constructor, or throws a NullPointerException naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class CardLikeMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final RoundedImageView content;

  /**
   * Refers to the same object as the root: bind fills it by casting rootView itself, not by an ID
   * lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final LargerSizeTextView nameText;

  @NonNull
  public final ImageView newTipIcon;

  @NonNull
  public final ImageView superLikeIcon;

  /**
   * A nested binding over the included status view rather than a View, so that include's children
   * are reached through this object.
   */
  @NonNull
  public final ViewLikeStatusBinding statusContainer;

  private CardLikeMeBinding(@NonNull ConstraintLayout rootView, @NonNull RoundedImageView avatar,
      @NonNull TextView ageText, @NonNull RoundedImageView content,
      @NonNull ConstraintLayout contentLayout, @NonNull LargerSizeTextView nameText,
      @NonNull ImageView newTipIcon, @NonNull ImageView superLikeIcon,
      @NonNull ViewLikeStatusBinding statusContainer) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ageText = ageText;
    this.content = content;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.newTipIcon = newTipIcon;
    this.superLikeIcon = superLikeIcon;
    this.statusContainer = statusContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; parent is passed only so its layout params apply to
    // the root's layout attributes. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.card_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardLikeMeBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with a
    // ClassCastException before any missing-ID check.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    // id always holds the ID of the lookup in progress, so a break leaves it on the first view
    // that came back null. Lookups run in resource-name order, iv_avatar through tv_user_name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      RoundedImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      RoundedImageView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_new_tip;
      ImageView newTipIcon = rootView.findViewById(id);
      if (newTipIcon == null) {
        break missingId;
      }

      id = R.id.iv_super_like;
      ImageView superLikeIcon = rootView.findViewById(id);
      if (superLikeIcon == null) {
        break missingId;
      }

      id = R.id.status_container;
      View statusContainer = rootView.findViewById(id);
      if (statusContainer == null) {
        break missingId;
      }
      // The include is only checked for presence above; ViewLikeStatusBinding.bind then binds the
      // views inside it.
      ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

      id = R.id.tv_user_age;
      TextView ageText = rootView.findViewById(id);
      if (ageText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      LargerSizeTextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new CardLikeMeBinding((ConstraintLayout) rootView, avatar, ageText, content,
          contentLayout, nameText, newTipIcon, superLikeIcon, binding_statusContainer);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; an ID with
    // no resource entry makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
