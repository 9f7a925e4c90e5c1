package com.pelrotia.lovesnail.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.ui.cement.CementModel
import app.ui.cement.CementViewHolder
import app.ui.cement.SimpleCementAdapter
import com.talvetra.framework.cement.eventhook.OnClickEventHook
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.PVEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.util.callback.ActivityStack
import app.common.util.ToastUtils
import app.common.scheme.SchemeManager
import network.gson.GsonUtils
import app.ui.binding.FragmentProfileEditBinding
import com.pelrotia.lovesnail.network.HttpUtil
import app.net.request.CustomHttpRequesterImpl
import app.ui.spacing.SpacingItemDecoration
import app.feed.LoginRouter
import app.recommend.ActiveStateEvent
import app.feed.helper.FeedVerifyHelper
import app.home2.HomeConstants
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.bean.FlashPoint
import com.pelrotia.lovesnail.ui.me.bean.GetUserInfo
import com.pelrotia.lovesnail.ui.me.bean.Label
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import com.pelrotia.lovesnail.ui.me.bean.UserQues
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.OtherUserInfo
import com.pelrotia.lovesnail.ui.profile.draglib.ReorderCardsCallback
import app.profile.item.IdeaItemModel
import com.pelrotia.lovesnail.ui.profile.media.MediaItemCard
import com.pelrotia.lovesnail.ui.profile.media.MediaReorderCards
import com.pelrotia.lovesnail.ui.profile.utils.IdeaItemTouchHelper
import app.ui.labels.LabelText
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil
import app.user.request.RefreshUserInfoEvent
import app.ui.me.UserStatusHelper
import app.utils.DensityUtils
import app.utils.PrefsUtil
import app.utils.UiUtil
import com.pelrotia.lovesnail.view.AudioView
import com.pelrotia.lovesnail.view.openUrl
import app.net.dns.MainThreadUtil
import app.profile.web.UserInfoHolder
import app.profile.web.EditHelper
import app.profile.web.ProfileWebHelper
import app.profile.web.ProfileEditFragReceiver
import com.lxj.xpopup.util.XPopupUtils
import org.greenrobot.eventbus.EventBus
import java.net.URLEncoder
import java.text.MessageFormat

class ProfileEditFrag : Fragment(), PVEvent.Helper {

    /**
     * Inflated in onCreate rather than onCreateView, so initViews and the network callback can
     * write to views before onCreateView hands back binding.root.
     */
    private lateinit var binding: FragmentProfileEditBinding
    /**
     * Edit state for the page: fed each fetched UserInfo through setCurrentUser, sent partial JSON
     * updates, checked with isChanged before leaving, submitted by saveData, shared with
     * IdeaItemTouchHelper and cleared in onDestroy.
     */
    internal var profileUserInfoManager = UserInfoHolder()
    /**
     * Assigned from the voice section binding by initVoiceAudio, so it stays null until the first
     * initVoice; onStop uses null-safe calls to pause and reset it.
     */
    private var audioView: AudioView? = null
    private val ideaAdapter = SimpleCementAdapter()
    private var ideaItemTouchHelper: IdeaItemTouchHelper? = null
    /**
     * Latest UserInfo passed to updateUserInfo; click listeners read it when tapped, not when
     * attached, so they see the newest data.
     */
    private var userInfoData: UserInfo? = null
    /**
     * Location string from the previous render; the empty initial value means the first render
     * never posts ActiveStateEvent, only a later change does.
     */
    private var lastLocation: String = ""
    /**
     * Makes the deep-link action from the launching intent run at most once, although
     * handleUriJump is reached on every initData.
     */
    private var hasJump: Boolean = false
    /**
     * Registered on the default EventBus in onCreate and unregistered in onDestroy; both happen
     * once per fragment instance.
     */
    private lateinit var profileEditFragReceiver: ProfileEditFragReceiver
    /**
     * Drag-reorder card container from the image section, taken in initViews; initImg rebuilds its
     * cards and reloadFlash reads their order back.
     */
    private lateinit var reorders : MediaReorderCards
    override fun isCustomLifecycle(): Boolean {
        return false
    }

    /**
     * Page descriptor handed to PVEvent page-view reporting; getPVExtra below adds no extra
     * fields.
     */
    override fun getPVPage(): Event.Page? {
        return Event.Page("aboutme.edit_profile", null, "m900050")
    }

    override fun getPVExtra(): Map<String, String?>? {
        return HashMap()
    }

    /**
     * Order matters: the binding must exist before initViews touches it, and requestUserDatas
     * starts the fetch before any view is attached, since its callback writes only to this
     * binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentProfileEditBinding.inflate(layoutInflater)
        initViews()
        requestUserDatas()
        profileEditFragReceiver = ProfileEditFragReceiver(this)
        EventBus.getDefault().register(profileEditFragReceiver)
    }

    /**
     * Stops voice playback when the fragment stops; setUserVisibleHint also calls it when the page
     * is hidden.
     */
    override fun onStop() {
        super.onStop()
        audioView?.pauseVideo()
        audioView?.reset()
    }

    /**
     * Reuses onStop so audio stops when this page becomes invisible inside a pager, even if the
     * fragment itself is not stopped.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            onStop()
        }
    }

    override fun isContainer(): Boolean {
        return false
    }

    /**
     * Returns the binding created in onCreate; the inflater and container passed in are not used.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 101 with RESULT_OK is forwarded to EditHelper; if the fragment has no
        // activity, the top activity from ActivityStack is used instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 101) {
            Log.e("ProfileEdit", "choiceDone")
            EditHelper.onActivityResult(activity ?: ActivityStack.topActivity(), requestCode, resultCode, data)
        }
    }

    /**
     * 拉起退出编辑页的确认框
     */
    fun showSecConfirmDlg() {
        //用户信息编辑没改变时直接退出
        if (profileUserInfoManager.isChanged() == false) {
            activity?.finish()
            return
        }

        // Falls back to the application context for building the dialog when the fragment is
        // detached.
        val ctx = context ?: AppApplication.app
        val dialog = CenterSecConfirmDialog(ctx, "要放弃当前修改吗？", "当前修改将不会被保存", "放弃")
        // Confirming discards the edits by finishing the activity without calling saveData;
        // cancelling only closes the dialog and keeps the page.
        dialog.confirmRunnale = Runnable {
            activity?.finish()
        }
        dialog.cancelRunnable = Runnable {
            dialog.dismiss()
        }
        // Outside taps and the back key cannot dismiss the popup, so the user must pick one of the
        // two buttons; width is capped at the screen width.
        XPopup.Builder(context).isDestroyOnDismiss(true).maxWidth(XPopupUtils.getScreenWidth(context)).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show()
    }

    /**
     * Shown after the last flash point is deleted. The title comes from the
     * "profile_user_complete_toast" pref, falling back to the default avatar-tip string, and
     * confirming opens the "添加闪光" web page.
     */
    fun showFlashPointEmptyDlg() {
        val ctx = context ?: AppApplication.app
        val title = PrefsUtil.getStringPrefOrDefault(AppApplication.app, "profile_user_complete_toast",
            UiUtil.getString(R.string.text_default_avatar_tip))
        val dialog = CenterSecConfirmDialog(ctx, title, "", "去上传", "稍后再说")
        dialog.confirmRunnale = Runnable {
            dialog.dismiss()
            openUrl(this, activity ?: AppApplication.app, ProfileWebHelper.getWebUrl("添加闪光", ""))
        }
        dialog.cancelRunnable = Runnable {
            dialog.dismiss()
        }
        XPopup.Builder(context).isDestroyOnDismiss(true).maxWidth(XPopupUtils.getScreenWidth(context)).dismissOnTouchOutside(false).dismissOnBackPressed(false).asCustom(dialog).show()
    }

    /**
     * Shows a popup for the first voice entry, whose action clears the voice. The callback
     * registered afterwards asks refreshData to re-render when the popup is dismissed, so the
     * voice section returns to its empty state after a delete.
     */
    private fun updateOrDelVoice() {
        val builder = XPopup.Builder(activity)
        builder.hasShadowBg(false).isDestroyOnDismiss(true).asCustom(context?.let {
            DelVoiceDialog(it, userInfoData?.voice?.get(0), Runnable {
                // The holder receives the partial update {"voice":[]}, which replaces the voice
                // list with an empty array.
                val param = JsonObject()
                param.add("voice", JsonArray())
                profileUserInfoManager.updateUserInfo(param.toString())
            })
        }).show()
        builder.setPopupCallback(object : XPopupCallback {
            override fun onDismiss(popupView: BasePopupView) {
                refreshData()
            }

            override fun beforeDismiss(popupView: BasePopupView) {
            }

            override fun onBackPressed(popupView: BasePopupView): Boolean {
                return false
            }

            override fun beforeShow(popupView: BasePopupView) {
            }

            override fun onDrag(popupView: BasePopupView, value: Int, percent: Float, upOrLeft: Boolean) {
            }

            override fun onClickOutside(popupView: BasePopupView) {
            }

            override fun onCreated(popupView: BasePopupView) {
            }

            override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
            }

            override fun onShow(popupView: BasePopupView) {
            }
        })
    }

    /**
     * Called from popup callbacks, saveImg and onResume, so it returns early once the fragment is
     * no longer added. It passes updateApiProfile false, while the network path in
     * requestUserDatas passes true.
     */
    public fun refreshData() {
        if (!isAdded || isDetached) {
            return
        }
        updateUserInfo(UserInfoHolder.getCurrentUser(), false)
    }

    /**
     * The loop keeps overwriting result, so it returns the last label of type "realNameAuth"; it
     * returns null when there is no data or no such label.
     */
    private fun getRealNameAuthLabel(): Label? {
        var result: Label? = null
        userInfoData?.label?.forEach {
            if (TextUtils.equals(it.getType(), "realNameAuth")) {
                result = it
            }
        }
        return result
    }

    /**
     * Any verification value other than 1, null included, opens the verify flow with avatar and
     * verification defaulting to 0. A verified avatar instead goes to EditHelper's
     * storage-permission request.
     */
    private fun handleAvatarClick() {
        val data = userInfoData
        if (data != null) {
            //未通过状态点击，跳转到详情页
            if (data.complete.verification != 1) {
                FeedVerifyHelper.jumpVerify(activity, data.complete.avatar ?: 0, data.complete.verification ?: 0, "edit")
            } else {
                EditHelper.requestStoragePermission(activity)
            }
        }
    }

    /**
     * Reads the "home_profile_uri" intent extra and acts on its action query parameter:
     * "changeAvatar" runs handleAvatarClick and "addFlashPoint" opens the "添加闪光" page. Other or
     * missing actions do nothing.
     */
    private fun handleUriJump() {
        if (hasJump) {
            return
        }
        // Set before the extra is read, so even a launch without the extra uses up the single
        // attempt.
        hasJump = true

        val uriString = activity?.intent?.getStringExtra("home_profile_uri")
        if (uriString != null) {
            Uri.parse(uriString).let { request ->
                val action = request.getQueryParameter("action")
                if ("changeAvatar" == action) {
                    handleAvatarClick()
                } else if ("addFlashPoint" == action) {
                    val url = ProfileWebHelper.getWebUrl("添加闪光", "")
                    openUrl(this, activity ?: AppApplication.app, url)
                }
            }
        }
    }

    /**
     * An audit status of 0 shows ProfileAct's examine tag, and any other value, null included,
     * hides it. Nothing happens when the host is not a ProfileAct.
     */
    private fun refreshExamineTag() {
        val data = userInfoData

        if (data != null) {
            val status : Int? = data.userInfoAuditStatus
            val profileAct = activity as? ProfileAct
            if(status == 0 ){
                profileAct?.refreshExamineTag(true)
            } else {
                profileAct?.refreshExamineTag(false)
            }
        }
    }

    /**
     * Highlights nickname, occupation and hometown when empty: a null or empty value gets the
     * profile_lack_bg background and a visible lack tag. A present value gets a transparent
     * background, its compound drawables removed and the tag hidden.
     */
    private fun initBreakRuleProfileItems() {
        //昵称
        val nickname = userInfoData?.nickname
        if (TextUtils.isEmpty(nickname)) {
            binding.profileMyInfo.nicknameLayout.setBackgroundColor(UiUtil.getColor(R.color.profile_lack_bg))
            binding.profileMyInfo.nicknameLackTag.visibility = View.VISIBLE
        } else {
            binding.profileMyInfo.nicknameLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.profileMyInfo.nicknameText.setCompoundDrawables(null, null, null, null)
            binding.profileMyInfo.nicknameLackTag.visibility = View.GONE
        }

        val occupation = userInfoData?.occupation
        if (TextUtils.isEmpty(occupation)) {
            binding.profileMyInfo.occupationLayout.setBackgroundColor(UiUtil.getColor(R.color.profile_lack_bg))
            binding.profileMyInfo.occupationLackTag.visibility = View.VISIBLE
        } else {
            binding.profileMyInfo.occupationLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.profileMyInfo.occupationText.setCompoundDrawables(null, null, null, null)
            binding.profileMyInfo.occupationLackTag.visibility = View.GONE
        }

        val hometown = userInfoData?.hometown
        if (TextUtils.isEmpty(hometown)) {
            binding.profileMyInfo.hometownLayout.setBackgroundColor(UiUtil.getColor(R.color.profile_lack_bg))
            binding.profileMyInfo.hometownLackTag.visibility = View.VISIBLE
        } else {
            binding.profileMyInfo.hometownLayout.setBackgroundColor(Color.TRANSPARENT)
            binding.profileMyInfo.hometownText.setCompoundDrawables(null, null, null, null)
            binding.profileMyInfo.hometownLackTag.visibility = View.GONE
        }
    }

    /**
     * POSTs to host + "/v1/users/getUserInfo" with no body parameters and parses the reply as
     * GetUserInfo. On success, it.data goes to updateUserInfo with updateApiProfile true.
     */
    public fun requestUserDatas() {
        HttpUtil.postWithParse(CustomHttpRequesterImpl.okHttpClient,
            CustomHttpRequesterImpl.host + "/v1/users/getUserInfo",
            null,
            null,
            GetUserInfo::class.java, {
                updateUserInfo(it.data, true)
            }, null)
    }

    /**
     * Pushes the avatar and verification pair to UserManager only when complete is present and
     * neither value is -1; null fields become 0. Avatar 1 with verification -1 is skipped, and
     * avatar null with verification 1 sets (0, 1). UserStatusHelper is updated in every case.
     */
    private fun initUserStatus(updateApiProfile : Boolean) {
        userInfoData?.let { userInfo ->
            val complete = userInfo.complete
            if(complete != null){
                if( complete.avatar != -1 && complete.verification != -1 ){
                    UserManager.instance
                        .setVerifyFaceInfo(complete.avatar ?:0, complete.verification ?:0)
                }
            }
        }

        UserStatusHelper.updateUserCompleteStatus(userInfoData, updateApiProfile)
    }

    /**
     * Runs after a drag reorder. It reads the cards' tags in their new order and keeps only
     * FlashPoints with image type 0, which drops the avatar card (type 1) and the add card (type
     * 2). Cards ordered avatar, B, A, add give [B, A], which saveImg persists.
     */
    private fun reloadFlash() {
        var imgCount = reorders.cardCount
        var imgList = arrayListOf<FlashPoint>().apply {}

        for (i in 0..imgCount - 1) {
            var imgCard = reorders.getCard(i) as MediaItemCard
            var entry = imgCard.getTag()
            if (entry is FlashPoint && entry.getImageType() == 0) {
                imgList.add(entry)
            }
        }

        saveImg(imgList)
    }

    /**
     * Does nothing until onCreate has created the binding. It stops with a toast when the school
     * row is visible (that depends on degree in initData) but empty.
     */
    fun saveData() {
        if (!this::binding.isInitialized) {
            return
        }
        if (binding.profileMyInfo.llSchool.visibility == View.VISIBLE
            && TextUtils.isEmpty(binding.profileMyInfo.schoolText.text)) {
            ToastUtils.showShort(UiUtil.getString(R.string.text_empty_school))
            return
        }
        (activity as? ProfileAct)?.updateLoading(true)

        // On success: at 500 ms the refresh and active-state events are posted, at 1000 ms the
        // loading state is hidden, and at 1500 ms the activity finishes, so the events go out
        // while the page is still open. On failure, only the loading state is hidden after 1000 ms
        // and the page stays.
        ProfileUpdateUtil.updateProfile(profileUserInfoManager.userInfo, {
            MainThreadUtil.postDelayed("delayRefresh", {
                EventBus.getDefault().post(RefreshUserInfoEvent())
                EventBus.getDefault().post(ActiveStateEvent())
            }, 500L)

            MainThreadUtil.postDelayed("delayDismiss", {
                (activity as? ProfileAct)?.updateLoading(false)
            }, 1000L)

            MainThreadUtil.postDelayed("delayFinish", {
                activity?.finish()
            }, 1500L)

        }, {
            MainThreadUtil.postDelayed("delayDismiss", {
                (activity as? ProfileAct)?.updateLoading(false)
            }, 1000L)
        })
    }

    /**
     * Sets up the idea list, starts the voice section in its empty state until data arrives, and
     * hooks the image cards so that only a completed reorder triggers reloadFlash.
     */
    private fun initViews() {
        initMyIdeaView()
        binding.profileVoice.voiceEmpty.visibility = View.VISIBLE
        binding.profileVoice.voiceDetail.visibility = View.GONE

        reorders = binding.profileMyImage.reorders
        reorders.setReorderCardsCallback(object : ReorderCardsCallback {
            override fun onCardDragStart() {
            }

            override fun onCardDragEnd() {
            }

            override fun onCardsReordered() {
                reloadFlash()
            }
        })
    }

    /**
     * Only the first voice entry is used. A null or empty list, a null url or a voice time of 0
     * shows the empty state. Otherwise the player is paused and reset before the new total time
     * and url are loaded; audioView was assigned by initVoiceAudio just above.
     */
    private fun initVoice() {
        initVoiceAudio()

        val list = userInfoData?.voice

        if (list == null || list.isEmpty() || TextUtils.isEmpty(list.toString()) || list[0].getUrl() == null || list[0].getVoiceTime() == 0) {
            binding.profileVoice.voiceEmpty.visibility = View.VISIBLE
            binding.profileVoice.voiceDetail.visibility = View.GONE
            return
        }

        binding.profileVoice.voiceEmpty.visibility = View.GONE
        binding.profileVoice.voiceDetail.visibility = View.VISIBLE

        binding.profileVoice.voiceQuestion.text = list[0]?.getQuestion() ?: ""
        audioView?.pauseVideo()
        audioView?.reset()
        audioView!!.setTotalTime(list[0].getVoiceTime().toLong())
        audioView!!.setUp(list[0].getUrl())
    }

    private fun initVoiceAudio() {
        audioView = binding.profileVoice.audioView
    }

    /**
     * A null result is ignored and keeps the previous render.
     */
    private fun updateUserInfo(info: UserInfo?, updateApiProfile: Boolean) {
        if (info == null) {
            return
        }

        userInfoData = info
        //保存另一个数据类型
        val dataForOthers = if (info.nickname != null && info.userId != null) {

            var avatarUrl = if( !TextUtils.isEmpty(info.verifyingAvatar) ){
                userInfoData!!.verifyingAvatar
            } else {
                userInfoData?.avatar
            }
             OtherUserInfo(
                 info.userId!!,
                info.nickname!!,
                avatarUrl,
                info.gender.toInt(),
                0,
                "",
                info.label)
        } else null

        profileUserInfoManager.setCurrentUser(info)
        dataForOthers?.let {
            OtherUserInfoManager.saveUserInfo(it)
        }

        // Listeners are attached again on every update; setOnClickListener replaces the previous
        // listener, so taps do not stack.
        initData(updateApiProfile)
        initListeners()
    }

    /**
     * Most rows open a web edit page through ProfileWebHelper with a page key and the current
     * value as a string, using 0 or "" when the value is missing.
     */
    private fun initListeners() {
        binding.profileVoice.voiceEmpty.setOnClickListener {
            SettingAct.startMk(context, ProfileWebHelper.getWebUrl("语音", ""), SettingAct.Companion.AnimType.BOTTOM_TOP)
        }
        binding.profileVoice.voiceEditBtn.setOnClickListener {
            val voice = userInfoData?.voice?.get(0)
            val data = JsonObject()
            // The voice edit page gets a JSON of url, question, voiceTime and questionId, then
            // UTF-8 URL-encoded; with no voice it sends empty strings and zeros.
            data.addProperty("url", if (voice != null) voice.getUrl() else "")
            data.addProperty("question", if (voice != null) voice.getQuestion() else "")
            data.addProperty("voiceTime", voice?.getVoiceTime() ?: 0)
            data.addProperty("questionId", voice?.getQuestionId() ?: 0)
            try {
                SettingAct.startMk(context, ProfileWebHelper.getWebUrl("语音", URLEncoder.encode(data.toString(), "utf-8")),
                    SettingAct.Companion.AnimType.BOTTOM_TOP)
            } catch (e: Exception) {
            }
        }
        binding.profileVoice.voiceDetail.setOnClickListener { updateOrDelVoice() }

        binding.profileDatingPurpose.purposeLayout.setOnClickListener {
            val param = JsonObject()
            param.addProperty("data", userInfoData?.purpose)
            ProfileWebHelper.jumpWebAct(context, "交友目的", (userInfoData?.purpose ?: 0).toString())
        }

        binding.profileMyInfo.nicknameLayout.setOnClickListener {
            val param = JsonObject()
            param.addProperty("data", userInfoData?.nickname)
            ProfileWebHelper.jumpWebAct(context, "昵称", (userInfoData?.nickname ?: ""))
        }
        binding.profileMyInfo.ageLayout.setOnClickListener {
            //实名认证
            val label = getRealNameAuthLabel()
            // Age has no edit page here; a tap only shows a toast when the realNameAuth label
            // exists with status false.
            if (label != null && label.getStatus() == false) {
                ToastUtils.showShort(UiUtil.getString(R.string.text_click_edit_age_tip))
            }
        }
        binding.profileMyInfo.genderLayout.setOnClickListener {
            //实名认证
            val label = getRealNameAuthLabel()
            if (label != null && label.getStatus() == false) {
                ToastUtils.showShort(UiUtil.getString(R.string.text_click_edit_sex_tip))
            }
        }
        binding.profileMyInfo.heightLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "身高", (userInfoData?.height ?: 0).toString())
        }
        binding.profileMyInfo.locationLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "当前所在地", userInfoData?.address?.getCode().toString())
        }

        binding.profileMyInfo.hometownLayout.setOnClickListener {
            val param = JsonObject()
            param.addProperty("data", userInfoData?.hometown)

            val label = getRealNameAuthLabel()
            // Appends the auth query fragment; missing values become empty, so a null label gives
            // "&authentication=&checkStatus=".
            ProfileWebHelper.jumpWebActWithAddData(context, "家乡", userInfoData?.hometown ?: "",
                "&authentication=${label?.getStatus() ?: ""}&checkStatus=${label?.getCheckStatus() ?: ""}")
        }
        binding.profileMyInfo.occupationLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "工作", (userInfoData?.occupation ?: ""))
        }
        binding.profileMyInfo.degreeLayout.setOnClickListener {
            val label = getRealNameAuthLabel()
            // Degree and school also add degreeVerifyStatus; degreeVerifyStatus 2 with no label
            // gives "&degreeVerifyStatus=2&authentication=&checkStatus=".
            ProfileWebHelper.jumpWebActWithAddData(context, "学历", (userInfoData?.degree ?: 0).toString(),
                "&degreeVerifyStatus=${userInfoData?.degreeVerifyStatus ?: ""}&authentication=${label?.getStatus() ?: ""}&checkStatus=${label?.getCheckStatus() ?: ""}")
        }
        binding.profileMyInfo.llSchool.setOnClickListener {
            val label = getRealNameAuthLabel()
            // Unlike the other rows, the school value is URL-encoded as UTF-8 before it is passed.
            ProfileWebHelper.jumpWebActWithAddData(context, "学校", URLEncoder.encode((userInfoData?.school ?: ""), "utf-8") ?: "",
                "&degreeVerifyStatus=${userInfoData?.degreeVerifyStatus ?: ""}&authentication=${label?.getStatus() ?: ""}&checkStatus=${label?.getCheckStatus() ?: ""}")
        }

        binding.profileOtherInfo.smokeLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "是否吸烟", (userInfoData?.smoke ?: 0).toString())
        }
        binding.profileOtherInfo.drinkLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "是否喝酒", (userInfoData?.drink ?: 0).toString())
        }
        binding.profileOtherInfo.marriageLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "marry", (userInfoData?.profileExtra?.getMaritalStatus() ?: ""))
        }
        binding.profileOtherInfo.incomeLayout.setOnClickListener {
            ProfileWebHelper.jumpWebAct(context, "income", userInfoData?.profileExtra?.getAnnualIncome() ?: "")
        }
    }

    /**
     * The full render pass. Text fields are filled first, then the deep-link action, voice, image
     * cards, ideas, title, examine tag and user status; handleUriJump runs after the text fields
     * are filled.
     */
    private fun initData(updateApiProfile: Boolean) {
        if (userInfoData == null) {
            return
        }

        //交友目的
        var purposeStr = userInfoData?.purpose?.let { LabelText.marriageIntentLabel(it) }
        binding.profileDatingPurpose.purposeText.text = purposeStr

        initBreakRuleProfileItems()

        //昵称
        binding.profileMyInfo.nicknameText.text = userInfoData?.nickname
        //年龄
        binding.profileMyInfo.ageText.text = userInfoData?.age.toString()
        //性别
        val sex = userInfoData?.gender?.let { LabelText.genderLabel(it) }
        binding.profileMyInfo.genderText.text = sex
        //身高
        binding.profileMyInfo.heightText.text = userInfoData?.height.toString()
        //坐标
        val address = userInfoData?.address
        if (address != null) {
            // When province and city are equal, the city is left out: province "A", city "A",
            // county "B" gives "AB". Both branches post ActiveStateEvent when the location changes.
            if (android.text.TextUtils.equals(address.getProvice(), address.getCity())) {
                val curLocation = MessageFormat.format("{0}{1}", address.getProvice(), address.getCounty())
                if (lastLocation != "" && lastLocation != curLocation) {
                    //地址改变，发送事件
                    EventBus.getDefault().post(ActiveStateEvent())
                }
                lastLocation = curLocation
                binding.profileMyInfo.locationText.text = curLocation
            } else {
                val curLocation = MessageFormat.format("{0}{1}{2}", address.getProvice(), address.getCity(), address.getCounty())
                if (lastLocation != "" && lastLocation != curLocation) {
                    //地址改变，发送事件
                    EventBus.getDefault().post(ActiveStateEvent())
                }
                lastLocation = curLocation
                binding.profileMyInfo.locationText.text = curLocation
            }
        }
        //家乡
        binding.profileMyInfo.hometownText.text = userInfoData?.hometown
        //职业
        binding.profileMyInfo.occupationText.text = userInfoData?.occupation
        //学历
        val degree = userInfoData?.degree?.let { LabelText.educationLabel(it) }
        binding.profileMyInfo.degreeText.text = degree
        // The school row shows when degree is below 3 or equals 6, and a null degree counts as 0.
        // Degree 4 hides the row, while 2 or 6 shows it.
        if ((userInfoData?.degree ?: 0) < 3 || (userInfoData?.degree ?: 0) == 6) {
            binding.profileMyInfo.llSchool.visibility = View.VISIBLE
            binding.profileMyInfo.schoolText.text = userInfoData?.school ?: ""
            binding.profileMyInfo.schoolLine.line.visibility = View.VISIBLE
        } else {
            binding.profileMyInfo.llSchool.visibility = View.GONE
            binding.profileMyInfo.schoolLine.line.visibility = View.GONE
        }

        val smoke = userInfoData?.smoke?.let { LabelText.smokingLabel(it) }
        binding.profileOtherInfo.smokeText.text = smoke

        val drink = userInfoData?.drink?.let { LabelText.feelingLabel(it) }
        binding.profileOtherInfo.drinkText.text = drink

        // Forwards the profile-complete flag to UserManager on every render.
        userInfoData?.let {
            UserManager.instance.setUserProfileComplete(it.userProfileComplete)
        }

        val context = AppApplication.app
        //是否有提示过标签
        val hasTipsMarry = PrefsUtil.getBoolPref(context, HomeConstants.keySpMarryTip())

        //婚恋状态
        if (userInfoData?.profileExtra?.getMaritalStatus() == null && !hasTipsMarry) {
            binding.profileOtherInfo.marriageTag.visibility = View.VISIBLE
            binding.profileOtherInfo.marriageText.visibility = View.GONE
        } else {
            binding.profileOtherInfo.marriageTag.visibility = View.GONE
            binding.profileOtherInfo.marriageText.visibility = View.VISIBLE
            if (userInfoData?.profileExtra?.getMaritalStatus() != null) {
                binding.profileOtherInfo.marriageText.text = ProfileUpdateUtil.getMaritalStatusText(userInfoData?.profileExtra?.getMaritalStatus()!!)
            }

        }

        //年收入
        if (userInfoData?.profileExtra?.getAnnualIncome() == null && !hasTipsMarry) {
            binding.profileOtherInfo.incomeTag.visibility = View.VISIBLE
            binding.profileOtherInfo.incomeText.visibility = View.GONE
        } else {
            binding.profileOtherInfo.incomeTag.visibility = View.GONE
            binding.profileOtherInfo.incomeText.visibility = View.VISIBLE
            if (userInfoData?.profileExtra?.getAnnualIncome() != null) {
                binding.profileOtherInfo.incomeText.text = userInfoData?.profileExtra?.getAnnualIncome()
            }
        }

        // Written after both checks above, so the current render still uses the old value.
        PrefsUtil.putBoolPref(context, HomeConstants.keySpMarryTip(), true)

        handleUriJump()

        initVoice()

        initImg()
        initMyIdea()
        refreshTitle()
        refreshExamineTag()
        initUserStatus(updateApiProfile)
    }



    /**
     * Card list: first an avatar card (type 1) whose url is verifyingAvatar when non-empty, else
     * avatar, then up to 8 flash points, then an add card (type 2) if fewer than 9 cards. Three
     * flash points give 5 cards; eight give 9 cards and no add card.
     */
    private fun initImg() {
        val flashPoints :List<FlashPoint>? = userInfoData?.flashPoints
        val isEmpty = flashPoints?.isEmpty()

        val flashList = ArrayList<FlashPoint>()
        val urls = ArrayList<String>()
        userInfoData ?: return

        if (!TextUtils.isEmpty(userInfoData?.verifyingAvatar)) {
            userInfoData?.verifyingAvatar?.apply {
                urls.add(this)
            }
        } else {
            userInfoData?.avatar?.apply {
                urls.add(this)
            }
        }

        flashList.add(FlashPoint(1, "", "", urls, null, null, null, null, null, null))

        userInfoData?.flashPoints?.let {
            var subSize = Math.min(8, it.size)
            flashList.addAll(it.subList(0, subSize))
        }
        if (flashList.size < 9) {
            flashList.add(FlashPoint(2, null, null, null, null, null, null, null, null, null))
        }

        // The card container is cleared and refilled to exactly totalCount, so card index i
        // matches flashList[i].
        val totalCount = flashList.size
        binding.profileMyImage.tvTip.visibility = View.VISIBLE
        reorders.removeAllCards()
        reorders.addCards(totalCount)

        var flashIndex = 0
        var availableCollectUrlCount = 0
        (0..totalCount - 1).forEach {
            if (flashList.get(it).getImageType() == 2) {
                val itemCard = reorders.getCard(flashIndex) as MediaItemCard
                itemCard.showAddButton {
                    //上传照片
                    val url = ProfileWebHelper.getWebUrl("添加闪光", "")
                    openUrl(this, activity ?: AppApplication.app, url)
                }
            } else {
                val itemCard = reorders.getCard(flashIndex) as MediaItemCard
                itemCard.bindData(context, flashList[flashIndex], userInfoData?.complete, flashIndex, object : MediaItemCard.CardActionListener {
                    override fun onDelete(item: FlashPoint, flashIndex: Int) {
                        // Rebuilds the list from the cards' current tags in display order, keeping
                        // type-0 flash points whose id differs from the deleted one.
                        var newDataList = arrayListOf<FlashPoint>().apply {
                            var count = reorders.cardCount
                            (0..count - 1).map {
                                (reorders.getCard(it) as MediaItemCard).getTag() as? FlashPoint
                            }
                                .filter {
                                    it != null &&
                                            it.getImageType() == 0 &&
                                            item.getFlashPointId() != it.getFlashPointId()
                                }
                                .forEach {
                                    add(it!!)
                                }
                        }

                        saveImg(newDataList)
                        // Prompts when no flash point is left.
                        if (newDataList.isEmpty()) {
                            showFlashPointEmptyDlg()
                        }
                    }

                    override fun onEdit(item: FlashPoint, type: Int) {
                        // Type 0 goes through the avatar flow; any other type goes to
                        // EditHelper.shareFlashPoint.
                        if (type == 0) {
                            handleAvatarClick()
                        } else {
                            EditHelper.shareFlashPoint(activity, item)
                        }
                    }
                })

                val urls = flashList[flashIndex]?.getUrls()
                val size = urls?.size ?: 0
                availableCollectUrlCount += size
            }
            flashIndex++
        }

        // The threshold comes from the "profile_user_complete_count" pref, default 4. totalCount 2
        // means only the avatar and add cards, so there are no flash points. With the default, an
        // avatar url plus three one-url flash points makes 4 > 3, which gives the drag tip; two
        // such flash points make 3, which gives the prompt tip.
        val defaultCollectAvatarCount = PrefsUtil.getIntPrefOrDefault(AppApplication.app, "profile_user_complete_count", 4)
        if (totalCount == 2) {
            renderTvImgCount()
        } else if (availableCollectUrlCount > defaultCollectAvatarCount - 1) {
            renderTvImgCount(true)
        } else {
            renderTvImgCount()
        }
    }

    /**
     * Clears the tip and its click handler, then picks in order: avatar 0 gives the upload tip,
     * verification 0 gives the auth tip, normal gives the drag tip, and otherwise the pref tip is
     * shown with a red dot. Every branch passes View.GONE for the title and hint.
     */
    private fun renderTvImgCount(normal: Boolean = false) {
        binding.profileMyImage.tvTip.text = ""
        binding.profileMyImage.tvTip.setOnClickListener { }
        userInfoData?.let {
            if (it.complete.avatar == 0) {
                changeTipStyle("", View.GONE, UiUtil.getString(R.string.text_upload_avatar_tip),
                    activity?.resources?.getColor(R.color.black_40) ?: Color.BLACK, it)
            } else if (it.complete.verification == 0) {
                changeTipStyle("", View.GONE, UiUtil.getString(R.string.text_auth_avatar_tip),
                    activity?.resources?.getColor(R.color.black_40) ?: Color.BLACK, it)
            } else if (normal) {
                val tipForChooseAvatar = UiUtil.getString(R.string.text_drag_avatar_tip)
                changeTipStyle("", View.GONE, tipForChooseAvatar,
                    activity?.resources?.getColor(R.color.black_40) ?: Color.BLACK, it)
            } else {
                val tip = PrefsUtil.getStringPrefOrDefault(AppApplication.app, "profile_user_complete_toast", UiUtil.getString(R.string.text_default_avatar_tip))
                changeTipStyle("", View.GONE, tip, activity?.resources?.getColor(R.color.black_40) ?: Color.BLACK, it,
                    "", "添加闪光", true)
            }
        }
    }

    /**
     * The red dot follows showRedDot. The container click into the verify flow is attached only
     * when tipVisible is VISIBLE, which none of renderTvImgCount's branches pass.
     */
    private fun changeTipStyle(textClick: String, tipVisible: Int, textContent: String, textContentColor: Int, userInfo: UserInfo,
            source: String = "edit", act: String = "", showRedDot: Boolean = false) {
        if (showRedDot) {
            binding.profileMyImage.ivRedDot.visibility = View.VISIBLE
        } else {
            binding.profileMyImage.ivRedDot.visibility = View.GONE
        }

        binding.profileMyImage.tvTitle.text = textClick
        binding.profileMyImage.tvTitle.visibility = tipVisible
        binding.profileMyImage.tvAddHint.visibility = tipVisible
        binding.profileMyImage.tvTip.text = textContent
        binding.profileMyImage.tvTip.setTextColor(textContentColor)
        if (tipVisible == View.VISIBLE) {
            binding.profileMyImage.addContainer.setOnClickListener { v ->
                FeedVerifyHelper.jumpVerify(activity, userInfo.complete.avatar ?: 0, userInfo.complete.verification ?: 0, source, act)
            }
        }
    }

    private fun initMyIdea() {
        // Pads to three entries with nulls so three idea slots always render. With one question,
        // indexCount is 1, so two nulls are added.
        val items: MutableList<UserQues?> = userInfoData?.questions ?: ArrayList()

        //塞三个占位数据满三个
        if( items.size < 3 ){
            var indexCount = 3 - items.size - 1
            for( index in 0..indexCount){
                items.add(null)
            }
        }

        //更新Items
        val models = transIdeaModel(items)
        // The touch helper gets the same models and question list as the adapter, so the drag
        // positions it handles match the displayed rows.
        ideaItemTouchHelper?.updateModels(models)
        ideaItemTouchHelper?.updateQuestions(items)
        ideaAdapter.updateDataList(models)


        //小红点提示
        //有三条或以上答案才显示“长按拖拽可以更改想法顺序”
        var ideaCount = 0
        // filterNotNull drops the padding nulls, so only real answers count toward the three
        // needed for the drag hint.
        userInfoData?.questions?.let {
            ideaCount = java.util.ArrayList(it).filterNotNull().count()
        }
        if( ideaCount >= 3){
            binding.profileMyIdea.tvIdeaTitle.text = "长按拖拽可以更改想法顺序"
            binding.profileMyIdea.ivIdeaRedDot.visibility = View.GONE
        } else {
            binding.profileMyIdea.tvIdeaTitle.text = "用文字表达你的想法，立即获得优先推荐"
            // With fewer than three answers, the red dot shows only while LoginRouter reports the
            // idea tip as not yet shown.
            binding.profileMyIdea.ivIdeaRedDot.visibility = if( LoginRouter.isIdeaTipShown() ) View.GONE else View.VISIBLE
        }
    }

    /**
     * One IdeaItemModel per entry, nulls included, so padding slots become models; a null list
     * gives an empty list.
     */
    private fun transIdeaModel(questions: List<UserQues?>?): List<CementModel<*>> {
        val models = mutableListOf<CementModel<*>>()
        questions?.forEachIndexed { index, ques ->
            models.add(IdeaItemModel(ques))
        }
        return models
    }

    private fun refreshTitle() {
        // The title is set only when the nickname is present and the host is a ProfileAct.
        if( userInfoData != null && userInfoData!!.nickname != null ){
            val act = activity as? ProfileAct
            act?.setTitleName(userInfoData!!.nickname!!)
        }
    }

    /**
     * Clears the holder's current user and unregisters the receiver registered in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        profileUserInfoManager.setCurrentUser(null)
        EventBus.getDefault().unregister(profileEditFragReceiver)
    }

    private fun initMyIdeaView() {
        binding.profileMyIdea.rvIdeas.layoutManager = ProfileLayoutManager(context)
        binding.profileMyIdea.rvIdeas.adapter = ideaAdapter
        // No item animator, so rows change at once when updateDataList or a drag changes them.
        binding.profileMyIdea.rvIdeas.itemAnimator = null

        val space = DensityUtils.dp2px(AppApplication.app, 5f)
        binding.profileMyIdea.rvIdeas.addItemDecoration(SpacingItemDecoration(space, 0))

        // 点击视图
        ideaAdapter.addEventHook(object : OnClickEventHook<CementViewHolder>(CementViewHolder::class.java) {
            override fun onBindViews(viewHolder: CementViewHolder): List<View> {
                return listOf<View>(viewHolder.itemView)
            }

            // Any row whose model is an IdeaItemModel opens the question page with a JSON of
            // answer, question and questionId plus the adapter position; padding rows send nulls.
            override fun onClick(view: View, viewHolder: CementViewHolder, position: Int, rawModel: CementModel<*>) {
                val model = rawModel as? IdeaItemModel
                if (model != null) {
                    var objectJson = JsonObject()
                    objectJson.addProperty("answer", model.getQuestion()?.getAnswer())
                    objectJson.addProperty("question", model.getQuestion()?.getQuestion())
                    objectJson.addProperty("questionId", model.getQuestion()?.getQuestionId())
                    ProfileWebHelper.jumpWebQuestionAct(context, "问题", objectJson.toString(), position)
                }
            }
        })
        // The drag helper shares the adapter and the holder, so reordering ideas works on the same
        // edit state that saveData submits.
        ideaItemTouchHelper = IdeaItemTouchHelper(ideaAdapter, profileUserInfoManager)
        val itemTouchHelper = ItemTouchHelper(ideaItemTouchHelper!!)
        itemTouchHelper.attachToRecyclerView(binding.profileMyIdea.rvIdeas)

    }

    private fun saveImg(list: ArrayList<FlashPoint>) {
        // "flashPoints" 是个list，放在这准备
        val result = JsonObject()
        val array = JsonArray()
        list.forEach {
            // Each FlashPoint is serialized with GsonUtils.toJson2 and parsed back into a JSON
            // element, so the array holds objects rather than strings.
            val objStr: String = GsonUtils.toJson2(it)
            array.add(JsonParser().parse(objStr))
        }
        result.add("flashPoints", array)


        // Only the flashPoints key is sent; an empty list sends {"flashPoints":[]}.
        profileUserInfoManager.updateUserInfo(result.toString())
        // Re-renders from UserInfoHolder.currentUser.
        refreshData()
    }

    /**
     * Re-renders from UserInfoHolder's current user on every resume, without a network request.
     */
    override fun onResume() {
        super.onResume()
        refreshData()
    }
}

/* The editor's names for the views of its section bindings. */
private val app.ui.binding.ProfileMyInfomationBinding.nicknameLayout get() = llName
private val app.ui.binding.ProfileMyInfomationBinding.nicknameText get() = tvName
private val app.ui.binding.ProfileMyInfomationBinding.nicknameLackTag get() = ivNameDeleteTip
private val app.ui.binding.ProfileMyInfomationBinding.ageLayout get() = llAge
private val app.ui.binding.ProfileMyInfomationBinding.ageText get() = tvAge
private val app.ui.binding.ProfileMyInfomationBinding.genderLayout get() = llSex
private val app.ui.binding.ProfileMyInfomationBinding.genderText get() = tvSex
private val app.ui.binding.ProfileMyInfomationBinding.heightLayout get() = llHeight
private val app.ui.binding.ProfileMyInfomationBinding.heightText get() = tvHeight
private val app.ui.binding.ProfileMyInfomationBinding.locationLayout get() = llCurLocation
private val app.ui.binding.ProfileMyInfomationBinding.locationText get() = tvLocation
private val app.ui.binding.ProfileMyInfomationBinding.hometownLayout get() = llHometown
private val app.ui.binding.ProfileMyInfomationBinding.hometownText get() = tvHometown
private val app.ui.binding.ProfileMyInfomationBinding.hometownLackTag get() = ivHometownDeleteTip
private val app.ui.binding.ProfileMyInfomationBinding.occupationLayout get() = llWork
private val app.ui.binding.ProfileMyInfomationBinding.occupationText get() = tvWork
private val app.ui.binding.ProfileMyInfomationBinding.occupationLackTag get() = ivWorkDeleteTip
private val app.ui.binding.ProfileMyInfomationBinding.degreeLayout get() = llEducation
private val app.ui.binding.ProfileMyInfomationBinding.degreeText get() = tvEducation
private val app.ui.binding.ProfileMyInfomationBinding.schoolText get() = tvSchool
private val app.ui.binding.ProfileMyInfomationBinding.schoolLine get() = lineSchool
/**
 * Aliases the separator binding's root, so changing its visibility shows or hides the whole
 * divider.
 */
private val app.ui.binding.ProfileViewLineBinding.line get() = root
private val app.ui.binding.ProfileOtherInfomationBinding.smokeLayout get() = llSmoke
private val app.ui.binding.ProfileOtherInfomationBinding.smokeText get() = tvSmoke
private val app.ui.binding.ProfileOtherInfomationBinding.drinkLayout get() = llDrink
private val app.ui.binding.ProfileOtherInfomationBinding.drinkText get() = tvDrink
private val app.ui.binding.ProfileOtherInfomationBinding.marriageLayout get() = llMarry
private val app.ui.binding.ProfileOtherInfomationBinding.marriageText get() = tvMarry
private val app.ui.binding.ProfileOtherInfomationBinding.marriageTag get() = ivMarryNameDeleteTip
private val app.ui.binding.ProfileOtherInfomationBinding.incomeLayout get() = llIncome
private val app.ui.binding.ProfileOtherInfomationBinding.incomeText get() = tvIncome
private val app.ui.binding.ProfileOtherInfomationBinding.incomeTag get() = ivIncomeDeleteTip
/**
 * tvTip is the text under the image grid that renderTvImgCount and changeTipStyle rewrite on each
 * render.
 */
private val app.ui.binding.ProfileMyImageBinding.tvTip get() = textContent
private val app.ui.binding.ProfileMyImageBinding.tvTitle get() = textClickAuth
private val app.ui.binding.ProfileMyImageBinding.tvAddHint get() = iconRight
private val app.ui.binding.ProfileMyImageBinding.addContainer get() = tipLayout
private val app.ui.binding.ProfileMyIdeaBinding.rvIdeas get() = recyclerIdea
private val app.ui.binding.ProfileMyIdeaBinding.tvIdeaTitle get() = ideaDesc
/**
 * voiceEmpty and voiceDetail are the two voice states that initVoice toggles; only one is visible
 * at a time.
 */
private val app.ui.binding.ProfileVoiceBinding.voiceEmpty get() = addVoiceLayout
private val app.ui.binding.ProfileVoiceBinding.voiceDetail get() = voiceLayout
private val app.ui.binding.ProfileVoiceBinding.voiceQuestion get() = voiceTitle
private val app.ui.binding.ProfileVoiceBinding.voiceEditBtn get() = changeVoiceLayout
private val app.ui.binding.ProfileVoiceBinding.audioView get() = voiceView
