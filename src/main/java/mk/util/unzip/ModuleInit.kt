package mk.util.unzip

import android.content.Context
import app.mk.request2.MKRequestConfig
import app.net.request.CustomHttpRequesterImpl
import com.pelrotia.lovesnail.mk.event.GlobalEventWebBridge
import com.pelrotia.lovesnail.ui.login.UserManager
import mk.hybrid.core.dispatch.Dispatcher

/**
 * Joins the web container to the app, once per process: the app's HTTP client, its name and
 * version, the signed-in user, the global-event bridge, and the stored web config.
 */
object ModuleInit {
    @Volatile
    private var done = false

    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        val app = context.applicationContext ?: context
        Dispatcher.init(app)
        if (done) {
            MKKit.init(app, null, null, null)
            return
        }
        val appInfo = object : MKKit.AppInfo {
            override fun getAppName() = APP_NAME
            override fun getAppVersion() = DeviceInfo.getVersionName(app)
            override fun getUaFlag() = 1
            override fun getClientVersion() = DeviceInfo.getVersionCode(app).toString()
            override fun getUaSuffix(): String? = null
        }
        val account = object : MKKit.AccountInfo {
            // "" while no user store is up (no one signed in).
            override fun getUid() = runCatching { UserManager.getInstance().getUserId() }.getOrDefault("")
            override fun getAppInfo() = appInfo
            override fun getRequestConfig(): MKRequestConfig? = null
        }
        MKKit.init(app, MKKit.httpRequester ?: CustomHttpRequesterImpl(), appInfo, account)
        MKSettings.setWebBridge(GlobalEventWebBridge)
        if (!MKSettings.isLoaded()) MKSettings.init()
        done = true
    }

    const val APP_NAME = "love_snail"
}
