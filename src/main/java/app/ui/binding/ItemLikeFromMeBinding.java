/*
 * Binds the item_like_from_me layout: a FrameLayout root holding a LikeFromMeUserCard under id
 * card and a LinearLayout under ll_content. inflate builds the tree and delegates to bind. bind
 * checks the two ids in that order and throws, naming whichever is missing first.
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
import com.pelrotia.lovesnail.ui.commerce.component.LikeFromMeUserCard;

public final class ItemLikeFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LikeFromMeUserCard card;

  @NonNull
  public final LinearLayout llContent;

  private ItemLikeFromMeBinding(@NonNull FrameLayout rootView, @NonNull LikeFromMeUserCard card,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.card = card;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLikeFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLikeFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attaching waits for the check below; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_like_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLikeFromMeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.card;
      LikeFromMeUserCard card = rootView.findViewById(id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      return new ItemLikeFromMeBinding((FrameLayout) rootView, card, llContent);
    }
    // If card is missing, ll_content is never looked up and only card is named; the message gives
    // the full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
