/*
 * Implements the app's blocking HTTP requester on one shared OkHttp client. The companion builds
 * that client once, after choosing the default API host by environment, and every method except
 * httpPostByteData sends through it, so each call passes SimpleInterceptor and then
 * ApiWatcherInterceptor. The GET-style methods share getRequest for query and headers, while the
 * POST methods choose a JSON, multipart or url-encoded body. Requests to the login and code-send
 * endpoints get extra JSON fields before sending.
 */
package app.net.request

import app.net.config.ApiConfig
import app.user.request.LoginHelper
import app.utils.EnvUtil
import app.utils.OaidHelper
import com.talvetra.hdata.android.MDevice
import com.talvetra.mmutil.FileUtil
import com.pelrotia.lovesnail.AppApplication
import talvetra.com.mklibrary.core.http.IHttpRequester
import momo.log.LogPrinter
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.FileNameMap
import java.net.URLConnection
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Every request runs with execute() on the calling thread. An error status does not throw, save
 * in saveFile: its body is returned like any other. A missing body becomes an
 * IllegalArgumentException with an empty message.
 */
class CustomHttpRequesterImpl : IHttpRequester{

    companion object {
        /** The API base URL: [ApiConfig.host], the one setting that points the app at a back end. */
        @JvmStatic
        var HOST: String
            get() = ApiConfig.host
            set(value) { ApiConfig.host = value }
        val host: String get() = HOST
        val PH: String get() = getApiHost()
        /**
         * Mutable builder kept after the build; changing it later does not affect okHttpClient,
         * which was built from it in init.
         */
        var httpBuilder: OkHttpClient.Builder = OkHttpClient().newBuilder()
        val okHttpClient: OkHttpClient

        /**
         * The default host must be set before anything reads HOST, and the interceptors run in the
         * order added: SimpleInterceptor first, ApiWatcherInterceptor second.
         */
        init {
            // The staging environment uses plain HTTP; every other environment uses HTTPS.
            ApiConfig.defaultHost = if (EnvUtil.isStagingEnv) "http://core2.staging2.service.example" else "https://core.service.example"
            httpBuilder.connectTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(SimpleInterceptor())
                .addInterceptor(ApiWatcherInterceptor())

            // Built exactly once, when the companion is first initialised; every instance of this
            // class shares this client.
            okHttpClient = httpBuilder.build()
        }

        /** The shared client, under the name the callers use. */
        val instance: OkHttpClient get() = okHttpClient

        /** Host name of the API, which the signing interceptor recognises. */
        @JvmStatic
        fun getApiHost(): String = HttpUrl.get(HOST).host()
    }

    /**
     * Returns the same key whatever way is passed.
     */
    override fun getDeviceParamsKey(way: Int): String {
        return "deviceParams"
    }

    /**
     * Returns the same constant whatever way is passed.
     */
    override fun getDeviceId(way: Int): String {
        return "deviceId"
    }

    @Throws(IOException::class)
    override fun httpGetBytes(
        url: String?,
        params: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ): ByteArray {
        // execute() blocks the current thread; bytes() reads the whole body into memory, whatever
        // the status code.
        val result = okHttpClient.newCall(getRequest(url, params, headers)).execute().body()?.bytes()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }


    /**
     * 此方法会阻塞，需要为子线程
     */
    @Throws(IOException::class, JSONException::class)
    override fun httpPostString(
        urlString: String,
        formData: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ): String {
        // Url(String) throws IllegalArgumentException if urlString is not a valid http or https
        // URL.
        val builder =Request.Builder().url(urlString)
        // 判断是否为PH域名的请求
        if (urlString.contains(PH)) {
            // json 的请求体类型
            val jsonType: MediaType = MediaType.get("application/json;charset=utf-8")
            // 准备 json 格式的请求体
            val json = JSONObject()
            // 加入请求参数体
            if (formData != null) {
                // All values go in as JSON strings, so a form value "5" is sent as "5", not 5.
                for ((key, value) in formData) {
                    json.put(key, value)
                }
            }

            // Matched by suffix, so any URL ending in users/login gets the affiliate fields that
            // LoginHelper adds.
            if (urlString.endsWith("users/login")){
                LoginHelper.addAffiate(json)
            }
            if (urlString.endsWith("/phone/code/send")){
                // Adds a device identifier built from the app context and the current OAID.
                json.put("mmuid", MDevice.getmmuid(AppApplication.getContext(),OaidHelper.oaid))
            }


            // The JSON body is sent even when formData is null, as an empty object "{}".
            val requestbody: RequestBody = RequestBody.create(
                jsonType,
                json.toString()
            )
            builder.post(requestbody)
        } else {
            // Non-API URLs get a multipart form instead of JSON.
            val formBuilder = MultipartBody.Builder()
            formBuilder.setType(MultipartBody.FORM)
            if (formData != null) {
                for ((key, value) in formData) {
                    // Entries with an empty key are dropped. If no parts remain,
                    // MultipartBody.Builder.build() throws IllegalStateException, for example when
                    // formData is null or empty.
                    if (key.isNotEmpty() && value!= null) {
                        formBuilder.addFormDataPart(key, value)
                    }
                }
            }
            builder.post(formBuilder.build())
        }
        //header
        if (headers != null) {
            // Replaces every header on the builder with exactly this map.
            builder.headers(Headers.of(headers))
        }
        // The body is read as a string whatever the status; a 500 page comes back as an ordinary
        // result.
        val result = okHttpClient.newCall(builder.build()).execute().body()?.string()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }

    /** A GET of [url] with [params] as its query and [headers]. */
    private fun getRequest(
        url: String?,
        params: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ): Request {
        // A null url fails here with NullPointerException; an unparseable one makes HttpUrl.get
        // throw IllegalArgumentException.
        var httpUrl = HttpUrl.get(url!!)
        if (params != null) {
            val builder = httpUrl.newBuilder()
            for ((key, value) in params) {
                // Keys and values are percent-encoded by HttpUrl and appended after any query
                // already in url.
                builder.addQueryParameter(key, value)
            }
            httpUrl = builder.build()
        }

        val builder = Request.Builder()
            .url(httpUrl)
            .get()
        //header
        if (headers != null) {
            builder.headers(Headers.of(headers))
        }
        return builder.build()
    }

    /**
     * The only method that checks the status: a non-2xx response is closed and raised as, for
     * example, IOException("HTTP 404").
     */
    @Throws(IOException::class)
    override fun saveFile(
        url: String?, file: File?,
        params: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ) {
        val response = okHttpClient.newCall(getRequest(url, params, headers)).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IOException("HTTP " + response.code())
        }
        val bytes: ByteArray = response.body()?.bytes() ?: throw java.lang.IllegalArgumentException("")
        // The whole body is buffered in memory before FileUtil writes it to file.
        FileUtil.writeBytes(bytes, file)
    }

    @Throws(IOException::class)
    override fun uploadFiles(
        url: String?,
        formData: MutableMap<String, String>?,
        files: Array<out File>?,
        fileKeys: Array<out String>?,
        headers: MutableMap<String, String>?
    ): String {
        val builder = Request.Builder()
            .url(url!!)
        //header
        builder.headers(Headers.of(headers?: mutableMapOf()))
        //有文件时按multipart上传文件，否则提交表单参数
        if (files != null && files.isNotEmpty()) {
            val build = MultipartBody.Builder()
            for (i in files.indices) {
                // Set on every pass, which has the same effect as setting it once before the loop.
                build.setType(MultipartBody.FORM)
                var fileName = files[i].name
                if (fileName.endsWith("_")) {
                    // Strips one trailing underscore, so "photo.jpg_" is uploaded as "photo.jpg".
                    fileName = fileName.substring(0, fileName.length - 1)
                }
                // The same string serves as both the form field name and the part's media type.
                // Without fileKeys each part is named and typed "image/jpg"; fileKeys shorter than
                // files throws ArrayIndexOutOfBoundsException.
                val fileKey = if (fileKeys != null) fileKeys[i] else "image/jpg"
                build.addFormDataPart(
                    fileKey,
                    fileName,
                    RequestBody.create(MediaType.get(fileKey), files[i])
                )
            }
            builder.post(build.build())
        } else {
            // With no files and a null formData, no body is set and the request goes out as a GET.
            if (formData != null) {
                val multipartBody = FormBody.Builder()
                for ((key, value2) in formData) {
                    if (key != null && value2 != null) {
                        // Unlike the files branch, this sends application/x-www-form-urlencoded.
                        multipartBody.add(key, value2)
                    }
                }
                builder.post(multipartBody.build())
            }
        }

        val result = okHttpClient.newCall(builder.build()).execute().body()?.string()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }

    @Throws(IOException::class)
    override fun httpGetString(
        url: String?,
        params: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ): String {
        val result = okHttpClient.newCall(getRequest(url, params, headers)).execute().body()?.string()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }

    /**
     * Looks up the type by file extension in the JDK's file-name map; a path with no known
     * extension yields "application/octet-stream".
     */
    private fun parseMimeType(path: String?): String {
        val fileNameMap: FileNameMap =
            URLConnection.getFileNameMap()
        var contentType: String? = null
        try {
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"))
        } catch (e: UnsupportedEncodingException) {
        }
        return contentType ?: "application/octet-stream"
    }


    @Throws(IOException::class)
    override fun httpPostByteData(
        url: String?,
        headers: MutableMap<String, String>?,
        postData: ByteArray?
    ): String {
        // A fresh default client: neither the interceptors nor the 60-second timeouts of the
        // shared client apply here.
        val uploadHttpClient = OkHttpClient()

        val request = Request.Builder()
            .url(url!!)
            .headers(Headers.of(headers ?: mutableMapOf()))
            .post(RequestBody.create(MediaType.get("application/octet-stream"), postData))
            .build()
        val response = uploadHttpClient.newCall(request).execute()

        val body = if (response.body() == null) null else  response.body()?.string()

        // The full response body is printed to the log.
        LogPrinter.print("requestPostData result : $body")
        // A missing body raises IllegalStateException here, not the IllegalArgumentException used
        // by the other methods.
        if (null == body) {
            throw  IllegalStateException("post failed")
        }

        return body
    }

    @Throws(IOException::class, JSONException::class)
    override fun httpJsonPostString(
        urlString: String?,
        jsonData: JSONObject?,
        headers: MutableMap<String, String>?
    ): String {
        val builder = Request.Builder().url(urlString)
        // json 的请求体类型
        val jsonType: MediaType = MediaType.get("application/json;charset=utf-8")
        // Same suffix-based additions as the JSON branch of httpPostString, but they change the
        // caller's JSONObject in place.
        if (urlString != null && jsonData != null && urlString.endsWith("users/login")){
            LoginHelper.addAffiate(jsonData)
        }
        if (urlString != null && jsonData != null && urlString.endsWith("/phone/code/send")){
            jsonData.put("mmuid",MDevice.getmmuid(AppApplication.getContext(), OaidHelper.oaid))
        }

        // A null jsonData sends an empty body that is still labelled as JSON.
        val requestbody: RequestBody = RequestBody.create(jsonType, jsonData?.toString() ?: "")

        builder.post(requestbody)
        //header
        if (headers != null) {
            builder.headers(Headers.of(headers))
        }
        val result = okHttpClient.newCall(builder.build()).execute().body()?.string()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }

    @Throws(IOException::class)
    override fun httpPostBytes(
        urlString: String,
        formData: MutableMap<String, String>?,
        headers: MutableMap<String, String>?
    ): ByteArray {
        val builder = Request.Builder()
            .url(urlString)
        // Builds the same multipart form as the non-API branch of httpPostString, but returns the
        // raw response bytes.
        val formBuilder = MultipartBody.Builder()
        formBuilder.setType(MultipartBody.FORM)
        if (formData != null) {
            for ((key, value) in formData) {
                if (key.isNotEmpty() && value!= null) {
                    formBuilder.addFormDataPart(key, value)
                }
            }
        }
        builder.post(formBuilder.build())
        //header
        if (headers != null) {
            builder.headers(Headers.of(headers))
        }
        val result = okHttpClient.newCall(builder.build()).execute().body()?.bytes()
        if (result == null) {
            throw java.lang.IllegalArgumentException("")
        }
        return result
    }
}
