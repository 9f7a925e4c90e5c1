/*
 * Wraps the activity_fake_setting layout. inflate creates the views, and bind checks for the
 * image_setting ImageView and returns a holder that pairs it with the ConstraintLayout root. A
 * failed lookup ends in a NullPointerException whose message carries the resource name of the
 * missing ID.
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

public final class FakeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView settingImage;

  private FakeSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView settingImage) {
    this.rootView = rootView;
    this.settingImage = settingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fake_setting, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FakeSettingBinding bind(@NonNull View rootView) {
    // The required child is looked up; a missing ID is reported below.
    int id;
    missingId: {
      id = R.id.image_setting;
      ImageView settingImage = rootView.findViewById(id);
      if (settingImage == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root of another type fails with
      // ClassCastException rather than with the missing-ID message.
      return new FakeSettingBinding((ConstraintLayout) rootView, settingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
