/*
 * Wraps the inflated activity_mk_webview layout, holding typed references to its RelativeLayout
 * root and its BlurBgView child. The inflate methods build the hierarchy and hand the root to
 * bind, which makes the single required lookup and then builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.BlurBgView;

public final class ActivityMkWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BlurBgView ivBlurBg;

  @NonNull
  public final RelativeLayout rootContainer;

  private ActivityMkWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull BlurBgView ivBlurBg, @NonNull RelativeLayout rootContainer) {
    this.rootView = rootView;
    this.ivBlurBg = ivBlurBg;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMkWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMkWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater, so parent only supplies layout parameters.
    // The addView below does the attaching, and when attachToParent is true it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_mk_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMkWebviewBinding bind(@NonNull View rootView) {
    BlurBgView ivBlurBg = (BlurBgView) rootView.findViewById(R.id.iv_blur_bg);
    if (ivBlurBg == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_blur_bg);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // No lookup is needed here because the root itself is the container, so rootView and
    // rootContainer end up as the same object; a root that is not a RelativeLayout fails with
    // ClassCastException.
    RelativeLayout rootContainer = (RelativeLayout) rootView;

    return new ActivityMkWebviewBinding(rootContainer, ivBlurBg, rootContainer);
  }
}
