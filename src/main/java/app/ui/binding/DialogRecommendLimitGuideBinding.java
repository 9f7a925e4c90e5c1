/*
 * Binds a dialog layout whose root is a CardView to typed fields for its avatar rows, close icon,
 * text views and unlock button. Callers either inflate the layout through one of the two inflate
 * methods or pass an already-inflated root to bind. Both paths end in bind, which looks up every
 * required child by id and builds the holder through the private constructor. The fields are final
 * and set once, so an instance is a fixed set of references into one view tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

/**
 * Holds one reference per required view id plus the root; getRoot and rootCard return the same
 * CardView, because bind passes the root for both.
 */
public final class DialogRecommendLimitGuideBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundedImageView avatar1;

  @NonNull
  public final RoundedImageView avatar2;

  @NonNull
  public final RoundedImageView avatar3;

  @NonNull
  public final FrameLayout avatarLayout1;

  @NonNull
  public final FrameLayout avatarLayout2;

  @NonNull
  public final FrameLayout avatarLayout3;

  @NonNull
  public final LinearLayout dislikeAvatarLayout;

  @NonNull
  public final ImageView iconDialogClose;

  /**
   * Not looked up by id: bind casts the root view itself to CardView, so this field and getRoot
   * always refer to the same object.
   */
  @NonNull
  public final CardView rootCard;

  @NonNull
  public final RoundedImageView likeAvatar1;

  @NonNull
  public final RoundedImageView likeAvatar2;

  @NonNull
  public final RoundedImageView likeAvatar3;

  @NonNull
  public final RelativeLayout likeAvatarLayout;

  @NonNull
  public final FrameLayout likeAvatarLayout1;

  @NonNull
  public final FrameLayout likeAvatarLayout2;

  @NonNull
  public final FrameLayout likeAvatarLayout3;

  @NonNull
  public final LargerSizeTextView lookAgainText;

  @NonNull
  public final LargerSizeTextView tipText;

  @NonNull
  public final LinearLayout unlockButton;

  @NonNull
  public final LargerSizeTextView unlockText;

  private DialogRecommendLimitGuideBinding(@NonNull CardView rootView,
      @NonNull RoundedImageView avatar1, @NonNull RoundedImageView avatar2,
      @NonNull RoundedImageView avatar3, @NonNull FrameLayout avatarLayout1,
      @NonNull FrameLayout avatarLayout2, @NonNull FrameLayout avatarLayout3,
      @NonNull LinearLayout dislikeAvatarLayout, @NonNull ImageView iconDialogClose,
      @NonNull CardView rootCard, @NonNull RoundedImageView likeAvatar1,
      @NonNull RoundedImageView likeAvatar2, @NonNull RoundedImageView likeAvatar3,
      @NonNull RelativeLayout likeAvatarLayout, @NonNull FrameLayout likeAvatarLayout1,
      @NonNull FrameLayout likeAvatarLayout2, @NonNull FrameLayout likeAvatarLayout3,
      @NonNull LargerSizeTextView lookAgainText, @NonNull LargerSizeTextView tipText,
      @NonNull LinearLayout unlockButton, @NonNull LargerSizeTextView unlockText) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.avatarLayout1 = avatarLayout1;
    this.avatarLayout2 = avatarLayout2;
    this.avatarLayout3 = avatarLayout3;
    this.dislikeAvatarLayout = dislikeAvatarLayout;
    this.iconDialogClose = iconDialogClose;
    this.rootCard = rootCard;
    this.likeAvatar1 = likeAvatar1;
    this.likeAvatar2 = likeAvatar2;
    this.likeAvatar3 = likeAvatar3;
    this.likeAvatarLayout = likeAvatarLayout;
    this.likeAvatarLayout1 = likeAvatarLayout1;
    this.likeAvatarLayout2 = likeAvatarLayout2;
    this.likeAvatarLayout3 = likeAvatarLayout3;
    this.lookAgainText = lookAgainText;
    this.tipText = tipText;
    this.unlockButton = unlockButton;
    this.unlockText = unlockText;
  }

  /**
   * Returns the CardView the binding was built from; for a binding made by inflate, that is the
   * freshly inflated layout root.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * layout params; the caller then places the root itself, for example as dialog content.
   */
  @NonNull
  public static DialogRecommendLimitGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after inflation; a null parent there throws NullPointerException.
   */
  @NonNull
  public static DialogRecommendLimitGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the parent
    // type, while the only attach step is the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_recommend_limit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in the order below and stops at the first one not found, so when
   * several are missing, only the first in this order is reported. It also throws
   * ClassCastException if the root is not a CardView or if a found view has another type.
   */
  @NonNull
  public static DialogRecommendLimitGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // id, which skips the constructor call and falls through to the error path after the block.
    missingId: {
      id = R.id.avatar_1;
      RoundedImageView avatar1 = (RoundedImageView) rootView.findViewById(id);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar_2;
      RoundedImageView avatar2 = (RoundedImageView) rootView.findViewById(id);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar_3;
      RoundedImageView avatar3 = (RoundedImageView) rootView.findViewById(id);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.avatar_layout_1;
      FrameLayout avatarLayout1 = (FrameLayout) rootView.findViewById(id);
      if (avatarLayout1 == null) {
        break missingId;
      }

      id = R.id.avatar_layout_2;
      FrameLayout avatarLayout2 = (FrameLayout) rootView.findViewById(id);
      if (avatarLayout2 == null) {
        break missingId;
      }

      id = R.id.avatar_layout_3;
      FrameLayout avatarLayout3 = (FrameLayout) rootView.findViewById(id);
      if (avatarLayout3 == null) {
        break missingId;
      }

      id = R.id.dislike_avatar_layout;
      LinearLayout dislikeAvatarLayout = (LinearLayout) rootView.findViewById(id);
      if (dislikeAvatarLayout == null) {
        break missingId;
      }

      id = R.id.icon_dialog_close;
      ImageView iconDialogClose = (ImageView) rootView.findViewById(id);
      if (iconDialogClose == null) {
        break missingId;
      }

      // The root is taken as rootCard without a lookup, so no missing-id check applies to it; the
      // cast fails with ClassCastException if the layout root is not a CardView.
      CardView rootCard = (CardView) rootView;

      id = R.id.like_avatar_1;
      RoundedImageView likeAvatar1 = (RoundedImageView) rootView.findViewById(id);
      if (likeAvatar1 == null) {
        break missingId;
      }

      id = R.id.like_avatar_2;
      RoundedImageView likeAvatar2 = (RoundedImageView) rootView.findViewById(id);
      if (likeAvatar2 == null) {
        break missingId;
      }

      id = R.id.like_avatar_3;
      RoundedImageView likeAvatar3 = (RoundedImageView) rootView.findViewById(id);
      if (likeAvatar3 == null) {
        break missingId;
      }

      id = R.id.like_avatar_layout;
      RelativeLayout likeAvatarLayout = (RelativeLayout) rootView.findViewById(id);
      if (likeAvatarLayout == null) {
        break missingId;
      }

      id = R.id.like_avatar_layout_1;
      FrameLayout likeAvatarLayout1 = (FrameLayout) rootView.findViewById(id);
      if (likeAvatarLayout1 == null) {
        break missingId;
      }

      id = R.id.like_avatar_layout_2;
      FrameLayout likeAvatarLayout2 = (FrameLayout) rootView.findViewById(id);
      if (likeAvatarLayout2 == null) {
        break missingId;
      }

      id = R.id.like_avatar_layout_3;
      FrameLayout likeAvatarLayout3 = (FrameLayout) rootView.findViewById(id);
      if (likeAvatarLayout3 == null) {
        break missingId;
      }

      id = R.id.look_again_text;
      LargerSizeTextView lookAgainText = (LargerSizeTextView) rootView.findViewById(id);
      if (lookAgainText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      LargerSizeTextView tipText = (LargerSizeTextView) rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.unlock_button;
      LinearLayout unlockButton = (LinearLayout) rootView.findViewById(id);
      if (unlockButton == null) {
        break missingId;
      }

      id = R.id.unlock_text;
      LargerSizeTextView unlockText = (LargerSizeTextView) rootView.findViewById(id);
      if (unlockText == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups have succeeded; rootView is cast again for the
      // private root field and also passed as rootCard.
      return new DialogRecommendLimitGuideBinding((CardView) rootView, avatar1, avatar2, avatar3,
          avatarLayout1, avatarLayout2, avatarLayout3, dislikeAvatarLayout, iconDialogClose,
          rootCard, likeAvatar1, likeAvatar2, likeAvatar3, likeAvatarLayout, likeAvatarLayout1,
          likeAvatarLayout2, likeAvatarLayout3, lookAgainText, tipText, unlockButton, unlockText);
    }
    // getResourceName turns the stored int into a name in package:type/entry form, for example
    // ending in id/avatar_1 when the first lookup failed, so the message can name the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
