/*
 * Sends package update checks, log requests, page opens and log uploads either to MKTaskScheduler
 * or, when request dispatch is off, to direct fallbacks such as package-manager logging, event
 * tracking or running the log request in place. Every entry point reads isDispatchAllowed first,
 * so the one requestDispatchEnable flag chooses the path. addTaskFromOther adds per-bid throttling
 * on top of addTaskWithCheck, keeping check times in checkUpdateRecords.
 */
package app.mk.task

import k.a.a.config.EventTracker
import app.mk.lib.config.settings.FepConfigControlImpl
import app.offline.MKPackageManager
import app.mk.lib.core.task.callback.MKTaskCallback
import app.mk.lib.core.task.factory.LogTaskFactory
import app.mk.lib.core.task.factory.OpenUrlTaskFactory
import app.mk.lib.core.task.factory.UpdateTaskFactory
import app.mk.lib.core.task.factory.builder.MKLogTaskBuilder
import app.mk.lib.core.task.factory.builder.MKTaskBuilder
import base.util.net.log.LogRequest
import com.galravan.mdlog.MDLog
import talvetra.com.mklibrary.core.dispatcher.dispatch.MKTaskScheduler
import java.util.HashMap
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object MKTaskExecutor {
    const val TAG = "MKTaskExecutor"
    /**
     * Read once from config when the object initializes. Because it is a public var, it can be
     * changed later, and every entry point sees the new value through isDispatchAllowed.
     */
    var requestDispatchEnable = FepConfigControlImpl.getRequestDispatchEnable()
    /**
     * Keyed by bid, this holds the time of the last cross-package update check; only
     * addTaskFromOther uses it, to throttle repeats.
     */
    private val checkUpdateRecords: MutableMap<String, UpdateCheckRecord> = HashMap()
    /**
     * Fallback interval in minutes, used when the package's check policy gives no frequency.
     */
    private var mkSecondPkgFrequency = FepConfigControlImpl.getMkSecondPkgFrequency()
    private var mkSecondPkgUpdateEnable: Boolean = FepConfigControlImpl.mkSecondPkgUpdateEnable()
    @JvmStatic
    fun flushScheduler() {
        if (isDispatchAllowed) {
            MKTaskScheduler.flush()
        }
    }

    /**
     * Add update check task
     *
     * @param url Corresponding url
     * @param bid    Bid
     * @param needUrlCheckGrey Whether the url needs a grey check
     * @param callback Callback
     */
    @JvmOverloads
    fun addTaskWithCheck(
        url: String?,
        bid: String?,
        needUrlCheckGrey: Boolean? = false,
        callback: MKTaskCallback? = null
    ) {
        // With dispatch off, no update task is built; the bid and url are only logged through the
        // package manager.
        if (isDispatchAllowed) {
            val builder = MKTaskBuilder()
            builder.setUrl(url)
            builder.setBid(bid)
            // A null flag from the caller is treated as false.
            builder.setNeedUrlCheckGrey(needUrlCheckGrey ?: false)
            builder.setCallback(callback)
            builder.setTaskType(2)
            builder.setTimeout(500)
            val task = UpdateTaskFactory.create(builder)
            MKTaskScheduler.addTask(task)
        } else {
            val manager = MKPackageManager.getInstance()
            val params = EventTracker.createLogParams(url, bid)
            manager.addLog(bid, url, params)
        }
    }

    /**
     * Add update check task for a bid opened from another package,
     * at most once per configured interval
     *
     * @param url Corresponding url
     * @param bid    Bid
     */
    @JvmOverloads
    fun addTaskFromOther(
        url: String?,
        bid: String?,
        originBid: String?,
        isPageFinished: Boolean,
        callback: MKTaskCallback? = null
    ) {
        // A null bid or originBid ends the call with no check and no record change.
        if (bid == null || originBid == null) {
            return
        }
        try {
            // Only a bid reached from a different, non-blank originBid is checked; a page opened
            // from its own bid is skipped.
            if (originBid.isNotBlank() && originBid != bid) {
                if (mkSecondPkgUpdateEnable) {
                    var allowUpdate = true
                    val record = checkUpdateRecords[bid]
                    if (record != null) {
                        val packageInfo =
                            MKPackageManager.getInstance().getPackageInfo(bid, url)
                        val checkPolicy = packageInfo?.checkPolicy
                        val frequency =
                            checkPolicy?.frequency?.toInt() ?: mkSecondPkgFrequency
                        // Frequency is in minutes: with frequency 5, a new check is allowed only
                        // once more than 300000 ms have passed since record.time.
                        allowUpdate =
                            System.currentTimeMillis() - record.time > 60 * 1000 * frequency
                    }
                    if (allowUpdate) {
                        // The record is stamped before the task is added, so the throttle window
                        // starts even if the check itself later fails.
                        val currentTime = System.currentTimeMillis()
                        if (record == null) {
                            val newRecord = UpdateCheckRecord()
                            newRecord.time = currentTime
                            checkUpdateRecords[bid] = newRecord
                        } else {
                            record.time = currentTime
                        }
                        addTaskWithCheck(url, bid, true, callback)
                        if (isPageFinished) {
                            uploadLogsFor()
                        }
                        MDLog.i(TAG, "addMKTaskByOtherCheckUpdate bid=$bid")
                    }
                }
            }
        } catch (t: Throwable) {
            // Any throwable from the lookup, scheduling or logging is caught and logged, so the
            // caller is not interrupted.
            MDLog.printErrStackTrace(TAG, t)
        }
    }

    /**
     * Dispatches the log request through the scheduler when it is available
     */
    fun logMKRequest(logRequest: LogRequest?, logLevel: String) {
        // Falls through to run the request directly when dispatch is off or the scheduler is not
        // ready yet.
        if (isDispatchAllowed) {
            val scheduler = MKTaskScheduler
            if (scheduler.isReady()) {
                val builder = MKLogTaskBuilder()
                builder.setLogRequest(logRequest)
                builder.setTaskType(0)
                builder.setTimeout(100)
                val task = LogTaskFactory.create(builder)
                scheduler.addTask(task)
                return
            }
        }

        // With a null request, nothing is executed or queued.
        logRequest?.execute()
    }

    /**
     * Open MK page
     */
    @JvmOverloads
    fun openMKPage(callback: MKTaskCallback? = null) {
        if (isDispatchAllowed) {
            val builder = MKTaskBuilder()
            builder.setCallback(callback)
            builder.setTaskType(101)
            builder.setTimeout(1000)
            val task = OpenUrlTaskFactory.create(builder)
            MKTaskScheduler.addTask(task)
        } else {
            // Without dispatch, the page is not opened here; only a tracking event is recorded.
            EventTracker.getInstance().track("open_mk_url")
        }
    }

    val isDispatchAllowed: Boolean
        get() = requestDispatchEnable

    @JvmOverloads
    fun uploadLogsFor(sid: String? = null, forceUpload: Boolean = false) {
        if (isDispatchAllowed) {
            MKTaskScheduler.uploadLogs(forceUpload, sid)
        }
    }

    fun reportLoadUrl(sid: String?, loadUrl: String?) {
        if (isDispatchAllowed) {
            MKTaskScheduler.reportLoadUrl(sid, loadUrl)
        }
    }
}
