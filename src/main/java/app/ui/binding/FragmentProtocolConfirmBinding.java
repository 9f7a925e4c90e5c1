/*
 * Binds the fragment_protocol_confirm layout: a FrameLayout root holding a btn_sure container, an
 * iv_close image and a tv_protocol_content text view. inflate builds the tree and delegates to
 * bind. bind checks the three ids in that order and throws on the first missing one, so a returned
 * binding always has all three references set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.FixAspectRatioFrameLayout;

public final class FragmentProtocolConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as FixAspectRatioFrameLayout, so the view under btn_sure must be that class or a
   * subclass. bind casts the generic findViewById result when it assigns it, and any other type
   * throws ClassCastException there.
   */
  @NonNull
  public final FixAspectRatioFrameLayout btnSure;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvProtocolContent;

  private FragmentProtocolConfirmBinding(@NonNull FrameLayout rootView,
      @NonNull FixAspectRatioFrameLayout btnSure, @NonNull ImageView ivClose,
      @NonNull TextView tvProtocolContent) {
    this.rootView = rootView;
    this.btnSure = btnSure;
    this.ivClose = ivClose;
    this.tvProtocolContent = tvProtocolContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProtocolConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent is used only for layout params; attaching happens in the next step and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_protocol_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProtocolConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.btn_sure;
      FixAspectRatioFrameLayout btnSure = rootView.findViewById(id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_protocol_content;
      TextView tvProtocolContent = rootView.findViewById(id);
      if (tvProtocolContent == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a FrameLayout; the root is the one view
      // bind does not look up by id.
      return new FragmentProtocolConfirmBinding((FrameLayout) rootView, btnSure, ivClose,
          tvProtocolContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
