package com.pelrotia.lovesnail.ui.msg.msglist

import app.im.constants.ImMessageManager
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatListBody
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetUserPartInfoBody
import com.pelrotia.lovesnail.ui.msg.msglist.bean.NewMatchInfo
import com.pelrotia.lovesnail.ui.msg.msglist.bean.OtherUserInfo
import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag
import app.net.request.CustomHttpRequesterImpl
import kotlinx.coroutines.GlobalScope
import java.util.concurrent.ConcurrentHashMap

/**
 * What the app knows of the users it chats with: their avatar and nickname (getUsersPartInfo), the
 * relation tag of each session (the session list), and local account states.
 */
class OtherUserInfoManager {
    companion object {
        private const val CANCELLED = "cancelled"
        private const val DISABLED = "disabled"
        /** Tag confirmStatus once the match-confirm step was cancelled. */
        private const val CONFIRM_CANCELLED = 5

        private val users = ConcurrentHashMap<String, OtherUserInfo>()
        private val tags = ConcurrentHashMap<String, Tag>()
        private val stateFlags = ConcurrentHashMap<String, Int>()

        /** Forgets everything (logout). */
        fun clear() {
            users.clear()
            tags.clear()
            stateFlags.clear()
        }

        fun getOtherUserInfo(userId: String?): OtherUserInfo? = userId?.let { users[it] }
        fun getUserInfo(userId: String?): OtherUserInfo? = getOtherUserInfo(userId)
        fun getOtherUserFromId(userId: String?): OtherUserInfo? = getOtherUserInfo(userId)
        fun getNickname(userId: String?): String = getOtherUserInfo(userId)?.nickname ?: ""

        /** Stores a user's info; fields the new copy lacks keep their known values. */
        fun saveOtherUserInfo(info: OtherUserInfo) {
            if (info.userId.isEmpty()) return
            val old = users[info.userId]
            if (old != null) {
                if (info.faceAvatar.isNullOrEmpty()) info.faceAvatar = old.faceAvatar
                if (info.nickname.isNullOrEmpty()) info.nickname = old.nickname
                if (info.label == null) info.label = old.label
                if (info.accountStatus.isNullOrEmpty()) info.accountStatus = old.accountStatus
            }
            users[info.userId] = info
        }
        fun saveUserInfo(info: OtherUserInfo) = saveOtherUserInfo(info)
        fun updateUserInfo(info: OtherUserInfo) = saveOtherUserInfo(info)

        fun getTag(userId: String?): Tag? = userId?.let { tags[it] }

        fun updateMatchInfo(info: NewMatchInfo) {
            val tag = info.tag
            if (tag == null) tags.remove(info.userId) else tags[info.userId] = tag
        }
        fun saveNewMatchInfo(info: NewMatchInfo) = updateMatchInfo(info)

        /** Per-user flags (bit 0: the confirm tip was read). */
        fun getUserStateFlags(userId: String?): Int = userId?.let { stateFlags[it] } ?: 0

        /** Marks a user's account cancelled (deleted) or disabled, as the IM service reported it. */
        fun updateBlockState(userId: String, cancelled: Boolean, disabled: Boolean) {
            val info = users[userId] ?: OtherUserInfo(userId).also { users[userId] = it }
            info.accountStatus = if (cancelled) CANCELLED else if (disabled) DISABLED else ""
        }

        fun isAccountCancelled(userId: String?): Boolean = getOtherUserInfo(userId)?.accountStatus == CANCELLED
        fun isAccountDisabled(userId: String?): Boolean = getOtherUserInfo(userId)?.accountStatus == DISABLED
        fun isNoticeAccount(userId: String?): Boolean = getOtherUserInfo(userId)?.accountType == 1
        fun isOfficialAccount(userId: String?): Boolean = userId != null && UserManager.getInstance().isOfficialAccount(userId)

        /**
         * Whether the match with this user has come to its end state: the session carries the
         * cancel-match mark, or its confirm step was cancelled. (Callers offer "delete chat" then.)
         */
        fun isMatched(userId: String?): Boolean {
            if (userId.isNullOrEmpty()) return false
            return ImMessageManager.isCancelMatchSession(PhotonIMDatabase.getInstance().findSession(1, userId))
                    || tags[userId]?.confirmStatus == CONFIRM_CANCELLED
        }

        /** Fetches the users' avatars and nicknames and the relation tags again. */
        fun refreshUserInfo(userIds: List<String>) {
            val ids = userIds.filter { it.isNotEmpty() }
            if (ids.isEmpty()) return
            GlobalScope.requestPartInfos(GetUserPartInfoBody(ids.toMutableList()), null)
            HttpUtil.postWithCallback(
                CustomHttpRequesterImpl.okHttpClient,
                CustomHttpRequesterImpl.HOST + "/v1/im/session/list",
                GetChatListBody(1), null, ChatTagSyncCallback, ContactInfosErrorCallback
            )
        }
        fun fetchUserInfo(userIds: List<String>) = refreshUserInfo(userIds)
        fun loadUsers(userIds: List<String>) = refreshUserInfo(userIds)

        /** Calls back at once when the user is known, else after fetching the user. */
        fun loadUserInfo(userId: String?, callback: (() -> Unit)?) {
            if (userId.isNullOrEmpty()) return
            if (users.containsKey(userId)) callback?.invoke()
            else GlobalScope.requestPartInfos(GetUserPartInfoBody(mutableListOf(userId)), callback)
        }
    }
}
