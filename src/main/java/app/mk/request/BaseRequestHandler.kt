/*
 * Base for request handlers: setup builds a new MKResponse from the request and keeps the
 * callback. Reading mkResponse before setup throws, because it is lateinit.
 */
package app.mk.request

import android.content.Context

abstract class BaseRequestHandler {

    lateinit var mkResponse: MKResponse

    var responseCallback: ResponseCallback? = null

    fun createMkResponse(request: MKRequest?): MKResponse {
        return MKResponse(request)
    }

    open fun clear() {
    }

    open fun setup(
        context: Context?,
        request: MKRequest?,
        responseCallback: ResponseCallback?
    ) {
        mkResponse = createMkResponse(request)
        this.responseCallback = responseCallback
    }
}
