/*
 * Groups event name strings as compile-time constants so every caller uses one shared spelling for
 * device, page, script, log, heartbeat and message events.
 */
package app.webview.page

object EventNames
{
    const val ADD_DEVICE: String = "deviceAdded"
    const val OPEN_PAGE: String = "pageOpened"
    const val CLOSE_PAGE: String = "pageRemoved"
    const val INJECT_SCRIPT: String = "injectScript"
    const val REMOVE_DEVICE: String = "removeDevice"
    const val LOG: String = "log"
    const val HEARTBEAT: String = "heartBeat"
    const val MG_OPEN: String = "iAppsOpened"
    const val MG_CLOSE: String = "iAppsRemoved"
    const val FDT_EVENT_MESSAGE: String = "fdtEventMessage"
}
