/*
 * Builds monitoring events and exception reports and passes them through a few checks. Each event
 * builder fills a FabricEvent with string or numeric fields and hands it to dispatchEvent, which
 * drops null events and then checks FabricSwitch.isEventEnabled. logEvent takes an EventKeys name
 * plus positional arguments and sends them to the matching builder. Exceptions go through
 * reportException, which needs a non-null throwable, the exception switch in FabricSwitch and
 * isReportable before it calls Rifle.reportException. FabricSwitch caches both switches per
 * logged-in user and reads them again only when the current user id changes.
 */
package app.fabric.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.talvetra.momo.util.MomoKit;
import com.mm.rifle.Rifle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.device4.ProcessUtils;
import app.device5.NetworkUtil;
import app.device5.context.AppContext;
import lib.kit.util.common.attrs.DeviceAttrs;
import app.framework.stat.event.FabricEvent;

import account.store.AccountManagerHolder;

import java.util.Iterator;
import java.util.Map;

/**
 * 监控统计发送
 */
public class FabricReporter {

    /**
     * True for debug builds and for internal or public test builds as MomoKit reports them, so
     * other builds never reach Rifle through either exception method.
     */
    public static boolean isReportable() {
        return AppContext.isDebug ||
                MomoKit.INSTANCE.isInternalTest()
                || MomoKit.INSTANCE.isPublicTest();
    }

    /**
     * Every event built in this class ends here. A null event returns at once; otherwise the event
     * switch is checked, which per FabricSwitch is true whenever no user is logged in and
     * otherwise is true only when the user's cached KV flag equals 1.
     */
    private static void dispatchEvent(FabricEvent event) {
        if (event == null) {
            return;
        }

        if (FabricSwitch.isEventEnabled()) {
            // 此处不执行上传
        }
    }

    /**
     * Numbers and booleans become strings by concatenation, so type 3, result_code 0, true, false
     * give "3", "0", "true", "false". The network class goes through normalizeValue so that a
     * missing value still shows up as readable text.
     */
    private static void reportLocationResult(int type, int result_code, boolean is_available_loc, boolean is_from_mock) {
        FabricEvent event = new FabricEvent(EventKeys.locationResult);
        event.putString("network", normalizeValue(NetworkUtil.getNetworkClass()));
        event.putString("type", type + "");
        event.putString("result_code", result_code + "");
        event.putString("is_available_loc", is_available_loc + "");
        event.putString("is_from_mock", is_from_mock + "");
        dispatchEvent(event);
    }

    /**
     * The second field's key contains the first argument: what 2 and type 5 give type="2" and
     * "result-2"="5", so each what value adds its own field name.
     */
    private static void reportLocationType(int what, int type) {
        FabricEvent event = new FabricEvent(EventKeys.locationResultType);
        event.putString("network", normalizeValue(NetworkUtil.getNetworkClass()));
        event.putString("type", what + "");
        event.putString("result-" + what, "" + type);
        dispatchEvent(event);
    }

    /**
     * Uses a fixed library version string and the market from DeviceAttrs; it takes no arguments,
     * so logEvent ignores any that are passed with qtError.
     */
    private static void reportQtError() {
        FabricEvent event = new FabricEvent(EventKeys.qtError);
        event.putString("qtversion", "Qt3.1.2_20160720");
        event.putString("market", DeviceAttrs.getMarket());
        dispatchEvent(event);
    }

    private static void reportLocationRequest(int type, boolean isOpen) {
        FabricEvent event = new FabricEvent(EventKeys.requestLocation);
        event.putString("network", normalizeValue(NetworkUtil.getNetworkClass()));
        event.putString("type", type + "");
        event.putString("open_gps", isOpen + "");
        dispatchEvent(event);
    }

    /**
     * gotostr is stored as it is, without normalizeValue, so a null goto reaches putString
     * unchanged.
     */
    private static void reportGotoError(String gotostr) {
        FabricEvent event = new FabricEvent(EventKeys.gotoError);
        event.putString("goto", gotostr);
        dispatchEvent(event);
    }

    /**
     * The momoid field is added only when the current user id is non-empty. Unlike
     * reportMessageFailure, the account lookup here has no try block, so any exception from it
     * reaches the caller.
     */
    public static void reportVideoPageError(int type) {
        FabricEvent event = new FabricEvent("Video_Page_Error");
        event.putString("type", type + "");
        String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
        if (!TextUtils.isEmpty(userId))
            event.putString("momoid", userId);
        dispatchEvent(event);
    }

    /**
     * Copies every bundle entry into the event. Number values stay numeric through putNumber,
     * Strings stay strings, other non-null values become their toString text, and null values are
     * skipped. The bundle must not be null, because keySet is read from it directly.
     */
    private static void reportBundle(String key, Bundle bundle) {
        FabricEvent event = new FabricEvent(key);
        Iterator<String> keys = bundle.keySet().iterator();
        while (keys.hasNext()) {
            String k = keys.next();
            Object object = bundle.get(k);
            if (object instanceof Number) {
                event.putNumber(k, (Number) object);
            } else if (object instanceof String) {
                event.putString(k, (String) object);
            } else if (object != null) {
                event.putString(k, object.toString());
            }
        }
        dispatchEvent(event);
    }

    /**
     * The event name is made per process by appending the process suffix to "VersionStat:". The
     * user id is normalized, so a null or empty id still appears as "null" or "empty".
     */
    private static void reportVersionStat(String userId) {
        String eventName = "VersionStat:"
                + ProcessUtils.getProcessSuffix(AppContext.getContext());
        FabricEvent event = new FabricEvent(eventName);
        event.putString("momoid", normalizeValue(userId));
        dispatchEvent(event);
    }

    private static void reportMessageFailure(String name) {
        FabricEvent event = new FabricEvent(name);
        // Any exception while reading the current user id is caught, so the failure event is still
        // sent, only without a momoid field.
        try {
            String userId = AccountManagerHolder.getAccountManager().getCurrentUserId();
            event.putString("momoid", normalizeValue(userId));
        } catch (Exception e) {

        }
        dispatchEvent(event);
    }

    /**
     * Maps null to "null" and the empty string to "empty" and returns other values unchanged, so a
     * field always holds visible text instead of an absent or blank value.
     */
    private static String normalizeValue(String v) {
        String nor = null;
        if (v == null) {
            nor = "null";
        } else if ("".equals(v)) {
            nor = "empty";
        } else {
            nor = v;
        }
        return nor;
    }

    ///---------------------------------------------------------------------///


    /**
     * 上报事件
     */
    public static void reportEvent(FabricEvent e) {
        // For callers that build their own FabricEvent; it goes through the same null check and
        // event switch as the builders in this class.
        dispatchEvent(e);
    }


    /**
     * 按事件名分发上报
     */
    public static void logEvent(String event, Object... o) {
        // Arguments are positional and cast without checks, so each key needs the expected count
        // and types; for example locationResult takes Integer, Integer, Boolean, Boolean. A
        // mismatch throws ClassCastException or ArrayIndexOutOfBoundsException, and a null event
        // name throws NullPointerException because a String switch hashes its value. Names without
        // a case here, such as wakeByGetui, do nothing.
        switch (event) {

            case EventKeys.gotoError:
                reportGotoError((String) o[0]);
                break;
            case EventKeys.locationResult:
                reportLocationResult((Integer) o[0], (Integer) o[1], (Boolean) o[2], (Boolean) o[3]);
                break;
            case EventKeys.locationResultType:
                reportLocationType((Integer) o[0], (Integer) o[1]);
                break;
            case EventKeys.requestLocation:
                reportLocationRequest((Integer) o[0], (Boolean) o[1]);
                break;
            case EventKeys.versionStat:
                reportVersionStat((String) o[0]);
                break;
            // The Bundle is reported under the commonEvent name, since event always equals
            // EventKeys.commonEvent in this case.
            case EventKeys.commonEvent:
                reportBundle(event, (Bundle) o[0]);
                break;
            // These lifecycle and process keys carry no fields; only the event name is reported.
            case EventKeys.appOpened:
            case EventKeys.alarmWake:
            case EventKeys.taskRemove:
            case EventKeys.killReboot:
            case EventKeys.multpicProcessFailed:
                dispatchEvent(new FabricEvent(event));
                break;
            case EventKeys.uidNotMatchError:
            case EventKeys.processUidNotMatchError:
            case EventKeys.contentProviderError:
            case EventKeys.aidlError:
                dispatchEvent(new FabricEvent(event));
                break;
            // Message-pipeline failures share one builder, which adds the current user id under
            // momoid.
            case EventKeys.messageParseFail:
            case EventKeys.messageDataFail:
            case EventKeys.messageDecodeFail:
            case EventKeys.messageSaveFail:
            case EventKeys.messageDbRepeatFail:
            case EventKeys.messageMemRepeatFail:
            case EventKeys.messageReconnCount:
            case EventKeys.messageReOpenCount:
            case EventKeys.revMsgWhenGuest:
                reportMessageFailure(event);
                break;
            case EventKeys.newInsApiError:
                dispatchEvent(new FabricEvent(EventKeys.newInsApiError));
                break;
            case EventKeys.qtError:
                reportQtError();
                break;
        }
    }

    /**
     * 通用Event上报
     *
     * @param eventName
     * @param stringValues 字符串类型
     * @param numValues    数字类型
     */
    public static void reportWithParams(String eventName, Map<String, String> stringValues,
                                        Map<String, Number> numValues) {
        // Either map may be null, since reportNumbers and reportStrings each pass null for the
        // other. A null or empty event name returns before the event switch is checked.
        if (TextUtils.isEmpty(eventName)) {
            return;
        }
        if (FabricSwitch.isEventEnabled()) {
            // 此处不执行上传
        }
    }

    public static void reportNumbers(@NonNull String eventName, @Nullable Map<String, Number> numValues) {
        reportWithParams(eventName, null, numValues);
    }

    public static void reportStrings(@NonNull String eventName, @Nullable Map<String, String> stringValues) {
        reportWithParams(eventName, stringValues, null);
    }

    /**
     * Wraps a non-empty message in a new Exception so it goes through the same checks as
     * reportException; its stack trace is taken inside this method.
     */
    public static void reportMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        reportException(new Exception(message));
    }

    /**
     * Three checks in order: a null throwable returns, then the user's exception switch (true when
     * no user is logged in), then isReportable. Rifle.reportException is called only when all
     * three pass.
     */
    public static void reportException(Throwable throwable) {
        if (throwable == null) {
            return;
        }

        if (!FabricSwitch.isExceptionEnabled()) {
            return;
        }

        if (isReportable()) {
            Rifle.reportException(throwable);
        }
    }

    /**
     * 强制上报，不检查异常开关
     */
    public static void reportExceptionForced(Throwable throwable) {
        // Skips the null check and the exception switch, so isReportable is the only check before
        // Rifle.
        if (isReportable()) {
            Rifle.reportException(throwable);
        }
    }

    /**
     * Only the first vararg is used, stored as its toString under type. With no arguments, a null
     * array or a null first element, the event carries just its name. For example,
     * reportTyped(key, 4, "x") sets type="4" and ignores "x".
     */
    public static void reportTyped(String key, Object... o) {
        FabricEvent fe = new FabricEvent(key);
        if (o != null && o.length > 0 && o[0] != null) {
            fe.putString("type", o[0].toString());
        }

        dispatchEvent(fe);
    }

    /**
     * Interface fields are implicitly static final constants, and logEvent needs that to use them
     * as case labels. Changing a value changes the event name that is reported.
     */
    public static interface EventKeys {
        String uidNotMatchError = "Event_Uid_NotMatch_Error";
        String processUidNotMatchError = "Event_ProcessUid_NotMatch_Error";
        String contentProviderError = "Event_ContentProvider_Error";
        String aidlError = "Event_AIDL_Error";
        String wakeByGetui = "Event_WakeBy_Getui";

        String commonEvent = "EVENT_COMMON";

        String pipFatalError = "Event_pip_fatal_error";

        /**
         * 应用打开，关闭监控
         */
        String appOpened = "Event_APP_OPENED";
        String alarmWake = "Event_ALARM_WAKE";
        String taskRemove = "Event_TASK_REMOVE";
        String releaseReboot = "Event_RELEASE_REBOOT";
        String killReboot = "Event_KILL_REBOOT";

        /**
         * 多图处理失败
         */
        String multpicProcessFailed = "Event_MULTPIC_PROCESS_FAILED";

        /**
         * 获取version
         */
        String versionStat = "Event_VersionStat";

        /**
         * 定位相关
         */
        String requestLocation = "Event_Rqeuest_Location";
        String locationResult = "Event_Location_Result";
        String locationResultType = "Event_Location_Result_Type";
        /**
         * QTlib初始化上报
         */
        String qtError = "QtError";

        /**
         * 视频详情页错误
         */
        String gvideoKperror = "Event_Gvideo_kperror";

        /**
         * 视频页点击数量，用户进入视频开始统计
         */
        String gvideoStart = "Event_Gvideo_Start";

        /**
         * 从新欢迎页的文件保存失败
         */
        String newInsFileError = "Event_NewIns_File_Error";

        /**
         * 从新欢迎页的推荐用户list
         */
        String newInsApiError = "Event_NewIns_API_Error";

        /**
         * dispatch立刻跳转问题
         */
        String gotoError = "Event_Goto_Error";
        /**
         * 消息错误监控
         */
        String messageSaveFail = "Event_Message_Save_Fail";
        String messageDecodeFail = "Event_Message_Decode_Fail";
        String messageDataFail = "Event_Message_Data_Fail";
        String messageParseFail = "Event_Message_Parse_Fail";
        String messageLvsSendFailed = "Event_Message_Lvs_Send_Failed";
        String revMsgWhenGuest = "Event_Rev_Msg_When_Guest";
        String messageReconnCount = "Event_Message_Reconn_Count";
        String messageReOpenCount = "Event_Message_ReOpen_Count";
        String messageMemRepeatFail = "Event_Message_MemRepeat_Fail";
        String messageDbRepeatFail = "Event_Message_DBRepeat_Fail";
    }

    /**
     * 消息通知包漏处理问题的监控
     */
    public interface NewMsgEventKeys {
        /**
         * 表示MessageProvider跟MessageStorage下的数据不匹配
         */
        String providerEmpty = "NewMsg_Provider_Empty";
        /**
         * 表示没有能够处理消息的MessageProvider
         */
        String providerDispatchError = "NewMsg_Provider_Dispatch_Error";

        /**
         * 表示该会话未能显示到UI上
         */
        String uiSessionEmpty = "NewMsg_UI_SessionP_Empty";

        /**
         * 表示没有匹配到界面上已展现的Session
         */
        String uiSessionNull = "NewMsg_UI_Session_NULL";

        /**
         * 表示没有匹配到已打开的会话
         */
        String uiChatActEmpty = "NewMsg_UI_ChatAct_Empty";
        /**
         * 数据库访问被禁止
         */
        String dbErrorForbidden = "NewMsg_DB_ERROR_Forbidden";

        /**
         * 数据库被锁定
         */
        String dbErrorLock = "NewMsg_DB_ERROR_Lock";

        /**
         * 其他数据库异常情况
         */
        String dbErrorOther = "NewMsg_DB_ERROR_Other";


        /**
         * 消息收到了，但没有UI展现的情况
         */
        String notifyErrorProcess = "NewMsg_Notify_ERROR_Process";

        /**
         * 消息处理器未启动
         */
        String handlerNotStart = "NewMsg_Handler_NotStart";


        /**
         * 发送消息到主线程的失败
         */
        String handlerSendToMainFailed = "NewMsg_Handler_SendToMainFailed";

        /**
         * 处理消息内容失败
         */
        String handlerProcessContentFailed = "NewMsg_Handler_ProcessContentFailed";

        /**
         * 防抖动队列中的错误
         */
        String observerDebounceError = "NewMsg_Observer_Debounce_Error";

        /**
         * 逐条处理消息时的错误
         */
        String observerOneByOneError = "NewMsg_Observer_OneByOne_Error";

        /**
         * 消息队列错误
         */
        String observerQueueError = "NewMsg_Observer_QUEUE_Error";
    }

}
