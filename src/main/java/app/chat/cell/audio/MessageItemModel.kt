/*
 * Binds the shared parts of a chat message into a list row: the partner's avatar, an optional date
 * and time header, and a warning icon. It also offers helpers that subclasses call to fill in
 * video, image and voice content. Each bind looks up the chat partner's profile once per model,
 * then renders the avatar, the time header and the warning icon from the message's fields. Video
 * playback follows the player's window attachment through one listener that this model shares
 * across every player it loads. A tap on the voice start icon logs an analytics event that names
 * the other party.
 */
package app.chat.cell.audio

import analytics.point.ServiceRouter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import app.feed.FeedHelper
import app.feed.ProfileEventApi
import app.utils.Dimens
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.ui.binding.MessagesDateHeaderBinding
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.VideoMessage
import com.pelrotia.lovesnail.ui.msg.chat.record.ChatVideoPlayer
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.OtherUserInfo
import com.pelrotia.lovesnail.view.AudioView
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * The class is generic over its holder type, so a subclass can supply its own layout as long as
 * that holder exposes the avatar, time header, warning and content views.
 */
@Suppress("LeakingThis")
abstract class BaseMessageItemModel<VH : BaseMessageItemModel.ViewHolder>(var message: BaseMessage) :
    CementModel<VH>() {


    // 监听视频的播放，使其与可见性同步。
    private val attachStateChangeListener = AttachStateListener()

    /**
     * This caches the partner profile fetched by getChatWith(). Only loadUserInfo sets it. If the
     * lookup returns null, the field stays null, the avatar is skipped, and the lookup runs again
     * on the next bind.
     */
    var userInfo: OtherUserInfo? = null
        private set

    /**
     * Calls super first, so the base binding runs before this class updates the avatar, the time
     * header and the warning icon.
     */
    override fun bindData(holder: VH) {
        super.bindData(holder)
        loadUserInfo(holder)
        fillTime(message, holder.getTimeView())
        // The warning icon is shown only when getStatus() is 3. A holder with no warning view is
        // skipped.
        holder.getWarnView()?.visibility = if (message.getStatus() == 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * 根据发送时间与当前时间的比较 转化为特定格式
     *
     * @param time
     * @return
     */
    private fun dateOrWeekString(time: Long): String? {
        val date = Date(time)
        val calendar: Calendar = Calendar.getInstance()
        // The calendar moves back one year, and messages older than that cutoff use the full date
        // format.
        calendar.add(Calendar.YEAR, -1)
        // Branch order decides the label: yesterday is tested before this week, and this week
        // before the one-year cutoff. A message sent today also passes isThisWeek and gets a
        // weekday name, which fillTime then hides.
        return when {
            isYesterday(date) -> {
                AppApplication.getContext().resources.getString(R.string.TIMESTAMP_DAY)
            }
            isThisWeek(date) -> {
                FeedHelper.getWeekdayFormat().format(date)
            }
            date.before(calendar.time) -> { // 前一年显示年份
                FeedHelper.DATE_SLASH.format(date)
            }
            else -> { // 以周为单位最早显示日期
                FeedHelper.MONTH_DAY_SLASH.format(date)
            }
        }
    }

    /**
     * 根据是否需要显示时间戳来填充
     *
     * @param message
     * @param timeBinding
     */
    private fun fillTime(message: BaseMessage, timeBinding: MessagesDateHeaderBinding) {
        if (message.getShowTimeStamp()) {
            timeBinding.root.visibility = View.VISIBLE
            timeBinding.dateText.text = dateOrWeekString(message.getTime())
            timeBinding.timeText.text = FeedHelper.TIME_HOUR_MINUTE.format(message.getTime())
            timeBinding.timeText.visibility = View.VISIBLE
            // For a message sent today, only the hour and minute stay visible; the date text set
            // above is hidden.
            if (isToday(Date(message.getTime()))) {
                timeBinding.dateText.visibility = View.GONE
            } else {
                timeBinding.dateText.visibility = View.VISIBLE
            }
        } else {
            //去掉时间显示
            timeBinding.root.visibility = View.GONE
        }
    }

    private fun loadUserInfo(holder: VH) {
        // 用别人的消息来渲染头像
        if (userInfo == null) {
            // 此用户信息
            userInfo = OtherUserInfoManager.getOtherUserInfo(message.getChatWith())
            renderAvatar(holder)
        } else {
            renderAvatar(holder)
        }
    }

    /**
     * 是否在本周
     *
     * @param date
     * @return
     */
    private fun isThisWeek(date: Date): Boolean {
        // The date and now must share both the week number and the year. Week boundaries follow
        // the default Calendar instance's first-day-of-week rules.
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = date
        val currentCalendar: Calendar = Calendar.getInstance()
        currentCalendar.time = Date()
        val paramWeek: Int = calendar.get(Calendar.WEEK_OF_YEAR)
        val currentWeek: Int = currentCalendar.get(Calendar.WEEK_OF_YEAR)
        return (paramWeek == currentWeek && calendar.get(Calendar.YEAR) ==
                currentCalendar.get(Calendar.YEAR))
    }

    /**
     * 是否是今天
     *
     * @param date
     * @return
     */
    private fun isToday(date: Date): Boolean {
        return DateUtils.isToday(date.getTime())
    }

    /**
     * 是否是昨天
     *
     * @param date
     * @return
     */
    private fun isYesterday(date: Date): Boolean {
        // Yesterday is now moved back one day, compared by year and day of year rather than as a
        // 24-hour window. So 00:01 yesterday is true, but 23:59 two days ago is false even if it
        // is only hours earlier.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, -1)
        val yesterdayBeforeYesterdayCalendar = calendar
        val dateCalendar: Calendar = Calendar.getInstance()
        dateCalendar.time = date
        return (yesterdayBeforeYesterdayCalendar.get(Calendar.YEAR) == dateCalendar.get(Calendar.YEAR) &&
                yesterdayBeforeYesterdayCalendar.get(Calendar.DAY_OF_YEAR) ==
                dateCalendar.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * loadVideo registers this listener on players. The safe casts ignore any view that is not a
     * ChatVideoPlayer.
     */
    private inner class AttachStateListener : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            val videoPlayer = v as? ChatVideoPlayer
            videoPlayer?.play()
        }

        override fun onViewDetachedFromWindow(v: View) {
            val videoPlayer = v as? ChatVideoPlayer
            // On detach, the player is released and this listener removed, so the next loadVideo
            // call must register it again.
            videoPlayer?.release()
            videoPlayer?.removeOnAttachStateChangeListener(this)
        }
    }

    /**
     * Returns with no change when no profile is cached or the holder has no avatar view; in that
     * case the avatar keeps whatever visibility it had before.
     */
    private fun renderAvatar(holder: VH) {
        val userInfo = userInfo ?: return
        val context: Context = holder.getAvatarView()?.context ?: return

        if (message.isShowAvatar()) {
            // A context that is itself an Activity gets a load with corners rounded by
            // Dimens.AVATAR_CORNER_RADIUS. A destroyed Activity gets no load at all.
            if (context is Activity) {
                if (!context.isDestroyed) {
                    holder.getAvatarView()?.let {
                        Glide.with(it)
                            .load(userInfo.faceAvatar)
                            .apply(
                                RequestOptions.bitmapTransform(
                                    RoundedCorners(Dimens.AVATAR_CORNER_RADIUS)
                                )
                            ).into(it)
                    }
                }
            }
            // Covers a context that wraps an Activity; this path loads the same image without the
            // corner transform.
            if (context is ContextWrapper) {
                val baseContext = context.baseContext
                if (baseContext is Activity) {
                    if (!baseContext.isDestroyed) {
                        holder.getAvatarView()?.let {
                            Glide.with(it)
                                .load(userInfo.faceAvatar)
                                .into(it)
                        }
                    }
                }
            }
            // The view is made visible even when both loads above were skipped.
            holder.getAvatarView()?.visibility = View.VISIBLE
        } else {
            // 它必须是不可见的，但仍然占用空间
            holder.getAvatarView()?.visibility = View.INVISIBLE
        }
    }

    abstract class ViewHolder(itemView: View) : CementViewHolder(itemView) {
        abstract fun getAvatarView(): ImageView?
        abstract fun getTimeView(): MessagesDateHeaderBinding
        abstract fun getWarnView(): ImageView?
        abstract fun getContentView(): View
    }

    /**
     * Removing the listener before adding it keeps a rebound player from holding more than one
     * registration of it.
     */
    fun loadVideo(videoMessage: VideoMessage, videoPlayer: ChatVideoPlayer) {
        videoPlayer.removeOnAttachStateChangeListener(attachStateChangeListener)
        videoPlayer.addOnAttachStateChangeListener(attachStateChangeListener)
        // A card's width, and a height from the video's width/height ratio, or a square without it
        videoPlayer.layoutParams = videoPlayer.layoutParams.also {
            it.width = Dimens.width
            // Worked example: if Dimens.width were 600 and whRatio were 1.5, the height would be
            // 600 / 1.5 = 400. A ratio of 0 or less uses Dimens.height instead.
            it.height = if (videoMessage.whRatio > 0) (Dimens.width / videoMessage.whRatio).toInt() else Dimens.height
        }
        val url = videoMessage.getUrl()
        // Plays whenever a URL exists; the player is reset and its
        // source replaced, then started muted.
        if (url != null) {
            videoPlayer.setCoverUrl(videoMessage.getThumbImageUrl())
            videoPlayer.reset()
            videoPlayer.setSource(url)
            videoPlayer.setVolumeMute(true)
            videoPlayer.play()
        }

    }

    /**
     * Takes the first non-empty value among the local file, the thumbnail and the remote URL, so a
     * copy still on the device wins over network ones. The returned string is empty when getUrl()
     * is null.
     */
    fun renderImage(message: ImageMessage, imageView: ImageView): String {
        var imgUrl = ""
        if (!message.getLocalFileUrl().isNullOrEmpty()) {
            imgUrl = message.getLocalFileUrl() ?: ""
        } else if (!message.getThumbImageUrl().isNullOrEmpty()) {
            imgUrl = message.getThumbImageUrl() ?: ""
        } else {
            imgUrl = message.getUrl() ?: ""
        }

        // 加载图片，加载过程中显示占位图，并返回所用的图片地址
        Glide.with(AppApplication.getContext()).load(imgUrl)
            .placeholder(R.drawable.chat_placeholder).into(imageView)
        return imgUrl
    }


    /**
     *  语音绑定监听
     */
    fun bindVoice(voiceView: AudioView, voice: AudioMessage) {
        // Only the start icon gets a listener, and nothing is bound when getIvStart() returns
        // null. Binding again replaces the earlier click listener.
        voiceView.getIvStart()?.setOnClickListener {
            reportVoice(voice, voiceView, it)
        }
    }

    private fun reportVoice(message: AudioMessage, voiceView: AudioView, it: View?) {
        val params: MutableMap<String, String?> = HashMap()
        // If the current user is the recipient, the sender is logged as receiver_user_id;
        // otherwise the recipient is. TextUtils.equals counts two nulls as equal.
        if (TextUtils.equals(
                message.getTo(),
                UserManager.instanceDelegate.getUserId()
            )
        ) {
            params["receiver_user_id"] = message.getFrom()
        } else {
            params["receiver_user_id"] = message.getTo()
        }

        ServiceRouter.getService(ProfileEventApi::class.java).logVoicePlayMsgProfile(params)
        // After the event is logged, pauseVideo is called on the voice view.
        voiceView.pauseVideo()
    }
}
