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

import f.b.l0;
import f.b.n0;
import f.j0.c;

    /**
     * Holds the views of the item_great_feed_profile layout, looked up with {@code findViewById}.
     */
    public final class ItemGreatFeedProfileBinding implements c {
      /**
       * Root cast to ConstraintLayout in bind. A root of another type throws ClassCastException.
       */
      @l0
      private final ConstraintLayout rootView;

      @l0
      public final LinearLayout itemAuthLayout;

      @l0
      public final ImageView itemAvatar;

      @l0
      public final LargerSizeTextView itemName;

      @l0
      public final LinearLayout itemNameLayout;

      @l0
      public final LinearLayout itemPicturesLayout;

      @l0
      public final TextView itemProfile;

      /**
       * Looked up by id, unlike rootView, so this is a descendant of the root (or the root only if
       * it carries that id).
       */
      @l0
      public final RadiusContainer rootContent;

      /**
       * A nested binding over the view with id status_container, built by
       * ViewLikeStatusBinding.bind.
       */
      @l0
      public final ViewLikeStatusBinding statusContainer;

      private ItemGreatFeedProfileBinding(@l0 ConstraintLayout rootView,
          @l0 LinearLayout itemAuthLayout, @l0 ImageView itemAvatar,
          @l0 LargerSizeTextView itemName, @l0 LinearLayout itemNameLayout,
          @l0 LinearLayout itemPicturesLayout, @l0 TextView itemProfile,
          @l0 RadiusContainer rootContent, @l0 ViewLikeStatusBinding statusContainer) {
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
      @l0
      public ConstraintLayout d() {
        return rootView;
      }

      @l0
      public static ItemGreatFeedProfileBinding inflate(@l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @l0
      public static ItemGreatFeedProfileBinding inflate(@l0 LayoutInflater inflater,
          @n0 ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root parent-typed layout params but
        // leaves it unattached.
        View root = inflater.inflate(R.layout.item_great_feed_profile, parent, false);
        if (attachToParent) {
          // parent must be non-null whenever attachToParent is true.
          parent.addView(root);
        }
        return bind(root);
      }

      @l0
      public static ItemGreatFeedProfileBinding bind(@l0 View rootView) {
        // Tracks the id being looked up, so the exception names the exact missing view.
        int id;
        // Lookups run in field order and stop at the first null. Later views are not checked once
        // one is missing.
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
          // A view with this id that is not a LargerSizeTextView throws ClassCastException instead
          // of the missing-view error.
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
          View statusContainer = rootView.findViewById(id);
          if (statusContainer == null) {
            break missingId;
          }
          // Nested binding created only after the null check, so ViewLikeStatusBinding.bind never
          // gets null.
          ViewLikeStatusBinding binding_statusContainer = ViewLikeStatusBinding.bind(statusContainer);

          // The root cast happens last, after all eight lookups succeed.
          return new ItemGreatFeedProfileBinding((ConstraintLayout) rootView, itemAuthLayout,
              itemAvatar, itemName, itemNameLayout, itemPicturesLayout, itemProfile, rootContent,
              binding_statusContainer);
        }
        // Converts the id into its resource name for the message. For example, a missing
        // status_container is reported by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
