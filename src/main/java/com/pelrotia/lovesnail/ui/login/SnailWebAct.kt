/*
 * Hosts a web page that drives login, registration and face verification, and answers the page's
 * native requests. Named events from GlobalEventManager are handled in onGlobalEventReceived, and
 * only when they come from this activity's WebView. Most events either start a native step
 * (permission request, media picker, location, quick login or face check) or post EventBus events
 * and finish the activity. Results go back to the page through sendCallback, using a callback name
 * the page supplied. That name is often held in a field such as faceCallback or phoneNumCallback
 * until an async step completes, and LoginViewModel LiveData feeds face-token and verify results
 * back into this activity.
 */
package com.pelrotia.lovesnail.ui.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.KeyEvent
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.galravan.mdlog.MDLog
import com.pelrotia.lovesnail.AppApplication
import app.config2.UserIdEvent
import app.common.util.ToastUtils
import app.common.scheme.SchemeManager
import com.pelrotia.lovesnail.common.ab.ABManager
import com.pelrotia.lovesnail.data.json.toJson
import com.pelrotia.lovesnail.faceverify.face.VerificationToken
import com.pelrotia.lovesnail.mk.event.GlobalEventManager
import com.pelrotia.lovesnail.mk.ui.MKWebActivity
import app.device2.LaunchOfflinePkgListener
import app.device2.LoginLaunchOfflinePkgUtil
import com.pelrotia.lovesnail.privacy.PermissionHelper
import com.pelrotia.lovesnail.quicklogin.QuickLoginDatas
import com.pelrotia.lovesnail.quicklogin.QuickLoginManager
import app.selectphoto.SelectParams
import com.pelrotia.lovesnail.selectphoto.SelectPhotoManager
import com.pelrotia.lovesnail.ui.feed.UserCardPreviewAct
import com.pelrotia.lovesnail.ui.home.HomeActivity
import app.recommend.ActiveStateEvent
import app.user.request.ExchangeResultEvent
import app.user.request.RefreshUserInfoEvent
import app.user.request.SnailWebActReceiver
import com.pelrotia.lovesnail.ui.me.bean.UserComplete
import com.pelrotia.lovesnail.ui.me.bean.UserInfo
import com.pelrotia.lovesnail.ui.me.setting.SettingAct
import i.s0.b.b0.c0.photo.PhotoPickerHelper
import app.media.ui.StorageUtils
import app.profile.web.bean.UpdateUserInfoEvent
import com.pelrotia.lovesnail.ui.profile.utils.ProfileUpdateUtil
import com.pelrotia.lovesnail.user.UserLoginInfo
import app.utils.LocalDataCleaner
import com.pelrotia.lovesnail.utils.LocationHelper
import app.utils.ProxyApiRefreshHelper
import com.pelrotia.lovesnail.view.openTransparentWebPage
import com.pelrotia.lovesnail.view.openWebPage
import com.zhihu.matisse.MimeType
import com.tantanapp.media.ttmediamncertification.bean.FacertificationResult2
import app.net.dns.MainThreadUtil
import app.device5.StringUtils
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.engine.impl.GlideEngine
import io.reactivex.disposables.Disposable
import io.reactivex.Flowable
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Open, so subclasses can override initDataObserver and set the protected isSetting flag, which
 * routes a successful face check's next page to SettingAct instead of a new SnailWebAct.
 */
open class SnailWebAct : MKWebActivity() {
    /**
     * Callback name from the last getPhoneNumber event. loadPhoneCallback does nothing while it is
     * null, and the name is never cleared, so a later call answers it again.
     */
    private var phoneNumCallback: String? = null
    /**
     * Pending delayed phone-number reply. It is disposed when the number arrives first or when the
     * activity is destroyed.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Phone number delivered by quick-login auth. It stays null until then and is sent as an empty
     * string while still null.
     */
    private var QUICK_NUMBER: String? = null
    /**
     * actionType from the faceVerification event. When it equals ACTION_CLOSE_ALL, this page
     * closes after a successful check opens faceNextUrl.
     */
    private var actionType: String? = null
    /**
     * Reply target for face-verification results and camera-permission denial. chooseVideo writes
     * the same field, so whichever event came last decides where the reply goes.
     */
    internal var faceCallback: String? = null
    /**
     * Page opened after a successful verification. When it is null, a success is reported to
     * faceCallback instead of navigating.
     */
    private var faceNextUrl: String? = null
    private val ACTION_CLOSE_ALL = "closeAll"
    /**
     * Set on a successful verification with closeAll. Once true, every later faceIDReport event is
     * ignored.
     */
    private var needRequireFinish = false

    // 是否来自个人设置
    protected var isSetting = false
    /**
     * Assigned in onCreate before initDataObserver runs. Any event handler that touches it must
     * run after that.
     */
    private lateinit var viewModel: LoginViewModel
    private lateinit var snailWebActReceiver: SnailWebActReceiver

    companion object {
        const val TAG = "LoginActivity"
        const val NEED_QUICK_LOGIN = "need_quick_login"

        /**
         * Avatar from the last faceVerification event. Being in the companion object, it is shared
         * by every instance and outlives this activity; it is passed on as an empty string when
         * null.
         */
        var avatar: String? = null

        /**
         * The "from" parameter of faceVerification. The value "certificate" makes faceIDReport
         * also push the avatar through ProfileUpdateUtil.
         */
        var source: String? = null
    }

    private fun selectVideo() {
        // Opens Matisse for a single video, with capture allowed. The result returns to
        // onActivityResult under request code 102; the filter and check listeners only log.
        Matisse.from(this)
            .choose(MimeType.ofVideo(), false)
            .countable(true)
            .maxSelectable(1).restrictOrientation(1).thumbnailScale(0.85f)
            .imageEngine(GlideEngine())
            .addFilter { _, pathList ->
                onVideoSelected(pathList)
            }
            .showSingleMediaType(true)
            .originalEnable(true)
            .imageWidthHeight(10)
            .capture(true)
            .addSelectCheckTypeListener { isChecked ->
                onVideoChecked(isChecked)
            }
            .forResult(102)
    }

    private fun onVideoSelected( pathList: List<String?>) {
        MDLog.e("onSelected", "onSelected: pathList=$pathList")
    }

    private fun onVideoChecked(isChecked: Boolean) {
        MDLog.e("isChecked", "onCheck: isChecked=$isChecked")
    }

    /**
     * Asks for camera permission with neither the explain dialog nor the settings dialog. When
     * granted, a token request follows and its result arrives through viewModel.faceToken; when
     * denied, status -1 goes to faceCallback.
     */
    private fun startFaceVerify(productId: String) {
        PermissionHelper.create()
            .permissions(Manifest.permission.CAMERA)
            .showExplainDialog(false)
            .showSettingDialog(false)
            .callback({
                requestFaceVerifyToken(productId)
            }, { onCameraPermissionDenied(it) })
            .request(this)
    }

    private fun requestFaceVerifyToken(productId: String) {
        viewModel.requestFaceToken(productId, avatar ?: "")
    }

    private fun onCameraPermissionDenied(reason: PermissionHelper.PermissionDeniedReason?) {
        callbackWeb(faceCallback, -1, "", false)
    }

    /**
     * Builds a JSON object with status, result and msg (msg is left out when null) and sends it to
     * the given callback. Any exception while building is caught, and the object built so far is
     * still sent.
     */
    private fun callbackWeb(callback: String?, status: Int, msg: String?, result: Boolean) {
        val jsonObject = JSONObject()
        try {
            jsonObject.putOpt("status", status)
            msg?.let {
                jsonObject.putOpt("msg", it)
            }
            jsonObject.putOpt("status", status)
            jsonObject.putOpt("result", result)
        } catch (e: Exception) {

        }
        getWebView()?.sendCallback(callback, jsonObject.toString())
    }

    /**
     * Saves the current user id and token as a full login before the app leaves the login flow.
     */
    private fun storeUserInfo() {
        val userManager: UserManager = UserManager.getInstance()
        userManager.fullLogin(UserLoginInfo(userManager.getUserId(), userManager.getToken()))
    }

    internal fun callFaceCallback(str: String) {
        getWebView()?.sendCallback(faceCallback, str)
    }

    private fun uploadUserLocation(locationCallback: String?) {
        // The reply is built by string concatenation, so longitude and latitude appear as raw
        // numbers inside {"data": {...}}.
        LocationHelper.getInstance(AppApplication.getInstance()).requestLocation { latitude, longitude ->
            getWebView()?.sendCallback(
                locationCallback,
                "{\"data\": {\"longitude\": " + longitude + ",\"latitude\": " + latitude + "}}"
            )
        }
    }

    /**
     * 获取运营商信息
     */
    private fun getMobileOperator(callback: String?) {
        // Maps QuickLoginManager.source to the code sent to the page: 1 stays 1, 2 becomes 3, 3
        // becomes 2, and anything else gives 0. For example, source 2 sends {"operator": 3}.
        var operator = 0
        when (QuickLoginManager.instance.source) {
            1 -> {
                operator = 1
            }
            2 -> {
                operator = 3
            }
            3 -> {
                operator = 2
            }
        }
        getWebView()?.sendCallback(callback, "{\"operator\": " + operator + "}")
    }

    /**
     * 获取用户当前地址
     */
    private fun getUserLocation(locationCallback: String?) {
        // The permission request runs on the main thread, and the reply comes later from the
        // permission callback.
        MainThreadUtil.post {
            requestLocationPermission(locationCallback)
        }
    }

    private fun requestLocationPermission(callback: String?) {
        PermissionHelper.create().permissions(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION)
            .showExplainDialog(false)
            .showSettingDialog(false)
            .callback(
                {
                    uploadUserLocation(callback)
                }, { onLocationPermissionDenied(callback, it) })
            .request(this)
    }

    /**
     * A denial still answers the callback, with longitude and latitude both 0, so the page is
     * never left waiting.
     */
    private fun onLocationPermissionDenied(callback: String?, it: PermissionHelper.PermissionDeniedReason?) {
        getWebView()?.sendCallback(
            callback,
            "{\"data\": {\"longitude\": 0,\"latitude\": 0}}"
        )
    }

    /**
     * The login is stored and LocalDataCleaner is run for the user id before HomeActivity starts
     * and this page closes.
     */
    private fun gotoHome() {
        storeUserInfo()
        LocalDataCleaner.onLoginSuccess(UserManager.getInstance().getUserId())
        HomeActivity.start(this)
        finish()
    }

    /**
     * Code 0 starts the SDK check through the view model, whose outcome comes back via
     * verifyResult. Code 40030 reports status -3 with a fixed message. A null token or any other
     * code reports status 1 with the token's message, or a default network message if that is
     * empty, and also shows the message as a toast.
     */
    private fun onVerificationToken(it: VerificationToken?) {
        MDLog.i(TAG, "viewModel.faceToken=")
        when {
            it != null && it.code == 0 -> {
                viewModel.startFaceVerify(this, it)
            }
            it != null && it.code == 40030 -> {
                callbackWeb(faceCallback, -3, "今日认证次数已达上限", false)
            }
            else -> {
                var msg = "网络异常，请稍后重试"
                if (it != null && !TextUtils.isEmpty(it.message)) {
                    msg = it.message
                }
                callbackWeb(faceCallback, 1, msg, false)
                ToastUtils.showShort(msg)
            }
        }
    }

    private fun onVerifyResult(it: FacertificationResult2?) {
        val result: Boolean = it?.success ?: false
        // A null result counts as a failure with code "0".
        var code = it?.code ?: "0"
        // On success with a next URL, the page navigates and update events are posted. Otherwise
        // only faceCallback is answered: codes 41000 and 41002 give status -1, and every other
        // code gives 0. For example, a failed check with code 41002 sends status -1 and result
        // false.
        if (faceNextUrl != null && result) {
            // Recomputed only on success. Once true it stays set, which stops later faceIDReport
            // handling.
            needRequireFinish = ACTION_CLOSE_ALL == actionType
            val intent: Intent = if (isSetting) {
                Intent(this, SettingAct::class.java)
            } else {
                Intent(this, SnailWebAct::class.java)
            }
            intent.putExtra("param_start_url", faceNextUrl)
            // The next page is told not to start quick login again.
            intent.putExtra(NEED_QUICK_LOGIN, false)
            startActivity(intent)
            if (needRequireFinish) {
                finish()
                MDLog.i(TAG, "verifyResult verifyResult")
            }
            // Posts refresh events, then a user-info update that carries the avatar and a
            // UserComplete(1, 1) marker.
            EventBus.getDefault().post(ActiveStateEvent(false, true))
            EventBus.getDefault().post(RefreshUserInfoEvent())
            val userInfo = UserInfo()
            userInfo.avatar = avatar
            val complete = UserComplete(1, 1)
            userInfo.complete = complete
            EventBus.getDefault().post(UpdateUserInfoEvent(userInfo.toJson()))
        } else {
            var status = 0
            if ("41000" == code || "41002" == code) {
                status = -1
            }
            callbackWeb(faceCallback, status, "", result)
            MDLog.i(TAG, "verifyResult faceCallback")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unzip callback is moved onto the UI thread before the WebView reloads its original
        // URL.
        LoginLaunchOfflinePkgUtil.check(object : LaunchOfflinePkgListener {
            override fun onUnzipListener() {
                this@SnailWebAct.runOnUiThread { loadOriginUrl() }
            }

        })
        val extras = intent
        // Quick login runs unless the intent explicitly sets need_quick_login to false, as
        // onVerifyResult does for the next page.
        val needQuickLogin = extras?.getBooleanExtra(NEED_QUICK_LOGIN, true) ?: true
        if (needQuickLogin) {
            initQuickLogin()
        }
        viewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        // Registration under "native" is what routes page events to onGlobalEventReceived.
        // onDestroy removes it.
        GlobalEventManager.getInstance().register(this, "native")
        initDataObserver()
        snailWebActReceiver = SnailWebActReceiver(this)
        EventBus.getDefault().register(snailWebActReceiver)
    }

    private fun initQuickLogin() {
        QuickLoginManager.instance.initQuickLoginConfig(this)
        // When auth yields a number, it is stored and sent at once if the page has already asked.
        // Otherwise it waits for a getPhoneNumber event.
        QuickLoginManager.instance.initAuth { it ->
            MDLog.e(TAG, "获取到手机号=${it}")
            QUICK_NUMBER = it
            loadPhoneCallback()
        }
    }

    /**
     * Answers the stored phone callback with the number, or an empty string if there is none. Any
     * pending timeout is cancelled first, so a delayed second reply does not follow.
     */
    private fun loadPhoneCallback() {
        if (phoneNumCallback == null) {
            return
        }
        if (mdDisposable != null) {
            if (!mdDisposable!!.isDisposed) {
                mdDisposable!!.dispose()
            }
        }
        getWebView()?.sendCallback(
            phoneNumCallback,
            QUICK_NUMBER.orEmpty()
        )
    }

    /**
     * Fires after the page's timeout and sends whatever number is known by then, which may be
     * empty.
     */
    private fun onPhoneNumberTimeout(it: Double?) {
        MDLog.e(TAG, "获取到手机号=超时了${it}")
        loadPhoneCallback()
    }

    private fun readMultiMedia(mI: Int, mV: Int) {
        MainThreadUtil.post {
            requestMediaPermission(mI, mV)
        }
    }

    private fun requestMediaPermission(imageMax: Int, videoNum: Int) {
        PermissionHelper.create().permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .showExplainDialog(false)
            .showSettingDialog(false)
            .callback({
                openMediaPicker(imageMax, videoNum)
            }, { onMediaPermissionDenied(it) })
            .request(this)
    }

    private fun openMediaPicker(imageMax: Int, videoNum: Int) {
        // Picker limits come from the event's imageMax and videoMax, each 1 when missing. The
        // selection listeners only log.
        val builder = SelectParams.Builder()
        builder.setMaxPhotoSelectNum(imageMax)//图片张数
        builder.setMaxVideoSelectNum(videoNum)//视频条数
        builder.setOnSelectedListener {
                _,
                pathList
            ->
            onMediaSelected(pathList)
        }
        builder.setOnCheckedListener { isChecked ->
            onMediaChecked(isChecked)
        }

        val selectParams = builder.build()
        SelectPhotoManager.getLazyInstance()
            .selectMultiMediaType(this, selectParams, 0)
    }


    private fun onMediaPermissionDenied(it: PermissionHelper.PermissionDeniedReason?) {

    }


    private fun onMediaSelected(pathList: MutableList<String>?) {
        MDLog.e("onSelected", "onSelected: pathList=$pathList")
    }

    private fun onMediaChecked(isChecked: Boolean) {
        MDLog.e("isChecked", "onCheck: isChecked=$isChecked")
    }


    private fun readVideo() {
        // Posts the storage permission request to the main thread. When granted, it opens the
        // single-video picker.
        MainThreadUtil.post {
            onVideoSelectPermission()
        }
    }

    private fun onVideoSelectPermission() {
        PermissionHelper.create().permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .showExplainDialog(false)
            .showSettingDialog(false)
            .callback({
                selectVideo()
            }, { onVideoPermissionDenied(it) })
            .request(this)
    }

    private fun onVideoPermissionDenied(it: PermissionHelper.PermissionDeniedReason?) {

    }

    /**
     * Open so subclasses can add observers. Both observers are tied to this activity's lifecycle,
     * so they stop delivering after it is destroyed.
     */
    open fun initDataObserver() {
        viewModel.faceToken.observe(this, Observer {
            onVerificationToken(it)
        })
        viewModel.verifyResult.observe(this, Observer {
            onVerifyResult(it)
        })
    }

    /**
     * Consumes ENTER key-down so it never reaches the page. Key-up and every other key pass
     * through to the base class.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_ENTER == event.keyCode) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                MDLog.i(TAG, "回车按下")
                return true
            }
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onGlobalEventReceived(event: GlobalEventManager.Event?) {
        // Events from another WebView and null events return early, so the base class is not
        // called for them either.
        if (event != null && !event.isFromWebView(getWebView())) {
            return
        }
        if (event == null) {
            return
        }
        when (event?.getName()) {
            "openAfterClose" -> {
                val url = event?.getParams()?.get("url") as? String? ?: ""
                val gotoURL = event?.getParams()?.get("goto") as? String? ?: ""
                val openStyle = event?.getParams()?.get("open_style") as? String?
                if (!gotoURL.isNullOrEmpty()) {
                    SchemeManager.handleUriString(this, gotoURL)
                } else if (openStyle == "clear_background" || openStyle == "popup") {
                    openTransparentWebPage(this, this, url)
                } else {
                    openWebPage(this, this, url)
                }
                finish()
            }
            "registerSuccess" -> { // 跳转到完善资料页
                // Opens the card preview, then stores the login and runs the register cleanup for
                // the user id before closing.
                UserCardPreviewAct.start(this, "from_login")
                storeUserInfo()
                LocalDataCleaner.onRegisterSuccess(UserManager.getInstance().getUserId())
                finish()
            }
            "registerTestSuc" -> {
                gotoHome()
            }
            "registerProfileFinish" -> { // 用户注册结束
                val userLoginInfo = UserManager.getInstance().userInfo
                // Clears the guide flag on the stored user before moving to the card preview.
                userLoginInfo?.isGuideRegister = false
                UserCardPreviewAct.start(this, "from_login")
                EventBus.getDefault().post(RefreshUserInfoEvent())
                EventBus.getDefault().post(ActiveStateEvent())
                finish()
            }
            "deleteExpireUser" -> { // 删除失效用户
                // The userId may be null, and is posted as it is.
                val userId = event?.getParams()?.get("userId") as? String?
                EventBus.getDefault().post(UserIdEvent(userId))
                finish()
            }
            "loginSuccess" -> { // 登录成功跳转首页
                gotoHome()
            }
            "getPhoneNumber" -> { //获取手机号
                MDLog.e(TAG, "获取到手机号=getPhoneNumber")
                // The callback is saved before any branch, so loadPhoneCallback can answer it now
                // or later.
                phoneNumCallback = event?.getParams()?.get("callback") as? String?
                val timeout = event?.getParams()?.get("timeout") as? Double?
                val telManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                val simOp = telManager?.simOperator
                // When there is no SIM operator, the page is answered immediately with whatever
                // number is known.
                if (StringUtils.isEmpty(simOp)) {
                    loadPhoneCallback()
                    return
                } else {
                    // A known number is answered now, and a missing or zero timeout is also
                    // answered now. A positive timeout schedules onPhoneNumberTimeout after that
                    // many milliseconds; for example, 0.5 truncates to 0 and answers at once,
                    // while 3000.0 waits 3 s unless quick login delivers first.
                    if (QUICK_NUMBER != null) {
                        loadPhoneCallback()
                    } else if (timeout == null || timeout.toInt() == 0) {
                        loadPhoneCallback()
                    } else {
                        // Flowable.delay runs on RxJava's computation scheduler, so a timeout
                        // reply is sent from that thread. The disposable is kept so
                        // loadPhoneCallback or onDestroy can cancel it.
                        mdDisposable = Flowable.just(timeout)
                            .delay(timeout.toLong(), TimeUnit.MILLISECONDS)
                            .doOnNext {
                                onPhoneNumberTimeout(timeout)
                            }.subscribe()
                    }
                }
            }
            "chooseMedia" -> {
                // The params are cast with as?, so a value that is not an Int falls back to 1.
                val imageMax = event?.getParams()?.get("imageMax") as? Int
                val videoNum = event?.getParams()?.get("videoMax") as? Int
                val cut = event?.getParams()?.get("cut")
                readMultiMedia(imageMax ?: 1, videoNum ?: 1)
            }
            "chooseVideo" -> {
                val callback = event?.getParams()?.get("callback") as? String
                // The callback is stored in faceCallback, the same field face verification uses.
                faceCallback = callback
                readVideo()
            }
            "faceVerification" -> {
                // Stores every parameter that the later verify and report steps read, then starts
                // the permission and token flow. productId defaults to "1".
                faceCallback = event?.getParams()?.get("callback") as? String
                faceNextUrl = event?.getParams()?.get("gotoURLOnSuccess") as? String
                actionType = event?.getParams()?.get("actionType") as? String
                avatar = event?.getParams()?.get("avatar") as? String
                source = event?.getParams()?.get("from") as? String
                val productId = event?.getParams()?.get("productId") as? String? ?: "1"
                startFaceVerify(productId)
            }
            "faceIDReport" -> { // 人脸识别
                // Once a closeAll success has started the next page, reports are ignored.
                if (needRequireFinish) {
                    return
                }
                // The report result goes to the event's own callback with status, msg and result.
                // The "1" and empty-avatar defaults mirror those used in faceVerification.
                val productId = event?.getParams()?.get("productId") as? String?
                viewModel.reportFaceOnlineData(
                    productId ?: "1",
                    avatar ?: ""
                ) { status, result, msg ->
                    callbackWeb(event?.getParams()?.get("callback") as? String, status, msg, result)
                    // For the certificate source, the avatar is also sent as a profile update, as
                    // an empty string if null.
                    if ("certificate" == source) {
                        val map = mutableMapOf<String, String>()
                        map.put("avatar", avatar ?: "")
                        ProfileUpdateUtil.update(map)
                    }
                }
                MDLog.i(TAG, "faceIDReport")
            }
            "getLocation" -> { //获取位置信息
                val callback = event?.getParams()?.get("callback") as? String
                getUserLocation(callback)
            }

            "conversionBoostSuccess" -> {
                // Unlike the other params, this one is cast without ?, so it must be present as a
                // Double. It is truncated to Long for ExchangeResultEvent.
                val timestamp = event?.getParams()?.get("timestamp") as Double
                EventBus.getDefault().post(ExchangeResultEvent(timestamp.toLong()))
            }

            "getMobileOperator" -> {
                val callback = event?.getParams()?.get("callback") as? String
                getMobileOperator(callback)
            }
            "getPhoneT" -> {
                // Replies with the quick-login token, a name chosen from source (1, 2 and 3 map to
                // the strings below, anything else stays empty) and accessCode, with nulls sent as
                // empty strings.
                QuickLoginManager.instance.getQuickLoginResult { loginResult ->
                    val callback = event?.getParams()?.get("callback") as? String
                    var phoneName: String = ""
                    when (QuickLoginManager.instance.source) {
                        1 -> {
                            phoneName = "10086"
                        }
                        2 -> {
                            phoneName = "10000"
                        }
                        3 -> {
                            phoneName = "10011"
                        }
                    }
                    getWebView()?.sendCallback(callback, QuickLoginDatas(loginResult.token ?: "", phoneName, loginResult.accessCode ?: "").toJson())
                }
            }
            "getAbTest" -> { //获取AB测试
                val callback = event?.getParams()?.get("callback") as? String
                // The AB list is wrapped under the key "data" before being serialized.
                val map = mapOf("data" to ABManager.instance.getABList())
                getWebView()?.sendCallback(
                    callback, map.toJson()
                )
            }

            "apiRefresh" -> {
                // Refreshes the listed APIs when a list is given, then always answers {} so the
                // page is not left waiting.
                val list = event?.getParams()?.get("apiList") as? List<String>?
                list?.let {
                    ProxyApiRefreshHelper.refreshApi(it)
                }
                val callback = event?.getParams()?.get("callback") as? String
                getWebView()?.sendCallback(callback, "{}")
            }

            "uploadCompleted" -> { //上传成功之后的回调
                // Deletes the whole upload directory once the page reports that uploads are done.
                File(StorageUtils.getUploadDir(AppApplication.getInstance())).deleteRecursively()
            }
        }
        super.onGlobalEventReceived(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the video picker's code 102 goes to PhotoPickerHelper.
        // Every other result goes to the base class.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            PhotoPickerHelper.handleVideoResult(this, requestCode, resultCode, data)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // When canGoBack is false, back is not handled natively. Instead the page's Android-back
        // callback receives {"data": {"canGoBack": false}}.
        if (canGoBack) {
            super.onBackPressed()
        } else {
            getWebView()?.sendCallback(
                mOnAndroidBackCallback,
                "{\"data\": {\"canGoBack\": ${canGoBack}}}"
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending phone timeout, then unregisters the EventBus receiver and the "native"
        // listener that onCreate registered.
        releasePhoneTask()
        EventBus.getDefault().unregister(snailWebActReceiver)
        GlobalEventManager.getInstance().unregister(this, "native")
    }

    private fun releasePhoneTask() {
        mdDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }


    /**
     * Both override base-class hooks to return true. What they switch on is decided by
     * MKWebActivity.
     */
    override fun customExecuteLoadUrl() = true
    override fun enableDoubleExit() = true
}
