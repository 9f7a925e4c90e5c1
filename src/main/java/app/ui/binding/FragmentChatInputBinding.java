/*
 * Wraps the chat input layout in an object that holds typed references to its views, among them
 * quote preview, emoji, assistant question and feedback, and send and confirm controls. An inflate
 * method inflates the layout and hands the root to bind. bind runs one findViewById per required
 * ID in a fixed order and stops at the first miss, throwing with that ID's resource name. When
 * every lookup succeeds, bind casts the root to FrameLayout and passes all views to the private
 * constructor. The resulting fields are final and are never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;
import com.pelrotia.lovesnail.view.RoundedImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding, which contains all the information necessary for inflating and binding
 * the views within {@code fragment_chat_input.xml}.
 */
public final class FragmentChatInputBinding implements ViewBinding {
  /**
   * Bound from R.id.btn_quote_close.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from R.id.etInput. It is the editable field, separate from fakeEditText.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final FrameLayout bottomConfirmLayout;

  @NonNull
  public final ImageView emojiKeyboardIcon;

  @NonNull
  public final ImageView selectPhotoIcon;

  @NonNull
  public final ImageView quoteAudioIcon;

  @NonNull
  public final RoundedImageView quoteContentImage;

  @NonNull
  public final LinearLayout bottomEditLayout;

  @NonNull
  public final LinearLayout bottomInputLayout;

  @NonNull
  public final LinearLayout assistantFeedbackLayout;

  @NonNull
  public final LinearLayout assistantQuestionLayout;

  @NonNull
  public final LinearLayout quoteTextLayout;

  @NonNull
  public final FrameLayout emojiPanel;

  @NonNull
  public final LargerSizeTextView bottomConfirmText;

  @NonNull
  public final LargerSizeTextView sendMsgText;

  /**
   * Bound from R.id.tv_user_slience, with the ID spelled as it stands in the resources.
   */
  @NonNull
  public final LargerSizeTextView silenceText;

  @NonNull
  public final TextView voiceButtonText;

  /**
   * bind fills this by casting the passed view to FrameLayout. The layout's top view must
   * therefore be a FrameLayout, or bind throws ClassCastException after all lookups have passed.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ConstraintLayout quoteLayout;

  /**
   * A descendant found by R.id.llayout_assistant_input_root, not the root that getRoot returns.
   */
  @NonNull
  public final FixAspectRatioLinearLayout assistantInputRoot;

  /**
   * Bound from R.id.tv_assistan_question_txt, with the ID spelled as it stands.
   */
  @NonNull
  public final TextView assistantQuestionText;

  /**
   * Bound from R.id.tv_fake_edit. It is a plain TextView and not the EditText held in inputEdit.
   */
  @NonNull
  public final TextView fakeEditText;

  @NonNull
  public final LargerSizeTextView quoteContentText;

  @NonNull
  public final LargerSizeTextView quoteNameText;

  /**
   * The parameter order differs from the order of the field declarations. The call in bind must
   * follow this order position by position, and because several parameters share a type, swapping
   * two of them still compiles but binds views to the wrong fields.
   */
  private FragmentChatInputBinding(@NonNull FrameLayout root, @NonNull ImageView closeButton,
      @NonNull EditText inputEdit, @NonNull FrameLayout bottomConfirmLayout,
      @NonNull ImageView emojiKeyboardIcon, @NonNull ImageView selectPhotoIcon,
      @NonNull ImageView leftIcon, @NonNull ImageView quoteAudioIcon,
      @NonNull RoundedImageView quoteContentImage, @NonNull ConstraintLayout quoteLayout,
      @NonNull LinearLayout bottomEditLayout, @NonNull LinearLayout bottomInputLayout,
      @NonNull LinearLayout assistantFeedbackLayout,
      @NonNull FixAspectRatioLinearLayout assistantInputRoot,
      @NonNull LinearLayout assistantQuestionLayout, @NonNull LinearLayout quoteTextLayout,
      @NonNull FrameLayout emojiPanel, @NonNull TextView assistantQuestionText,
      @NonNull LargerSizeTextView bottomConfirmText, @NonNull TextView fakeEditText,
      @NonNull LargerSizeTextView quoteContentText, @NonNull LargerSizeTextView quoteNameText,
      @NonNull LargerSizeTextView sendMsgText, @NonNull LargerSizeTextView silenceText,
      @NonNull TextView voiceButtonText) {
    // Each assignment copies a reference to a view that bind has already null-checked, so no field
    // ends up null.
    this.root = root;
    this.closeButton = closeButton;
    this.inputEdit = inputEdit;
    this.bottomConfirmLayout = bottomConfirmLayout;
    this.emojiKeyboardIcon = emojiKeyboardIcon;
    this.selectPhotoIcon = selectPhotoIcon;
    this.leftIcon = leftIcon;
    this.quoteAudioIcon = quoteAudioIcon;
    this.quoteContentImage = quoteContentImage;
    this.quoteLayout = quoteLayout;
    this.bottomEditLayout = bottomEditLayout;
    this.bottomInputLayout = bottomInputLayout;
    this.assistantFeedbackLayout = assistantFeedbackLayout;
    this.assistantInputRoot = assistantInputRoot;
    this.assistantQuestionLayout = assistantQuestionLayout;
    this.quoteTextLayout = quoteTextLayout;
    this.emojiPanel = emojiPanel;
    this.assistantQuestionText = assistantQuestionText;
    this.bottomConfirmText = bottomConfirmText;
    this.fakeEditText = fakeEditText;
    this.quoteContentText = quoteContentText;
    this.quoteNameText = quoteNameText;
    this.sendMsgText = sendMsgText;
    this.silenceText = silenceText;
    this.voiceButtonText = voiceButtonText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent view to resolve the root's layout attributes
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root rather than parent, which is
    // what bind must receive. The code then attaches the root itself when asked, and parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.fragment_chat_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatInputBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and reaches
    // the error path below.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If btn_quote_close and tvSendMsg are
      // both absent, for example, only btn_quote_close is reported.
      id = R.id.btn_quote_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.etInput;
      EditText inputEdit = rootView.findViewById(id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.fl_bottom_confirm;
      FrameLayout bottomConfirmLayout = rootView.findViewById(id);
      if (bottomConfirmLayout == null) {
        break missingId;
      }

      id = R.id.iv_emoji_keyboard;
      ImageView emojiKeyboardIcon = rootView.findViewById(id);
      if (emojiKeyboardIcon == null) {
        break missingId;
      }

      id = R.id.iv_im_select_photo;
      ImageView selectPhotoIcon = rootView.findViewById(id);
      if (selectPhotoIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.iv_quote_audio;
      ImageView quoteAudioIcon = rootView.findViewById(id);
      if (quoteAudioIcon == null) {
        break missingId;
      }

      id = R.id.iv_quote_content;
      RoundedImageView quoteContentImage = rootView.findViewById(id);
      if (quoteContentImage == null) {
        break missingId;
      }

      id = R.id.layout_quote;
      ConstraintLayout quoteLayout = rootView.findViewById(id);
      if (quoteLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_edit;
      LinearLayout bottomEditLayout = rootView.findViewById(id);
      if (bottomEditLayout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_input;
      LinearLayout bottomInputLayout = rootView.findViewById(id);
      if (bottomInputLayout == null) {
        break missingId;
      }

      id = R.id.llayout_assistant_feedback;
      LinearLayout assistantFeedbackLayout = rootView.findViewById(id);
      if (assistantFeedbackLayout == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so this finds the nested assistant
      // container wherever it sits in the tree.
      id = R.id.llayout_assistant_input_root;
      FixAspectRatioLinearLayout assistantInputRoot = rootView.findViewById(id);
      if (assistantInputRoot == null) {
        break missingId;
      }

      id = R.id.llayout_assistant_question;
      LinearLayout assistantQuestionLayout = rootView.findViewById(id);
      if (assistantQuestionLayout == null) {
        break missingId;
      }

      id = R.id.llayout_quote_txt;
      LinearLayout quoteTextLayout = rootView.findViewById(id);
      if (quoteTextLayout == null) {
        break missingId;
      }

      id = R.id.panel_emoji;
      FrameLayout emojiPanel = rootView.findViewById(id);
      if (emojiPanel == null) {
        break missingId;
      }

      id = R.id.tv_assistan_question_txt;
      TextView assistantQuestionText = rootView.findViewById(id);
      if (assistantQuestionText == null) {
        break missingId;
      }

      id = R.id.tv_bottom_confirm;
      LargerSizeTextView bottomConfirmText = rootView.findViewById(id);
      if (bottomConfirmText == null) {
        break missingId;
      }

      id = R.id.tv_fake_edit;
      TextView fakeEditText = rootView.findViewById(id);
      if (fakeEditText == null) {
        break missingId;
      }

      id = R.id.tv_quote_content;
      LargerSizeTextView quoteContentText = rootView.findViewById(id);
      if (quoteContentText == null) {
        break missingId;
      }

      id = R.id.tv_quote_name;
      LargerSizeTextView quoteNameText = rootView.findViewById(id);
      if (quoteNameText == null) {
        break missingId;
      }

      id = R.id.tvSendMsg;
      LargerSizeTextView sendMsgText = rootView.findViewById(id);
      if (sendMsgText == null) {
        break missingId;
      }

      id = R.id.tv_user_slience;
      LargerSizeTextView silenceText = rootView.findViewById(id);
      if (silenceText == null) {
        break missingId;
      }

      id = R.id.tv_voice_btn;
      TextView voiceButtonText = rootView.findViewById(id);
      if (voiceButtonText == null) {
        break missingId;
      }

      // The arguments must line up positionally with the constructor parameters, not with the
      // lookup order above. For example, leftIcon comes before quoteAudioIcon here, even though
      // both are ImageView.
      return new FragmentChatInputBinding((FrameLayout) rootView, closeButton, inputEdit,
          bottomConfirmLayout, emojiKeyboardIcon, selectPhotoIcon, leftIcon, quoteAudioIcon,
          quoteContentImage, quoteLayout, bottomEditLayout, bottomInputLayout,
          assistantFeedbackLayout, assistantInputRoot, assistantQuestionLayout, quoteTextLayout,
          emojiPanel, assistantQuestionText, bottomConfirmText, fakeEditText, quoteContentText,
          quoteNameText, sendMsgText, silenceText, voiceButtonText);
    }
    // getResourceName returns the full package:type/entry form of the ID that failed. If id were
    // not a valid resource, it would throw Resources.NotFoundException instead of reaching the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
