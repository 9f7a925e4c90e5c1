/*
 * Turns an item_first_tip view tree into a holder of typed references to its RadiusContainer root
 * and seven descendants. inflate creates the tree from the layout and optionally adds it to a
 * parent, then delegates to bind. bind resolves each id in a fixed order and stops at the first
 * one it cannot find, reporting that id in a NullPointerException. Only when every lookup succeeds
 * is the private constructor called, so a returned binding never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.CircleProgressView;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds item_first_tip. rootContainer and the root returned by getRoot() are the same RadiusContainer
 * object.
 */
public final class FirstTipBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object also appears publicly as rootContainer.
   */
  @NonNull
  private final RadiusContainer rootView;

  @NonNull
  public final LargerSizeTextView btnText;

  @NonNull
  public final RadiusContainer completeLayout;

  @NonNull
  public final LinearLayout llayoutContent;

  @NonNull
  public final RadiusContainer rootContainer;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final CircleProgressView tipLoading;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LargerSizeTextView tipTitle;

  private FirstTipBinding(@NonNull RadiusContainer rootView, @NonNull LargerSizeTextView btnText,
      @NonNull RadiusContainer completeLayout, @NonNull LinearLayout llayoutContent,
      @NonNull RadiusContainer rootContainer, @NonNull ImageView tipIcon,
      @NonNull CircleProgressView tipLoading, @NonNull TextView tipText,
      @NonNull LargerSizeTextView tipTitle) {
    this.rootView = rootView;
    this.btnText = btnText;
    this.completeLayout = completeLayout;
    this.llayoutContent = llayoutContent;
    this.rootContainer = rootContainer;
    this.tipIcon = tipIcon;
    this.tipLoading = tipLoading;
    this.tipText = tipText;
    this.tipTitle = tipTitle;
  }

  @Override
  @NonNull
  public RadiusContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment, so the caller is responsible for
    // adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the returned view equal to the layout root even when parent is given;
    // parent only shapes the layout params. When attachToParent is true a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_first_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_text;
      // View.findViewById also checks the root itself, so a match on the root view would satisfy
      // this lookup as well as a match on a descendant.
      LargerSizeTextView btnText = rootView.findViewById(id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.complete_layout;
      RadiusContainer completeLayout = rootView.findViewById(id);
      if (completeLayout == null) {
        break missingId;
      }

      id = R.id.llayout_content;
      LinearLayout llayoutContent = rootView.findViewById(id);
      if (llayoutContent == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it needs no id and can never take the
      // missing-id path. A root that is not a RadiusContainer fails here with ClassCastException
      // instead.
      RadiusContainer rootContainer = (RadiusContainer) rootView;

      id = R.id.tip_icon;
      ImageView tipIcon = rootView.findViewById(id);
      if (tipIcon == null) {
        break missingId;
      }

      id = R.id.tip_loading;
      CircleProgressView tipLoading = rootView.findViewById(id);
      if (tipLoading == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = rootView.findViewById(id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tip_title;
      LargerSizeTextView tipTitle = rootView.findViewById(id);
      if (tipTitle == null) {
        break missingId;
      }

      // rootView and rootContainer receive the same cast object, which is why the two fields
      // always refer to one instance.
      return new FirstTipBinding((RadiusContainer) rootView, btnText, completeLayout,
          llayoutContent, rootContainer, tipIcon, tipLoading, tipText, tipTitle);
    }
    // id still holds the last assignment before the break. For example, a tree lacking tip_icon
    // and tip_text reports tip_icon, because tip_icon is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
