package app.net.config

/**
 * The API host setting: the base URL of the back end that every API call is made on. Tests and the
 * start command point it at the back-end stand-in with `ApiConfig.host = "http://127.0.0.1:PORT"`
 * (Java: `ApiConfig.setHost(...)`), or the JVM property `app.api.host` does it at start. Once it is
 * set, every other host the network code names (the key index, the referee, the ping probe, the log
 * upload) is sent to the same place through [hostFor].
 */
object ApiConfig {
    @Volatile
    private var override: String? = System.getProperty("app.api.host")

    /** The host used while none is set: production, or staging (CustomHttpRequesterImpl chooses it from EnvUtil). */
    @JvmStatic
    var defaultHost: String = "https://core.service.example"

    /** Base URL of the API, without a trailing slash. */
    @JvmStatic
    var host: String
        get() = override ?: defaultHost
        set(value) {
            override = value.trimEnd('/')
        }

    @JvmStatic
    val HOST: String get() = host

    @JvmStatic
    val baseUrl: String get() = host

    /** Local port of the video preload proxy; the start command and tests may take another. */
    @JvmStatic
    var preloadProxyPort: Int = Integer.getInteger("app.preload.proxy.port", 9001)

    /** [defaultBase] (scheme and host of another server the code names), or the API host once it is set. */
    @JvmStatic
    fun hostFor(defaultBase: String): String = override ?: defaultBase
}
