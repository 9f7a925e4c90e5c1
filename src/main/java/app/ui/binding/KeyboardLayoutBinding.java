package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.AlignEditText;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;

import f.b.l0;
import f.b.n0;
import f.j0.c;
import net.center.blurview.ShapeBlurView;

/**
 * Binds layout_keyboard. Each typed assignment in bind casts the found view, so a view of another
 * class under one of these ids throws ClassCastException.
 */
public final class KeyboardLayoutBinding implements c {
  @l0
  private final FrameLayout rootView;

  @l0
  public final AlignEditText input;

  @l0
  public final RadiusContainer inputLayout;

  @l0
  public final ImageView emojiButton;

  @l0
  public final ShapeBlurView keyboardBackground;

  private KeyboardLayoutBinding(@l0 FrameLayout rootView, @l0 AlignEditText input,
      @l0 RadiusContainer inputLayout, @l0 ImageView emojiButton,
      @l0 ShapeBlurView keyboardBackground) {
    this.rootView = rootView;
    this.input = input;
    this.inputLayout = inputLayout;
    this.emojiButton = emojiButton;
    this.keyboardBackground = keyboardBackground;
  }

  /**
   * Returns the root passed to the constructor, never a child.
   */
  @Override
  @l0
  public FrameLayout d() {
    return rootView;
  }

  @l0
  public static KeyboardLayoutBinding bind(@l0 View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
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
      // keyboard_bg must be on a ShapeBlurView from the blurview library, or this assignment
      // throws.
      ShapeBlurView keyboardBackground = rootView.findViewById(id);
      if (keyboardBackground == null) {
        break missingId;
      }

      return new KeyboardLayoutBinding((FrameLayout) rootView, input, inputLayout, emojiButton,
          keyboardBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @l0
  public static KeyboardLayoutBinding inflate(@l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0
  public static KeyboardLayoutBinding inflate(@l0 LayoutInflater inflater,
      @n0 ViewGroup parent, boolean attachToParent) {
    // Because false is passed, inflate returns the new root here. Adding it to parent is done
    // separately below.
    View root = inflater.inflate(R.layout.layout_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
