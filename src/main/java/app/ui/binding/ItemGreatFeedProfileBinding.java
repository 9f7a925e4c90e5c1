/*
 * Binds the item_great_feed_profile layout: a ConstraintLayout root holding an ImageView, a
 * LargerSizeTextView, a TextView, three LinearLayout containers, a RadiusContainer and a nested
 * status view. Inflation always ends in bind. bind looks the views up in a fixed order and stops
 * at the first one missing, reporting its resource name in a NullPointerException. The
 * status_container view is not stored directly; it is wrapped by ViewLikeStatusBinding.bind and
 * kept as that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

    /**
     * Holds the views of the item_great_feed_profile layout, looked up with {@code findViewById}.
     */
    public final class ItemGreatFeedProfileBinding implements ViewBinding {
      @NonNull
      private final ConstraintLayout rootView;

      @NonNull
      public final LinearLayout itemAuthLayout;

      @NonNull
      public final ImageView itemAvatar;

      @NonNull
      public final LargerSizeTextView itemName;

      @NonNull
      public final LinearLayout itemNameLayout;

      @NonNull
      public final LinearLayout itemPicturesLayout;

      @NonNull
      public final TextView itemProfile;

      @NonNull
      public final RadiusContainer rootContent;

      /**
       * Nested binding built by ViewLikeStatusBinding.bind from the status_container view, not the
       * view itself.
       */
      @NonNull
      public final ViewLikeStatusBinding statusContainer;

      /**
       * Private, so instances come only from bind, which passes values it has already
       * null-checked.
       */
      private ItemGreatFeedProfileBinding(@NonNull ConstraintLayout rootView,
          @NonNull LinearLayout itemAuthLayout, @NonNull ImageView itemAvatar,
          @NonNull LargerSizeTextView itemName, @NonNull LinearLayout itemNameLayout,
          @NonNull LinearLayout itemPicturesLayout, @NonNull TextView itemProfile,
          @NonNull RadiusContainer rootContent, @NonNull ViewLikeStatusBinding statusContainer) {
        this.rootView = rootView;
        this.itemAuthLayout = itemAuthLayout;
        this.itemAvatar = itemAvatar;
        this.itemName = itemName;
        this.itemNameLayout = itemNameLayout;
        this.itemPicturesLayout = itemPicturesLayout;
        this.itemProfile = itemProfile;
        this.rootContent = rootContent;
        this.statusContainer = statusContainer;
      }

      @Override
      @NonNull
      public ConstraintLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ItemGreatFeedProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ItemGreatFeedProfileBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment is left to the check below. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_great_feed_profile, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ItemGreatFeedProfileBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view, and views after it are never searched. For example, if item_name is absent, id is
        // R.id.item_name and the message names that resource.
        missingId: {
          id = R.id.item_auth_layout;
          LinearLayout itemAuthLayout = (LinearLayout) rootView.findViewById(id);
          if (itemAuthLayout == null) {
            break missingId;
          }

          id = R.id.item_avatar;
          ImageView itemAvatar = (ImageView) rootView.findViewById(id);
          if (itemAvatar == null) {
            break missingId;
          }

          id = R.id.item_name;
          LargerSizeTextView itemName = (LargerSizeTextView) rootView.findViewById(id);
          if (itemName == null) {
            break missingId;
          }

          id = R.id.item_name_layout;
          LinearLayout itemNameLayout = (LinearLayout) rootView.findViewById(id);
          if (itemNameLayout == null) {
            break missingId;
          }

          id = R.id.item_pictures_layout;
          LinearLayout itemPicturesLayout = (LinearLayout) rootView.findViewById(id);
          if (itemPicturesLayout == null) {
            break missingId;
          }

          id = R.id.item_profile;
          TextView itemProfile = (TextView) rootView.findViewById(id);
          if (itemProfile == null) {
            break missingId;
          }

          id = R.id.root_content;
          RadiusContainer rootContent = (RadiusContainer) rootView.findViewById(id);
          if (rootContent == null) {
            break missingId;
          }

          id = R.id.status_container;
          // Fetched as a plain View because it is handed to the nested binding rather than stored.
          View statusContainer = rootView.findViewById(id);
          if (statusContainer == null) {
            break missingId;
          }
          // Runs only after the null check above, so ViewLikeStatusBinding.bind always receives a
          // non-null view.
          ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

          return new ItemGreatFeedProfileBinding((ConstraintLayout) rootView, itemAuthLayout,
              itemAvatar, itemName, itemNameLayout, itemPicturesLayout, itemProfile, rootContent,
              binding_statusContainer);
        }
        // Reached only through a break; turns the numeric id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
