/*
 * Loads one chat's messages from MessageDBHelper page by page on a background coroutine, decides
 * which messages show a time label and an avatar, and publishes each page as an LEvent through
 * LiveData. refreshMsgList resets the cursor, time anchor and more-records flag, then posts to
 * msgHistory; loadMore continues from the cursor and posts to loadMoreMsgHistory. Both go through
 * buildFinaleList, and the time anchor carries from one page to the next, so refresh must come
 * before any loadMore.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.LEvent
import com.pelrotia.lovesnail.ui.msg.chat.db.MessageDBHelper
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.CommentMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ChatSingleViewModel : ViewModel() {
    /**
     * Set from each query's second value; while true, the page's last row is a lookahead record
     * and the last kept message is not forced to show its time.
     */
    private var loadMore: Boolean = false
    /**
     * Time anchor in milliseconds; zero means no page has been processed since the last refresh.
     */
    private var lastTimeStamp = 0L

    //间隔10分钟显示
    private val intervalTime = 1000 * 60 * 10

    private val loadMoreMsgHistory = MutableLiveData<LEvent<List<BaseMessage>>>()
    private val msgHistory = MutableLiveData<LEvent<List<BaseMessage>>>()
    /**
     * Id of the last kept message, passed as the query cursor for the next page; empty starts from
     * the beginning.
     */
    private var lastId: String = ""

    /**
     * A message shows its time only when it is at least intervalTime older than the anchor, then
     * becomes the anchor: with anchor 1,000,000, a message at 500,000 is hidden (above 400,000),
     * one at 300,000 is shown. A fresh list's first message stays pending until the second one
     * shows.
     */
    private fun dealTimeStamp(list: List<BaseMessage>) {
        var needShowTime: BaseMessage? = null
        list.forEachIndexed { index, baseMessage ->
            if (index == 0 && lastTimeStamp == 0L && needShowTime == null) {
                lastTimeStamp = baseMessage.time
                needShowTime = baseMessage
            } else {
                if (baseMessage.time > lastTimeStamp - intervalTime) {
                    baseMessage.showTimeStamp = false
                } else {
                    baseMessage.showTimeStamp = true
                    lastTimeStamp = baseMessage.time
                    if (index == 1 && needShowTime != null) {
                        needShowTime!!.showTimeStamp = true
                        needShowTime = null
                    }
                }
                // With no more records, the last message always shows its time; in a two-message
                // page the pending first one shows only if both are at least intervalTime apart.
                if ((index == list.size - 1) && !getLoadMore()) {
                    baseMessage.showTimeStamp = true
                    lastTimeStamp = baseMessage.time
                    if (index == 1 && needShowTime != null) {
                        if (baseMessage.time > needShowTime!!.time - intervalTime) {
                            needShowTime = null
                        }
                        needShowTime?.showTimeStamp = true
                        needShowTime = null
                    }
                }
            }
        }
    }

    private fun buildFinaleList(pair: Pair<List<BaseMessage>, Boolean>): List<BaseMessage> {
        val tempMessages = pair.first.toMutableList()
        loadMore = pair.second

        //还有更多记录时，多取的最后一条只用于判断头像显示
        val disMessage: BaseMessage? = if (loadMore) tempMessages.removeLastOrNull() else null
        if (tempMessages.isNotEmpty()) {
            lastId = tempMessages.last().id
        }
        val finale = tempMessages.toList()
        dealTimeStamp(finale)
        var lastMessageShowPortrait: BaseMessage? = disMessage
        // Walks backward from the last element; each message checks the one after it in the list,
        // or the dropped lookahead for the last.
        finale.asReversed().forEach {
            var isSend = true
            if (lastMessageShowPortrait != null) {
                if (lastMessageShowPortrait!! is TextMessage
                    || lastMessageShowPortrait is ImageMessage
                    || lastMessageShowPortrait is AudioMessage
                    || lastMessageShowPortrait is CommentMessage
                ) {
                    isSend = lastMessageShowPortrait!!.isMeSend()
                }
            }

            // If that neighbour is a TextMessage not sent by me, this avatar shows only when this
            // message shows its time; other neighbour types leave isSend true.
            it.isShowAvatar = isSend || it.showTimeStamp

            lastMessageShowPortrait = it
        }
        return finale
    }


    fun getLoadMore() = loadMore


    fun getMsgHistory(): MutableLiveData<LEvent<List<BaseMessage>>> {
        return msgHistory
    }

    fun getLoadMoreMsgHistory(): MutableLiveData<LEvent<List<BaseMessage>>> {
        return loadMoreMsgHistory
    }

    fun loadMore(chatWith: String) {
        // postValue is needed because the query runs off the main thread.
        GlobalScope.launch {
            val pair = MessageDBHelper.queryMessages(chatWith, lastId)
            loadMoreMsgHistory.postValue(LEvent(buildFinaleList(pair)))
        }

    }

    fun refreshMsgList(chatWith: String) {
        // Clears the cursor and the time anchor so the query starts from the beginning.
        lastId = ""
        lastTimeStamp = 0L
        loadMore = false
        GlobalScope.launch {
            val pair = MessageDBHelper.queryMessages(chatWith, "")
            msgHistory.postValue(LEvent(buildFinaleList(pair)))
        }
    }

    fun setLoadMore(loadMore: Boolean) {
        this.loadMore = loadMore
    }
}
