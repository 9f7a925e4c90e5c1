/*
 * Binds a profile image item with a FrameLayout root to a RoundImageView, a status LinearLayout
 * and a count TextView. inflate creates the layout and passes the root to bind, which finds the
 * three children by id in order. bind builds the binding when all are present and otherwise
 * throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mm.rifle.R;
import com.pelrotia.lovesnail.ui.views.RoundImageView;

public final class ProfileMyImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RoundImageView image;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final TextView tvCount;

  private ProfileMyImageItemBinding(@NonNull FrameLayout root, @NonNull RoundImageView image,
      @NonNull LinearLayout llStatus, @NonNull TextView tvCount) {
    this.root = root;
    this.image = image;
    this.llStatus = llStatus;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileMyImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileMyImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified with the app's R class. The inflater never attaches;
    // addView below does that and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.pelrotia.lovesnail.R.layout.profile_my_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileMyImageItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    missingId: {
      // The image id comes from the R class imported at the top, while ll_status and tv_count use
      // the fully qualified R class. Each lookup only succeeds when the layout contains a view
      // with that exact id value.
      id = R.id.image;
      RoundImageView image = rootView.findViewById(R.id.image);
      if (image == null) {
        break missingId;
      }

      id = com.pelrotia.lovesnail.R.id.ll_status;
      LinearLayout llStatus = rootView.findViewById(com.pelrotia.lovesnail.R.id.ll_status);
      if (llStatus == null) {
        break missingId;
      }

      id = com.pelrotia.lovesnail.R.id.tv_count;
      TextView tvCount = rootView.findViewById(com.pelrotia.lovesnail.R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      // All three children were found by this point. The root must be a FrameLayout for the cast.
      return new ProfileMyImageItemBinding((FrameLayout) rootView, image, llStatus, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing id is turned into its resource name for the message. Only the first missing view
    // in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
