/*
 * Wraps a detail screen layout whose FrameLayout root holds a talk icon, a RecyclerView of user
 * info and a HeaderInfoAnimView. inflate creates the layout and passes its root to bind, which
 * resolves the three child views by id in order and stops at the first one missing. The root is
 * exposed twice, as getRoot and as the container field, so code may use either name for the same
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.like.detail.HeaderInfoAnimView;

public final class FragCommerceLikeDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final RecyclerView userInfoList;

  @NonNull
  public final HeaderInfoAnimView viewHeaderAnim;

  private FragCommerceLikeDetailBinding(@NonNull FrameLayout root, @NonNull FrameLayout container,
      @NonNull ImageView ivTalk, @NonNull RecyclerView userInfoList,
      @NonNull HeaderInfoAnimView viewHeaderAnim) {
    this.root = root;
    this.container = container;
    this.ivTalk = ivTalk;
    this.userInfoList = userInfoList;
    this.viewHeaderAnim = viewHeaderAnim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragCommerceLikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCommerceLikeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout parameters; attaching
    // happens separately, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_commerce_like_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragCommerceLikeDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Lookups run in the order iv_talk, user_info_list, view_header_anim. id is updated before
    // each one, so the error names the first absent view; for example, if only view_header_anim is
    // missing, the first two lookups succeed and id holds view_header_anim at the break.
    missingId: {
      // container needs no lookup because it is the root itself. It can never be the reported
      // missing view, but a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_talk;
      ImageView ivTalk = rootView.findViewById(R.id.iv_talk);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.user_info_list;
      RecyclerView userInfoList = rootView.findViewById(R.id.user_info_list);
      if (userInfoList == null) {
        break missingId;
      }

      id = R.id.view_header_anim;
      HeaderInfoAnimView viewHeaderAnim = rootView.findViewById(R.id.view_header_anim);
      if (viewHeaderAnim == null) {
        break missingId;
      }

      return new FragCommerceLikeDetailBinding((FrameLayout) rootView, container, ivTalk, userInfoList, viewHeaderAnim);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // shows a readable id instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
