/*
 * Forwards each repository fetch straight to the matching MkApiClient request, so every result is
 * that client's Flowable of strings with no mapping or caching added here.
 */
package app.mk.data.repository

import app.webview.page.api.MkApiClient
import app.webview.page.model.MkParams
import io.reactivex.Flowable

class MkRepositoryImpl : MkRepository {
    override fun fetchByToken(token: String): Flowable<String> {
        return MkApiClient.requestByToken(token)
    }

    override fun fetchByMac(mac: String): Flowable<String> {
        return MkApiClient.requestByMac(mac)
    }

    override fun fetchByParams(params: MkParams): Flowable<String> {
        return MkApiClient.requestByParams(params)
    }
}
