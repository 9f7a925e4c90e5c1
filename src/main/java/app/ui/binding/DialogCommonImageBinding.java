/*
 * Wraps an inflated dialog_common_image layout, whose root is a LinearLayout, and exposes nine of
 * its descendant views as final fields. Both inflate overloads end in bind. bind looks up each
 * child by id in a fixed order and builds the object only when every lookup succeeds. Otherwise it
 * throws, naming the first id it could not find. Callers take the tree from getRoot and reach
 * children through the fields without calling findViewById again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.yy.mobile.rollingtextview.VelveRioView;

public final class DialogCommonImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LargerSizeTextView afterText;

  @NonNull
  public final LargerSizeTextView beforeText;

  @NonNull
  public final LinearLayout boostLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView remainTime;

  @NonNull
  public final VelveRioView scrollText;

  @NonNull
  public final LargerSizeTextView tvConfirm;

  @NonNull
  public final LargerSizeTextView tvContent;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private DialogCommonImageBinding(@NonNull LinearLayout rootView,
      @NonNull LargerSizeTextView afterText, @NonNull LargerSizeTextView beforeText,
      @NonNull LinearLayout boostLayout, @NonNull ImageView image, @NonNull ImageView ivClose,
      @NonNull TextView remainTime, @NonNull VelveRioView scrollText,
      @NonNull LargerSizeTextView tvConfirm, @NonNull LargerSizeTextView tvContent) {
    this.rootView = rootView;
    this.afterText = afterText;
    this.beforeText = beforeText;
    this.boostLayout = boostLayout;
    this.image = image;
    this.ivClose = ivClose;
    this.remainTime = remainTime;
    this.scrollText = scrollText;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  /**
   * Returns the LinearLayout that bind received, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root gets no layout params from a container and stays detached until the caller adds it.
   */
  @NonNull
  public static DialogCommonImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params suited to
    // parent while still returning the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.dialog_common_image, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the throw below, with id still holding the failed lookup:
    // if afterText and beforeText are found but boost_layout is not, the message names
    // boost_layout.
    missingId: {
      id = R.id.afterText;
      LargerSizeTextView afterText = rootView.findViewById(id);
      if (afterText == null) {
        break missingId;
      }

      id = R.id.beforeText;
      LargerSizeTextView beforeText = rootView.findViewById(id);
      if (beforeText == null) {
        break missingId;
      }

      id = R.id.boost_layout;
      LinearLayout boostLayout = rootView.findViewById(id);
      if (boostLayout == null) {
        break missingId;
      }

      // This id is read from a different R class than the other lookups, yet it must still match a
      // view under rootView.
      id = com.mm.rifle.R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.remain_time;
      TextView remainTime = rootView.findViewById(id);
      if (remainTime == null) {
        break missingId;
      }

      id = R.id.scroll_text;
      VelveRioView scrollText = rootView.findViewById(id);
      if (scrollText == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      LargerSizeTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new DialogCommonImageBinding((LinearLayout) rootView, afterText, beforeText,
          boostLayout, image, ivClose, remainTime, scrollText, tvConfirm, tvContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
