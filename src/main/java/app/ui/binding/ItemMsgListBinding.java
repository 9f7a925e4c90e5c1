/*
 * Binds the item_msg_list layout. Its root LinearLayout holds two ImageView views, a
 * MsgListCircleProgress, a LinearLayout, three LargerSizeTextView and four TextView views. Both
 * inflate overloads reach bind, which searches the ids in order and aborts at the first missing
 * one with a NullPointerException naming it. The root itself is also exposed as itemContainer, so
 * that field needs no lookup and can never be the missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrotia.lovesnail.R;
import com.pelrotia.lovesnail.ui.msg.msglist.view.MsgListCircleProgress;
import com.pelrotia.lovesnail.ui.views.LargerSizeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

    /**
     * Holds the views of the item_msg_list layout, looked up with {@code findViewById}.
     */
    public final class ItemMsgListBinding implements ViewBinding {
      @NonNull
      private final LinearLayout rootView;

      @NonNull
      public final ImageView ivAvatar;

      @NonNull
      public final MsgListCircleProgress pgMsgListFreeze;

      /**
       * Same object as rootView, taken by casting the root rather than by an id lookup.
       */
      @NonNull
      public final LinearLayout itemContainer;

      @NonNull
      public final ImageView splitLine;

      /**
       * bind casts the tv_desc view to LinearLayout, so the layout must give that id to a
       * LinearLayout or a subclass, or the cast throws ClassCastException.
       */
      @NonNull
      public final LinearLayout tvDesc;

      @NonNull
      public final TextView tvDraftLabel;

      @NonNull
      public final TextView tvLastMsg;

      @NonNull
      public final LargerSizeTextView tvName;

      @NonNull
      public final LargerSizeTextView tvOffcialLabel;

      @NonNull
      public final LargerSizeTextView tvStatus;

      @NonNull
      public final TextView tvTime;

      @NonNull
      public final TextView unreadNum;

      /**
       * Private, so only bind builds instances, after all eleven id lookups have returned non-null
       * views.
       */
      private ItemMsgListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
          @NonNull MsgListCircleProgress pgMsgListFreeze, @NonNull LinearLayout itemContainer,
          @NonNull ImageView splitLine, @NonNull LinearLayout tvDesc,
          @NonNull TextView tvDraftLabel, @NonNull TextView tvLastMsg,
          @NonNull LargerSizeTextView tvName, @NonNull LargerSizeTextView tvOffcialLabel,
          @NonNull LargerSizeTextView tvStatus, @NonNull TextView tvTime,
          @NonNull TextView unreadNum) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.pgMsgListFreeze = pgMsgListFreeze;
        this.itemContainer = itemContainer;
        this.splitLine = splitLine;
        this.tvDesc = tvDesc;
        this.tvDraftLabel = tvDraftLabel;
        this.tvLastMsg = tvLastMsg;
        this.tvName = tvName;
        this.tvOffcialLabel = tvOffcialLabel;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.unreadNum = unreadNum;
      }

      @Override
      @NonNull
      public LinearLayout getRoot() {
        return rootView;
      }

      @NonNull
      public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
      }

      @NonNull
      public static ItemMsgListBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params. The addView below attaches the view when
        // asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_msg_list, parent, false);
        if (attachToParent) {
          parent.addView(root);
        }
        return bind(root);
      }

      @NonNull
      public static ItemMsgListBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so breaking out reports exactly that
        // view. For example, if pg_msg_list_freeze is missing after iv_avatar was found, id equals
        // R.id.pg_msg_list_freeze and no later ids are searched.
        missingId: {
          id = R.id.iv_avatar;
          ImageView ivAvatar = (ImageView) rootView.findViewById(id);
          if (ivAvatar == null) {
            break missingId;
          }

          id = R.id.pg_msg_list_freeze;
          MsgListCircleProgress pgMsgListFreeze = (MsgListCircleProgress) rootView.findViewById(id);
          if (pgMsgListFreeze == null) {
            break missingId;
          }

          // No lookup or null check here: the root cast doubles as itemContainer. A root that is
          // not a LinearLayout fails with ClassCastException at this point, after the first two
          // lookups and before the rest.
          LinearLayout itemContainer = (LinearLayout) rootView;

          id = R.id.split_line;
          ImageView splitLine = (ImageView) rootView.findViewById(id);
          if (splitLine == null) {
            break missingId;
          }

          id = R.id.tv_desc;
          LinearLayout tvDesc = (LinearLayout) rootView.findViewById(id);
          if (tvDesc == null) {
            break missingId;
          }

          id = R.id.tv_draft_label;
          TextView tvDraftLabel = (TextView) rootView.findViewById(id);
          if (tvDraftLabel == null) {
            break missingId;
          }

          id = R.id.tv_last_msg;
          TextView tvLastMsg = (TextView) rootView.findViewById(id);
          if (tvLastMsg == null) {
            break missingId;
          }

          id = R.id.tv_name;
          LargerSizeTextView tvName = (LargerSizeTextView) rootView.findViewById(id);
          if (tvName == null) {
            break missingId;
          }

          id = R.id.tv_offcial_label;
          LargerSizeTextView tvOffcialLabel = (LargerSizeTextView) rootView.findViewById(id);
          if (tvOffcialLabel == null) {
            break missingId;
          }

          id = R.id.tv_status;
          LargerSizeTextView tvStatus = (LargerSizeTextView) rootView.findViewById(id);
          if (tvStatus == null) {
            break missingId;
          }

          id = R.id.tv_time;
          TextView tvTime = (TextView) rootView.findViewById(id);
          if (tvTime == null) {
            break missingId;
          }

          id = R.id.unread_num;
          TextView unreadNum = (TextView) rootView.findViewById(id);
          if (unreadNum == null) {
            break missingId;
          }

          // The root is cast to LinearLayout again for the rootView field; it is the same object
          // as itemContainer.
          return new ItemMsgListBinding((LinearLayout) rootView, ivAvatar, pgMsgListFreeze,
              itemContainer, splitLine, tvDesc, tvDraftLabel, tvLastMsg, tvName, tvOffcialLabel,
              tvStatus, tvTime, unreadNum);
        }
        // Reached only via break; getResourceName turns the stored id into the name shown in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
