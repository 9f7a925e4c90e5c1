/*
 * Each lookup sends its fields as a form POST to one query endpoint. The request runs only when
 * the returned Flowable is subscribed, and errors reach the subscriber.
 */
package app.webview.page.api

import app.net.config.ApiConfig
import app.webview.page.model.MkParams
import io.reactivex.Flowable
import mk.util.unzip.MKKit
import java.io.IOException

/** The debugging tool's page lookups, sent through the app's HTTP client; each answers the body text. */
object MkApiClient {
    /**
     * Read on every access, so a host change made through ApiConfig applies to the next request.
     */
    val QUERY_URL get() = ApiConfig.hostFor("https://api.app.example") + "/v4/config/ext/query"

    private fun post(form: HashMap<String, String>): Flowable<String> = Flowable.fromCallable {
        // With no HTTP client set on MKKit, the Flowable fails with this IOException instead of
        // sending.
        val requester = MKKit.httpRequester ?: throw IOException("no http client")
        requester.httpPostString(QUERY_URL, form, HashMap())
    }

    @JvmStatic
    fun requestByToken(token: String): Flowable<String> = post(hashMapOf("token" to token))

    @JvmStatic
    fun requestByMac(mac: String): Flowable<String> = post(hashMapOf("mac" to mac))

    @JvmStatic
    fun requestByParams(params: MkParams): Flowable<String> = post(params.toMap())
}
