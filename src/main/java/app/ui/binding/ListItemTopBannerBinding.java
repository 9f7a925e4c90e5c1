/*
 * Binds listitem_top_banner, a FrameLayout root with one RoundedImageView. inflate creates the
 * tree and hands its root to bind, which finds the imageview id and throws a NullPointerException
 * naming it when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ListItemTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView imageView;

  private ListItemTopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only sets the root's layout params here; attaching happens by addView below, so bind
    // always gets the new root.
    View root = inflater.inflate(R.layout.listitem_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTopBannerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.imageview;
      RoundedImageView imageView = (RoundedImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new ListItemTopBannerBinding((FrameLayout) rootView, imageView);
    }
    // Only one lookup can break, so the message always names imageview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
