package talvetra.com.mklibrary.core.safety

/** A file path that climbs out of its folder ("../"). */
class MKPathNotSafeException(message: String?) : Exception(message)
