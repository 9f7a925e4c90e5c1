/*
 * Gives typed access to the single LinearLayout child of the item_compose_info_item layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the view tree and hand it to bind.
 * bind finds the child by id and calls the private constructor only when it exists; bind can also
 * be used on a tree that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class ComposeInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llInfosScrollView;

  private ComposeInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llInfosScrollView) {
    this.rootView = rootView;
    this.llInfosScrollView = llInfosScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can derive layout params for the root, but attaching is
    // left to the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_compose_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeInfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    missingId: {
      id = R.id.ll_infos_scroll_view;
      LinearLayout llInfosScrollView = (LinearLayout) rootView.findViewById(id);
      if (llInfosScrollView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root that is not a ConstraintLayout
      // still fails here with ClassCastException.
      return new ComposeInfoItemBinding((ConstraintLayout) rootView, llInfosScrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
