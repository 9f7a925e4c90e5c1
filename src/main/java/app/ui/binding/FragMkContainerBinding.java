package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelrotia.lovesnail.R;

import f.b.l0;
import f.b.n0;
import f.j0.c;

    /**
     * Holds the root view of the frag_mk_container layout.
     */
    public final class FragMkContainerBinding implements c {
      @l0
      private final RelativeLayout rootView;

      /**
       * The same object as rootView. The layout root is exposed under this name, and no lookup by
       * id is made.
       */
      @l0
      public final RelativeLayout content;

      private FragMkContainerBinding(@l0 RelativeLayout rootView,
          @l0 RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
      }

      @Override
      @l0
      public RelativeLayout d() {
        return rootView;
      }

      @l0
      public static FragMkContainerBinding inflate(@l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @l0
      public static FragMkContainerBinding inflate(@l0 LayoutInflater inflater,
          @n0 ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so bind always receives the layout root rather than parent.
        View root = inflater.inflate(R.layout.frag_mk_container, parent, false);
        if (attachToParent) {
          // parent must be non-null when attachToParent is true.
          parent.addView(root);
        }
        return bind(root);
      }

      @l0
      public static FragMkContainerBinding bind(@l0 View rootView) {
        // Checked explicitly because casting null succeeds and would otherwise produce a binding
        // with null fields.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        RelativeLayout content = (RelativeLayout) rootView;

        return new FragMkContainerBinding((RelativeLayout) rootView, content);
      }
    }
