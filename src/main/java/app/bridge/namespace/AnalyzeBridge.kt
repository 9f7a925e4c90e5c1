/*
 * Receives web page calls in the analyze namespace and turns them into statistics events.
 * runCommand handles analyzeRecord and currentEnvironmentIsProduction and passes everything else
 * to ExtraBridge. analyzeRecord goes to handleAnalyzeRecord, which picks a builder by event_type.
 * Task, click and exposure events are saved through saveIfEnabled, and pv records a page through
 * PVEvent.recordPage, each with its args flattened by convert2StringMap.
 */
package app.bridge.namespace

import android.content.Context
import com.galravan.mdlog.MDLog
import com.talvetra.mmstatistics.event.Event
import com.talvetra.mmstatistics.event.ExposureEvent
import com.talvetra.mmstatistics.event.PVEvent
import com.talvetra.mmstatistics.event.TaskEvent
import app.utils.EnvUtil
import app.stats.event.ClickEvent
import talvetra.com.mklibrary.core.base.ui.MKWebView
import talvetra.com.mklibrary.core.jsbridge.ExtraBridge
import org.json.JSONObject

/**
 *namespace: analyze
 */

class AnalyzeBridge(context: Context, webView: MKWebView) : ExtraBridge(webView) {

    override fun runCommand(namespace: String?, method: String?, params: JSONObject?): Boolean {
        // Both handled methods return true even when params is null, so the call counts as handled
        // and never reaches the superclass.
        if ("analyze" == namespace) {
            if ("analyzeRecord" == method) {
                if (params != null) {
                    handleAnalyzeRecord(params)
                }
                return true
            } else if ("currentEnvironmentIsProduction" == method) {
                if (params != null) {
                    // The callback named in params gets {"result":"0"} in a test environment and
                    // {"result":"1"} otherwise, sent as a JSON string.
                    sendCallback(params.optString("callback"), JSONObject().put("result", if (EnvUtil.isTestEnvironment()) "0" else "1").toString())
                }
                return true
            }
        }
        return super.runCommand(namespace, method, params)
    }

    /**
     * 埋点
     */
    private fun handleAnalyzeRecord(jsonObject: JSONObject) {
        try {
            val type: String? = jsonObject.optString("event_type")
            if (type != null) {
                // Any other event_type, including an absent one (optString yields an empty string
                // for a missing key), matches no branch and records nothing.
                when (type) {
                    "task" -> {
                        taskEvent(jsonObject)
                    }
                    "click" -> {
                        clickEvent(jsonObject)
                    }
                    "show", "recommendShow" -> {
                        exposureEvent(jsonObject)
                    }
                    "pv" -> {
                        handleAnalyzeRecordPV(jsonObject)
                    }
                }
            }
        } catch (e: Exception) {
            // An exception from building or saving an event is only logged, so a bad record never
            // fails the bridge call.
            MDLog.printErrStackTrace(TAG, e)
        }
    }

    private fun handleAnalyzeRecordPV(jsonObject: JSONObject) {
        val args = jsonObject.optJSONObject("args")
        val pageName = jsonObject.optString("page_name")
        val requireId = jsonObject.optString("require_id")
        // args is captured here and converted only when the statistics library calls getPVExtra;
        // the page carries page_name and require_id, with null as its second argument.
        val event = object : PVEvent.Helper {
            override fun getPVExtra(): Map<String, String>? {
                return convert2StringMap(args)
            }

            override fun getPVPage(): Event.Page {
                return Event.Page(pageName, null, requireId)
            }

            override fun isContainer(): Boolean {
                return false
            }

            override fun isCustomLifecycle(): Boolean {
                return true
            }
        }
        PVEvent.recordPage(event)
    }

    private fun clickEvent(jsonObject: JSONObject?) {
        val requestId = jsonObject?.optString("require_id")
        val pageName = jsonObject?.optString("page_name")
        val actionName = jsonObject?.optString("action_name")
        val logId = jsonObject?.optString("log_id")
        val args = jsonObject?.optJSONObject("args")
        // For a non-null jsonObject these checks always pass, since optString returns an empty
        // string for absent keys; a missing log_id is likewise sent as an empty string.
        if (requestId != null && pageName != null && actionName != null) {
            ClickEvent.create()
                .withPage(Event.Page(pageName))
                .withAction(Event.Action(actionName))
                .requireId(requestId)
                .setLogId(logId)
                .putExtras(convert2StringMap(args))
                .saveIfEnabled()
        }
    }

    private fun taskEvent(jsonObject: JSONObject?) {
        val requestId = jsonObject?.optString("require_id")
        val pageName = jsonObject?.optString("page_name")
        val actionName = jsonObject?.optString("action_name")
        val type = jsonObject?.optString("type")
        val status = jsonObject?.optString("status")
        val args = jsonObject?.optJSONObject("args")
        // Task events also need type and status, which behave the same way when absent.
        if (requestId != null && pageName != null && actionName != null && type != null && status != null) {
            TaskEvent.create()
                .withPage(Event.Page(pageName))
                .requireId(requestId)
                .withAction(Event.Action(actionName))
                .status(status)
                .type(type)
                .putExtras(convert2StringMap(args))
                .saveIfEnabled()
        }
    }

    private fun exposureEvent(jsonObject: JSONObject?) {
        val requestId = jsonObject?.optString("require_id")
        val pageName = jsonObject?.optString("page_name")
        val actionName = jsonObject?.optString("action_name")
        val logId = jsonObject?.optString("log_id")
        val args = jsonObject?.optJSONObject("args")
        if (requestId != null && pageName != null && actionName != null) {
            // show and recommendShow are both recorded with ExposureEvent.Type.Normal.
            ExposureEvent.create(ExposureEvent.Type.Normal)
                .withPage(Event.Page(pageName))
                .withAction(Event.Action(actionName))
                .requireId(requestId)
                .logId(logId)
                .putExtras(convert2StringMap(args)).saveIfEnabled()
        }
    }

    /**
     * Flattens a JSON object by calling toString on each value, so nested objects and arrays
     * become their JSON text: {"id":3,"tags":[1,2]} gives id to "3" and tags to "[1,2]". A null
     * input gives an empty map.
     */
    private fun convert2StringMap(jsonObject: JSONObject?): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            if (jsonObject != null) {
                jsonObject.keys()?.run {
                    while (hasNext()) {
                        val s = next()
                        val value = jsonObject.opt(s)
                        val valueStr = value?.toString()
                        map[s] = valueStr?: ""
                    }
                }
            }
        } catch (e: Exception) {
        }
        // If iteration throws, the exception is swallowed and the entries collected so far are
        // returned.
        return map
    }

}
