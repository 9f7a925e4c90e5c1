/*
 * Turns a finished OkHttp Response into a typed error by its HTTP status. A caller can then catch
 * the whole sealed ApiExcep family, one branch (Client or Server), or one exact status class. Each
 * exception keeps the Response it came from. Its message is "HTTP", the code and the request's
 * encoded path, e.g. "HTTP 404 /v1/user". toApiExcep is the one place that picks the class, and a
 * null from it means success.
 */
package com.pelrotia.lovesnail.network

import com.pelrotia.lovesnail.network.exception.ErrorMsg
import okhttp3.Response

/** An HTTP error answer of the API, by status: 4xx are [Client], 5xx [Server]. */
sealed class ApiExcep(@JvmField val response: Response) : Exception("HTTP " + response.code() + " " + response.request().url().encodedPath()) {
    /**
     * Read from the kept response on each access, so it is always the status that chose the
     * subclass.
     */
    val code: Int get() = response.code()

    sealed class Client(response: Response) : ApiExcep(response) {
        /** 400: the body says why ([errorMsg] once read). */
        class BadRequest(response: Response) : Client(response) {
            /**
             * toApiExcep leaves this null; it holds a value only once something assigns the parsed
             * body.
             */
            @JvmField var errorMsg: ErrorMsg? = null
        }
        class Unauthorized(response: Response) : Client(response)
        class PayErrorRequest(response: Response) : Client(response)
        class Forbidden(response: Response) : Client(response)
        class NotFound(response: Response) : Client(response)
        class MethodNotAllowed(response: Response) : Client(response)
        class Conflict(response: Response) : Client(response)
        class Gone(response: Response) : Client(response)
        class RequestEntityTooLarge(response: Response) : Client(response)
        class UnsupportedMediaType(response: Response) : Client(response)
        class ImATeapot(response: Response) : Client(response)
        class UnprocessableEntity(response: Response) : Client(response)
        /** 429: retry after [retryAfterSeconds]. */
        class TooManyRequests(response: Response, @JvmField val retryAfterSeconds: Int) : Client(response)
    }

    class Server(response: Response) : ApiExcep(response)
}

/**
 * Null for a 2xx answer, else the matching [ApiExcep] (429 reads X-RateLimit-Reset, capped at 10 s,
 * default 5); any other status gives a plain Exception with the code.
 */
fun Response.toApiExcep(): Exception? {
    val c = code()
    return when {
        // Checked first, so every 2xx, not just 200, gives null.
        c / 100 == 2 -> null
        c == 400 -> ApiExcep.Client.BadRequest(this)
        c == 401 -> ApiExcep.Client.Unauthorized(this)
        c == 402 -> ApiExcep.Client.PayErrorRequest(this)
        c == 403 -> ApiExcep.Client.Forbidden(this)
        c == 404 -> ApiExcep.Client.NotFound(this)
        c == 405 -> ApiExcep.Client.MethodNotAllowed(this)
        c == 409 -> ApiExcep.Client.Conflict(this)
        c == 410 -> ApiExcep.Client.Gone(this)
        c == 413 -> ApiExcep.Client.RequestEntityTooLarge(this)
        c == 415 -> ApiExcep.Client.UnsupportedMediaType(this)
        c == 418 -> ApiExcep.Client.ImATeapot(this)
        c == 422 -> ApiExcep.Client.UnprocessableEntity(this)
        // Example: a reset header of "30" is capped to 10 and "3" stays 3. A missing or
        // non-numeric header gives 5.
        c == 429 -> ApiExcep.Client.TooManyRequests(this, header("X-RateLimit-Reset")?.toIntOrNull()?.coerceAtMost(10) ?: 5)
        // Any 5xx maps to the one Server class. 1xx, 3xx and unlisted 4xx codes such as 408 fall
        // through to a plain Exception that is not an ApiExcep.
        c / 100 == 5 -> ApiExcep.Server(this)
        else -> Exception("code: $c")
    }
}
