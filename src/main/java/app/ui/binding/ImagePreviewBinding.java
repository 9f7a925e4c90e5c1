/*
 * Binds the item_image_pre layout, a LinearLayout root around one ImageView found by ID; inflate
 * builds the tree, and bind wraps the root and that view or throws a NullPointerException naming
 * the view's ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ImagePreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView scaleImage;

  private ImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView scaleImage) {
    this.rootView = rootView;
    this.scaleImage = scaleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no parent-derived layout params and is attached
    // to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_scale;
      // With a single lookup, any failure here means id is R.id.iv_scale when the break reaches
      // the error path.
      ImageView scaleImage = rootView.findViewById(id);
      if (scaleImage == null) {
        break missingId;
      }

      return new ImagePreviewBinding((LinearLayout) rootView, scaleImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
