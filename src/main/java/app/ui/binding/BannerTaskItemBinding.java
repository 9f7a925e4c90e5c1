/*
 * Holds typed references to the seven child views of the item_my_banner_task layout and its
 * FrameLayout root. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up each child by id and hands the results to the private constructor, so bind is the only
 * place an instance is created. A missing child stops construction with a NullPointerException
 * that names its id, and the final fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class BannerTaskItemBinding implements ViewBinding {
  /**
   * This is the inflated layout's root, returned by getRoot. bind casts it to FrameLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadiusContainer buyButton;

  @NonNull
  public final LargerSizeTextView buyText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RadiusContainer unreadRootLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final LargerSizeTextView titleText;

  @NonNull
  public final TextView unreadDot;

  private BannerTaskItemBinding(@NonNull FrameLayout rootView, @NonNull RadiusContainer buyButton,
      @NonNull LargerSizeTextView buyText, @NonNull ImageView icon,
      @NonNull RadiusContainer unreadRootLayout, @NonNull TextView descText,
      @NonNull LargerSizeTextView titleText, @NonNull TextView unreadDot) {
    this.rootView = rootView;
    this.buyButton = buyButton;
    this.buyText = buyText;
    this.icon = icon;
    this.unreadRootLayout = unreadRootLayout;
    this.descText = descText;
    this.titleText = titleText;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent. The parent, when present, only supplies layout parameters.
    View root = inflater.inflate(R.layout.item_my_banner_task, parent, false);
    // Attaching is done by hand after inflation, so passing attachToParent as true with a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerTaskItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves the labelled block with id still holding the failed lookup, skips the return
    // and falls through to the throw. Lookups after the failed one are never tried.
    missingId: {
      id = R.id.btn_complete;
      RadiusContainer buyButton = rootView.findViewById(id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.btn_complete_text;
      LargerSizeTextView buyText = rootView.findViewById(id);
      if (buyText == null) {
        break missingId;
      }

      // For example, if btn_complete and btn_complete_text are found but iv_icon is not, id stays
      // R.id.iv_icon and the message ends with a name of the form package:id/iv_icon.
      id = R.id.iv_icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llayout_root;
      RadiusContainer unreadRootLayout = rootView.findViewById(id);
      if (unreadRootLayout == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_unread_red_dot;
      TextView unreadDot = rootView.findViewById(id);
      if (unreadDot == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new BannerTaskItemBinding((FrameLayout) rootView, buyButton, buyText, icon,
          unreadRootLayout, descText, titleText, unreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
