/*
 * Binds the item_chat_comment_receive layout, whose RelativeLayout root holds four comment
 * sections, for picture, question, video and voice, each with its own container and text. It also
 * holds a user avatar, message and content containers, an audio view, a video player and an
 * included date header. bind checks sixteen IDs, one of them the header include. It then returns a
 * holder of typed references; the first absent ID aborts with a NullPointerException that names
 * it. inflate serves a freshly built row, bind a view already inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.msg.chat.record.ChatVideoPlayer;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class ItemChatCommentReceiveBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioView voiceView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout msgRoot;

  @NonNull
  public final RoundedImageView picCommentImage;

  @NonNull
  public final RelativeLayout picCommentRoot;

  @NonNull
  public final LargerSizeTextView qaAnswerText;

  @NonNull
  public final LargerSizeTextView qaCommentText;

  @NonNull
  public final RelativeLayout questionCommentRoot;

  /**
   * A nested binding over the included header view rather than a View; the header's inner views
   * are reached through this object.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView picCommentText;

  @NonNull
  public final LargerSizeTextView videoCommentText;

  @NonNull
  public final RelativeLayout videoCommentRoot;

  @NonNull
  public final ChatVideoPlayer videoPlayer;

  @NonNull
  public final LargerSizeTextView voiceCommentText;

  @NonNull
  public final RelativeLayout voiceCommentRoot;

  @NonNull
  public final ImageView userAvatar;

  /**
   * Parameter order here differs from the lookup order in bind, and many parameters share a type
   * (five LargerSizeTextView, four RelativeLayout besides the root). The call at the end of bind
   * must match this signature by position, because swapping two same-typed arguments would still
   * compile but wire the wrong views.
   */
  private ItemChatCommentReceiveBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioView voiceView, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout msgRoot, @NonNull RoundedImageView picCommentImage,
      @NonNull RelativeLayout picCommentRoot, @NonNull LargerSizeTextView qaAnswerText,
      @NonNull LargerSizeTextView qaCommentText, @NonNull RelativeLayout questionCommentRoot,
      @NonNull MessagesDateHeaderBinding timestampHeader, @NonNull LargerSizeTextView picCommentText,
      @NonNull LargerSizeTextView videoCommentText, @NonNull RelativeLayout videoCommentRoot,
      @NonNull ChatVideoPlayer videoPlayer, @NonNull LargerSizeTextView voiceCommentText,
      @NonNull RelativeLayout voiceCommentRoot, @NonNull ImageView userAvatar) {
    this.rootView = rootView;
    this.voiceView = voiceView;
    this.contentLayout = contentLayout;
    this.msgRoot = msgRoot;
    this.picCommentImage = picCommentImage;
    this.picCommentRoot = picCommentRoot;
    this.qaAnswerText = qaAnswerText;
    this.qaCommentText = qaCommentText;
    this.questionCommentRoot = questionCommentRoot;
    this.timestampHeader = timestampHeader;
    this.picCommentText = picCommentText;
    this.videoCommentText = videoCommentText;
    this.videoCommentRoot = videoCommentRoot;
    this.videoPlayer = videoPlayer;
    this.voiceCommentText = voiceCommentText;
    this.voiceCommentRoot = voiceCommentRoot;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatCommentReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatCommentReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens through addView, so bind gets the row's
    // own root, not the parent. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_comment_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatCommentReceiveBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies exactly the view that
    // was missing. The order is by resource name, av_voice through video_player.
    int id;
    missingId: {
      id = R.id.av_voice;
      AudioView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.content_root;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.iv_pic_comment_pic;
      RoundedImageView picCommentImage = rootView.findViewById(id);
      if (picCommentImage == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView userAvatar = rootView.findViewById(id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      LinearLayout msgRoot = rootView.findViewById(id);
      if (msgRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_pic_comment;
      RelativeLayout picCommentRoot = rootView.findViewById(id);
      if (picCommentRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_ques_comment;
      RelativeLayout questionCommentRoot = rootView.findViewById(id);
      if (questionCommentRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_video_comment;
      RelativeLayout videoCommentRoot = rootView.findViewById(id);
      if (videoCommentRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_voice_comment;
      RelativeLayout voiceCommentRoot = rootView.findViewById(id);
      if (voiceCommentRoot == null) {
        break missingId;
      }

      // Here the include is checked only for presence. MessagesDateHeaderBinding.bind validates its
      // children and throws its own exception, which propagates out of this method unchanged.
      id = R.id.timestamp_header;
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

      // The remaining lookups cover views outside the include, so a failure from here on names a
      // view of this layout, not of the header.
      id = R.id.tv_pic_comment_text;
      LargerSizeTextView picCommentText = rootView.findViewById(id);
      if (picCommentText == null) {
        break missingId;
      }

      id = R.id.tv_qa_ans;
      LargerSizeTextView qaAnswerText = rootView.findViewById(id);
      if (qaAnswerText == null) {
        break missingId;
      }

      id = R.id.tv_qa_comment_text;
      LargerSizeTextView qaCommentText = rootView.findViewById(id);
      if (qaCommentText == null) {
        break missingId;
      }

      id = R.id.tv_video_comment_text;
      LargerSizeTextView videoCommentText = rootView.findViewById(id);
      if (videoCommentText == null) {
        break missingId;
      }

      id = R.id.tv_voice_comment_text;
      LargerSizeTextView voiceCommentText = rootView.findViewById(id);
      if (voiceCommentText == null) {
        break missingId;
      }

      id = R.id.video_player;
      ChatVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, not the lookup order. For example, qaAnswerText
      // is looked up twelfth but passed as the seventh argument. The cast to RelativeLayout
      // happens only after every lookup has passed.
      return new ItemChatCommentReceiveBinding((RelativeLayout) rootView, voiceView, contentLayout,
          msgRoot, picCommentImage, picCommentRoot, qaAnswerText, qaCommentText, questionCommentRoot,
          binding_timestampHeader, picCommentText, videoCommentText, videoCommentRoot, videoPlayer,
          voiceCommentText, voiceCommentRoot, userAvatar);
    }
    // Turns the numeric ID into its resource name for the message; an ID unknown to the resources
    // makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
