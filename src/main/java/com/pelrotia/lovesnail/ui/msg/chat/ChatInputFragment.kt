/*
 * Drives the bottom input bar of a one-to-one chat screen: text entry with emoji, quoting a
 * message, hold-to-talk voice recording, photo sending and per-session drafts. init registers the
 * event receiver, gets the shared MsgViewModel and a ChatFragPresenter, loads the draft argument
 * and then builds the views, so every later method relies on viewModel, chatPresenter and mEtInput
 * being set. The showText and emojiIsShowing flags are shared by the icon, panel and send-button
 * helpers, which read them right after other helpers change them. Outgoing text, image and voice
 * messages all go through chatPresenter, and the draft is written to the session database through
 * updateSessionDraft.
 */
package com.pelrotia.lovesnail.ui.msg.chat

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.galravan.mdlog.MDLog
import com.galravan.photon.im.PhotonIMDatabase
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.R
import app.common.util.ToastUtils
import app.ui.binding.FragmentChatInputBinding
import com.pelrotia.lovesnail.im.ImBusiUserSlicence
import network.gson.GsonUtils
import com.pelrotia.lovesnail.privacy.PermissionHelper
import app.selectphoto.SelectParams
import com.pelrotia.lovesnail.selectphoto.SelectPhotoManager
import app.base.BaseFragment
import app.home2.HomeConstants
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.ui.msg.chat.bean.DraftBean
import app.chat.emoji.EmojiFragment
import app.chat.events.ChatInputFragReceiver
import app.im.constants.SendMessageEvent
import com.pelrotia.lovesnail.ui.msg.chat.record.RecordVoiceEvent
import com.pelrotia.lovesnail.ui.msg.chat.record.RecordVoiceManager
import com.pelrotia.lovesnail.ui.msg.chat.newcell.BaseMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.AudioMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.ImageMessage
import com.pelrotia.lovesnail.ui.msg.chat.newcell.chatBean.TextMessage
import com.pelrotia.lovesnail.ui.msg.msglist.OtherUserInfoManager
import com.pelrotia.lovesnail.update.UpdateAppViewModel
import app.utils.DensityUtils
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.utils.SpamChecker
import app.utils.UiUtil
import app.utils.emoji.EmojiSpanner
import com.pelrotia.lovesnail.view.openWebPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus

/**
 * 输入框和说话
 */
class ChatInputFragment : BaseFragment<FragmentChatInputBinding>() {

    private lateinit var chatInputFragmentReceiver: ChatInputFragReceiver
    lateinit var chatPresenter: ChatFragPresenter
    /**
     * Last draft string loaded from arguments or written to the database; updateSessionDraft
     * compares against it to decide whether to write again.
     */
    private var draft = ""
    private var emojiIsShowing = false
    /**
     * Countdown job of the current voice press; cancelled on release.
     */
    private var job: Job? = null
    internal lateinit var mEtInput: EditText
    /**
     * Message currently quoted; sent along with the next text message and saved into the draft.
     */
    private var quoteData: BaseMessage? = null
    /**
     * True while in text mode (edit box shown), false while the hold-to-talk button is shown.
     */
    private var showText = true
    lateinit var viewModel: MsgViewModel

    /**
     * Chooses between the edit bar, a confirm bar and a frozen-account text from account type,
     * freeze state and relation tag. Official and notice accounts return at once, so their bars
     * set up elsewhere stay untouched.
     */
    internal fun initConfirmStatusView() {
        if (UserManager.getInstance().isOfficialAccount(viewModel.getChatUserId())
            || OtherUserInfoManager.isNoticeAccount(viewModel.getChatUserId())
        ) {
            return
        }

        val currentActivity = activity ?: return

        // 封控
        if (ImBusiUserSlicence.accountIsFreeze) {
            vb.bottomEditLayout.visibility = View.GONE
            vb.bottomConfirmLayout.visibility = View.GONE
            vb.silenceText.visibility = View.VISIBLE
            vb.silenceText.text = ImBusiUserSlicence.freezeTxt
            // The empty listener makes the text clickable so taps are consumed there and do
            // nothing.
            vb.silenceText.setOnClickListener { }
            return
        }
        vb.silenceText.visibility = View.GONE

        // The tag comes from the activity-scoped ViewModel; when it is null the bars are left as
        // they are.
        val tag = ViewModelProvider(currentActivity).get(ChatSingleActViewModel::class.java).getRelationTag()

        if (tag != null) {
            val confirmStatus = tag.confirmStatus
            if (confirmStatus != null && confirmStatus == 2) {
                vb.bottomEditLayout.visibility = View.GONE
                vb.bottomConfirmLayout.visibility = View.VISIBLE
                vb.bottomConfirmLayout.setBackgroundResource(R.drawable.shape_chat_confirm_2)
                vb.bottomConfirmText.text = "是否继续，由你决定"
                vb.bottomConfirmText.setTextColor(Color.parseColor("#000000"))
                // Tapping the bar opens the next step through the hosting activity, which is cast
                // to ChatSingleAct.
                vb.bottomConfirmLayout.setOnClickListener {
                    (activity as ChatSingleAct).startStep1Act()
                }
            } else if (confirmStatus != null && confirmStatus == 3) {
                // 等待对方回应
                vb.bottomEditLayout.visibility = View.GONE
                vb.bottomConfirmLayout.visibility = View.VISIBLE
                vb.bottomConfirmLayout.setBackgroundResource(R.drawable.shape_chat_confirm_3)
                vb.bottomConfirmText.text =
                    "等待" + OtherUserInfoManager.getNickname(viewModel.getChatUserId()) + "的回应"
                vb.bottomConfirmText.setTextColor(Color.parseColor("#FFFFFF"))
                // Waiting state: the empty listener swallows taps so the bar does nothing.
                vb.bottomConfirmLayout.setOnClickListener { }
            } else {
                if (UserManager.getInstance().isOfficialAccount(viewModel.getChatUserId())) {
                    initOfficialAccountView()
                } else {
                    vb.bottomEditLayout.visibility = View.VISIBLE
                    vb.bottomConfirmLayout.visibility = View.GONE
                }
            }
        }
    }

    /**
     * 官方账号添加显示
     */
    private fun initOfficialAccountView() {
        vb.bottomEditLayout.visibility = View.GONE
        vb.assistantInputRoot.visibility = View.VISIBLE
        // Uses the server-provided label when present, otherwise the default text.
        vb.assistantQuestionText.text =
            if (TextUtils.isEmpty(UpdateAppViewModel.updateDataStatic?.onlineServiceText)) "常见问题" else UpdateAppViewModel.updateDataStatic?.onlineServiceText
        vb.assistantQuestionLayout.setOnClickListener {
            viewModel.showCommonQuestions()
        }
        vb.assistantFeedbackLayout.setOnClickListener { view: View ->
            openWebPage(this, view.context, "https://h5.example/edit/v-/5.x/feedback.html?_bid=1003600&_ui=256&_ui_mode=0&_ui_bg=ffffff&_wk=1&_resize=1")
        }
    }

    /**
     * 更新引用
     * 包含 关闭显示，引用布局显示，弹出键盘（激活状态下）
     * @param chatData
     */
    fun updateQuote(chatData: BaseMessage?) {
        // Stored before any view work so sendTxtMsg and updateSessionDraft see the new quote; null
        // clears it.
        this.quoteData = chatData
        if (chatData != null) {
            // In voice mode, showLeftIcon(true) first flips showText to true, so
            // showMiddleView(showText) then shows the edit box before the keyboard is raised.
            if (!showText) {
                showLeftIcon(!showText)
                showMiddleView(showText)
                showSoftInput()
            } else {
                // With the emoji panel open the keyboard stays hidden so the two do not overlap.
                if (!emojiIsShowing) {
                    showSoftInput()
                }
            }
            vb.quoteLayout.visibility = View.VISIBLE
            val from = chatData.from
            var nickName = ""

            // The own nickname is used for own messages. Otherwise the name is looked up by
            // chatData.from and stays empty if no info is found.
            when (from) {
                UserManager.getInstance().getUserId() -> {
                    nickName = UserManager.getInstance().getUserName()
                }
                else -> {
                    OtherUserInfoManager.getUserInfo(chatData.from ?: "")?.let {
                        nickName = it.nickname ?: ""
                    }
                }
            }

            vb.quoteNameText.text = nickName
            when (chatData) {
                is TextMessage -> {
                    // icon 隐藏，文本显示，图片隐藏
                    vb.quoteTextLayout.visibility = View.VISIBLE
                    vb.quoteContentImage.visibility = View.GONE
                    vb.quoteAudioIcon.visibility = View.GONE
                    // Emoji codes in the quoted text are rendered as spans sized to 15 dp.
                    vb.quoteContentText.text = EmojiSpanner.toSizedEmojiSpan(
                        AppApplication.app,
                        chatData.content,
                        DensityUtils.dp2px(context, 15.0f)
                    )
                }
                is AudioMessage -> {
                    // 语音图标显示，文本显示，图片隐藏
                    vb.quoteTextLayout.visibility = View.VISIBLE
                    vb.quoteContentImage.visibility = View.GONE
                    vb.quoteAudioIcon.visibility = View.VISIBLE
                    vb.quoteContentText.text = "[语音]  ${chatData.audioTime}"
                }
                is ImageMessage -> {
                    // 文字隐藏，图片显示
                    vb.quoteTextLayout.visibility = View.GONE
                    vb.quoteContentImage.visibility = View.VISIBLE
                    // Image quotes load the message URL into the thumbnail with Glide, bound to
                    // this fragment.
                    Glide.with(this).load(chatData.url).into(vb.quoteContentImage)
                }
            }
        } else {
            vb.quoteLayout.visibility = View.GONE
        }
    }

    private fun initParams() {
        // The draft comes in as a string argument; missing means empty, which skips restoring in
        // setDraftContent.
        draft = arguments?.getString("extra_draft") ?: ""
    }

    fun reqeustCanSendPic() {
        // The result arrives through the can-send-pic LiveData observed in observe, which rebuilds
        // the photo icon.
        viewModel.requestCanSendPic(viewModel.getChatUserId())
    }

    /**
     * Order matters: mEtInput must be assigned before setDraftContent and initEvent, which both
     * use it.
     */
    private fun initView() {
        // 官方账号显示助手输入栏
        if (UserManager.getInstance().isOfficialAccount(viewModel.getChatUserId())) {
            initOfficialAccountView()
        }
        mEtInput = vb.inputEdit
        setDraftContent()
        initSelectPhotoViews()
        initEvent()
        // Notice accounts get dimmed, non-clickable icons and a fake edit text instead of the real
        // one.
        if (OtherUserInfoManager.isNoticeAccount(viewModel.getChatUserId())) {
            // 查看通知账号
            vb.leftIcon.isClickable = false
            vb.leftIcon.alpha = 0.2F
            vb.emojiKeyboardIcon.isClickable = false
            vb.emojiKeyboardIcon.alpha = 0.2F
            vb.selectPhotoIcon.isClickable = false
            vb.selectPhotoIcon.alpha = 0.2F
            vb.inputEdit.visibility = View.GONE
            vb.fakeEditText.visibility = View.VISIBLE
        }
        // The emoji panel is a child fragment wired to this input: emoji taps insert spans at the
        // cursor and its send button runs the same sendTxtMsg.
        childFragmentManager.beginTransaction().replace(vb.emojiPanel.id, EmojiFragment().apply {
            inputEdit = mEtInput
            emojiClick = { emoji -> EmojiSpanner.insertSpan(mEtInput.context, mEtInput, emoji.imTxt) }
            sendClick = { sendTxtMsg() }
        }).commit()
    }

    /**
     * Rebuilds the photo icon state; called from initView and again whenever the can-send-pic
     * LiveData changes.
     */
    private fun initSelectPhotoViews() {
        if (!UserManager.getInstance().isOfficialAccount(viewModel.getChatUserId())
            && !OtherUserInfoManager.isNoticeAccount(viewModel.getChatUserId())
        ) {
            // A boolean preference stored under the chat user id in the user info file decides
            // whether photos are allowed for this chat.
            val sendPic = PrefsUtil.getBoolPrefInFile(
                HomeConstants.USER_INFO_FILE, viewModel.getChatUserId()
            )
            if (sendPic) {
                vb.selectPhotoIcon.alpha = 1f
                vb.selectPhotoIcon.setOnClickListener {
                    // On grant of the storage permission the picker opens; a denial is ignored
                    // without a rationale or settings guide.
                    PermissionHelper.newRequest()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .showRationale(false)
                        .showSettingGuide(false)
                        .callback({ selectPhoto() },
                            { _: PermissionHelper.PermissionDeniedReason -> })
                        .request(context as Activity)
                }
            } else {
                vb.selectPhotoIcon.alpha = 0.2f
                vb.selectPhotoIcon.setOnClickListener {
                    // The tip text is read from preferences when the dimmed icon is tapped,
                    // falling back to the default tip if empty.
                    val tip = PrefsUtil.getStringPrefInFile(
                        HomeConstants.USER_INFO_FILE,
                        "key_can_send_pic"
                    )
                    ToastUtils.showShort(
                        if (TextUtils.isEmpty(tip)) "双方有5轮对话后可以发送图片" else tip
                    )
                }
            }
        } else {
            vb.selectPhotoIcon.alpha = 0.2f
            vb.selectPhotoIcon.isClickable = false
        }
    }

    private fun initEvent() {
        // Every text change refreshes which of the send button and photo icon is shown.
        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                updateSendBtnView()
            }
        })
        initVoiceView()
        // Returning false lets the edit text still handle the touch and show the keyboard; the
        // emoji panel is closed first.
        mEtInput.setOnTouchListener({ v: View?, event: MotionEvent? ->
            updateEmojiPanelView(false)
            // 点击输入框弹出键盘后，输入框可能被键盘遮蔽，所以滑动一下
            scrollToBottom()
            false
        })
        // Consumes editor actions that come with an Enter key event, so Enter sends nothing and
        // the action goes no further.
        mEtInput.setOnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            null != event
                    && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
        }
        vb.sendMsgText.setOnClickListener { sendTxtMsg() }
        // Toggles the panel; when it closes this way the keyboard is raised in its place.
        vb.emojiKeyboardIcon.setOnClickListener {
            updateEmojiPanelView(!emojiIsShowing)
            if (!emojiIsShowing) {
                showSoftInput()
            }
        }
        // Starts with the panel hidden, then applies the confirm state.
        updateEmojiPanelView(false)
        initConfirmStatusView()
    }

    private fun initBottomBarViews() {
        vb.closeButton.setOnClickListener {
            // The close button on the quote bar drops the quote.
            updateQuote(null)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initVoiceView() {
        // Sets the left icon from the current mode without switching it.
        showLeftIcon(showText)
        vb.leftIcon.setOnClickListener {
            // Toggles the mode; showMiddleView reads showText after the flip. Switching to voice
            // drops any quote.
            showLeftIcon(!showText)
            showMiddleView(showText)
            updateEmojiPanelView(false)
            if (!showText) {
                updateQuote(null)
            }
        }
        vb.voiceButtonText.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        setVoiceBtnPressDownStyle()
                        // The countdown starts together with the recording. It emits 60 down to 0
                        // with a one-second delay after each, so it completes after about 61
                        // seconds; ticks 10 to 0 post 11 countdown events to the record overlay.
                        startVoice()
                        // The last 10 seconds are counted down on the record overlay. Holding the
                        // button past the countdown ends the recording and sends it.
                        job = countDownCoroutines(60, { remain ->
                            if (remain <= 10) EventBus.getDefault().post(RecordVoiceEvent(RecordVoiceEvent.Status.SHOWNORMAL, remain))
                        }, { setVoiceBtnNormal(); finishVoice(true) })
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        // Cancelling the countdown also runs its onCompletion, which calls
                        // finishVoice(true) again; the recording flag in finishVoice makes only
                        // the first call act, so a cancel is not turned into a send.
                        job?.cancel()
                        setVoiceBtnNormal()
                        // ACTION_UP sends the recording, ACTION_CANCEL discards it.
                        finishVoice(event.action == MotionEvent.ACTION_UP)
                    }
                }
                // Always true, so the button receives the whole gesture including the up event.
                return true
            }
        })
    }

    /**
     * True between startVoice and the first finishVoice of a press; guards against finishing
     * twice.
     */
    private var recording = false

    /** Hold-to-talk pressed: records the voice into a file. */
    private fun startVoice() {
        recording = true
        // The callback is set before recording starts so the upload runs once the recorder reports
        // the file is written.
        RecordVoiceManager.getInstance().onRecorded = { uploadVoice() }
        RecordVoiceManager.getInstance().startRecord()
        EventBus.getDefault().post(RecordVoiceEvent(RecordVoiceEvent.Status.RECORD))
    }

    /** Hold-to-talk released (send) or cancelled: ends the recording; a sent one is uploaded once written. */
    private fun finishVoice(send: Boolean) {
        // A second call for the same press, from release or countdown end, returns here.
        if (!recording) return
        recording = false
        EventBus.getDefault().post(RecordVoiceEvent(RecordVoiceEvent.Status.DISMISS))
        if (send) RecordVoiceManager.getInstance().onRecordFinish() else RecordVoiceManager.getInstance().onRecordCancel()
    }

    /** Shows the recording as a voice message, uploads it and sends it; a too-short one is dropped with a tip. */
    private fun uploadVoice() {
        // Set by the first callback when the local message is created; stays null if the failure
        // callback runs first, so then only the error tip is shown.
        var message: AudioMessage? = null
        RecordVoiceManager.getInstance().uploadRecord(
            { path, duration -> message = chatPresenter.sendVoiceMsg(path, duration, viewModel.getChatUserId()) },
            { result -> message?.let { SendAudioMsgCallback(it, chatPresenter).invoke(result) } },
            { _, errorMsg ->
                message?.let { it.status = 3; chatPresenter.updateFailMessage(it); EventBus.getDefault().post(SendMessageEvent(it)) }
                errorMsg?.let { ToastUtils.showShort(it) }
            })
    }

    /**
     * Alias kept for callers of the confirm-state refresh.
     */
    internal fun initConfirmState() = initConfirmStatusView()

    /**
     * 倒计时，每秒回调一次剩余秒数，结束时回调 onFinish
     */
    private fun countDownCoroutines(
        total: Int,
        onTick: (Int) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope = GlobalScope
    ): Job {
        return flow {
            // Counting includes 0, so total 60 gives 61 ticks.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .onCompletion { onFinish.invoke() }
            .onEach { onTick.invoke(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    private fun scrollToBottom() {
        // Delayed 100 ms on the input view; does nothing if no chat fragment is available.
        mEtInput
            .postDelayed(
                { viewModel.getChatFragment()?.scrollToBottom() },
                100L
            )
    }

    /**
     * 显示/隐藏 表情面板
     * trigger 键盘点击、
     * @param isShowing
     */
    fun updateEmojiPanelView(isShowing: Boolean) {
        // Stored first because updateSendBtnView at the end reads it.
        emojiIsShowing = isShowing
        if (isShowing) {
            vb.emojiKeyboardIcon.setImageResource(R.drawable.icon_chat_keyboard)
            // Opening the panel forces text mode and hides the keyboard.
            showLeftIcon(true)
            showMiddleView(showText)
            hideSoftInput(mEtInput)
            // The panel appears 100 ms after the keyboard hide request; the lambda captures
            // isShowing as true.
            vb.emojiKeyboardIcon.postDelayed(
                {
                    vb.emojiPanel.visibility = if (isShowing) View.VISIBLE else View.GONE
                    scrollToBottom()
                },
                100L
            )
        } else {
            vb.emojiPanel.visibility = if (isShowing) View.VISIBLE else View.GONE
            vb.emojiKeyboardIcon.setImageResource(R.drawable.ic_im_emoji)
        }
        // 各布局显示隐藏更新
        updateSendBtnView()
    }

    /**
     * Focuses the input, asks for the keyboard with both showSoftInput and toggleSoftInput in
     * forced mode, then scrolls the list.
     */
    private fun showSoftInput() {
        mEtInput.requestFocus()
        val imm = mEtInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(mEtInput, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
        scrollToBottom()
    }

    private fun setVoiceBtnNormal() {
        // Restores the idle look of the hold-to-talk button and re-enables the other bar controls.
        vb.voiceButtonText.text = "按住说话"
        vb.voiceButtonText.paint.setFakeBoldText(true)
        vb.voiceButtonText.setBackgroundResource(R.drawable.chat_send_msg)
        vb.bottomInputLayout.setBackgroundColor(
            UiUtil.getColor(R.color.feed_bg)
        )
        setViewsClickable(true)
    }

    private fun setVoiceBtnPressDownStyle() {
        // Pressed look: the bar background goes transparent and the other controls stop taking
        // clicks while recording.
        vb.voiceButtonText.text = "松开发送"
        vb.voiceButtonText.paint.setFakeBoldText(false)
        vb.voiceButtonText.setBackgroundResource(R.drawable.shape_voice_record)
        vb.bottomInputLayout.setBackgroundColor(
            Color.parseColor("#00FFFFFF")
        )
        setViewsClickable(false)
    }

    /**
     * 语音按下、抬起事件时设置其他控件是否可点击事件
     *
     * @param clickable
     */
    private fun setViewsClickable(clickable: Boolean) {
        vb.selectPhotoIcon.isClickable = clickable
        vb.emojiKeyboardIcon.isClickable = clickable
        vb.leftIcon.isClickable = clickable
        vb.sendMsgText.isClickable = clickable
    }

    override fun observe() {
        super.observe()
        // Any change of the can-send-pic flag rebuilds the photo icon from the stored preference.
        viewModel.getCanSendPicLiveData().observe(this) { _: Boolean? -> initSelectPhotoViews() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 101 and RESULT_OK are sent, using the path the photo
        // manager extracts from the intent.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            chatPresenter.sendImageMsg(
                SelectPhotoManager.instance.getSelectedPath(data),
                viewModel.getChatUserId()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeps the keyboard hidden when coming back with the emoji panel open.
        if (emojiIsShowing) {
            hideSoftInput(mEtInput)
        }
    }

    override fun onPause() {
        super.onPause()
        hideSoftInput(mEtInput)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in init.
        EventBus.getDefault().unregister(chatInputFragmentReceiver)
    }

    /**
     * Saves the current text and quote as a JSON DraftBean for this session. Writes only when the
     * JSON differs from the last saved draft, or when nothing was saved yet and there is text or a
     * quote. Example: saved "", user types "hi" so the JSON is written; later the text is cleared
     * with no quote, the JSON differs, so "" is written and becomes the new baseline.
     */
    fun updateSessionDraft() {
        try {
            // Views may be gone once the fragment is detached, so nothing is saved then.
            if (!isAdded || isDetached) {
                return
            }
            val txt =
                mEtInput.text?.trim().toString()
            val draft = DraftBean()
            draft.txtDraft = txt

            quoteData?.apply {
                // The quote is stored as JSON together with its class name so setDraftContent can
                // rebuild the right subclass.
                draft.quoteDraftMsg = GsonUtils.toJson2(quoteData)
                draft.quoteClassName = quoteData?.javaClass?.name
            }

            var inptTxt = GsonUtils.toJson2(draft)
            val isDraftChange =
                this.draft.isNotEmpty() && (inptTxt != this.draft)
            // A changed draft with no text and no quote clears the stored draft instead of saving
            // an empty bean.
            if (isDraftChange && txt.isEmpty() && quoteData == null) {
                inptTxt = ""
            }
            if (isDraftChange
                || this.draft.isEmpty() && (txt.isNotEmpty() || quoteData != null)
            ) {
                PhotonIMDatabase.getInstance()
                    .updateSessionDraft(1, viewModel.getChatUserId(), inptTxt)
                this.draft = inptTxt
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Restores a saved draft into the input and quote bar; an empty draft does nothing.
     */
    private fun setDraftContent() {
        if (draft.isNotEmpty()) {
            try {
                val draftBean: DraftBean
                try {
                    // A draft that does not parse as DraftBean falls to the catch below and is
                    // shown as plain text.
                    draftBean = GsonUtils.fromJson2(draft, DraftBean::class.java)
                    draftBean.txtDraft?.let {
                        if (it.isNotEmpty()) {
                            mEtInput.setText(
                                EmojiSpanner.toEmojiSpan(
                                    AppApplication.app,
                                    it
                                )
                            )
                            // Puts the cursor at the end of the restored text.
                            mEtInput.setSelection(mEtInput.text.length)
                        }
                    }
                } catch (e: Exception) {
                    // 草稿不是 DraftBean 时按纯文本显示
                    mEtInput.setText(EmojiSpanner.toEmojiSpan(AppApplication.app, this.draft))
                    mEtInput.setSelection(mEtInput.text.length)
                    return
                }

                // 引用消息草稿
                draftBean.quoteClassName?.apply {
                    if (isNotEmpty()) {
                        draftBean.quoteDraftMsg?.apply {
                            if (isNotEmpty()) {
                                // The quote is rebuilt by reflection from the saved class name; an
                                // unknown class throws and is swallowed by the outer catch.
                                val quoteMsg = GsonUtils.fromJson2(
                                    draftBean.quoteDraftMsg,
                                    Class.forName(draftBean.quoteClassName)
                                )

                                // Only BaseMessage results become the quote, which also raises the
                                // keyboard through updateQuote.
                                if (quoteMsg is BaseMessage) {
                                    updateQuote(quoteMsg as BaseMessage)
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * 发送文字
     */
    private fun sendTxtMsg() {
        // Whitespace-only input is refused with a tip and the text stays.
        if (TextUtils.isEmpty(mEtInput.text.trim())) {
            ToastUtils.showShort("不可发送空白消息")
        } else {
            // Official accounts skip the spam check; for others the text is sent only when
            // SpamChecker.check returns true, and otherwise the input and quote are kept.
            if ((UserManager.getInstance().isOfficialAccount(viewModel.getChatUserId())
                        || SpamChecker
                    .check(mEtInput.text.toString(), viewModel.getChatUserId(), "chat_detail"))
            ) {
                // The untrimmed text is sent with the current quote, then the quote and input are
                // cleared.
                chatPresenter.sendTextMsg(
                    mEtInput.text.toString(),
                    viewModel.getChatUserId(),
                    "1",
                    quoteData
                )
                updateQuote(null)
                mEtInput.setText("")
            }
        }
    }

    /**
     * 更新发送按钮
     * trigger 输入事件
     */
    private fun updateSendBtnView() {
        val editText: CharSequence = mEtInput.getText()
        // With the emoji panel open the photo icon stays, since the panel has its own send button.
        if (editText.isNotEmpty() && emojiIsShowing.not()) {
            // 隐藏相册，显示发送
            vb.sendMsgText.visibility = View.VISIBLE
            vb.selectPhotoIcon.visibility = View.GONE
        } else {
            // 显示相册，隐藏发送
            vb.sendMsgText.visibility = View.GONE
            vb.selectPhotoIcon.visibility = View.VISIBLE
        }
    }


    /**
     * Opens the photo picker with up to 9 photos when the fragment is attached to an Activity; the
     * listeners only log. The quote is dropped when the picker opens.
     */
    private fun selectPhoto() {
        val context = this.context
        if (context is Activity) {
            val builder = SelectParams.Builder()
            builder.setMaxPhotoSelectNum(9)
            builder.setOnSelectedListener { uriList, pathList ->
                MDLog.e("onSelected", "onSelected: pathList=$pathList")
            }
            builder.setOnCheckedListener { isChecked ->
                MDLog.e("isChecked", "onCheck: isChecked=${isChecked}")
            }
            val params = builder.build()
            SelectPhotoManager.instance.selectPhoto(context, params)
            updateQuote(null)
        }
    }

    /**
     * 显示左侧图标
     * 多个场景触发 语音点击， 关闭键盘
     * @param isText 是否文字输入模式
     */
    private fun showLeftIcon(isText: Boolean) {
        // Stores the mode before setting the icon; the icon shows the mode to switch to, and
        // leaving text mode hides the keyboard.
        this.showText = isText
        if (isText) {
            vb.leftIcon.setBackgroundResource(R.drawable.icon_chat_voice)
        } else {
            vb.leftIcon.setBackgroundResource(R.drawable.icon_chat_keyboard)
            // 关闭键盘
            hideSoftInput(vb.inputEdit)
        }
    }

    /**
     * 显示输入框 or 按住说话
     * 多个场景触发 语音点击
     * @param isText 显示输入框 true，显示按住说话 false
     */
    private fun showMiddleView(isText: Boolean) {
        // Shows either the edit box or the hold-to-talk button, never both.
        if (isText) {
            vb.inputEdit.visibility = View.VISIBLE
            vb.voiceButtonText.visibility = View.GONE
        } else {
            vb.inputEdit.visibility = View.GONE
            vb.voiceButtonText.visibility = View.VISIBLE
        }
    }

    /**
     * The receiver is registered first and the draft is loaded by initParams before initView reads
     * it.
     */
    override fun init() {
        chatInputFragmentReceiver =
            ChatInputFragReceiver(this)
        EventBus.getDefault().register(chatInputFragmentReceiver)
        viewModel = getActivityViewModel(MsgViewModel::class.java)
        chatPresenter = ChatFragPresenter(context ?: AppApplication.app, this)
        initParams()
        initView()
        initBottomBarViews()
        reqeustCanSendPic()
    }

    /**
     * Null views are ignored; hiding uses the view's window token.
     */
    private fun hideSoftInput(view: View?) {
        if (view != null) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Inflated without attaching; the container attaches the root view.
     */
    override fun viewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentChatInputBinding {
        return FragmentChatInputBinding.inflate(
            inflater, container, false
        )
    }
}
