package app.mk.update

/** One request of the web container to its config service: URL, form fields and headers. */
open class MkRequest(
    private val url: String?,
    private val params: HashMap<String, String>?,
    private val headers: HashMap<String, String>?
) {
    fun getUrl(): String? = url
    fun getParams(): HashMap<String, String>? = params
    fun getHeaders(): HashMap<String, String>? = headers
}

/** The log-upload request an account may name instead of the default one. */
class MkExtraRequest(url: String?, params: HashMap<String, String>?, headers: HashMap<String, String>?) :
    MkRequest(url, params, headers)
