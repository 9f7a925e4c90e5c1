/*
 * Shows another user's profile as a scrolling list of cards, opened either from the user's own
 * likes or from someone who liked them. parseIntent reads the arguments according to the numeric
 * detail type. initData then turns the profile's card entries into beans, turns the beans into
 * adapter models and assigns card colours. The type also decides the header, the talk button, the
 * report labels and what a match click does. Audio and video item models are linked only through
 * the adapter, which every playback helper scans. Scrolling, resume, pause, clicks and destroy
 * drive playback, and the host calls the zoom, exit and icon helpers.
 */
package com.pelrotia.lovesnail.ui.commerce.detail

import android.app.Activity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device4.StatusBarUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.CollectionUtils
import app.ui.cement.CementModel
import app.ui.cement.SimpleCementAdapter
import analytics.point.ServiceRouter
import com.pelrotia.lovesnail.R
import app.util.callback.ValueCallback2
import com.pelrotia.lovesnail.common.scheme.GotoCommon
import app.ui.binding.FragCommerceLikeDetailBinding
import com.pelrotia.lovesnail.pay.SuperUserManager
import com.pelrotia.lovesnail.statistics.source.ReportSource
import app.feed.ProfileEventApi
import com.pelrotia.lovesnail.ui.feed.bean.BaseUserInfoBean
import com.pelrotia.lovesnail.ui.feed.bean.FlashPictures
import com.pelrotia.lovesnail.ui.feed.bean.FlashVideo
import com.pelrotia.lovesnail.ui.feed.bean.InfoBean
import com.pelrotia.lovesnail.ui.feed.bean.Question
import com.pelrotia.lovesnail.ui.feed.bean.UserAudioBean
import com.pelrotia.lovesnail.ui.feed.bean.UserAvatarBean
import com.pelrotia.lovesnail.ui.feed.bean.UserDetails
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashImageBean
import com.pelrotia.lovesnail.ui.feed.bean.UserFlashVideoBean
import com.pelrotia.lovesnail.ui.feed.bean.UserInfo
import com.pelrotia.lovesnail.ui.feed.bean.UserTextBean
import com.pelrotia.lovesnail.ui.feed.bean.Voice
import app.feed.itemmodel.HeaderAnimModel
import app.feed.itemmodel.IUserBaseModelProvider
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAudioItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAvatarItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserAvatarModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserFlashImageItemModel
import app.feed.itemmodel.UserFlashVideoItemModel
import com.pelrotia.lovesnail.ui.feed.itemmodel.UserDetailsItemModel
import app.feed.itemmodel.UserTextItemModel
import com.pelrotia.lovesnail.ui.like.bean.LikeUserInfo
import app.like.bigstyle.BlankItemModel
import com.pelrotia.lovesnail.ui.like.detail.MatchDealActivity
import com.pelrotia.lovesnail.ui.like.itemmodel.LikeDetailItemModel
import app.tracking.event.TrackEventApi
import app.utils.AnimationHelper
import app.utils.Dimens
import app.utils.TwoFingerZoomViewHelper
import com.pelrotia.lovesnail.utils.VibrationUtils

/**
 * Implements IUserBaseModelProvider by returning the parsed profile, and passes itself to the
 * avatar, text, image, audio and video item models it creates.
 */
class CommerceLikeDetailFrag : Fragment(), IUserBaseModelProvider {

    /**
     * True when the page opened with an entry animation. It enables the header animation model and
     * is handed to the header view when the avatar model is bound.
     */
    private var mAnim: Boolean = false
    /**
     * Detail type code read from the arguments. Types 0, 2, 3 and 6 use the own-like layout, and 1
     * and 7 use the liked-me layout with the talk button. Any other value takes the liked-me
     * branch in parseIntent but matches neither style check.
     */
    private var mType: Int = 0
    /**
     * Target rectangle for the exit animation: index 0 is the left margin, index 1 is the top
     * position before the status bar height is subtracted, and index 2 is both width and height.
     * Only the own-like factory supplies it.
     */
    private var avatarSize: IntArray = IntArray(0)
    /**
     * Holds every list model. The playback helpers below scan these models to find audio and video
     * items, so it is the only state they share.
     */
    private var cementAdapter: SimpleCementAdapter = SimpleCementAdapter()
    private lateinit var binding: FragCommerceLikeDetailBinding
    /**
     * Created in onCreate, before onCreateView, so it already exists when the avatar and image
     * models receive it.
     */
    private var zoomViewHelper: TwoFingerZoomViewHelper? = null
    private var userInfo: UserInfo? = null
    private var userAvatarInfo: UserAvatarBean? = null
    /**
     * Set only for the liked-me types. LikeDetailItemModel and MatchDealActivity both dereference
     * it with !!.
     */
    private var likeMeUserInfo: LikeUserInfo? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var isOpenZoomViewSwitch: Boolean = false

    /**
     * Passed unchanged to the zoom helper's constructor.
     */
    private var isPreview = true

    companion object {
        /**
         * Four background colours, cycled in order over the text, flash image and flash video
         * cards.
         */
        private val bgColors = arrayOf(R.color.color_bg_1, R.color.color_bg_2, R.color.color_bg_3, R.color.color_bg_4)
        private val KEY_AVATAR_SIZE = "key_avatar_size"
        private val LIKE_FROM_ME_INFO = "like_from_me_info"
        private val LIKE_ME_INFO = "like_me_info"
        private val KEY_DETAIL_TYPE = "key_detail_type"
        private val KEY_DETAIL_ANIM = "key_detail_anim"
        /**
         * Factory for the own-like page. The type should be 0, 2, 3 or 6, because parseIntent
         * reads the profile from this key only for those types. With any other type, userInfo
         * stays null and initData shows nothing.
         */
        fun newInstance(info: UserInfo, anim: Boolean, type: Int, avatarSize: IntArray): CommerceLikeDetailFrag {
            val frag = CommerceLikeDetailFrag()
            val bundle = Bundle()
            bundle.putInt(KEY_DETAIL_TYPE, type)
            bundle.putBoolean(KEY_DETAIL_ANIM, anim)
            bundle.putSerializable(LIKE_FROM_ME_INFO, info)
            bundle.putIntArray(KEY_AVATAR_SIZE, avatarSize)
            frag.arguments = bundle
            return frag
        }

        /**
         * Factory for the liked-me page. No avatar size is stored, so avatarSize stays empty and
         * this page's exit animation only fades.
         */
        fun newInstance(info: LikeUserInfo, anim: Boolean, type: Int): CommerceLikeDetailFrag {
            val frag = CommerceLikeDetailFrag()
            val bundle = Bundle()
            bundle.putInt(KEY_DETAIL_TYPE, type)
            bundle.putBoolean(KEY_DETAIL_ANIM, anim)
            bundle.putSerializable(LIKE_ME_INFO, info)
            frag.arguments = bundle
            return frag
        }
    }

    private fun parseIntent() {
        // Missing arguments fall back to no animation and type 0.
        this.mAnim = arguments?.getBoolean(KEY_DETAIL_ANIM) ?: false
        this.mType = arguments?.getInt(KEY_DETAIL_TYPE) ?: 0
        // The type, not the factory that was used, picks which key is read, so the two must agree.
        if (userInfoStyle()) {
            userInfo = arguments?.getSerializable(LIKE_FROM_ME_INFO) as UserInfo?
            avatarSize = arguments?.getIntArray(KEY_AVATAR_SIZE) as IntArray
        } else {
            // Types outside the own-like set read the liked-me payload, and the profile shown is
            // its other user.
            likeMeUserInfo = arguments?.getSerializable(LIKE_ME_INFO) as LikeUserInfo?
            userInfo = likeMeUserInfo?.otherUserInfo
        }
    }

    private fun setModelBgColor() {
        // index advances only on coloured cards, so other models do not break the cycle. Example:
        // text, audio, image, video, text, image get colours 1, none, 2, 3, 4, 1.
        var index = 0
        cementAdapter?.getModels()
                ?.let { list ->
                    for ((_, model) in list.withIndex()) {
                        // Wraps after the fourth colour. It is checked before the read, so index
                        // is never out of range when it is used.
                        if (index == bgColors.size) {
                            index = 0
                        }
                        if (model is UserTextItemModel) {
                            model.setBgColor(bgColors[index])
                            index++
                        } else if (model is UserFlashImageItemModel) {
                            model.setBgColor(bgColors[index])
                            index++
                        } else if (model is UserFlashVideoItemModel) {
                            model.setBgColor(bgColors[index])
                            index++
                        }
                    }
                }
    }

    // 淡出页面，同时缩放并移动回头像所在位置
    internal fun startExitAnim(root: View) {
        // The animated value is written straight to the root's alpha. Once it drops below 0.1, the
        // host activity is finished without waiting for the value to end.
        AnimationHelper.floatAnim(200, 300, 1f, 0f, { animation ->
            val floatValue = animation.animatedValue as Float
            root.alpha = floatValue
            if (floatValue < 0.1f) {
                (activity as? CommerceLikeDetailAct)?.finish()
            }
        })
        // Without a full three-value avatar rectangle, only the fade runs.
        if (avatarSize.size < 3) return

        // Width and height both move toward avatarSize[2], so the page collapses into a square.
        AnimationHelper.intAnim(0, 300, root.measuredWidth, avatarSize[2], { animation ->
            val intValue = animation.animatedValue as Int
            val layoutParams = root.layoutParams
            layoutParams.width = intValue
            root.layoutParams = layoutParams
        })
        AnimationHelper.intAnim(0, 300, root.measuredHeight, avatarSize[2], { animation ->
            val intValue = animation.animatedValue as Int
            val layoutParams = root.layoutParams
            layoutParams.height = intValue
            root.layoutParams = layoutParams
        })
        // The left and top margins start from 0, so the shrinking root moves onto the avatar. The
        // cast means the root needs FrameLayout params.
        AnimationHelper.intAnim(0, 300, 0, avatarSize[0], { animation ->
            val intValue = animation.animatedValue as Int
            val params = root.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = intValue
            root.layoutParams = params
        })
        // The target top margin is the stored vertical position minus the status bar height.
        // Example: avatarSize[1] = 300 and a 60 px status bar give a top margin of 240.
        AnimationHelper.intAnim(0, 300, 0, (avatarSize[1] - Dimens.statusBarHeight), { animation ->
            val intValue = animation.animatedValue as Int
            val params = root.layoutParams as FrameLayout.LayoutParams
            params.topMargin = intValue
            root.layoutParams = params
        })
    }

    /**
     * Stops only UserAudioItemModel items that report they are playing; the like-detail card's
     * audio and the videos are left alone. Called whenever a visible video is started.
     */
    private fun stopAllAudio() {
        cementAdapter?.let {
            it.getModels().let {
                for (item in it) {
                    if (item is UserAudioItemModel) {
                        if (item.isPlaying()) {
                            item.stopPlay();
                        }
                    }
                }
            }
        }
    }


    /**
     * Receives the model the user just acted on, from a video's volume button or an audio play
     * button. Other audio items and the like-detail card's audio are stopped, while other videos
     * are only muted. The given model itself is untouched.
     */
    private fun stopOtherAudioAndVideo(absModel: CementModel<*>) {
        cementAdapter?.let {
            it.getModels().let {
                for (item in it) {
                    if (item is UserAudioItemModel) {
                        if (absModel != item) {
                            item.stopPlay();
                        }
                    } else if (item is LikeDetailItemModel) {
                        if (absModel != item) {
                            item.stopPlayAudio()
                        }
                    } else if (item is UserFlashVideoItemModel) {
                        if (absModel != item) {
                            item.setVolumeMute(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds beans in display order: the avatar bean first, then one bean per card entry, in the
     * card list's own order. Entries with an unknown type string, or whose data is not the
     * expected class, are skipped through continue. Text, voice, picture and video beans are built
     * from userAvatarInfo and are dropped when it is null.
     */
    private fun transData2List(): List<BaseUserInfoBean> {
        val modelUserInfos = mutableListOf<BaseUserInfoBean>()
        userAvatarInfo?.let {
            modelUserInfos.add(it)
        }
        userInfo?.let {
            it.userCardInfo?.let {
                for (item in it) {
                    when (item.type) {
                        "baseInfo" -> {
                            // Flattens the base info into display strings with fixed units; for
                            // example, an age of 25 becomes "25岁" and a height of 170 becomes
                            // "170cm".
                            val details: UserDetails = item.data as? UserDetails ?: continue
                            val infoBean = InfoBean()
                            infoBean.age = "${details.baseInfo?.age}岁"
                            infoBean.gender = "${details.baseInfo?.gender}性"
                            infoBean.constellation = "${details.baseInfo?.constellation}座"
                            infoBean.zodiac = "属${details.baseInfo?.zodiac}"
                            infoBean.drink = details.baseInfo?.drink
                            infoBean.smoke = details.baseInfo?.smoke
                            infoBean.height = "${details.baseInfo?.height}cm"
                            infoBean.liveAddress = details.otherInfo?.liveAddress
                            infoBean.occupation = details.otherInfo?.occupation
                            infoBean.school = details.otherInfo?.school
                            infoBean.degree = details.otherInfo?.degree
                            infoBean.hometown = details.otherInfo?.hometown
                            infoBean.purpose = details.otherInfo?.purpose

                            // Labels and boost come from the top-level profile, not from the card
                            // entry.
                            infoBean.labels = userInfo?.label
                            infoBean.boost = userInfo?.boost
                            infoBean.maritalStatus = details.otherInfo?.maritalStatus
                            infoBean.annualIncome = details.otherInfo?.annualIncome
                            modelUserInfos.add(infoBean)
                        }
                        "questions" -> {
                            val question: Question = item.data as? Question ?: continue
                            userAvatarInfo?.let {
                                val textBean = UserTextBean(it)
                                textBean.question = question.question
                                textBean.questionId = question.questionId
                                textBean.answer = question.answer
                                // The per-card like option is hidden for the liked-me types 1 and
                                // 7. Every bean below uses the same rule.
                                textBean.showLike = !likeUserInfoStyle()
                                modelUserInfos.add(textBean)
                            }
                        }
                        "voice" -> {
                            val question: Voice = item.data as? Voice ?: continue
                            userAvatarInfo?.let {
                                val audioBean = UserAudioBean(it)
                                audioBean.questionId = question.questionId
                                audioBean.question = question.question
                                audioBean.url = question.url
                                audioBean.showLike = !likeUserInfoStyle()
                                // A missing voice length becomes 0.
                                audioBean.voiceTime = question.voiceTime ?: 0L
                                modelUserInfos.add(audioBean)
                            }
                        }
                        "flashPictures" -> {
                            val picture: FlashPictures = item.data as? FlashPictures ?: continue
                            userAvatarInfo?.let {
                                val imageBean = UserFlashImageBean(it)
                                imageBean.flashPointId = picture.flashPointId
                                imageBean.flashPointIcon = picture.flashPointIcon
                                imageBean.flashPointIconUrl = picture.flashPointIconUrl
                                imageBean.flashPointText = picture.flashPointText
                                imageBean.desc = picture.desc
                                imageBean.urls = picture.urls
                                imageBean.showLike = !likeUserInfoStyle()
                                modelUserInfos.add(imageBean)
                            }

                            // The first image is preloaded after the bean has been added. A null
                            // first URL ends this entry early through continue.
                            if (!picture.urls.isNullOrEmpty()) {
                                beforehandCacheAvatar(picture.urls?.get(0) ?: continue)
                            }
                        }
                        "flashVideo" -> {
                            val video: FlashVideo = item.data as? FlashVideo ?: continue
                            userAvatarInfo?.let {
                                val videoBean = UserFlashVideoBean(it)
                                videoBean.flashPointId = video.flashPointId
                                videoBean.flashPointIcon = video.flashPointIcon
                                videoBean.flashPointIconUrl = video.flashPointIconUrl
                                videoBean.flashPointText = video.flashPointText
                                videoBean.desc = video.desc
                                // Only the first video URL is used; an empty or missing list
                                // leaves url null.
                                videoBean.url = video.urls?.firstOrNull()
                                videoBean.thumbnail = video.thumbnail
                                videoBean.size = video.size
                                videoBean.duration = video.duration
                                // A null hasAudio counts as false.
                                videoBean.hasAudio = video.hasAudio == true
                                videoBean.showLike = !likeUserInfoStyle()
                                modelUserInfos.add(videoBean)
                            }
                        }
                    }
                }
            }
        }
        return modelUserInfos
    }

    /**
     * Order of the result: the optional header animation, then the like-detail card for types 1
     * and 7, then the models for each bean in list order, then a bottom spacer. Each card's click
     * callback stops all playback before reporting the card click.
     */
    private fun transData2Model(infoList: List<BaseUserInfoBean>): MutableList<CementModel<*>> {
        val items = mutableListOf<CementModel<*>>()

        // The header model appears only on animated entries of types 0 and 2. Its callback removes
        // that model from the adapter.
        if (mAnim) {
            if (mType == 0 || mType == 2) {
                // Assumes the host is CommerceLikeDetailAct. Entry type 0 selects header style 6,
                // and any other entry type selects 5.
                val type = if ((activity as CommerceLikeDetailAct).getEnterType() == 0) 6 else 5
                items.add(HeaderAnimModel(type, requireActivity(), ValueCallback2<HeaderAnimModel> { model ->
                    cementAdapter.removeModel(model)
                }))
            }
        }

        if (likeUserInfoStyle()) {
            // Tapping the like-detail card stops playback and then runs the match flow.
            val likeDetailItemModel = LikeDetailItemModel(requireContext(), likeMeUserInfo!!)
            likeDetailItemModel.setOnClickListener {
                handleAllVideoModel(false)
                matchClick()
            }
            items.add(likeDetailItemModel)
        }

        for (bean in infoList) {
            // One avatar bean becomes three models: UserAvatarModel, which is also bound to the
            // header view, a blank spacer of avatarCardSpace, and UserAvatarItemModel.
            if (bean is UserAvatarBean) {
                val userAvatarModel = UserAvatarModel(bean, activity, zoomViewHelper, getPageSource(), getPageType())
                userAvatarModel.setUserInfoStyle(userInfoStyle())
                binding.viewHeaderAnim.bindAvatarModel(userAvatarModel, binding.userInfoList, mAnim);
                items.add(userAvatarModel)
                items.add(BlankItemModel(Dimens.avatarCardSpace))
                items.add(UserAvatarItemModel(bean, activity, zoomViewHelper, mType, this, ValueCallback2<View> {
                    handleAllVideoModel(false)
                    ServiceRouter.get(TrackEventApi::class.java).onUserCardClick()
                }))
            } else if (bean is InfoBean) {
                items.add(UserDetailsItemModel(bean, activity))
            } else if (bean is UserFlashVideoBean) {
                val userFlashVideoItemModel = UserFlashVideoItemModel(bean, activity, mType, this, ValueCallback2<View> {
                    handleAllVideoModel(false)
                    ServiceRouter.get(TrackEventApi::class.java).onUserCardClick()
                })
                // Tapping this video's volume stops other audio and mutes the other videos.
                userFlashVideoItemModel.setVolumeClick { stopOtherAudioAndVideo(userFlashVideoItemModel) }
                items.add(userFlashVideoItemModel)
            } else if (bean is UserFlashImageBean) {
                items.add(UserFlashImageItemModel(bean, activity, zoomViewHelper, isOpenZoomViewSwitch, mType, this, ValueCallback2<View> {
                    handleAllVideoModel(false)
                    ServiceRouter.get(TrackEventApi::class.java).onUserCardClick()
                }))
            } else if (bean is UserAudioBean) {
                val userFlashAudioItemModel = UserAudioItemModel(bean, activity, false, false, isOpenZoomViewSwitch, false, mType, this, ValueCallback2<View> {
                    handleAllVideoModel(false)
                    ServiceRouter.get(TrackEventApi::class.java).onUserCardClick()
                })
                // Starting this audio stops other audio and the like-detail audio and mutes the
                // videos.
                userFlashAudioItemModel.setOnPlayClick { stopOtherAudioAndVideo(userFlashAudioItemModel) }
                items.add(userFlashAudioItemModel)
            } else if (bean is UserTextBean) {
                items.add(UserTextItemModel(bean, activity, mType, this, ValueCallback2<View> {
                    handleAllVideoModel(false)
                    ServiceRouter.get(TrackEventApi::class.java).onUserCardClick()
                }))
            }
        }
        // Type 0 ends with likedListBottomSpace, and every other type ends with listBottomSpace.
        items.add(BlankItemModel(if (mType == 0) Dimens.likedListBottomSpace else Dimens.listBottomSpace))
        return items
    }

    /**
     * Runs when the like-detail card or the talk button is tapped. Type 7 always logs the profile
     * open with the other user's id, or an empty string when that id is unknown. Type 7 users
     * without SVIP go to the SVIP purchase page. Every other case opens MatchDealActivity for a
     * result with the liked-me payload.
     */
    private fun matchClick() {
        handleAllVideoModel(false)
        if (mType == 7) {
            ServiceRouter.get(ProfileEventApi::class.java)
                    .logOpenLockMomentProfile(mutableMapOf("receiver_user_id" to (likeMeUserInfo?.otherUserInfo?.userId
                            ?: "")))
        }
        if (mType == 7 && !SuperUserManager.isSvip()) {
            /*
             * 7=从心动圈进入，心动我详情
             */
            if (context != null) {
                GotoCommon.goBuySvip(requireActivity(), "8", "moment_user_profile")
            }
        } else {
            // context is cast to Activity here, so the fragment must be attached.
            MatchDealActivity.startActivity(context as Activity, MatchDealActivity.REQUEST_CODE, likeMeUserInfo!!,
                    "match_detail_key", mType);
        }
    }

    /**
     * Types 0, 2, 3 and 6 use the own-like layout, and likeUserInfoStyle covers 1 and 7. The two
     * sets never overlap, and any other type matches neither.
     */
    private fun userInfoStyle(): Boolean {
        return mType == 0 || mType == 2 || mType == 3 || mType == 6
    }

    private fun likeUserInfoStyle(): Boolean {
        return mType == 1 || mType == 7
    }

    // 预先把图片加载进缓存
    private fun beforehandCacheAvatar(beforeHandleUrl: String) {
        // The load goes into a target that ignores the result, so the only effect is filling
        // Glide's cache. Without a context nothing is loaded, and exceptions thrown while starting
        // the load are caught and ignored.
        try {
            context?.let {
                Glide.with(it).load(beforeHandleUrl).into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Without a parsed profile, the list stays empty. Otherwise the avatar bean is stored first,
     * because transData2List attaches it to each text, audio, image and video bean. The adapter is
     * filled next, and colours are then given to the models now in it.
     */
    private fun initData() {
        if (userInfo == null) return
        val userAvatarBean = UserAvatarBean()
        userAvatarBean.userId = userInfo?.userId
        userAvatarBean.active = userInfo?.active
        userAvatarBean.nickname = userInfo?.nickname
        userAvatarBean.avatar = userInfo?.avatar
        userAvatarBean.label = userInfo?.label
        userAvatarBean.userLock = userInfo?.userLock
        userAvatarBean.showLike = !likeUserInfoStyle()

        userAvatarInfo = userAvatarBean
        cementAdapter.updateDataList(transData2Model(transData2List()))
        setModelBgColor()
    }

    /**
     * Must run after parseIntent, because it reads mType. It must also run before initData, which
     * fills the adapter attached here.
     */
    private fun initView() {
        // The own-like layout removes the list's top margin and shows the header from the start.
        if (userInfoStyle()) {
            val lp = binding.userInfoList.layoutParams as? ViewGroup.MarginLayoutParams
            lp?.topMargin = 0
            binding.userInfoList.layoutParams = lp
            binding.viewHeaderAnim.setDefaultShow(true)
            binding.viewHeaderAnim.showHeader(true)
        }
        userInfo?.userId
        linearLayoutManager = LinearLayoutManager(activity)
        binding.userInfoList.layoutManager = linearLayoutManager
        binding.userInfoList.adapter = cementAdapter
        binding.viewHeaderAnim.setBackClick {
            handleAllVideoModel(false)
            activity?.onBackPressed()
        }
        // When scrolling settles, the visible videos start playing.
        binding.userInfoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    controlVideoPlay()
                }
            }
        })

        if (likeUserInfoStyle()) {
            binding.ivTalk.visibility = View.VISIBLE
            // Type 7 without SVIP starts with the lock icon. updateIvTalk can later reset the icon
            // from the current membership.
            if (mType == 7 && !SuperUserManager.isSvip()) {
                binding.ivTalk.setImageResource(R.drawable.icon_like_detail_lock);
            }
            // Tapping vibrates and then runs the same match flow as the like-detail card.
            binding.ivTalk.setOnClickListener { v ->
                val vibrationUtils = VibrationUtils.getInstance()
                vibrationUtils.vibrate(v)
                matchClick()
            }
        } else {
            binding.ivTalk.visibility = View.GONE
        }
    }

    /**
     * Callable from outside to re-read SVIP status. For any type other than 7, it does nothing.
     */
    fun updateIvTalk() {
        if (mType == 7) {
            //心动圈的，需要处理解锁状态
            //先判断是否为超级会员，是就显示喜欢图标，否则显示锁
            var isSvip = SuperUserManager.isSvip()
            if (!isSvip) {
                binding.ivTalk.setImageResource(R.drawable.icon_like_detail_lock);
            } else {
                binding.ivTalk.setImageResource(R.drawable.icon_like_detail_like);
            }
        }
    }

    /**
     * The binding is inflated here, before onCreateView runs. The zoom helper casts context to
     * Activity, so the fragment must already be attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragCommerceLikeDetailBinding.inflate(layoutInflater);
        zoomViewHelper = TwoFingerZoomViewHelper(context as Activity, isPreview)
    }

    /**
     * Order matters: parse the arguments, set up the views and the adapter, then fill in the data.
     * The root returned is the binding made in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        parseIntent();
        initView()
        initData()
        return binding.root;
    }

    /**
     * Forwards the host's touch events to the zoom helper. Returns false when there is no helper
     * or when the helper does not consume the event.
     */
    fun dispatchTouchEvent(ev: MotionEvent, b: Boolean): Boolean {
        return zoomViewHelper?.dispatchTouchEvent(ev, b) == true
    }

    /**
     * Maps the type to a report source given to the avatar model. Types 2, 3 and any unlisted type
     * report as SKIP.
     */
    fun getPageSource(): String {
        return if (mType == 0) {
            ReportSource.HAS_LIKED.getStr()
        } else if (mType == 6) {
            ReportSource.MOMENT.getStr()
        } else if (mType == 1) {
            ReportSource.WHO_LIKE_ME.getStr()
        } else if (mType == 7) {
            ReportSource.MOMENT_LIKED_ME.getStr()
        } else {
            ReportSource.SKIP.getStr()
        }
    }

    /**
     * Same mapping as getPageSource, with every unlisted type treated as SkipPerson.
     */
    fun getPageType(): PageType {
        return if (mType == 0) {
            PageType.LikedPerson
        } else if (mType == 6) {
            PageType.MOMENT_NORMAL
        } else if (mType == 1) {
            PageType.MissedLike
        } else if (mType == 7) {
            PageType.MOMENT_LIKED_ME
        } else {
            PageType.SkipPerson
        }
    }

    /**
     * Returns the profile parsed in parseIntent. It is null before onCreateView, or when the
     * arguments held none.
     */
    override fun fetchUserInfo(): UserInfo? {
        return userInfo;
    }

    /**
     * Does nothing when the list has no layout manager or no models.
     */
    fun handleExitAnim(root: View) {
        //可见范围内的头像卡片满足条件时直接走转场关闭，否则执行退出动画
        if (linearLayoutManager != null && (cementAdapter?.getModels()?.size ?: 0) > 0) {
            val findFirstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition();
            val findLastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition();
            var hasNonAnim = false
            // The first position is clamped at 0 because it is -1 when nothing is visible. The
            // range is then empty, so the custom exit animation runs.
            for (i in maxOf(findFirstVisibleItemPosition, 0)..findLastVisibleItemPosition) {
                val cementModel = cementAdapter.getModel(i)
                if (cementModel is UserAvatarItemModel) {
                    // Only avatar item cards are checked; a single visible one with its avatar
                    // shown is enough.
                    if (cementModel.isAvatarShown()) {
                        hasNonAnim = true;
                    }
                }
            }
            if (hasNonAnim) {
                (activity as? CommerceLikeDetailAct)?.finishAfterTransition();
            } else {
                startExitAnim(root)
            }
        }
    }


    /**
     * Starts every flash video in the visible range. Whenever at least one video is visible, it
     * also stops all playing audio items. Runs when scrolling settles and on resume.
     */
    private fun controlVideoPlay() {
        if (linearLayoutManager != null) {
            val itemCount = cementAdapter?.getModels()?.size ?: 0
            if (itemCount > 0) {
                val findFirstVisibleItemPosition = linearLayoutManager!!.findFirstVisibleItemPosition();
                val findLastVisibleItemPosition = linearLayoutManager!!.findLastVisibleItemPosition();
                for (i in findFirstVisibleItemPosition..findLastVisibleItemPosition) {
                    val cementModel = cementAdapter?.getModel(i)
                    if (cementModel != null && cementModel is UserFlashVideoItemModel) {
                        cementModel.play();
                        stopAllAudio();
                    }
                }
            }

        }
    }

    /**
     * With false, it stops both audio and video items; with true, it starts only the videos and
     * leaves audio alone. Every call in this file passes false, from item clicks, the back button,
     * match clicks and onPause.
     */
    private fun handleAllVideoModel(isPlay: Boolean) {
        if (CollectionUtils.isNullOrEmpty(cementAdapter?.getModels())) return
        cementAdapter?.getModels()?.let {
            for (item in it) {
                if (item is UserAudioItemModel) {
                    if (!isPlay) {
                        item.stopPlay();
                    }
                } else if (item is UserFlashVideoItemModel) {
                    if (isPlay) {
                        item.play();
                    } else {
                        item.stop();
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops all playback when the page leaves the foreground; onResume restarts only the
        // visible videos.
        handleAllVideoModel(false)
    }

    override fun onResume() {
        super.onResume()
        controlVideoPlay()
    }

    /**
     * Video models are released here, after their last pause and stop.
     */
    override fun onDestroy() {
        super.onDestroy()
        cementAdapter.getModels()?.let {
            for (item in it) {
                if (item is UserFlashVideoItemModel) {
                    item.release()
                }
            }
        }
    }
}
