/*
 * Singleton that runs the identity-verification flow. setSignAccessKeySecretAccessKey stores
 * request credentials, picks a user ID, starts AppLog analytics, sends a cert_init request and
 * starts the security component, whose token is cached in securityInfo and passed back. After
 * that, startBytedToken requests a token only, while startFaceCert and
 * beginAuthorizationWithParams open an H5 web page or FaceLivePreActivity. Results come back
 * through onH5ResultCallback, onFaceLiveFinish and onUploadVideoFinish, which consume one-shot
 * callback fields. Shared state is certInfo, liveInfo, securityInfo.token and three re-entry
 * flags, which the completion paths or the static reset helpers clear.
 */
package com.bytedance.labcv.bytedcertsdk.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.labcv.bytedcertsdk.AppContextHolder;
import com.bytedance.labcv.bytedcertsdk.request.RequestCall;
import com.bytedance.labcv.bytedcertsdk.request.RequestConfig;
import com.bytedance.labcv.bytedcertsdk.request.RequestSender;
import com.bytedance.labcv.bytedcertsdk.activities.FaceLivePreActivity;
import com.bytedance.labcv.bytedcertsdk.activities.SDKWebActivity;
import com.bytedance.labcv.bytedcertsdk.settings.CertSettings;
import com.bytedance.labcv.bytedcertsdk.callback.H5CallBack;
import com.bytedance.labcv.bytedcertsdk.callback.SDKCallBack;
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfig;
import com.bytedance.labcv.bytedcertsdk.config.ThemeConfigAdapter;
import com.bytedance.labcv.bytedcertsdk.constants.AppConstants;
import com.bytedance.labcv.bytedcertsdk.constants.ErrorCodes;
import com.bytedance.labcv.bytedcertsdk.cvlibrary.MessageEncryptionTool;
import com.bytedance.labcv.bytedcertsdk.dialog.ICertLoadingDialog;
import com.bytedance.labcv.bytedcertsdk.dialog.LoadingDialogFactory;
import com.bytedance.labcv.bytedcertsdk.model.CertConfig;
import com.bytedance.labcv.bytedcertsdk.model.CertInfo;
import com.bytedance.labcv.bytedcertsdk.model.LiveInfo;
import com.bytedance.labcv.bytedcertsdk.model.SecurityInfo;
import com.bytedance.labcv.bytedcertsdk.net.BDResponse;
import com.bytedance.labcv.bytedcertsdk.security.SecurityHandler;
import com.bytedance.labcv.bytedcertsdk.security.SecurityHandlerHolder;
import com.bytedance.labcv.bytedcertsdk.security.SecurityRequest;
import com.bytedance.labcv.bytedcertsdk.tos.BytedCertTosInfo;
import com.bytedance.labcv.bytedcertsdk.utils.BLog;
import com.bytedance.labcv.bytedcertsdk.utils.DeviceUtils;
import com.bytedance.labcv.bytedcertsdk.utils.EventLogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Unit;

/**
 * 大部分和业务相关的代码均放在该类中
 */
public final class BytedFaceLiveManager {
    /**
     * Replaced with a new object on each setSignAccessKeySecretAccessKey call, so a reference
     * taken earlier through getCertInfo keeps the old user ID, order ID and certify ID.
     */
    private CertInfo      certInfo      = null;
    /**
     * Built from the successful cert-token response in startAuthorization before
     * FaceLivePreActivity starts; setLiveInfo and assignLiveInfo can also replace it.
     */
    private LiveInfo      liveInfo      = null;
    /**
     * Points at the shared ThemeConfig.THEME_CONFIG object, so protocol and guide-page changes
     * made here apply to that shared instance.
     */
    private ThemeConfigAdapter themeConfig  = null;

    // 应用上下文
    private Context       appContext    = null;
    private boolean       loadSmash     = false;
    private String        accessKeyId    = "";
    private String        secretAccessKey  = "";
    /**
     * Handle received from the web page in onH5ResultCallback; the OCR and guide-page result paths
     * invoke it once and then set it back to null.
     */
    private H5CallBack.Finish h5Finish    = null;
    /**
     * Single pending OCR consumer: onH5ResultCallback invokes it once and clears it, and a new
     * doOCRH5 or beginAuthorizationWithParams call overwrites any pending one.
     */
    private SDKCallBack.OcrCallback ocrCallback      = null;
    /**
     * Set only on the guide-page path of startFaceCert and consumed once by onH5ResultCallback.
     */
    private H5CallBack h5Callback        = null;
    /**
     * Registered only after a successful cert-token fetch; onFaceLiveFinish calls it and then
     * clears it.
     */
    private SDKCallBack.FaceLiveCallback faceLiveCallback = null;
    private SDKCallBack.UploadVideoCallback uploadVideoCallback = null;
    private SDKCallBack.RequestPermissionsCallback permissionsCallback = null;
    /**
     * Re-entry guard for startAuthorization; the face-live result, the token-failure branch or
     * resetCertStarting clears it.
     */
    private boolean       certStarting   = false;
    /**
     * Re-entry guard for startBytedToken; every path of its response callback clears it, and so
     * does resetTokenStarting.
     */
    private boolean tokenStarting   = false;
    /**
     * Re-entry guard for beginAuthorizationWithParams; nothing in this class clears it except
     * resetAuthStarted.
     */
    private boolean authStarted     = false;
    private ICertLoadingDialog loadingDialog  = null;
    private boolean       appLogInited   = false; // AppLog是否初始化
    /**
     * When set, its storage credentials are sent as the tos_info object of the byted-token
     * request.
     */
    private BytedCertTosInfo tosInfo        = null;

    /**
     * Fetched once, when the singleton is built; setScene and startSecurity go through this
     * instance.
     */
    private SecurityHandler securityHandler = SecurityHandlerHolder.getSecurityHandler();
    /**
     * Its token field is filled by handleTokenResult and read by startAuthorization and by the
     * cached-token branch of setSignAccessKeySecretAccessKey.
     */
    private SecurityInfo securityInfo = new SecurityInfo();

    /**
     * Bound to the main looper, so executeInMainThread runs its work on the UI thread whatever
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private BytedFaceLiveManager() {
        this.certInfo = new CertInfo();
        this.themeConfig = (ThemeConfigAdapter) ThemeConfig.THEME_CONFIG;
    }

    /**
     * The JVM initializes this nested class on first access from getInstance, so the singleton is
     * created lazily and at most once, even across threads.
     */
    public static final class InstanceHolder {
        public static final BytedFaceLiveManager instance = new BytedFaceLiveManager();
    }

    public static BytedFaceLiveManager getInstance() {
        return BytedFaceLiveManager.InstanceHolder.instance;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.liveInfo = liveInfo;
    }

    public LiveInfo getLiveInfo(){
        return this.liveInfo;
    }

    public CertInfo getCertInfo() {
        return this.certInfo;
    }

    public void setLoadingDialog(ICertLoadingDialog dialog) {
        this.loadingDialog = dialog;
    }

    public void setLoadSmash(boolean flag) {
        this.loadSmash = flag;
    }

    public ThemeConfig getThemeConfig() {
        return this.themeConfig;
    }

    public Context getAppContext() {
        return this.appContext;
    }

    public boolean isLoadSmash() {
        return this.loadSmash;
    }

    /**
     * @name 获取deviceID
     */
    public String getDeviceId(Context appContext) {
        // Uses the context passed in, not the stored appContext field.
        return DeviceUtils.getDeviceId(appContext);
    }

    /**
     * @name 获取算法版本号简写
     */
    public String getAlgoActionVersion() {
        return "3.3";
    }

    public void setRequestPermissionsCallback(SDKCallBack.RequestPermissionsCallback permissionsCallback){
        this.permissionsCallback = permissionsCallback;
    }

    public SDKCallBack.RequestPermissionsCallback getRequestPermissionsCallback(){
        return permissionsCallback;
    }

    /**
     * @name 获取SDK版本号
     */
    public String getSDKVersion() {
        return "1.3.4";
    }

    /**
     * @name 设置用户的自定义协议
     * @param protocolUrl 跳转的 url
     * @param protocolName 自定义协议的名字
     * */
    public void setUserProtocol(String protocolUrl, String protocolName) {
        // Writes into the shared theme config, which the web pages can read later.
        this.themeConfig.setOcrPageProtocol(protocolUrl, protocolName);
    }

    /**
     * @name 设置公有云 AK SK 和 userid
     */
    public void setSignAccessKeySecretAccessKey(Context context, String userId,
                                                String accessKeyId, String secretAccessKey,
                                                SDKCallBack.StringResultCallback tokenCallback) {
        // Defaults the security type to 0; the type is passed on to SecurityRequest and to the
        // security start event.
        setSignAccessKeySecretAccessKey(context, userId, accessKeyId, secretAccessKey,
                0, tokenCallback);
    }

    /**
     * @name 设置火山云配置以及用户ID，userid 为空时随机生成
     */
    public void setSignAccessKeySecretAccessKey(Context context, final String userId,
                                                String accessKeyId, String secretAccessKey,
                                                int type,
                                                SDKCallBack.StringResultCallback tokenCallback) {
        // Later getters and flows use this context, so this method should run before them.
        this.appContext = context;
        // 设置火山云配置
        RequestSender requestSender = RequestSender.Holder.getInstance();
        requestSender.accessKeyId = accessKeyId;
        requestSender.secretAccessKey = secretAccessKey;
        RequestConfig requestConfig = requestSender.config;
        requestConfig.accessKeyId = accessKeyId;
        requestConfig.secretAccessKey = secretAccessKey;
        requestConfig.region = "cn-north-1";
        requestConfig.service = "cv";
        // A fresh CertInfo drops the order ID, certify ID and settings left by an earlier flow.
        this.certInfo = new CertInfo();
        // A caller-supplied ID fills both fields; a generated one leaves userIdAlt empty, which
        // tells the two cases apart.
        if (userId != null && !userId.isEmpty()) {
            this.certInfo.userId = userId;
            this.certInfo.userIdAlt = userId;
        } else {
            // 生成 15 位随机数字作为用户ID
            String rawRandom = "";
            // Each pass appends one digit from 0 to 9, for example Math.random() of 0.73 gives
            // (int) 7.3, which is 7. Fifteen passes give a string such as "730192846501237", which
            // may start with 0 and so is kept as text.
            for (int i = 0; i < 15; i++) {
                rawRandom = rawRandom + (int) (Math.random() * 10.0D);
            }
            this.certInfo.userId = rawRandom;
            this.certInfo.userIdAlt = "";
        }

        Log.e("STStoken", this.getCertInfo().userId);

        final String debugString = "local_test";
        // AppLog is set up only on the first call; later calls only switch its unique ID to the
        // new userId.
        if (this.appLogInited) {
            AppLog.setUserUniqueID(this.getCertInfo().userId);
        } else {
            this.appContext = context;
            InitConfig config = new InitConfig("YOUR_APPLOG_APP_ID", debugString);
            config.setAppName("face_verify");
            config.setUriConfig(0);
            config.setAutoStart(true);
            // MAC, IMEI and OAID collection are switched off; automatic event tracking stays on
            // and SDK logging is off.
            config.setMacEnable(false);
            // 不采集 IMEI
            config.setImeiEnable(false);
            config.setOaidEnabled(false);
            config.setAutoTrackEnabled(true);
            // 日志
            config.setLogEnable(false);
            config.setLanguage("zh-cn");
            config.setRegion("cn");

            // Encryption and compression are set before init, so they apply from the first upload.
            AppLog.setEncryptAndCompress(true);
            AppLog.init(context, config);

            AppLog.setUserUniqueID(this.getCertInfo().userId);
            this.appLogInited = true;
        }

        final RequestManager requestManager = RequestManager.Holder.getInstance();
        // The init task holds this manager; CertInitResultCallback hands the final response to it
        // through the request manager.
        final CertInitTask certInitTask = new CertInitTask(this);
        final long startTime = System.currentTimeMillis();
        // 打点
        EventLogUtils.onCertRequestStartEvent("cert_init");

        // Both the success path and the JSON-failure path below finish through this one callback.
        final SDKCallBack.CommonRequestCallback certInitCallback = new CertInitResultCallback(requestManager, certInitTask);

        // 调用cert_init接口
        try {
            // The body carries only req_key. The same string goes to buildRequest and to
            // sendRequest, so the body that is sent matches the one the request was built from.
            JSONObject reqParam = new JSONObject();
            reqParam.put("req_key", "cert_init");
            String reqParamStr = reqParam.toString();
            RequestCall requestCall = RequestSender.Holder.getInstance().buildRequest(
                    "POST", "CertInit", "2022-08-31", reqParamStr);
            Map<String, String> headers = requestCall.headers;
            // CertInitRequestCallback gets startTime so it can relate the raw response to when the
            // request started before passing it on.
            RequestManager.Holder.getInstance().sendRequest(
                    new CertInitRequestCallback(requestManager, startTime, certInitCallback),
                    requestCall.getUrl(), headers, reqParamStr);
        } catch (JSONException e) {
            // If building the body fails, the callback is called right away on this thread with
            // unknownError and no request is sent.
            e.printStackTrace();
            // 构造参数失败，不继续请求，直接回调
            certInitCallback.onRequestFinish(new BDResponse(ErrorCodes.Messages.unknownError));
        }

        SecurityRequest securityRequest = new SecurityRequest("YOUR_SECURITY_APP_ID",
                "8o8QXhpsoLJ7l5J+UJomq0g9MZww3Mgjaf9IGyJZ5vZz0vDOcOt+a5KfuycL2T3ODAq+Cz9K/+YTEdx7KIXxm0NaAhwN/We/cPiOxdiTWbdmcB27J76Q81oM0Y1xZUIc7C/vZ1AP6HrYxscYgfUvLEsYNBHUfzVFrwijQC7aei3GGCWI1LayZr8KBOFsohH8onJOW6sVLd+z1S+ypv6XmSTh6vcerF95hkeVKNGaiJ+mxALftjD87TF1SdgsjY5FbFQVxKyB13POL43QfGJGnaXQLnnjxA8PqtQ5lqmPCp8tLWpFcN+P8vDpMpG/SRhUBtF4oA==",
                type);
        final long startSecurityAt = System.currentTimeMillis();

        // 打点
        EventLogUtils.onSecurityStartEvent("YOUR_SECURITY_APP_ID", type);
        // The returned status decides the reply now; the token itself may arrive later through the
        // lambda, which caches it in securityInfo and forwards it. The lambda returns Kotlin Unit
        // because startSecurity takes a Kotlin function.
        int initSecurity = securityHandler.startSecurity(context, securityRequest,
                startSecurityAt, token -> this.handleTokenResult(tokenCallback, token));
        BLog.i("BytedFaceLiveManager", "initSecurity:" + initSecurity);
        // Status -2 answers at once with the token saved earlier, -1 answers with an empty string,
        // and any other value leaves the reply to the lambda.
        if (initSecurity == -2) {
            // 直接回传已保存的 token
            tokenCallback.onResultFinish(this.getSecurityInfo().token);
        } else if (initSecurity == -1) {
            tokenCallback.onResultFinish("");
        }
    }

    /**
     * @name 配置录制视频，以及上传视频结果回调接口，其中 tosInfo 为用户自备的 tos 信息
     * */
    public void configRecordeAndUploadParams(BytedCertTosInfo tosInfo, SDKCallBack.UploadVideoCallback uploadCallback) {
        // Both are stored for later use: tosInfo is read by startBytedToken and the callback by
        // onUploadVideoFinish.
        this.uploadVideoCallback = uploadCallback;
        this.tosInfo = tosInfo;
    }

    /**
     * @name 跳转至 OCR H5 活体页面进行 OCR 活体信息识别, context 为调用页面的 context
     * */
    public void doOCRH5(final Context context, final SDKCallBack.OcrCallback callback)
    {
        // The guide-page setting is saved and switched off while the OCR web page is shown, then
        // restored in the wrapper callback once the OCR result arrives.
        final boolean useGuidePage = this.themeConfig.isUseGuidePage();
        this.themeConfig.setUseGuidePage(false);
        // The wrapper runs the web page's finish handle once, restores the guide setting, and only
        // then hands the result to the caller.
        this.ocrCallback = new SDKCallBack.OcrCallback() {
            @Override
            public void onOcrFinish(int returnCode, String errorMessage, String idCardCode, String idCardName) {
                if (BytedFaceLiveManager.this.h5Finish != null) {
                    // 调用 sdk 内部实现
                    BytedFaceLiveManager.this.h5Finish.onFinish();
                    // 回调给 ocr 页面的结果置空
                    BytedFaceLiveManager.this.h5Finish = null;
                }

                // ocr 回传的结果，需要把引导页面设置恢复
                BytedFaceLiveManager.this.themeConfig.setUseGuidePage(useGuidePage);
                // 回传结果给客户
                callback.onOcrFinish(returnCode, errorMessage, idCardCode, idCardName);
            }
        };
        // guideMode false marks the web page as the non-guide page here; startFaceCert sets it
        // true for its guide page.
        AppConstants.guideMode = false;
        Intent intent = new Intent(context, SDKWebActivity.class);
        intent.putExtra("web_url", AppConstants.getWebUrl());
        context.startActivity(intent);
    }

    /**
     * @name 只做 face_live 活体识别，通过 bytedToken 回调返回结果
     * */
    public void startBytedToken(boolean refSource, Map<String, String> params,
                                final SDKCallBack.BytedTokenCallback tokenCallback) {
        // A second call while a request is in flight returns at once, and its tokenCallback is
        // never called.
        BLog.i("BytedCert", "startBytedToken isStartBytedToken: " + this.tokenStarting);
        if (this.tokenStarting) {
            return;
        }
        this.tokenStarting = true;

        final RequestManager requestManager = RequestManager.Holder.getInstance();
        final BytedCertTosInfo tosInfo = this.tosInfo;
        // On success the byted_token and the current certifyId are reported on the thread that
        // delivered the response. A missing byted_token throws JSONException and falls through to
        // the failure branch, which posts the response's own code and message to the main thread.
        // Both paths clear tokenStarting.
        final SDKCallBack.CommonRequestCallback tokenResponseCallBack = new SDKCallBack.CommonRequestCallback() {
            @Override
            public void onRequestFinish(final BDResponse response) {
                if (response.success) {
                    try {
                        JSONObject pair = response.jsonData;
                        if (tokenCallback != null) {
                            tokenCallback.onBytedTokenFinish(0, "",
                                    pair.getString("byted_token"), BytedFaceLiveManager.this.getCertInfo().certifyId, response.jsonData);
                        }

                        BytedFaceLiveManager.this.tokenStarting = false;
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 获取 bytedToken 失败，回调错误信息
                getInstance().executeInMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (tokenCallback != null) {
                            tokenCallback.onBytedTokenFinish(response.errorCode, response.errorMsg,
                                    "", "", response.jsonData);
                        }
                        BytedFaceLiveManager.this.tokenStarting = false;
                    }
                });
            }
        };
        long startTime = System.currentTimeMillis();
        // Only the parameter keys are logged, never their values.
        BLog.i("BytedCert", "doCertToken params:" + (params == null ? null : params.keySet()) + "refSource:" + refSource);
        // 打点
        EventLogUtils.onCertRequestStartEvent("cert_token_for_sdk");
        // Kept on the shared RequestManager, which later requests also read.
        requestManager.refSource = refSource;

        Map<String, String> black_params = new HashMap<>();
        // sts_token is the userId chosen in setSignAccessKeySecretAccessKey, and ref_source is
        // sent as "1" or "0".
        black_params.put("sts_token", getInstance().getCertInfo().userId);
        black_params.put("ref_source", (refSource ? "1": "0"));
        // With a reference source, both ID-card fields must be non-empty. They are encrypted with
        // native AES-256-CBC and removed from the caller's map, so putAll below cannot copy the
        // plain values. Otherwise the request fails with invalidParams.
        if (refSource) {
            String idCardName = params.get("idcard_name");
            String idCardNo = params.get("idcard_no");
            if (idCardName != null && idCardNo != null && !idCardName.isEmpty() && !idCardNo.isEmpty()) {
                black_params.put("idcard_name", MessageEncryptionTool.native_AES_256_CBC_Encrypt(idCardName));
                black_params.put("idcard_no", MessageEncryptionTool.native_AES_256_CBC_Encrypt(idCardNo));
                params.remove("idcard_name");
                params.remove("idcard_no");
            } else {
                tokenResponseCallBack.onRequestFinish(new BDResponse(ErrorCodes.Messages.invalidParams));
                return;
            }
        } else if (!refSource) {
            if (params.get("binary_data_base64") != null && !params.get("binary_data_base64").isEmpty()) {
                String refImage = params.get("binary_data_base64");
                params.remove("binary_data_base64");
                black_params.put("ref_image", refImage);
            } else {
                tokenResponseCallBack.onRequestFinish(new BDResponse(ErrorCodes.Messages.invalidParams));
                return;
            }
        }
        // Caller entries override keys set above with the same name; the caller's map has already
        // lost the removed keys.
        black_params.putAll(params);
        JSONObject jsonObject = new JSONObject(black_params);

        try {
            // The user's storage credentials go as one nested tos_info object.
            if (tosInfo != null) {
                JSONObject json = new JSONObject();
                json.put("sts_ak", tosInfo.accessKey);
                json.put("sts_sk", tosInfo.secretKey);
                json.put("sts_token", tosInfo.stsToken);
                json.put("bucket", tosInfo.bucket);
                json.put("endpoint", tosInfo.endpoint);
                json.put("region", tosInfo.region);
                jsonObject.put("tos_info", json);
            }
            // 设置是否加密
            jsonObject.put("encryption_mode", 0);

            // 动作序列相关字段
            if (!jsonObject.isNull("risk_motion_list")) {
                jsonObject.remove("risk_motion_list");
                if (!params.get("risk_motion_list").isEmpty()) {
                    jsonObject.put("risk_motion_list", new JSONObject(params.get("risk_motion_list")));
                }
            }

            // 预设的动作播放次数
            if (!jsonObject.isNull("risk_motion_count")) {
                jsonObject.remove("risk_motion_count");
                if (!params.get("risk_motion_count").isEmpty()) {
                    jsonObject.put("risk_motion_count", new JSONObject(params.get("risk_motion_count")));
                }
            }

            // 上次验证未通过动作
            if (!jsonObject.isNull("risk_fixed_motion_list")) {
                jsonObject.remove("risk_fixed_motion_list");
                if (!params.get("risk_fixed_motion_list").isEmpty()) {
                    jsonObject.put("risk_fixed_motion_list", new JSONObject(params.get("risk_fixed_motion_list")));
                }
            }

            // 风险等级
            if (!jsonObject.isNull("risk_liveness_type")) {
                jsonObject.remove("risk_liveness_type");
                jsonObject.put("risk_liveness_type", new JSONObject(params.get("risk_liveness_type")));
            }

            // 录制时间
            if (!jsonObject.isNull("liveness_timeout")) {
                jsonObject.remove("liveness_timeout");
                jsonObject.put("liveness_timeout", Integer.parseInt(params.get("liveness_timeout")));
            }

            // 最大重试次数
            if (!jsonObject.isNull("max_liveness_trial")) {
                jsonObject.remove("max_liveness_trial");
                jsonObject.put("max_liveness_trial", Integer.parseInt(params.get("max_liveness_trial")));
            }

            // Set last, so a req_key the caller put in params cannot replace it.
            jsonObject.put("req_key", "cert_pro_token_for_sdk");
        } catch (NumberFormatException e) {
            BLog.w("BytedCert", "doCertToken create jsonObject occur exception NumberFormatException:" + e.getMessage());
            tokenResponseCallBack.onRequestFinish(new BDResponse(ErrorCodes.Messages.invalidParams));
            return;
        } catch (JSONException e) {
            BLog.w("BytedCert", "doCertToken create jsonObject occur exception JSONException:" + e.getMessage());
            e.printStackTrace();
            tokenResponseCallBack.onRequestFinish(new BDResponse(ErrorCodes.Messages.invalidParams));
            return;
        }

        // The same string is signed by buildRequest, sent, and handed to TokenRequestCallback.
        String certReqArg = jsonObject.toString();

        RequestCall requestCall = RequestSender.Holder.getInstance().buildRequest("POST", "CertTokenForSDK", "2022-08-31", certReqArg);
        Map<String, String> headers = requestCall.headers;

        // TokenRequestCallback gets the start time and the request body along with the result
        // callback.
        RequestManager.Holder.getInstance().sendRequest(new TokenRequestCallback(requestManager, startTime, tokenResponseCallBack, certReqArg),
                requestCall.getUrl(), headers, certReqArg);

    }

    /**
     * @name 初始化人脸活体验证并启动页面
     * */
     public void startFaceCert(final Context context, final CertConfig certConfig,
                               final String outerOrderId, final String certifyId,
                               final SDKCallBack.ResultCallback resultCallback) {
        // 打点
        EventLogUtils.onAuthVerifyStartEvent("1",
                certConfig.getRefSource(), certConfig.getTextSpeech());
         // needVerify and fresh settings are stored before either branch, so the guide page and
         // the liveness flow both see them.
         this.certInfo.needVerify = certConfig.getNeedVerify();
         this.certInfo.settings = new CertSettings();
         BLog.i("BytedCert", "startFaceCert new needVerify: " + this.certInfo.needVerify);
         // On the guide-page path, a null result from the web page means go on to authorization.
         // The wrapper runs the page's finish handle before reporting, and any non-null result is
         // reported as guideFailure.
         if (this.themeConfig.isUseGuidePage()) {
             AppConstants.guideMode = true;
             this.h5Callback = new H5CallBack() {
                 @Override
                 public void onH5Result(JSONObject result) {
                     AppConstants.guideMode = false;
                     if (result == null) {
                         BytedFaceLiveManager.startCertAuthorization(BytedFaceLiveManager.this,
                                 context, certConfig, outerOrderId, certifyId,
                                 new SDKCallBack.ResultCallback() {
                                     @Override
                                     public void onResultFinish(int resultCode, String message, JSONObject errorJSON) {
                                         if (BytedFaceLiveManager.this.h5Finish != null) {
                                             BytedFaceLiveManager.this.h5Finish.onFinish();
                                             BytedFaceLiveManager.this.h5Finish = null;
                                         }
                                         resultCallback.onResultFinish(resultCode, message, errorJSON);
                                     }
                                 });
                     } else {
                         resultCallback.onResultFinish(ErrorCodes.Messages.guideFailure.first,
                                 ErrorCodes.Messages.guideFailure.second, null);
                     }
                 }
             };
             Intent intent = new Intent(context, SDKWebActivity.class);
             intent.putExtra("web_url", AppConstants.getWebUrl());
             context.startActivity(intent);
         } else {
             // Without a guide page, authorization starts directly and its result goes straight to
             // the caller.
             startAuthorization(context, certConfig,
                     outerOrderId, certifyId, resultCallback);
         }
     }

    /**
     * @name 打开 H5 页面开始授权流程，结果经 OCR 回调处理
     * @param context
     * @param config
     * @param params
     * @param callback
     */
    public void beginAuthorizationWithParams(final Context context, final CertConfig config,
                                          final Map<String, String> params,
                                          final SDKCallBack.ResultCallback callback) {
        // The log line and start event are recorded before the guard, so even an ignored repeated
        // call is logged.
        BLog.i("BytedCert","beginAuthorizationWithParams ,isStart: " + authStarted + "needVerify: "+ this.certInfo.needVerify);
        EventLogUtils.onAuthVerifyStartEvent("0", config.getRefSource(), config.getTextSpeech());
        if(this.authStarted) return;

        this.certInfo.needVerify = config.getNeedVerify();
        this.certInfo.settings = new CertSettings();

        this.authStarted = true;

        // BeginAuthCallback gets the params, config, context and caller callback, and runs when
        // the web page delivers its OCR result.
        this.ocrCallback = new BeginAuthCallback(this, params, config, context, callback);
        AppConstants.guideMode = false;
        Intent intent = new Intent(context, SDKWebActivity.class);
        intent.putExtra("web_url", AppConstants.getWebUrl());
        context.startActivity(intent);
    }

    /**
     * Called with the web page's result. The OCR consumer runs first, then the guide callback, and
     * each is cleared after one use, so a later result reaches neither. Identity fields are read
     * only when both are present; a missing error_code or errorMessage is reported as unknownError
     * with empty identity values.
     */
    public void onH5ResultCallback(JSONObject result, H5CallBack.Finish finish) {
        if (this.ocrCallback != null) {
            this.h5Finish = finish;
            try {
                String identityCode = "";
                String identityName = "";
                if (result.has("identity_code") && result.has("identity_name")) {
                    identityCode = result.getString("identity_code");
                    identityName = result.getString("identity_name");
                }
                int errorCode = result.getInt("error_code");
                String errorMessage = result.getString("errorMessage");
                this.ocrCallback.onOcrFinish(errorCode, errorMessage, identityCode, identityName);
            } catch (JSONException e) {
                this.ocrCallback.onOcrFinish(ErrorCodes.Messages.unknownError.first,
                        ErrorCodes.Messages.unknownError.second, "", "");
                e.printStackTrace();
            }
            this.ocrCallback = null;
        }

        if (this.h5Callback != null) {
            this.h5Finish = finish;
            this.h5Callback.onH5Result(result);
            this.h5Callback = null;
        }
    }

    /**
     * The end event is recorded even when no callback is registered; a registered one is called
     * once and then cleared.
     */
    public void onFaceLiveFinish(BDResponse response) {
        BLog.i("BytedCert", "onFaceLiveFinish logId: " + response.logId +
                ",errorMsg: " + response.errorMsg + ",errorCode: " + response.errorCode);
        // 打点
        EventLogUtils.onAuthVerifyEndEvent(response.success, response.errorCode,
                response.errorMsg);
        if (this.faceLiveCallback != null) {
            this.faceLiveCallback.onFaceLiveFinish(response);
        }
        this.faceLiveCallback = null;
    }

    /**
     * The callback is read again when the posted runnable runs on the main thread and reports the
     * current certInfo orderId with the upload result.
     */
    public void onUploadVideoFinish(final int resultCode, final String errorMsg, final String data) {
        if (this.uploadVideoCallback != null) {
            BytedFaceLiveManager.getInstance().executeInMainThread(new Runnable() {
                @Override
                public void run() {
                    BytedFaceLiveManager.this.uploadVideoCallback.onUploadFinsh(BytedFaceLiveManager.this.getCertInfo().orderId, resultCode, errorMsg, data);
                }
            });
        }
    }

    public void setBoe(boolean boe){
        // Sets a static flag in AppConstants, so it affects every later flow.
        AppConstants.boe = boe;
    }

    /**
     * Static bridge that lets the guide-page callback reach the private startAuthorization.
     */
    public static void startCertAuthorization(BytedFaceLiveManager manager, Context context, CertConfig certConfig,
                                              String orderId, String certifyId,
                                              SDKCallBack.ResultCallback resultCallback) {
        manager.startAuthorization(context, certConfig, orderId, certifyId, resultCallback);
    }

    /**
     * Calls are ignored while certStarting is true. Success keeps it true until the face-live
     * result arrives, and failure clears it on the main thread after reporting.
     */
    private void startAuthorization(final Context context, final CertConfig certConfig, final String orderId, final String certifyId, final SDKCallBack.ResultCallback resultCallback) {
        if (!this.certStarting) {
            this.certStarting = true;

            this.securityHandler.setScene("BytedCert");
            // 保存上层传入的order_id, certify_id
            getInstance().getCertInfo().orderId = orderId;
            getInstance().getCertInfo().certifyId = certifyId;
            RequestManager.Holder.getInstance().refSource = certConfig.getRefSource();
            // The token cached by handleTokenResult, or by the cached-token branch, is sent with
            // the cert-token request.
            RequestManager.Holder.getInstance().fetchCertToken(this.getSecurityInfo().token, new SDKCallBack.CommonRequestCallback() {
                @Override
                public void onRequestFinish(final BDResponse response) {
                    if (response.success) {
                        BytedFaceLiveManager.setFaceLiveCallback(BytedFaceLiveManager.this, new SDKCallBack.FaceLiveCallback() {
                            @Override
                            public void onFaceLiveFinish(BDResponse liveResponse) {
                                if (resultCallback != null) {
                                    resultCallback.onResultFinish(liveResponse.errorCode, liveResponse.errorMsg, liveResponse.jsonData);
                                }

                                BytedFaceLiveManager.this.certStarting = false;
                            }
                        });
                        // 保存上层传入的order_id, certify_id
                        getInstance().getCertInfo().orderId = orderId;
                        getInstance().getCertInfo().certifyId = certifyId;
                        RequestManager.Holder.getInstance().refSource = certConfig.getRefSource();
                        // Liveness parameters come from the successful response and are stored
                        // before FaceLivePreActivity starts.
                        BytedFaceLiveManager.this.liveInfo = new LiveInfo(response);
                        Intent intent = new Intent(context, FaceLivePreActivity.class);
                        intent.putExtra("textSpeech", certConfig.getTextSpeech());
                        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a
                        // context that is not an Activity.
                        if (!(context instanceof Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    } else {
                        getInstance().executeInMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // 打点
                                EventLogUtils.onAuthVerifyEndEvent(false, response.errorCode, response.errorMsg);
                                resultCallback.onResultFinish(response.errorCode, response.errorMsg, response.jsonData);
                                BytedFaceLiveManager.this.certStarting = false;
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Static setter that returns its argument, so a caller can register and use the callback in
     * one expression.
     */
    public static SDKCallBack.FaceLiveCallback setFaceLiveCallback(BytedFaceLiveManager manager, SDKCallBack.FaceLiveCallback callBack) {
        manager.faceLiveCallback = callBack;
        return callBack;
    }



    public void setHttpHeader(final Map<String, String> header) {
        // The holder returns the map object it was given, so later changes the caller makes to
        // that map are seen by RequestSender.
        AppContextHolder appContextHolder = new AppContextHolder() {
            @Override
            public Map<String, String> getContext() {
                return header;
            }
        };
        RequestSender.Holder.getInstance().contextHolder = appContextHolder;
    }


    /**
     * post always queues the task, so even on the main thread it runs after the current work and
     * not inline.
     */
    public void executeInMainThread(Runnable runnable) {
        if (this.mainHandler != null) {
            this.mainHandler.post(runnable);
        }

    }

    /**
     * Logs only the token length, caches the token for startAuthorization, then reports it.
     * Returning null stands for Kotlin's Unit result.
     */
    private Unit handleTokenResult(SDKCallBack.StringResultCallback callback, String token) {
        BLog.i("BytedFaceLiveManager", "token back success, token len:" + token.length());
        this.getSecurityInfo().token = token;
        callback.onResultFinish(token); // 初始化成功后接口的反调
        return null;
    }

    public SecurityInfo getSecurityInfo() {
        return this.securityInfo;
    }

    /**
     * This accessor and the static ones below let other classes read or reset private state; each
     * reset helper returns the value it just stored.
     */
    public static SDKCallBack.UploadVideoCallback getUploadVideoCallback(BytedFaceLiveManager manager) {
        return manager.uploadVideoCallback;
    }

    public static LiveInfo assignLiveInfo(BytedFaceLiveManager manager, LiveInfo liveInfo) {
        manager.liveInfo = liveInfo;
        return liveInfo;
    }

    public static H5CallBack.Finish getH5Finish(BytedFaceLiveManager manager) {
        return manager.h5Finish;
    }

    public static H5CallBack.Finish clearH5Finish(BytedFaceLiveManager manager) {
        manager.h5Finish = null;
        return null;
    }

    public static ThemeConfigAdapter getThemeConfigAdapter(BytedFaceLiveManager manager) {
        return manager.themeConfig;
    }

    /**
     * Releases the startAuthorization guard for callers outside this class, for example when a
     * liveness screen ends without a result.
     */
    public static boolean resetCertStarting(BytedFaceLiveManager manager) {
        manager.certStarting = false;
        return false;
    }

    public static boolean resetTokenStarting(BytedFaceLiveManager manager) {
        manager.tokenStarting = false;
        return false;
    }

    public static boolean resetAuthStarted(BytedFaceLiveManager manager) {
        manager.authStarted = false;
        return false;
    }

    //获取dialog,如果当前dialog不存在，则按照默认的样式进行创建
    public ICertLoadingDialog getLoadingDialog(Activity activity) {
        if (this.loadingDialog == null) {
            this.loadingDialog = LoadingDialogFactory.create(activity, "加载中...");
        }

        return this.loadingDialog;
    }
}
