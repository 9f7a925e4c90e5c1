/*
 * Binds the item_demo_feed_normal layout: a voice icon and a message text inside a LinearLayout
 * root that also serves as contentLayout. bind resolves the two children that have ids and reuses
 * the root for the third field, so getRoot and contentLayout return the same object.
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

public final class ItemDemoFeedNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView demoMessage;

  @NonNull
  public final ImageView voiceIcon;

  /**
   * Parameter order differs from field order; bind passes voiceIcon, contentLayout and demoMessage
   * to match this signature.
   */
  private ItemDemoFeedNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView voiceIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView demoMessage) {
    this.rootView = rootView;
    this.voiceIcon = voiceIcon;
    this.contentLayout = contentLayout;
    this.demoMessage = demoMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDemoFeedNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDemoFeedNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_demo_feed_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDemoFeedNormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.iv_like_user_voice;
      ImageView voiceIcon = rootView.findViewById(id);
      if (voiceIcon == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a lookup, so it can never be the reported
      // missing view. The cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      // id is overwritten only after the root cast, so a failure on tv_demo_msg reports
      // tv_demo_msg rather than the earlier iv_like_user_voice.
      id = R.id.tv_demo_msg;
      TextView demoMessage = rootView.findViewById(id);
      if (demoMessage == null) {
        break missingId;
      }

      return new ItemDemoFeedNormalBinding((LinearLayout) rootView, voiceIcon, contentLayout,
          demoMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
