/*
 * Holds typed references to the profile_my_image layout: a LinearLayout root plus six required
 * children, including a MediaReorderCards view. Construction always ends in bind, whether it comes
 * from an inflate overload or from a caller passing an existing tree. bind resolves ids one by one
 * and exits the labeled block at the first null, turning that id into a NullPointerException
 * message. The constructor is private, so no instance exists with a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.profile.media.MediaReorderCards;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ProfileMyImageBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final MediaReorderCards reorders;

  @NonNull
  public final TextView textClickAuth;

  @NonNull
  public final LargerSizeTextView textContent;

  @NonNull
  public final LinearLayout tipLayout;

  private ProfileMyImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRight,
      @NonNull ImageView ivRedDot, @NonNull MediaReorderCards reorders,
      @NonNull TextView textClickAuth, @NonNull LargerSizeTextView textContent,
      @NonNull LinearLayout tipLayout) {
    this.rootView = rootView;
    this.iconRight = iconRight;
    this.ivRedDot = ivRedDot;
    this.reorders = reorders;
    this.textClickAuth = textClickAuth;
    this.textContent = textContent;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileMyImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot() to a container itself if it should be
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMyImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so the view it returns is the layout root that
    // bind expects. A true attachToParent requires a non-null parent, since addView is then
    // invoked on it.
    View root = inflater.inflate(R.layout.profile_my_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMyImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      // Children are resolved in this fixed order, so icon_right is reported first when several
      // ids are absent.
      id = R.id.icon_right;
      ImageView iconRight = rootView.findViewById(id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iv_red_dot;
      ImageView ivRedDot = rootView.findViewById(id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.reorders;
      MediaReorderCards reorders = rootView.findViewById(id);
      if (reorders == null) {
        break missingId;
      }

      id = R.id.text_click_auth;
      TextView textClickAuth = rootView.findViewById(id);
      if (textClickAuth == null) {
        break missingId;
      }

      id = R.id.text_content;
      LargerSizeTextView textContent = rootView.findViewById(id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }

      // If the root is not a LinearLayout the cast throws ClassCastException, even though all six
      // lookups succeeded.
      return new ProfileMyImageBinding((LinearLayout) rootView, iconRight, ivRedDot, reorders,
          textClickAuth, textContent, tipLayout);
    }
    // id keeps the value set just before the break. For example, a missing reorders id leaves id
    // at reorders, and text_click_auth and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
