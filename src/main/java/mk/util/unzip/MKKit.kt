package mk.util.unzip

import android.content.Context
import app.mk.request2.MKRequestConfig
import mk.hybrid.core.dispatch.Dispatcher
import talvetra.com.mklibrary.core.http.IHttpRequester
import talvetra.com.mklibrary.service.MKPrepareService

/** What the app lends the web container: its HTTP client, its app facts and the signed-in account. */
object MKKit {
    /** App facts for the user agent and the requests. */
    interface AppInfo {
        fun getAppName(): String?
        fun getAppVersion(): String?
        fun getUaFlag(): Int?
        fun getClientVersion(): String?
        fun getUaSuffix(): String?
    }

    /** The signed-in account, read on each use. */
    interface AccountInfo {
        fun getUid(): String
        fun getAppInfo(): AppInfo?
        fun getRequestConfig(): MKRequestConfig?
    }

    @JvmStatic
    @Volatile
    var httpRequester: IHttpRequester? = null

    @JvmStatic
    @Volatile
    var appInfo: AppInfo? = null

    @Volatile
    private var accountInfo: AccountInfo? = null

    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun init(context: Context, requester: IHttpRequester?, app: AppInfo?, account: AccountInfo?) {
        appContext = context.applicationContext ?: context
        if (requester != null) httpRequester = requester
        if (app != null) appInfo = app
        if (account != null) accountInfo = account
    }

    @JvmStatic
    fun context(): Context? = appContext ?: Dispatcher.getContext() ?: MKPrepareService.appContext

    @JvmStatic
    fun getAccountInfo(): AccountInfo? = accountInfo

    @JvmStatic
    fun getAppName(): String? = appInfo?.getAppName()

    @JvmStatic
    fun uid(): String = accountInfo?.getUid() ?: ""
}
