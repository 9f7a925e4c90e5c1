/*
 * Wraps the item_blank layout, a RelativeLayout root exposed through getRoot and the content
 * field. Both inflate overloads finish in bind, which only checks for null and casts, so a root of
 * another type throws ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrotia.lovesnail.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

    /**
     * Holds the root view of the item_blank layout.
     */
    public final class ItemBlankBinding implements ViewBinding {
      @NonNull
      private final RelativeLayout rootView;

      /**
       * Refers to the same view as rootView; bind passes the one cast root for both.
       */
      @NonNull
      public final RelativeLayout content;

      private ItemBlankBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
      }

      @Override
      @NonNull
      public RelativeLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ItemBlankBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The view is added afterward, and only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_blank, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ItemBlankBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so this check is what keeps a null root from being stored
        // in both fields.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        RelativeLayout content = (RelativeLayout) rootView;

        return new ItemBlankBinding((RelativeLayout) rootView, content);
      }
    }
