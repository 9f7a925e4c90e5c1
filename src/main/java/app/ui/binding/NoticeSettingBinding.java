/*
 * Gives typed access to sixteen child views of the activity_notice_setting layout plus its
 * LinearLayout root. inflate creates the tree from the layout and hands it to bind. bind resolves
 * the children one at a time and calls the private constructor only when all are present, so every
 * public field of a returned instance refers to a real view. A missing view is reported by
 * resource name through a NullPointerException, and a view of the wrong class fails at its cast
 * instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;
import com.pelrotia.lovesnail.ui.views.VSwitchButton;

public final class NoticeSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot typed as LinearLayout; bind casts the given root to
   * this class, so any other root class fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three switch fields are typed as VSwitchButton, so the views under btn_like_msg,
   * btn_official_msg and btn_talk_msg must be that class or a subclass for bind's casts to pass.
   */
  @NonNull
  public final VSwitchButton btnLikeMsg;

  @NonNull
  public final VSwitchButton btnOfficialMsg;

  @NonNull
  public final VSwitchButton btnTalkMsg;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView ivBack;

  /**
   * The four notification fields and llTitle are all LinearLayout, so each of their ids must point
   * to a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout messageNotification;

  @NonNull
  public final LinearLayout officialNotification;

  @NonNull
  public final LinearLayout receivedLikesNotification;

  @NonNull
  public final LinearLayout turnOnNotification;

  @NonNull
  public final TextView tvNoticeDesc;

  @NonNull
  public final TextView tvNoticeTitle;

  @NonNull
  public final TextView tvOpenNotice;

  @NonNull
  public final TextView tvTestNotice;

  @NonNull
  public final TextView tvText;

  /**
   * Unlike the other text fields, tvTitle is typed as LargerSizeTextView, so a plain TextView
   * under tv_title fails the cast in bind.
   */
  @NonNull
  public final LargerSizeTextView tvTitle;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view. Several
   * parameters share a type, so a swapped pair in the call would compile but bind the wrong views.
   */
  private NoticeSettingBinding(@NonNull LinearLayout rootView, @NonNull VSwitchButton btnLikeMsg,
      @NonNull VSwitchButton btnOfficialMsg, @NonNull VSwitchButton btnTalkMsg,
      @NonNull ImageView imageArrow, @NonNull ImageView ivBack, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout messageNotification, @NonNull LinearLayout officialNotification,
      @NonNull LinearLayout receivedLikesNotification, @NonNull LinearLayout turnOnNotification,
      @NonNull TextView tvNoticeDesc, @NonNull TextView tvNoticeTitle, @NonNull TextView tvOpenNotice,
      @NonNull TextView tvTestNotice, @NonNull TextView tvText, @NonNull LargerSizeTextView tvTitle) {
    this.rootView = rootView;
    this.btnLikeMsg = btnLikeMsg;
    this.btnOfficialMsg = btnOfficialMsg;
    this.btnTalkMsg = btnTalkMsg;
    this.imageArrow = imageArrow;
    this.ivBack = ivBack;
    this.llTitle = llTitle;
    this.messageNotification = messageNotification;
    this.officialNotification = officialNotification;
    this.receivedLikesNotification = receivedLikesNotification;
    this.turnOnNotification = turnOnNotification;
    this.tvNoticeDesc = tvNoticeDesc;
    this.tvNoticeTitle = tvNoticeTitle;
    this.tvOpenNotice = tvOpenNotice;
    this.tvTestNotice = tvTestNotice;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater derive layout params from it.
    // Attaching happens in addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_notice_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block is left either by the return at its end or by a break. Each break jumps to the
    // code after the block, with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. If btn_like_msg and tv_title
      // are both absent, only btn_like_msg is reported.
      id = R.id.btn_like_msg;
      VSwitchButton btnLikeMsg = (VSwitchButton) rootView.findViewById(id);
      if (btnLikeMsg == null) {
        break missingId;
      }

      id = R.id.btn_official_msg;
      VSwitchButton btnOfficialMsg = (VSwitchButton) rootView.findViewById(id);
      if (btnOfficialMsg == null) {
        break missingId;
      }

      id = R.id.btn_talk_msg;
      VSwitchButton btnTalkMsg = (VSwitchButton) rootView.findViewById(id);
      if (btnTalkMsg == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      ImageView imageArrow = (ImageView) rootView.findViewById(id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.message_notification;
      LinearLayout messageNotification = (LinearLayout) rootView.findViewById(id);
      if (messageNotification == null) {
        break missingId;
      }

      id = R.id.official_notification;
      LinearLayout officialNotification = (LinearLayout) rootView.findViewById(id);
      if (officialNotification == null) {
        break missingId;
      }

      id = R.id.received_likes_notification;
      LinearLayout receivedLikesNotification = (LinearLayout) rootView.findViewById(id);
      if (receivedLikesNotification == null) {
        break missingId;
      }

      id = R.id.turn_on_notification;
      LinearLayout turnOnNotification = (LinearLayout) rootView.findViewById(id);
      if (turnOnNotification == null) {
        break missingId;
      }

      id = R.id.tv_notice_desc;
      TextView tvNoticeDesc = (TextView) rootView.findViewById(id);
      if (tvNoticeDesc == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = (TextView) rootView.findViewById(id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      id = R.id.tv_open_notice;
      TextView tvOpenNotice = (TextView) rootView.findViewById(id);
      if (tvOpenNotice == null) {
        break missingId;
      }

      id = R.id.tv_test_notice;
      TextView tvTestNotice = (TextView) rootView.findViewById(id);
      if (tvTestNotice == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all sixteen children were found.
      id = R.id.tv_title;
      LargerSizeTextView tvTitle = (LargerSizeTextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoticeSettingBinding((LinearLayout) rootView, btnLikeMsg, btnOfficialMsg,
          btnTalkMsg, imageArrow, ivBack, llTitle, messageNotification, officialNotification,
          receivedLikesNotification, turnOnNotification, tvNoticeDesc, tvNoticeTitle, tvOpenNotice,
          tvTestNotice, tvText, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name so the message identifies which layout id was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
