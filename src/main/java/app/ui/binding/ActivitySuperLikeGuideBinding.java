/*
 * Wraps an inflated or existing activity_super_like_guide view tree so callers reach its root
 * ConstraintLayout and its one BlurBgView through typed fields. Both inflate overloads end in
 * bind. bind looks the blur view up by id and throws if it is absent, so a returned binding always
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.view.BlurBgView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

    /**
     * Holds the views of the activity_super_like_guide layout, looked up with {@code findViewById}.
     */
    public final class ActivitySuperLikeGuideBinding implements ViewBinding {
      /**
       * Root of the bound tree, returned by getRoot. bind casts the passed view to
       * ConstraintLayout, so a root of any other type fails with ClassCastException.
       */
      @NonNull
      private final ConstraintLayout rootView;

      @NonNull
      public final BlurBgView ivBlurBg;

      private ActivitySuperLikeGuideBinding(@NonNull ConstraintLayout rootView,
          @NonNull BlurBgView ivBlurBg) {
        this.rootView = rootView;
        this.ivBlurBg = ivBlurBg;
      }

      @Override
      @NonNull
      public ConstraintLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ActivitySuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ActivitySuperLikeGuideBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from the
        // parent without adding the view. When attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.activity_super_like_guide, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ActivitySuperLikeGuideBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block while id still holds the id that failed. The code
        // after the block turns that id into its resource name for the exception message.
        missingId: {
          id = R.id.iv_blur_bg;
          BlurBgView ivBlurBg = (BlurBgView) rootView.findViewById(id);
          if (ivBlurBg == null) {
            break missingId;
          }

          return new ActivitySuperLikeGuideBinding((ConstraintLayout) rootView, ivBlurBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
