/*
 * Declares the contract for sharing content to other users, external platforms and the web.
 * Callers pass IDs, type strings and WebShareParams; an implementation then either starts a share
 * from an Activity, returns a built link or serialized string, or converts a feed model. Seven
 * functions are declared to throw Exception, so Java callers must catch it and Kotlin callers
 * should. The two deprecated share functions report back through a listener instead of a return
 * value. Only shareTopic returns a coroutine Job, which the caller can cancel; its outcome arrives
 * through the optional lambdas.
 */
package app.router.share

import android.app.Activity
import app.device.util.WebShareParams
import app.share.ShareParams
import app.share.feed.MatchShareFeedData
import app.share.listener.KeyValueListener
import com.talvetra.android.router.share.model.ShareData
import com.talvetra.android.router.share.model.SoulMatchShareFeed
import kotlinx.coroutines.Job

/**
 * No function here has a default body, so every implementation must supply all of them, the
 * deprecated ones included.
 */
interface ShareService {

    /**
     * 分享
     *
     * @param picUrl 图片地址
     * @param topic 话题内容
     * @param onSuccess 成功回调
     * @param onFailed 失败回调
     *
     * @return Job
     */
    fun shareTopic(
        picUrl: String?,
        topic: String?,
        onSuccess: (() -> Unit)?,
        onFailed: ((e: Exception) -> Unit)?
    ): Job

    /**
     * 房间内分享
     */
    fun shareRoom(room_id: String, room_type: String, room_sub_type: String, hostMomoId: String)

    //直播房间分享
    @Throws(Exception::class)
    fun shareToPlatforms(
        tieId: String?, replayurl: String?, sina: Boolean,
        renren: Boolean, tx: Boolean, wx: Boolean,
        syncWeixinFriend: Boolean, syncQQ: Boolean, syncQQZone: Boolean,
        syncFriendFeed: Boolean, syncLiveFeed: Boolean, isAudio: Boolean
    )

    /**
     * Both the request and the result are nullable, so callers must handle a missing ShareParams.
     */
    fun createShareParams(config: ShareRequest?): ShareParams?

    /**
     * @return 拼接后的参数
     */
    @Throws(Exception::class)
    fun buildShareLink(
        topicPageId: String?,
        remoteId: String?,
        type: String?,
        resource: String?,
        shareMode: String?,
        shareFriendList: String?,
        content: String?,
        idKey: String?,
        topicId: String?,
        siteId: String?,
        parentSiteId: String?
    ): String?

    fun shareWeb(
        activity: Activity,
        webShareParams: WebShareParams,
        shareTo: String,
        dataType: Int
    )

    /**
     * The annotation uses the default warning level, so existing calls still compile. Results
     * reach the caller only through the KeyValueListener.
     */
    @Deprecated("老接口，别再用")
    fun shareWithCallback(
        activity: Activity?,
        type: String?,
        webShareParams: WebShareParams?,
        listener: KeyValueListener?
    )

    fun shareMatchFeed(activity: Activity?, shareType: SoulMatchShareFeed?)

    /**
     * The return value may be null, which is a separate outcome from a thrown exception.
     */
    @Throws(Exception::class)
    fun buildRoomShareUrl(
        syncType: String?,
        toID: String?,
        roomid: String?,
        result: WebShareParams?
    ): String?

    fun shareTopicById(activity: Activity, topicId: String, shareType: String)

    /**
     * serializeShareData and convertMatchFeed both accept null input, may return null and may
     * throw, so callers have three outcomes to handle.
     */
    @Throws(Exception::class)
    fun serializeShareData(shareData: ShareData?): String?

    @Throws(Exception::class)
    fun convertMatchFeed(shareFeed: SoulMatchShareFeed?): MatchShareFeedData?

    fun buildMusicShareUrl(
        musicId: String?,
        remoteId: String?,
        type: String?,
        resource: String?,
        shareMode: String?,
        shareFriendList: String?,
        content: String?,
        idKey: String?,
        topicId: String?,
        siteId: String?,
        parentSiteId: String?
    ): String?

    @Deprecated("老接口，别再用")
    fun shareFeedWithListener(
        activity: Activity?,
        shareTo: String?,
        webShareParams: WebShareParams?,
        type: Int,
        microFeedId: String?,
        commFeedId: String?,
        isFromHongBao: Boolean,
        listener: ShareCallback?,
        sourcePage: String?
    )

    /**
     * This nested callback is the listener type taken by shareFeedWithListener, and it is
     * deprecated like that function.
     */
    @Deprecated("已废弃")
    interface ShareCallback {
        // Both arguments are nullable, so implementers must check them before use.
        fun onResult(result: WebShareParams?, type: String?)
        fun onFinish()
    }

    /**
     * Unlike buildShareLink, this takes no shareFriendList, siteId or parentSiteId, so those
     * values cannot be passed through this path.
     */
    @Throws(Exception::class)
    fun buildTopicShareUrl(
        topicPageId: String?,
        remoteId: String?,
        type: String?,
        resource: String?,
        shareMode: String?,
        content: String?,
        idKey: String?,
        topicId: String?
    ): String?

    @Throws(Exception::class)
    fun serializeParams(type: String?, shareParams: WebShareParams?): String?

    fun shareToUser(
        activity: Activity?,
        type: String?,
        toId: String?,
        roomid: String?,
        params: WebShareParams?
    )

}
