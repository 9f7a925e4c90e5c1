/*
 * Binds the item_chat_comment_send layout. inflate builds its view tree and passes the root to
 * bind, which looks up fourteen descendant views by ID in a fixed order and stores them, with the
 * root cast to RelativeLayout, in final fields. The lookups stop at the first absent view and
 * throw a NullPointerException carrying its resource name, so a returned binding has every field
 * filled. The timestamp header is kept as its own MessagesDateHeaderBinding rather than as a plain
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ChatCommentSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioView voiceView;

  @NonNull
  public final RoundedImageView picCommentImage;

  @NonNull
  public final LinearLayout messageRoot;

  @NonNull
  public final RelativeLayout picCommentRoot;

  @NonNull
  public final RelativeLayout quesCommentRoot;

  @NonNull
  public final RelativeLayout videoCommentRoot;

  @NonNull
  public final RelativeLayout voiceCommentRoot;

  /**
   * Holds the binding object for the header view at R.id.timestamp_header, not the raw View that
   * bind found there.
   */
  @NonNull
  public final MessagesDateHeaderBinding timestampHeader;

  @NonNull
  public final LargerSizeTextView picCommentText;

  @NonNull
  public final LargerSizeTextView qaAnswerText;

  @NonNull
  public final LargerSizeTextView qaCommentText;

  @NonNull
  public final LargerSizeTextView videoCommentText;

  @NonNull
  public final LargerSizeTextView voiceCommentText;

  @NonNull
  public final ChatVideoPlayer videoPlayer;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor only stores references and does no lookup.
   */
  private ChatCommentSendBinding(@NonNull RelativeLayout rootView, @NonNull AudioView voiceView,
      @NonNull RoundedImageView picCommentImage, @NonNull LinearLayout messageRoot,
      @NonNull RelativeLayout picCommentRoot, @NonNull RelativeLayout quesCommentRoot,
      @NonNull RelativeLayout videoCommentRoot, @NonNull RelativeLayout voiceCommentRoot,
      @NonNull MessagesDateHeaderBinding timestampHeader, @NonNull LargerSizeTextView picCommentText,
      @NonNull LargerSizeTextView qaAnswerText, @NonNull LargerSizeTextView qaCommentText,
      @NonNull LargerSizeTextView videoCommentText, @NonNull LargerSizeTextView voiceCommentText,
      @NonNull ChatVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.voiceView = voiceView;
    this.picCommentImage = picCommentImage;
    this.messageRoot = messageRoot;
    this.picCommentRoot = picCommentRoot;
    this.quesCommentRoot = quesCommentRoot;
    this.videoCommentRoot = videoCommentRoot;
    this.voiceCommentRoot = voiceCommentRoot;
    this.timestampHeader = timestampHeader;
    this.picCommentText = picCommentText;
    this.qaAnswerText = qaAnswerText;
    this.qaCommentText = qaCommentText;
    this.videoCommentText = videoCommentText;
    this.voiceCommentText = voiceCommentText;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatCommentSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatCommentSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it; attaching
    // is done by the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_comment_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatCommentSendBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the lookup that failed;
    // e.g. if av_voice is found but iv_pic_comment_pic is not, the block exits with id equal to
    // R.id.iv_pic_comment_pic and the later IDs are never looked up.
    missingId: {
      id = R.id.av_voice;
      // findViewById searches the root and its descendants, and the assignment casts the result,
      // so a view with this ID but another class throws ClassCastException instead of breaking
      // out.
      AudioView voiceView = rootView.findViewById(id);
      if (voiceView == null) {
        break missingId;
      }

      id = R.id.iv_pic_comment_pic;
      RoundedImageView picCommentImage = rootView.findViewById(id);
      if (picCommentImage == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      LinearLayout messageRoot = rootView.findViewById(id);
      if (messageRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_pic_comment;
      RelativeLayout picCommentRoot = rootView.findViewById(id);
      if (picCommentRoot == null) {
        break missingId;
      }

      id = R.id.root_msg_ques_comment;
      RelativeLayout quesCommentRoot = rootView.findViewById(id);
      if (quesCommentRoot == null) {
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

      id = R.id.timestamp_header;
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      // Runs only after the header view is known to be non-null, and wraps that view in its own
      // binding type.
      MessagesDateHeaderBinding binding_timestampHeader = MessagesDateHeaderBinding.bind(timestampHeader);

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

      // All lookups have passed here; the cast assumes the top view is a RelativeLayout, and any
      // other root throws ClassCastException.
      return new ChatCommentSendBinding((RelativeLayout) rootView, voiceView, picCommentImage,
          messageRoot, picCommentRoot, quesCommentRoot, videoCommentRoot, voiceCommentRoot,
          binding_timestampHeader, picCommentText, qaAnswerText, qaCommentText, videoCommentText,
          voiceCommentText, videoPlayer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
