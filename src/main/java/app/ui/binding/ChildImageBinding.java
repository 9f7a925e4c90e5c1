/*
 * Connects the child_image layout to typed code. inflate builds the view tree, and bind finds its
 * single ImageView child and wraps it together with the ConstraintLayout root. getRoot hands that
 * root to whoever places it on screen. If the child is absent, binding fails with an exception
 * naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ChildImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  private ChildImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root takes no layout params from a parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that its layout params apply, and attaching is done by hand
    // below. This way bind gets the layout's own root, not the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.child_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildImageBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ChildImageBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
