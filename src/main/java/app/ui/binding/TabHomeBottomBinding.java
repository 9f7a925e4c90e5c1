/*
 * Gives typed access to the views of one bottom tab, held under a FrameLayout root: an icon, two
 * ring containers, a red dot, an unread-count label and an animated image. inflate loads the
 * layout and passes it to bind. bind resolves the six children in constructor order, stops at the
 * first one it cannot find, and throws a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class TabHomeBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer avatarRing;

  @NonNull
  public final MomoSVGAImageView exposeSvg;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final RadiusContainer tabCircularRingBg;

  @NonNull
  public final ImageView tabIcon;

  /**
   * Bound to the unread_all_num id.
   */
  @NonNull
  public final TextView unreadNumText;

  private TabHomeBottomBinding(@NonNull FrameLayout rootView, @NonNull RadiusContainer avatarRing,
      @NonNull MomoSVGAImageView exposeSvg, @NonNull ImageView redDot,
      @NonNull RadiusContainer tabCircularRingBg, @NonNull ImageView tabIcon,
      @NonNull TextView unreadNumText) {
    this.rootView = rootView;
    this.avatarRing = avatarRing;
    this.exposeSvg = exposeSvg;
    this.redDot = redDot;
    this.tabCircularRingBg = tabCircularRingBg;
    this.tabIcon = tabIcon;
    this.unreadNumText = unreadNumText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tab root gets no layout params from a container until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent is applied by addView below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.tab_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Lookups run in field order, and id always holds the one being tried, so the first missing
    // child is the one reported.
    missingId: {
      id = R.id.avatar_ring;
      RadiusContainer avatarRing = rootView.findViewById(id);
      if (avatarRing == null) {
        break missingId;
      }

      id = R.id.expose_svg;
      MomoSVGAImageView exposeSvg = rootView.findViewById(id);
      if (exposeSvg == null) {
        break missingId;
      }

      id = R.id.red_dot;
      ImageView redDot = rootView.findViewById(id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tab_circular_ring_bg;
      RadiusContainer tabCircularRingBg = rootView.findViewById(id);
      if (tabCircularRingBg == null) {
        break missingId;
      }

      id = R.id.tab_icon;
      ImageView tabIcon = rootView.findViewById(id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.unread_all_num;
      TextView unreadNumText = rootView.findViewById(id);
      if (unreadNumText == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after all six lookups succeed; another root type throws
      // ClassCastException here.
      return new TabHomeBottomBinding((FrameLayout) rootView, avatarRing, exposeSvg, redDot,
          tabCircularRingBg, tabIcon, unreadNumText);
    }
    // Reached only by a break; getResourceName converts the stored id into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
