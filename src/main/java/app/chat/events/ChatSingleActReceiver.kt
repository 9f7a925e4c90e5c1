/*
 * Applies EventBus events to a ChatSingleAct on the main thread. Web and send-confirm events write
 * confirmStatus on the activity's Tag and push the change to OtherUserInfoManager. The
 * match-confirm notice instead reloads the tag through chatActVM before rebuilding the confirm
 * dialog. Voice recording events drive a blurred mask and the record view. The record view's own
 * view tag acts as a flag, so the blur is captured once per recording and cleared on DISMISS.
 */
package app.chat.events

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.utils.PrefsUtil
import app.home2.HomeConstants
import app.notice.chat.bean.ChatWebEvent
import app.notice.chat.bean.MatchConfirmNoticeEvent
import app.notice.chat.bean.SendMsgConfirmEvent
import com.talvetra.momo.util.jni.BitmapUtil
import com.pelrotia.lovesnail.ui.msg.chat.ChatSingleAct
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.WebEventType
import com.pelrotia.lovesnail.ui.msg.chat.record.RecordVoiceEvent
import com.pelrotia.lovesnail.ui.msg.chat.record.VoiceArcView
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.NewMatchInfo
import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatSingleActReceiver(private val chatSingleAct: ChatSingleAct) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChatWebEvent(event: ChatWebEvent) {
        // Tag is nullable. When it is null the confirmStatus writes are skipped through ?., but
        // refreshUserInfo still runs.
        val tag: Tag? = chatSingleAct.tag
        when (event.type) {
            WebEventType.Confirm -> {
                tag?.confirmStatus = 3
                OtherUserInfoManager.refreshUserInfo(listOf(chatSingleAct.chatWithId))
            }
            WebEventType.Cancle -> {
                tag?.confirmStatus = 5
                OtherUserInfoManager.refreshUserInfo(listOf(chatSingleAct.chatWithId))
                // Cancle refreshes the peer's info before finishing the activity.
                chatSingleAct.finish()
            }
            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchConfirmNotice(event: MatchConfirmNoticeEvent) {
        // Order matters: refreshTag, then getTag, then initConfirmDialog, so the dialog is built
        // from the newly assigned tag.
        chatSingleAct.chatActVM.refreshTag(chatSingleAct.chatWithId)
        chatSingleAct.tag = chatSingleAct.chatActVM.getTag()
        chatSingleAct.initConfirmDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendMsgConfirm(event: SendMsgConfirmEvent) {
        // event.count is copied straight into confirmStatus. If tag is null, NewMatchInfo is built
        // with a null tag.
        chatSingleAct.tag?.confirmStatus = event.count
        OtherUserInfoManager.updateMatchInfo(NewMatchInfo(chatSingleAct.chatWithId, chatSingleAct.tag))
        chatSingleAct.initConfirmDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordVoice(event: RecordVoiceEvent) {
        val binding = chatSingleAct.binding
        // 需要进行高斯模糊
        if (event.status != RecordVoiceEvent.Status.DISMISS) {
            // A null view tag means no mask exists for this recording. The first non-DISMISS event
            // sets it to 1, so later RECORD, SHOWREDTIP or SHOWNORMAL events reuse the mask
            // instead of blurring again.
            if (binding.rootRecordVoice.tag == null) {
                binding.rootRecordVoice.tag = 1
                // Blurs a snapshot of the whole decor view, which becomes the mask background.
                val bitmap =
                    BitmapUtil.createBlurBitmap(
                        chatSingleAct.window.decorView.rootView,
                        3f,
                        60
                    )
                val bmDrawable: Drawable = BitmapDrawable(chatSingleAct.resources, bitmap)
                binding.flMask.visibility = View.VISIBLE
                binding.flMask.background = bmDrawable
                val sendPhotoIcon = binding.fakeIvSendPhoto
                // Boolean preference keyed by chatWithId in USER_INFO_FILE. The photo icon is made
                // unclickable either way, drawn at 0.2 alpha when false and 1 when true.
                val canSendPhoto: Boolean = PrefsUtil.getBoolPrefInFile(
                    HomeConstants.USER_INFO_FILE,
                    (chatSingleAct.chatWithId))
                sendPhotoIcon.isClickable = false
                sendPhotoIcon.alpha = if (!canSendPhoto) 0.2f else 1f
            }
        } else {
            // DISMISS hides the mask and clears the flag, so the next recording captures a fresh
            // blur.
            binding.flMask.visibility = View.GONE
            binding.rootRecordVoice.tag = null
        }
        // Runs for every status, after the mask handling above. Statuses not listed fall to the
        // empty else.
        when (event.status) {
            RecordVoiceEvent.Status.RECORD -> {
                binding.rootRecordVoice.visibility = View.VISIBLE
                binding.rootRecordVoice.showStatus(
                    VoiceArcView.PlayStatus.NORMAL
                )
            }
            RecordVoiceEvent.Status.DISMISS -> {
                binding.rootRecordVoice.visibility = View.GONE
                binding.rootRecordVoice.reset()
            }
            RecordVoiceEvent.Status.SHOWREDTIP -> {
                binding.rootRecordVoice.showStatus(
                    VoiceArcView.PlayStatus.RED_TIP
                )
            }
            RecordVoiceEvent.Status.SHOWNORMAL -> {
                // A negative remainSec means no countdown is shown. For example, -1 shows NORMAL,
                // while 5 or 0 shows REMAINTIP with that value.
                if (event.remainSec < 0) {
                    binding.rootRecordVoice.showStatus(
                        VoiceArcView.PlayStatus.NORMAL
                    )
                } else {
                    binding.rootRecordVoice.showStatus(
                        VoiceArcView.PlayStatus.REMAINTIP,
                        event.remainSec
                    )
                }
            }
            else -> {}
        }
    }
}
