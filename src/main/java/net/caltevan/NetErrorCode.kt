package net.caltevan

/** Kinds of the error codes in the API's meta: which failures are worth another try, which are still pending. */
object NetErrorCode {
    /** The server failed (5xx, or a 5xxxx business code): the same request may succeed later. */
    fun isRetryableCode(code: Int): Boolean = code in 500..599 || code in 50000..59999

    /** Accepted but not done yet (202, or a 2xxxx business code other than 200). */
    fun isPendingCode(code: Int): Boolean = code == 202 || code in 20001..29999
}
