package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.view.FixAspectRatioLinearLayout;

/**
 * Holds the views of item_chat_hongniang. The constructor is private, so instances come only from
 * bind and every public field is non-null.
 */
public final class ChatHongniangBinding implements f.j0.c {
  @f.b.l0
  private final LinearLayout rootView;

  @f.b.l0
  public final FixAspectRatioLinearLayout contentRoot;

  @f.b.l0
  public final ImageView ivContent;

  @f.b.l0
  public final ImageView ivUserAvatar;

  @f.b.l0
  public final LinearLayout llMsgRoot;

  @f.b.l0
  public final TimestampHeaderBinding timestampHeader;

  @f.b.l0
  public final LargerSizeTextView tvBtn;

  @f.b.l0
  public final LargerSizeTextView tvContent;

  private ChatHongniangBinding(@f.b.l0 LinearLayout rootView,
      @f.b.l0 FixAspectRatioLinearLayout contentRoot, @f.b.l0 ImageView ivContent,
      @f.b.l0 ImageView ivUserAvatar, @f.b.l0 LinearLayout llMsgRoot,
      @f.b.l0 TimestampHeaderBinding timestampHeader, @f.b.l0 LargerSizeTextView tvBtn,
      @f.b.l0 LargerSizeTextView tvContent) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.ivContent = ivContent;
    this.ivUserAvatar = ivUserAvatar;
    this.llMsgRoot = llMsgRoot;
    this.timestampHeader = timestampHeader;
    this.tvBtn = tvBtn;
    this.tvContent = tvContent;
  }

  @Override
  @f.b.l0
  public LinearLayout d() {
    return rootView;
  }

  @f.b.l0
  public static ChatHongniangBinding inflate(@f.b.l0 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @f.b.l0
  public static ChatHongniangBinding inflate(@f.b.l0 LayoutInflater inflater,
      @f.b.n0 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the item root rather than the parent, and the
    // root is attached by hand below. With attachToParent true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_chat_hongniang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @f.b.l0
  public static ChatHongniangBinding bind(@f.b.l0 View rootView) {
    // Looks up each child view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.content_root;
      FixAspectRatioLinearLayout contentRoot = rootView.findViewById(id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView ivUserAvatar = rootView.findViewById(id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llMsgRoot;
      LinearLayout llMsgRoot = rootView.findViewById(id);
      if (llMsgRoot == null) {
        break missingId;
      }

      id = R.id.timestamp_header;
      // Looked up as a plain View because it is passed on to TimestampHeaderBinding.bind, and only
      // after the null check.
      View timestampHeader = rootView.findViewById(id);
      if (timestampHeader == null) {
        break missingId;
      }
      TimestampHeaderBinding binding_timestampHeader = TimestampHeaderBinding.bind(timestampHeader);

      id = R.id.tv_btn;
      LargerSizeTextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      LargerSizeTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new ChatHongniangBinding((LinearLayout) rootView, contentRoot, ivContent, ivUserAvatar,
          llMsgRoot, binding_timestampHeader, tvBtn, tvContent);
    }
    // Only the first missing id, in the order checked above, is reported. The label and this local
    // share a name without clashing, since Java keeps labels apart from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
