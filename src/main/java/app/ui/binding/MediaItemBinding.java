/*
 * Binds media_item_layout, whose root is the MediaItemCard view itself. The binding exposes the
 * card's image and add-image areas, two border images, status, video-record and warning icons, a
 * status row, count and status texts and an action button. bind checks twelve required child IDs
 * in resource-name order and returns a holder whose getRoot yields the card with its concrete
 * type. A missing ID raises a NullPointerException carrying that ID's resource name. inflate
 * builds the tree from the layout and defers to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.profile.media.MediaItemCard;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.RoundedImageView;

/**
 * Binding for {@link MediaItemCard}
 */
public final class MediaItemBinding implements ViewBinding {
  /**
   * Typed as MediaItemCard, so getRoot returns the card's own class and callers can use its
   * members without casting.
   */
  @NonNull
  private final MediaItemCard rootView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final FrameLayout cardAddImageLayout;

  @NonNull
  public final FrameLayout cardImageLayout;

  @NonNull
  public final ImageView imageBorder;

  @NonNull
  public final ImageView imageBorderCenter;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView videoRecordIcon;

  @NonNull
  public final ImageView warnIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final LargerSizeTextView countText;

  @NonNull
  public final LargerSizeTextView statusText;

  /**
   * Found through an ID from com.mm.rifle's R class rather than the app's own R.
   */
  @NonNull
  public final RoundedImageView image;

  private MediaItemBinding(@NonNull MediaItemCard rootView, @NonNull ImageView actionButton,
      @NonNull FrameLayout cardAddImageLayout, @NonNull FrameLayout cardImageLayout,
      @NonNull ImageView imageBorder, @NonNull ImageView imageBorderCenter,
      @NonNull ImageView statusIcon, @NonNull ImageView videoRecordIcon, @NonNull ImageView warnIcon,
      @NonNull LinearLayout statusLayout, @NonNull LargerSizeTextView countText,
      @NonNull LargerSizeTextView statusText, @NonNull RoundedImageView image) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardAddImageLayout = cardAddImageLayout;
    this.cardImageLayout = cardImageLayout;
    this.imageBorder = imageBorder;
    this.imageBorderCenter = imageBorderCenter;
    this.statusIcon = statusIcon;
    this.videoRecordIcon = videoRecordIcon;
    this.warnIcon = warnIcon;
    this.statusLayout = statusLayout;
    this.countText = countText;
    this.statusText = statusText;
    this.image = image;
  }

  @Override
  @NonNull
  public MediaItemCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false so bind receives the card root; addView attaches it
    // afterwards only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.media_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaItemBinding bind(@NonNull View rootView) {
    // Because id tracks each lookup in turn, the exception always names the single view that
    // failed, the earliest in resource-name order from action_btn to tv_status.
    int id;
    missingId: {
      id = R.id.action_btn;
      ImageView actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.fl_card_add_img;
      FrameLayout cardAddImageLayout = rootView.findViewById(id);
      if (cardAddImageLayout == null) {
        break missingId;
      }

      id = R.id.fl_card_img;
      FrameLayout cardImageLayout = rootView.findViewById(id);
      if (cardImageLayout == null) {
        break missingId;
      }

      // The only lookup that uses com.mm.rifle.R instead of the app's R; the layout's image view
      // must carry that same ID or bind stops here.
      id = com.mm.rifle.R.id.image;
      RoundedImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_border;
      ImageView imageBorder = rootView.findViewById(id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.image_border_center;
      ImageView imageBorderCenter = rootView.findViewById(id);
      if (imageBorderCenter == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_record;
      ImageView videoRecordIcon = rootView.findViewById(id);
      if (videoRecordIcon == null) {
        break missingId;
      }

      id = R.id.iv_warn;
      ImageView warnIcon = rootView.findViewById(id);
      if (warnIcon == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_count;
      LargerSizeTextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_status;
      LargerSizeTextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The MediaItemCard cast runs last, so a root of another type passes every ID check and then
      // fails with a ClassCastException.
      return new MediaItemBinding((MediaItemCard) rootView, actionButton, cardAddImageLayout,
          cardImageLayout, imageBorder, imageBorderCenter, statusIcon, videoRecordIcon, warnIcon,
          statusLayout, countText, statusText, image);
    }
    // id still holds the failing lookup's ID, which getResourceName resolves to a name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
