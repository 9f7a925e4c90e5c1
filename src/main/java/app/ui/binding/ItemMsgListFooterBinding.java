package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import f.b.l0;
import f.b.n0;
import f.j0.c;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code item_msg_list_footer.xml}.
 */
public final class ItemMsgListFooterBinding implements c {
  /**
   * Not looked up as a child. bind passes the cast root view here, so this field is the same
   * object as the one d() returns.
   */
  @l0
  public final ImageView ivOpen;

  @l0
  public final RelativeLayout container;

  @l0
  public final RelativeLayout tipsLayout;

  @l0
  public final LargerSizeTextView tvInactive;

  @l0
  public final TextView tvInactiveSubDes;

  @l0
  public final LargerSizeTextView tvInactiveTitle;

  @l0
  private final RelativeLayout root;

  private ItemMsgListFooterBinding(@l0 RelativeLayout root,
      @l0 ImageView ivOpen, @l0 RelativeLayout container,
      @l0 RelativeLayout tipsLayout, @l0 LargerSizeTextView tvInactive,
      @l0 TextView tvInactiveSubDes, @l0 LargerSizeTextView tvInactiveTitle) {
    this.root = root;
    this.ivOpen = ivOpen;
    this.container = container;
    this.tipsLayout = tipsLayout;
    this.tvInactive = tvInactive;
    this.tvInactiveSubDes = tvInactiveSubDes;
    this.tvInactiveTitle = tvInactiveTitle;
  }

  @Override
  @l0
  public RelativeLayout d() {
    return root;
  }

  @l0
  public static ItemMsgListFooterBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so the root still takes its layout params from parent,
   * then adds it by hand when asked. parent must be non-null whenever attachToParent is true, or
   * addView throws.
   */
  @l0
  public static ItemMsgListFooterBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_msg_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0
  public static ItemMsgListFooterBinding bind(@l0 View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out reports the first view missing in this
    // order.
    missingId: {
      id = R.id.iv_open;
      ImageView ivOpen = rootView.findViewById(id);
      if (ivOpen == null) {
        break missingId;
      }

      // Reached only after iv_open is found. A root that is not a RelativeLayout fails here with
      // ClassCastException.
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

      return new ItemMsgListFooterBinding((RelativeLayout) rootView, ivOpen, root, tipsLayout,
          tvInactive, tvInactiveSubDes, tvInactiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
