/*
 * Runs an offline-package unzip once and tells a waiting listener. check() calls the listener at
 * once if the persisted KV flag or the in-memory success flag shows the unzip already ran.
 * Otherwise it stores the listener and schedules a 300 ms main-thread fallback. start()'s onFinish
 * sets both flags, cancels the fallback and calls execute(). execute() nulls checkListener after
 * calling it, so whichever path runs second finds nothing to notify.
 */
package app.device2

import android.os.SystemClock
import com.galravan.mdlog.MDLog
import com.talvetra.framework.storage.kv.KV
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import mk.util.unzip.MKSettings
import mk.util.unzip.localpkg.MKLocalOfflinePkgListener

object LoginLaunchOfflinePkgUtil {
    const val TAG = "LoginLaunchOfflinePkgUtil"

    /**
     * Holds the pending fallback so onFinish can dispose it.
     */
    private var subscribe: Disposable? = null

    /**
     *检查是否解压过的kv
     */
    const val KEY_LOGIN_UNZIP_CHECK = "key_login_unzip_check"

    /**
     * Volatile so that execute() sees the latest listener, whichever thread calls it.
     */
    @Volatile
    var checkListener: LaunchOfflinePkgListener? = null

    private val isUnZipSuccess = AtomicBoolean()

    fun check(listener: LaunchOfflinePkgListener) {
        val unzipCheck = KV.getBoolean(KEY_LOGIN_UNZIP_CHECK, false)
        if (!unzipCheck){
            if (isUnZipSuccess.get()) {
                listener.onUnzipListener()
                MDLog.i(TAG, "已经执行了解压")
            } else {
                checkListener = listener
                // Both success and error lead to execute(), so the listener is released after
                // about 300 ms even if the unzip has not finished.
                subscribe =
                    Flowable.just(true).delay((300).toLong(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe({ onCheckNext(it) }, { onCheckError(it) })
            }
        }else{
            listener.onUnzipListener()
            MDLog.i(TAG, "已经检查过直接执行")
        }
    }

    private fun onCheckNext(aBoolean: Boolean?) {
        execute()
        MDLog.i(TAG, "300毫秒跳过=${Thread.currentThread()}")
    }

    private fun onCheckError(throwable: Throwable) {
        execute()
        MDLog.printErrStackTrace("MK---WebView",throwable)
    }

    private fun execute() {
        // One-shot delivery: the listener is cleared after it is called, which stops a second
        // notification.
        checkListener?.onUnzipListener()
        checkListener = null
    }

    /**
     * 开始解压缩     进入要去解压缩
     */
    fun start() {
        val startTime = SystemClock.uptimeMillis()
        MKSettings.unzipOfflinePkgs(listOf("1003381"), "", object : MKLocalOfflinePkgListener {
            override fun onFinish(pkgInfos: List<String>?) {
                try {
                    // The flags are set before the timer is cancelled. The finally block still
                    // calls execute() if the KV write or dispose throws.
                    KV.putObject(KEY_LOGIN_UNZIP_CHECK, true)
                    //成功了那么就存入一个解压缩成功
                    isUnZipSuccess.set(true)
                    if (subscribe != null && !subscribe!!.isDisposed) {
                        subscribe!!.dispose()
                    }
                } catch (e: Throwable) {
                    MDLog.printErrStackTrace(TAG, e)
                }finally {
                    execute()
                }
                MDLog.i(TAG, "costTime=${SystemClock.uptimeMillis() - startTime}     info=${pkgInfos?.toString()}")
            }
        })
    }

}
