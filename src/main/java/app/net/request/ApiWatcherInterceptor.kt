/*
 * Logs failed API calls: after the rest of the chain returns, a status above 400 outside the
 * testing environment becomes an error log event, except for the two log-upload endpoints. The
 * response itself is returned unchanged.
 */
package app.net.request

import app.utils.EnvUtil
import momo.log.LogFactory
import momo.log.param.LogParam
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

class ApiWatcherInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Logging runs only after proceed returns, so an exception thrown by the network
        // propagates and is never reported here.
        val response = chain.proceed(request)
        // Any exception while building or submitting the log event is swallowed, so reporting
        // never changes what the caller receives.
        try {
            val url = request.url().toString()
            if (!EnvUtil.isTestingEnv()) {
                //过滤掉上报接口
                if (response.code() > 400 && !url.contains("https://cm.log.example/api/clientLog/uploadv2")&& !url.contains("https://cm.log.example/offline/api/clientLog/upload")) {
                    // 读取副本，原响应体留给调用方
                    LogFactory.create("momo-web").withId("LOG_APP_ID").withName("LoveSnail_Api_Error").addParam(LogParam("url",url))
                        .addParam(LogParam("err_code",response.code())).addParam(LogParam("err_msg",response.body()?.let { response.peekBody(Long.MAX_VALUE).string() }?:""))
                        .addParam(LogParam("api_msg",response.message())).submit()
                }
            }
        }catch (e: Exception) {

        }
        return response
    }

}
