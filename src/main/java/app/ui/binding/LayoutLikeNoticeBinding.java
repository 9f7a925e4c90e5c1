/*
 * Binds layout_like_notice, a CardView root holding a round avatar, a super-like icon, a content
 * LinearLayout and a notice text. bind looks up the four children by id in that order and stops at
 * the first absent one, throwing with its resource name. Otherwise it builds the binding through
 * the private constructor. inflate creates the tree first and can attach it to a parent.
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

public final class LayoutLikeNoticeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final ImageView superLikeIcon;

  @NonNull
  public final LargerSizeTextView noticeText;

  /**
   * Each reference is set once here and the fields are final, so a binding always points at the
   * views found during bind.
   */
  private LayoutLikeNoticeBinding(@NonNull CardView rootView, @NonNull CircleImageView avatar,
      @NonNull ImageView superLikeIcon, @NonNull LinearLayout contentRoot,
      @NonNull LargerSizeTextView noticeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.superLikeIcon = superLikeIcon;
    this.contentRoot = contentRoot;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_like_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeNoticeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // The view under iv_avatar must be a CircleImageView; a plain ImageView there would fail the
      // assignment cast.
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_super_like;
      ImageView superLikeIcon = rootView.findViewById(id);
      if (superLikeIcon == null) {
        break missingId;
      }

      id = R.id.llayout_content_root;
      LinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      LargerSizeTextView noticeText = rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      return new LayoutLikeNoticeBinding((CardView) rootView, avatar, superLikeIcon, contentRoot,
          noticeText);
    }
    // Example: with iv_avatar and iv_super_like present but llayout_content_root absent, id holds
    // llayout_content_root when the block is left, and the message names that id. tv_notice is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
