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

/**
 * Holds the views of activity_home. Instances are built only through bind, so all thirteen public
 * fields are non-null.
 */
public final class HomeActivityBinding implements f.j0.c {
  @f.b.l0
  private final FrameLayout rootView;

  @f.b.l0
  public final LinearLayout bottomLayout;

  @f.b.l0
  public final RadiusContainer confirmLike;

  @f.b.l0
  public final RadiusContainer confirmPreference;

  @f.b.l0
  public final ImageView iconLike;

  @f.b.l0
  public final View iconPreference;

  @f.b.l0
  public final View leadBg;

  @f.b.l0
  public final FrameLayout leadLayout;

  @f.b.l0
  public final FrameLayout leadLike;

  @f.b.l0
  public final LargerSizeTextView leadLikeTitle;

  @f.b.l0
  public final FrameLayout leadPreference;

  @f.b.l0
  public final InterceptTabLayout tabLayout;

  @f.b.l0
  public final NoScrollViewPager viewPager;

  @f.b.l0
  public final TeenView viewTeen;

  private HomeActivityBinding(@f.b.l0 FrameLayout rootView,
      @f.b.l0 LinearLayout bottomLayout, @f.b.l0 RadiusContainer confirmLike,
      @f.b.l0 RadiusContainer confirmPreference, @f.b.l0 ImageView iconLike,
      @f.b.l0 View iconPreference, @f.b.l0 View leadBg,
      @f.b.l0 FrameLayout leadLayout, @f.b.l0 FrameLayout leadLike,
      @f.b.l0 LargerSizeTextView leadLikeTitle, @f.b.l0 FrameLayout leadPreference,
      @f.b.l0 InterceptTabLayout tabLayout, @f.b.l0 NoScrollViewPager viewPager,
      @f.b.l0 TeenView viewTeen) {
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
  @f.b.l0
  public FrameLayout d() {
    return rootView;
  }

  @f.b.l0
  public static HomeActivityBinding inflate(@f.b.l0 LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static HomeActivityBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root, which is attached below. A null
    // parent with attachToParent true throws from addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static HomeActivityBinding bind(@f.b.l0 View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.confirm_like;
      // Each typed lookup casts to the declared class. A view with this id but another class
      // throws ClassCastException instead of breaking out.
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
      // iconPreference and leadBg are typed View, so any widget class with these ids is accepted.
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

      // The ids must match the layout exactly, and tabLayout and viewPager are camelCase unlike
      // the rest.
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

      // The root is cast to FrameLayout; a layout whose root is another class throws
      // ClassCastException.
      return new HomeActivityBinding((FrameLayout) rootView, bottomLayout, confirmLike,
          confirmPreference, iconLike, iconPreference, leadBg, leadLayout, leadLike, leadLikeTitle,
          leadPreference, tabLayout, viewPager, viewTeen);
    }
    // Only the first missing id in the order above is reported, so supplying one may reveal the
    // next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
