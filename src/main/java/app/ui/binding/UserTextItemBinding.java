/*
 * Binds a profile text item whose LinearLayout root contains text views, icons, containers and an
 * included tip layout. bind looks up seven plain children by id. It then finds the tip layout's
 * root view and binds it with ItemProfileTipBinding, storing that nested binding rather than the
 * view. Any missing child stops binding with a NullPointerException that names the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

public final class UserTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView contentText;

  @NonNull
  public final LargerSizeTextView titleText;

  @NonNull
  public final ImageView userLikeIcon;

  @NonNull
  public final RadiusContainer backgroundContainer;

  @NonNull
  public final LinearLayout quesContainer;

  /**
   * Found by the id root as a descendant, so it is a ConstraintLayout inside the LinearLayout
   * root, not the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView splitLine;

  /**
   * Holds a nested binding rather than a view; its getRoot() gives the included layout and its
   * fields give that layout's children.
   */
  @NonNull
  public final ItemProfileTipBinding tipLayout;

  private UserTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull LargerSizeTextView contentText, @NonNull LargerSizeTextView titleText,
      @NonNull ImageView userLikeIcon, @NonNull RadiusContainer backgroundContainer,
      @NonNull LinearLayout quesContainer, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView splitLine, @NonNull ItemProfileTipBinding tipLayout) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.titleText = titleText;
    this.userLikeIcon = userLikeIcon;
    this.backgroundContainer = backgroundContainer;
    this.quesContainer = quesContainer;
    this.rootLayout = rootLayout;
    this.splitLine = splitLine;
    this.tipLayout = tipLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_user_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserTextItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // Plain children are resolved first, in constructor order; the nested tip binding is built
    // only after all seven have been found.
    missingId: {
      id = R.id.item_content;
      LargerSizeTextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.item_user_like;
      ImageView userLikeIcon = rootView.findViewById(id);
      if (userLikeIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      RadiusContainer backgroundContainer = rootView.findViewById(id);
      if (backgroundContainer == null) {
        break missingId;
      }

      id = R.id.ll_ques_container;
      LinearLayout quesContainer = rootView.findViewById(id);
      if (quesContainer == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.split_line;
      ImageView splitLine = rootView.findViewById(id);
      if (splitLine == null) {
        break missingId;
      }

      // The included tip layout is looked up as a plain View and bound by ItemProfileTipBinding, which
      // throws for its own missing children.
      id = R.id.tip_layout;
      View tipLayout = rootView.findViewById(id);
      if (tipLayout == null) {
        break missingId;
      }
      // An exception thrown by the inner bind propagates directly, so its message names the inner
      // child rather than tip_layout.
      ItemProfileTipBinding binding_tipLayout = ItemProfileTipBinding.bind(tipLayout);

      // The LinearLayout cast runs last, after the nested binding exists; a root of another type
      // throws ClassCastException here.
      return new UserTextItemBinding((LinearLayout) rootView, contentText, titleText, userLikeIcon,
          backgroundContainer, quesContainer, rootLayout, splitLine, binding_tipLayout);
    }
    // Reached only by a break in this method, so the name is one of the seven plain ids or
    // tip_layout, never an id inside the tip layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
