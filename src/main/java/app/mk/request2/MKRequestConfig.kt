package app.mk.request2

import app.mk.update.MkExtraRequest
import app.mk.update.MkRequest

/**
 * What an account changes in the web container's requests: other endpoints for the update
 * check, update list, web config and log upload, and the position sent with them. Null keeps the
 * default.
 */
open class MKRequestConfig @JvmOverloads constructor(
    private val lat: String? = null,
    private val lng: String? = null
) {
    open fun getCheckUpdateRequest(): MkRequest? = null
    open fun getUpdateListRequest(): MkRequest? = null
    open fun getWebConfigRequest(): MkRequest? = null
    open fun getMkLogRequest(): MkExtraRequest? = null
    fun getLat(): String? = lat
    fun getLng(): String? = lng
}
