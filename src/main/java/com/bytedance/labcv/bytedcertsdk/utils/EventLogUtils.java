/*
 * Builds analytics event payloads as JSON objects and sends them through AppLog.onEventV3. Each
 * typed helper fills a JSONObject with its own keys and hands it to onEvent(String, JSONObject).
 * That method adds a common set of fields and then sends the event. The String and Map overloads
 * first turn their input into a JSONObject and then take the same route. JSON errors are printed
 * and swallowed, so no helper throws JSONException to its caller.
 */
package com.bytedance.labcv.bytedcertsdk.utils;

import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.labcv.bytedcertsdk.manager.BytedFaceLiveManager;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class EventLogUtils {


    public static JSONObject eventParams;
    public static String flow;
    public static String module = "";

    // 授权开始事件
    public static void onAuthVerifyStartEvent(String verifyType, boolean isSetResSource, boolean textReadSwitch) {
        // Booleans are sent as the strings "1" and "0", the same encoding the other helpers use
        // for their flags.
        JSONObject params = new JSONObject();
        try {
            params.put("verify_type", verifyType);

            params.put("text_speech_switch", textReadSwitch ? "1" : "0");
            params.put("ref_source", isSetResSource ? "1" : "0");
            onEvent("client_auth_verify_start", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    // 授权结果回调事件
    public static void onAuthVerifyEndEvent(boolean isSucceed, int errorCode, String errorMsg) {
        try {
            JSONObject params = new JSONObject();
            // In org.json, putting a null value removes the key, so a null errorMsg leaves
            // auth_verify_fail_msg out of the event instead of sending it empty.
            params.put("auth_verify_fail_msg", errorMsg);
            params.put("auth_verify_fail_code", String.valueOf(errorCode));
            params.put("auth_verify_result", isSucceed ? "1" : "0");
            onEvent("client_auth_verify_end", params);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    // 请求流程开始事件
    public static void onCertRequestStartEvent(String module) {
        // The event key is built from the module name, so module "face" sends "client_face_start";
        // the matching end event uses the same module.
        onEvent("client_" + module + "_start", new JSONObject());
    }

    // 请求流程结束事件
    public static void onCertRequestEndEvent(String module, Long cost, boolean isSucceed, int errorCode, String failMsg, String logId) {
        // The key mirrors the start event, so module "face" gives "client_face_end".
        String eventKey = "client_" + module + "_end";
        JSONObject params = new JSONObject();
        try {
            params.put("is_finish", isSucceed ? "1" : "0");
            params.put("error_code", String.valueOf(errorCode));
            params.put("fail_reason", failMsg);
            // cost must be non-null, because a NullPointerException from cost.toString() is not
            // caught by the JSONException handler.
            params.put("cost_time", cost.toString());
            params.put("log_id", logId);
        }catch (JSONException e){
            e.printStackTrace();
        }

        // The event is sent outside the try, so it still goes out with whatever fields were added
        // before a failing put.
        onEvent(eventKey, params);
    }


    // 安全初始化开始事件
    public static void onSecurityStartEvent(String appId, int mode) {
        try {
            JSONObject params = new JSONObject();
            params.put("security_app_id", appId);
            // mode goes in as a JSON number, unlike the string-encoded codes in the other helpers.
            params.put("security_mode", mode);
            onEvent("client_security_start", params);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

    // 安全初始化结束事件
    public static void onSecurityEndEvent(long costTime) {
        try {
            JSONObject params = new JSONObject();
            params.put("security_init_cost_time", costTime);
            onEvent("client_security_end", params);
        }catch (JSONException e){
            e.printStackTrace();
        }

    }
    // 通用事件（无参）
    public static void onCommonEvent(String eventKey){
        onEvent(eventKey, new JSONObject());
    }

    public static void onEvent(String eventKey, String params){
        try {
            // params must be JSON object text; malformed or null text is caught by the generic
            // handler, and no event is sent.
            final JSONObject jsonObject = new JSONObject(params);
            onEvent(eventKey, jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void onEvent(String eventKey, Map<String, String> params){
        final JSONObject jsonObject = new JSONObject();
        try {
            final Set<Map.Entry<String, String>> entrySet = params.entrySet();
            for (Map.Entry<String, String> entry: entrySet) {
                // Entries with a null or empty key or value are dropped, so {"a":"1","b":""} sends
                // only "a"; a null map fails at entrySet() and no event is sent.
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())){
                    jsonObject.put(entry.getKey(),entry.getValue());
                }
            }
            onEvent(eventKey, jsonObject);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void onEvent(String eventKey,JSONObject params){
        if (params == null){
            params = new JSONObject();
        }
        try {
            // The common fields are written into the caller's object, so a passed JSONObject is
            // changed, and any caller key with the same name is overwritten.
            params.put("params_for_special", "uc_login");
            params.put("uc_verify_action_time", System.currentTimeMillis());
            params.put("sdk_version", "1.3.4");
            // The account id comes from the manager's current cert info, which must be non-null
            // here, since a NullPointerException is not caught by the JSONException handler.
            params.put("account_id", BytedFaceLiveManager.getInstance().getCertInfo().accountId);
            params.put("sdk_type", "sdk");
            AppLog.onEventV3(eventKey, params);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    // 动作引导弹窗展示事件
    public static void onLivePromptInfoEvent(String actionInfo, String promptInfo) {
        try {
            JSONObject params = new JSONObject();
            params.put("action_info", actionInfo);
            params.put("prompt_info", promptInfo);
            onEvent("client_live_prompt_show", params);
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    // 活体结果弹窗展示事件
    public static void onFaceLiveResultDialogShowEvent(String failMsg, int failCode) {
        JSONObject params = new JSONObject();
        try {
            params.put("live_fail_code", failCode);
            params.put("live_fail_msg", failMsg);
        }catch (JSONException e){
            e.printStackTrace();
        }
        // Sent after the try, so a failed put still produces the event with the fields set before
        // it.
        onEvent("client_live_result_dialog_show", params);
    }


}
