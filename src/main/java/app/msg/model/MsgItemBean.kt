package app.msg.model

import com.pelrotia.lovesnail.ui.me.bean.Label

/** One row of the message list: a session with the other user's info and its relation tag. */
class MsgItemBean {
    var chatType = 1
    var chatWith = ""
    var faceAvatar = ""
    var nickname = ""
    var nicknameSpanned: CharSequence? = null
    var shortText = ""
    var relativeTime = ""
    var timeLong = 0L
    var unreadCount = 0
    var lastMsgStatus = 0
    /** The other user cancelled the match (session extra "cancel_match"). */
    var cancelMatch = false
    /** The other user's account was deleted. */
    var cancelled = false
    /** ChatUtil confirm type after the time window: 0 active, 12 inactive, 11 hidden, 1 confirming. */
    var displayStatus = 0
    var isOfficial = false
    var draft = ""
    var userSilence = "0"
    var confirmRate = 0.0
    var confirmStatus = 0
    var confirmText = ""
    var labels: List<Label> = ArrayList()

    val isUnmatch: Boolean get() = cancelMatch
}
