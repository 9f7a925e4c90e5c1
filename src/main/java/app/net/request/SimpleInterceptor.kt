/*
 * Rewrites and signs outgoing requests and captures login results from responses, acting as an
 * OkHttp interceptor. intercept passes each request through interceptRequest, which first maps
 * staging backend URLs to production ones outside the staging environment and adds common headers.
 * It then signs only requests to the API host or the CDN host; the log endpoint and other hosts
 * get the common headers only. Logged-in requests get a MAC Authorization built from the user
 * token and a cached device-info hash, plus an A/B groups header, while other requests get one
 * built from the device token. After the call, interceptResponse parses a successful login
 * response to store the credentials and the A/B config.
 */
package app.net.request

import android.text.TextUtils
import app.device5.StringUtils
import app.json.codec.JsonCodec
import android.util.Base64
import app.log.storage.LogTag
import app.log.storage.MD5
import app.log.storage.NetworkUtils
import app.log.storage.RequestSigner
import app.utils.EnvUtil
import app.utils.PrefsUtil
import com.pelrotia.lovesnail.AppApplication
import com.pelrotia.lovesnail.common.ab.ABManager
import com.pelrotia.lovesnail.ui.login.UserManager
import com.pelrotia.lovesnail.user.UserLoginInfo
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.nio.charset.Charset
import java.util.TreeMap

class SimpleInterceptor : Interceptor {

    /**
     * Cached Base64 MD5 of the device params. Empty means it has not been computed yet;
     * getHmacBuildInfoHash fills it once per interceptor instance.
     */
    var curHmacBuildInfoHash = ""

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequest = interceptRequest(originalRequest)
        val response: Response = chain.proceed(newRequest)
        return interceptResponse(newRequest, response)
    }

    private fun interceptRequest(originalRequest: Request): Request {
        // One millisecond timestamp is shared by RequestSigner.sign and the token, so both use the
        // same time value.
        val time: String = System.currentTimeMillis().toString()
        // The URL is rewritten first, so the host checks and the signature below all see the final
        // URL.
        val currentRequest: Request = replaceUrlWithEnv(originalRequest)
        val requestBuilder = currentRequest.newBuilder()
        // addHeader appends, so the caller's User-Agent is removed first to leave a single value.
        requestBuilder.removeHeader("User-Agent")
            .addHeader("Accept", "*/*")
            .addHeader("User-Agent", NetworkUtils.getUserAgent())
            .addHeader("X-Putong-Client-Id", clientId)
            .addHeader("Accept-Language", "zh-Hans")
        val url: String = currentRequest.url().toString()
        //日志域名只添加公共请求头，不做签名
        if (url.startsWith("https://api-log.logs-vendor.example")) return requestBuilder.build()
        // Only the API host or the CDN host gets an Authorization header. Any other host leaves
        // with the common headers only.
        if (!TextUtils.equals(
                currentRequest.url().host(),
                CustomHttpRequesterImpl.getApiHost()
            ) && !TextUtils.equals(
                currentRequest.url().host(),
                URLConstants.CDN_HOST
            )
        ) {
            return requestBuilder.build()
        }
        if (UserManager.getInstanceDelegate().isLogin()) {
            val hashAccount: String = getHmacBuildInfoHash()
            try {
                // The token is computed from the URL and body of the request returned by sign, not
                // from the original request.
                val request: Request = RequestSigner.sign(currentRequest, requestBuilder, time)
                val tokenUrl: String = request.url().toString()
                val authToken: String? = authToken(tokenUrl, time, hashAccount, request.body())
                val authorization = "$MAC $authToken"
                LogTag.log("1authorization-:$MAC ****")
                requestBuilder.addHeader(AU, authorization)
                requestBuilder.addHeader(
                    "x-test-groups",
                    ABManager.instance.getABInfoStr()
                )
            } catch (e: Exception) {
                LogTag.log("interceptRequest-error:${e.message}")
                throw IOException(e) //确保没有授权的请求不被发送
            }
        } else {
            //没登陆的情况下签名处理
            LogTag.log("2hashAccount:登录前")
            try {
                val request = RequestSigner.sign(currentRequest, requestBuilder, time)
                val url1 = request.url().toString()
                // Before login, the token uses the device token and a null fourth slot in place of
                // the user token and the device hash.
                val basicToken = basicToken(url1, time, request.body())
                val authorization = "$MAC $basicToken"
                LogTag.log("2authorization-:$MAC ****")
                requestBuilder.addHeader(AU, authorization)
                LogTag.log("2hashAccount:$requestBuilder")

            } catch (e: java.lang.Exception) {
                //这里之所以抛出异常，可以确保没有授权的请求不被发送
                LogTag.log("interceptRequest-error:${e.message}")
                throw IOException(e)
            }
        }
        return requestBuilder.build()
    }

    private fun interceptResponse(request: Request, response: Response): Response {
        val url = request.url().toString()

        // Only a 200 response from a URL ending in "/users/login" is inspected. Every other
        // response passes through untouched.
        if (!url.endsWith("/users/login") || response.code() != 200) {
            return response
        }

        val responseBody: ResponseBody = response.body()!!

        // string() consumes the body stream, so a new body has to be built before the response is
        // returned.
        val bts = responseBody.string()
        val jsonObject = JSONObject(bts)

        // getJSONObject and getString throw JSONException if "data", "token", "userId", "value" or
        // "abtest" is missing, and that exception leaves intercept.
        val data = jsonObject.getJSONObject("data")

        val token = data.getJSONObject("token")

        val uid = token.getString("userId")
        val token1 = token.getString("value")
        // 保存登录的用户信息
        val userManager = UserManager.getInstanceDelegate()
        userManager.afterVerifyCode(UserLoginInfo(uid, token1))

        val abManager = ABManager.instance
        val abJson = data.getJSONObject("abtest").toString()
        abManager.saveCacheAb(abJson)
        ABManager.instance.initABGroup(true)

        // A missing or non-boolean "choicenessClosed" only skips this preference, because the
        // empty catch lets the login flow go on.
        try {
            //保存关闭精选
            PrefsUtil.putBoolPref(
                AppApplication.getAppContext(), PrefsUtil.userPrefKey("key_close_great_tab"),
                data.getBoolean("choicenessClosed")
            )
        } catch (e: java.lang.Exception) {

        }

        // The body is rebuilt from the parsed JSON with the original content type. It holds the
        // same data re-serialized, so its formatting may differ from the server's bytes.
        val newBody = ResponseBody.create(response.body()!!.contentType(), jsonObject.toString())

        return response.newBuilder().body(newBody).build()

    }

    private fun isAppRequest(host: String): Boolean {
        return TextUtils.equals(host, CustomHttpRequesterImpl.getApiHost()) || TextUtils.equals(
            host,
            URLConstants.CDN_HOST
        )
    }

    private fun replaceUrlWithEnv(request: Request): Request {
        var u = request.url().toString()
        if (!EnvUtil.isStagingEnv()) {
            if (u.contains("https://cloud.staging2.app-backend.example")) {
                u = u.replace(
                    "https://cloud.staging2.app-backend.example",
                    "https://cloud.app-backend.example"
                )
            }

            if (u.contains("http://core2.staging2.app-backend.example")) {
                u = u.replace(
                    "http://core2.staging2.app-backend.example",
                    "https://core.app-backend.example"
                )
            }
        }
        // A new request is built even when the URL did not change.
        return request.newBuilder().url(u).build()
    }

    /**
     * Passes "7", the client version, the URL, the timestamp, the user token and the device hash
     * to signRequest along with the body.
     */
    fun authToken(url: String, time: String, hash: String, body: RequestBody?): String? {
        return NetworkUtils.signRequest(
            "7",
            "android1.0.0",
            arrayOf(
                url,
                time,
                UserManager.getInstanceDelegate().getToken(),
                hash
            ),
            body
        )
    }


    /**
     * Same as authToken, but with "8", the device token, and null where the hash would go.
     */
    fun basicToken(url: String, time: String, body: RequestBody?): String? {
        return NetworkUtils.signRequest(
            "8",
            "android1.0.0",
            arrayOf(url, time, NetworkUtils.getDeviceToken(), null),
            body
        )
    }


    fun getHmacBuildInfoHash(): String {
        // Once computed, the cached value is returned, so the device params are hashed only on the
        // first call.
        if (!StringUtils.isEmpty(curHmacBuildInfoHash)) {
            return curHmacBuildInfoHash
        }
        val deviceInfo = NetworkUtils.getDeviceInfo()
        // Device params are serialized to JSON, MD5-hashed over their UTF-8 bytes and
        // Base64-encoded. Flag 2 is Base64.NO_WRAP, so the result has no line breaks.
        val json = JsonCodec.STRING_CODEC.mapCodec.toJson(deviceInfo?.deviceParams as Map<String, String>?)
        LogTag.log("1hashAccount:登录后")
        val data = MD5.digest(json.toByteArray(Charset.forName("UTF-8")))
        curHmacBuildInfoHash = Base64.encodeToString(data, 2)
        return curHmacBuildInfoHash
    }

    companion object {
        const val AU = "Authorization"
        const val clientId = "100022"
        const val MAC = "MAC"
    }
}
