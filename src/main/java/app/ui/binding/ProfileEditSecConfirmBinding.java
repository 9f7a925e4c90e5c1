/*
 * Binds a confirmation layout with a RelativeLayout root, title and subtitle text, and cancel and
 * confirm controls as TextViews. bind checks cancel, confirm, sub_title and title in that order
 * and throws a NullPointerException naming the first missing id. Otherwise the holder exposes all
 * four as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ProfileEditSecConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ProfileEditSecConfirmBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileEditSecConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is added with
   * parent.addView after inflation.
   */
  @NonNull
  public static ProfileEditSecConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_edit_sec_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileEditSecConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = (TextView) rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = (TextView) rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // This id comes from a separate R class rather than the app's own, so the lookup succeeds
      // only if the inflated layout's title view uses that same id value.
      id = com.mm.rifle.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All four lookups have succeeded here; the root cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new ProfileEditSecConfirmBinding((RelativeLayout) rootView, cancel, confirm, subTitle,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
