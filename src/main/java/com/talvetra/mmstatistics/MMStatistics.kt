/*
 * Tracks when the app enters the foreground and the background, records launch and page-view
 * events, and drives periodic uploads through EventDataStore. attach must run first: it registers
 * the activity callbacks and schedules uploads, and onAppEnter, pauseUpload and flushEvents return
 * early unless the object is both attached and enabled. A count of started activities turns
 * per-activity callbacks into app-wide enter and background transitions. Fragment callbacks are
 * added per FragmentActivity so that fragments also report page views. The session id changes
 * after more than 15 minutes of inactivity, or on request.
 */
package com.talvetra.mmstatistics

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.stats.event.EventVariable
import app.stats.event.PageInfo
import com.talvetra.mmstatistics.datastore.EventDataStore
import com.talvetra.mmstatistics.event.LaunchEvent
import com.talvetra.mmstatistics.event.PVEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object MMStatistics {

    /**
     * 日志上传
     */
    const val LOG_URL = "https://api-log.example/v4/transfer/event/lab/upload_event"

    /**
     * 显示 debug
     */
    var showDebug = false

    /**
     * 开启
     */
    var isEnabled = false

    /**
     * 后台
     */
    var isBackground = false

    /**
     * 事件自动上传的阈值
     */
    var automaticUploadCountThreshold = 30
        set(value) {
            // Values of zero or below fall back to 30, so setting 0 stores 30 while setting 5
            // stores 5.
            field = if (value <= 0) {
                30
            } else {
                value
            }
        }

    /**
     * 事件自动上传的周期时长
     */
    var automaticUploadInterval = 600L
        set(value) {
            // Values below 10 revert to 600, so 9 gives 600. Upload is rescheduled only once
            // attached; before that the value is just stored, and attach's scheduleAutoUpload
            // picks it up.
            field = if (value < 10) {
                600L
            } else {
                value
            }

            if (isAttached) {
                EventDataStore.scheduleUpload(field)
            }
        }

    /**
     * 页面停留时长的周期上传时长
     */
    var pagePeriodUploadInterval = 600L
        set(value) {
            // Values below 3 revert to 600, so setting 2 stores 600.
            field = if (value < 3) {
                600L
            } else {
                value
            }

            if (isAttached) {
                scheduleAutoUpload()
            }
        }

    /**
     * 错误上报回调
     */
    var errorLogger: Function2<String, String, Unit> = { _, _ -> }

    /**
     * 当前获取用户 ID 的闭包函数
     */
    var userIdFetcher: Function0<String> = { "" }

    /**
     * 当前获取用户使用网络类型的闭包函数
     */
    var networkFetcher: Function0<Int> = { 0 }

    /**
     * 当前获取用户网络状态的闭包函数
     */
    var networkStatusFetcher: Function0<Boolean> = { true }

    /**
     * 当前获取用户定位的闭包函数
     */
    var locationFetcher: Function0<Pair<Double, Double>?> = { null }

    /**
     * 获取额外数据的闭包函数
     */
    var extraFetcher: Function0<Map<String, String>?> = { null }

    /**
     * 全部日志的环境变量
     */
    var eventVariable: EventVariable = EventVariable()

    /**
     * 上传 LOG 文件
     */
    var uploadCallback: Function1<File, Boolean> = { false }

    /**
     * 需要上报的 PageInfo 的生产者，通过 `addRequireInfo` 维护
     */
    private var requireInfoList = mutableListOf<() -> PageInfo>()

    /**
     * 内置一个基础数据，以后续设置优先级为基础
     */
    internal val requireInfoMap: PageInfo by lazy {
        // Built once, on first access, by invoking each producer in insertion order and merging
        // its result into one PageInfo. Producers added after that first access are never
        // included.
        PageInfo().also { map ->
            requireInfoList.forEachIndexed { _, block ->
                map.merge(block.invoke())
            }
        }
    }

    /**
     * 统计工具生成的会话标记
     */
    internal var sessionId = UUID.randomUUID().toString()

    /**
     * 判断当前启动状态
     */
    private var isAttached = false
    /**
     * Number of activities that have started but not yet stopped. A change from 0 to 1 means the
     * app entered the foreground, and a drop to 0 means it went to the background.
     */
    private var activityCount = AtomicInteger(0)
    private var isColdLaunch = true

    /**
     * Registered with recursive set to true, so child fragments nested inside other fragments also
     * report resume and pause as page views.
     */
    private val fragmentLifecycleCallbacks by lazy {
        object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = PVEvent.onPageResumed(f)

            override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = PVEvent.onPagePaused(f)
        }
    }
    private val activityLifecycleCallback by lazy {
        object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {
                // getAndIncrement returns the previous value, so only a start from zero calls
                // onAppEnter. When switching from A to B, B starts (count 2) before A stops (count
                // 1), so no enter or background event fires.
                if (activityCount.getAndIncrement() == 0) {
                    onAppEnter(null)
                }

                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                        fragmentLifecycleCallbacks,
                        true
                    )
                }
            }

            override fun onActivityResumed(activity: Activity) = PVEvent.onPageResumed(activity)

            /**
             * A pause in any activity ends every open page view, not only this activity's.
             */
            override fun onActivityPaused(activity: Activity) = PVEvent.exitAll()

            override fun onActivityStopped(activity: Activity) {
                // Resetting to 0 keeps the count from going negative when a stop arrives without a
                // matching start, for example when an activity had already started before
                // registration.
                if (activityCount.decrementAndGet() <= 0) {
                    activityCount.set(0)
                    onEnterBackground()
                }

                // Removes the registration made for this activity in onActivityStarted.
                if (activity is FragmentActivity) {
                    activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                        fragmentLifecycleCallbacks
                    )
                }
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {}
        }
    }

    private var manualLaunchJob: Job? = null
    private var lastActiveTime: Long = 0

    internal fun reportError(title: String, desc: String = "") {
        errorLogger(title, desc)
    }

    fun onAppEnter(helper: LaunchEvent.LaunchHelper?) {
        if (!isAttached || !isEnabled) return
        // lastActiveTime is 0 after detach or before any background, so the first entry always
        // gets a new id. Later entries renew it only when more than 900,000 ms have passed since
        // the app went to the background.
        if (Math.abs(System.currentTimeMillis() - lastActiveTime) > 15 * 60 * 1000) {
            sessionId = UUID.randomUUID().toString()
        }
        val source = helper?.source ?: LaunchEvent.Source.Other
        // A non-manual entry cancels any previous launch job that is still running. A Manual entry
        // leaves that job running and only replaces the reference to it.
        if (source != LaunchEvent.Source.Manual) {
            manualLaunchJob?.cancel()
        }
        manualLaunchJob = EventDataStore.scope().launch {
            appEnterTask(source, helper)
        }

        isColdLaunch = false
        isBackground = false

        scheduleAutoUpload()
    }

    private fun onEnterBackground() {
        // This timestamp feeds the 15-minute session check in onAppEnter.
        lastActiveTime = System.currentTimeMillis()

        if (isEnabled) {
            EventDataStore.flush()
        }

        // Set even when disabled; only the flush depends on isEnabled.
        isBackground = true
    }

    private fun appEnterTask(source: LaunchEvent.Source, helper: LaunchEvent.LaunchHelper?) {
        LaunchEvent(source).saveIfEnabled()
    }

    fun scheduleAutoUpload() {
        EventDataStore.scheduleUpload(automaticUploadInterval)
    }

    fun pauseUpload() {
        if (!isAttached || !isEnabled) return
        EventDataStore.pause()
    }

    fun flushEvents() {
        if (!isAttached || !isEnabled) return
        EventDataStore.flush()
    }

    /**
     * Affects requireInfoMap only if called before that map is first read.
     */
    fun addRequireInfo(block: () -> PageInfo): Boolean {
        return requireInfoList.add(block)
    }

    fun attach(application: Application) {
        // A second attach only logs an error, so the lifecycle callbacks are never registered
        // twice.
        if (!isAttached) {
            isAttached = true
            EventDataStore.attach(application)
            application.registerActivityLifecycleCallbacks(activityLifecycleCallback)
            scheduleAutoUpload()
        } else {
            Log.e("MMStatistics", "MMStatistics already attached")
        }
    }

    fun detach(application: Application) {
        if (isAttached) {
            isAttached = false
            EventDataStore.detach()
            application.unregisterActivityLifecycleCallbacks(activityLifecycleCallback)
            // Clearing these lets a later attach start fresh: the next foreground entry gets a new
            // session id and the activity count begins from zero.
            lastActiveTime = 0
            activityCount.set(0)
            isColdLaunch = true
        } else {
            Log.e("MMStatistics", "MMStatistics already detached")
        }
    }

    /**
     * Replaces the id right away, whatever the time since the app was last active.
     */
    fun regenerateSessionId() {
        sessionId = UUID.randomUUID().toString()
    }

}
