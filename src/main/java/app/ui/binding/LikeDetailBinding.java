/*
 * Binds the views of the item_like_detail layout: a voice view inside an audio container, a
 * rounded image, reply and text views with their relative-layout holder, and a content container.
 * Inflating goes through bind, which looks up all seven ids in a fixed order and builds an
 * instance only once each is found. The first missing id stops the search and is named in a
 * NullPointerException. Instances cannot change, since the constructor is private and every field
 * is final.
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
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.AudioView;
import com.pelrotia.lovesnail.view.RoundedImageView;

public final class LikeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioView avVoice;

  @NonNull
  public final RoundedImageView ivImg;

  @NonNull
  public final LinearLayout likeDetailAudio;

  @NonNull
  public final LargerSizeTextView likeDetialReply;

  @NonNull
  public final LargerSizeTextView likeDetialText;

  @NonNull
  public final RelativeLayout likeDetialTextRoot;

  @NonNull
  public final LinearLayout llContent;

  private LikeDetailBinding(@NonNull RelativeLayout rootView, @NonNull AudioView avVoice,
      @NonNull RoundedImageView ivImg, @NonNull LinearLayout likeDetailAudio,
      @NonNull LargerSizeTextView likeDetialReply, @NonNull LargerSizeTextView likeDetialText,
      @NonNull RelativeLayout likeDetialTextRoot, @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.avVoice = avVoice;
    this.ivImg = ivImg;
    this.likeDetailAudio = likeDetailAudio;
    this.likeDetialReply = likeDetialReply;
    this.likeDetialText = likeDetialText;
    this.likeDetialTextRoot = likeDetialTextRoot;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LikeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LikeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating never attaches the view itself; a true attachToParent adds the root to parent
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_like_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LikeDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing
    int id;
    missingId: {
      id = R.id.av_voice;
      // findViewById returns a view with this id from the tree. Its generic result is cast to
      // AudioView on assignment, so a view of another class here throws ClassCastException before
      // the null check runs.
      AudioView avVoice = rootView.findViewById(id);
      if (avVoice == null) {
        break missingId;
      }

      id = R.id.iv_img;
      RoundedImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.like_detail_audio;
      LinearLayout likeDetailAudio = rootView.findViewById(id);
      if (likeDetailAudio == null) {
        break missingId;
      }

      id = R.id.like_detial_reply;
      LargerSizeTextView likeDetialReply = rootView.findViewById(id);
      if (likeDetialReply == null) {
        break missingId;
      }

      id = R.id.like_detial_text;
      LargerSizeTextView likeDetialText = rootView.findViewById(id);
      if (likeDetialText == null) {
        break missingId;
      }

      id = R.id.like_detial_text_root;
      RelativeLayout likeDetialTextRoot = rootView.findViewById(id);
      if (likeDetialTextRoot == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      return new LikeDetailBinding((RelativeLayout) rootView, avVoice, ivImg, likeDetailAudio,
          likeDetialReply, likeDetialText, likeDetialTextRoot, llContent);
    }
    // Reached only through a break, when id still holds the id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
