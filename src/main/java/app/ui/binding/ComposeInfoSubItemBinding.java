/*
 * Wraps the views of the item_compose_info_sub_item layout: a ConstraintLayout root holding an
 * image, a LargerSizeTextView and a plain TextView. Callers can inflate the layout through either
 * inflate overload, both of which end in bind. They can also call bind directly on a root they
 * already hold. bind resolves each child once, and the instance then hands out those fixed
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ComposeInfoSubItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LargerSizeTextView content;

  @NonNull
  public final TextView verifyText;

  private ComposeInfoSubItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull LargerSizeTextView content, @NonNull TextView verifyText) {
    this.rootView = rootView;
    this.icon = icon;
    this.content = content;
    this.verifyText = verifyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeInfoSubItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // Children are looked up in the order icon, content, verifyText. If tv_content is absent,
      // icon has already been found and id still holds R.id.tv_content at the break, so the
      // exception text ends with that ID's full resource name in package:id/tv_content form.
      id = R.id.iv_img;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView verifyText = rootView.findViewById(id);
      if (verifyText == null) {
        break missingId;
      }

      // The cast needs the passed view itself to be a ConstraintLayout. Any other root type fails
      // here with ClassCastException, after all three children were found.
      return new ComposeInfoSubItemBinding((ConstraintLayout) rootView, icon, content, verifyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComposeInfoSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeInfoSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed at false here, so the call returns the layout root itself, which is
    // what bind needs. The parent, when given, still supplies layout parameters, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_compose_info_sub_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }
}
