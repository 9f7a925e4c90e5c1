/*
 * Wraps the shared load-more layout. Its only looked-up child is the iv_header image view, and
 * bind throws if that view is absent. The root is cast to LinearLayout for getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MomoSVGAImageView headerImage;

  private LoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull MomoSVGAImageView headerImage) {
    this.rootView = rootView;
    this.headerImage = headerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but is not attached by the
    // inflater. When attachToParent is true, addView is called on parent, which must then be
    // non-null.
    View root = inflater.inflate(R.layout.layout_common_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only ever hold iv_header when the error path is reached.
    int id;
    missingId: {
      id = R.id.iv_header;
      MomoSVGAImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type passes the id check and then
      // fails here with ClassCastException.
      return new LoadMoreBinding((LinearLayout) rootView, headerImage);
    }
    // The resource name of iv_header is built into the exception text rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
