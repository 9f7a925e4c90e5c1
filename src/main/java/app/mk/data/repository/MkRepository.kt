package app.mk.data.repository

import app.webview.page.model.MkParams
import io.reactivex.Flowable

/** Page lookups of the web container's debugging tool: by session token, by device MAC, or by fields. */
interface MkRepository {
    fun fetchByToken(token: String): Flowable<String>
    fun fetchByMac(mac: String): Flowable<String>
    fun fetchByParams(params: MkParams): Flowable<String>
}
