/*
 * Binds a notice card layout with a CardView root to typed fields: a confirm button and notice
 * text (both LargerSizeTextView), a circular avatar, a super-like icon and a LinearLayout content
 * root. Either inflate overload creates the layout and delegates to bind. bind resolves the five
 * children by id in a fixed order and either returns a binding holding all of them or throws for
 * the first one not found. After that, the fields and getRoot return the same view objects for the
 * life of the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.CircleImageView;

public final class GallaTroBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  @NonNull
  public final LargerSizeTextView btnConfirm;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivSuperLike;

  @NonNull
  public final LinearLayout llayoutContentRoot;

  @NonNull
  public final LargerSizeTextView tvNotice;

  private GallaTroBinding(@NonNull CardView root, @NonNull LargerSizeTextView btnConfirm,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivSuperLike,
      @NonNull LinearLayout llayoutContentRoot, @NonNull LargerSizeTextView tvNotice) {
    this.root = root;
    this.btnConfirm = btnConfirm;
    this.ivAvatar = ivAvatar;
    this.ivSuperLike = ivSuperLike;
    this.llayoutContentRoot = llayoutContentRoot;
    this.tvNotice = tvNotice;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static GallaTroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallaTroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. A non-null parent only shapes the layout parameters,
    // and addView below attaches it only when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_through_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallaTroBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Check order is btn_confirm, iv_avatar, iv_super_like, llayout_content_root, tv_notice.
    // Because id is assigned just before each findViewById, a break leaves it at the first absent
    // view; later views are not checked, so only one missing id is ever reported.
    missingId: {
      id = R.id.btn_confirm;
      LargerSizeTextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_super_like;
      ImageView ivSuperLike = rootView.findViewById(R.id.iv_super_like);
      if (ivSuperLike == null) {
        break missingId;
      }

      id = R.id.llayout_content_root;
      LinearLayout llayoutContentRoot = rootView.findViewById(R.id.llayout_content_root);
      if (llayoutContentRoot == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      LargerSizeTextView tvNotice = rootView.findViewById(R.id.tv_notice);
      if (tvNotice == null) {
        break missingId;
      }

      // Every child was found by this point. The root must be a CardView for this cast to succeed.
      return new GallaTroBinding((CardView) rootView, btnConfirm, ivAvatar, ivSuperLike,
          llayoutContentRoot, tvNotice);
    }
    // The message carries the full resource name of the missing id. If that id has no name in the
    // resources, the lookup itself throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
