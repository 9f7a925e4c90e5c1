/*
 * Keeps the local IM session store in step with the server's paged session list, and turns the
 * stored sessions into two display lists posted through msgListLD. fetchHistorySession walks the
 * pages one by one. For each listed user it writes session extras, match tags and a confirm type,
 * collects the id, and fetches names and avatars in batches of 25. After the last page it deletes
 * local sessions whose partner was not listed, then reads the sessions again. getSessions reads
 * every session on a one-at-a-time IO dispatcher, builds each row in convertPhotonSession from the
 * session and OtherUserInfoManager, and splits the rows into an official-or-confirming list and a
 * list of the rest.
 */
package com.pelrotia.lovesnail.ui.msg.msglist

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMMessage
import com.galravan.photon.im.PhotonIMSession
import com.google.common.collect.Lists
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.Label
import com.pelrotia.lovesnail.ui.msg.chat.bean.DraftBean
import com.pelrotia.lovesnail.ui.msg.chat.bean.MatchConfirmNotice
import app.msg.model.MsgItemBean
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatListBody
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatListItem
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetChatListResponse
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetUserPartInfoBody
import com.pelrotia.lovesnail.ui.msg.msglist.bean.GetUserPartInfoResponse
import com.pelrotia.lovesnail.ui.msg.msglist.bean.NewMatchInfo
import com.pelrotia.lovesnail.ui.msg.msglist.bean.OtherUserInfo
import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil
import app.utils.emoji.EmojiSpanner
import app.utils.PrefsUtil
import app.device.util.DateUtil
import java.util.Date
import app.im.constants.ImMessageManager
import app.net.config.ApiConfig
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import network.gson.GsonUtils
import org.greenrobot.eventbus.EventBus
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MsgListViewModel : ViewModel() {
    /**
     * Partner ids collected from every page of the current run. They are cleared at page 1, and
     * also after a cleanup that deleted at least one session.
     */
    private val sessionApiUids: MutableList<String> = ArrayList()
    /**
     * Scratch value overwritten for each tagged row in addExtraMsg; only its lowest bit is tested.
     */
    private var confirmTipRead = 0
    /**
     * The first list holds official accounts and sessions in confirmation, the second holds the
     * rest. Both keep the newest-first order because they are filtered from an already sorted
     * list.
     */
    val msgListLD = MutableLiveData<Pair<List<MsgItemBean>, List<MsgItemBean>>>()
    /** One read at a time, in the order asked, so a later read's list is posted last. */
    private val sessionReads = Dispatchers.IO.limitedParallelism(1)

    /**
     * If the user has no local single-chat session, a placeholder message is saved at the item's
     * time, from that user to the current user, and the session is looked up again.
     */
    private fun saveSession(chatItem: GetChatListItem) {
        var session =
            PhotonIMDatabase.getInstance().findSession(1, chatItem.userId)
        if (session == null) {
            val message = PhotonIMMessage()
            message.id = UUID.randomUUID().toString()
            message.time = chatItem.time
            message.chatType = 1
            message.messageType = 1
            message.from = chatItem.userId
            message.to = UserManager.getInstance().getUserId()
            PhotonIMDatabase.getInstance().saveMessage(message)
            session = PhotonIMDatabase.getInstance()
                .findSession(1, chatItem.userId)
        }
        // If no session exists even after the save, nothing is written.
        if (session != null) {
            var needUpdate = false
            // A missing tag or missing userSilence counts as "0". Example: stored value absent and
            // tag null, so "0" is written once; on the next run the values match and no update
            // happens.
            if (session.extra["userSilence"] != (chatItem.tag?.userSilence ?: "0")) {
                session.extra["userSilence"] =
                    chatItem.tag?.userSilence ?: "0"
                needUpdate = true
            }
            if (needUpdate) {
                PhotonIMDatabase.getInstance().updateSessionExtra(
                    1,
                    chatItem.userId,
                    session.extra
                )
            }
        }
    }

    /**
     * Requests pages one after another until remain is 0. Ids from every page build up in
     * sessionApiUids, so the cleanup sees the whole list; a run starts them again at page 1. When
     * the run ends, and when the listed users' names arrive, the sessions are read again.
     */
    fun fetchHistorySession(pageNum: Int) {
        if (pageNum == 1) sessionApiUids.clear()
        HttpUtil.postWithCallback(CustomHttpRequesterImpl.okHttpClient, ApiConfig.baseUrl + "/v1/im/session/list", GetChatListBody(pageNum), null, { s: String ->
            val listResponse = GsonUtils.fromJson2(
                s,
                GetChatListResponse::class.java
            )
            // An empty page skips all store writes, but remain still decides whether the run goes
            // on.
            if (!listResponse.data.list.isEmpty()) {
                val uids: MutableList<String> = ArrayList()
                for (item in listResponse.data.list) {
                    uids.add(item.userId)
                    saveSession(item)
                    OtherUserInfoManager.saveNewMatchInfo(
                        NewMatchInfo(
                            item.userId, item.tag
                        )
                    )
                    // Display 1 maps to 11, display 2 maps to 1, and anything else, including a
                    // missing tag, maps to 0. initMsgActive later reads this value.
                    ChatUtil.saveConfirmType(item.userId, if (item.tag?.display == 1) 11 else if (item.tag?.display == 2) 1 else 0)
                }
                sessionApiUids.addAll(uids)
                // Example: 60 ids give batches of 25, 25 and 10. Each batch is its own request,
                // and each reply triggers its own getSessions.
                val partitions = Lists.partition(uids, 25)
                for (partition in partitions) {
                    getUsersIconAndName(partition)
                }
            }
            // On the last page the preference counter goes up by one from its stored value, then
            // the cleanup runs against all collected ids, then the sessions are read again.
            if (listResponse.data.remain == 0) {
                PrefsUtil.putIntPref(
                    AppApplication.instance,
                    MsgListFragment.sessionWithUserId,
                    PrefsUtil.getIntPref(AppApplication.instance, MsgListFragment.sessionWithUserId) + 1
                )
                deleteValidUsers(HashSet(sessionApiUids))
                getSessions()
            } else {
                // The next page and the cleanup are started only inside this success callback, so
                // pages are requested strictly in order.
                fetchHistorySession(pageNum + 1)
            }
        }, null)
    }

    private fun getUsersIconAndName(temp: List<String>) {
        val userPartInfoBody = GetUserPartInfoBody(ArrayList())
        userPartInfoBody.userIds.addAll(temp)
        HttpUtil.postWithCallback(
            CustomHttpRequesterImpl.okHttpClient,
            ApiConfig.baseUrl + "/v1/users/getUsersPartInfo",
            userPartInfoBody,
            null,
            { responseString: String ->
                val userPartInfoResponse: GetUserPartInfoResponse =
                    GsonUtils.fromJson2(
                        responseString,
                        GetUserPartInfoResponse::class.java
                    )
                // If data is null, nothing is saved and the sessions are not read again.
                if (userPartInfoResponse.data != null) {
                    for (userPartInfo in userPartInfoResponse.data) {
                        val userInfo =
                            OtherUserInfo(userPartInfo.userId, userPartInfo.faceAvatar, userPartInfo.nickname)
                        OtherUserInfoManager.saveOtherUserInfo(userInfo)
                    }
                    // Reading again after each batch lets the list show names as they arrive.
                    getSessions()
                }
            },
            null
        )
    }

    /**
     * 从历史消息中删除不合法账号
     * @param sessionApiUidsSet
     */
    private fun deleteValidUsers(sessionApiUidsSet: Set<String>) {
        // Any exception is swallowed, which leaves the stored sessions as they were. If nothing
        // was deleted, sessionApiUids keeps its ids until the next page-1 run.
        try {
            // Offset 0 with Int.MAX_VALUE as the count fetches every stored session.
            val sessions = PhotonIMDatabase.getInstance()
                .findSessionList(0, Int.MAX_VALUE, false)
            // 找出所有不在当前API获取到的用户列表中的会话
            val invalidSessions = sessions?.filter { session -> !sessionApiUidsSet.contains(session.chatWith) }
            // 如果有非法账号，则删除他们的会话
            if (!invalidSessions.isNullOrEmpty()) {
                for (session in invalidSessions) {
                    PhotonIMDatabase.getInstance()
                        .deleteSession(1, session.chatWith, true)
                }
                // The refresh event is posted only when at least one session was deleted.
                EventBus.getDefault().post(RefreshMsgListEvent("fetchHistorySession"))
                // 清空已拉取的用户id
                sessionApiUids.clear()
            }
        } catch (ignore: Exception) {
        }
    }

    fun getSessions() {
        // Because sessionReads allows one task at a time, overlapping calls from name batches and
        // the cleanup finish in call order, so the last request's lists are posted last.
        GlobalScope.launch(sessionReads) {
            val sessionList =
                PhotonIMDatabase.getInstance()
                    .findSessionList(0, Int.MAX_VALUE, false)
            // 对查询到的列表进行排序
            val msgItems = convertPhotonSession(sessionList)

            val officialAccountList = mutableListOf<MsgItemBean>()
            val otherList = mutableListOf<MsgItemBean>()
            for (msgItem in msgItems) {
                // A session in confirmation goes to the first list whether or not its partner is
                // an official account.
                if (!ChatUtil.isConfirming(msgItem)) {
                    // 非确认中的，判断是否官方、小助手
                    if (UserManager.getInstance().isOfficialAccount(msgItem.chatWith)) {
                        officialAccountList.add(msgItem)
                    } else {
                        otherList.add(msgItem)
                    }
                } else {
                    // 确认中
                    officialAccountList.add(msgItem)
                }
            }
            msgListLD.postValue(Pair(officialAccountList, otherList))
        }
    }

    /**
     * Rows are sorted by timeLong, newest first. timeLong may first be replaced by the unmatch
     * notice time or moved forward by addExtraMsg, and the sort uses the adjusted value.
     */
    private fun convertPhotonSession(sessionList: List<PhotonIMSession>): List<MsgItemBean> {
        val msgItemBeanList: MutableList<MsgItemBean> = ArrayList()
        for (photonIMSession in sessionList) {
            val bean = MsgItemBean()
            bean.faceAvatar =
                (OtherUserInfoManager.getOtherUserInfo(photonIMSession.chatWith)?.faceAvatar
                    ?: "")
            bean.chatType = photonIMSession.chatType
            bean.chatWith = photonIMSession.chatWith
            bean.nickname =
                (OtherUserInfoManager.getOtherUserInfo(photonIMSession.chatWith)?.nickname ?: "")
            // The tag is looked up by partner id; it is null when none is stored. It drives the
            // preview text, the confirm fields and addExtraMsg.
            val lastMsgTag = OtherUserInfoManager.getTag(photonIMSession.chatWith)
            bean.shortText = getLastMsgContent(photonIMSession, lastMsgTag)
            bean.nicknameSpanned = EmojiSpanner.spanText(AppApplication.instance, bean.nickname)
            bean.relativeTime = DateUtil.formatTimeAgo(Date(photonIMSession.lastMsgTime))
            bean.timeLong = photonIMSession.lastMsgTime
            bean.unreadCount = photonIMSession.unreadCount
            bean.lastMsgStatus = photonIMSession.lastMsgStatus
            bean.cancelMatch = ImMessageManager.isCancelMatchSession(photonIMSession)
            bean.cancelled =
                OtherUserInfoManager.isAccountCancelled(photonIMSession.chatWith)
            // This depends on the confirm type saved by fetchHistorySession.
            bean.displayStatus = initMsgActive(bean, photonIMSession.lastMsgTime)
            bean.isOfficial = OtherUserInfoManager.isOfficialAccount(photonIMSession.chatWith)
            bean.draft = photonIMSession.draft
            bean.userSilence = photonIMSession.extra["userSilence"] ?: "0"
            if (bean.isUnmatch) {
                // 解除匹配的会话使用解除匹配通知的时间
                val unmatchNoticeTime = photonIMSession.extra["unmatch_notice_time"]
                // toLong throws on a non-numeric stored value, which would end this read.
                if (unmatchNoticeTime != null) {
                    bean.timeLong = unmatchNoticeTime.toLong()
                }
            }
            if (lastMsgTag != null) {
                bean.confirmRate = lastMsgTag.confirmRate
                bean.confirmStatus = lastMsgTag.confirmStatus ?: 0
                bean.confirmText = lastMsgTag.text
            }
            bean.labels =
                OtherUserInfoManager.getOtherUserInfo(photonIMSession.chatWith)?.label
                    ?: ArrayList<Label>()
            msgItemBeanList.add(addExtraMsg(lastMsgTag, bean))
        }
        // Example: rows with timeLong 100, 300 and 200 come out as 300, 200, 100.
        return msgItemBeanList.sortedByDescending { it.timeLong }.toList()
    }

    /**
     * The checks run in this order: banned extra "5", cancelled, disabled, draft, no last message,
     * tag status 2, 3 or 4, cancel-match, then the message type. A draft is parsed as DraftBean
     * JSON; unparsable text is shown raw, and a parsed draft with a null txtDraft gives "".
     */
    private fun getLastMsgContent(sn: PhotonIMSession, tag: Tag?): String {
        if (sn.extra["userSilence"] == "5") {
            return "因违反社区规范，已被永久封禁"
        }
        if (OtherUserInfoManager.isAccountCancelled(sn.chatWith)) {
            return "对方已注销，可删除对话"
        }
        if (OtherUserInfoManager.isAccountDisabled(sn.chatWith)) {
            return "对方已停用账号，可以删除对话"
        }
        if (sn.draft.isNotEmpty()) {
            return try {
                GsonUtils.fromJson2(sn.draft, DraftBean::class.java).txtDraft ?: ""
            } catch (e: Exception) {
                sn.draft
            }
        }
        // With no last message the preview is empty, even if a tag exists.
        if (sn.lastMsg == null) {
            return ""
        }
        if (tag != null) {
            if (tag.confirmStatus == 2) {
                return tag.text
            }
            if (tag.confirmStatus == 3) {
                return tag.text
            }
            if (tag.confirmStatus == 4) {
                return tag.text
            }
        }
        var content = ""
        if (ImMessageManager.isCancelMatchSession(sn)) {
            content = "你喜欢了" + (OtherUserInfoManager.getOtherUserInfo(sn.chatWith)?.nickname ?: "")
        } else {
            // For types 3, 4 and 5, a non-empty "comment" extra replaces a fixed label. Any other
            // type uses the raw content, or stays "" if that is empty.
            when (sn.lastMsgType) {
                3 -> content = if (!TextUtils.isEmpty(sn.lastMsg.getExtraValue("comment"))) {
                    sn.lastMsg.getExtraValue("comment")
                } else {
                    "[图片]"
                }
                2 -> content = if (!TextUtils.isEmpty(sn.lastMsg.getExtraValue("comment"))) {
                    sn.lastMsg.getExtraValue("comment")
                } else if ("true" == sn.lastMsg.getExtraValue("confirm_notice")) {
                    // The notice's second entry (index 1) supplies the text, so the list must hold
                    // at least two entries.
                    val data =
                        GsonUtils.fromJson2(sn.lastMsgContent, MatchConfirmNotice::class.java)
                    data.matchNoticeList[1].text
                } else {
                    sn.lastMsgContent
                }
                4 -> content = if (!TextUtils.isEmpty(sn.lastMsg.getExtraValue("comment"))) {
                    sn.lastMsg.getExtraValue("comment")
                } else {
                    "[语音消息]"
                }
                5 -> content = if (!TextUtils.isEmpty(sn.lastMsg.getExtraValue("comment"))) {
                    sn.lastMsg.getExtraValue("comment")
                } else {
                    "[视频]"
                }
                else -> if (!TextUtils.isEmpty(sn.lastMsgContent)) {
                    content = sn.lastMsgContent
                }
            }
        }
        return content
    }

    /**
     * Types 0 and 1 become 0 inside the last message's time window and 12 outside it. Any other
     * type, such as 11, is returned unchanged. Example: type 1 with an old last message gives 12.
     */
    private fun initMsgActive(bean: MsgItemBean, lastMsgTime: Long): Int {
        var confirmState: Int = ChatUtil.getConfirmType(bean.chatWith)
        if (confirmState == 0 || confirmState == 1) {
            if (ChatUtil.isInTimeWindow(lastMsgTime)) {
                confirmState = 0
            } else {
                confirmState = 12
            }
        }
        return confirmState
    }

    private fun addExtraMsg(tag: Tag?, bean: MsgItemBean): MsgItemBean {
        if (tag != null) {
            confirmTipRead = OtherUserInfoManager.getUserStateFlags(bean.chatWith)
            // 未确认刷新时间,直接不处理
            if (tag.statusChangeTime == 0L) {
                return bean
            }
            if (tag.confirmStatus == 2 || tag.confirmStatus == 4) {
                // For status 2 the unread count is raised by one only when the lowest flag bit is
                // clear. Example: flags 2 gives 2 and 1 = 0, so it is raised; flags 3 is not
                // raised.
                if (tag.confirmStatus == 2 && (confirmTipRead and 1) == 0) {
                    bean.unreadCount = bean.unreadCount + 1
                }
                // The count is checked after the raise. Example: 0 unread plus the raise gives 1,
                // so the text is kept; 1 unread plus the raise gives 2, so the tag's shortText is
                // shown.
                if (bean.unreadCount > 1) {
                    bean.shortText = tag.shortText
                }
                // The row time only moves forward to a later status change, and the relative time
                // is recomputed from the result.
                bean.timeLong = bean.timeLong.coerceAtLeast(tag.statusChangeTime)
                bean.relativeTime = DateUtil.formatTimeAgo(Date(bean.timeLong))
            }
        }
        return bean
    }
}
