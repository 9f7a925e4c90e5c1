/*
 * Runs setup for a liveness detection SDK. It stores the caller's listener, context and config in
 * one shared SdkContext and refuses any start once InitGuard.started is set. It then loads two
 * native libraries, checks the config, device, permission and network, and builds an encoded
 * license-and-config request. Depending on t(), that request goes out as an HTTP POST whose
 * answers reach a LicenseHandler, or to a caller ResultCallback watched by a 30-second timer.
 * Tracking events go through EventTracker and DeviceInfo, and EventTracker.project is set to the
 * same name before each tracker use.
 */
package app.liveness.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.lv5.lib.jni.MegAuth;
import com.megvii.lv5.lib.jni.MegDelta;
import com.megvii.lv5.sdk.manager.LivenessTypeE;
import com.megvii.lv5.sdk.manager.MegLiveDetectPrivateConfig;
import com.megvii.lv5.x2;

import app.camera.view.BaseManager;
import app.camera.view.CommonUtils;
import app.camera.view.DebugFlags;
import app.camera.view.DeviceInfo;
import app.camera.view.ErrorListener;
import app.camera.view.EventTracker;
import app.camera.view.FileUtils2;
import app.camera.view.HttpRequest;
import app.camera.view.InitGuard;
import app.camera.view.LicenseHandler;
import app.camera.view.LicenseResultCallback;
import app.camera.view.PrefKeys;
import app.camera.view.RequestExecutor;
import app.camera.view.RequestHeaderBuilder;
import app.camera.view.RequestQueue;
import app.camera.view.SdkContext;
import app.camera.view.SuccessListener;
import app.camera.view.TimeoutTask;
import app.liveness.callback.ResultCallback;
import app.liveness.response.DetectResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 初始化管理类
 */
public class LivenessInitializer extends BaseManager {
    /**
     * Shared state taken from SdkContext.Dispatcher.INSTANCE in the static block. Each init call
     * writes the listener, context, config, callback and timer into it, and errors are reported
     * through its notifyError and fail methods.
     */
    private static SdkContext state;

    static {
        // reading a static field makes sure SdkContext is initialised first
        int marker = SdkContext.initMarker;
        // Every use of this class reads and writes this one object, so a later init overwrites the
        // fields an earlier one stored.
        state = SdkContext.Dispatcher.INSTANCE;
    }

    /**
     * The holder class is only initialised on first access, and JVM class initialisation makes
     * sure exactly one instance is created.
     */
    public static LivenessInitializer getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Each failed check reports through state and returns early. The listener is stored first so
     * that later errors have a receiver. A null listener returns silently and reports nothing.
     */
    public void init(Context context, MegLiveDetectPrivateConfig config, ResultCallback callback, LivenessImageListener imageListener) {
        if (imageListener == null) {
            return;
        }
        this.state.listener = imageListener;
        if (context == null) {
            this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "Context"));
            return;
        }
        // Only the application context is stored, so the shared state does not keep the context
        // that was passed in.
        this.state.appContext = context.getApplicationContext();
        // The flag is tested and set under one lock, so two racing calls cannot both pass. Nothing
        // in this method clears it again, so the early returns below leave it set.
        synchronized (InitGuard.lock) {
            if (InitGuard.started) {
                // a second init while one is running is only tracked and rejected
                if (config != null) {
                    synchronized (DeviceInfo.class) {
                        // The repeat buffers are separate from DeviceInfo.events, so logging a
                        // rejected attempt leaves the running attempt's event list untouched.
                        DeviceInfo.repeatEvents = new JSONArray();
                    }
                    DeviceInfo.repeatEventForInit = "";
                    Map<String, Object> hashMap = new RequestHeaderBuilder(this.state.appContext).buildDeviceInfo(config.a());
                    // The device-info event uses index 0, and the two error events pass 1 and 2 as
                    // their last argument, which gives the three repeat events a fixed order.
                    hashMap.put("index", 0);
                    EventTracker.project = "liveness-sdk";
                    EventTracker tracker = EventTracker.Holder.INSTANCE;
                    DeviceInfo.triggerRepeatEvent(tracker.buildTrackEvent(hashMap));
                    EventTracker.project = "liveness-sdk";
                    DeviceInfo.triggerRepeatEvent(tracker.buildErrorEvent("start_init", config.a(), 4, 1));
                    EventTracker.project = "liveness-sdk";
                    DeviceInfo.triggerRepeatEvent(tracker.buildErrorEvent("fail_init:REQUEST_FREQUENTLY", config.a(), 4, 2));
                }
                // A null config still reaches this failure; only the tracking above is skipped.
                this.state.fail(x2.REQUEST_FREQUENTLY);
                return;
            }
            InitGuard.started = true;
        }
        try {
            // The libraries load before the config null check, so a null config combined with
            // missing libraries reports LOAD_LIB_FAILED, not ILLEGAL_PARAMETER.
            System.loadLibrary("megface_v5");
            System.loadLibrary("faceidlivenessv5");
        }
        catch (Exception | UnsatisfiedLinkError exception) {
            exception.printStackTrace();
            this.state.fail(x2.LOAD_LIB_FAILED);
            return;
        }
        if (config == null) {
            this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectPrivateConfig"));
            return;
        }
        this.state.config = config;
        // A new run clears the main event list and resets the tracker index to 0 before start_init
        // is recorded.
        DeviceInfo.eventForInit = "";
        synchronized (DeviceInfo.class) {
            DeviceInfo.events = new JSONArray();
        }
        EventTracker.project = "liveness-sdk";
        EventTracker tracker = EventTracker.Holder.INSTANCE;
        EventTracker.setIndex(0);
        EventTracker.project = "liveness-sdk";
        DeviceInfo.triggerNewEvent(tracker.buildEvent("start_init", this.state.config.a(), 4));
        // This single-pass loop lets each break skip the rest of the check, and it runs only for
        // Initiative_Flash. A non-empty o() array must pass isValidSequence, and if h() is set its
        // value must equal the array length. If h() is unset, N is given the array length. With no
        // array, an unset h() leads to N(1). For example, an array of length 3 with h() null calls
        // N(3), while h() of 2 with that array fails as configItem.
        do {
            if (config.q() != LivenessTypeE.Initiative_Flash) break;
            Integer num = this.state.config.h();
            int[] nArray = this.state.config.o();
            if (nArray != null && nArray.length > 0) {
                if (!CommonUtils.isValidSequence(nArray)) {
                    this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                    return;
                }
                if (num != null) {
                    if (num.intValue() != nArray.length) {
                        this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "configItem"));
                        return;
                    }
                    break;
                }
                this.state.config.N(nArray.length);
                break;
            }
            if (num != null) break;
            this.state.config.N(1);
        } while (false);
        // With t() of 1, x() must be non-empty because it later becomes the request URL. With t()
        // of 2, the callback is required because it later receives the encoded request. Other
        // values pass this check but send nothing at the end.
        if (this.state.config.t() == 1) {
            if (TextUtils.isEmpty(this.state.config.x())) {
                this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectPrivateConfig:url"));
                return;
            }
        } else if (this.state.config.t() == 2) {
            if (callback != null) {
                this.state.resultCallback = callback;
            } else {
                this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "getConfigCallback"));
                return;
            }
        }
        if (TextUtils.isEmpty(this.state.config.u())) {
            this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath"));
            return;
        }
        // A path that fails isModelValid reports the same modelPath error as an empty path,
        // through the final else branch.
        if (CommonUtils.isModelValid(this.state.appContext, this.state.config.u(), null)) {
            // Device support, camera permission and network are checked in that order, and only
            // the first one that fails is reported.
            if (!CommonUtils.isDeviceSupported(this.state.appContext)) {
                this.state.fail(x2.DEVICE_NOT_SUPPORT);
                return;
            }
            if (!CommonUtils.hasCameraPermission(this.state.appContext)) {
                this.state.fail(x2.NO_CAMERA_PERMISSION);
                return;
            }
            if (!CommonUtils.isNetworkAvailable(this.state.appContext)) {
                this.state.fail(x2.NETWORK_ERROR);
                return;
            }
            Map<String, Object> hashMap = new RequestHeaderBuilder(this.state.appContext).buildDeviceInfo(this.state.config.a());
            EventTracker.project = "liveness-sdk";
            // The index is raised by one and stored before the device-info track event is built,
            // so that event carries the previous index plus one.
            int nextIndex = EventTracker.index + 1;
            hashMap.put("index", nextIndex);
            EventTracker.project = "liveness-sdk";
            EventTracker.setIndex(nextIndex);
            EventTracker.project = "liveness-sdk";
            DeviceInfo.triggerNewEvent(tracker.buildTrackEvent(hashMap));
            EventTracker.project = "liveness-sdk";
            String bizToken = this.state.config.a();
            JSONObject startEvent;
            // This event is built here instead of through the tracker, and its pre-increment
            // numbers it one past the device-info event. When tracking is disabled or the JSON
            // fails, null is passed on instead.
            if (!EventTracker.trackingDisabled) {
                try {
                    startEvent = new JSONObject();
                    startEvent.put("type", "track");
                    startEvent.put("project", EventTracker.project);
                    startEvent.put("event_id", UUID.randomUUID().toString());
                    startEvent.put("time", System.currentTimeMillis());
                    startEvent.put("event", "start_get_license_and_config");
                    JSONObject properties = new JSONObject();
                    properties.put("liveness", 4);
                    properties.put("biz_token", bizToken);
                    properties.put("try_times", 0);
                    properties.put("index", ++EventTracker.index);
                    startEvent.put("properties", properties);
                    EventTracker.lastEvent = "start_get_license_and_config";
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                    startEvent = null;
                }
            } else {
                startEvent = null;
            }
            DeviceInfo.triggerNewEvent(startEvent);
            MegAuth.nativeSetCloudPubkey(0);
            DebugFlags.licenseLog = true;
            // When there is no application context the licence path is an empty string. Otherwise
            // it is a tmp_data entry under the app's files directory.
            MegAuth.nativeSetLicencePath(this.state.appContext == null ? "" : new File(this.state.appContext.getFilesDir(), "tmp_data").getAbsolutePath());
            // is_update_license becomes 0 when getLicenseExpiry returns a positive value and 1
            // otherwise.
            boolean bl = CommonUtils.getLicenseExpiry(this.state.appContext) > 0L;
            int n = bl ? 0 : 1;
            String string = MegAuth.nativeGetContext(UUID.randomUUID().toString(), "MegLiveStill 3.0.0A");
            // The same key goes into the request body and into the LicenseHandler or
            // LicenseResultCallback below, so sender and receiver hold one value.
            String string2 = CommonUtils.getKey();
            MegLiveDetectPrivateConfig megLiveDetectPrivateConfig = this.state.config;
            String string3 = null;
            JSONObject jSONObject = new JSONObject();
            try {
                // An empty value falls back to default-token, so biz_token is never sent empty.
                jSONObject.put("biz_token", TextUtils.isEmpty(megLiveDetectPrivateConfig.a()) ? "default-token" : megLiveDetectPrivateConfig.a());
                jSONObject.put("auth_msg", (Object)string);
                jSONObject.put("version", (Object)"MegLiveStill 5.7.2A");
                jSONObject.put("bundle_id", (Object)this.state.appContext.getPackageName());
                jSONObject.put("key", (Object)string2);
                jSONObject.put("is_update_license", n);
                jSONObject.put("os", (Object)"android");
                JSONObject jSONObject2 = new JSONObject();
                jSONObject2.put("model", (Object)Build.MODEL);
                jSONObject2.put("version", (Object)Build.VERSION.RELEASE);
                jSONObject.put("model", (Object)jSONObject2);
                JSONObject jSONObject3 = new JSONObject();
                megLiveDetectPrivateConfig.q().getIndex();
                jSONObject3.put("liveness_type", megLiveDetectPrivateConfig.q().getIndex());
                // Fields are picked by the enum ordinal, so reordering the LivenessTypeE constants
                // would change which timeouts are sent. An ordinal above 3 adds only
                // liveness_type.
                switch (megLiveDetectPrivateConfig.q().ordinal()) {
                    case 0: {
                        jSONObject3.put("liveness_timeout", megLiveDetectPrivateConfig.p());
                        jSONObject3.put("liveness_action_count", megLiveDetectPrivateConfig.m());
                        break;
                    }
                    case 1: {
                        jSONObject3.put("flash_liveness_timeout", megLiveDetectPrivateConfig.f());
                        jSONObject3.put("flash_color_count", megLiveDetectPrivateConfig.e());
                        jSONObject3.put("flash_light", megLiveDetectPrivateConfig.A() ? 1 : 0);
                        break;
                    }
                    case 2: {
                        jSONObject3.put("liveness_timeout", megLiveDetectPrivateConfig.j());
                        jSONObject3.put("liveness_action_count", megLiveDetectPrivateConfig.h().intValue());
                        jSONObject3.put("flash_liveness_timeout", megLiveDetectPrivateConfig.i());
                        jSONObject3.put("flash_color_count", megLiveDetectPrivateConfig.g());
                        int[] nArray = megLiveDetectPrivateConfig.o();
                        // A null or empty sequence leaves meglive_sequence out entirely instead of
                        // sending an empty array.
                        if (nArray == null || nArray.length <= 0) break;
                        JSONArray jSONArray = new JSONArray();
                        for (int i = 0; i < nArray.length; ++i) {
                            jSONArray.put(nArray[i]);
                        }
                        jSONObject3.put("meglive_sequence", (Object)jSONArray);
                        break;
                    }
                    case 3: {
                        jSONObject3.put("distance_liveness_timeout", megLiveDetectPrivateConfig.d());
                        jSONObject3.put("flash_liveness_timeout", megLiveDetectPrivateConfig.c());
                        jSONObject3.put("flash_color_count", megLiveDetectPrivateConfig.b());
                        break;
                    }
                }
                jSONObject.put("config", (Object)jSONObject3);
                // The device id is read from storage and only created and written when missing, so
                // later runs send the same did.
                String string4 = FileUtils2.readDid(this.state.appContext);
                if (TextUtils.isEmpty(string4)) {
                    string4 = UUID.randomUUID().toString();
                    FileUtils2.writeDid(this.state.appContext, string4);
                }
                jSONObject.put("did", (Object)string4);
                jSONObject.put("sdk_internal_version", (Object)"3");
                jSONObject.put("sdk_version_number", (Object)"57200");
                // The JSON text goes through MegDelta.encodeDelta, then Base64 with flag 2
                // (NO_WRAP), so the result has no line breaks. The same string is also written to
                // a file named license.
                String encoded = Base64.encodeToString((byte[])MegDelta.encodeDelta((byte[])jSONObject.toString().getBytes()), (int)2);
                FileUtils2.writeFile(this.state.appContext, encoded.getBytes(), "license");
                string3 = encoded;
            }
            catch (JSONException jSONException) {
                // request data stays null and is reported below
            }
            // string3 is only assigned as the last step of the try, so any JSON failure before it
            // leaves it null.
            if (string3 == null) {
                this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "request_data_is_null"));
                return;
            }
            if (this.state.appContext != null) {
                // The preferences under the old name are cleared and committed before
                // PrefKeys.prefsName is switched, so later reads use the new store.
                SharedPreferences.Editor editor = this.state.appContext.getSharedPreferences(PrefKeys.prefsName, 0).edit();
                editor.clear();
                editor.commit();
            }
            FileUtils2.licenseSaved = true;
            PrefKeys.prefsName = "meglive_data_pe";
            // Only t() values 1 and 2 send the request: 1 posts it over HTTP, and 2 hands it to
            // the caller.
            if (this.state.config.t() == 1) {
                RequestExecutor executor = RequestExecutor.getInstance();
                Context context2 = this.state.appContext;
                String string5 = this.state.config.x();
                String string6 = this.state.config.a();
                LicenseHandler licenseHandler = new LicenseHandler(this.state, string2);
                JSONObject jSONObject4 = new JSONObject();
                try {
                    // The wrapper body repeats the default-token fallback and carries the encoded
                    // request under data. If a put fails, the request is still sent with whatever
                    // fields were added.
                    jSONObject4.put("biz_token", (Object)(string6 == null || string6.length() == 0 ? "default-token" : string6));
                    jSONObject4.put("data", (Object)string3);
                }
                catch (JSONException jSONException) {
                    jSONException.printStackTrace();
                }
                HashMap hashMap2 = new HashMap();
                hashMap2.put("User-Agent", new RequestHeaderBuilder(context2).buildUserAgent());
                HttpRequest httpRequest = new HttpRequest(executor, string5, jSONObject4, new SuccessListener(executor, licenseHandler), new ErrorListener(executor, licenseHandler), hashMap2);
                // The 2000 timeout is set on the shared queue instance, not on this request
                // object, right before the request is queued.
                RequestQueue.getInstance(context2).timeout = 2000;
                RequestQueue.getInstance(context2).add(httpRequest);
            } else if (this.state.config.t() == 2) {
                // The 30000 ms TimeoutTask is scheduled on a new Timer stored in state before
                // onResult is called, so a callback that answers at once still finds the timer in
                // state.
                this.state.timer = new Timer();
                TimeoutTask timeoutTask = new TimeoutTask(this.state);
                this.state.timer.schedule(timeoutTask, 30000L);
                this.state.resultCallback.onResult(string3, new LicenseResultCallback(this.state, string2));
            }
        } else {
            this.state.notifyError(1002, String.format("ILLEGAL_PARAMETER:{%s}", "MegLiveDetectConfig:modelPath"));
        }
    }

    private LivenessInitializer() {
    }

    /**
     * The checks run in order: an empty path gives 2100, an empty second argument gives 2000, a
     * missing file gives 2100, and otherwise FileUtils2.checkFile decides. For example, an
     * existing path with an empty second string returns 2000.
     */
    public DetectResponse checkModel(String string, String string2) {
        return !TextUtils.isEmpty(string) ? (!TextUtils.isEmpty(string2) ? ((new File(string)).exists() ? FileUtils2.checkFile(new File(string), string2) : new DetectResponse(2100)) : new DetectResponse(2000)) : new DetectResponse(2100);
    }

    /**
     * Loaded only on the first getInstance call, it builds the one instance through the private
     * constructor.
     */
    public static final class SingletonHolder {
        public static final LivenessInitializer INSTANCE = new LivenessInitializer();
    }
}
