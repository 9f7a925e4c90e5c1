/*
 * Binds the layout_keyboard layout: a FrameLayout root containing an AlignEditText input, its
 * RadiusContainer wrapper, an emoji ImageView and a ShapeBlurView background. Both inflate
 * overloads reduce to inflating this layout and calling bind. bind throws if any of the four IDs
 * is missing, so a returned binding always carries four non-null children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.AlignEditText;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.center.blurview.ShapeBlurView;

public final class KeyboardLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AlignEditText input;

  @NonNull
  public final RadiusContainer inputLayout;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final ShapeBlurView keyboardBackground;

  private KeyboardLayoutBinding(@NonNull FrameLayout rootView, @NonNull AlignEditText input,
      @NonNull RadiusContainer inputLayout, @NonNull ImageView emojiButton,
      @NonNull ShapeBlurView keyboardBackground) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.emojiButton = emojiButton;
    this.keyboardBackground = keyboardBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      // The input ID is etInput, in camel case unlike the snake case of the other three IDs, so
      // the layout must use that exact spelling.
      id = R.id.etInput;
      AlignEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_layout;
      RadiusContainer inputLayout = rootView.findViewById(id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.iv_emoji_keyboard;
      ImageView emojiButton = rootView.findViewById(id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.keyboard_bg;
      // The element with keyboard_bg must be a ShapeBlurView or a subclass; otherwise the
      // assignment of the findViewById result throws ClassCastException.
      ShapeBlurView keyboardBackground = rootView.findViewById(id);
      if (keyboardBackground == null) {
        break missingId;
      }

      // The root passed in must be a FrameLayout for this cast to hold.
      return new KeyboardLayoutBinding((FrameLayout) rootView, input, inputLayout, emojiButton,
          keyboardBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root that bind expects, while a given
    // parent still shapes its layout parameters.
    View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
