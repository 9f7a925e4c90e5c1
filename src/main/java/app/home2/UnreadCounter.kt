package app.home2

import app.utils.PrefsUtil
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment

/**
 * The unread-message total shown on the messages tab: the sum of the sessions' unread counts in
 * the IM store, kept in prefs under MsgListFragment.getUnreadCountKey().
 */
object UnreadCounter {
    /** A message arrived (already stored by the IM SDK): the total is counted again. */
    @JvmStatic
    fun onNewMessage(message: PhotonIMMessage?): Int = recount()

    @JvmStatic
    fun recount(): Int {
        var total = 0
        for (session in PhotonIMDatabase.getInstance().findSessionList(0, Int.MAX_VALUE, false)) total += session.unreadCount
        PrefsUtil.putIntPref(AppApplication.getContext(), MsgListFragment.getUnreadCountKey(), total)
        return total
    }
}
