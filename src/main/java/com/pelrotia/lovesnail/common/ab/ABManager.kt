/*
 * Fetches A/B experiment config from the server, caches it per user in preferences, and answers
 * experiment-to-group lookups. requestABConfig runs doRequestSync on a coroutine. That posts the
 * request and waits up to 5 seconds for the callback. initABGroup then reads the cached JSON back
 * and fills abMap. After lockAB, later responses merge into the current experiment list instead of
 * replacing it. A foreground listener re-requests once the refresh interval has passed, and
 * loginOut resets all state.
 */
package com.pelrotia.lovesnail.common.ab

import app.util.callback.ActivityStack
import app.util.callback.AppStatusListener
import network.gson.GsonUtils
import app.net.request.CustomHttpRequesterImpl
import app.utils.PrefsUtil
import app.utils.ProxyApiRefreshHelper
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.network.HttpUtil
import com.pelrotia.lovesnail.ui.login.UserManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import rx.functions.Action0
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ABManager private constructor() {
    companion object {
        const val KEY_AB = "ab-cache"
        val instance: ABManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ABManager()
        }
    }

    private var config: ABConfig.Data? = null
    @Volatile
    private var abFinish = false
    @Volatile
    private var isNextLoad = false // 是否在下一次中加载配置
    /**
     * Counts responses that reached the success callback, whatever their code; merging needs more
     * than one.
     */
    private var requestNum = 0 // 第几次请求
    private var lockUserAb = false // 锁定userId的配置
    private var lastTime : Long = 0 // 上一次拉取的时间
    /**
     * Default of 30 minutes, replaced by the interval in the cached config whenever it has one.
     */
    private var interval = 30 * 60 * 1000L // ms//30分钟

    /**
     * Iterating a synchronized map still needs its lock, which is why getABInfoStr and getABList
     * wrap iteration in synchronized(abMap).
     */
    private val abMap = Collections.synchronizedMap(mutableMapOf<String, String>()) // key:expName  value:groupName
    init {
        ActivityStack.addListener(object : AppStatusListener {
            override fun onFront() {
                // Only a network-driven initABGroup(true) sets this, so a cache-only start never
                // triggers refreshes; it is cleared before requesting so repeated foregrounds
                // don't start duplicate requests.
                if (lockUserAb) {
                    if (lastTime > 0 && System.currentTimeMillis() - lastTime > interval) { // 超过拉取间隔
                        lockUserAb = false
                        requestABConfig {}
                    }
                }
            }

            override fun onBack() {
            }
        })
    }

    private fun doRequestSync(finish: Action0) {
        // A fresh lock and condition per call keeps concurrent requests from signalling each
        // other.
        val lock = ReentrantLock()
        val condition = lock.newCondition()
        // Held before posting, so a callback on another thread blocks in withLock until await
        // releases the lock, and its signal can't be lost.
        lock.lock()
        try {
            HttpUtil.postWithParse(CustomHttpRequesterImpl.okHttpClient, CustomHttpRequesterImpl.HOST + "/v1/users/abtest/config",
                    null, null, ABConfig::class.java, { abConfig ->
                    lock.withLock {
                        requestNum++
                        if (abConfig.meta.code == 200) {
                            val str = GsonUtils.toJson2(abConfig.data)
                            saveCacheAb(str)
                            condition.signalAll()
                        }else {
                            netFailed(lock, condition)
                        }
                    }
                }, {
                    netFailed(lock, condition)
                });
            // On timeout or failure the code still falls through to initABGroup, which then loads
            // whatever an earlier save left in the cache.
            condition.await(5000, TimeUnit.MILLISECONDS)
            initABGroup(true)
        } catch (e: Exception) {
            condition.signalAll()
        } finally {
            lock.unlock()
            // In finally, so the finished flag and callback fire even after a timeout or
            // exception.
            abFinish = true
            finish.call()
        }
    }

    /**
     * Keyed by user id, so user 42 reads "ab-cache-42".
     */
    private fun getCacheABStr() : String {
        return PrefsUtil.getStringPref(AppApplication.context, "$KEY_AB-${UserManager.instance.getUserId()}")
    }

    private fun netFailed(lock: ReentrantLock, condition: Condition) {
        lock.withLock {
            condition.signalAll()
        }
    }

    fun getABFinished(): Boolean {
        return abFinish
    }

    fun getABGroupName(expName: String): String? {
        return abMap[expName]
    }

    /**
     * Joins group names with a trailing separator, e.g. groups A and B give "A;B;", in map order.
     */
    fun getABInfoStr(): String {
        val sb = StringBuilder()
        synchronized(abMap) {
            abMap.entries.forEach { entry ->
                sb.append(entry.value)
                sb.append(";")
            }
        }
        return sb.toString()
    }

    fun getABList(): List<String> {
        val array = mutableListOf<String>()
        synchronized(abMap) {
            abMap.entries.forEach { entry ->
                array.add(entry.value)
            }
        }
        return array
    }

    @Synchronized
    fun initABGroup(startLoopRqe: Boolean) {
        val cacheStr = getCacheABStr()
        val abConfig = GsonUtils.fromJson2(cacheStr, ABConfig.Data::class.java)
        abConfig?.interval?.apply {
            interval = this
        }
        this.lockUserAb = startLoopRqe
        if (startLoopRqe) {
            lastTime = System.currentTimeMillis()
        }
        // From the second response on, after lockAB, earlier experiments stay and only new
        // experiments with effectType 1 replace them. Entries are keyed by expName, so an entry
        // with the same expName wins.
        if (isNextLoad && requestNum > 1) { // 下一次合并重复规则
            val effectExpList = abConfig?.list?.filter { exp ->
                exp.effectType == 1
            }

            val groupMap = mutableMapOf<String, ABConfig.Experiment>()
            config?.list?.forEach { exp ->
                groupMap[exp.expName] = exp
            }
            effectExpList?.forEach { exp ->
                groupMap[exp.expName] = exp
            }
            val expList = mutableListOf<ABConfig.Experiment>()
            groupMap.entries.forEach { entry ->
                expList.add(entry.value)
            }
            config?.list = expList
        }else {
            config = abConfig
        }
        // abMap is only added to here, so groups from earlier configs stay until loginOut.
        config?.list?.forEach { exp ->
            abMap[exp.expName] = exp.groupName
        }

        // 刷新api
        if (startLoopRqe && abConfig != null) {
            abConfig.refreshApis?.let { refreshApis ->
                ProxyApiRefreshHelper.refreshApi(refreshApis)
            }
        }
    }

    fun initCacheAb() {
        initABGroup(false)
    }

    fun saveCacheAb(str: String) {
        PrefsUtil.putStringPref(AppApplication.context, "$KEY_AB-${UserManager.instance.getUserId()}", str)
    }

    fun resetState() = loginOut()

    /**
     * Resets the in-memory state to defaults; the per-user cached JSON in preferences is left
     * untouched.
     */
    fun loginOut() {
        isNextLoad = false
        config = null
        abFinish = false
        abMap.clear()
        requestNum = 0
        interval = 30 * 60 * 1000L // 30分钟
        lastTime = 0
        lockUserAb = false
    }


    fun requestABConfig(finish: Action0) {
        // Runs off the caller's thread, because doRequestSync blocks for up to 5 seconds.
        GlobalScope.launch{
            doRequestSync(finish)
        }
    }

    // 下一次合并重复的实验
    fun lockAB() {
        isNextLoad = true
    }

    fun unlockAB() {
        isNextLoad = false
    }

    fun logABInfo() {
    }
}
