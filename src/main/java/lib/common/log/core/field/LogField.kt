package lib.common.log.core.field

/** One named field of a log entry. */
class LogField(val key: String, val value: String?) {
    companion object {
        @JvmStatic fun url(url: String?) = LogField("url", url)
        @JvmStatic fun status(status: String?) = LogField("status", status)
        @JvmStatic fun extra(extra: String?) = LogField("extra", extra)
    }
}
