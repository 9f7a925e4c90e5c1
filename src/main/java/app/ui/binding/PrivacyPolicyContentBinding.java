/*
 * Wraps an inflated privacy_policy_content layout with a RelativeLayout root and exposes two
 * buttons and two text views. inflate creates the tree, attaches it only when asked, and passes
 * the root to bind. bind resolves the four views in order and throws on the first missing one,
 * naming its id. A binding therefore exists only when all four views are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class PrivacyPolicyContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final LargerSizeTextView title;

  @NonNull
  public final TextView tvUserAgreementPrivacyPolicy;

  /**
   * Only bind calls this, after checking every argument for null.
   */
  private PrivacyPolicyContentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnDisagree, @NonNull LargerSizeTextView title,
      @NonNull TextView tvUserAgreementPrivacyPolicy) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.title = title;
    this.tvUserAgreementPrivacyPolicy = tvUserAgreementPrivacyPolicy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.privacy_policy_content, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id on the failed lookup: if both buttons exist but title does not, the thrown
    // message names the title id.
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      // This id comes from a different R class than the rest, yet it must match a view under
      // rootView whose type is LargerSizeTextView.
      id = com.mm.rifle.R.id.title;
      LargerSizeTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_privacy_policy;
      TextView tvUserAgreementPrivacyPolicy = rootView.findViewById(id);
      if (tvUserAgreementPrivacyPolicy == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new PrivacyPolicyContentBinding((RelativeLayout) rootView, btnAgree, btnDisagree,
          title, tvUserAgreementPrivacyPolicy);
    }
    // Turns the numeric id into its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
