/*
 * Binds the item_chat_confirm_notice layout, a LinearLayout row with two icon-and-text notice
 * blocks and an included date header. bind checks seven IDs in order, stops at the first missing
 * one and throws with its resource name. The header is not kept as a raw view; it is wrapped by
 * MessagesDateHeaderBinding.bind, so callers reach it through timestampHeader. The inflate
 * overloads only create the views and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

public final class ItemChatConfirmNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView firstNoticeIcon;

  @NonNull
  public final ImageView secondNoticeIcon;

  @NonNull
  public final LinearLayout firstNoticeLayout;

  @NonNull
  public final LinearLayout secondNoticeLayout;

  /**
   * Holds the nested binding made from the view found under timestamp_header, not that view
   * itself.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView firstNoticeText;

  @NonNull
  public final LargerSizeTextView secondNoticeText;

  private ItemChatConfirmNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView firstNoticeIcon, @NonNull ImageView secondNoticeIcon,
      @NonNull LinearLayout firstNoticeLayout, @NonNull LinearLayout secondNoticeLayout,
      @NonNull MessagesDateHeaderBinding timestampHeader,
      @NonNull LargerSizeTextView firstNoticeText, @NonNull LargerSizeTextView secondNoticeText) {
    this.rootView = rootView;
    this.firstNoticeIcon = firstNoticeIcon;
    this.secondNoticeIcon = secondNoticeIcon;
    this.firstNoticeLayout = firstNoticeLayout;
    this.secondNoticeLayout = secondNoticeLayout;
    this.timestampHeader = timestampHeader;
    this.firstNoticeText = firstNoticeText;
    this.secondNoticeText = secondNoticeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatConfirmNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the layout root as the value bind receives. Attaching is
    // left to addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_confirm_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatConfirmNoticeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.iv_first_notice;
      ImageView firstNoticeIcon = rootView.findViewById(id);
      if (firstNoticeIcon == null) {
        break missingId;
      }

      id = R.id.iv_second_notice;
      ImageView secondNoticeIcon = rootView.findViewById(id);
      if (secondNoticeIcon == null) {
        break missingId;
      }

      id = R.id.ll_first_notice;
      LinearLayout firstNoticeLayout = rootView.findViewById(id);
      if (firstNoticeLayout == null) {
        break missingId;
      }

      id = R.id.ll_second_notice;
      LinearLayout secondNoticeLayout = rootView.findViewById(id);
      if (secondNoticeLayout == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Typed as a plain View because only its presence is checked here; its children are looked
      // up by the nested bind call below.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // The nested bind runs before tv_first_notice and tv_second_notice are checked. Any
      // exception it throws propagates as is, not through the missing-ID message below.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      id = R.id.tv_first_notice;
      LargerSizeTextView firstNoticeText = rootView.findViewById(id);
      if (firstNoticeText == null) {
        break missingId;
      }

      id = R.id.tv_second_notice;
      LargerSizeTextView secondNoticeText = rootView.findViewById(id);
      if (secondNoticeText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup succeeds, so a wrong root type
      // surfaces as ClassCastException.
      return new ItemChatConfirmNoticeBinding((LinearLayout) rootView, firstNoticeIcon,
          secondNoticeIcon, firstNoticeLayout, secondNoticeLayout, binding_timestampHeader,
          firstNoticeText, secondNoticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
