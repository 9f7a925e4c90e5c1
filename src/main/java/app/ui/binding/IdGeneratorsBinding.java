/*
 * Binds the id_generators layout: a LinearLayout root with three image views, keyAnim, keyClicks
 * and positiveButton. The static inflate methods create the view tree and pass its root to bind.
 * bind resolves the children by id in declaration order. It either returns the filled binding or
 * throws a NullPointerException naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class IdGeneratorsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView keyAnim;

  @NonNull
  public final ImageView keyClicks;

  @NonNull
  public final ImageView positiveButton;

  private IdGeneratorsBinding(@NonNull LinearLayout rootView, @NonNull ImageView keyAnim,
      @NonNull ImageView keyClicks, @NonNull ImageView positiveButton) {
    this.rootView = rootView;
    this.keyAnim = keyAnim;
    this.keyClicks = keyClicks;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object that bind received, held in the final field.
    return rootView;
  }

  @NonNull
  public static IdGeneratorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdGeneratorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.id_generators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdGeneratorsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.key_anim;
      // findViewById searches the root and all its descendants, so a matching id anywhere below
      // the root satisfies the lookup.
      ImageView keyAnim = rootView.findViewById(id);
      if (keyAnim == null) {
        break missingId;
      }

      id = R.id.key_clicks;
      ImageView keyClicks = rootView.findViewById(id);
      if (keyClicks == null) {
        break missingId;
      }

      id = R.id.positive_button;
      ImageView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      return new IdGeneratorsBinding((LinearLayout) rootView, keyAnim, keyClicks, positiveButton);
    }
    // getResourceName turns the numeric id back into a package:type/entry name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
