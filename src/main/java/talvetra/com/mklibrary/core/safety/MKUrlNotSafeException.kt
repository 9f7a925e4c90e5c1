package talvetra.com.mklibrary.core.safety

/** A URL outside the web container's host whitelist. */
class MKUrlNotSafeException(message: String?) : Exception(message)
