/*
 * Binds the fragment_like_detail layout to six typed child views under a RelativeLayout root. Both
 * inflate overloads build the tree and pass it to bind. bind looks up each child by ID in a fixed
 * order and builds the holder only when all six are found; otherwise it throws, naming the first
 * ID that failed. Callers keep the returned instance and read its public fields, and getRoot gives
 * the view to place in the fragment.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.like.detail.HeaderInfoAnimView;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;

public final class FragmentLikeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleProgressView circleProgress;

  @NonNull
  public final ImageView disLikeIcon;

  @NonNull
  public final ImageView talkIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout matchLayout;

  @NonNull
  public final HeaderInfoAnimView headerAnim;

  private FragmentLikeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleProgressView circleProgress, @NonNull ImageView disLikeIcon,
      @NonNull ImageView talkIcon, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout matchLayout, @NonNull HeaderInfoAnimView headerAnim) {
    this.rootView = rootView;
    this.circleProgress = circleProgress;
    this.disLikeIcon = disLikeIcon;
    this.talkIcon = talkIcon;
    this.recyclerView = recyclerView;
    this.matchLayout = matchLayout;
    this.headerAnim = headerAnim;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. When
    // attaching is requested, addView below does it, so bind never receives the parent.
    View root = inflater.inflate(R.layout.fragment_like_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikeDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    // Each break jumps past the return to the throw below, with id still holding the ID that just
    // failed. For example, if circle_progress_normal is found but iv_dis_like is not, the message
    // names iv_dis_like and the four later lookups are skipped.
    missingId: {
      id = R.id.circle_progress_normal;
      CircleProgressView circleProgress = rootView.findViewById(id);
      if (circleProgress == null) {
        break missingId;
      }

      id = R.id.iv_dis_like;
      ImageView disLikeIcon = rootView.findViewById(id);
      if (disLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView talkIcon = rootView.findViewById(id);
      if (talkIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlayout_match;
      RelativeLayout matchLayout = rootView.findViewById(id);
      if (matchLayout == null) {
        break missingId;
      }

      id = R.id.view_header_anim;
      HeaderInfoAnimView headerAnim = rootView.findViewById(id);
      if (headerAnim == null) {
        break missingId;
      }

      return new FragmentLikeDetailBinding((RelativeLayout) rootView, circleProgress, disLikeIcon,
          talkIcon, recyclerView, matchLayout, headerAnim);
    }
    // getResourceName returns the full package:type/entry form of the ID, so the message ends with
    // that name, for example one ending in id/iv_talk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
