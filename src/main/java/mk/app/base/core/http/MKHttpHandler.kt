package mk.app.base.core.http

import mk.util.unzip.MKKit
import java.io.File
import java.io.IOException

/** The web container's downloads, through the app's HTTP client. */
class MKHttpHandler private constructor() {
    class Client {
        /** Saves [url] into [file]; throws when the request fails or no client is set. */
        @Throws(IOException::class)
        fun download(url: String?, file: File, params: MutableMap<String, String>?, headers: MutableMap<String, String>?) {
            val requester = MKKit.httpRequester ?: throw IOException("no http client")
            if (url.isNullOrEmpty()) throw IOException("no download url")
            file.parentFile?.mkdirs()
            requester.saveFile(url, file, params, headers)
        }
    }

    private val client = Client()

    fun client(): Client = client

    companion object {
        private val INSTANCE = MKHttpHandler()

        @JvmStatic
        fun getInstance(): MKHttpHandler = INSTANCE
    }
}
