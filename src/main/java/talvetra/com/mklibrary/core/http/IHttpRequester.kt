package talvetra.com.mklibrary.core.http

import org.json.JSONObject
import java.io.File

/**
 * HTTP access of the MK web container (page requests made through the bridge, package
 * downloads, log uploads). The app hands its own client in through MKKit.
 * Every call blocks; run it off the main thread.
 */
interface IHttpRequester {
    fun getDeviceParamsKey(way: Int): String

    fun getDeviceId(way: Int): String

    fun httpGetBytes(url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?): ByteArray

    fun httpGetString(url: String?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?): String

    fun httpPostString(urlString: String, formData: MutableMap<String, String>?, headers: MutableMap<String, String>?): String

    fun httpPostBytes(urlString: String, formData: MutableMap<String, String>?, headers: MutableMap<String, String>?): ByteArray

    fun httpJsonPostString(urlString: String?, jsonData: JSONObject?, headers: MutableMap<String, String>?): String

    fun httpPostByteData(url: String?, headers: MutableMap<String, String>?, postData: ByteArray?): String

    fun saveFile(url: String?, file: File?, params: MutableMap<String, String>?, headers: MutableMap<String, String>?)

    fun uploadFiles(
        url: String?,
        formData: MutableMap<String, String>?,
        files: Array<out File>?,
        fileKeys: Array<out String>?,
        headers: MutableMap<String, String>?
    ): String
}
