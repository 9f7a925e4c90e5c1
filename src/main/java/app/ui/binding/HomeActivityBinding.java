/*
 * Gives typed access to the views of the activity_home layout: thirteen children found by id, plus
 * the FrameLayout root. Both inflate overloads funnel into bind, which checks the ids in a fixed
 * order. It then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once,
 * and an instance exists only after all lookups returned a view, so callers can use the fields
 * without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.teenager.TeenView;
import com.pelrotia.lovesnail.ui.home.NoScrollViewPager;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.InterceptTabLayout;

public final class HomeActivityBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final LinearLayout bottomLayout;

  @androidx.annotation.NonNull
  public final RadiusContainer confirmLike;

  @androidx.annotation.NonNull
  public final RadiusContainer confirmPreference;

  @androidx.annotation.NonNull
  public final ImageView iconLike;

  /**
   * Declared as plain View, like leadBg, so bind accepts any view type under icon_preference, and
   * callers need a cast to reach subclass methods.
   */
  @androidx.annotation.NonNull
  public final View iconPreference;

  @androidx.annotation.NonNull
  public final View leadBg;

  @androidx.annotation.NonNull
  public final FrameLayout leadLayout;

  @androidx.annotation.NonNull
  public final FrameLayout leadLike;

  @androidx.annotation.NonNull
  public final LargerSizeTextView leadLikeTitle;

  @androidx.annotation.NonNull
  public final FrameLayout leadPreference;

  @androidx.annotation.NonNull
  public final InterceptTabLayout tabLayout;

  @androidx.annotation.NonNull
  public final NoScrollViewPager viewPager;

  @androidx.annotation.NonNull
  public final TeenView viewTeen;

  /**
   * Takes the root first, then the children in the same order that bind looks them up.
   */
  private HomeActivityBinding(@androidx.annotation.NonNull FrameLayout rootView,
      @androidx.annotation.NonNull LinearLayout bottomLayout, @androidx.annotation.NonNull RadiusContainer confirmLike,
      @androidx.annotation.NonNull RadiusContainer confirmPreference, @androidx.annotation.NonNull ImageView iconLike,
      @androidx.annotation.NonNull View iconPreference, @androidx.annotation.NonNull View leadBg,
      @androidx.annotation.NonNull FrameLayout leadLayout, @androidx.annotation.NonNull FrameLayout leadLike,
      @androidx.annotation.NonNull LargerSizeTextView leadLikeTitle, @androidx.annotation.NonNull FrameLayout leadPreference,
      @androidx.annotation.NonNull InterceptTabLayout tabLayout, @androidx.annotation.NonNull NoScrollViewPager viewPager,
      @androidx.annotation.NonNull TeenView viewTeen) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.confirmLike = confirmLike;
    this.confirmPreference = confirmPreference;
    this.iconLike = iconLike;
    this.iconPreference = iconPreference;
    this.leadBg = leadBg;
    this.leadLayout = leadLayout;
    this.leadLike = leadLike;
    this.leadLikeTitle = leadLikeTitle;
    this.leadPreference = leadPreference;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.viewTeen = viewTeen;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static HomeActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root element are not turned into layout
    // params, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static HomeActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params. Attaching happens
    // below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated roots and roots supplied by callers go through the same bind checks.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static HomeActivityBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_like;
      RadiusContainer confirmLike = rootView.findViewById(id);
      if (confirmLike == null) {
        break missingId;
      }

      id = R.id.confirm_preference;
      RadiusContainer confirmPreference = rootView.findViewById(id);
      if (confirmPreference == null) {
        break missingId;
      }

      id = R.id.icon_like;
      ImageView iconLike = rootView.findViewById(id);
      if (iconLike == null) {
        break missingId;
      }

      id = R.id.icon_preference;
      // The null check is the only test here, so whatever view carries icon_preference is
      // accepted.
      View iconPreference = rootView.findViewById(id);
      if (iconPreference == null) {
        break missingId;
      }

      id = R.id.lead_bg;
      View leadBg = rootView.findViewById(id);
      if (leadBg == null) {
        break missingId;
      }

      id = R.id.lead_layout;
      FrameLayout leadLayout = rootView.findViewById(id);
      if (leadLayout == null) {
        break missingId;
      }

      id = R.id.lead_like;
      FrameLayout leadLike = rootView.findViewById(id);
      if (leadLike == null) {
        break missingId;
      }

      id = R.id.lead_like_title;
      LargerSizeTextView leadLikeTitle = rootView.findViewById(id);
      if (leadLikeTitle == null) {
        break missingId;
      }

      id = R.id.lead_preference;
      FrameLayout leadPreference = rootView.findViewById(id);
      if (leadPreference == null) {
        break missingId;
      }

      // These two ids are camelCase while the rest use underscores. The R field names follow the
      // layout ids exactly, so a rename in the layout must be matched here.
      id = R.id.tabLayout;
      InterceptTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_teen;
      TeenView viewTeen = rootView.findViewById(id);
      if (viewTeen == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast requires the layout's root
      // to be a FrameLayout.
      return new HomeActivityBinding((FrameLayout) rootView, bottomLayout, confirmLike,
          confirmPreference, iconLike, iconPreference, leadBg, leadLayout, leadLike, leadLikeTitle,
          leadPreference, tabLayout, viewPager, viewTeen);
    }
    // id holds the value set just before the failing lookup. For example, with bottom_layout
    // present but confirm_like missing, the message names confirm_like, and no later id is looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
