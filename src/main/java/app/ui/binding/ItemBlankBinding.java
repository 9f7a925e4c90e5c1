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
     * Holds the root view of the item_blank layout.
     */
    public final class ItemBlankBinding implements c {
      @l0
      private final RelativeLayout rootView;

      /**
       * The same object as rootView, exposed under a second name. No view is looked up by id.
       */
      @l0
      public final RelativeLayout content;

      private ItemBlankBinding(@l0 RelativeLayout rootView, @l0 RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
      }

      @Override
      @l0
      public RelativeLayout d() {
        return rootView;
      }

      @l0
      public static ItemBlankBinding inflate(@l0 LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @l0
      public static ItemBlankBinding inflate(@l0 LayoutInflater inflater,
          @n0 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so the result is the root view that bind casts.
        View root = inflater.inflate(R.layout.item_blank, parent, false);
        if (attachToParent) {
          // Throws NullPointerException if attachToParent is true but parent is null.
          parent.addView(root);
        }
        return bind(root);
      }

      @l0
      public static ItemBlankBinding bind(@l0 View rootView) {
        // Casting null would not fail, so without this check a null root would pass through
        // silently.
        if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        RelativeLayout content = (RelativeLayout) rootView;

        return new ItemBlankBinding((RelativeLayout) rootView, content);
      }
    }
