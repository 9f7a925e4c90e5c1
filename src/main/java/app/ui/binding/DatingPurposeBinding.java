package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * Binds profile_dating_purpose. findViewById also matches the root itself, so if the root carries
 * ll_dating_purpose, purposeLayout and the root are the same view.
 */
public final class DatingPurposeBinding implements c {
  @l0
  private final LinearLayout rootView;

  @l0
  public final LinearLayout purposeLayout;

  @l0
  public final LargerSizeTextView purposeText;

  private DatingPurposeBinding(@l0 LinearLayout rootView, @l0 LinearLayout purposeLayout,
      @l0 LargerSizeTextView purposeText) {
    this.rootView = rootView;
    this.purposeLayout = purposeLayout;
    this.purposeText = purposeText;
  }

  @Override
  @l0
  public LinearLayout d() {
    return rootView;
  }

  @l0
  public static DatingPurposeBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.ll_dating_purpose;
      LinearLayout purposeLayout = rootView.findViewById(id);
      if (purposeLayout == null) {
        break missingId;
      }

      id = R.id.tv_purpose;
      LargerSizeTextView purposeText = rootView.findViewById(id);
      if (purposeText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new DatingPurposeBinding((LinearLayout) rootView, purposeLayout, purposeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static DatingPurposeBinding inflate(@l0 LayoutInflater inflater) {
    // Without a parent, the root's layout_width and layout_height are not applied until the caller
    // attaches it with its own params.
    return inflate(inflater, null, false);
  }

  @l0
  public static DatingPurposeBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_dating_purpose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
