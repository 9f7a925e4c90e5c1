/*
 * Wraps the item_like_expire layout as typed references: a RelativeLayout root with an image, two
 * texts and a text container. bind casts the root once for container, then checks four child ids
 * in order and throws on the first one missing. inflate only creates the tree and optionally
 * attaches it first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemLikeExpireBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field points at the same object as rootView but is public, so callers can reach the root
   * as a field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView likeExpireImg;

  @NonNull
  public final LargerSizeTextView likeExpireText;

  @NonNull
  public final TextView likeExpireTextBot;

  @NonNull
  public final RelativeLayout likeExpireTextRoot;

  private ItemLikeExpireBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull ImageView likeExpireImg,
      @NonNull LargerSizeTextView likeExpireText, @NonNull TextView likeExpireTextBot,
      @NonNull RelativeLayout likeExpireTextRoot) {
    this.rootView = rootView;
    this.container = container;
    this.likeExpireImg = likeExpireImg;
    this.likeExpireText = likeExpireText;
    this.likeExpireTextBot = likeExpireTextBot;
    this.likeExpireTextRoot = likeExpireTextRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeExpireBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // No lookup is done for container, so it can never be the id reported as missing. A root
      // that is not a RelativeLayout throws ClassCastException here, before any child is searched.
      RelativeLayout container = (RelativeLayout) rootView;

      // With container taken from the root, id is first set here. Every break below comes after an
      // assignment, so the message always has a defined id.
      id = R.id.like_expire_img;
      ImageView likeExpireImg = rootView.findViewById(id);
      if (likeExpireImg == null) {
        break missingId;
      }

      id = R.id.like_expire_text;
      LargerSizeTextView likeExpireText = rootView.findViewById(id);
      if (likeExpireText == null) {
        break missingId;
      }

      id = R.id.like_expire_text_bot;
      TextView likeExpireTextBot = rootView.findViewById(id);
      if (likeExpireTextBot == null) {
        break missingId;
      }

      id = R.id.like_expire_text_root;
      RelativeLayout likeExpireTextRoot = rootView.findViewById(id);
      if (likeExpireTextRoot == null) {
        break missingId;
      }

      // This second cast repeats the one above on the same object, so it cannot fail once the
      // first succeeded.
      return new ItemLikeExpireBinding((RelativeLayout) rootView, container, likeExpireImg,
          likeExpireText, likeExpireTextBot, likeExpireTextRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
