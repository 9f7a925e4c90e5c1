package com.pelrotia.lovesnail.ui.msg.msglist.confirm

import android.app.Activity
import app.home2.HomeConstants
import app.im.constants.ImMessageManager
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import app.msg.model.MsgItemBean
import com.galravan.photon.im.PhotonIMDatabase
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.ConcurrentHashMap

/**
 * The match-confirm state of each chat. Confirm type (from the session tag's display): 0 a plain
 * match, 1 confirming, 11 hidden; a plain or confirming chat counts as inactive (12) once its last
 * message is older than the active window. The display state is what the list last showed.
 */
class ChatUtil {
    companion object {
        /** Days a chat stays active after its last message when the config gives none. */
        private const val DEFAULT_INACTIVE_TERM_DAYS = 7

        private val confirmTypes = ConcurrentHashMap<String, Int>()
        private val displayStates = ConcurrentHashMap<String, Int>()

        fun saveConfirmType(userId: String, type: Int) { confirmTypes[userId] = type }
        fun getConfirmType(userId: String): Int = confirmTypes[userId] ?: 0
        fun setChatConfirmState(userId: String, state: Int) = saveConfirmType(userId, state)

        fun setChatDisplayState(userId: String, state: Int) { displayStates[userId] = state }
        fun getChatState(userId: String): Int = displayStates[userId] ?: 0
        /** A new message makes a chat active again. */
        fun updateChatStatus(userId: String?, state: Int) { if (!userId.isNullOrEmpty()) setChatDisplayState(userId, state) }

        /** Whether a last message at this time is within the config's active term (chatInactiveTerm, days). */
        fun isInTimeWindow(lastMsgTime: Long): Boolean {
            val days = PrefsUtil.getIntPref(AppApplication.getContext(), HomeConstants.CHAT_INACTIVE_TERM)
                .takeIf { it > 0 } ?: DEFAULT_INACTIVE_TERM_DAYS
            return System.currentTimeMillis() - lastMsgTime <= days * 24L * 60 * 60 * 1000
        }

        /** A row whose match-confirm step is open (tag confirmStatus 1 to 4). */
        fun isConfirming(bean: MsgItemBean): Boolean = bean.confirmStatus in 1..4

        /** The other user cancelled the match: marks the session and refreshes the list. */
        fun cancelMatch(userId: String?) {
            if (userId.isNullOrEmpty()) return
            val db = PhotonIMDatabase.getInstance()
            val session = db.findSession(1, userId) ?: return
            session.extra[ImMessageManager.CANCEL_MATCH_KEY] = ImMessageManager.IS_CANCEL_MATCH_VALUE
            session.extra["unmatch_notice_time"] = session.lastMsgTime.toString()
            db.updateSessionExtra(1, userId, session.extra)
            EventBus.getDefault().post(RefreshMsgListEvent(userId, true))
        }
        fun cancel(userId: String) = cancelMatch(userId)

        /** Asks to cancel the match with this user; on success the session is deleted. */
        fun unmatch(activity: Activity, userId: String, source: ReportSource) {
            XPopup.Builder(activity).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(
                UnMatchDialog(activity, userId, UnMatchDialog.TYPE_CANCEL_MATCH, source.str) { activity.finish() }
            ).show()
        }
    }
}
