/*
 * Exposes a layout whose only named view is its own LinearLayout root. inflate creates the layout
 * and calls bind. bind performs no findViewById calls and stores the root both as getRoot's value
 * and as the content field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;

public final class SwitchUserAnimBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout content;

  private SwitchUserAnimBinding(@NonNull LinearLayout root, @NonNull LinearLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwitchUserAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchUserAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_switch_user_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchUserAnimBinding bind(@NonNull View rootView) {
    // There are no child lookups, so a null root is the one failure reported by name. It throws
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself, not a child, so content and getRoot always return the same
    // LinearLayout. A root of any other type fails at this cast.
    LinearLayout content = (LinearLayout) rootView;

    return new SwitchUserAnimBinding((LinearLayout) rootView, content);
  }
}
