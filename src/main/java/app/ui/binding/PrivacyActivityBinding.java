/*
 * Binds the activity_privacy layout, a LinearLayout root holding a back icon, a title row with its
 * LargerSizeTextView, and a WebView. bind resolves those four children by ID and fails on the
 * first absent one. The inflate overloads inflate the layout unattached and only add it to the
 * parent when asked, then bind the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class PrivacyActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LargerSizeTextView titleText;

  @NonNull
  public final WebView webView;

  private PrivacyActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIcon,
      @NonNull LinearLayout titleLayout, @NonNull LargerSizeTextView titleText,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // titleLayout and titleText are looked up separately from the same root, so tv_title is
      // found even if it is not inside ll_title.
      id = R.id.ll_title;
      LinearLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      LargerSizeTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The WebView is looked up last, so a layout missing both tv_title and webView reports
      // tv_title.
      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new PrivacyActivityBinding((LinearLayout) rootView, backIcon, titleLayout, titleText,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
