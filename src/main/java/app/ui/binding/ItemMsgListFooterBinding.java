/*
 * Wraps the message list footer layout, which shows an inactive notice with a title, a description
 * and an open icon. inflate inflates the layout and passes the root to bind. bind checks the
 * required IDs in order and throws on the first one that is missing. When all are found, it builds
 * the binding with the root used both as getRoot() and as the container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code item_msg_list_footer.xml}.
 */
public final class ItemMsgListFooterBinding implements ViewBinding {
  /**
   * Not looked up as a child. bind passes the cast root view here, so this field is the same
   * object as the one getRoot() returns.
   */
  @NonNull
  public final ImageView ivOpen;

  /**
   * bind passes the cast root view here, so container is the same object that getRoot() returns,
   * not a child found by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout tipsLayout;

  @NonNull
  public final LargerSizeTextView tvInactive;

  @NonNull
  public final TextView tvInactiveSubDes;

  @NonNull
  public final LargerSizeTextView tvInactiveTitle;

  @NonNull
  private final RelativeLayout root;

  private ItemMsgListFooterBinding(@NonNull RelativeLayout root,
      @NonNull ImageView ivOpen, @NonNull RelativeLayout container,
      @NonNull RelativeLayout tipsLayout, @NonNull LargerSizeTextView tvInactive,
      @NonNull TextView tvInactiveSubDes, @NonNull LargerSizeTextView tvInactiveTitle) {
    this.root = root;
    this.ivOpen = ivOpen;
    this.container = container;
    this.tipsLayout = tipsLayout;
    this.tvInactive = tvInactive;
    this.tvInactiveSubDes = tvInactiveSubDes;
    this.tvInactiveTitle = tvInactiveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMsgListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the footer's own root for bind. The code then adds
    // it to parent itself when attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.item_msg_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMsgListFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // The cast happens after iv_open is found but before the remaining lookups. A root that is
      // not a RelativeLayout therefore throws ClassCastException here, ahead of any later
      // missing-ID error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.rl_tips;
      RelativeLayout tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.tv_inactive;
      LargerSizeTextView tvInactive = rootView.findViewById(id);
      if (tvInactive == null) {
        break missingId;
      }

      id = R.id.tv_inactive_sub_des;
      TextView tvInactiveSubDes = rootView.findViewById(id);
      if (tvInactiveSubDes == null) {
        break missingId;
      }

      id = R.id.tv_inactive_title;
      LargerSizeTextView tvInactiveTitle = rootView.findViewById(id);
      if (tvInactiveTitle == null) {
        break missingId;
      }

      // The cast local root fills the container parameter, while a second cast of rootView fills
      // root. Both refer to the same view.
      return new ItemMsgListFooterBinding((RelativeLayout) rootView, ivOpen, root, tipsLayout,
          tvInactive, tvInactiveSubDes, tvInactiveTitle);
    }
    // At this point id holds the first ID in lookup order that returned null, which
    // getResourceName converts to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
