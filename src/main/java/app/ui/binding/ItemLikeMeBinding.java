/*
 * Binds item_like_me: a FrameLayout root holding a MissedLikeUserCard and a LinearLayout content
 * area. bind finds card and ll_content by id, then reuses the root as frameContainer, so
 * frameContainer and getRoot name the same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.commerce.likeme.MissedLikeUserCard;

public final class ItemLikeMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MissedLikeUserCard card;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The signature takes llContent before frameContainer, while the fields declare them in the
   * other order. Their types differ, so a swapped call would not compile.
   */
  private ItemLikeMeBinding(@NonNull FrameLayout rootView, @NonNull MissedLikeUserCard card,
      @NonNull LinearLayout llContent, @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.card = card;
    this.frameContainer = frameContainer;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.card;
      // The found view is cast to MissedLikeUserCard by the assignment, so a view of another class
      // under this id raises ClassCastException before the null check is reached.
      MissedLikeUserCard card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot fail the null check. Once card and
      // ll_content are found, bind succeeds as long as the root is a FrameLayout.
      FrameLayout frameContainer = (FrameLayout) rootView;

      return new ItemLikeMeBinding((FrameLayout) rootView, card, llContent, frameContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
