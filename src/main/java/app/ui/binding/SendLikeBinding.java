/*
 * Binds the inflated send-like screen layout to typed fields. These cover its blurred background,
 * an item preview with title, icon, text and voice view, like and super-like buttons with counters
 * and flippers, an emoji panel, a cancel button and an included keyboard layout. inflate builds
 * the tree and passes it to bind, which checks each required view by id in a fixed order and
 * returns an instance only when every one was found. A failed lookup leaves id pointing at that
 * view and ends in a NullPointerException naming it. The included keyboard layout gets its own
 * KeyboardLayoutBinding, and the root FrameLayout is held twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.RadiusContainer;
import com.pelrotia.lovesnail.view.AudioView;
import com.pelrotia.lovesnail.view.BlurBgView;

public final class SendLikeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootFrame;

  @NonNull
  public final View blankView;

  @NonNull
  public final LinearLayout bottom;

  @NonNull
  public final LargerSizeTextView cancelBtn;

  @NonNull
  public final FrameLayout contain;

  @NonNull
  public final RadiusContainer containLayout;

  @NonNull
  public final LargerSizeTextView itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LargerSizeTextView itemTitle;

  @NonNull
  public final LinearLayout itemTitleBar;

  @NonNull
  public final AudioView itemVoice;

  @NonNull
  public final BlurBgView ivBlurBg;

  /**
   * Nested binding built from the view found under R.id.keyboard_layout; that view's children are
   * reached through it.
   */
  @NonNull
  public final KeyboardLayoutBinding keyboardLayout;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout layoutText;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LargerSizeTextView name;

  @NonNull
  public final LargerSizeTextView normalLikeButton;

  @NonNull
  public final LargerSizeTextView normalLikeCount;

  @NonNull
  public final ViewFlipper normalViewFlipper;

  @NonNull
  public final RadiusContainer panelEmoji;

  @NonNull
  public final ImageView replaceUserLike;

  /**
   * Public handle to the root view. bind fills it with the same cast rootView that becomes the
   * private rootFrame.
   */
  @NonNull
  public final FrameLayout rootFrame2;

  @NonNull
  public final RadiusContainer sendLike;

  @NonNull
  public final RadiusContainer sendSuperLike;

  @NonNull
  public final LargerSizeTextView superLikeButton;

  @NonNull
  public final LargerSizeTextView superLikeCount;

  @NonNull
  public final LinearLayout superLikeCountLayout;

  @NonNull
  public final ViewFlipper superLikeViewFlipper;

  /**
   * Arguments follow the field order and are stored as given; within this class only bind calls
   * the constructor.
   */
  private SendLikeBinding(@NonNull FrameLayout rootFrame, @NonNull View blankView,
      @NonNull LinearLayout bottom, @NonNull LargerSizeTextView cancelBtn,
      @NonNull FrameLayout contain, @NonNull RadiusContainer containLayout,
      @NonNull LargerSizeTextView itemContent, @NonNull ImageView itemIcon,
      @NonNull LargerSizeTextView itemTitle, @NonNull LinearLayout itemTitleBar,
      @NonNull AudioView itemVoice, @NonNull BlurBgView ivBlurBg,
      @NonNull KeyboardLayoutBinding keyboardLayout, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout layoutText, @NonNull ConstraintLayout llRoot,
      @NonNull LargerSizeTextView name, @NonNull LargerSizeTextView normalLikeButton,
      @NonNull LargerSizeTextView normalLikeCount, @NonNull ViewFlipper normalViewFlipper,
      @NonNull RadiusContainer panelEmoji, @NonNull ImageView replaceUserLike,
      @NonNull FrameLayout rootFrame2, @NonNull RadiusContainer sendLike,
      @NonNull RadiusContainer sendSuperLike, @NonNull LargerSizeTextView superLikeButton,
      @NonNull LargerSizeTextView superLikeCount, @NonNull LinearLayout superLikeCountLayout,
      @NonNull ViewFlipper superLikeViewFlipper) {
    this.rootFrame = rootFrame;
    this.blankView = blankView;
    this.bottom = bottom;
    this.cancelBtn = cancelBtn;
    this.contain = contain;
    this.containLayout = containLayout;
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
    this.itemTitleBar = itemTitleBar;
    this.itemVoice = itemVoice;
    this.ivBlurBg = ivBlurBg;
    this.keyboardLayout = keyboardLayout;
    this.layout = layout;
    this.layoutText = layoutText;
    this.llRoot = llRoot;
    this.name = name;
    this.normalLikeButton = normalLikeButton;
    this.normalLikeCount = normalLikeCount;
    this.normalViewFlipper = normalViewFlipper;
    this.panelEmoji = panelEmoji;
    this.replaceUserLike = replaceUserLike;
    this.rootFrame2 = rootFrame2;
    this.sendLike = sendLike;
    this.sendSuperLike = sendSuperLike;
    this.superLikeButton = superLikeButton;
    this.superLikeCount = superLikeCount;
    this.superLikeCountLayout = superLikeCountLayout;
    this.superLikeViewFlipper = superLikeViewFlipper;
  }

  /**
   * Returns rootFrame, the inflated FrameLayout, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static SendLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so a given parent only supplies layout params. A
    // true attachToParent then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.acitivity_send_like_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendLikeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this labelled block carries the failed id to
    // the throw below. Lookups after the first failure never run.
    missingId: {
      id = R.id.blank_view;
      // blank_view is kept as a plain View, so a view of any type under that id passes. The typed
      // lookups below throw ClassCastException if the view under their id is of another class.
      View blankView = rootView.findViewById(id);
      if (blankView == null) {
        break missingId;
      }

      // Unlike the others, this id comes from another package's R class. findViewById matches only
      // the integer value, so the layout's bottom view must carry that same id.
      id = com.mm.rifle.R.id.bottom;
      LinearLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      LargerSizeTextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.contain;
      FrameLayout contain = rootView.findViewById(id);
      if (contain == null) {
        break missingId;
      }

      id = R.id.contain_layout;
      RadiusContainer containLayout = rootView.findViewById(id);
      if (containLayout == null) {
        break missingId;
      }

      id = R.id.item_content;
      LargerSizeTextView itemContent = rootView.findViewById(id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      LargerSizeTextView itemTitle = rootView.findViewById(id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_title_bar;
      LinearLayout itemTitleBar = rootView.findViewById(id);
      if (itemTitleBar == null) {
        break missingId;
      }

      id = R.id.item_voice;
      AudioView itemVoice = rootView.findViewById(id);
      if (itemVoice == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      BlurBgView ivBlurBg = rootView.findViewById(id);
      if (ivBlurBg == null) {
        break missingId;
      }

      // The included layout's root is found by id and null-checked before
      // KeyboardLayoutBinding.bind wraps it. A missing include is therefore reported under
      // keyboard_layout.
      id = R.id.keyboard_layout;
      View keyboardLayout = rootView.findViewById(id);
      if (keyboardLayout == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups. If a later view is missing, it
      // is simply dropped along with the rest.
      KeyboardLayoutBinding binding_keyboardLayout = KeyboardLayoutBinding.bind(keyboardLayout);

      id = R.id.layout;
      ConstraintLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_text;
      LinearLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ConstraintLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.name;
      LargerSizeTextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.normal_like_button;
      LargerSizeTextView normalLikeButton = rootView.findViewById(id);
      if (normalLikeButton == null) {
        break missingId;
      }

      id = R.id.normal_like_count;
      LargerSizeTextView normalLikeCount = rootView.findViewById(id);
      if (normalLikeCount == null) {
        break missingId;
      }

      id = R.id.normal_view_flipper;
      ViewFlipper normalViewFlipper = rootView.findViewById(id);
      if (normalViewFlipper == null) {
        break missingId;
      }

      id = R.id.panel_emoji;
      RadiusContainer panelEmoji = rootView.findViewById(id);
      if (panelEmoji == null) {
        break missingId;
      }

      id = R.id.replace_user_like;
      ImageView replaceUserLike = rootView.findViewById(id);
      if (replaceUserLike == null) {
        break missingId;
      }

      // There is no lookup here: the root itself fills rootFrame2. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout rootFrame2 = (FrameLayout) rootView;

      id = R.id.send_like;
      RadiusContainer sendLike = rootView.findViewById(id);
      if (sendLike == null) {
        break missingId;
      }

      id = R.id.send_super_like;
      RadiusContainer sendSuperLike = rootView.findViewById(id);
      if (sendSuperLike == null) {
        break missingId;
      }

      id = R.id.super_like_button;
      LargerSizeTextView superLikeButton = rootView.findViewById(id);
      if (superLikeButton == null) {
        break missingId;
      }

      id = R.id.super_like_count;
      LargerSizeTextView superLikeCount = rootView.findViewById(id);
      if (superLikeCount == null) {
        break missingId;
      }

      // super_like_count_layout is checked separately from super_like_count, so both the counter
      // text and its container must exist.
      id = R.id.super_like_count_layout;
      LinearLayout superLikeCountLayout = rootView.findViewById(id);
      if (superLikeCountLayout == null) {
        break missingId;
      }

      id = R.id.super_like_view_flipper;
      ViewFlipper superLikeViewFlipper = rootView.findViewById(id);
      if (superLikeViewFlipper == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Many parameters
      // share types such as LargerSizeTextView, so a swap would still compile.
      return new SendLikeBinding((FrameLayout) rootView, blankView, bottom, cancelBtn, contain,
          containLayout, itemContent, itemIcon, itemTitle, itemTitleBar, itemVoice, ivBlurBg,
          binding_keyboardLayout, layout, layoutText, llRoot, name, normalLikeButton,
          normalLikeCount, normalViewFlipper, panelEmoji, replaceUserLike, rootFrame2, sendLike,
          sendSuperLike, superLikeButton, superLikeCount, superLikeCountLayout, superLikeViewFlipper);
    }
    // Example: if item_voice were absent, id would still hold R.id.item_voice and the message
    // would end with its full resource name, like package:id/item_voice. getResourceName throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
