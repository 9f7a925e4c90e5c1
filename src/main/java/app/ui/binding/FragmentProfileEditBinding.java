/*
 * Wraps the fragment_profile_edit layout, a NestedScrollView root holding six included sections,
 * and exposes each section as its own binding instead of a plain view. bind finds each include by
 * id and passes it at once to that section's bind, so the section bindings are built one after
 * another in field order. An include missing from the tree stops the whole bind with an exception
 * naming its id; inflate only adds an optional attach step before bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class FragmentProfileEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Section fields hold child bindings, so a section's inner views are reached through that
   * binding rather than directly from this class.
   */
  @NonNull
  public final DatingPurposeBinding profileDatingPurpose;

  @NonNull
  public final ProfileMyIdeaBinding profileMyIdea;

  @NonNull
  public final ProfileMyImageBinding profileMyImage;

  @NonNull
  public final ProfileMyInfomationBinding profileMyInfo;

  @NonNull
  public final ProfileOtherInfomationBinding profileOtherInfo;

  @NonNull
  public final ProfileVoiceBinding profileVoice;

  private FragmentProfileEditBinding(@NonNull NestedScrollView rootView,
      @NonNull DatingPurposeBinding profileDatingPurpose,
      @NonNull ProfileMyIdeaBinding profileMyIdea, @NonNull ProfileMyImageBinding profileMyImage,
      @NonNull ProfileMyInfomationBinding profileMyInfo,
      @NonNull ProfileOtherInfomationBinding profileOtherInfo,
      @NonNull ProfileVoiceBinding profileVoice) {
    this.rootView = rootView;
    this.profileDatingPurpose = profileDatingPurpose;
    this.profileMyIdea = profileMyIdea;
    this.profileMyImage = profileMyImage;
    this.profileMyInfo = profileMyInfo;
    this.profileOtherInfo = profileOtherInfo;
    this.profileVoice = profileVoice;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation, using the root's own layout params. With attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.fragment_profile_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileEditBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.profile_dating_purpose;
      // The include is looked up as a plain View because only the child binding that receives it
      // depends on its concrete type.
      View profileDatingPurpose = rootView.findViewById(id);
      if (profileDatingPurpose == null) {
        break missingId;
      }
      // The child bind runs before the next include is searched, so anything it throws comes
      // before the remaining ids here are checked.
      DatingPurposeBinding binding_profileDatingPurpose = DatingPurposeBinding.bind(profileDatingPurpose);

      id = R.id.profile_my_idea;
      View profileMyIdea = rootView.findViewById(id);
      if (profileMyIdea == null) {
        break missingId;
      }
      ProfileMyIdeaBinding binding_profileMyIdea = ProfileMyIdeaBinding.bind(profileMyIdea);

      id = R.id.profile_my_image;
      View profileMyImage = rootView.findViewById(id);
      if (profileMyImage == null) {
        break missingId;
      }
      ProfileMyImageBinding binding_profileMyImage = ProfileMyImageBinding.bind(profileMyImage);

      id = R.id.profile_my_info;
      View profileMyInfo = rootView.findViewById(id);
      if (profileMyInfo == null) {
        break missingId;
      }
      ProfileMyInfomationBinding binding_profileMyInfo = ProfileMyInfomationBinding.bind(profileMyInfo);

      id = R.id.profile_other_info;
      View profileOtherInfo = rootView.findViewById(id);
      if (profileOtherInfo == null) {
        break missingId;
      }
      ProfileOtherInfomationBinding binding_profileOtherInfo = ProfileOtherInfomationBinding.bind(profileOtherInfo);

      id = R.id.profile_voice;
      View profileVoice = rootView.findViewById(id);
      if (profileVoice == null) {
        break missingId;
      }
      ProfileVoiceBinding binding_profileVoice = ProfileVoiceBinding.bind(profileVoice);

      // The NestedScrollView cast comes last, after every section binding exists, so a root of
      // another type gives a ClassCastException here.
      return new FragmentProfileEditBinding((NestedScrollView) rootView,
          binding_profileDatingPurpose, binding_profileMyIdea, binding_profileMyImage,
          binding_profileMyInfo, binding_profileOtherInfo, binding_profileVoice);
    }
    // This line is reached only through a break, so id is always one of the six include ids
    // checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
