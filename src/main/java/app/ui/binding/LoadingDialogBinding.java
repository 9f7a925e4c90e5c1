/*
 * Wraps the fragment_loading_dialog layout, a FrameLayout holding a BlurBgView, a loading
 * animation view and a LargerSizeTextView, in an object with one final field per child. inflate
 * creates the tree and passes it to bind, which finds the three children by id and constructs the
 * object only when all are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.BlurBgView;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BlurBgView ivBlurBg;

  @NonNull
  public final MomoSVGAImageView loading;

  @NonNull
  public final LargerSizeTextView tvContent;

  private LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull BlurBgView ivBlurBg,
      @NonNull MomoSVGAImageView loading, @NonNull LargerSizeTextView tvContent) {
    this.rootView = rootView;
    this.ivBlurBg = ivBlurBg;
    this.loading = loading;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the FrameLayout that bind casts to.
    View root = inflater.inflate(R.layout.fragment_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.iv_blur_bg;
      BlurBgView ivBlurBg = rootView.findViewById(id);
      if (ivBlurBg == null) {
        break missingId;
      }

      // The search covers only rootView's subtree, so views with the same id name in other
      // layouts, even of other types, do not affect this lookup.
      id = R.id.loading;
      MomoSVGAImageView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      return new LoadingDialogBinding((FrameLayout) rootView, ivBlurBg, loading, tvContent);
    }
    // Reached only through a break; the exception names whichever of the three ids was not found
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
