/*
 * Binds the view tree inflated from R.layout.item_my_page_like_info, whose root is a LinearLayout,
 * to fourteen child views. By name they form miss-like, my-like and skip sets, each with a button,
 * title, count and unread text, plus two split lines. bind looks the children up by id in a fixed
 * order and builds the binding only when all fourteen are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

public final class ItemMyPageLikeInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three buttons are FixAspectRatioLinearLayout views, so the layout's views with these ids
   * must be of that type or a subclass.
   */
  @NonNull
  public final FixAspectRatioLinearLayout btnMissLike;

  @NonNull
  public final FixAspectRatioLinearLayout btnMyLike;

  @NonNull
  public final FixAspectRatioLinearLayout btnSkip;

  @NonNull
  public final LargerSizeTextView missLikeCount;

  @NonNull
  public final LargerSizeTextView missLikeTitle;

  /**
   * The unread views are declared as plain TextView, while counts and titles use
   * LargerSizeTextView, so the layout may use any TextView here but needs LargerSizeTextView or a
   * subclass for the others.
   */
  @NonNull
  public final TextView missLikeUnread;

  @NonNull
  public final LargerSizeTextView myLikeCount;

  @NonNull
  public final LargerSizeTextView myLikeTitle;

  @NonNull
  public final TextView myLikeUnreadRed;

  @NonNull
  public final LargerSizeTextView skipCount;

  @NonNull
  public final LargerSizeTextView skipTitle;

  @NonNull
  public final TextView skipUnreadRed;

  @NonNull
  public final View splitLine1;

  @NonNull
  public final View splitLine2;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private ItemMyPageLikeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull FixAspectRatioLinearLayout btnMissLike,
      @NonNull FixAspectRatioLinearLayout btnMyLike, @NonNull FixAspectRatioLinearLayout btnSkip,
      @NonNull LargerSizeTextView missLikeCount, @NonNull LargerSizeTextView missLikeTitle,
      @NonNull TextView missLikeUnread, @NonNull LargerSizeTextView myLikeCount,
      @NonNull LargerSizeTextView myLikeTitle, @NonNull TextView myLikeUnreadRed,
      @NonNull LargerSizeTextView skipCount, @NonNull LargerSizeTextView skipTitle,
      @NonNull TextView skipUnreadRed, @NonNull View splitLine1, @NonNull View splitLine2) {
    this.rootView = rootView;
    this.btnMissLike = btnMissLike;
    this.btnMyLike = btnMyLike;
    this.btnSkip = btnSkip;
    this.missLikeCount = missLikeCount;
    this.missLikeTitle = missLikeTitle;
    this.missLikeUnread = missLikeUnread;
    this.myLikeCount = myLikeCount;
    this.myLikeTitle = myLikeTitle;
    this.myLikeUnreadRed = myLikeUnreadRed;
    this.skipCount = skipCount;
    this.skipTitle = skipTitle;
    this.skipUnreadRed = skipUnreadRed;
    this.splitLine1 = splitLine1;
    this.splitLine2 = splitLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the tree in which all fourteen children were found.
    return rootView;
  }

  @NonNull
  public static ItemMyPageLikeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPageLikeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout root rather than the parent, which
    // bind expects. Passing parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_my_page_like_info, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPageLikeInfoBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A return inside this labeled block is the normal exit, so the code after it runs only when a
    // lookup breaks out.
    missingId: {
      id = R.id.btn_miss_like;
      // findViewById returns the type the variable declares, so a view with this id but of another
      // type throws ClassCastException here rather than a NullPointerException.
      FixAspectRatioLinearLayout btnMissLike = rootView.findViewById(id);
      if (btnMissLike == null) {
        break missingId;
      }

      id = R.id.btn_my_like;
      FixAspectRatioLinearLayout btnMyLike = rootView.findViewById(id);
      if (btnMyLike == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      FixAspectRatioLinearLayout btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.miss_like_count;
      LargerSizeTextView missLikeCount = rootView.findViewById(id);
      if (missLikeCount == null) {
        break missingId;
      }

      id = R.id.miss_like_title;
      LargerSizeTextView missLikeTitle = rootView.findViewById(id);
      if (missLikeTitle == null) {
        break missingId;
      }

      id = R.id.miss_like_unread;
      TextView missLikeUnread = rootView.findViewById(id);
      if (missLikeUnread == null) {
        break missingId;
      }

      id = R.id.my_like_count;
      LargerSizeTextView myLikeCount = rootView.findViewById(id);
      if (myLikeCount == null) {
        break missingId;
      }

      id = R.id.my_like_title;
      LargerSizeTextView myLikeTitle = rootView.findViewById(id);
      if (myLikeTitle == null) {
        break missingId;
      }

      id = R.id.my_like_unread_red;
      TextView myLikeUnreadRed = rootView.findViewById(id);
      if (myLikeUnreadRed == null) {
        break missingId;
      }

      id = R.id.skip_count;
      LargerSizeTextView skipCount = rootView.findViewById(id);
      if (skipCount == null) {
        break missingId;
      }

      id = R.id.skip_title;
      LargerSizeTextView skipTitle = rootView.findViewById(id);
      if (skipTitle == null) {
        break missingId;
      }

      id = R.id.skip_unread_red;
      TextView skipUnreadRed = rootView.findViewById(id);
      if (skipUnreadRed == null) {
        break missingId;
      }

      // The split lines are checked last, so if a button and a split line are both absent, only
      // the button's id is reported.
      id = R.id.split_line_1;
      View splitLine1 = rootView.findViewById(id);
      if (splitLine1 == null) {
        break missingId;
      }

      id = R.id.split_line_2;
      View splitLine2 = rootView.findViewById(id);
      if (splitLine2 == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, and it runs only after all fourteen lookups
      // pass.
      return new ItemMyPageLikeInfoBinding((LinearLayout) rootView, btnMissLike, btnMyLike, btnSkip,
          missLikeCount, missLikeTitle, missLikeUnread, myLikeCount, myLikeTitle, myLikeUnreadRed,
          skipCount, skipTitle, skipUnreadRed, splitLine1, splitLine2);
    }
    // id still holds the failed lookup's id; a missing skip_count gives a message ending in
    // id/skip_count, even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
