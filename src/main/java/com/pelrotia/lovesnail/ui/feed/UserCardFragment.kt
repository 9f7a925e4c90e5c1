/*
 * Builds one user's profile card from its arguments. newInstance writes every setting into a
 * Bundle, onCreate reads them back, and onCreateView makes the rows in two steps: toBeans turns
 * the UserInfo into row beans, then buildModels turns the beans into list models. After that the
 * host drives the card. showLikeWaitView and hideWaitView toggle `waiting`, which the touch
 * methods return while a like is pending, and onShow, onHide and onPageInvisible start or stop the
 * media rows. showType decides whether the rows get like buttons (negative means none), and
 * together with isSkip it sets the like type the rows send.
 */
package com.pelrotia.lovesnail.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.FeedHelper
import app.feed.itemmodel.FirstTipModel
import app.feed.itemmodel.FooterItemModel
import app.feed.itemmodel.IUserBaseModelProvider
import app.feed.itemmodel.UserFlashVideoItemModel
import app.feed.itemmodel.UserInfoItemStickModel
import app.feed.itemmodel.UserTextItemModel
import app.ui.binding.UserCardBinding
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import com.pelrotia.lovesnail.R
import com.pelrotia.lovesnail.statistics.source.ReportSource
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean
import com.pelrotia.lovesnail.ui.feed.bean.FlashPictures
import com.pelrotia.lovesnail.ui.feed.bean.FlashVideo
import com.pelrotia.lovesnail.ui.feed.bean.InfoBean
import com.pelrotia.lovesnail.ui.feed.bean.Question
import com.pelrotia.lovesnail.ui.feed.bean.TopTips
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBean
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.bean.UserDetails
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBean
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBean
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBean
import com.pelrotia.lovesnail.ui.feed.bean.Voice
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAudioItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAvatarItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserDetailsItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserFlashImageItemModel

/**
 * One user's card: the profile cards as a list (header, avatar, facts, answers, voice, flash
 * points), each with a like button on the feed, and a footer. Used by the feed (one card at a
 * time), the own-card preview and the profile tab of a chat.
 */
class UserCardFragment : Fragment(), IUserBaseModelProvider {
    /**
     * Set only in onCreateView; the methods the host may call before that (showLikeWaitView,
     * hideWaitView, isDetailOpened) check isInitialized first.
     */
    lateinit var binding: UserCardBinding
    /**
     * Created with the fragment, so playVideos can walk its models before the view exists; it has
     * none until onCreateView fills it.
     */
    private val adapter = SimpleCementAdapter()
    /**
     * When null, buildModels returns an empty list and onSuperLikeClick does nothing.
     */
    private var userInfo: UserInfo? = null
    private var showType = DEFAULT_SHOW_TYPE
    private var isFromChat = false
    private var showFooter = true
    /**
     * May hold null entries: the avatar and text rows get a copy without nulls, while the flash
     * video row gets every entry.
     */
    private var avatars = ArrayList<String?>()
    private var hintText: String? = null
    private var hintCode = 0
    private var popText = ""
    private var switchType = -1
    private var hide = false
    private var topTips: TopTips? = null
    private var tabPosition = 0
    private var isSkip = false
    private var hasPre = false
    private var hasSkipUsers = false
    /**
     * Filled by setLikeCount and by showLikeWaitView, which falls back to these two when the like
     * answer lacks a count.
     */
    private var remainLikeCount = 0
    private var totalLikeCount = 0
    /**
     * True from showLikeWaitView until hideWaitView; both touch methods return it.
     */
    private var waiting = false

    /**
     * The rows are built with this fragment as their provider, so they can read the card's user
     * here.
     */
    override fun fetchUserInfo(): UserInfo? = userInfo

    /** The like type of the rows: a skipped user of the feed is liked from the skip card (a super like). */
    private val likeType: Int get() = if (showType == FEED_TYPE && isSkip) SKIP_CARD_TYPE else showType

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default: no user, showType -1 and the footer on.
        arguments?.let {
            userInfo = it.getSerializable(KEY_USER) as? UserInfo
            showType = it.getInt(KEY_SHOW_TYPE, DEFAULT_SHOW_TYPE)
            isFromChat = it.getBoolean(KEY_FROM_CHAT)
            showFooter = it.getBoolean(KEY_FOOTER, true)
            @Suppress("UNCHECKED_CAST")
            avatars = (it.getSerializable(KEY_AVATARS) as? ArrayList<String?>) ?: ArrayList()
            hintText = it.getString(KEY_HINT)
            hintCode = it.getInt(KEY_HINT_CODE)
            popText = it.getString(KEY_POP_TEXT) ?: ""
            // The -1 fallback matches newInstance's default switchType.
            switchType = it.getInt(KEY_SWITCH_TYPE, -1)
            hide = it.getBoolean(KEY_HIDE)
            topTips = it.getSerializable(KEY_TOP_TIPS) as? TopTips
            tabPosition = it.getInt(KEY_TAB)
            isSkip = it.getBoolean(KEY_SKIP)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = UserCardBinding.inflate(inflater, container, false)
        binding.userInfoList.layoutManager = LinearLayoutManager(context)
        binding.userInfoList.adapter = adapter
        // The rows are built once per view; a recreated view rebuilds them from the same
        // arguments.
        adapter.updateDataList(buildModels())
        return binding.root
    }

    private fun buildModels(): List<CementModel<*>> {
        val info = userInfo ?: return emptyList()
        // Any non-negative type shows like buttons. For example, FEED_TYPE 4 and SKIP_CARD_TYPE 5
        // show them, while -1, -2 and -3 do not.
        val showLike = showType >= 0
        // This single bean feeds the sticky header and the avatar row, and toBeans passes it to
        // every answer, voice and flash row bean.
        val avatar = UserAvatarBean().apply {
            userId = info.userId
            nickname = info.nickname
            avatar = info.avatar
            active = info.active
            label = info.label
            userLock = info.userLock
            isShowLike = showLike
        }
        val models = ArrayList<CementModel<*>>()
        // The tip card goes above the header, and only when the arguments carried one.
        topTips?.let { models.add(FirstTipModel(activity, it)) }
        models.add(UserInfoItemStickModel(avatar, activity, null, if (isSkip) ReportSource.SKIP.str else ReportSource.INDEX.str))
        // One null-free list, shared by the avatar row and all text rows.
        val rowAvatars = ArrayList(avatars.filterNotNull())
        for (bean in toBeans(info, avatar, showLike)) {
            models.add(
                when (bean) {
                    is UserAvatarBean -> UserAvatarItemModel(bean, activity, null, likeType, this, null).also { it.avatars = rowAvatars }
                    is InfoBean -> UserDetailsItemModel(bean, activity)
                    is UserTextBean -> UserTextItemModel(bean, activity, rowAvatars, this, false, likeType, null, null)
                    is UserAudioBean -> UserAudioItemModel(bean, activity, false, false, false, false, likeType, this, null)
                    is UserFlashImageBean -> UserFlashImageItemModel(bean, activity, null, false, likeType, this, null)
                    is UserFlashVideoBean -> UserFlashVideoItemModel(bean, activity, ArrayList(avatars), this, false, likeType, null, app.util.callback.ValueCallback2 { })
                    else -> continue
                }
            )
        }
        // The footer goes last; its callback scrolls back to the top and reads binding at tap
        // time, when the view already exists.
        if (showFooter) models.add(FooterItemModel(activity, { binding.userInfoList.smoothScrollToPosition(0) }, isFromChat))
        return models
    }

    /** The beans of the rows: the avatar first, then one per profile card in the server's order. */
    private fun toBeans(info: UserInfo, avatar: UserAvatarBean, showLike: Boolean): List<BaseUserInfoBean> {
        val beans = ArrayList<BaseUserInfoBean>()
        beans.add(avatar)
        // A null card list leaves just the avatar row. Cards whose data is not a typed bean match
        // no branch and are dropped, for example when serializeUserCardItem did not run or the
        // type is unknown. The avatar card is dropped too, because the avatar row comes from the
        // UserInfo fields.
        for (item in info.userCardInfo ?: emptyList()) {
            when (val data = item.data) {
                is UserDetails -> beans.add(InfoBean().apply {
                    age = data.baseInfo?.age?.let { "${it}岁" }
                    gender = data.baseInfo?.gender
                    constellation = data.baseInfo?.constellation?.let { "${it}座" }
                    zodiac = data.baseInfo?.zodiac?.let { "属$it" }
                    drink = data.baseInfo?.drink
                    smoke = data.baseInfo?.smoke
                    height = data.baseInfo?.height?.let { "${it}cm" }
                    liveAddress = data.otherInfo?.liveAddress
                    occupation = data.otherInfo?.occupation
                    school = data.otherInfo?.school
                    degree = data.otherInfo?.degree
                    hometown = data.otherInfo?.hometown
                    purpose = data.otherInfo?.purpose
                    maritalStatus = data.otherInfo?.maritalStatus
                    annualIncome = data.otherInfo?.annualIncome
                    // Labels and boost come from the user, not from the card.
                    labels = info.label
                    boost = info.boost
                    tips = item.tips
                })
                is Question -> beans.add(UserTextBean(avatar).apply {
                    questionId = data.questionId; question = data.question; answer = data.answer
                    // Only the question and base-info rows copy the card's tips; voice and flash
                    // rows get none.
                    tips = item.tips; isShowLike = showLike
                })
                is Voice -> beans.add(UserAudioBean(avatar).apply {
                    // A missing voiceTime becomes 0.
                    questionId = data.questionId; question = data.question; url = data.url; voiceTime = data.voiceTime ?: 0L
                    isShowLike = showLike
                })
                is FlashPictures -> beans.add(UserFlashImageBean(avatar).apply {
                    flashPointId = data.flashPointId; flashPointIcon = data.flashPointIcon; flashPointIconUrl = data.flashPointIconUrl
                    flashPointText = data.flashPointText; desc = data.desc; urls = data.urls; isShowLike = showLike
                })
                is FlashVideo -> beans.add(UserFlashVideoBean(avatar).apply {
                    flashPointId = data.flashPointId; flashPointIcon = data.flashPointIcon; flashPointIconUrl = data.flashPointIconUrl
                    // The video row uses the first url only, and null when the list is empty or
                    // null.
                    flashPointText = data.flashPointText; desc = data.desc; url = data.urls?.firstOrNull(); thumbnail = data.thumbnail
                    // A null hasAudio counts as false.
                    size = data.size; duration = data.duration; hasAudio = data.hasAudio == true; isShowLike = showLike
                })
            }
        }
        return beans
    }

    fun setBackStatus(hasPre: Boolean, hasSkipUsers: Boolean) {
        this.hasPre = hasPre
        this.hasSkipUsers = hasSkipUsers
    }

    fun setLikeCount(remain: Int, total: Int) {
        remainLikeCount = remain
        totalLikeCount = total
    }

    /** A like of this card is on its way: the card waits (no taps) until the answer. */
    fun showLikeWaitView(isSuperLike: Boolean, data: SendLikeData) {
        // Dims the list when the view exists. The flag is set either way, so touches are taken
        // even before the view is built.
        waiting = true
        if (::binding.isInitialized) binding.userInfoList.alpha = 0.5f
        // A super like leaves the normal-like counts alone. A normal like takes the answer's
        // counts and keeps the stored value for any null: an answer of remain 7 and total null,
        // with a stored total of 20, gives (7, 20).
        if (!isSuperLike) setLikeCount(data.todayRemainLikeCount ?: remainLikeCount, data.dailyTotalLikeCount ?: totalLikeCount)
    }

    fun hideWaitView() {
        waiting = false
        // Undoes the dimming of showLikeWaitView and lets touches through again.
        if (::binding.isInitialized) binding.userInfoList.alpha = 1f
    }

    /** True once the user scrolled past the avatar into the profile. */
    fun isDetailOpened(): Boolean {
        if (!::binding.isInitialized) return false
        // Any other layout manager gives false.
        val lm = binding.userInfoList.layoutManager as? LinearLayoutManager ?: return false
        // Counts positions, not row types. Without top tips, position 2 is the first card after
        // the avatar row; with top tips, everything shifts by one, so position 2 is the avatar row
        // itself.
        return lm.findFirstVisibleItemPosition() > 1
    }

    /** The feed's super-like button: a super like of the avatar card. */
    fun onSuperLikeClick(view: View) {
        val act = activity ?: return
        val info = userInfo ?: return
        // A fresh bean without userLock or isShowLike, unlike the one buildModels makes.
        val avatar = UserAvatarBean().apply {
            userId = info.userId; nickname = info.nickname; avatar = info.avatar; active = info.active; label = info.label
        }
        val intent = SendLikeAct.args(act, info.nickname, info.userId, avatar, info, false, R.color.white)
        // The like type goes with the intent: 5 for a skipped feed card, else showType.
        intent.putExtra(SendLikeAct.SEND_LIKE_OPEN_COMPOSE_KEY, likeType)
        intent.putExtra(SendLikeAct.SEND_LIKE_SUPER_KEY, true)
        // FeedHelper decides how the send-like screen opens; this call passes null as its third
        // argument.
        FeedHelper.routeSendLike(act, intent, null)
    }

    /** While a like is pending the card takes every touch; otherwise the views handle it. */
    fun dispatchTouchEvent(ev: MotionEvent, pageScrollChanging: Boolean): Boolean = waiting

    /**
     * Ignores the event and the flag and reports the same `waiting` state as dispatchTouchEvent.
     */
    fun handleTouchEvent(ev: MotionEvent, dispatchLongPressPreview: Boolean): Boolean = waiting

    /**
     * Starts the card's videos when the host shows the card.
     */
    fun onShow() = playVideos(true)

    /**
     * onHide and onPageInvisible both pause videos and stop audio.
     */
    fun onHide() = playVideos(false)

    fun onPageInvisible() = playVideos(false)

    /**
     * Videos play or pause, while audio rows are only ever stopped here, not started.
     */
    private fun playVideos(play: Boolean) {
        for (model in adapter.getModels()) {
            when (model) {
                is UserFlashVideoItemModel -> if (play) model.play() else model.pause()
                is UserAudioItemModel -> if (!play) model.stopPlay()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the media when the fragment pauses, even if the host never calls onHide.
        playVideos(false)
    }

    companion object {
        /** The feed's cards: a normal like. */
        const val FEED_TYPE = 4
        /** A skipped user's card in the feed's skip list: liked with a super like. */
        const val SKIP_CARD_TYPE = 5
        /** Own card previews: no like buttons. */
        const val DEFAULT_SHOW_TYPE = -1
        /**
         * Negative like -1 and -3, so the rows get no like buttons.
         */
        const val LOGIN_SHOW_TYPE = -2
        /** The profile tab of a chat. */
        @JvmField
        val fromNearByCard = -3

        /**
         * These keys link newInstance to onCreate; renaming one side leaves the other reading
         * defaults.
         */
        private const val KEY_USER = "user"
        private const val KEY_SHOW_TYPE = "show_type"
        private const val KEY_FROM_CHAT = "from_chat"
        private const val KEY_FOOTER = "footer"
        private const val KEY_AVATARS = "avatars"
        private const val KEY_HINT = "hint"
        private const val KEY_HINT_CODE = "hint_code"
        private const val KEY_POP_TEXT = "pop_text"
        private const val KEY_SWITCH_TYPE = "switch_type"
        private const val KEY_HIDE = "hide"
        private const val KEY_TOP_TIPS = "top_tips"
        private const val KEY_TAB = "tab"
        private const val KEY_SKIP = "skip"

        /**
         * Getters for Java callers, which read the constants as methods.
         */
        @JvmStatic fun getFeedType(): Int = FEED_TYPE
        @JvmStatic fun getLoginShowType(): Int = LOGIN_SHOW_TYPE
        @JvmStatic fun getDefaultShowType(): Int = DEFAULT_SHOW_TYPE

        /**
         * JvmOverloads gives Java callers overloads that drop the trailing defaulted parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            userInfo: UserInfo?, showType: Int, showFooter: Boolean, isFromChat: Boolean, avatars: ArrayList<String?> = ArrayList(),
            hint: String? = null, hintCode: Int = 0, popText: String = "", switchType: Int = -1, hide: Boolean = false,
            topTips: TopTips? = null, tabPosition: Int = 0, isSkip: Boolean = false,
        ): UserCardFragment = UserCardFragment().apply {
            // Arguments survive recreation, so onCreate restores the same settings after the
            // system rebuilds the fragment.
            arguments = Bundle().apply {
                putSerializable(KEY_USER, userInfo)
                putInt(KEY_SHOW_TYPE, showType)
                putBoolean(KEY_FROM_CHAT, isFromChat)
                putBoolean(KEY_FOOTER, showFooter)
                putSerializable(KEY_AVATARS, avatars)
                putString(KEY_HINT, hint)
                putInt(KEY_HINT_CODE, hintCode)
                putString(KEY_POP_TEXT, popText)
                putInt(KEY_SWITCH_TYPE, switchType)
                putBoolean(KEY_HIDE, hide)
                putSerializable(KEY_TOP_TIPS, topTips)
                putInt(KEY_TAB, tabPosition)
                putBoolean(KEY_SKIP, isSkip)
            }
        }
    }
}
