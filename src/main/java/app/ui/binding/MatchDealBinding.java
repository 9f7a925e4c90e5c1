/*
 * Wraps the match-deal screen layout: a FrameLayout root holding sixteen looked-up children, one
 * of which is a nested keyboard layout bound through its own binding class. inflate and bind
 * follow the same path as the other bindings. Lookups run in the fixed order of the bind body, id
 * keeps the lookup in progress, and the first absent view ends the block and raises a
 * NullPointerException that names it. The keyboard container is checked for presence as a plain
 * View before KeyboardLayoutBinding.bind receives it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;
import com.pelrotia.lovesnail.view.BlurBgView;

public final class MatchDealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LargerSizeTextView cancelButton;

  @NonNull
  public final FrameLayout containFrame;

  @NonNull
  public final RelativeLayout containLayout;

  @NonNull
  public final LargerSizeTextView itemContent;

  @NonNull
  public final AudioView itemVoice;

  @NonNull
  public final BlurBgView blurBackground;

  @NonNull
  public final KeyboardLayoutBinding keyboardBinding;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final LargerSizeTextView confirmButton;

  @NonNull
  public final LargerSizeTextView descText;

  @NonNull
  public final TextView nameText;

  /**
   * Parameters follow the same order as the lookups in bind and match them only by position.
   * Adding a view means changing the fields, this list and the constructor call at the end of bind
   * together.
   */
  private MatchDealBinding(@NonNull FrameLayout rootView, @NonNull View blankView,
      @NonNull LinearLayout bottomLayout, @NonNull LargerSizeTextView cancelButton,
      @NonNull FrameLayout containFrame, @NonNull RelativeLayout containLayout,
      @NonNull LargerSizeTextView itemContent, @NonNull AudioView itemVoice,
      @NonNull BlurBgView blurBackground, @NonNull KeyboardLayoutBinding keyboardBinding,
      @NonNull ConstraintLayout mainLayout, @NonNull LinearLayout layoutText,
      @NonNull RelativeLayout rootLayout, @NonNull FrameLayout emojiPanel,
      @NonNull LargerSizeTextView confirmButton, @NonNull LargerSizeTextView descText,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.containFrame = containFrame;
    this.containLayout = containLayout;
    this.itemContent = itemContent;
    this.itemVoice = itemVoice;
    this.blurBackground = blurBackground;
    this.keyboardBinding = keyboardBinding;
    this.mainLayout = mainLayout;
    this.layoutText = layoutText;
    this.rootLayout = rootLayout;
    this.emojiPanel = emojiPanel;
    this.confirmButton = confirmButton;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to give the root suitable layout params. Attaching happens through
    // addView below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_match_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchDealBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blank_view;
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from another package's R class. The lookup still
      // searches this root's tree by its numeric value.
      id = com.mm.rifle.R.id.bottom;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LargerSizeTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.contain;
      FrameLayout containFrame = rootView.findViewById(id);
      if (containFrame == null) {
        break missingId;
      }

      id = R.id.contain_layout;
      RelativeLayout containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.item_content;
      LargerSizeTextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_voice;
      AudioView itemVoice = rootView.findViewById(id);
      if (itemVoice == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      BlurBgView blurBackground = rootView.findViewById(id);
      if (blurBackground == null) {
        break missingId;
      }

      id = R.id.keyboard_layout;
      // Only presence is checked here. The view's own children are resolved by
      // KeyboardLayoutBinding.bind on the next line.
      View keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }
      // Created before the remaining lookups run. If a later view turns out to be missing, this
      // nested binding is discarded along with the failed call.
      KeyboardLayoutBinding keyboardBinding = KeyboardLayoutBinding.bind(keyboardLayout);

      id = R.id.layout;
      ConstraintLayout mainLayout = rootView.findViewById(id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.ll_root;
      RelativeLayout rootLayout = rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.panel_emoji;
      FrameLayout emojiPanel = rootView.findViewById(id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      LargerSizeTextView confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_des;
      LargerSizeTextView descText = rootView.findViewById(id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all sixteen lookups succeed. A root of another
      // type therefore throws ClassCastException here.
      return new MatchDealBinding((FrameLayout) rootView, blankView, bottomLayout, cancelButton,
          containFrame, containLayout, itemContent, itemVoice, blurBackground, keyboardBinding,
          mainLayout, layoutText, rootLayout, emojiPanel, confirmButton, descText, nameText);
    }
    // For example, if only tv_name were absent, every earlier check passes, id holds R.id.tv_name
    // here, and the message ends with its entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
