/*
 * Hosts a one-to-one chat screen. A two-page pager holds the conversation fragment and a profile
 * preview, and a separate input fragment sits in its own container. onCreate reads the launch
 * extras into the shared MsgViewModel, creates ChatSingleActViewModel to load the chat tag, then
 * builds the views and listeners in a fixed order because later steps read fields that earlier
 * steps set. The tag's confirmStatus decides which guide popup or web page appears, and JSON kept
 * in preferences records which users have already seen them. Pause and resume refresh the session,
 * save the draft and park or restore the shared audio view, and an EventBus receiver is registered
 * from onCreate until onDestroy.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.util2.CollectionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.util.ToastUtils
import app.ui.binding.ActivityChatSingleBinding
import app.ui.binding.TabChatItemBinding
import network.gson.GsonUtils
import com.pelrotia.lovesnail.statistics.source.ReportSource
import app.base.BaseAct
import com.pelrotia.lovesnail.ui.common.ChatPageResumeEvent
import app.home2.ProfilePagerAdapter
import com.pelrotia.lovesnail.ui.common.VLoveArgs
import app.like.MatchDealEvent
import com.pelrotia.lovesnail.ui.feed.UserPreviewFragment
import com.pelrotia.lovesnail.ui.feed.view.UnMatchDialog
import com.pelrotia.lovesnail.ui.home.NoScrollViewPager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import app.notice.adapter.MessageTypeRegistry
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.ConfirmStep1
import com.pelrotia.lovesnail.ui.msg.chat.bean.chatconfirm.ConfirmStep2
import com.pelrotia.lovesnail.ui.msg.chat.bean.RefreshMsgListEvent
import chat.media.voice.VoicePlayerManager
import app.chat.events.ChatSingleActReceiver
import com.pelrotia.lovesnail.ui.msg.msglist.MsgListFragment
import com.pelrotia.lovesnail.ui.msg.msglist.MsgTipOffBottomPopup
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.ui.msg.msglist.bean.Tag
import com.pelrotia.lovesnail.ui.msg.msglist.confirm.ChatUtil
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.view.AudioView
import com.pelrotia.lovesnail.view.showWebDialog
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class ChatSingleAct : BaseAct<ActivityChatSingleBinding>() {
    /**
     * Set in parseIntent from the launch extra, or to an empty string when the extra is missing;
     * every later step keys on it.
     */
    lateinit var chatWithId: String
    /**
     * Comes from the intent when that extra is present, otherwise from the cached avatar in
     * OtherUserInfoManager, so it may stay null.
     */
    private var chatWithIcon: String? = null
    private var chatWithName: String? = null
    private var isUserVerify: Boolean? = null
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: NoScrollViewPager
    /**
     * Loaded from chatActVM in onCreate before initViews, because initViews and initConfirmDialog
     * both branch on its confirmStatus.
     */
    internal var tag: Tag? = null

    internal lateinit var chatActVM: ChatSingleActViewModel
    lateinit var viewModel: MsgViewModel

    private lateinit var chatSingleActReceiver: ChatSingleActReceiver

    /**
     * Holds the registry's audio view while the screen is paused, so onResume can put it back.
     */
    private var cacheMessageAudioView: AudioView? = null

    companion object {
        val TAG = "ChatSingleAct"
        const val FROM_MATCHDEAL = "from_matchdeal"

        /**
         * Starts the screen for a result with request code 201; the draft and source extras are
         * optional and are read back in initViews and parseIntent.
         */
        fun launch(
            context: Activity, chatWith: String, name: String, otherUrl: String,
            isUserVerify: Boolean, draft: String? = "", from: String? = null
        ) {
            val intent = Intent(context, ChatSingleAct::class.java)
            intent.putExtra("EXTRA_CHATWITH", chatWith)
            intent.putExtra("EXTRA_NAME", name)
            intent.putExtra("EXTRA_VERIFY", isUserVerify)
            intent.putExtra("EXTRA_OTHERICON", otherUrl)
            intent.putExtra("extra_draft", draft)
            intent.putExtra("extra_from", from)
            context.startActivityForResult(intent, 201)
        }
    }

    /**
     * The order is fixed: index 0 is the chat page and index 1 is the profile preview, which
     * dispatchTouchEvent fetches by position.
     */
    val fragments: MutableList<Fragment> = mutableListOf()

    override fun viewBinding(inflater: LayoutInflater): ActivityChatSingleBinding {
        return ActivityChatSingleBinding.inflate(inflater)
    }

    /**
     * 更新草稿
     */
    private fun updateDraft() {
        // Drafts belong to the input fragment, not the pager's chat page, so the save is delegated
        // to it; nothing happens if it is not registered yet.
        val chatSingleFrag = viewModel.getInputFragment()

        chatSingleFrag?.updateSessionDraft()
    }

    private fun openUserProfile(v: View) {
        ToastUtils.showShort(chatWithId)
    }

    private fun initDebug() {
    }

    private fun initListeners() {
        // Official accounts and matched users get a pager that cannot be swiped between pages.
        if (UserManager.getInstance().isOfficialAccount(chatWithId) || OtherUserInfoManager.isMatched(chatWithId)) {
            binding.tabLayout.getTabAt(1)?.customView?.setOnClickListener {
            }
            viewPager.setNoScroll(true)
        }

        // Selection and reselection both go through onTabLayoutSelect, so the first
        // setTabSelected(0) styles tab 0 even if it is already selected.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {
                val chatTitle = tab.customView
                chatTitle?.let {
                    val textview = chatTitle.findViewById<TextView>(R.id.chat_tab_title)
                    if (textview != null) {
                        textview.setTextColor(
                            textview.resources.getColor(
                                R.color.black_30
                            )
                        )
                    }
                }
                val lineview = tab.customView?.findViewById<View>(R.id.chat_tab_line)
                lineview?.let {
                    lineview.visibility = View.GONE
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                onTabLayoutSelect(tab)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                onTabLayoutSelect(tab)
            }
        })

        // The more button opens the report/unmatch sheet; its last argument is 1 when the user is
        // matched and 0 otherwise.
        binding.titleBar.setBackClickListener { finish() }.setMoreClickListener {
            XPopup.Builder(this).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(MsgTipOffBottomPopup(this,
                object : MsgListFragment.MsgListDialogCallback {
                    override fun onDismiss() {}

                    override fun onReport() {
                        SettingAct.start(
                            this@ChatSingleAct,
                            "https://m.webpage.example/lovesnail/love-snail-edit/v-/5.x/matchReport.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&id=$chatWithId&from=chat",
                            true
                        )
                    }

                    override fun onUnmatch() {
                        if (UserManager.getInstance().isOfficialAccount(chatWithId)) {
                            return
                        }
                        // A matched user is removed through UnMatchDialog, which closes this
                        // screen on completion; an unmatched user goes through ChatUtil.unmatch
                        // instead.
                        if (OtherUserInfoManager.isMatched(chatWithId)) {
                            XPopup.Builder(this@ChatSingleAct).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(
                                UnMatchDialog(
                                    this@ChatSingleAct,
                                    chatWithId,
                                    UnMatchDialog.TYPE_DELETE_SESSION,
                                    ReportSource.SESSIONS.str
                                ) {
                                    finish()
                                }
                            ).show()
                        } else {
                            ChatUtil.unmatch(this@ChatSingleAct, chatWithId, ReportSource.CHAT)
                        }
                    }
                },
                if (OtherUserInfoManager.isMatched(
                        chatWithId
                    )
                ) 1 else 0)).show()
        }
    }

    /**
     * Shows the first guide at most three times in total and at most once per user. Example: the
     * stored num is 2 and this user is not listed, so the guide shows and num becomes 3; a chat
     * with any other user then finds num 3 and shows nothing.
     */
    private fun showStep1Dialog() {
        val confirmStep1 = GsonUtils.fromJson2(
            PrefsUtil.getStringPref(
                AppApplication.getInstance(),
                VLoveArgs.getStep1Key()
            ),
            ConfirmStep1::class.java
        )
        // A missing or unreadable record counts as never shown.
        val showPopup = confirmStep1 == null || confirmStep1.num < 3
        val notOpenById =
            CollectionUtils.isEmpty(confirmStep1?.userIds) || !confirmStep1!!.userIds.contains(
                chatWithId
            )
        if (showPopup && notOpenById) {
            showStep2Dialog()
            (confirmStep1 ?: ConfirmStep1()).apply {
                num += 1
                userIds.add(chatWithId)
                PrefsUtil.putStringPref(
                    AppApplication.getInstance(),
                    VLoveArgs.getStep1Key(),
                    GsonUtils.toJson2(this)
                )
            }
        }
    }

    // 按标题栏进度条的位置显示引导页
    private fun showStep2Dialog() {
        // The delay lets the title bar lay out before the progress view's screen position is read.
        // That position goes into the page query so the guide lines up with the progress bar.
        binding.inputContainer.postDelayed({
            val location = IntArray(2)
            binding.titleBar.progressView.getLocationOnScreen(location)
            showWebDialog(
                this, this,
                "https://m.webpage.example/lovesnail/love-snail-edit/v-/5.x/matchGuide.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&clearBackground=1&blurBg=1&scalex=${location[0]}&scaley=${location[1]}"
            )
        }, 300)
    }

    /**
     * Unlike step 1 there is no total cap: each user sees this renewal page once, tracked by the
     * user id list stored under its own preference key.
     */
    private fun showStep4Dialog() {
        val confirmStep2 = GsonUtils.fromJson2(
            PrefsUtil.getStringPref(AppApplication.getInstance(), "showIntroPopupNumStep4"),
            ConfirmStep2::class.java
        )
        val dialogPopup = CollectionUtils.isEmpty(confirmStep2?.userIds) ||
                !confirmStep2!!.userIds.contains(chatWithId)
        if (dialogPopup) {
            binding.inputContainer.postDelayed({
                SettingAct.start(
                    this,
                    "https://m.webpage.example/lovesnail/love-snail-edit/v-/5.x/matchRenewal.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&blurBg=1&id=$chatWithId"
                )
            }, 200)
            (confirmStep2 ?: ConfirmStep2()).apply {
                userIds.add(chatWithId)
                PrefsUtil.putStringPref(
                    AppApplication.getInstance(),
                    "showIntroPopupNumStep4",
                    GsonUtils.toJson2(this)
                )
            }
        }
    }

    /**
     * Called for confirmStatus 2 on every entry; no shown-before record is kept for this page.
     */
    fun startStep1Act() {
        binding.inputContainer.postDelayed({
            SettingAct.start(
                this,
                "https://m.webpage.example/lovesnail/love-snail-edit/v-/5.x/matchContinue.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1&blurBg=1&id=$chatWithId&from=chat"
            )
        }, 200)
    }

    /**
     * Must run after viewModel is created and before initViewModel, since it both calls viewModel
     * and sets chatWithId for the later steps.
     */
    private fun parseIntent() {
        chatWithId = intent.getStringExtra("EXTRA_CHATWITH") ?: ""
        from = intent.getStringExtra("extra_from")

        chatWithIcon = if (null == intent.getStringExtra("EXTRA_OTHERICON")) {
            val otherUserInfo = OtherUserInfoManager.getOtherUserInfo(chatWithId)

            otherUserInfo?.faceAvatar
        } else {
            intent.getStringExtra("EXTRA_OTHERICON")
        }
        chatWithName = intent.getStringExtra("EXTRA_NAME")
        isUserVerify = intent.getBooleanExtra("EXTRA_VERIFY", false)

        // Shares the peer id with the fragments through the activity-scoped MsgViewModel.
        viewModel.setChatWithId(chatWithId)
    }

    /**
     * May become null in parseIntent when no source extra was passed.
     */
    private var from: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created first because parseIntent writes into it.
        viewModel = ViewModelProvider(this).get(MsgViewModel::class.java)

        parseIntent()
        initViewModel()
        tag = chatActVM.getChatTag()
        initViews()
        initDebug()
        initListeners()
        setTabSelected(0)
        chatSingleActReceiver = ChatSingleActReceiver(this)
        EventBus.getDefault().register(chatSingleActReceiver)

        // Runs last, once tag and the title bar views exist.
        initConfirmDialog()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Screens opened from the match-deal flow announce the peer id on close so that flow can
        // react.
        if(from== FROM_MATCHDEAL){
            EventBus.getDefault().post(MatchDealEvent(chatWithId, uid = chatWithId))
        }
        EventBus.getDefault().unregister(chatSingleActReceiver)
    }

    // 用来初始化一些状态是否需要弹窗
    internal fun initConfirmDialog() {
        // Matched users skip all confirmation guides.
        if (OtherUserInfoManager.isMatched(chatWithId)) return

        tag?.let {

            when (it.confirmStatus) {
                1 -> showStep1Dialog()
                2 -> startStep1Act()
                4 -> showStep4Dialog()
            }
        }
    }

    fun setTabSelected(positon: Int) {
        tabLayout.getTabAt(positon)?.select()
    }

    override fun onPause() {
        super.onPause()

        // Refresh, draft save and list refresh run in a coroutine on the main thread, so they
        // still happen after the activity goes away.
        GlobalScope.launch(Dispatchers.Main) {
            chatActVM.refresh(chatWithId)

            updateDraft()

            EventBus.getDefault().post(RefreshMsgListEvent("", false))
        }

        // Playback stops and the shared audio view is detached from the registry while paused; the
        // detached view is kept in cacheMessageAudioView.
        stopAudio()
        cacheMessageAudioView = MessageTypeRegistry.getInstance().audioView
        MessageTypeRegistry.getInstance().setAudioView(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results from pickers and similar screens started by the input fragment reach the
        // activity first, so they are passed on to that fragment.
        val sourceFragment = viewModel.getInputFragment()

        sourceFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        chatActVM.refresh(chatWithId)

        EventBus.getDefault().post(ChatPageResumeEvent())

        // Reattaches the audio view saved in onPause, if there was one.
        cacheMessageAudioView?.let {
            MessageTypeRegistry.getInstance().setAudioView(it);
        }
    }

    private fun stopAudio() {
        MessageTypeRegistry.getInstance().stop()
    }

    private fun initViewModel() {
        chatActVM = ViewModelProvider(this).get(ChatSingleActViewModel::class.java)
        chatActVM.initData(chatWithId)
    }

    private fun initViews() {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        getWindow().setStatusBarColor(resources.getColor(R.color.white))
        viewPager = binding.viewPager
        // Keeps the one neighbouring page alive, so both the chat and profile fragments stay in
        // memory.
        viewPager.setOffscreenPageLimit(1)
        viewPager.setNoScroll(false)

        initTitleBar()

        tabLayout = binding.tabLayout

        val tabTitles = arrayOf("对话", "资料")

        // The chat page is also registered in viewModel so other components can reach it.
        fragments.add(ChatSingleFragment.newInstance(chatWithId,from).also { viewModel.setChatFragment(it) })
        fragments.add(UserPreviewFragment.newInstance(chatWithId, true))

        viewPager.adapter = ProfilePagerAdapter(supportFragmentManager, fragments)
        tabLayout.setupWithViewPager(viewPager)

        // Custom tab views are set after setupWithViewPager, because that call rebuilds the tabs
        // from the adapter.
        for (i in tabTitles.indices) {
            val tab = tabLayout.getTabAt(i)
            if (tab != null) tab.setCustomView(getTabView(tabTitles[i]))
        }

        // Status 1 shows the remaining check time as a subtitle when checkEndTime is positive, and
        // the confirm progress in the title bar; tapping the progress reopens the step-2 guide.
        if (tag?.confirmStatus == 1) {
            tag?.let {
                if (it.checkEndTime > 0) {
                    binding.titleBar.subtitleText.let { textView ->
                        textView.visibility = View.VISIBLE
                        textView.text = "${getTimeDifference(it.checkEndTime)}后过期"
                    }
                }
            }

            binding.titleBar.setConfirmRate(tag!!)

            binding.titleBar.setProgressClickListener {
                showStep2Dialog()
            }
        }

        // The input fragment lives in its own container outside the pager, so it stays visible on
        // both tabs and receives the draft passed at launch.
        var chatFrag =
            ChatInputFragment()

        chatFrag.arguments = Bundle().apply {
            putString("extra_draft", intent.getStringExtra("extra_draft"))
        }

        viewModel.setInputFragment(chatFrag)

        supportFragmentManager.beginTransaction()
            .replace(R.id.input_container, chatFrag)
            .commit()

        if (UserManager.getInstance().isOfficialAccount(chatWithId)) {
            binding.flayoutTab.visibility = View.GONE
        }
    }

    private fun initTitleBar() {
        val titleBar =binding.titleBar
        titleBar.titleText.text = chatWithName
        titleBar.moreButton.setImageResource(R.drawable.chat_menu)

        // The avatar loads with the application context and is cropped to a circle; chatWithIcon
        // may be null here.
        Glide.with(AppApplication.getInstance()).load(chatWithIcon)
            .apply(RequestOptions.bitmapTransform(CircleCrop())).into(titleBar.avatarView)
        if (UserManager.getInstance().isOfficialAccount(chatWithId)) {
            binding.titleBar.moreButton.visibility = View.GONE
        }

    }


    fun changeCurrentItem(positon: Int) {
        viewPager.setCurrentItem(positon)
    }

    /**
     * The profile fragment sees every touch first. If it reports the event as handled, the ||
     * skips the normal dispatch. Any exception, such as the list not yet holding two fragments,
     * falls back to normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return try {
            val fragment = fragments.get(1)
            if (fragment is UserPreviewFragment) {
                val blDragFlag = fragment.dispatchTouchEvent(ev, false)
                (blDragFlag || super.dispatchTouchEvent(ev))
            } else {
                super.dispatchTouchEvent(ev)
            }
        } catch (e: Exception) {
            super.dispatchTouchEvent(ev)
        }
    }

    fun getTabView(title: String): View {
        val binding =
            TabChatItemBinding.inflate(layoutInflater, tabLayout, false)
        binding.tabTitle.text = title
        return binding.root
    }

    /**
     * checkEndTime is in epoch seconds. The result uses the largest whole unit with a suffix for
     * days, hours or minutes: 90000 s gives 1 day, 7200 s gives 2 hours, and 30 s gives 0 minutes,
     * which is shown as 1.
     */
    fun getTimeDifference(checkEndTime: Long): String {
        val currentTimeInSeconds = System.currentTimeMillis() / 1000
        val differenceInSeconds = checkEndTime - currentTimeInSeconds

        return when {
            differenceInSeconds >= 24 * 60 * 60 -> "${differenceInSeconds / (24 * 60 * 60)}天"
            differenceInSeconds >= 60 * 60 -> "${differenceInSeconds / (60 * 60)}小时"
            else -> "${(differenceInSeconds / 60).takeIf { it != 0L } ?: 1}分"
        }
    }

    /**
     * Highlights the tab's title and underline, and hides the keyboard on every tab change.
     */
    private fun onTabLayoutSelect(tab: TabLayout.Tab) {
        val titleView = tab.customView
        val textview = titleView?.findViewById<TextView>(R.id.chat_tab_title)
        if (textview != null) {
            textview.setTextColor(
                textview.resources.getColor(
                    R.color.common_black
                )
            )
        }
        val lineview = tab.customView?.findViewById<View>(R.id.chat_tab_line)
        lineview?.let {
            lineview.visibility = View.VISIBLE
        }

        val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(viewPager.windowToken, 0)
        // Leaving the chat tab stops both registry playback and the voice player's chat-page
        // playback.
        if (tab.position != 0) {
            stopAudio()
            VoicePlayerManager.getInstance().stopPlay("msg_chat_page")
        }
    }
}
