/*
 * Wraps the frag_mk_container layout, whose root RelativeLayout is exposed both by getRoot and by
 * the content field. Inflation goes through bind, which does no id lookups, so it fails only on a
 * null root or on a root that is not a RelativeLayout.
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
     * Holds the root view of the frag_mk_container layout.
     */
    public final class FragMkContainerBinding implements ViewBinding {
      @NonNull
      private final RelativeLayout rootView;

      /**
       * Same object as rootView: bind assigns the one cast root to both fields.
       */
      @NonNull
      public final RelativeLayout content;

      private FragMkContainerBinding(@NonNull RelativeLayout rootView,
          @NonNull RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
      }

      @Override
      @NonNull
      public RelativeLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static FragMkContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static FragMkContainerBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_mk_container, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static FragMkContainerBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null would end up stored in both
        // fields instead of failing here.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        RelativeLayout content = (RelativeLayout) rootView;

        return new FragMkContainerBinding((RelativeLayout) rootView, content);
      }
    }
