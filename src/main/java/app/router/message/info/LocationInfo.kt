package app.router.message.info

/**
 * A located position; read by UrlMacros for the [LBS] macro.
 */
interface LocationInfo {
    val latitude: Number
    val longitude: Number
}
